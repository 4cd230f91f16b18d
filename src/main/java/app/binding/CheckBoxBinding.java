/*
 * Keeps a checkbox in step with a ContentFilter item. setItem stores the item, marks it dirty and
 * asks for a rebind, and the later executeBindings copies the item's selected state and name onto
 * the checkbox. Pending work is a bit in dirtyFlags that is changed only under the instance lock,
 * so several calls before one pass merge into a single update that reads whichever item was set
 * last. The checkbox is the only view, taken from the single slot mapBindings returns.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.contentfilter.ContentFilter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckBoxBinding extends FilterSubListBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public long dirtyFlags;

    public CheckBoxBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside mask 0xC in executeBindings(), so the first pass applies both the
            // checked state and the text.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(ContentFilter item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean checked;
        long itemId;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setItem that arrives during this pass sets a
            // fresh bit and leads to another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        checked = false;
        ContentFilter item = this.mItem;
        // Worked case: after setItem the snapshot is 0x4, and 0x4 & 0xC is nonzero, so 0x10 is
        // added. Then 0x14 & 0x30 passes the name check below, so both the checked state and the
        // name come from the item. With a null item they stay false and null and are still
        // applied.
        long itemFlags = flags & 0xC;
        String name = null;
        if (itemFlags != 0) {
            if (itemFlags != 0) {
                flags |= 0x10;
            }
            if (item != null) {
                checked = item.getSelected();
            }
        }
        if ((flags & 0x20) != 0) {
            if (item != null) {
                itemId = item.getId();
            } else {
                itemId = 0;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(itemId);
            sb.append("-");
        }
        if ((flags & 0x30) != 0 && item != null) {
            name = item.getName();
        }
        if (itemFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, checked);
            TextViewBindingAdapter.setText(checkBox, name);
        }
    }

    /**
     * The 0 tells the superclass that no observable fields are tracked, which matches
     * onFieldChange always returning false. objects[0] is the single view slot from mapBindings.
     */
    public CheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (AppCompatCheckBox) objects[0]);
        // invalidateAll() below replaces this -1 with 0x8.
        dirtyFlags = -1;
        checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setItem((ContentFilter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
