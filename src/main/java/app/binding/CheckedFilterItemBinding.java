/*
 * Keeps a checked filter row in step with a SelectableItem and a click listener. Each setter
 * stores its value, raises a dirty bit and asks for a rebind; executeBindings later reads and
 * clears the bits and updates only the views whose inputs changed. The item's isSelected
 * ObservableBoolean is registered as observed slot 0, so toggling it comes back through
 * onFieldChange and onSelectedChanged and schedules another pass. Bits: 0x1 selection changed, 0x2
 * listener, 0x4 model, 0x8 full refresh.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CheckedFilterItemBinding extends ContentItemFilterListBinding {

    @SuppressWarnings("unused")
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckedTextView checkedText;
    @NonNull
    public final android.view.View divider;

    public CheckedFilterItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array in the order rootLayout,
        // checkedText, divider, which the other constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CheckedFilterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, matching the single updateRegistration(0, ...) call in
        // executeBindings.
        super(bindingComponent, root, 1);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkedText = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1];
        this.checkedText.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 is part of every mask that executeBindings
                // tests (0xd, 0xa, 0xc), so this bit alone forces all three updates.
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
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFilterModel(@Nullable app.viewmodel.SelectableItem FilterModel) {
        this.mFilterModel = FilterModel;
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
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true. Any other id returns false and leaves the
     * flags unchanged, so no rebind follows.
     */
    public final boolean onSelectedChanged(androidx.databinding.ObservableBoolean SelectedObj, int fieldId) {
        switch (fieldId) {
            case 0: {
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
            // The flags are copied and cleared inside the lock, so a setter that runs during this
            // pass raises fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filterModelName = null;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        app.viewmodel.SelectableItem filterModel = this.mFilterModel;
        androidx.databinding.ObservableBoolean selected = null;
        int colorIntFilterModelIsSelectedVisibleContentFilterListSelecte = 0;
        boolean rating = false;

        if ((dirtyFlags & 0xdL) != 0) {



                // read filterModel.name
                filterModelName = ((dirtyFlags & 0xcL) != 0 && filterModel != null) ? filterModel.getName() : null;
            // A null model leaves selected null and rating false, so the row is styled as
            // unselected.
            if (filterModel != null) {
                // read filterModel.isSelected
                selected = filterModel.getIsSelected();
            }
            // Runs on every pass that touches the model or the selection, so a new model's
            // observable replaces the one held in slot 0. With a null model, null is passed here.
            updateRegistration(0, selected);


            if (selected != null) {
                // read filterModel.isSelected.get()
                rating = selected.get();
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(rating) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read filterModel.isSelected.get() ? @color/content_filter_list_selected_item_bg : @android:color/transparent
                colorIntFilterModelIsSelectedVisibleContentFilterListSelecte = ((rating) ? (androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, com.torvador.app.R.color.content_filter_list_selected_item_bg)) : (androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, android.R.color.transparent)));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs only when the listener changed (0x2) or a full refresh is pending (0x8); a
            // model or selection change leaves the listener as it is.
            this.rootLayout.setOnClickListener(clickListener);
        }
        // Example: a selected item gives rating true, so the row gets the
        // content_filter_list_selected_item_bg colour as a ColorDrawable background, the text is
        // checked and setVisible(divider, true) is called. An unselected item gets a transparent
        // background, unchecked text and setVisible(false).
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorIntFilterModelIsSelectedVisibleContentFilterListSelecte));
            this.checkedText.setChecked(rating);
            app.ui.bindingadapters.ViewExtensionsKt.setVisible(this.divider, rating);
        }
        // The name is read only under 0x4 or 0x8. For a selection-only change (flags 0x1),
        // filterModelName stays null, but this block is skipped, so the text already shown is
        // kept.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedText, filterModelName);
        }
    }
    // Bit set of pending rebinds; -1 marks everything as dirty.
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setFilterModel((app.viewmodel.SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
