/*
 * Routes every combined load state of the pinned child packages list into the fragment's shared
 * section handler.
 */
package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class PinnedChildPackagesLoadStateCollector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // The CHILD_PINNED_PACKAGES key and the pinned child packages adapter identify which
        // section this update belongs to.
        fragment.handleSectionResult(value, SectionCategories.CHILD_PINNED_PACKAGES, fragment.pinnedChildPackagesAdapter)
    }
}
