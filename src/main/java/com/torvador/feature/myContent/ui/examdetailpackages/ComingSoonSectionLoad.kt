package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import l4.c_2

/**
 * Same setSectionData call as the pinned loaders, keyed by COMING_SOON.
 */
private suspend fun ExamDetailPackageListingFragment.loadComingSoonSection(
  cardImageUrls: c_2
) {
  setSectionData(
    cardImageUrls,
    SectionCategories.COMING_SOON,
    viewModel().comingSoonPackages
  )
}
