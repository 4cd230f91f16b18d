/*
 * Binds one exam entry to a check box. The check box shows the exam's name and selected state and
 * forwards clicks to a supplied listener. Each setter records which variable changed as a bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under a
 * lock and updates only the view properties that depend on them. Bit 0x1 marks the click handler,
 * 0x2 the exam and 0x4 a full refresh.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCheckBoxBinding extends ManageExamListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCheckBoxBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a two-slot array: slot 0 holds the root ConstraintLayout and slot 1
        // the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    public ItemCheckBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. Since there are none, onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the listener, the text and the
        // checked state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. Because 0x4 falls inside both
                // masks 0x5 and 0x6, every property is rebound.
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
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x1 falls only inside mask 0x5, so the next pass resets the listener but leaves the
            // text and checked state untouched.
            mDirtyFlags |= 0x1L;
        }
        // binding variable id of the click handler
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setExamHandler(@Nullable app.domain.ExamModel ExamHandler) {
        this.mExamHandler = ExamHandler;
        synchronized(this) {
            // 0x2 falls only inside mask 0x6, so the next pass rereads the name and selection and
            // skips the listener.
            mDirtyFlags |= 0x2L;
        }
        // binding variable id of the exam handler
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
            // Copies and clears the bits in one locked step. A setter that runs during this pass
            // therefore marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickHandler = mClickHandler;
        java.lang.String examHandlerName = null;
        app.domain.ExamModel examHandler = mExamHandler;
        boolean examHandlerIsSelected = false;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null exam leaves the name null and the selection false, so the check box is
                // unchecked and receives null text.
                if (examHandler != null) {
                    // read examHandler.name
                    examHandlerName = examHandler.getExamName();
                    // read examHandler.isSelected
                    examHandlerIsSelected = examHandler.isSelected();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.checkBox.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, examHandlerIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, examHandlerName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // IDs 2 and 24 must match the ones the setters notify. Any other ID returns false and
        // changes nothing.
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
