/*
 * Keeps the content filter dialog's choices as a map from filter id to the set of chosen option
 * ids. The map starts from the caller's map, minus the category entry. updateSelection is the only
 * method that edits entries one at a time. It keeps sort to a single choice and drops filters that
 * become empty, and hasActiveFilter and getSortBy read that state back.
 */
package com.torvador.modules.search.content.ui.filter.viewModel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.search2.PagedContentRepository
import app.viewmodel.SelectableItem
import com.torvador.modules.search.content.db.filter.FilterMap
import com.torvador.modules.search.content.db.filter.SortMap

class ContentFilterDialogViewModel(
    private val contentFilterUseCase: PagedContentRepository,
    filterSelectionHashMap: Map<Int, MutableSet<Long>>
): ViewModel() {

    private val sortOptions = listOf(SelectableItem(SortMap.RECENTLY_ADDED), SelectableItem(SortMap.ALPHABETICAL))

    private val filterOptions = listOf(
        SelectableItem(FilterMap.COURSE),
        SelectableItem(FilterMap.EXAM_TYPE),
        SelectableItem(FilterMap.FACULTY),
        SelectableItem(FilterMap.LANGUAGE))

    /**
     * Lazy, so the copy is made on first use. Category is removed and never counts as a selection
     * here.
     */
    private val selectionMap by lazy {
        filterSelectionHashMap.toMutableMap().apply {
            remove(FilterMap.CATEGORY.id)
        }
    }

    /**
     * Only the default sort remains, so hasActiveFilter then returns false.
     */
    fun resetSelections() {
        selectionMap.clear()
        //Default: SORT_BY = RECENTLY ADDED
        selectionMap[FilterMap.SORT_BY.id] = mutableSetOf(0L)
    }

    fun getFilterOptions(): List<SelectableItem> {
        filterOptions[0].isSelected = ObservableBoolean(true)
        return filterOptions
    }

    /**
     * Returns the sort set's last id, or 0 if it is missing or empty; e.g. {SORT_BY: {1}} gives 1.
     */
    fun getSortBy(): Int {
        var result = 0
        selections[FilterMap.SORT_BY.id]?.let {
            if (it.isNotEmpty()) {
                it.forEach { result = it.toInt() }
            }
        }
        return result
    }

    fun selectSortOption(i: Int): List<SelectableItem> {
        sortOptions[i].isSelected = ObservableBoolean(true)
        return sortOptions
    }

    fun hasActiveFilter(): Boolean {
        // Any selection besides SORT_BY, or a sort other than the default one
        if (selectionMap.size > 1)
            return true
        // Only the first sort id decides: {0} gives false, {1} gives true.
        selectionMap[FilterMap.SORT_BY.id]?.forEach {
            return !(it == 0L)
        }
        return false
    }

    fun updateSelection(filterId: Int, optionId: Long, added: Boolean) {
        //Put into the map
        if (added) {
            if (selectionMap.containsKey(filterId)) {
                // Sort is single-choice, so the old id is cleared first; other filters collect
                // several ids.
                if (filterId == FilterMap.SORT_BY.id) {
                    selectionMap[filterId]?.clear()
                }
                selectionMap[filterId]?.add(optionId)
            }
            else selectionMap[filterId] = hashSetOf(optionId)

        } else {
            if (selectionMap.containsKey(filterId)) {
                // A filter whose last option is removed leaves the map, so hasActiveFilter's size
                // check counts only filters with a choice.
                selectionMap[filterId]?.let { set ->
                    if (set.remove(optionId) && set.isEmpty()) {
                        selectionMap.remove(filterId)
                    }
                }
            }
        }
    }

    fun getPagedResults(entityCode: Int) = contentFilterUseCase.getPagedContent(entityCode)
    /**
     * This is the live map, not a copy.
     */
    val selections get() = selectionMap
}
