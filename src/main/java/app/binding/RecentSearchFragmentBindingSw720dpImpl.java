/*
 * Data binding that ties one Boolean, searchEnabled, to the visibility of a title text view.
 * setSearchEnabled raises bit 0x1, invalidateAll sets 0x2, and executeBindings takes and clears
 * the mask, then shows the title when the value is true or hides it with GONE when it is false or
 * null. The switcher and title are mapped by position, and the recent-search list is reached
 * through the id map. No observables are tracked, so field-change callbacks never mark anything
 * dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public class RecentSearchFragmentBindingSw720dpImpl extends RecentSearchFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Places the view with id recentSearchList in slot 2 of the bindings array; slots 0 and 1
        // are the switcher and the title.
        sViewsWithIds.put(R.id.recentSearchList, 2);
    }

    public long dirtyFlags = -1L;

    public RecentSearchFragmentBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots, matching the indexes read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RecentSearchFragmentBindingSw720dpImpl(DataBindingComponent bindingComponent, View root,
        final Object[] bindings) {
        // 0 observables are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (AppCompatTextView) bindings[1],
            (ViewSwitcher) bindings[0]);
        this.titleText.setTag(null);
        this.switcher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is in the 0x3 mask, so a full invalidation always reapplies visibility.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setSearchEnabled(@Nullable Boolean searchEnabled) {
        this.mSearchEnabled = searchEnabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean searchEnabled = this.mSearchEnabled;
        int androidViewVisibleSearchEnabledViewGONE = 0;

        long dirtyFlagsAndEquals3 = dirtyFlags & 0x3L;
        if ((dirtyFlagsAndEquals3) != 0) {



                // safeUnbox turns null into false, so an unset value hides the title.
                boolean searchEnabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(searchEnabled);
            if ((dirtyFlagsAndEquals3) != 0) {
                if(searchEnabledUnboxed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the title is hidden while search is disabled
                if (!searchEnabledUnboxed) {
                    // Otherwise the value stays 0, which is View.VISIBLE.
                    androidViewVisibleSearchEnabledViewGONE = View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setVisibility(androidViewVisibleSearchEnabledViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the same id setSearchEnabled reports through notifyPropertyChanged.
        if (6 == variableId) {
            setSearchEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
