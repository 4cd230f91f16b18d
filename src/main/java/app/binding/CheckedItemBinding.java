/*
 * Keeps one checked text view in step with a selectable item and a click listener, applying only
 * what changed. Dirty bits record why a rebind is needed: 0x1 means the item's selection
 * observable fired, 0x2 a new listener, 0x4 a new item and 0x8 a full refresh. Setters and the
 * observable callback set bits and request a rebind. executeBindings later takes and clears the
 * bits under the object lock and then writes the view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckedItemBinding extends SearchTagBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsIdMap = null;
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckedTextView checkedText;

    public CheckedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a one-slot view array; slot 0 becomes the checked text view in the other
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsIdMap));
    }
    public CheckedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.checkedText = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[0];
        this.checkedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 falls inside every mask used in executeBindings, so
                // any bits dropped here are still covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.viewmodel.SelectableItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered in executeBindings, so only the selection
                // observable arrives here.
                return onCheckedStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onCheckedStateChanged(androidx.databinding.ObservableBoolean isSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true with 0x1 set causes a rebind that refreshes only the
                        // checked state. Other field ids are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs mid-pass sets fresh bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String itemName = null;
        app.viewmodel.SelectableItem item = this.item;
        boolean checked = false;
        androidx.databinding.ObservableBoolean itemIsSelected = null;

        // 0xd is 0x1 | 0x4 | 0x8, so a selection change, a new item or a full refresh all re-read
        // the flag. A null item or null observable leaves checked false.
        if ((dirtyFlags & 0xdL) != 0) {
                if ((dirtyFlags & 0xcL) != 0 && item != null) {
                    itemName = item.getName();
                }
                if (item != null) {
                    itemIsSelected = item.getIsSelected();
                }
                // watch the selection flag so a change triggers a rebind
                updateRegistration(0, itemIsSelected);
                if (itemIsSelected != null) {
                    checked = itemIsSelected.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.checkedText.setChecked(checked);
        }
        // 0xa is 0x2 | 0x8. After only setItem the flags are 0x4, so the listener is skipped while
        // the checked state and the name (mask 0xc) are rewritten.
        if ((dirtyFlags & 0xaL) != 0) {
            this.checkedText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.checkedText, itemName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setItem((app.viewmodel.SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
