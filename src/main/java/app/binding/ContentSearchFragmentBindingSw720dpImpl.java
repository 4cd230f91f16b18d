/*
 * Data-binding implementation of the content search screen for the sw720dp layout. One mapBindings
 * pass fills a nine-slot array from the layout, and the constructor hands those entries to the
 * superclass. The dirty-flag methods track whether a rebind is pending. No variables or observable
 * fields are bound, so executeBindings only clears the pending flag.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class ContentSearchFragmentBindingSw720dpImpl extends ContentSearchFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot in the bindings array. Slots 0 and 1 are not listed here;
     * the constructor reads them as the two ViewFlippers.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagErrorLayout, 2);
        sViewsWithIds.put(R.id.mainErrorLayout, 3);
        sViewsWithIds.put(R.id.content_search, 4);
        sViewsWithIds.put(R.id.filterList, 5);
        sViewsWithIds.put(R.id.searchList, 6);
        sViewsWithIds.put(R.id.bottomBar, 7);
        sViewsWithIds.put(R.id.filterButton, 8);
    }

    public long mDirtyFlags = -1L;

    public ContentSearchFragmentBindingSw720dpImpl(DataBindingComponent bindingDirectory,
                              @NonNull View root) {
        // The slot count 9 must stay one more than the highest index used, 8 for filterButton, or
        // the array would be too short for the constructor's reads.
        this(bindingDirectory, root, ViewDataBinding.mapBindings(bindingDirectory, root, 9,
                sIncludes, sViewsWithIds));
    }

    public ContentSearchFragmentBindingSw720dpImpl(DataBindingComponent bindingDirectory, View root, Object[] bindings) {

        super(bindingDirectory, root, 0
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.ViewFlipper) bindings[1]
                , bindings[3] != null ? DescriptionEmptyBinding.bind((android.view.View) bindings[3]) : null
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , bindings[2] != null ? DescriptionEmptyBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.ViewFlipper) bindings[0]
        );
        // Clears the tags on the two flippers once they sit in the array; setRootTag then links
        // the root view back to this binding.
        this.viewFlipper.setTag(null);
        this.secondFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, the only bit this class uses, in place of the initial -1.
            // hasPendingBindings reports true until executeBindings resets the flags to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id gets true back, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }
}
