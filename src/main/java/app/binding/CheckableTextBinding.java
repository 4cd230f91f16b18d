/*
 * Binds one checked text view to a click listener and to a selectable item's name and observable
 * selected flag, redoing only the view updates whose inputs changed. The setters and the
 * observable callback OR bits into dirtyFlags and request a rebind. executeBindings then takes and
 * clears that mask under the lock, reads the current inputs, and applies the checked state, text
 * color, click listener and text. Bit 0x1 is the observed selected flag, 0x2 the listener, 0x4 the
 * view model, and 0x8 a full invalidation that every update mask includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class CheckableTextBinding extends FilterSortBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final AppCompatCheckedTextView checkedTextView;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x8.
     */
    public long dirtyFlags = -1L;

    public CheckableTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array, with no includes and no id map; slot 0 is cast to
        // the checked text view by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public CheckableTextBinding(DataBindingComponent bindingComponent, View root,
        final Object[] bindings) {
        // The 1 is the count of observables this binding tracks; local field 0 is the selected
        // flag registered in executeBindings.
        super(bindingComponent, root, 1);
        this.checkedTextView = (AppCompatCheckedTextView) bindings[0] ;
        this.checkedTextView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the view shows the inputs even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 raised only by the observable callback.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 alone is enough because the 0xd, 0xa and 0xc
                // masks in executeBindings all contain it.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 2 and 24 are the same ids setVariable routes to these two setters.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.viewmodel.SelectableItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only when the whole observable changed. It then raises 0x1, so the checked
     * state and color are recomputed while the text and listener are left alone.
     */
    public final boolean onChangeChecked(ObservableBoolean checked, int fieldId) {
        // field id 0 means every property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit and causes another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        app.viewmodel.SelectableItem viewModel = this.viewModel;
        boolean androidWidgetCheckableGet = false;
        int androidWidgetCheckableAndroidColorGreyAndroidColorContentBlack = 0;
        java.lang.String viewModelGetName = null;
        androidx.databinding.ObservableBoolean viewModelGetIsSelected = null;

        // 0xd is 0x1, 0x4 and 0x8 together: the selected flag, the view model, or a full
        // invalidation.
        long dirtyFlagsAndEquals13 = dirtyFlags & 0xdL;
        if (dirtyFlagsAndEquals13 != 0) {



                // read viewModel != null ? viewModel.isSelected : null
                viewModelGetIsSelected = viewModel != null ? viewModel.getIsSelected() : null;

                // Points local field 0 at the current observable, or at none when it is null, so
                // later toggles of this flag reach onChangeChecked.
                updateRegistration(0, viewModelGetIsSelected);


                // With a null view model or null observable, checked stays false, which selects
                // the grey color below.
                if (viewModelGetIsSelected != null) {
                    // read viewModel.isSelected.get()
                    androidWidgetCheckableGet = viewModelGetIsSelected.get();
                }
            if (dirtyFlagsAndEquals13 != 0) {
                if(androidWidgetCheckableGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // checked items use the dark text color, others the grey one
                androidWidgetCheckableAndroidColorGreyAndroidColorContentBlack = androidx.databinding.ViewDataBinding.getColorFromResource(checkedTextView, androidWidgetCheckableGet ? R.color.content_black : R.color.store_grey);
        }
        // 0xc is the view model or a full invalidation. The name does not depend on the selected
        // flag, so a flag toggle (0x1 only) skips the text update.
        long dirtyFlagsAndEquals12 = dirtyFlags & 0xcL;
        if (dirtyFlagsAndEquals12 != 0) {



                // read viewModel != null ? viewModel.name : null
                viewModelGetName = viewModel != null ? viewModel.getName() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.checkedTextView.setChecked(androidWidgetCheckableGet);
            this.checkedTextView.setTextColor(androidWidgetCheckableAndroidColorGreyAndroidColorContentBlack);
        }
        // 0xa is the listener or a full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

            this.checkedTextView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedTextView, viewModelGetName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // For example, setVariable(24, item) calls setViewModel and returns true. An unknown id
        // returns false and changes nothing.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setViewModel((app.viewmodel.SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
