/*
 * Data-binding holder for a filter dialog layout that has no bound variables and no observables,
 * so it only maps views. The static table gives each id a slot in the array that mapBindings
 * fills. The second constructor passes those slots to the superclass and keeps slot 0 as the root
 * layout. invalidateAll sets one dirty bit and executeBindings clears it without touching any
 * view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.api.ViewIds;

public class FilterBinding extends ContentFilterDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsIdMap;
    static {
        // Slot numbers start at 1 because slot 0 is the root, which mapBindings fills without an
        // entry here. The highest slot is 12, hence the array size of 13.
        viewsIdMap = new android.util.SparseIntArray();
        viewsIdMap.put(ViewIds.topContainer, 1);
        viewsIdMap.put(ViewIds.sortTextView, 2);
        viewsIdMap.put(ViewIds.sortedFilterList, 3);
        viewsIdMap.put(ViewIds.filterTextView, 4);
        viewsIdMap.put(ViewIds.horizontalDivider, 5);
        viewsIdMap.put(ViewIds.allFilterList, 6);
        viewsIdMap.put(ViewIds.filterGuideline, 7);
        viewsIdMap.put(ViewIds.subCategorySwitcher, 8);
        viewsIdMap.put(ViewIds.allFilterSubList, 9);
        viewsIdMap.put(ViewIds.verticalDivider, 10);
        viewsIdMap.put(ViewIds.resetButton, 11);
        viewsIdMap.put(ViewIds.applyButton, 12);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout4;

    public FilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must stay one more than the largest slot in viewsIdMap, or the casts in the other
        // constructor index past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsIdMap));
    }
    public FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots. The casts follow the superclass's parameter order, not
        // slot order: slot 6 (allFilterList) comes first and slot 1 (topContainer) comes second to
        // last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ViewFlipper) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[10]
            );
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots there is never a field to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
