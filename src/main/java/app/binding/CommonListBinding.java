/*
 * Binds a list layout's message text to a query string through the data binding library, taking
 * the root layout, the message view and a RecyclerView from one mapped array of views. Setting the
 * query raises a dirty bit and asks for a rebind. executeBindings later copies and clears the bits
 * under a lock and writes the query into the message view when its bit or the full-rebind bit is
 * set.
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

public class CommonListBinding extends RecyclerItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvCommon, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public CommonListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout into three slots: index 0 is the root, 1 the message view, and 2 the
        // view with id rvCommon, the one position fixed by sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CommonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        // initialize fields
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);

        setRootTag(root);
        // The field starts with every bit set; this call replaces that with only the full-rebind
        // bit 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setQuery(@Nullable java.lang.String query) {
        this.mQuery = query;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a query set while this pass runs sets 0x1
            // again and is picked up by the next pass rather than lost.
            mDirtyFlags = 0;
        }
        java.lang.String query = this.mQuery;
        // 0x3 tests both the query bit and the full-rebind bit: after setQuery alone the flags are
        // 0x1, 0x1 & 0x3 is 1, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, query);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): query
        flag 1 (0x2L): invalidateAll
     */

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setQuery((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
