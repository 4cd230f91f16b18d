/*
 * Keeps the state of a content search screen: the current query and a save status as LiveData,
 * plus one map from filter id to the set of selected value ids. The reset, apply and set methods
 * all rewrite that shared map in place. Queries are posted with setSearchQuery and saved as recent
 * searches through ContentRecentSearchUseCase on viewModelScope.
 */
package com.torvador.modules.search.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.CrashLogger
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.modules.search.content.db.content.SearchTags
import com.torvador.modules.search.content.db.filter.FilterMap
import com.torvador.modules.search.content.repo.ContentRecentSearchUseCase
import kotlinx.coroutines.launch
import java.util.Locale

class ContentSearchActivityViewModel(
    private val contentRecentSearchUseCase: ContentRecentSearchUseCase,
    private val categoryId: Int?
) : ViewModel() {

    private val status: MutableLiveData<STATUS> = MutableLiveData()
    private val searchQuery: MutableLiveData<String> = MutableLiveData()
    var lastQuery: String? = null
    /**
     * Built on first use. By default sort holds value 0 and, when a categoryId was given, the
     * category filter holds that id; for example, categoryId 7 gives {SORT_BY: {0}, CATEGORY:
     * {7}}.
     */
    val filterSelectionHashMap: MutableMap<Int, MutableSet<Long>> by lazy {
        HashMap<Int, MutableSet<Long>>().apply {
            put(FilterMap.SORT_BY.id, mutableSetOf(0))
            categoryId?.let {
                put(FilterMap.CATEGORY.id, mutableSetOf(it.toLong()))
            }
        }
    }

    /**
     * Clears all filters and restores the defaults.
     */
    fun resetFilters() {
        filterSelectionHashMap.clear()
        filterSelectionHashMap[FilterMap.SORT_BY.id] = mutableSetOf(0)
        categoryId?.let { category ->
            filterSelectionHashMap[FilterMap.CATEGORY.id] = mutableSetOf(category.toLong())
        }
    }

    /**
     * Clears all filters except category lock (if category is currently selected).
     */
    fun resetFiltersKeepCategory() {
        // Copied before the reset because resetFilters clears the map. The kept category can
        // differ from categoryId if it was changed since.
        val preservedCategory = filterSelectionHashMap[FilterMap.CATEGORY.id]?.toMutableSet()
        resetFilters()
        preservedCategory?.let { category ->
            filterSelectionHashMap[FilterMap.CATEGORY.id] = category
        }
    }

    fun getSearchQuery(): LiveData<String> {
        return searchQuery
    }

    fun getStatus(): LiveData<STATUS> {
        return status
    }

    fun getCategoryId(): Int? {
        return categoryId
    }

    /**
     * Returns the live map itself, so callers see later filter changes.
     */
    fun getFilterSelection(): Map<Int, MutableSet<Long>> {
        return filterSelectionHashMap
    }

    fun getTitle(): String {
        val catId = categoryId
        if (catId != null) {
            // The display name is lowercased, so a name "Books" gives "Find subscribed books".
            return SearchTags.getDisplayNameById(categoryId)?.let {
                "Find subscribed ${it.lowercase(Locale.ROOT)}"
            } ?: "Find subscribed courses"
        } else {
            return "Find subscribed courses"
        }
    }

    fun setSearchQuery(queryString: String) {
        // postValue applies the value later on the main thread, so searchQuery.value may still
        // hold the old query right after this call.
        searchQuery.postValue(queryString)
    }

    fun insertRecentSearch() {
        // Does nothing when no query has been posted yet. Failures are only logged, and status is
        // left unchanged.
        searchQuery.value?.let {
            viewModelScope.launch {
                try {
                    contentRecentSearchUseCase.insertRecentSearch(
                        searchQueryString = it.trim()
                    )
                } catch (e: Exception) {
                    CrashLogger.getInstance().logException(e)
                }
            }
        }
    }

    fun applyFilterSelection(filterSelectionHashMap: Map<Int, MutableSet<Long>>) {
        // The current category selection wins over the one passed in; if none is set, the
        // passed-in category entry is kept. The passed sets are stored as they are, so later
        // setFilterValue calls change them too.
        val currentCategorySelection = this.filterSelectionHashMap[FilterMap.CATEGORY.id]?.toMutableSet()
        this.filterSelectionHashMap.clear()
        this.filterSelectionHashMap.putAll(filterSelectionHashMap)
        currentCategorySelection?.let {
            this.filterSelectionHashMap[FilterMap.CATEGORY.id] = it
        }
    }

    fun setFilterValue(filterId: Int, valueId: Long, selected: Boolean) {
        if (selected) {
            if (filterSelectionHashMap.containsKey(filterId)) {
                filterSelectionHashMap[filterId]?.add(valueId)
            } else {
                filterSelectionHashMap[filterId] = HashSet<Long>().apply { add(valueId) }
            }
        } else {
            if (filterSelectionHashMap.containsKey(filterId)) {
                val removed = filterSelectionHashMap[filterId]?.remove(valueId)
                // A filter whose last value is removed loses its key, so an absent key means
                // nothing is selected; for example, deselecting 5 from {3: {5}} leaves the map
                // without key 3.
                if (removed == true && filterSelectionHashMap[filterId]?.isNullOrEmpty() == true) {
                    filterSelectionHashMap.remove(filterId)
                }
            }
        }
    }

    companion object

    fun addRecentSearch(queryString: String) {
        viewModelScope.launch {
            try {
                // lastQuery is set before saving and stays set even if saving fails. Status moves
                // to Loading, then to Success, or to Failure when the insert throws.
                lastQuery = queryString
                status.postValue(STATUS.LoadingStatus.INSTANCE)
                contentRecentSearchUseCase.insertRecentSearch(queryString.trim())
                status.postValue(STATUS.SuccessStatus.INSTANCE)
            } catch (e: Exception) {
                CrashLogger.getInstance().logException(e)
                status.postValue(STATUS.FailureStatus.INSTANCE)
            }
        }
    }
}
