/*
 * Wraps a layout that maps just its root FrameLayout, and tracks nothing but whether a binding
 * pass is due. The constructor takes the root from mapBindings, clears its tag, attaches through
 * setRootTag, and calls invalidateAll, which sets the flag and requests a rebind. executeBindings
 * then clears the flag without changing any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one width variant of view_video_player, as the ivs binder mapper names it. Nothing in the
 * app reads this layout's views or sets a variable on it, so the binding holds only its root.
 */
public class PlayerWithErrorBindingSw720dpImpl extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    /**
     * All ones at creation keeps the binding pending until invalidateAll stores 1. Zero alone
     * means there is nothing to do.
     */
    public long mDirtyFlags = -1L;

    public PlayerWithErrorBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 1 is just slot 0 for the root. No includes or id lookups are needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public PlayerWithErrorBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used. Any non-zero value marks a pass as pending.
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
        // No field is observed, so no change leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims success for any id while storing nothing, so the views stay as they are.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag only. The pass touches no view.
            mDirtyFlags = 0;
        }
    }
}
