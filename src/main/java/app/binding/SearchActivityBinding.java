/*
 * Data binding for the store search screen, where four Boolean variables each show or hide one
 * part of the layout and four included layouts are bound as child bindings. The static tables map
 * the view tree into twenty slots. The constructor hands these slots to StoreSearchBinding and
 * registers the children. Setters and child change callbacks mark bits in mDirtyFlags.
 * executeBindings clears those bits under the lock, applies the visibility changes they select and
 * then runs each child's bindings. hasPendingBindings and invalidateAll reach into the children as
 * well, so the whole tree is treated as one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

import app.ui.bindingadapters.ViewExtensionsKt;

public class SearchActivityBinding extends StoreSearchBinding  {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        // The view in slot 1 holds one include of the no-result layout, bound into slot 8. The
        // view in slot 2 holds three includes of the common search layout, bound into slots 5, 6
        // and 7. The constructor casts those slots to their binding types.
        INCLUDES = new IncludedLayouts(20);
        INCLUDES.setIncludes(1, new String[]{"no_result_found_store_search"}, new int[]{8}, new int[] {R.layout.no_result_found_store_search});
        INCLUDES.setIncludes(2, new String[]{"layout_common_search", "layout_common_search", "layout_common_search"}, new int[]{5, 6, 7}, new int[] {R.layout.layout_common_search, R.layout.layout_common_search, R.layout.layout_common_search});
        SPARSE_VIEW_IDS = new SparseIntArray();
        // The ids listed here are found by id and placed into the given slots. Slot 4 holds a
        // plain view, which the constructor binds with NoInternetBinding.
        SPARSE_VIEW_IDS.put(R.id.layout_no_internet, 4);
        SPARSE_VIEW_IDS.put(R.id.ivBack, 9);
        SPARSE_VIEW_IDS.put(R.id.etSearch, 10);
        SPARSE_VIEW_IDS.put(R.id.cross, 11);
        SPARSE_VIEW_IDS.put(R.id.rootCoordinatorLayout, 12);
        SPARSE_VIEW_IDS.put(R.id.recyclerView, 13);
        SPARSE_VIEW_IDS.put(R.id.filterScrollNavigatorLeft, 14);
        SPARSE_VIEW_IDS.put(R.id.primaryFilterLayout, 15);
        SPARSE_VIEW_IDS.put(R.id.filterScrollNavigatorRight, 16);
        SPARSE_VIEW_IDS.put(R.id.filterBtn, 17);
        SPARSE_VIEW_IDS.put(R.id.filter_view, 18);
        SPARSE_VIEW_IDS.put(R.id.filter_image, 19);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat searchLayout;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public SearchActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, SPARSE_VIEW_IDS));
    }
    public SearchActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four cases in onFieldChange. Slot 4 may be null,
        // and then the no-internet binding passed on is null too. The other slots are cast without
        // checks.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (app.binding.RecyclerItemBinding) bindings[7]
            , (bindings[4] != null) ? app.binding.NoInternetBinding.bind((android.view.View) bindings[4]) : null
            , (app.binding.ToggleTextBinding) bindings[8]
            , (app.binding.RecyclerItemBinding) bindings[5]
            , (app.binding.RecyclerItemBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (android.widget.ViewFlipper) bindings[1]
            );
        this.constraintLayout.setTag(null);
        // Registers each included binding as contained in this one. The same four children are
        // invalidated, checked and executed in the methods below.
        this.setContainedBinding(this.suggestions);
        this.setContainedBinding(this.resultsItem);
        this.setContainedBinding(this.recentSearches);
        this.setContainedBinding(this.toolbar);
        this.searchLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.searchLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[3];
        this.appBarLayout.setTag(null);
        this.viewFlipper.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x100 and invalidates the children, so the
        // first pass applies all four visibilities.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work counts as pending here, even when this binding's own flags
        // are zero.
        if (recentSearches.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (suggestions.hasPendingBindings()) {
            return true;
        }
        if (resultsItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        recentSearches.invalidateAll();
        toolbar.invalidateAll();
        suggestions.invalidateAll();
        resultsItem.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id reaches one child handler, and ids outside 0 to 3 are reported as no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeChildZero((app.binding.RecyclerItemBinding) object, fieldId);
            case 1 :
                return onChangeChildOne((app.binding.RecyclerItemBinding) object, fieldId);
            case 2 :
                return onChangeChildTwo((app.binding.ToggleTextBinding) object, fieldId);
            case 3 :
                return onChangeChildThree((app.binding.RecyclerItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setShowProgress(@Nullable Boolean ShowSearchBar) {

        // Sets bit 0x40, which executeBindings tests with mask 0x140 to apply showSearchBar to
        // suggestions's root.
        this.mShowSearchBar = ShowSearchBar;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShowEmpty(@Nullable Boolean ShowFilters) {

        // Stores the value into mShowFilters and sets bit 0x80, which mask 0x180 uses to apply
        // showFilters to appBarLayout.
        this.mShowFilters = ShowFilters;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setShowSearchBar(@Nullable Boolean ShowProgress) {

        // Sets bit 0x10, which mask 0x110 uses to apply showProgress to recentSearches's root.
        this.mShowProgress = ShowProgress;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShowFilters(@Nullable Boolean ShowEmpty) {

        // Sets bit 0x20, which mask 0x120 uses to apply showEmpty to toolbar's root.
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public final boolean onChangeChildOne(app.binding.RecyclerItemBinding ChildOne, int fieldId) {
        // Only field id 0 sets this child's bit and reports a change, and any other id is ignored.
        // The other three child handlers follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChildTwo(app.binding.ToggleTextBinding ChildTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChildThree(app.binding.RecyclerItemBinding ChildThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChildZero(app.binding.RecyclerItemBinding ChildZero, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen in one locked step, so a setter that runs during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showProgress = this.mShowProgress;
        java.lang.Boolean showEmpty = this.mShowEmpty;
        java.lang.Boolean showSearchBar = this.mShowSearchBar;
        java.lang.Boolean showFilters = this.mShowFilters;
        // Bit 0x100, set by invalidateAll, is in every mask, so an invalidation updates all four
        // views. Bits 0x1 to 0x8 from child changes are in none of the masks, and the children are
        // updated through executeBindingsOn below.
        if ((dirtyFlags & 0x180L) != 0) {
            // safeUnbox turns a null Boolean into false, so a variable that was never set is
            // passed on as false.
            ViewExtensionsKt.setVisible(this.appBarLayout, ViewDataBinding.safeUnbox(showFilters));
        }
        if ((dirtyFlags & 0x140L) != 0) {
            ViewExtensionsKt.setVisible(this.suggestions.getRoot(), ViewDataBinding.safeUnbox(showSearchBar));
        }
        if ((dirtyFlags & 0x120L) != 0) {
            ViewExtensionsKt.setVisible(this.toolbar.getRoot(), ViewDataBinding.safeUnbox(showEmpty));
        }
        // Example: setShowSearchBar(true) stores mShowProgress and leaves the flags at 0x10. Only
        // mask 0x110 matches, so the root of recentSearches gets true and the other three views
        // keep their state.
        if ((dirtyFlags & 0x110L) != 0) {
            ViewExtensionsKt.setVisible(this.recentSearches.getRoot(), ViewDataBinding.safeUnbox(showProgress));
        }
        // The four children are executed on every pass, whatever this binding's flags were.
        ViewDataBinding.executeBindingsOn(this.recentSearches);
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.suggestions);
        ViewDataBinding.executeBindingsOn(this.resultsItem);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recentSearches
        flag 1 (0x2L): suggestions
        flag 2 (0x4L): childTwo
        flag 3 (0x8L): resultsItem
        flag 4 (0x10L): showProgress
        flag 5 (0x20L): showEmpty
        flag 6 (0x40L): showSearchBar
        flag 7 (0x80L): showFilters
        flag 8 (0x100L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged: 7, 8, 9 and 10. Any
        // other id returns false.
        if (7 == variableId) {
            setShowProgress((Boolean) variable);
        } else if (8 == variableId) {
            setShowEmpty((Boolean) variable);
        } else if (9 == variableId) {
            setShowSearchBar((Boolean) variable);
        } else if (10 == variableId) {
            setShowFilters((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
