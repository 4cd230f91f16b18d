package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class PinnedLiveClassesLoadStateCollector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // The pinned live classes section's count is recorded under PINNED_LIVE_CLASSES from the
        // pinned live classes adapter.
        fragment.handleSectionResult(value, SectionCategories.PINNED_LIVE_CLASSES, fragment.pinnedLiveClassesAdapter)
    }
}
