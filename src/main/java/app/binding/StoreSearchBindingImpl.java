/*
 * Data-binding implementation for the store search screen. It maps a 20-slot view array from the
 * inflated layout, wires up four contained child bindings, and sets the visibility of three child
 * roots and the app bar from four nullable Boolean variables. Setters and onFieldChange record
 * what changed as bits in dirtyFlags, under the object's lock, and ask for a rebind.
 * executeBindings later takes and clears those bits, applies only the visibility updates whose
 * bits are set, and then runs each child binding's pending work. invalidateAll sets a bit that
 * every visibility update tests, so a full pass refreshes all four.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindingadapters.ViewExtensionsKt;
import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

public class StoreSearchBindingImpl extends StoreSearchBinding {

    /**
     * Index 1 of the view array hosts one no_result_found_store_search include, stored at slot 8,
     * and index 2 hosts three layout_common_search includes, stored at slots 5, 6 and 7; 20 is the
     * total slot count later passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(20);
    public static final SparseIntArray VIEWS;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100 before
     * any bind runs.
     */
    public long dirtyFlags = -1L;

    public final LinearLayoutCompat searchBar;
    public final AppBarLayout appBarLayout;

    static {
        INCLUDES.setIncludes(1, new String[]{"no_result_found_store_search"}, new int[]{8},
                new int[]{R.layout.no_result_found_store_search});
        INCLUDES.setIncludes(2, new String[]{"layout_common_search", "layout_common_search", "layout_common_search"},
                new int[]{5, 6, 7},
                new int[]{R.layout.layout_common_search, R.layout.layout_common_search, R.layout.layout_common_search});
        // Maps view ids that carry no binding tag to their slots in the same array, e.g. etSearch
        // lands in slot 10 and the no-internet layout in slot 4.
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.layout_no_internet, 4);
        VIEWS.put(R.id.ivBack, 9);
        VIEWS.put(R.id.etSearch, 10);
        VIEWS.put(R.id.cross, 11);
        VIEWS.put(R.id.rootCoordinatorLayout, 12);
        VIEWS.put(R.id.recyclerView, 13);
        VIEWS.put(R.id.filterScrollNavigatorLeft, 14);
        VIEWS.put(R.id.primaryFilterLayout, 15);
        VIEWS.put(R.id.filterScrollNavigatorRight, 16);
        VIEWS.put(R.id.filterBtn, 17);
        VIEWS.put(R.id.filter_view, 18);
        VIEWS.put(R.id.filter_image, 19);
    }

    /**
     * mapBindings walks the inflated tree and fills the 20-element Object array that the
     * three-argument constructor then reads by index.
     */
    public StoreSearchBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, INCLUDES, VIEWS));
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits under the lock, then asks each of the four contained bindings
        // outside it; any one of them pending is enough to return true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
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
        synchronized (this) {
            // 0x100 appears in all four masks tested in executeBindings (0x110, 0x120, 0x140,
            // 0x180), so the next pass reapplies every visibility; the contained bindings are
            // invalidated as well so their views refresh too.
            dirtyFlags = 0x100L;
        }
        recentSearches.invalidateAll();
        toolbar.invalidateAll();
        suggestions.invalidateAll();
        resultsItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which observed child binding changed; each handler acts only on
        // fieldId 0, records its own bit (0x1, 0x2, 0x4 or 0x8) and returns true, while other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onCommonSearchHeaderChange((RecyclerItemBinding) object, fieldId);
            case 1 :
                return onCommonSearchBodyChange((RecyclerItemBinding) object, fieldId);
            case 2 :
                return onNoResultChange((ToggleTextBinding) object, fieldId);
            case 3 :
                return onCommonSearchFooterChange((RecyclerItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onCommonSearchBodyChange(RecyclerItemBinding CommonSearchBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNoResultChange(ToggleTextBinding NoResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCommonSearchFooterChange(RecyclerItemBinding CommonSearchFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCommonSearchHeaderChange(RecyclerItemBinding CommonSearchHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each of these setters stores its argument, ORs a distinct bit into dirtyFlags under the
     * lock, notifies the same property id that setVariable dispatches on, and schedules a rebind;
     * null is accepted and later reads as false.
     */
    @Override
    public void setShowProgress(@Nullable Boolean ShowProgress) {
        this.mShowSearchBar = ShowProgress;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShowEmpty(@Nullable Boolean ShowEmpty) {
        this.mShowFilters = ShowEmpty;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setShowSearchBar(@Nullable Boolean ShowSearchBar) {
        this.mShowProgress = ShowSearchBar;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShowFilters(@Nullable Boolean ShowFilters) {
        this.mShowEmpty = ShowFilters;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.Boolean showProgressJava = mShowProgress;
        java.lang.Boolean showEmptyJava = mShowEmpty;
        java.lang.Boolean showSearchBarJava = mShowSearchBar;
        java.lang.Boolean showFiltersJava = mShowFilters;
        // All four results default to false, so a null variable passes false to setVisible; a
        // non-null value is unboxed only when its own bit or 0x100 is set.
        boolean showProgressViewBooleanTrueViewBooleanFalse = false;
        boolean showSearchBarViewBooleanTrueViewBooleanFalse1 = false;
        boolean showSearchBarViewBooleanTrueViewBooleanFalse = false;
        boolean showEmptyViewBooleanTrueViewBooleanFalse = false;

        // Example: after invalidateAll the flags are 0x100, and 0x100 & 0x110 is non-zero, so this
        // block runs although no setter set 0x10; with only 0x40 set, 0x40 & 0x110 is zero, so
        // this block is skipped and recentSearches keeps its current visibility.
        if ((dirtyFlags & 0x110L) != 0) {
                if (showProgressJava != null) {
                    showProgressViewBooleanTrueViewBooleanFalse = ViewDataBinding.safeUnbox(showProgressJava);
                }
        }
        if ((dirtyFlags & 0x120L) != 0) {
                if (showEmptyJava != null) {
                    showSearchBarViewBooleanTrueViewBooleanFalse = ViewDataBinding.safeUnbox(showEmptyJava);
                }
        }
        if ((dirtyFlags & 0x140L) != 0) {
                if (showSearchBarJava != null) {
                    showSearchBarViewBooleanTrueViewBooleanFalse1 = ViewDataBinding.safeUnbox(showSearchBarJava);
                }
        }
        if ((dirtyFlags & 0x180L) != 0) {
                if (showFiltersJava != null) {
                    showEmptyViewBooleanTrueViewBooleanFalse = ViewDataBinding.safeUnbox(showFiltersJava);
                }
        }
        // The apply steps reuse the same masks as the reads above, so a view is touched only in a
        // pass where its value was just computed.
        if ((dirtyFlags & 0x140L) != 0) {
            ViewExtensionsKt.setVisible(this.suggestions.getRoot(), showSearchBarViewBooleanTrueViewBooleanFalse1);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            ViewExtensionsKt.setVisible(this.recentSearches.getRoot(), showProgressViewBooleanTrueViewBooleanFalse);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            ViewExtensionsKt.setVisible(this.toolbar.getRoot(), showSearchBarViewBooleanTrueViewBooleanFalse);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ViewExtensionsKt.setVisible(this.appBarLayout, showEmptyViewBooleanTrueViewBooleanFalse);
        }
        // Runs the contained bindings' pending work after this binding's own updates, on every
        // pass whatever dirtyFlags held.
        ViewDataBinding.executeBindingsOn(recentSearches);
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(suggestions);
        ViewDataBinding.executeBindingsOn(resultsItem);
    }

    public StoreSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow INCLUDES and VIEWS; 4 is the count of observable local fields,
        // matching the four cases of onFieldChange, and the no-internet slot is wrapped only when
        // present, otherwise null is passed.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[11]
            , (AppCompatEditText) bindings[10]
            , (ImageButton) bindings[17]
            , (ImageView) bindings[19]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[16]
            , (LinearLayout) bindings[18]
            , (AppCompatImageView) bindings[9]
            , (RecyclerItemBinding) bindings[7]
            , bindings[4] != null ? NoInternetBinding.bind((View) bindings[4]) : null
            , (ToggleTextBinding) bindings[8]
            , (RecyclerItemBinding) bindings[5]
            , (RecyclerItemBinding) bindings[6]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[13]
            , (CoordinatorLayout) bindings[12]
            , (ViewFlipper) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.constraintLayout.setTag(null);
        // Registers each include as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.suggestions);
        setContainedBinding(this.resultsItem);
        setContainedBinding(this.recentSearches);
        setContainedBinding(this.toolbar);
        // Slots 2 and 3 are read only here, after super returns; slot 2 is also the parent that
        // hosts the three common-search includes.
        this.searchBar = (LinearLayoutCompat) bindings[2];
        this.searchBar.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.appBarLayout.setTag(null);
        this.viewFlipper.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id 7 to 10; a value of the wrong type throws ClassCastException
        // at the cast, and unknown ids return false so the caller can tell the variable is not
        // handled here.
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
