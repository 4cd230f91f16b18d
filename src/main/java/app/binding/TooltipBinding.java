/*
 * Binds a layout that includes a tooltip pin layout and forwards refresh work to that included
 * binding. The constructor clears view tags, registers the include as a contained binding and
 * invalidates. invalidateAll and hasPendingBindings forward to the include, and executeBindings
 * clears its own flags and then runs the include's pending bindings. Changes on local field 0 set
 * bit 0x1 and on field 1 bit 0x2, but executeBindings writes no view of its own.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class TooltipBinding extends ContentTitleSeparatorBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TooltipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: root 0, relative layout 1, included separator 2, title 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TooltipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields; onFieldChange treats field 1 as the included binding passed
        // third here.
        super(bindingComponent, root, 2
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (app.binding.TextViewDataBinding) bindings[2]
        );
        this.layout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the include as a child binding of this one.
        setContainedBinding(separator);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include too makes a full refresh here rewrite the included layout as
        // well.
        this.separator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (separator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setCheckedState(androidx.databinding.ObservableBoolean CheckedState) {
        // Stores the value without setting a dirty bit or requesting a rebind, so this call alone
        // causes no redraw.
        this.mCheckedState = CheckedState;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItem((app.binding.TextViewDataBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // Only field id 0 sets a bit; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem(app.binding.TextViewDataBinding Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read, so bits set by onChangeLoading or onChangeItem
        // only make hasPendingBindings return true until this runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs on every pass, so the include's pending bindings are flushed together with this
        // binding's.
        ViewDataBinding.executeBindingsOn(this.separator);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Sized to the 4 slots; setIncludes puts tooltip_ppc_pin inside slot 1, the relative
        // layout, at binding index 2.
        sIncludes.setIncludes(1, new String[]{"tooltip_ppc_pin"},
            new int[]{2},
            new int[]{R.layout.tooltip_ppc_pin});
        sViewsWithIds = new android.util.SparseIntArray();
        // title is mapped by id into slot 3.
        sViewsWithIds.put(com.torvador.app.R.id.title, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value, so the result does not tell a
        // caller whether the id is known.
        boolean variableSet = true;
        return variableSet;
    }
}
