/*
 * Passes the live-classes adapter's load states to handleSectionResult, together with the
 * LIVE_CLASSES_MATERIAL category and that section's paging adapter.
 */
package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

fun PackagesListingFragment.liveClassesSectionLoad(result: CombinedLoadStates) {
    this.handleSectionResult(
        result,
        SectionCategories.LIVE_CLASSES_MATERIAL,
        this.liveClassesMaterialAdapter.packagesAdapter
    )
}
