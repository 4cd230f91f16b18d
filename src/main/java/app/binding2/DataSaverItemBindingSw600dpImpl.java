/*
 * Binds a selector_list_item row to a QualityOptionItem, showing its option label on a radio
 * button and checking it when the item reports selected. setItem, or setVariable with the matching
 * id, stores the item, sets bit 0x1 and schedules a rebind. invalidateAll sets bit 0x2.
 * executeBindings grabs and zeroes the flags under the lock, then applies text and checked state
 * once for any set bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.media.QualityOptionItem;

/**
 * Binding of selector_list_item: the radio button shows the option's label and is checked for
 * the selected option.
 */
public class DataSaverItemBindingSw600dpImpl extends DataSaverItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 flags a new item and 0x2 a full rebind. Its -1 start makes hasPendingBindings true
     * until the first pass clears it.
     */
    public long mDirtyFlags = -1L;

    public DataSaverItemBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the radio button, located by its binding tag, at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DataSaverItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.RadioButton) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags are removed after mapping because they only serve to find the views.
        this.selectedRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public void setItem(@Nullable QualityOptionItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers learn of the variable change before the rebind is queued.
        notifyPropertyChanged(app.resources.ConfigValues.valueThree);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (app.resources.ConfigValues.valueThree == variableId) {
            // The cast fails with ClassCastException for any other type. Null is accepted and
            // results in no label and an unchecked radio.
            setItem((QualityOptionItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QualityOptionItem item = mItem;
        String option = null;
        boolean selected = false;
        // The defaults, null text and false, remain when the item is null or no bit is set.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            option = item.getOption();
            selected = item.isSelected();
        }
        // The 0x3 mask covers both causes. For example, flags 0x1 after setItem and 0x2 after
        // invalidateAll each rewrite both properties.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.selectedRadio, option);
            CompoundButtonBindingAdapter.setChecked(this.selectedRadio, selected);
        }
    }
}
