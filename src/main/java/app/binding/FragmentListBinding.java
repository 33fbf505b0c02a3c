/*
 * Abstract base for the list screen binding. It keeps final references to the ad card, the
 * RecyclerView and the ad container, plus a bindable view model slot that a subclass fills. The
 * static inflate methods resolve the fragment_list layout through inflateInternal, which returns
 * the binding for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.AdditiveListViewModel;

import com.google.android.material.card.MaterialCardView;
import com.branetro.veganadditives.R;

public abstract class FragmentListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView adCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Read through getViewModel; only a subclass writes it, through setViewModel.
   */
  @Bindable
  protected AdditiveListViewModel mViewModel;

  protected FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView adCard, RecyclerView recyclerView, FrameLayout adContainer) {
    // Must run before any view field is assigned; the count tells the base class how many observed
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.adCard = adCard;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  public abstract void setViewModel(@Nullable AdditiveListViewModel viewModel);

  @Nullable
  public AdditiveListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which may be null, on to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads end here; attaching to root happens only when attachToRoot is true.
    return inflateInternal(inflater, R.layout.fragment_list, root, attachToRoot, component);
  }
}
