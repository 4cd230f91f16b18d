/*
 * Forwards each paging load-state update to the fragment's handleSectionResult, tagged as the
 * child-packages section and paired with the fragment's pinnedLiveClassesAdapter.
 */
package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories

import androidx.paging.CombinedLoadStates

import kotlinx.coroutines.flow.FlowCollector

internal class ChildPackagesCollector(private val fragment: PackagesListingFragment) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        fragment.handleSectionResult(value, SectionCategories.CHILD_PACKAGES, fragment.pinnedLiveClassesAdapter)
    }
}
