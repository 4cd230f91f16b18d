/*
 * Binds one SelectableItem and a click listener to a single AppCompatCheckedTextView, keeping the
 * checked state in step with the item's observable isSelected flag. Setters record dirty bits
 * under a lock and request a rebind. executeBindings() later snapshots and clears those bits and
 * pushes only the affected values to the view. The observable is registered as local field 0, so
 * its changes come back through onFieldChange() and onCheckedChanged() as one more dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.SelectableItem;

/**
 * Data binding for a single checkable tag. dirtyFlags bits: 0x1 means the isSelected observable
 * changed, 0x2 the click listener, 0x4 the item, and 0x8 is what invalidateAll() sets.
 */
public class CheckedTextBinding extends SearchTagBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final AppCompatCheckedTextView checkedText;
    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to 0x8.
     */
    public long dirtyFlags = -1L;
    public CheckedTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CheckedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields, which matches slot 0 used in
        // executeBindings().
        super(bindingComponent, root, 1
            );
        // mapBindings was asked for one view, so index 0 is the root checked text itself.
        this.checkedText = (AppCompatCheckedTextView) bindings[0];
        this.checkedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItem(SelectableItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the observable registered in executeBindings(), is routed. Other
        // slots return false.
        switch (localFieldId) {
        case 0 :
            return onCheckedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onCheckedChanged(ObservableBoolean item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                // Returning true tells the data binding framework to schedule a rebind for the new
                // flag; any other fieldId returns false.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setter that runs during binding sets fresh
            // bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemIsSelected = false;
        android.view.View.OnClickListener clickListener = this.clickListener;
        SelectableItem item = this.item;
        java.lang.String itemName = null;
        ObservableBoolean itemIsSelected1 = null;

        // 0xd covers the observable, the item and invalidateAll. After setItem alone the flags are
        // 0x4, so the checked state and text are refreshed, while 0x4 & 0xa is 0 and the listener
        // is left alone. After only an isSelected change (0x1), just setChecked runs and the name
        // is never read.
        if ((dirtyFlags & 0xdL) != 0) {

                if ((dirtyFlags & 0xcL) != 0 && item != null) {
                    // read selectableItem.name
                    itemName = item.getName();
                }
                if (item != null) {
                    // read selectableItem.isSelected
                    itemIsSelected1 = item.getIsSelected();
                }
                // Registers the current item's observable as field 0 so later changes to it reach
                // onFieldChange().
                updateRegistration(0, itemIsSelected1);

                    // read selectableItem.isSelected.get()
                    itemIsSelected = (itemIsSelected1 != null) ? itemIsSelected1.get() : false;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.checkedText.setChecked(itemIsSelected);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.checkedText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.checkedText, itemName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 24 are the same ones the setters pass to notifyPropertyChanged; any other id
        // sets nothing and returns false.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setItem((SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
