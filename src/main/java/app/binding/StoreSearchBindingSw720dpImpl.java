/*
 * Binds a search screen layout that nests four included child bindings and a no-internet view, and
 * shows or hides three included roots and the app bar from four Boolean variables. Each setter
 * stores its value in a field, sets one dirty bit and requests a rebind. executeBindings takes the
 * bits under the lock, unboxes only the values whose own bit or the full-invalidation bit 0x100 is
 * set, applies their visibility, and then runs the children's pending bindings. The four children
 * are also observed, and a change in one of them sets a low bit so that hasPendingBindings reports
 * true. Which view a setter affects depends on the field and bit it writes, noted at each setter.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

import app.ui.bindingadapters.ViewExtensionsKt;

public class StoreSearchBindingSw720dpImpl extends StoreSearchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Twenty slots in all. Slot 1 (the ViewFlipper) holds one include at slot 8, and slot 2
        // (filterContainer) holds three includes of the same layout at slots 5, 6 and 7;
        // mapBindings stores each included layout's binding in those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
                new String[]{"no_result_found_store_search"},
                new int[]{8},
                new int[]{R.layout.no_result_found_store_search});
        sIncludes.setIncludes(2,
                new String[]{"layout_common_search",
                        "layout_common_search",
                        "layout_common_search"},
                new int[]{5, 6, 7},
                new int[]{R.layout.layout_common_search,
                        R.layout.layout_common_search,
                        R.layout.layout_common_search});
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 stays a plain view and is bound with NoInternetBinding.bind in the constructor,
        // not through the include table.
        sViewsWithIds.put(R.id.layout_no_internet, 4);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.etSearch, 10);
        sViewsWithIds.put(R.id.cross, 11);
        sViewsWithIds.put(R.id.rootCoordinatorLayout, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.filterScrollNavigatorLeft, 14);
        sViewsWithIds.put(R.id.primaryFilterLayout, 15);
        sViewsWithIds.put(R.id.filterScrollNavigatorRight, 16);
        sViewsWithIds.put(R.id.filterBtn, 17);
        sViewsWithIds.put(R.id.filter_view, 18);
        sViewsWithIds.put(R.id.filter_image, 19);
    }
    public final androidx.appcompat.widget.LinearLayoutCompat filterContainer;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    /**
     * -1 until the constructor's invalidateAll sets 0x100, the bit that every visibility mask in
     * executeBindings includes.
     */
    public long dirtyFlags = -1L;

    public StoreSearchBindingSw720dpImpl(DataBindingComponent bindingComponent, android.view.View constraintLayout) {
        this(bindingComponent, constraintLayout, mapBindings(bindingComponent, constraintLayout, 20, sIncludes, sViewsWithIds));
    }

    public StoreSearchBindingSw720dpImpl(DataBindingComponent bindingComponent, android.view.View constraintLayout, Object[] bindings) {
        // 4 is the number of observed child bindings, matching the four cases in onFieldChange. If
        // slot 4 is null, the no-internet binding is passed as null instead of calling bind.
        super(bindingComponent, constraintLayout, 4
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
                , (android.widget.ImageButton) bindings[17]
                , (android.widget.ImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (RecyclerItemBinding) bindings[7]
                , bindings[4] != null ? NoInternetBinding.bind((android.view.View) bindings[4]) : null
                , (ToggleTextBinding) bindings[8]
                , (RecyclerItemBinding) bindings[5]
                , (RecyclerItemBinding) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
                , (android.widget.ViewFlipper) bindings[1]
        );
        this.constraintLayout.setTag(null);
        // Registers each included child with this binding, so that their rebind requests are
        // routed through this one.
        this.setContainedBinding(this.suggestions);
        this.setContainedBinding(this.resultsItem);
        this.setContainedBinding(this.recentSearches);
        this.setContainedBinding(this.toolbar);
        this.filterContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.filterContainer.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[3];
        this.appBarLayout.setTag(null);
        this.viewFlipper.setTag(null);
        setRootTag(constraintLayout);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Children are invalidated as well, because hasPendingBindings and executeBindings
            // also cover them.
            dirtyFlags = 0x100L;
        }
        recentSearches.invalidateAll();
        toolbar.invalidateAll();
        suggestions.invalidateAll();
        resultsItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; any child with pending work also counts, so the four
        // children are checked in turn.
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
    public void setShowProgress(Boolean ShowProgress) {
        // Writes mShowSearchBar under bit 0x40, the pair that executeBindings uses for the
        // suggestions root's visibility.
        this.mShowSearchBar = ShowProgress;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setShowEmpty(Boolean ShowEmpty) {
        // Writes mShowFilters under bit 0x80, the pair that drives appBarLayout's visibility.
        this.mShowFilters = ShowEmpty;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setShowSearchBar(Boolean ShowSearchBar) {
        // Stored in showProgress under bit 0x10. That pair drives recentSearches's visibility.
        this.mShowProgress = ShowSearchBar;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setShowFilters(Boolean ShowFilters) {
        // Stored in showEmpty under bit 0x20. That pair drives toolbar's visibility.
        this.mShowEmpty = ShowFilters;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each of the four local ids goes to one child handler, which sets its own low bit (0x1,
        // 0x2, 0x4 or 0x8); any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onCommonSearchChanged((RecyclerItemBinding) object, fieldId);
            case 1:
                return onLayoutSearchChanged((RecyclerItemBinding) object, fieldId);
            case 2:
                return onNoResultChanged((ToggleTextBinding) object, fieldId);
            case 3:
                return onSearchBarChanged((RecyclerItemBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onLayoutSearchChanged(RecyclerItemBinding LayoutSearch, int fieldId) {
        // Only field id 0 counts as a change; returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNoResultChanged(ToggleTextBinding NoResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSearchBarChanged(RecyclerItemBinding SearchBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCommonSearchChanged(RecyclerItemBinding CommonSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so a setter that runs during this pass
        // schedules a new one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean showProgress = this.mShowProgress;
        java.lang.Boolean showEmpty = this.mShowEmpty;
        java.lang.Boolean showSearchBar = this.mShowSearchBar;
        java.lang.Boolean showFilters = this.mShowFilters;
        boolean showProgressGet = false;
        boolean showEmptyGet = false;
        boolean showSearchBarGet = false;
        boolean showFiltersGet = false;

        // Each value is unboxed only when its bit or 0x100 is set, and safeUnbox turns null into
        // false. For example, after setShowSearchBar(null) the flags are 0x10; 0x10 & 0x110 is
        // nonzero, so recentSearches gets setVisible(false) and the other three views are left
        // alone.
        if ((dirtyFlags & 0x110L) != 0) {
            showProgressGet = ViewDataBinding.safeUnbox(showProgress);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            showEmptyGet = ViewDataBinding.safeUnbox(showEmpty);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            showSearchBarGet = ViewDataBinding.safeUnbox(showSearchBar);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            showFiltersGet = ViewDataBinding.safeUnbox(showFilters);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            ViewExtensionsKt.setVisible(this.suggestions.getRoot(), showSearchBarGet);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            ViewExtensionsKt.setVisible(this.recentSearches.getRoot(), showProgressGet);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            ViewExtensionsKt.setVisible(this.toolbar.getRoot(), showEmptyGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ViewExtensionsKt.setVisible(this.appBarLayout, showFiltersGet);
        }
        // Each child's pending bindings run after this binding's own, whether or not any bit was
        // set.
        executeBindingsOn(recentSearches);
        executeBindingsOn(toolbar);
        executeBindingsOn(suggestions);
        executeBindingsOn(resultsItem);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 7 to 10 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        boolean variableSet = true;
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
