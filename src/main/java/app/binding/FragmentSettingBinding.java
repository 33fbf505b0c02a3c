/*
 * Abstract base for the settings screen binding. It exposes eighteen views as public final fields,
 * namely six cards, the root ScrollView, two switches, six text views and three dividers, together
 * with a bindable SettingsViewModel. The constructor hands the field count to ViewDataBinding and
 * then stores the views in parameter order, which the subclass must match. inflate resolves the
 * fragment_setting layout, and the subclass implements setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.branetro.veganadditives.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView interfaceCategoryCard;

  @NonNull
  public final MaterialCardView keyboardCategoryCard;

  @NonNull
  public final MaterialCardView numericalKeyboardCard;

  @NonNull
  public final MaterialCardView themeCard;

  @NonNull
  public final MaterialCardView wrapListItemCard;

  @NonNull
  public final MaterialCardView wrapListItemCategoryCard;

  /**
   * Unlike the other bases, the root ScrollView is a public field here; in the subclass it is slot
   * 0.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final SwitchMaterial keyboardSearchSwitch;

  @NonNull
  public final SwitchMaterial wrapSearchSwitch;

  @NonNull
  public final AppCompatTextView keyboardSubtitle;

  @NonNull
  public final AppCompatTextView keyboardTitle;

  /**
   * The only view the subclass writes during binding; it receives the preview theme string.
   */
  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView themeTitle;

  @NonNull
  public final AppCompatTextView wrapItemSubtitle;

  @NonNull
  public final AppCompatTextView wrapItemTitle;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Written by the subclass's setViewModel; executeBindings takes the preview theme flow from it.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView interfaceCategoryCard, MaterialCardView keyboardCategoryCard,
      MaterialCardView numericalKeyboardCard, MaterialCardView themeCard,
      MaterialCardView wrapListItemCard, MaterialCardView wrapListItemCategoryCard, ScrollView root,
      SwitchMaterial keyboardSearchSwitch, SwitchMaterial wrapSearchSwitch,
      AppCompatTextView keyboardSubtitle, AppCompatTextView keyboardTitle,
      AppCompatTextView summaryText, AppCompatTextView themeTitle,
      AppCompatTextView wrapItemSubtitle, AppCompatTextView wrapItemTitle, View divider1,
      View divider2, View divider3) {
    // Must run before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.interfaceCategoryCard = interfaceCategoryCard;
    this.keyboardCategoryCard = keyboardCategoryCard;
    this.numericalKeyboardCard = numericalKeyboardCard;
    this.themeCard = themeCard;
    this.wrapListItemCard = wrapListItemCard;
    this.wrapListItemCategoryCard = wrapListItemCategoryCard;
    this.root = root;
    this.keyboardSearchSwitch = keyboardSearchSwitch;
    this.wrapSearchSwitch = wrapSearchSwitch;
    this.keyboardSubtitle = keyboardSubtitle;
    this.keyboardTitle = keyboardTitle;
    this.summaryText = summaryText;
    this.themeTitle = themeTitle;
    this.wrapItemSubtitle = wrapItemSubtitle;
    this.wrapItemTitle = wrapItemTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_setting and attaches it to root only when attachToRoot is true.
    return inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }
}
