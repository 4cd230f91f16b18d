/*
 * Data binding implementation of ContentFilterDialogBinding. Its constructor has
 * ViewDataBinding.mapBindings collect the root and twelve id-bearing views into a 13-slot array.
 * It then passes those slots to the base class in the base constructor's parameter order. The
 * binding declares no variables or observable fields: executeBindings() only clears the dirty
 * state, and invalidateAll() marks it dirty and requests a rebind.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class ContentFilterDialogBindingSw600dpImpl extends ContentFilterDialogBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Indices 1 to 12 are fixed slots in the array built by mapBindings. Slot 0 is taken by the
     * root, which is why the array size passed is 13. Changing an index here requires changing the
     * matching bindings[n] cast in the constructor.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        viewsWithIds.put(R.id.topContainer, 1);
        viewsWithIds.put(R.id.sortTextView, 2);
        viewsWithIds.put(R.id.sortedFilterList, 3);
        viewsWithIds.put(R.id.filterTextView, 4);
        viewsWithIds.put(R.id.horizontalDivider, 5);
        viewsWithIds.put(R.id.allFilterList, 6);
        viewsWithIds.put(R.id.filterGuideline, 7);
        viewsWithIds.put(R.id.subCategorySwitcher, 8);
        viewsWithIds.put(R.id.allFilterSubList, 9);
        viewsWithIds.put(R.id.verticalDivider, 10);
        viewsWithIds.put(R.id.resetButton, 11);
        viewsWithIds.put(R.id.applyButton, 12);
    }

    public final ConstraintLayout rootLayout3;

    public ContentFilterDialogBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    public ContentFilterDialogBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order. For example,
        // the first RecyclerView is slot 6 (allFilterList) and the ConstraintLayout is slot 1
        // (topContainer). A localFieldCount of zero means no observable fields are tracked.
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
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on the root.
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set (-1), so hasPendingBindings() returns true from construction
     * onward. invalidateAll() then narrows the value to 1, and only executeBindings() brings it
     * to 0.
     */
    public long dirtyFlags = -1;

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set. Every read and write of dirtyFlags holds this object's
            // monitor, so hasPendingBindings() and executeBindings() see a consistent value across
            // threads.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variableId and discards the value, since this binding stores no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }
}
