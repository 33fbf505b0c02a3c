/*
 * Concrete settings screen binding that shows the view model's preview theme StateFlow in
 * summaryText. setViewModel, invalidateAll and a flow emission each set a bit and request a
 * rebind. executeBindings takes the bits under the lock, re-registers the flow in observed slot 0
 * through ViewDataBindingKtx and writes its current value. Slots 2 to 17 are found by id, while
 * slot 0 (the root) and slot 1 (summaryText) are mapped without entries here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import app.settings.SettingsViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.branetro.veganadditives.BR;
import com.branetro.veganadditives.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    /**
     * Slots 0 and 1 have no entry; their views are the only ones whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.button_keyboard_category, 2);
        VIEW_IDS.put(R.id.button_numerical_keyboard, 3);
        VIEW_IDS.put(R.id.textview_search_Keyboard_title, 4);
        VIEW_IDS.put(R.id.textview_search_Keyboard_subtitle, 5);
        VIEW_IDS.put(R.id.search_keyboard_switch, 6);
        VIEW_IDS.put(R.id.view1, 7);
        VIEW_IDS.put(R.id.button_wrap_list_item_category, 8);
        VIEW_IDS.put(R.id.button_wrap_list_item, 9);
        VIEW_IDS.put(R.id.textview_wrap_list_item_title, 10);
        VIEW_IDS.put(R.id.textview_wrap_list_item_subtitle, 11);
        VIEW_IDS.put(R.id.search_wrap_list_item_switch, 12);
        VIEW_IDS.put(R.id.view2, 13);
        VIEW_IDS.put(R.id.button_interface_category, 14);
        VIEW_IDS.put(R.id.button_theme, 15);
        VIEW_IDS.put(R.id.textview_theme_title, 16);
        VIEW_IDS.put(R.id.view3, 17);
    }

    /**
     * Bits: 0x1 means the flow value changed, 0x2 the view model was replaced, 0x4 a full refresh.
     */
    private long dirtyFlags = -1L;

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root, summaryText and the sixteen ids in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
    }

    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed field slot 0 for the preview theme flow. Arguments follow the
        // superclass order, not slot order: interfaceCategoryCard is slot 14 and summaryText slot
        // 1.
        super(bindingComponent, root, 1
                , (com.google.android.material.card.MaterialCardView) bindings[14]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[15]
                , (com.google.android.material.card.MaterialCardView) bindings[9]
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (android.widget.ScrollView) bindings[0]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[17]
        );
        this.root.setTag(null);
        // Only the two views that are not looked up by id have their tags cleared.
        this.summaryText.setTag(null);
        // root is the constructor parameter here, and it shadows the inherited root field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) return false;
        setViewModel((SettingsViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4, replacing any other bits.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the preview theme flow registered in executeBindings.
                return onChangeText((MutableStateFlow) variable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        // Sets 0x2, notifies property observers, then schedules a rebind, so the new view model's
        // flow is registered in the next pass.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A change that arrives while the views are being written sets new bits and triggers
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SettingsViewModel viewModel = this.mViewModel;
        String previewTheme = null;

        MutableStateFlow<String> previewThemeFlow = null;
        // Every possible bit lies inside mask 7. Example: a new view model gives 2 & 7 = 2, so the
        // flow is looked up again.
        if ((dirtyFlags & 7) != 0) {
            previewThemeFlow = (viewModel != null) ? viewModel.getPreviewThemeFlow() : null;
            // Points slot 0 at the current flow; with a null view model the flow passed is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, previewThemeFlow);
            // get current value
            previewTheme = previewThemeFlow != null ? previewThemeFlow.getValue() : null;
        }

        if ((dirtyFlags & 7) != 0) {
            // With a null view model or a null flow, previewTheme stays null and is passed to the
            // text setter as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(summaryText, previewTheme);
        }
    }

    /**
     * Called through onFieldChange for slot 0. Only fieldId 0 sets 0x1 and returns true, which
     * lets the base class schedule a rebind.
     */
    private boolean onChangeText(MutableStateFlow<String> previewThemeFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
