/*
 * Data binding for one list row, with the additive and the list view model as its variables. Each
 * setter sets a dirty bit and asks for a rebind. executeBindings takes and clears the bits under
 * the lock, then writes the icon and both texts only when the item changed or a full rebind is
 * pending. The view model is never written into a view: the click listener set up in the
 * constructor reads the current view model and item when the row is tapped, so a change of view
 * model alone needs no binding work.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import additives.Additive;

import app.ui.list.AdditiveListViewModel;

import adapters.BindingAdapters;

import com.branetro.veganadditives.BR;

/**
 * Binds one row: slot 0 is the root (a tap posts the row's code and id to the view model), slot 1
 * the status icon, slot 2 the code and slot 3 the name.
 */
public class ListItemBindingImpl extends ListItemBinding {

    /**
     * Bit 1: a new item. Bit 2: a new view model. Bit 4: a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four view slots here match the four casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // The tags were needed only for mapBindings to find the views, so they are cleared
        // afterwards.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Reads the variables at tap time, as a listener expression would.
        this.rootLayout.setOnClickListener(v -> {
            // A tap that comes before both variables are set does nothing.
            if (mViewModel != null && mItem != null) {
                mViewModel.postTitle(mItem.getCode(), mItem.getId());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces every bit with the full-rebind bit, so the initial -1 is cleared by
            // the constructor's call.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((Additive) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AdditiveListViewModel) variable);
        } else {
            // Returning false tells the caller that this layout has no variable with that id.
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable Additive item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AdditiveListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets its bit again and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Additive item = mItem;
        // The mask 0x5 means the item changed or a full rebind is pending; a change of view model
        // alone (0x2) binds nothing. A null item clears both texts and passes animal 0 to the icon
        // adapter.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setAnimalImage(icon, item != null ? item.getAnimal() : 0);
            TextViewBindingAdapter.setText(primaryText, item != null ? item.getCode() : null);
            TextViewBindingAdapter.setText(secondaryText, item != null ? item.getName() : null);
        }
    }
}
