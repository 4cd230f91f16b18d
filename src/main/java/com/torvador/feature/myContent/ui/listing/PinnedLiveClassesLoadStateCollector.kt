package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class PinnedLiveClassesLoadStateCollector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // Card image URLs tagged PINNED_LIVE_CLASSES are applied through childPackagesAdapter; the
        // category and adapter are passed as a pair.
        fragment.handleSectionResult(value, SectionCategories.PINNED_LIVE_CLASSES, fragment.childPackagesAdapter)
    }
}
