/*
 * Connects the about screen layout to its views without binding any data expressions. The static
 * table maps 13 view ids to slots 1 to 13 of the array that mapBindings fills, slot 0 holds the
 * root ScrollView, and the private constructor hands the slots to the superclass. The dirty flag
 * starts with all bits set, and the constructor resets it to a single bit and requests a rebind.
 * executeBindings only clears that bit, so hasPendingBindings turns false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branetro.veganadditives.R;

public class AboutBindingImpl extends AboutBinding {

    /**
     * Slot numbers index the 14-entry array built in the public constructor, so adding a view here
     * means raising that count as well.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.about_cardview, 1);
        VIEW_IDS.put(R.id.about_header_image, 2);
        VIEW_IDS.put(R.id.about_app_logo, 3);
        VIEW_IDS.put(R.id.about_app_title, 4);
        VIEW_IDS.put(R.id.about_version, 5);
        VIEW_IDS.put(R.id.about_sub_title, 6);
        VIEW_IDS.put(R.id.about_divider_1, 7);
        VIEW_IDS.put(R.id.about_share, 8);
        VIEW_IDS.put(R.id.about_rate, 9);
        VIEW_IDS.put(R.id.about_contact, 10);
        VIEW_IDS.put(R.id.about_feedback, 11);
        VIEW_IDS.put(R.id.about_privacy, 12);
        VIEW_IDS.put(R.id.about_terms, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * Bit mask of pending work; hasPendingBindings treats any nonzero value as pending.
     */
    private long mDirtyFlags = -1L;

    public AboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
    }
    private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so no field listener is ever registered.
        // Arguments follow the superclass parameter order, not slot order: the first is slot 3,
        // the CardView mapped from about_app_logo.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that the mapping step read from the root, before setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with the single bit 0x1 and schedules executeBindings.
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object variable, int fieldId) {
        // Always false, because with zero observed fields no change can need a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
