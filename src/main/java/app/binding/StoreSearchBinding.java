/*
 * Declares the data-binding holder for the store search screen. It covers a search bar with back,
 * clear, mic, search and filter controls, a filter strip, lists for recent items and suggestions,
 * several included sections held as nested bindings, and a view flipper. Four nullable Boolean
 * layout variables govern the search bar, filters, progress and empty state; their getters return
 * the stored fields and their setters are abstract. A second set of fields refers to the very same
 * objects under other names. inflate always builds the layout detached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StoreSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageView micButton;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final LinearLayout filterBar;

  @NonNull
  public final AppCompatImageView searchHint;

  /**
   * resultsItem, recentSearches, suggestions, searchBar and toolbar are bindings of included
   * layouts, not plain views; reach their children through these bindings.
   */
  @NonNull
  public final RecyclerItemBinding resultsItem;

  @NonNull
  public final NoInternetBinding searchBar;

  @NonNull
  public final ToggleTextBinding toolbar;

  @NonNull
  public final RecyclerItemBinding recentSearches;

  @NonNull
  public final RecyclerItemBinding suggestions;

  @NonNull
  public final RecyclerView recentRecyclerView;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Stays null until it is assigned, so readers must handle null as well as true and false.
   */
  public Boolean mShowSearchBar;

  public Boolean mShowFilters;

  public Boolean mShowProgress;

  public Boolean mShowEmpty;

  // The store search screen reads these views under the names of their ids' roles.
  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView leftArrow;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final LinearLayout filterTagView;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final RecyclerItemBinding recentSection;

  @NonNull
  public final RecyclerItemBinding trendingSection;

  @NonNull
  public final RecyclerItemBinding topSection;

  @NonNull
  public final ToggleTextBinding hotSellingSection;

  public StoreSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView backButton, AppCompatEditText searchInput,
      ImageButton clearButton, ImageView micButton, AppCompatImageView searchIcon,
      AppCompatImageView filterIcon, LinearLayout filterBar, AppCompatImageView searchHint,
      RecyclerItemBinding resultsItem, NoInternetBinding searchBar, ToggleTextBinding toolbar,
      RecyclerItemBinding recentSearches, RecyclerItemBinding suggestions,
      RecyclerView recentRecyclerView, RecyclerView suggestionRecyclerView,
      CoordinatorLayout coordinator, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.micButton = micButton;
    this.searchIcon = searchIcon;
    this.filterIcon = filterIcon;
    this.filterBar = filterBar;
    this.searchHint = searchHint;
    this.resultsItem = resultsItem;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.recentSearches = recentSearches;
    this.suggestions = suggestions;
    this.recentRecyclerView = recentRecyclerView;
    this.suggestionRecyclerView = suggestionRecyclerView;
    this.coordinator = coordinator;
    this.viewFlipper = viewFlipper;
    // Each line from here copies a reference already stored above. The pairs
    // searchInput/searchEditText, searchIcon/leftArrow, filterIcon/rightArrow,
    // clearButton/filterButton, filterBar/filterTagView, recentRecyclerView/productsList,
    // suggestionRecyclerView/resultsList, recentSearches/recentSection,
    // suggestions/trendingSection, resultsItem/topSection and toolbar/hotSellingSection therefore
    // each name one object. A change made through either name of a pair is seen through the other.
    this.searchEditText = searchInput;
    this.leftArrow = searchIcon;
    this.rightArrow = filterIcon;
    this.filterButton = clearButton;
    this.filterTagView = filterBar;
    this.productsList = recentRecyclerView;
    this.resultsList = suggestionRecyclerView;
    this.recentSection = recentSearches;
    this.trendingSection = suggestions;
    this.topSection = resultsItem;
    this.hotSellingSection = toolbar;
  }

  @Nullable
  public Boolean getShowSearchBar() {
    // Returns the field as stored with no default, so an unset flag reads as null rather than
    // false.
    return mShowSearchBar;
  }

  @Nullable
  public Boolean getShowFilters() {
    return mShowFilters;
  }

  @Nullable
  public Boolean getShowProgress() {
    return mShowProgress;
  }

  @Nullable
  public Boolean getShowEmpty() {
    return mShowEmpty;
  }

  public abstract void setShowSearchBar(@Nullable Boolean showSearchBar);

  public abstract void setShowFilters(@Nullable Boolean showFilters);

  public abstract void setShowProgress(@Nullable Boolean showProgress);

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  @NonNull
  public static StoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is never attached and no container layout
    // parameters are applied; the caller adds it to a parent when needed.
    return ViewDataBinding.<StoreSearchBinding>inflateInternal(inflater, com.torvador.app.R.layout.activity_store_search, null, false, component);
  }
}
