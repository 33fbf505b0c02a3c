/*
 * Concrete premium screen binding. It maps twenty views by id into slots 1 to 20, with the root
 * ConstraintLayout in slot 0, and passes them to the superclass. It stores a view model but binds
 * no expressions and observes no fields, so the dirty flags only record whether the first rebind
 * has run: invalidateAll sets 0x2 and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.premium.PremiumViewModel;

import com.branetro.veganadditives.BR;
import com.branetro.veganadditives.R;

public class FragmentPremiumBindingImpl extends FragmentPremiumBinding {

    /**
     * Slot numbers index the 21-entry array built in the public constructor; slot 0 is left to the
     * root.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.premium_cardview, 1);
        VIEW_IDS.put(R.id.premium_header_image, 2);
        VIEW_IDS.put(R.id.premium_app_logo, 3);
        VIEW_IDS.put(R.id.premium_title, 4);
        VIEW_IDS.put(R.id.premium_divider_1, 5);
        VIEW_IDS.put(R.id.premium_ads, 6);
        VIEW_IDS.put(R.id.premium_ads_2, 7);
        VIEW_IDS.put(R.id.premium_ads_3, 8);
        VIEW_IDS.put(R.id.premium_ads_4, 9);
        VIEW_IDS.put(R.id.textview_upgraded_premium, 10);
        VIEW_IDS.put(R.id.textview_upgrade_premium, 11);
        VIEW_IDS.put(R.id.button_premium_monthly, 12);
        VIEW_IDS.put(R.id.text_monthly_price, 13);
        VIEW_IDS.put(R.id.text_monthly_subscribed, 14);
        VIEW_IDS.put(R.id.text_monthly_price_susbtitle, 15);
        VIEW_IDS.put(R.id.button_premium_onetime, 16);
        VIEW_IDS.put(R.id.text_onetime_price, 17);
        VIEW_IDS.put(R.id.text_onetime_subscribed, 18);
        VIEW_IDS.put(R.id.text_onetime_price_susbtitle, 19);
        VIEW_IDS.put(R.id.textview_cancel, 20);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at first. invalidateAll in the constructor replaces them with bit 2.
     */
    private long dirtyFlags = -1L;

    public FragmentPremiumBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the twenty ids in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, VIEW_IDS));
    }

    private FragmentPremiumBindingImpl(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Arguments follow the superclass parameter order, not slot order: the
        // monthly card is slot 12, the one-time card slot 16, and the last three texts are slots
        // 20, 11 and 10.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[12]
                , (com.google.android.material.card.MaterialCardView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.view.View) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects any other variable id with false.
        if (BR.viewModel != variableId) return false;
        setViewModel((PremiumViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns, so all other bits are dropped.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object variable, int fieldId) {
        // There is no case because no field is observed.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable PremiumViewModel viewModel) {
        // Only stores the reference. No flag is set and no rebind is requested, because nothing
        // here reads it.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the whole binding pass: only the flags are reset.
            this.dirtyFlags = 0;
        }
    }
}
