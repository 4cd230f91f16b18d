/*
 * Performs the same view mapping as ViewPinMessagesBindingImpl, with the same id-to-slot table,
 * casts and lifecycle. invalidateAll sets its one dirty bit and executeBindings clears it without
 * touching any view. hasPendingBindings therefore reports true only between an invalidation and
 * the next pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewPinMessagesBindingSw600dpImpl extends ViewPinMessagesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No include table, because the panel nests no binding.
        sIncludes = null;
        // Slots 1 to 7 come from these ids. Slot 0, the root, is located by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.resources.ViewIds.pinChatDropdown, 1);
        sViewsWithIds.put(app.resources.ViewIds.pinChatTitleTv, 2);
        sViewsWithIds.put(app.resources.ViewIds.pinnedMsgCounterTV, 3);
        sViewsWithIds.put(app.resources.ViewIds.img_arrow, 4);
        sViewsWithIds.put(app.resources.ViewIds.pinChatsCoordinatorLayout, 5);
        sViewsWithIds.put(app.resources.ViewIds.pinMessagesSheet, 6);
        sViewsWithIds.put(app.resources.ViewIds.pinMessagesRv, 7);
    }

    public ViewPinMessagesBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots, indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ViewPinMessagesBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing inside the panel is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The root's binding tag is removed once mapBindings has found it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending flags with 0x1 ahead of requestRebind().
            this.mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A set bit means an invalidation has not yet been run by executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            // Zeroing the flags is all this pass does; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1L invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
