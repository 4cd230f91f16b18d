/*
 * Holds the large-screen search layout's views and binds no variables. The constructor maps nine
 * views, wraps two included layouts and hands everything to the superclass. Since no variables or
 * observable fields exist, executeBindings only clears the dirty flags and writes nothing to the
 * views. The dirty flags therefore serve only hasPendingBindings, which reports true from an
 * invalidation until the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public class ContentSearchFragmentBindingSw600dpImpl extends ContentSearchFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 come from these ids; slots 0 and 1, the two flippers, come from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.tagErrorLayout, 2);
        sViewsWithIds.put(R.id.mainErrorLayout, 3);
        sViewsWithIds.put(R.id.content_search, 4);
        sViewsWithIds.put(R.id.filterList, 5);
        sViewsWithIds.put(R.id.searchList, 6);
        sViewsWithIds.put(R.id.bottomBar, 7);
        sViewsWithIds.put(R.id.filterButton, 8);
    }

    public ContentSearchFragmentBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ContentSearchFragmentBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (AppCompatButton) bindings[8]
            , (RecyclerView) bindings[5]
            , (ViewFlipper) bindings[1]
            , (bindings[3]!= null) ? DescriptionEmptyBinding.bind((View) bindings[3]) : null
            , (RecyclerView) bindings[6]
            , (bindings[2]!= null) ? DescriptionEmptyBinding.bind((View) bindings[2]) : null
            , (ViewFlipper) bindings[0]
            );
        // Clears the binding tags on the two tag-mapped views after mapping has read them.
        this.viewFlipper.setTag(null);
        this.secondFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and it keeps hasPendingBindings true until
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
