/*
 * Abstract base for the premium screen binding. It exposes twenty card, image, divider and text
 * views as public final fields, together with a bindable PremiumViewModel. The constructor hands
 * the field count to ViewDataBinding and then stores the views in parameter order, which a
 * subclass must match when casting its slots. inflate resolves the fragment_premium layout, and a
 * subclass implements setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.premium.PremiumViewModel;

import com.google.android.material.card.MaterialCardView;
import com.branetro.veganadditives.R;

public abstract class FragmentPremiumBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView monthlyButtonCard;

  @NonNull
  public final MaterialCardView oneTimeButtonCard;

  @NonNull
  public final AppCompatTextView adsFeature1;

  @NonNull
  public final AppCompatTextView adsFeature2;

  @NonNull
  public final AppCompatTextView adsFeature3;

  @NonNull
  public final AppCompatTextView adsFeature4;

  @NonNull
  public final CardView appLogoCard;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView monthlyPriceSubtitle;

  @NonNull
  public final TextView monthlySubscribed;

  @NonNull
  public final TextView oneTimePrice;

  @NonNull
  public final TextView oneTimePriceSubtitle;

  @NonNull
  public final TextView oneTimeSubscribed;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView upgradeText;

  @NonNull
  public final TextView upgradedText;

  /**
   * No getter is declared here, unlike the list binding; subclasses reach the field directly.
   */
  @Bindable
  protected PremiumViewModel mViewModel;

  protected FragmentPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView monthlyButtonCard, MaterialCardView oneTimeButtonCard,
      AppCompatTextView adsFeature1, AppCompatTextView adsFeature2, AppCompatTextView adsFeature3,
      AppCompatTextView adsFeature4, CardView appLogoCard, MaterialCardView headerCard,
      View dividerView, AppCompatImageView headerImage, AppCompatTextView titleText,
      TextView monthlyPrice, TextView monthlyPriceSubtitle, TextView monthlySubscribed,
      TextView oneTimePrice, TextView oneTimePriceSubtitle, TextView oneTimeSubscribed,
      TextView cancelText, TextView upgradeText, TextView upgradedText) {
    // Must run before any view field is assigned; the count tells the base class how many observed
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow parameter order. Swapping two parameters of the same type would still
    // compile but would mix up the fields.
    this.monthlyButtonCard = monthlyButtonCard;
    this.oneTimeButtonCard = oneTimeButtonCard;
    this.adsFeature1 = adsFeature1;
    this.adsFeature2 = adsFeature2;
    this.adsFeature3 = adsFeature3;
    this.adsFeature4 = adsFeature4;
    this.appLogoCard = appLogoCard;
    this.headerCard = headerCard;
    this.dividerView = dividerView;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.monthlyPrice = monthlyPrice;
    this.monthlyPriceSubtitle = monthlyPriceSubtitle;
    this.monthlySubscribed = monthlySubscribed;
    this.oneTimePrice = oneTimePrice;
    this.oneTimePriceSubtitle = oneTimePriceSubtitle;
    this.oneTimeSubscribed = oneTimeSubscribed;
    this.cancelText = cancelText;
    this.upgradeText = upgradeText;
    this.upgradedText = upgradedText;
  }

  public abstract void setViewModel(@Nullable PremiumViewModel viewModel);

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_premium through the data binding library and attaches it to root
    // only when attachToRoot is true.
    return inflateInternal(inflater, R.layout.fragment_premium, root, attachToRoot, component);
  }
}
