/*
 * Passes the coming-soon adapter's load states to handleSectionResult, together with the
 * COMING_SOON category and that section's paging adapter.
 */
package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

fun PackagesListingFragment.comingSoonSectionLoad(result: CombinedLoadStates) {
    this.handleSectionResult(
        result,
        SectionCategories.COMING_SOON,
        this.comingSoonAdapter.packagesAdapter
    )
}
