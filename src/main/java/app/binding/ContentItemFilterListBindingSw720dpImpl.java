/*
 * Binds one filter-list row (a container, a checked text and a divider) to a SelectableItem and a
 * click listener using data binding's dirty-flag scheme. The setters and the observed isSelected
 * flag set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose inputs changed. Bit 1 marks an isSelected
 * change, 2 the click listener, 4 the filter model and 8 a full invalidation, so the masks 13, 12
 * and 10 pick what to redo.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.bindingadapters.ViewExtensionsKt;
import app.viewmodel.SelectableItem;

import com.torvador.app.R;

public class ContentItemFilterListBindingSw720dpImpl extends ContentItemFilterListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout container;
    public final AppCompatCheckedTextView checkedText;
    public final View divider;
    /**
     * Starts at -1 so every bit reads as dirty; the constructor's invalidateAll then replaces it
     * with 8.
     */
    public long mDirtyFlags = -1L;

    public ContentItemFilterListBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the row's three views into the array that the next constructor
        // reads by index 0, 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    public ContentItemFilterListBindingSw720dpImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of local observable fields. Only slot 0, the filter model's
        // isSelected, is registered.
        super(bindingComponent, root, 1);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.checkedText = (AppCompatCheckedTextView) bindings[1];
        this.checkedText.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        // Stores this binding on the root view's tag; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone is inside masks 13, 12 and 10, so it redoes
            // every view update in executeBindings.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 2 is only in mask 10, so a new listener is reattached without touching the text
            // or the selection state.
            this.mDirtyFlags |= 2;
        }
        // binding variable id of the click listener
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setFilterModel(@Nullable SelectableItem filterModel) {
        this.mFilterModel = filterModel;
        synchronized (this) {
            // Bit 4 is in masks 13 and 12, so a new model re-reads both its name and its
            // isSelected flag but leaves the click listener alone.
            this.mDirtyFlags |= 4;
        }
        // binding variable id of the filter model
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectedState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeSelectedState(ObservableBoolean filterModelIsSelected, int fieldId) {
        // 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is only in mask 13, so a selection toggle refreshes the background, the
                // checked state and the divider but not the text.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so a flag set while the views are
            // being updated stays set for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String filterModelName = null;
        ObservableBoolean filterModelIsSelected = null;
        boolean filterModelIsSelectedGet = false;
        View.OnClickListener clickListener = this.mClickListener;
        SelectableItem filterModel = this.mFilterModel;
        int containerColorOsApplicationContentPremiumActivitiesPremiumContentHowToGetPremiumContentItemFilterListShapeSelectedItem = 0;

        if ((dirtyFlags & 13) != 0) {
            if ((dirtyFlags & 12) != 0) {

                    if (filterModel != null) {
                        filterModelName = filterModel.getName();
                    }
            }
            if ((dirtyFlags & 13) != 0) {

                    if (filterModel != null) {
                        // read filterModel.isSelected
                        filterModelIsSelected = filterModel.getIsSelected();
                    }
                    // Points observation slot 0 at the current model's isSelected and drops the
                    // previous observable. With a null model the slot is registered with null and
                    // nothing is observed.
                    updateRegistration(0, filterModelIsSelected);
                    if (filterModelIsSelected != null) {
                        filterModelIsSelectedGet = filterModelIsSelected.get();
                    }
                if ((dirtyFlags & 13) != 0) {
                    if (filterModelIsSelectedGet) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }


                    // A selected row gets the content_filter_list_selected_item_bg color. An
                    // unselected row, or one with a null model, gets transparent, because
                    // filterModelIsSelectedGet stays false.
                    containerColorOsApplicationContentPremiumActivitiesPremiumContentHowToGetPremiumContentItemFilterListShapeSelectedItem = ViewDataBinding.getColorFromResource(this.container, filterModelIsSelectedGet ? R.color.content_filter_list_selected_item_bg : android.R.color.transparent);
            }
        }
        // Example: after only setFilterModel, dirtyFlags is 4. Both 4 & 13 and 4 & 12 are
        // non-zero, so the background, check, divider and text update, while 4 & 10 is zero, so
        // the listener is not reset.
        if ((13 & dirtyFlags) != 0) {

                ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(containerColorOsApplicationContentPremiumActivitiesPremiumContentHowToGetPremiumContentItemFilterListShapeSelectedItem));

                this.checkedText.setChecked(filterModelIsSelectedGet);

                ViewExtensionsKt.setVisible(this.divider, filterModelIsSelectedGet);
        }
        if ((10 & dirtyFlags) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((12 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.checkedText, filterModelName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 2 and 24 match the ids each setter reports through notifyPropertyChanged.
        // Any other id returns false so the caller knows it was not taken.
        boolean variableSet = true;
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
