/*
 * Binds the player screen's root FrameLayout and, at construction, finds three more views by id,
 * exposing all four as fields for the screen to drive directly. There are no expressions or
 * variables. invalidateAll sets one dirty bit and schedules a rebind, and executeBindings only
 * clears it, so hasPendingBindings turns false after the first pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one width variant of activity_ivs_player, as the ivs binder mapper names it. The
 * player screen reads its flipper and the teacher-audio views; no variable is set on it.
 */
public class ElmeVioBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    @NonNull
    public final android.widget.ViewFlipper viewFlipper;

    @NonNull
    public final View audioMuteTv;

    @NonNull
    public final View audioTargetView;

    /**
     * Starts at -1 so the binding is pending until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;

    public ElmeVioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root is mapped into the single slot. The other views come from the id lookups
        // in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ElmeVioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These lookups search the whole inflated tree by id rather than by binding tag. Each id
        // must exist in every width variant of the layout for its field to hold a view.
        this.viewFlipper = root.findViewById(com.torvador.app.R.id.viewFlipper);
        this.audioMuteTv = root.findViewById(com.torvador.app.R.id.audioMuteTv);
        this.audioTargetView = root.findViewById(com.torvador.app.R.id.audioTargetView);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id as handled without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
