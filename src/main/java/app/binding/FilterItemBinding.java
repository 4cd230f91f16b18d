/*
 * Keeps one filter row's title and container in step with a PrimaryFilterModel and a click
 * listener. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views tied
 * to them. invalidateAll marks the whole row, and the constructor calls it so the first pass fills
 * every view. setVariable routes the numeric variable ids 2 and 24 to the two setters.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.bindingadapters.ViewExtensionsKt;

import com.torvador.app.R;
import com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel;

public class FilterItemBinding extends PrimaryFilterItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout container;

    public FilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields a two-slot array: index 0 becomes the container, and index 1 is the
        // title view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this row watches, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        // Links the root view to this binding, so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone is enough, because both masks tested in
                // executeBindings, 0x5 and 0x6, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        // The field is written before its flag is set, so a rebind started by the flag reads the
        // new listener.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPrimaryFilter(@Nullable PrimaryFilterModel PrimaryFilter) {
        this.mPrimaryFilter = PrimaryFilter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 24 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter called during this pass
        // sets fresh bits, which are handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = false;
        View.OnClickListener clickHandler = mClickHandler;
        PrimaryFilterModel primaryFilter = mPrimaryFilter;
        int titleViewAndroidColorBlack = 0;
        String javaLangStringPrimaryFilterFilter = null;
        Drawable titleViewAndroidDrawableBgPrimaryFilterTitleViewAndroidDrawableTransparent = null;

        // Runs when the model changed (0x2) or all views were invalidated (0x4); a click-handler
        // change alone (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model, text stays null and isSelected stays false, so the title
                // shows no text, the adda_black color and the transparent background; a selected
                // model gives black and bg_primary_filter.
                if (primaryFilter != null) {
                    // read primaryFilter.filter
                    javaLangStringPrimaryFilterFilter = primaryFilter.getFilter();
                    // read primaryFilter.isSelected
                    isSelected = primaryFilter.isSelected();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read isSelected ? @color/black : @color/adda_black
                titleViewAndroidColorBlack = ViewDataBinding.getColorFromResource(titleView, isSelected ? R.color.black : R.color.adda_black);
                // read isSelected ? @drawable/bg_primary_filter : @drawable/transparent
                titleViewAndroidDrawableBgPrimaryFilterTitleViewAndroidDrawableTransparent = AppCompatResources.getDrawable(titleView.getContext(), isSelected ? R.drawable.bg_primary_filter : R.drawable.transparent);
        }
        // Example: after setClickHandler alone the flags are 0x1, so 0x1 & 0x5 is nonzero and the
        // listener is set, while 0x1 & 0x6 is zero and the title is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.container.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Boldness follows the same selection flag that picks the color and background, so the
            // four title updates always agree.
            ViewExtensionsKt.setTextBold(this.titleView, isSelected);
            ViewBindingAdapter.setBackground(this.titleView, titleViewAndroidDrawableBgPrimaryFilterTitleViewAndroidDrawableTransparent);
            TextViewBindingAdapter.setText(this.titleView, javaLangStringPrimaryFilterFilter);
            this.titleView.setTextColor(titleViewAndroidColorBlack);
        }
    }
    // dirty flags: 0x1 clickHandler, 0x2 primaryFilter, 0x4 invalidateAll
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell the variable does not belong to
        // this layout; a value of the wrong type for 2 or 24 throws ClassCastException at the
        // cast.
        if (2 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setPrimaryFilter((PrimaryFilterModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
