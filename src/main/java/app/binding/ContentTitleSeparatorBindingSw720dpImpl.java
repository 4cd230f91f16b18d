/*
 * Binds a title-separator row that includes the tooltip_ppc_pin layout as a nested binding. Change
 * callbacks from its two observed fields set dirty bits, but executeBindings clears them and only
 * runs the nested binding's pass, so every rebind here ends in the included layout. Both the
 * pending-state check and invalidation also reach down to the nested binding.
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

/**
 * Bit 0x1 is the pin flag, 0x2 the tooltip binding and 0x4 the bit set by invalidateAll(); the constructor
 * starts from -1 before invalidateAll() runs.
 */
public class ContentTitleSeparatorBindingSw720dpImpl extends ContentTitleSeparatorBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        // There are four slots. The layout at slot 1 holds the include, whose binding lands in
        // slot 2, the title id maps to slot 3, and slot 0 is the root.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"tooltip_ppc_pin"}, new int[]{2}, new int[]{R.layout.tooltip_ppc_pin});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(com.torvador.app.R.id.title, 3);
    }

    public ContentTitleSeparatorBindingSw720dpImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (this.separator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        // Invalidating the nested binding as well makes the next pass rebind the included layout
        // too.
        separator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the pin boolean and 1 is the included binding; these are the two
        // fields counted by the 2 passed to the superclass. Any other id is not handled.
        if (localFieldId == 0) {
            return onPinChanged((ObservableBoolean) object, fieldId);
        }
        else if (localFieldId != 1) {
            return false;
        }
        else {
            return onTooltipChanged((TextViewDataBinding) object, fieldId);
        }
    }

    public final boolean onPinChanged(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0 marks the binding dirty, and any other field id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    public final boolean onTooltipChanged(TextViewDataBinding textViewDataBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setCheckedState(ObservableBoolean checkedState) {
        this.mCheckedState = checkedState;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are not read here: all bits are dropped and the nested binding is
            // executed.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(separator);
    }

    public ContentTitleSeparatorBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 2, (RelativeLayout) objects[1], (AppCompatTextView) objects[3],
                (TextViewDataBinding) objects[2]);
        // invalidateAll() below replaces this -1 with 0x4.
        dirtyFlags = -1;
        layout.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        // Registers separator as a child binding of this one.
        setContainedBinding(separator);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
