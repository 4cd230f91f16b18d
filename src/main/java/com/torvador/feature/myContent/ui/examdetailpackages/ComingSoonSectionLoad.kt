package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

/**
 * Same handleLoadStates call as the pinned loaders, keyed by COMING_SOON.
 */
private suspend fun ExamDetailPackageListingFragment.loadComingSoonSection(
  cardImageUrls: CombinedLoadStates
) {
  handleLoadStates(
    cardImageUrls,
    SectionCategories.COMING_SOON,
    comingSoonAdapter.packagesAdapter
  )
}
