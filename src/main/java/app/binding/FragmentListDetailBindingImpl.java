/*
 * Fills the additive detail views from the view model's item LiveData. setViewModel, invalidateAll
 * and a LiveData change each set one bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the flags under the lock, re-registers the LiveData in observed slot 0, and
 * writes name, type, description, animal value and the two visibilities. A null view model, a null
 * LiveData or a null value all end in the empty state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import additives.Additive;

import app.additive.detail.AdditiveDetailViewModel;

import adapters.BindingAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.veganadditives.BR;
import com.branetro.veganadditives.R;

/**
 * Binding implementation for the detail fragment.
 * Handles setting data on views defined in the layout.
 */
public class FragmentListDetailBindingImpl extends FragmentListDetailBinding {

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Only these three title views are looked up by id, in slots 8 to 10; mapBindings fills
        // slots 0 to 7 without entries here, 11 slots in all.
        VIEW_IDS.put(R.id.textView_name_title, 8);
        VIEW_IDS.put(R.id.textView_category_title, 9);
        VIEW_IDS.put(R.id.textView_description_title, 10);
    }

    // Views
    @NonNull
    private final android.widget.ScrollView root;
    @NonNull
    private final ConstraintLayout container;

    /**
     * Bits: 0x1 means the item value changed, 0x2 the view model was replaced, 0x4 a full refresh.
     * executeBindings tests all three at once with mask 7.
     */
    private long mDirtyFlags = -1L;

    public FragmentListDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    /**
     * Reached through onFieldChange for slot 0. Only fieldId 0 is handled: it marks bit 0x1, and
     * the true result lets the base class schedule a rebind.
     */
    private boolean onChangeData(LiveData<Additive> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AdditiveDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies property observers of this binding before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) return false;
        setViewModel((AdditiveDetailViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits already set are replaced by 0x4, which still falls
            // inside mask 7.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field, the item LiveData registered in
                // executeBindings.
                return onChangeData((LiveData) variable, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because the flags are copied and cleared under the lock, a change that arrives while
            // the views are being written sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AdditiveDetailViewModel viewModel = this.mViewModel;
        String type = null;
        int contentVisibility = 0;
        String name = null;
        int animal = 0;
        int emptyVisibility = 0;
        String description = null;
        // Every bit that can be set, 0x1, 0x2 or 0x4, lies inside mask 7, so each rebind
        // recomputes all values. Example: after invalidateAll the flags are 4, and 4 & 7 = 4, so
        // the block runs.
        if ((dirtyFlags & 7) != 0) {

            LiveData<Additive> data = (viewModel != null) ? viewModel.getItem() : null;
            // Moves the slot 0 observer to the current LiveData, so a new view model's item is
            // watched and its changes arrive in onChangeData.
            updateLiveDataRegistration(0, data);

            // A LiveData that holds no value yet is treated the same as a missing item.
            Additive additive = (data != null) ? data.getValue() : null;
            if (additive != null) {

                type = additive.getType();
                name = additive.getName();
                description = additive.getDescription();
                // When additive is null these keep their defaults: null strings and animal 0.
                animal = additive.getAnimal();
            }
            boolean isEmpty = additive == null;
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= isEmpty ? 16L : 8L;
                dirtyFlags |= isEmpty ? 64L : 32L;
            }
            // Without an additive the content is hidden and the empty label shown instead
            contentVisibility = isEmpty ? View.GONE : View.VISIBLE;
            emptyVisibility = isEmpty ? View.VISIBLE : View.GONE;
        }

        // Views are written only after every value is computed. With an empty item the text
        // setters receive null and the animal adapters receive 0.
        if ((dirtyFlags & 7) != 0) {
            // Update ImageView
            BindingAdapters.setAnimalImage(iconView, animal);
            // Update ConstraintLayout
            container.setVisibility(contentVisibility);
            // Update TextView
            BindingAdapters.setAnimalText(primaryLabel, animal);
            BindingAdapters.setFormattedText(descriptionText, description);
            TextViewBindingAdapter.setText(valueText, name);
            emptyLabel.setVisibility(emptyVisibility);
            TextViewBindingAdapter.setText(typeText, type);
        }
    }

    /**
     * One observed field, the item LiveData. The casts follow the superclass parameter order: for
     * example, descriptionText comes from slot 7 and valueText from slot 5.
     */
    private FragmentListDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );
        // Tags are cleared on the views mapped from slots 0 to 7; the three title views found by
        // id keep theirs.
        this.iconView.setTag(null);
        this.root = (ScrollView) bindings[0];
        this.root.setTag(null);
        this.container = (ConstraintLayout) bindings[2];
        this.container.setTag(null);
        this.primaryLabel.setTag(null);
        this.descriptionText.setTag(null);
        this.valueText.setTag(null);
        this.emptyLabel.setTag(null);
        this.typeText.setTag(null);
        // root here is the constructor parameter, which shadows the ScrollView field of the same
        // name.
        setRootTag(root);
        // Sets 0x4 so that the first pass binds the current state.
        invalidateAll();
    }
}
