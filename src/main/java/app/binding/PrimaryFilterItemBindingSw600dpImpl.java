/*
 * Keeps a primary filter chip in step with a PrimaryFilterModel and a click handler. The setters
 * store a value, set a dirty bit and ask for a rebind; executeBindings reads and clears the bits
 * and restyles the title only when the model changed or a full refresh is pending. No observable
 * fields are registered, so a change inside the model shows only after setPrimaryFilter is called
 * again. Bits: 0x1 handler, 0x2 model, 0x4 full refresh.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PrimaryFilterItemBindingSw600dpImpl extends PrimaryFilterItemBinding {

    @SuppressWarnings("unused")
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PrimaryFilterItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two views: index 0 is the root layout kept here, and index 1 is the
        // title view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PrimaryFilterItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both masks, 0x5 and 0x6, so a full refresh applies both the
                // handler and the model.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPrimaryFilter(@Nullable com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel PrimaryFilter) {
        this.mPrimaryFilter = PrimaryFilter;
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter called during this pass queue another pass
            // rather than be overwritten.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.mClickHandler;
        java.lang.String primaryFilterFilter = null;
        com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel primaryFilter = this.mPrimaryFilter;
        boolean primaryFilterIsSelected = false;
        int titleViewAndroidColorBlackTitleViewAdd = 0;
        android.graphics.drawable.Drawable drawableBgPrimaryFilterRootLayoutBgTransparent = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves the filter text null and the selection false, so the chip
                // shows no text with unselected styling.
                if (primaryFilter != null) {
                    // read PrimaryFilter.filter
                    primaryFilterFilter = primaryFilter.getFilter();
                    // read PrimaryFilter.selected
                    primaryFilterIsSelected = primaryFilter.isSelected();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(primaryFilterIsSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                    // read PrimaryFilter.selected ? @color/black : @color/adda_black
                    titleViewAndroidColorBlackTitleViewAdd = ((primaryFilterIsSelected) ? (androidx.databinding.ViewDataBinding.getColorFromResource(titleView, com.torvador.app.R.color.black)) : (androidx.databinding.ViewDataBinding.getColorFromResource(titleView, com.torvador.app.R.color.adda_black)));
                drawableBgPrimaryFilterRootLayoutBgTransparent = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleView.getContext(), primaryFilterIsSelected ? com.torvador.app.R.drawable.bg_primary_filter : com.torvador.app.R.drawable.transparent);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on a handler change (0x1) or a full refresh (0x4); a model change alone leaves
            // the listener in place.
            this.rootLayout.setOnClickListener(clickHandler);
        }
        // Example: selected true gives color black, drawable bg_primary_filter and
        // setTextBold(true). False gives adda_black, the transparent drawable and
        // setTextBold(false). The drawable is set on titleView, not on rootLayout, and all four
        // title updates share this one condition.
        if ((dirtyFlags & 0x6L) != 0) {

            app.ui.bindingadapters.ViewExtensionsKt.setTextBold(this.titleView, primaryFilterIsSelected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, drawableBgPrimaryFilterRootLayoutBgTransparent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, primaryFilterFilter);
            this.titleView.setTextColor(titleViewAndroidColorBlackTitleViewAdd);
        }
    }
    // Bit set of pending rebinds; -1 marks everything as dirty.
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
