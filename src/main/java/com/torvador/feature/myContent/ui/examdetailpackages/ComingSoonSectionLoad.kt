package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

/**
 * Same setSectionData call as the pinned loaders, keyed by COMING_SOON.
 */
private suspend fun ExamDetailPackageListingFragment.loadComingSoonSection(
  cardImageUrls: CombinedLoadStates
) {
  setSectionData(
    cardImageUrls,
    SectionCategories.COMING_SOON,
    viewModel().comingSoonPackages
  )
}
