/*
 * Binds one filter or sort option to a checked text view: the text is the SelectableItem's name,
 * the check mark and text color follow the item's observable isSelected flag, and clicks go to a
 * supplied listener. The setters and the observable's change callback each set a dirty bit.
 * executeBindings takes and clears the bits under the lock, re-registers the observable of the
 * current model, and updates only the properties whose bits call for it. So flipping isSelected
 * inside the same model refreshes the check and the color without the model being set again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.SelectableItem;

import com.torvador.app.R;

@SuppressWarnings("unchecked")
public class FilterSortBindingImpl extends FilterSortBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckedTextView checkedText;

    public FilterSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array; slot 0 is the checked text view, the only mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public FilterSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, which executeBindings uses for the model's isSelected
        // flag.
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
                // 0x8 is part of every mask that executeBindings tests, so a full invalidate
                // reruns all three updates.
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
    public void setViewModel(@Nullable SelectableItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the slot under which executeBindings registers isSelected.
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onEnabledChanged(androidx.databinding.ObservableBoolean EnabledChanged, int fieldId) {
        switch (fieldId) {
            // 0: the observable changed as a whole
            case 0: {
                // Returning true marks the change as relevant so a rebind follows; any other field
                // id is ignored and returns false.
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorEnabledColorsColor = 0;
        androidx.databinding.ObservableBoolean enabledModel = null;
        boolean enabledModelGet = false;
        java.lang.String viewModelName = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        SelectableItem viewModel = this.viewModel;

        // 0xd covers the isSelected bit, the model bit and the full-invalidate bit, so any of them
        // reloads the observable and recomputes the check and the color.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // The name is re-read only when the model itself changed or everything is
                    // invalid (0xc); a change of the flag alone, bit 0x1, skips it.
                    if ((dirtyFlags & 0xcL) != 0) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    // read viewModel.isSelected
                    enabledModel = viewModel.getIsSelected();
                }
                // Runs even when the model or its flag is null, which drops any registration on an
                // earlier model's observable so that its later changes no longer mark this row
                // dirty.
                updateRegistration(0, enabledModel);


                // A null model or a null flag leaves enabledModelGet false, so the row shows
                // unchecked and in the grey color.
                if (enabledModel != null) {
                    // read viewModel.isSelected.get()
                    enabledModelGet = enabledModel.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(enabledModelGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isSelected.get() ? @color/content_black : @color/store_grey
                colorEnabledColorsColor = enabledModelGet ? getColorFromResource(checkedText, R.color.content_black) : getColorFromResource(checkedText, R.color.store_grey);
        }
        // Example: the flag turns true on the shown model, leaving the flags at 0x1; this branch
        // checks the view and sets the black color, while the 0xa and 0xc branches are skipped.
        if ((dirtyFlags & 0xdL) != 0) {

            this.checkedText.setChecked(enabledModelGet);
            this.checkedText.setTextColor(colorEnabledColorsColor);
        }
        // 0xa is the listener bit or the full-invalidate bit.
        if ((dirtyFlags & 0xaL) != 0) {

            this.checkedText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.checkedText, viewModelName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isSelected.get() ? @color/content_black : @color/store_grey
        flag 5 (0x20L): viewModel.isSelected.get() ? @color/content_black : @color/store_grey
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false and changes nothing; a value of the wrong type fails its
        // cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setViewModel((SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
