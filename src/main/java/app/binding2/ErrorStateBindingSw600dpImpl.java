/*
 * Connects the error-state layout's root, icon, title and description to ErrorStateBinding fields
 * and binds no data into them. Slot 0 holds the root and slots 1 to 3, found by id, hold the other
 * three views. setViewModel keeps the model only in its field, and executeBindings does nothing
 * but reset dirtyFlags.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;
import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel;

public class ErrorStateBindingSw600dpImpl extends ErrorStateBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1, 2 and 3 are filled by id with the icon, title and description; the root in slot 0
     * is the only view whose tag is reset.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.errorIv, 1);
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.description, 3);
    }
    public long dirtyFlags = -1L;

    public ErrorStateBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ErrorStateBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // The root tag is cleared before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 and asks for a rebind; the resulting pass just zeroes the flags.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(ElmeVioViewModel viewModel) {
        // Does not touch dirtyFlags or request a rebind, so storing a model has no visible effect.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        // The pass consists only of zeroing the flags under the lock, which ends the pending state
        // seen by hasPendingBindings.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id while leaving the value unused.
        boolean variableSet = true;
        return variableSet;
    }
}
