/*
 * Binds an Issue to a single radio button through two dirty bits. Bit 0x1 means a new item and bit
 * 0x2 a full invalidation. The constructor maps the root LinearLayout and the RadioButton, clears
 * their tags, and calls invalidateAll. setItem, reached directly or through setVariable, stores
 * the item, marks bit 0x1, notifies listeners, and requests a rebind. executeBindings takes and
 * clears the flags, then writes the item's title and selected state to the button whenever either
 * bit is set.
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

import model.Issue;

/**
 * Binding of row_report_single_item: the radio button shows the issue's title and is checked for
 * the selected issue.
 */
public class RadioOptionBinding extends ReportItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as all ones, so the binding is dirty from creation. The constructor's invalidateAll
     * then sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public RadioOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0, the root LinearLayout, and slot 1, the RadioButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public RadioOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the superclass's radioButton field. Both tags are then cleared before
        // setRootTag attaches this binding to root.
        super(bindingComponent, root, 0, (android.widget.RadioButton) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. However, 0x2 alone still
            // passes the 0x3 mask in executeBindings.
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
    public void setItem(@Nullable Issue item) {
        // Stores the item, which may be null, then ORs in 0x1 so that an earlier 0x2 is kept.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id valueThree before queuing the rebind.
        notifyPropertyChanged(app.resources.ConfigValues.valueThree);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id valueThree is handled. Its value is cast to Issue, and any other id returns
        // false.
        if (app.resources.ConfigValues.valueThree == variableId) {
            setItem((Issue) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock. A setItem arriving during the pass
        // sets a fresh bit and queues another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item, title stays null and selected stays false, so the button gets no title
        // and is unchecked.
        Issue issue = item;
        String title = null;
        boolean selected = false;
        if ((dirtyFlags & 0x3L) != 0 && issue != null) {
            title = issue.getTitle();
            selected = issue.getSelected();
        }
        // After construction the flags are 0x2, and after a setItem they are 0x3. Both pass the
        // 0x3 mask, so text and checked state are written on either pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.radioButton, title);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, selected);
        }
    }
}
