/*
 * Concrete list screen binding: the root FrameLayout is slot 0, the RecyclerView slot 1 and the ad
 * card slot 2 of a three-slot array. It holds a view model but binds no expressions, so each
 * rebind only resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.list.AdditiveListViewModel;

import com.branetro.veganadditives.BR;
import com.branetro.veganadditives.R;

public class FragmentListBindingImpl extends FragmentListBinding {

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // These two views are found by id; the root in slot 0 is mapped without an entry here.
    VIEW_IDS.put(R.id.recyclerView, 1);
    VIEW_IDS.put(R.id.cardView_Adview, 2);
  }

  private long mDirtyFlags = -1L;

  public FragmentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }
  private FragmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        );
    // adContainer is the root view from slot 0; its mapping tag is cleared before setRootTag
    // attaches this binding.
    this.adContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id returns false, so the caller learns that this binding does not hold
    // that variable.
    if (BR.viewModel != variableId) return false;
    setViewModel((AdditiveListViewModel) variable);
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any other bits are dropped; hasPendingBindings stays true
        // until executeBindings runs.
        mDirtyFlags = 0x2L;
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
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No field is ever registered, since the superclass got a count of 0, so every path returns
    // false.
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AdditiveListViewModel viewModel) {
    // Only stores the reference. No flag is set and no rebind is requested, because
    // executeBindings reads nothing from it.
    this.mViewModel = viewModel;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
