/*
 * Passes the continue-material adapter's load states to handleSectionResult, together with the
 * CONTINUE_MATERIAL category and that section's paging adapter.
 */
package com.torvador.feature.myContent.ui.listing

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

fun PackagesListingFragment.continueLearningSectionLoad(result: CombinedLoadStates) {
    this.handleSectionResult(
        result,
        SectionCategories.CONTINUE_MATERIAL,
        this.continueMaterialAdapter.packagesAdapter
    )
}
