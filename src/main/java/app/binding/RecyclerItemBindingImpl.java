/*
 * Data binding for a layout with a RecyclerView and a message text view that binds one string, the
 * query, into the message view. setQuery sets bit 1 and invalidateAll sets bit 2, and each
 * requests a rebind. executeBindings takes and clears the bits under the object lock and sets the
 * text when either bit, mask 3, is set. The RecyclerView is only handed to the superclass; no
 * bound value reaches it here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvador.app.R;

public class RecyclerItemBindingImpl extends RecyclerItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Kept by this class and taken from slot 0 of the bindings array, the layout root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // rvCommon is found by id and placed at slot 2; slots 0 and 1 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.rvCommon, 2);
    }

    {
        // All bits stay set until the constructor's invalidateAll sets them to 2.
        mDirtyFlags = -1;
    }


    public RecyclerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root, message view and list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RecyclerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);

        this.setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies within mask 3, so a full invalidation always rewrites the message text.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setQuery(@Nullable String Query) {
        this.mQuery = Query;
        synchronized (this) {
            // After setQuery("abc") dirtyFlags is 1, and 1 & 3 is nonzero, so the next pass shows
            // abc; a null query is passed on to setText unchanged.
            mDirtyFlags |= 1;
        }
        // 23 is the id that setVariable maps to the query.
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step so a later setQuery is kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String query = this.mQuery;
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.messageView, query);
        }
    }

    /**
     * Returns false for any id but 23; a value that is not a String throws ClassCastException from
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setQuery((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
