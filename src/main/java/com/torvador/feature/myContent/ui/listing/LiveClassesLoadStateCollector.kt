/*
 * Forwards each combined load state of the live classes list to the fragment's shared section
 * handler.
 */
package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class LiveClassesLoadStateCollector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // The LIVE_CLASSES key and the live classes adapter tell the handler which section
        // reported this state.
        fragment.handleSectionResult(value, SectionCategories.LIVE_CLASSES, fragment.liveClassesAdapter)
    }
}
