/*
 * Binds one checkbox row to a click listener and an exam model through a dirty-flag scheme. Each
 * setter stores its value, sets a bit in mDirtyFlags, notifies the property id and requests a
 * rebind. executeBindings then copies and clears the flags under the lock and writes only the
 * views those bits cover. Bit 0x1 tracks the click handler, bit 0x2 the exam model, and 0x4 forces
 * a full pass after invalidateAll.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckboxBinding extends ManageExamListItemBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CheckboxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 2 views, the root at slot 0 and the checkbox at slot 1, with no
        // includes and no id table, and passes the array to the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CheckboxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        );
        this.checkBox.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first executeBindings writes the listener, checked state and text
        // even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone matches both the 0x5 and 0x6 masks, so every
                // view is written.
                mDirtyFlags = 0x4L;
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
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setExamHandler(app.domain.ExamModel ExamHandler) {
        this.mExamHandler = ExamHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setter called during this pass sets
            // fresh bits for the next rebind instead of having them wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.mClickHandler;
        java.lang.String itemName = null;
        boolean itemIsSelected = false;
        app.domain.ExamModel examHandler = this.mExamHandler;

        // Mask 0x6 covers the exam bit 0x2 and the full-refresh bit 0x4; after only
        // setClickHandler the flags are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model, itemName stays null and itemIsSelected stays false, and those
                // defaults are what get written below.
                if (examHandler != null) {
                    // read examHandler.name
                    itemName = examHandler.getExamName();
                    // read examHandler.isSelected
                    itemIsSelected = examHandler.isSelected();
                }
        }
        // Mask 0x5 is the click bit plus full refresh, so the listener is reapplied only when it
        // changed or on invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {

            this.checkBox.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemIsSelected);
            TextViewBindingAdapter.setText(this.checkBox, itemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 2 or 24, telling the caller the variable was not
        // taken.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setExamHandler((app.domain.ExamModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
