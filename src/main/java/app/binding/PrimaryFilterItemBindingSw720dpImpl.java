/*
 * Renders one primary filter entry: a ConstraintLayout root that takes clicks and a title text
 * view. Two variables feed it, a click listener and a PrimaryFilterModel; each setter records a
 * dirty bit and requests a rebind. executeBindings sets the listener on the root when the listener
 * bit is set. When the filter bit is set it writes the filter's text and passes the selected state
 * to setTextBold, and the text colour and background are chosen by that state. Nothing is
 * observed, so a change inside the model shows only after setPrimaryFilter or invalidateAll runs
 * again.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

import app.ui.bindingadapters.ViewExtensionsKt;

public class PrimaryFilterItemBindingSw720dpImpl extends PrimaryFilterItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No ID table is needed; both slots are placed by mapBindings without one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root_;

    public PrimaryFilterItemBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: slot 0 is the root and slot 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PrimaryFilterItemBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 given to super means no observable fields are tracked, which is why onFieldChange
        // never has work.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.root_ = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root_.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit, and both masks 0x5 and 0x6 in executeBindings include
            // it, so the first pass applies the listener and the filter even while each is still
            // null.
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
            // Bit 0x1 marks only the click listener; the 2 passed to notifyPropertyChanged is the
            // same ID setVariable accepts for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPrimaryFilter(@Nullable com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel PrimaryFilter) {
        this.mPrimaryFilter = PrimaryFilter;
        synchronized(this) {
            // Bit 0x2 marks only the filter; 24 is its variable ID in setVariable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.mClickHandler;
        java.lang.String filterTitle = null;
        boolean IsSelected = false;
        com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel primaryFilter = this.mPrimaryFilter;
        int titleViewTextColor = 0;
        android.graphics.drawable.Drawable titleViewBackground = null;

        // Mask 0x6 is the filter bit plus the full-rebind bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null filter leaves the title null and IsSelected false, so the item is drawn
                // unselected with no text.
                if (primaryFilter != null) {
                    // read primaryFilter.getFilter()
                    filterTitle = primaryFilter.getFilter();
                    // read primaryFilter.isSelected()
                    IsSelected = primaryFilter.isSelected();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(IsSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read IsSelected ? @color/black : @color/adda_black
                titleViewTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(titleView, IsSelected ? R.color.black : R.color.adda_black);
                // read IsSelected ? @drawable/bg_primary_filter : @drawable/transparent
                titleViewBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleView.getContext(), IsSelected ? R.drawable.bg_primary_filter : R.drawable.transparent);
        }
        // Mask 0x5 is the listener bit plus the full-rebind bit; a null listener is set as given
        // and replaces any earlier one.
        if ((dirtyFlags & 0x5L) != 0) {

            this.root_.setOnClickListener(clickHandler);
        }
        // Example: a selected filter gets R.color.black text on bg_primary_filter and true passed
        // to setTextBold; an unselected one gets R.color.adda_black on the transparent drawable
        // and false.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewExtensionsKt.setTextBold(this.titleView, IsSelected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, titleViewBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, filterTitle);
            this.titleView.setTextColor(titleViewTextColor);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field is registered.
        return false;
    }
    // dirty flag: bit 0 is the click handler, bit 1 the primary filter, bit 2 rebinds everything
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only IDs 2 and 24 are handled, each cast to its setter's type; any other ID returns
        // false so the caller knows it was not taken.
        if (2 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setPrimaryFilter((com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
