/*
 * Binds the pinned-messages layout, which has no variables or expressions. The constructor
 * resolves eight views into the ViewPinMessagesBinding fields, and each binding pass only clears
 * the dirty flag. invalidateAll sets the single 0x1 flag and schedules a pass, and
 * hasPendingBindings reports true until that pass resets it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class PinnedMessagesBinding extends ViewPinMessagesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 7 come from view ids. Slot 0, the view passed as rootLayout, is located through
     * its layout tag.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.pinChatDropdown, 1);
        viewsWithIds.put(ViewIds.pinChatTitleTv, 2);
        viewsWithIds.put(ViewIds.pinnedMsgCounterTV, 3);
        viewsWithIds.put(ViewIds.img_arrow, 4);
        viewsWithIds.put(ViewIds.pinChatsCoordinatorLayout, 5);
        viewsWithIds.put(ViewIds.pinMessagesSheet, 6);
        viewsWithIds.put(ViewIds.pinMessagesRv, 7);
    }

    public PinnedMessagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    /**
     * Example of the index mapping: ViewIds.pinMessagesRv maps to 7, so bindings[7] is cast to
     * RecyclerView and passed in that position. If the view under an id has a different type, the
     * cast throws ClassCastException.
     */
    public PinnedMessagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.rootLayout.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because a local field count of 0 means no observable fields are tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass; no view is written.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
