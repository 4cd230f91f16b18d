/*
 * Data-binding implementation for a layout that includes tooltip_ppc_pin as a nested binding next
 * to a title view. It tracks two observed local fields and a full-rebind bit in dirtyFlags.
 * Invalidation and pending-binding checks are passed on to the nested binding as well.
 * executeBindings only clears the flags and runs the nested binding's pass, and setCheckedState
 * stores its value without marking anything dirty.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class PpcTooltipBinding extends ContentTitleSeparatorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has four slots: 0 is the root, 1 the RelativeLayout that holds the
        // include, 2 the included tooltip_ppc_pin binding and 3 the title found by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1
            , new String[] {"tooltip_ppc_pin"}
            , new int[] {2}
            , new int[] {R.layout.tooltip_ppc_pin});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvador.app.R.id.title, 3);
    }
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public PpcTooltipBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4
        , sIncludes, sViewsWithIds));
    }

    public PpcTooltipBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 is the local field count, which matches the two cases handled in onFieldChange.
        super(component, root, 2
            , (RelativeLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (TextViewDataBinding) bindings[2]
            );
        this.layout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a contained child, so its rebind requests go through
        // this binding.
        setContainedBinding(this.separator);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCheckedState(ObservableBoolean checkedState) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mCheckedState = checkedState;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemModel((TextViewDataBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeEnabledObservable(ObservableBoolean observable
    , int fieldId) {
        // fieldId 0 is the data binding code for a change to the whole object; any other field id
        // returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemModel(TextViewDataBinding itemModel
    , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        {
            synchronized(this) {
                if (dirtyFlags != 0L) {
                    return true;
                }
            }
        }
        // Pending work in the included binding also counts, so this binding reports pending work
        // until both are clean.
        if (this.separator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the included binding as well makes the next pass rebind it fully.
        this.separator.invalidateAll();

        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read; this pass updates no views of its own and only
        // runs the included binding's pass.
        synchronized(this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(this.separator);

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is reported as accepted, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }
}
