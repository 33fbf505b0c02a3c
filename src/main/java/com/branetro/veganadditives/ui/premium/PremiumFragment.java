/*
 * Shows the purchase screen for a one-time ad-removal product and a monthly subscription, driven
 * by LiveData from a PremiumViewModel obtained lazily through Koin. onCreateView inflates the data
 * binding and hands it the view model. onViewCreated asks the view model to refresh billing,
 * registers one observer per LiveData on the view lifecycle, and wires the click listeners.
 * Several observers write the same views (card colour, enabled state, subscribed and cancel
 * texts), so the screen shows whichever write came last. The binding exists only between
 * onCreateView and onDestroyView, and any getBinding call outside that window fails.
 */
package com.branetro.veganadditives.ui.premium;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.binding.FragmentPremiumBinding;
import app.premium.PremiumViewModel;

import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PremiumFragment extends Fragment {

   /**
    * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
    * are destroyed.
    */
   private FragmentPremiumBinding binding;

   /**
    * Built on the first getViewModel call. SYNCHRONIZED means concurrent first calls still create
    * one instance, and the null qualifier and parameters ask Koin for the default binding.
    */
   private final Lazy viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
           (Function0) (new PremiumViewModelLazy(this, (org.koin.core.qualifier.Qualifier) null, (Function0) null)));

   /**
    * Counts taps on the title since the last reset; only onTitleClick reads or writes it.
    */
   private int clickCount;
   /**
    * Holds the last value of the view model's rate-app-enabled LiveData.
    * PremiumMonthlyPriceHandler uses it to choose between trial wording and paid wording.
    */
   private boolean adsEnabled;
   /**
    * Format template with two %s slots, which showManageLink fills with a product id and this
    * app's package name.
    */
   private final String manageSubsUrl = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";

   /**
    * Fails with a NullPointerException when called before onCreateView or after onDestroyView,
    * instead of returning null.
    */
   private final FragmentPremiumBinding getBinding() {
      FragmentPremiumBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   /**
    * The first call runs PremiumViewModelLazy; later calls return the cached instance.
    */
   private final PremiumViewModel getViewModel() {
      Lazy delegate = this.viewModelDelegate;
      return (PremiumViewModel)delegate.getValue();
   }

   // Every 25th tap on the title shows a snackbar and calls disconnectBilling()
   private static final void onTitleClick(PremiumFragment fragment, View it) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // The count starts at 0 and is checked before the increment, so the first match comes on the
      // 26th tap. Resetting to 0 and then incrementing leaves it at 1, so each later match comes
      // 24 taps after the one before.
      if (fragment.clickCount == 25) {
         View root = fragment.requireView();
         Intrinsics.checkNotNullExpressionValue(root, "requireView(...)");
         // The snackbar is anchored to the fragment's root view and shown for the long duration.
         Snackbar snackbar = Snackbar.make(root, (CharSequence)"Consume Purchase", Snackbar.LENGTH_LONG);
         Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
         snackbar.show();
         fragment.getViewModel().disconnectBilling();
         fragment.clickCount = 0;
      }

      ++fragment.clickCount;
   }

   /**
    * Turns the given text into one clickable link to the subscription management page for the
    * monthly product and shows it in cancelText.
    */
   private final void showManageLink(String text) {
      SpannableString spannableText = new SpannableString((CharSequence)text);
      String format = this.manageSubsUrl;
      // The first slot gets the monthly product id and the second the installed package name, in
      // template order.
      Object[] formatArgs = new Object[]{"premium_monthly", this.requireContext().getPackageName()};
      String link = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
      Intrinsics.checkNotNullExpressionValue(link, "format(format, *args)");
      URLSpan urlSpan = new URLSpan(link);
      // The span covers the whole text, so all of it is one link.
      spannableText.setSpan(urlSpan, 0, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      this.getBinding().cancelText.setText((CharSequence)spannableText);
      this.getBinding().cancelText.setVisibility(View.VISIBLE);
      // Without LinkMovementMethod the URLSpan would be drawn, but taps on it would not open the
      // link.
      this.getBinding().cancelText.setMovementMethod(LinkMovementMethod.getInstance());
   }


   private final void setupClickListeners() {
      // Both purchase flows need the hosting activity, so the handlers call requireActivity at tap
      // time rather than storing it.
      this.getBinding().oneTimeButtonCard.setOnClickListener((v) -> onOneTimeClick(this, v));
      this.getBinding().monthlyButtonCard.setOnClickListener((v) -> onMonthlyClick(this, v));
   }

   private static final void onOneTimeClick(PremiumFragment fragment, View it) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      fragment.getViewModel().launchRemoveAds(fragment.requireActivity());
   }

   private static final void onMonthlyClick(PremiumFragment fragment, View it) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      fragment.getViewModel().launchPremiumMonthly(fragment.requireActivity());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      FragmentPremiumBinding inflated = FragmentPremiumBinding.inflate(inflater, container, false);
      // Gives the layout's binding variable the same view model instance that the observers use.
      inflated.setViewModel(this.getViewModel());
      this.binding = inflated;
      View root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // unbind must run before the field is nulled, because getBinding fails once the field is
      // null.
      this.getBinding().unbind();
      this.binding = (FragmentPremiumBinding)null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Using the view lifecycle rather than the fragment's stops binding updates and observers
      // when the view is destroyed, so none of them touch a cleared binding.
      this.getBinding().setLifecycleOwner((LifecycleOwner)this.getViewLifecycleOwner());
      // Refresh is requested before the observers attach; LiveData still delivers its latest value
      // to each observer once the view is started.
      this.getViewModel().refreshBilling();
      LiveData adsEnabledData = this.getViewModel().getRateAppEnabled();
      LifecycleOwner adsEnabledOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      final class AdsEnabledHandler extends Lambda implements Function1 {
         AdsEnabledHandler() {
            super(1);
         }

         public final void accept(boolean adsEnabled) {
            // Only stores the value and redraws nothing, so a change after the monthly price has
            // arrived shows only on the next price emission.
            PremiumFragment.this.adsEnabled = adsEnabled;
         }

         @Override
         public Object invoke(Object p1) {
            this.accept((Boolean) p1);
            return Unit.INSTANCE;
         }
      }

      AdsEnabledHandler adsEnabledHandler = new AdsEnabledHandler();
      // ObserverAdapter turns each handler into an Observer; each registration uses the view
      // lifecycle owner fetched just before it.
      adsEnabledData.observe(adsEnabledOwner, (Observer)(new ObserverAdapter((Function1)adsEnabledHandler)));
      LiveData removeAdsBoughtData = this.getViewModel().isRemoveAdsBought();
      LifecycleOwner removeAdsBoughtOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      final class RemoveAdsBoughtHandler extends Lambda implements Function1 {
         RemoveAdsBoughtHandler() {
            super(1);
         }

         public final void accept(boolean bought) {
            // The one-time card is disabled once owned and enabled again on a false value; the
            // rest runs only when bought.
            getBinding().oneTimeButtonCard.setEnabled(!bought);
            if (bought) {
               // With the one-time product owned, the monthly card is greyed out and disabled, and
               // its cancel text is hidden.
               getBinding().monthlySubscribed.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_monthly_sub_unavailable));
               getBinding().oneTimeSubscribed.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_onetime_purchase));
               getBinding().monthlyButtonCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), com.branetro.veganadditives.R.color.grey));
               getBinding().monthlyButtonCard.setEnabled(false);
               getBinding().cancelText.setVisibility(View.INVISIBLE);
            }
         }

         @Override
         public Object invoke(Object p1) {
            this.accept((Boolean)p1);
            return Unit.INSTANCE;
         }
      }

      RemoveAdsBoughtHandler removeAdsBoughtHandler = new RemoveAdsBoughtHandler();
      removeAdsBoughtData.observe(removeAdsBoughtOwner, (Observer)(new ObserverAdapter((Function1)removeAdsBoughtHandler)));
      LiveData premiumMonthlyBoughtData = this.getViewModel().isPremiumMonthlyBought();
      LifecycleOwner premiumMonthlyBoughtOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      final class PremiumMonthlyBoughtHandler extends Lambda implements Function1 {
         public final void accept(boolean bought) {
            if (bought) {
               // Owning the monthly subscription greys out and disables its card and switches the
               // one-time text to the upgrade wording. A false value leaves the views as they are.
               getBinding().monthlyButtonCard.setEnabled(false);
               getBinding().monthlyButtonCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), com.branetro.veganadditives.R.color.grey));
               getBinding().monthlySubscribed.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_monthly_sub));
               getBinding().oneTimeSubscribed.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_onetime_purchase_upgrade));
               String manageText = getResources().getString(com.branetro.veganadditives.R.string.premium_manage_google_play_subs);
               Intrinsics.checkNotNullExpressionValue(manageText, "getString(...)");
               // showManageLink replaces cancelText with a tappable link for managing the monthly
               // subscription and makes it visible.
               showManageLink(manageText);
            }
         }

         PremiumMonthlyBoughtHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object p1) {
            this.accept((Boolean)p1);
            return Unit.INSTANCE;
         }
      }

      PremiumMonthlyBoughtHandler premiumMonthlyBoughtHandler = new PremiumMonthlyBoughtHandler();
      premiumMonthlyBoughtData.observe(premiumMonthlyBoughtOwner, (Observer)(new ObserverAdapter((Function1)premiumMonthlyBoughtHandler)));
      LiveData bothBoughtData = this.getViewModel().isBothPremiumBought();
      LifecycleOwner bothBoughtOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      final class BothBoughtHandler extends Lambda implements Function1 {
         public final void accept(boolean bothBought) {
            // When both products are owned, the monthly card takes the error colour and cancelText
            // becomes a link to the subscription page with the cancel-reminder text. The card's
            // enabled state is left untouched.
            if (bothBought) {
               getBinding().monthlySubscribed.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_sub_cancel));
               getBinding().oneTimeSubscribed.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_onetime_purchase));
               getBinding().monthlyButtonCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), com.branetro.veganadditives.R.color.colorError));
               String cancelText = getResources().getString(com.branetro.veganadditives.R.string.premium_cancel_sub_forget);
               Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
               showManageLink(cancelText);
            }
         }

         BothBoughtHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object p1) {
            this.accept((Boolean)p1);
            return Unit.INSTANCE;
         }
      }

      BothBoughtHandler bothBoughtHandler = new BothBoughtHandler();
      bothBoughtData.observe(bothBoughtOwner, (Observer)(new ObserverAdapter((Function1)bothBoughtHandler)));
      LiveData removeAdsStatusData = this.getViewModel().getRemoveAdsStatus();
      LifecycleOwner removeAdsStatusOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      // The handler ignores every value, so the LiveData has an active observer while the view is
      // started but the screen does not change.
      NoOpBooleanConsumer removeAdsStatusHandler = NoOpBooleanConsumer.INSTANCE;
      removeAdsStatusData.observe(removeAdsStatusOwner, (Observer)(new ObserverAdapter((Function1)removeAdsStatusHandler)));
      LiveData premiumMonthlyStatusData = this.getViewModel().getPremiumMonthlyStatus();
      LifecycleOwner premiumMonthlyStatusOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      NoOpBooleanSink premiumMonthlyStatusHandler = NoOpBooleanSink.INSTANCE;
      premiumMonthlyStatusData.observe(premiumMonthlyStatusOwner, (Observer)(new ObserverAdapter((Function1)premiumMonthlyStatusHandler)));
      LiveData removeAdsPriceData = this.getViewModel().getRemoveAdsPrice();
      LifecycleOwner removeAdsPriceOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      final class RemoveAdsPriceHandler extends Lambda implements Function1 {
         public final void accept(String price) {
            getBinding().oneTimePrice.setText((CharSequence)price);
            // The one-time card becomes visible only once a price arrives; until then its
            // visibility comes from the layout.
            getBinding().oneTimeButtonCard.setVisibility(View.VISIBLE);
         }

         RemoveAdsPriceHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object p1) {
            this.accept((String)p1);
            return Unit.INSTANCE;
         }
      }

      RemoveAdsPriceHandler removeAdsPriceHandler = new RemoveAdsPriceHandler();
      removeAdsPriceData.observe(removeAdsPriceOwner, (Observer)(new ObserverAdapter((Function1)removeAdsPriceHandler)));
      LiveData premiumMonthlyPriceData = this.getViewModel().getPremiumMonthlyPrice();
      LifecycleOwner premiumMonthlyPriceOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      final class PremiumMonthlyPriceHandler extends Lambda implements Function1 {
         public final void accept(String price) {
            getBinding().monthlyButtonCard.setVisibility(View.VISIBLE);
            // When adsEnabled is false the card advertises a free trial and quotes the price only
            // inside the cancel text. When true it shows the price directly with the
            // monthly-payment subtitle.
            if (!PremiumFragment.this.adsEnabled) {
               getBinding().upgradeText.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_free_trial_start));
               getBinding().monthlyPrice.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_free_trial));
               getBinding().monthlyPriceSubtitle.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_free_trial_seven_day));
               // The price is passed as a format argument to the string resource.
               getBinding().cancelText.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_cancel_sub_anytime_trial, price));
            } else {
               getBinding().upgradeText.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_upgrade_now));
               getBinding().monthlyPrice.setText((CharSequence)price);
               getBinding().monthlyPriceSubtitle.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_monthly_payment));
            }
         }

         PremiumMonthlyPriceHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object p1) {
            this.accept((String)p1);
            return Unit.INSTANCE;
         }
      }

      PremiumMonthlyPriceHandler premiumMonthlyPriceHandler = new PremiumMonthlyPriceHandler();
      premiumMonthlyPriceData.observe(premiumMonthlyPriceOwner, (Observer)(new ObserverAdapter((Function1)premiumMonthlyPriceHandler)));
      LiveData ownedSkusData = this.getViewModel().getOwnedSkus();
      LifecycleOwner ownedSkusOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      // Same pattern for the list of owned products: the list is observed, but the handler
      // discards each value.
      NoOpListConsumer ownedSkusHandler = NoOpListConsumer.INSTANCE;
      ownedSkusData.observe(ownedSkusOwner, (Observer)(new ObserverAdapter((Function1)ownedSkusHandler)));
      LiveData anyPremiumData = this.getViewModel().isAnyPremiumBought();
      LifecycleOwner anyPremiumOwner = (LifecycleOwner)this.getViewLifecycleOwner();
      final class AnyPremiumBoughtHandler extends Lambda implements Function1 {
         public final void accept(boolean isAnyPremium) {
            View upgradedView = getBinding().upgradedText;
            // The visibility toggles run on every value. The card reset below runs only on false
            // and undoes the colour, enabled state and cancel text that a bought handler left.
            upgradedView.setVisibility(isAnyPremium ? View.VISIBLE : View.GONE);
            getBinding().upgradeText.setVisibility(!isAnyPremium ? View.VISIBLE : View.GONE);
            getBinding().monthlySubscribed.setVisibility(isAnyPremium ? View.VISIBLE : View.GONE);
            getBinding().oneTimeSubscribed.setVisibility(isAnyPremium ? View.VISIBLE : View.GONE);
            if (!isAnyPremium) {
               getBinding().monthlyButtonCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), com.branetro.veganadditives.R.color.colorPrimaryVariant));
               getBinding().cancelText.setText((CharSequence)getResources().getString(com.branetro.veganadditives.R.string.premium_cancel_sub_anytime));
               getBinding().cancelText.setVisibility(View.VISIBLE);
               getBinding().monthlyButtonCard.setEnabled(true);
            }
         }

         AnyPremiumBoughtHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object p1) {
            this.accept((Boolean)p1);
            return Unit.INSTANCE;
         }
      }

      AnyPremiumBoughtHandler anyPremiumHandler = new AnyPremiumBoughtHandler();
      anyPremiumData.observe(anyPremiumOwner, (Observer)(new ObserverAdapter((Function1)anyPremiumHandler)));
      this.getBinding().titleText.setOnClickListener((v) -> onTitleClick(this, v));
      this.setupClickListeners();
   }
}
