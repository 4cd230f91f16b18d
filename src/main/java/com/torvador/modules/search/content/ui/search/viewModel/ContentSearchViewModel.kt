/*
 * Keeps the tab and result state for a content search screen. Results come as paged LiveData: the
 * activity view model's last query (empty when null) and its filter selection are passed to the
 * repository. The tab list is fixed at four tags. The tab matching the starting tag id is found
 * once, on first read, and used to mark a tab selected. The userSelected flag, set from outside,
 * stops later non-initial updates from marking that starting tab again.
 */
package com.torvador.modules.search.content.ui.search.viewModel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import app.storefront.content.ContentRecord
import app.search2.ContentSearchRepository
import app.viewmodel.SelectableItem

import com.torvador.modules.search.content.ContentSearchActivityViewModel
import com.torvador.modules.search.content.db.content.SearchTags

class ContentSearchViewModel(
    private val contentSearchUseCase: ContentSearchRepository,
    private val initialTagId: Int?,
    private val activityViewModel: ContentSearchActivityViewModel
) : ViewModel() {
    private var userSelected = false

    /**
     * Lazy so the lookup runs after tabs, declared further down, has been initialized; an eager
     * initializer here would run while tabs is still null.
     */
    val selectedPosition: Int by lazy { indexOfInitialTag() }

    fun getPagedSearchResults(): LiveData<PagedList<ContentRecord>> {
        return contentSearchUseCase.search(
            activityViewModel.lastQuery.orEmpty(),
            activityViewModel.getFilterSelection()
        )
    }

    // Position in tabs of the tag given at start, or -1 if there is none
    private fun indexOfInitialTag() =
        if (initialTagId != null && initialTagId!! >= 0) {
            // First confirms the id belongs to some SearchTags value; an unknown id yields null,
            // so the whole result falls back to -1.
            SearchTags.values().let { tags: Array<SearchTags> ->
                var id: Int? = null
                for (tag in tags) {
                    if ((tag.id == initialTagId)) {
                        id = tag.id
                        break
                    }
                }
                id
            }?.let { tagId ->
                var index = 0
                // Chip ids are Longs, so the tag id is widened before comparing; the index of the
                // first match is returned, e.g. a match on the second chip gives 1.
                for (selectableChip in tabs) {
                    if (selectableChip.id == tagId.toLong())
                        return@let index
                    index++
                }
                -1
            } ?: -1
        } else {
            -1
        }

    private val tabs: List<SelectableItem> = listOf(
        SelectableItem(SearchTags.VIDEO_COURSES),
        SelectableItem(SearchTags.TEST_SERIES),
        SelectableItem(SearchTags.LIVE_CLASS),
        SelectableItem(SearchTags.E_BOOKS)
    )

    fun updateTabSelection(initialLoad: Boolean = false): List<SelectableItem> {
        if (initialLoad) {
            // Every tab gets a fresh ObservableBoolean, true only at selectedPosition, so a
            // position of -1 leaves all tabs unselected.
            tabs.forEachIndexed { index, tabItem ->
                tabItem.isSelected = ObservableBoolean(index == selectedPosition)
            }
        } else {
            // Other tabs are left as they are; this only sets the starting tab, and only while the
            // user has not picked one.
            if (selectedPosition >= 0 && !userSelected)
                tabs[selectedPosition].isSelected = ObservableBoolean(true)
        }
        return tabs
    }

    fun isUserSelected() = userSelected

    fun setUserSelected(selection: Boolean) {
        userSelected = selection
    }
}
