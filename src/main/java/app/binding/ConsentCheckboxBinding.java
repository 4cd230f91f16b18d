package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import app.contentfilter.ContentFilter;

/**
 * Binds one ContentFilter to a single checkbox: its selected state and its name.
 */
public class ConsentCheckboxBinding extends FilterSubListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    public ConsentCheckboxBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ConsentCheckboxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (AppCompatCheckBox) bindings[0]
            );
        // The checkbox tag is cleared once the view has been collected.
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x8 is set here. setItem() adds 0x4, and executeBindings() acts on either bit
            // through the 0xc mask.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }
    @Override
    public void setItem(@Nullable ContentFilter Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock that executeBindings() uses to read and clear the flags.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared before the views are updated, so a setItem() during executeBindings() leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        ContentFilter item = this.mItem;
        boolean itemSelected = false;
        java.lang.String itemNameConcatItemId = null;
        java.lang.String itemName = null;
        long itemId = 0;

        if ((dirtyFlags & 0xcL) != 0) {
                    if ((dirtyFlags & 0xcL) != 0) {
                        // Adding 0x10 makes the 0x30 check below pass, so the name is read
                        // whenever 0x4 or 0x8 is dirty.
                        dirtyFlags |= 0x10L;
                    }
            if (item != null) {
                // read item.getSelected()
                itemSelected = item.getSelected();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                if (item != null) {
                    // read item.getId()
                    itemId = item.getId();
                }


                    // read ((item.getId()) + ("-")), the result is not used
                    itemNameConcatItemId = (itemId) + ("-");
        }
        if ((dirtyFlags & 0x30L) != 0) {
                if (item != null) {
                    // read item.getName()
                    itemName = item.getName();
                }
        }

        // A null item leaves selected false and the name null, and both are still applied.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, itemName);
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
