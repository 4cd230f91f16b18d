/*
 * Keeps a filter row's background, check mark, separator, click listener and label in step with a
 * SelectableItem and a listener. Setters and the observer callback record each change as a bit in
 * dirtyFlags under the instance lock, then request a rebind. executeBindings() later takes and
 * clears the bits in one step and updates only the views whose masks they hit. The selection comes
 * from the model's ObservableBoolean, which is registered again on each pass so that later toggles
 * arrive through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.bindingadapters.ViewExtensionsKt;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.SelectableItem;

import com.torvador.app.R;

/**
 * Data binding for a selectable filter row. dirtyFlags bits: 0x1 means the isSelected observable
 * changed, 0x2 the click listener, 0x4 the model, and 0x8 is what invalidateAll() sets.
 */
public class ContentItemFilterListBindingImpl extends ContentItemFilterListBinding  {

    /**
     * Both are null because the layout includes no other layouts and has no id-only views, so
     * mapBindings collects just the three tagged views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatCheckedTextView checkedText;
    @NonNull
    public final View separator;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 8.
     */
    public long dirtyFlags = -1L;
    public ContentItemFilterListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 tells mapBindings how many bound views to collect; they are indexed 0 to 2 in the
        // order the next constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ContentItemFilterListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field slot, slot 0, which holds the selection observable.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag mapBindings used to locate this view, now that the reference is
        // held.
        this.rootLayout.setTag(null);
        this.checkedText = (AppCompatCheckedTextView) bindings[1];
        this.checkedText.setTag(null);
        this.separator = (View) bindings[2];
        this.separator.setTag(null);
        setRootTag(root);
        // Called last, after every view field is set, because the pass it schedules touches each
        // of them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // True while any change awaits executeBindings(), including right after
                // construction.
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed. 8 falls inside every mask executeBindings() tests (0xd, 0xa,
            // 0xc), so the next pass rebinds background, check state, separator, listener and text.
            dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 2 is the same id that setVariable maps to the click listener.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFilterModel(SelectableItem filterModel) {
        this.mFilterModel = filterModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // 24 is the same id that setVariable maps to the filter model.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the isSelected observable registered in executeBindings(), is
        // handled. Any other slot returns false.
        switch (localFieldId) {
        case 0 :
            return onCheckedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to field id 0, which ObservableBoolean reports when its value is set; the 0x1
     * bit then limits the next pass to the views driven by the selection.
     */
    public final boolean onCheckedChanged(ObservableBoolean item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives mid-pass sets fresh
        // bits for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemIsSelected = false;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        SelectableItem filterModel = this.mFilterModel;
        int rootLayoutBackgroundColor = 0;
        java.lang.String filterModelName = null;
        ObservableBoolean filterModelIsSelected = null;

        // Example: after setFilterModel alone the flags are 0x4, which passes 0xd and 0xc but not
        // 0xa, so the name and selection are read again while the click listener stays as it was.
        if ((dirtyFlags & 0xdL) != 0) {

                // The name is read only when the model changed or everything was invalidated. A
                // selection-only change (0x1) leaves filterModelName null, and the 0xc block below
                // then skips setText, so the label keeps its text.
                if ((dirtyFlags & 0xcL) != 0 && filterModel != null) {
                    // read selectableItem.name
                    filterModelName = filterModel.getName();
                }
                if (filterModel != null) {
                    // read selectableItem.isSelected
                    filterModelIsSelected = filterModel.getIsSelected();
                }
                // Runs even when the model is null, so slot 0 drops the observable of any previous
                // model, and toggles on that model no longer mark this row dirty.
                updateRegistration(0, filterModelIsSelected);

                    // read selectableItem.isSelected.get()
                    itemIsSelected = (filterModelIsSelected != null) ? filterModelIsSelected.get() : false;
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemIsSelected) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read selectableItem.isSelected.get() ? @color/content_filter_list_selected_item_bg : @android:color/transparent
                rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, itemIsSelected ? R.color.content_filter_list_selected_item_bg : android.R.color.transparent);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The colour int is wrapped as a drawable before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutBackgroundColor));
            this.checkedText.setChecked(itemIsSelected);
            ViewExtensionsKt.setVisible(this.separator, itemIsSelected);
        }
        // 0xa is the listener bit plus the invalidate-all bit.
        if ((dirtyFlags & 0xaL) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.checkedText, filterModelName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 2 and 24 returns false and leaves every variable unset.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setFilterModel((SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
