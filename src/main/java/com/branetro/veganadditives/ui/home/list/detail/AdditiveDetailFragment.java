package com.branetro.veganadditives.ui.home.list.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.branetro.veganadditives.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.additive.detail.AdditiveDetailFragmentArgs;
import app.additive.detail.AdditiveDetailViewModel;

import app.binding.FragmentListDetailBinding;

import additives.Additive;

import kotlin.jvm.functions.Function0;

import util.AdditiveStatusFormatter;
import util.ReportSender;

import kotlin.Lazy;

/**
 * [AdditiveDetailFragment] displays the details of an additive
 */
public final class AdditiveDetailFragment extends Fragment implements MenuProvider {
    /**
     * The view model comes from ViewModelSupplier, with this fragment as the store owner and null
     * qualifier and parameters. getViewModel() reads it through getValue().
     */
    private final Lazy viewModel = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelSupplier(this, null, null));

    /**
     * Arguments come from ArgumentsProvider, which throws IllegalStateException if the fragment
     * has no arguments bundle.
     */
    private final androidx.navigation.NavArgsLazy args = new androidx.navigation.NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AdditiveDetailFragmentArgs.class), new ArgumentsProvider(this));

    /**
     * Set in onCreateView and cleared in onDestroyView. Use getBinding() only between those two
     * calls.
     */
    private FragmentListDetailBinding binding;

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater the [LayoutInflater] object that can be used to inflate any views in the
     * fragment.
     * @param container if non-null, this is the parent view that the fragment's UI should be
     * attached to. The fragment should not add the view itself, but this can be used to generate
     * the LayoutParams of the view.
     * @param savedInstanceState if non-null, this fragment is being re-created from a previous
     * saved state as given here.
     * @return the view for the fragment's UI.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentListDetailBinding.inflate(inflater, container, false);
        // The view model is attached before the root view is returned, so the layout has it from
        // the start.
        binding.setViewModel(getViewModel());
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Called when the view previously created by [onCreateView] has
     * been detached from the fragment. Releases the binding.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        getBinding().unbind();
        // From here until the next onCreateView, getBinding() must not be called.
        binding = null;
    }

    /**
     * Called immediately after [onCreateView] has returned. Binds the view to its
     * lifecycle, loads the additive and registers the menu.
     *
     * @param view  The View returned by [onCreateView].
     * @param savedInstanceState  If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // itemId may be null, which String.valueOf logs as "null".
        Log.d("ItemID", String.valueOf(getArgs().getItemId()));
        // Uses the view's lifecycle rather than the fragment's, which ties binding updates to this
        // view instance. A fragment can outlive its view.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getViewModel().loadItem(getArgs().getItemId(), getArgs().getListDetailTitle());
        MenuHost activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Tying the provider to the view lifecycle with RESUMED shows the menu only while resumed.
        // The provider is removed when the view is destroyed, so re-creating the view does not add
        // duplicate entries.
        activity.addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * Callback for responding to user selection of a menu item.
     *
     * @param menuItem The menu item that was selected.
     * @return [true] if the event was handled and no further processing is necessary.
     * `false` otherwise
     */
    @Override // androidx.core.view.MenuProvider
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        if (menuItem.getItemId() == R.id.report) {
            // Null while the item has not loaded. In that case a generic report without additive
            // details is sent instead.
            Additive additive = getViewModel().getItem().getValue();
            if (additive != null) {
                String code = "E-number: " + additive.getCode();
                String names = "Name(s): " + additive.getName();
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                String status = "Status: " + AdditiveStatusFormatter.toFriendlyString(context, additive.getAnimal());
                String description = "Description:\n" + new kotlin.text.Regex("\\\\n").replace(additive.getDescription(), "\n\n");
                // Report body: some blank lines followed by the additive's details
                String body = " \n \n \n \n \n==== ADDITIVE-INFO ===\n" + code + "\n" + names + "\n" + status + "\n" + description;
                // The code is passed separately as well as inside the body.
                ReportSender.sendAdditiveReport(context, additive.getCode(), body);
            } else {
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                ReportSender.sendReport(context);
            }
            // The report item counts as handled whether or not the additive had loaded. Other
            // items return false so other providers can handle them.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called right before the menu is shown. Every time the menu is about to be shown,
     * this method is called, allowing the menu contents to be changed.
     *
     * @param menu The menu as it is just about to be shown.
     */
    @Override // androidx.core.view.MenuProvider
    public void onPrepareMenu(Menu menu) {
        MenuProvider.super.onPrepareMenu(menu);
    }

    /**
     * Called when this menu, or a submenu that is a child of this menu, is closed.
     *
     * @param menu The menu or submenu that is being closed.
     */
    @Override // androidx.core.view.MenuProvider
    public void onMenuClosed(Menu menu) {
        MenuProvider.super.onMenuClosed(menu);
    }

    /**
     * Inflates the detail menu.
     *
     * @param menu      The menu in which the items are placed.
     * @param menuInflater the [MenuInflater] used to inflate the menu.
     */
    @Override // androidx.core.view.MenuProvider
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.list_detail_menu, menu);
    }

    private final AdditiveDetailFragmentArgs getArgs() {
        return (AdditiveDetailFragmentArgs) args.getValue();
    }

    private final FragmentListDetailBinding getBinding() {
        FragmentListDetailBinding fragmentListDetailBinding = binding;
        // Fails if called outside the onCreateView to onDestroyView window, when binding is null.
        Intrinsics.checkNotNull(fragmentListDetailBinding);
        return fragmentListDetailBinding;
    }

    private final AdditiveDetailViewModel getViewModel() {
        return (AdditiveDetailViewModel) viewModel.getValue();
    }

    public static final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
        final Fragment fragment;

        public ArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Bundle invoke() {
            // Navigation must always supply an arguments bundle. A missing one is treated as a
            // programming error rather than defaulted.
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
        }
    }

    public static final class ViewModelSupplier extends Lambda implements Function0 {
        final ViewModelStoreOwner owner;
        final org.koin.core.qualifier.Qualifier qualifier;
        final Function0 parameters;

        public ViewModelSupplier(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override // kotlin.jvm.functions.Function0
        public final ViewModel invoke() {
            // Builds an AdditiveDetailViewModel scoped to the given owner. The qualifier and
            // parameters are whatever the constructor received, null in this fragment.
            return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(this.owner, this.qualifier, Reflection.getOrCreateKotlinClass(AdditiveDetailViewModel.class), this.parameters);
        }
    }
}
