/*
 * Data-binding class for a filter panel layout with sort and filter lists, a sub-category
 * ViewFlipper, dividers and reset and apply buttons, none of which take bound values. The
 * constructor maps thirteen view slots, hands twelve of them to the superclass and keeps slot 0 as
 * rootLayout2. After that, the dirty flag only records whether a pass is pending, and
 * executeBindings clears it without writing to any view.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class FilterPanelBinding extends ContentFilterDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 12 are found by id; slot 0, the root, is not listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 1);
        sViewsWithIds.put(R.id.sortTextView, 2);
        sViewsWithIds.put(R.id.sortedFilterList, 3);
        sViewsWithIds.put(R.id.filterTextView, 4);
        sViewsWithIds.put(R.id.horizontalDivider, 5);
        sViewsWithIds.put(R.id.allFilterList, 6);
        sViewsWithIds.put(R.id.filterGuideline, 7);
        sViewsWithIds.put(R.id.subCategorySwitcher, 8);
        sViewsWithIds.put(R.id.allFilterSubList, 9);
        sViewsWithIds.put(R.id.verticalDivider, 10);
        sViewsWithIds.put(R.id.resetButton, 11);
        sViewsWithIds.put(R.id.applyButton, 12);
    }

    /**
     * Starts at -1 and is replaced with 0x1 by the constructor's invalidateAll; no code in this
     * class tests individual bits.
     */
    public long dirtyFlags = -1L;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public FilterPanelBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FilterPanelBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass signature, not slot order: slot 6 (allFilterList) comes
        // first and slot 1 (topContainer) eleventh.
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
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // 0x1 set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only consumes the pending state; no view is written.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
