/*
 * Data binding for one filter entry shown as a checkbox in the sw600dp layout. setItem stores a
 * ContentFilter, sets bit 0x4 and requests a rebind; invalidateAll sets bit 0x8. executeBindings
 * takes and clears the mask under the lock and, when bit 0x4 or 0x8 is set, writes the item's
 * selected state and name to the checkbox.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.contentfilter.ContentFilter;

public class FilterSubListBindingSw600dpImpl extends FilterSubListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty-bit mask, set to -1 in the constructor so the first pass binds everything.
     */
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FilterSubListBindingSw600dpImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One slot: the checkbox is the root at index 0, so no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FilterSubListBindingSw600dpImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[0]);
        mDirtyFlags = -1L;
        checkBox.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setItem(@Nullable final ContentFilter item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 24 is the variable id that setVariable routes to setItem.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean selected = false;
        final ContentFilter item = this.mItem;
        // 0xC combines the item bit 0x4 and the invalidate bit 0x8.
        long itemFlags = mDirtyFlags & 0xCL;
        if (itemFlags != 0L) {
            if (itemFlags != 0L) {
                // Setting 0x10 lets the name lookup below run, because 0x10 lies inside 0x30. For
                // example, after setItem the mask 0x4 becomes 0x14, and 0x14 & 0x30 is nonzero.
                mDirtyFlags |= 0x10L;
            }
            if (item != null) {
                selected = item.getSelected();
            }
        }
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            long itemId = item != null ? item.getId() : 0L;
            final StringBuilder sb = new StringBuilder();
            sb.append(itemId);
            sb.append("-");
        }
        String name;
        // The name is read only when bit 0x10 or 0x20 is set and the item is non-null; otherwise
        // it stays null.
        if ((mDirtyFlags & 0x30L) != 0x0L && item != null) {
            name = item.getName();
        }
        else {
            name = null;
        }
        String name2;
        // name2 passes the name on under the same 0xC condition that guards the writes below.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            name2 = name;
        }
        else {
            name2 = null;
        }
        // A null item gives an unchecked box and null text, which clears the label.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, name2);
        }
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
