/*
 * Binds the recent-search screen, whose only bound value is a nullable Boolean that shows or hides
 * the title text. setSearchEnabled stores the value and sets bit 0x1. When that bit or the
 * full-invalidate bit is set, executeBindings takes and clears the bits under the lock, unboxes
 * the value and sets the title's visibility. The list view is captured by id for the superclass
 * but never updated here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvador.app.R;

public class RecentSearchListBinding extends RecentSearchFragmentBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The list has an id rather than a binding tag, so this table tells mapBindings to put it
        // in slot 2 of the three-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recentSearchList, 2);
    }

    public RecentSearchListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RecentSearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor expects: the list from slot 2,
        // the title from slot 1 and the switcher from slot 0.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ViewSwitcher) bindings[0]
        );
        // Tags are cleared only on the two tagged views; the list was found by id.
        this.titleText.setTag(null);
        this.switcher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of the 0x3 mask, so a full invalidate still recomputes the
                // visibility.
                mDirtyFlags = 0x2L;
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
    public void setSearchEnabled(@Nullable java.lang.Boolean SearchEnabled) {
        this.mSearchEnabled = SearchEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleTextViewVISIBLEGONE = 0;
        java.lang.Boolean searchEnabled = mSearchEnabled;
        boolean searchEnabledBoolean = false;

        // 0x3 is the searchEnabled bit or the full-invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {


                // read safeUnbox(searchEnabled)
                searchEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(searchEnabled);
            if((dirtyFlags & 0x3L) != 0) {
                if(searchEnabledBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read safeUnbox(searchEnabled) ? View.VISIBLE : View.GONE
                titleTextViewVISIBLEGONE = ((searchEnabledBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns null into false, so a null or false value hides the title with GONE,
            // removing its space from the layout; only true makes it VISIBLE.
            this.titleText.setVisibility(titleTextViewVISIBLEGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchEnabled
        flag 1 (0x2L): null
        flag 2 (0x4L): safeUnbox(searchEnabled) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): safeUnbox(searchEnabled) ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is known to this layout; any other id returns false and leaves the state
        // untouched.
        if (6 == variableId) {
            setSearchEnabled((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
