/*
 * Binds one list row whose checkbox shows an ExamModel's name and selection and sends clicks to a
 * supplied listener. Each setter stores its value in the inherited field, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the object's lock and
 * pushes to the checkbox only the values whose bits are set. Nothing inside the model is observed,
 * so a change within the same model shows only after setExamHandler or invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.domain.ExamModel;

public class CheckableItemBinding extends ManageExamListItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the tagged views of root; slot 0 is the
        // container and slot 1 the checkbox, as the other constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
        );
        this.checkBox.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty (bit 0x4), so the first executeBindings pushes both the listener
        // and the model into the checkbox even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending single bits, but 0x4 is in
                // both masks that executeBindings tests, so every branch still runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; executeBindings resets the field to 0 when
            // it runs.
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
            mDirtyFlags |= 0x1L;
        }
        // The ids given to notifyPropertyChanged here and below are the same ids that setVariable
        // dispatches on.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setExamHandler(@Nullable ExamModel ExamHandler) {
        this.mExamHandler = ExamHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // method sets fresh bits that stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = mClickHandler;
        boolean examHandlerIsSelected = false;
        ExamModel examHandler = mExamHandler;
        java.lang.String examHandlerName = null;

        // 0x6 is the model bit or the full-invalidate bit. With a null model the name stays null
        // and the selection false, so the checkbox is emptied and unchecked.
        if ((dirtyFlags & 0x6L) != 0) {


                if (examHandler != null) {
                    // read examHandler.name
                    examHandlerName = examHandler.getExamName();
                    // read examHandler.isSelected
                    examHandlerIsSelected = examHandler.isSelected();
                }
        }
        // 0x5 is the listener bit or the full-invalidate bit; for example, setClickHandler alone
        // leaves the flags at 0x1, so only this branch runs and the text is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            this.checkBox.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, examHandlerIsSelected);
            TextViewBindingAdapter.setText(this.checkBox, examHandlerName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): examHandler
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller can tell this layout has no such variable; a
        // value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setExamHandler((ExamModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
