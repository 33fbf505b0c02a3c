/*
 * Abstract base for the additive detail screen binding, holding nine view references and a
 * bindable AdditiveDetailViewModel. A subclass supplies the views in constructor order and
 * implements setViewModel. Callers obtain it through inflate, which resolves the
 * fragment_list_detail layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.additive.detail.AdditiveDetailViewModel;

import com.branetro.veganadditives.R;

public abstract class FragmentListDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView typeText;

  /**
   * Written by the subclass's setViewModel and read again in its executeBindings, so a replacement
   * shows only after the next rebind.
   */
  @Bindable
  protected AdditiveDetailViewModel mViewModel;

  protected FragmentListDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView primaryLabel, TextView secondaryLabel, TextView descriptionText,
      TextView footerLabel, TextView valueText, TextView extraLabel, TextView emptyLabel,
      TextView typeText) {
    // The local field count goes to the base class, which sizes its listener slots for observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.descriptionText = descriptionText;
    this.footerLabel = footerLabel;
    this.valueText = valueText;
    this.extraLabel = extraLabel;
    this.emptyLabel = emptyLabel;
    this.typeText = typeText;
  }

  public abstract void setViewModel(@Nullable AdditiveDetailViewModel viewModel);

  @NonNull
  public static FragmentListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload that does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared by both overloads: inflateInternal inflates R.layout.fragment_list_detail under root
    // and attaches it only when attachToRoot is true.
    return inflateInternal(inflater, R.layout.fragment_list_detail, root, attachToRoot, component);
  }
}
