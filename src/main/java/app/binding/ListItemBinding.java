/*
 * Abstract base for one list row binding. It holds the row's root ConstraintLayout, an icon and
 * two text views, plus two bindable variables: the row's Additive and an AdditiveListViewModel. A
 * subclass implements both setters and supplies the views in constructor order, and inflate
 * resolves the list_item layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import additives.Additive;

import app.ui.list.AdditiveListViewModel;

import com.branetro.veganadditives.R;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Row data, set through setItem; the view model is a separate variable, so each row can carry
   * both.
   */
  @Bindable
  protected Additive mItem;

  @Bindable
  protected AdditiveListViewModel mViewModel;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView icon, TextView primaryText, TextView secondaryText) {
    // Must run before any view field is assigned; the count tells the base class how many observed
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setItem(@Nullable Additive item);

  public abstract void setViewModel(@Nullable AdditiveListViewModel viewModel);

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads end here; the view is attached to root only when attachToRoot is true.
    return inflateInternal(inflater, R.layout.list_item, root, attachToRoot, component);
  }
}
