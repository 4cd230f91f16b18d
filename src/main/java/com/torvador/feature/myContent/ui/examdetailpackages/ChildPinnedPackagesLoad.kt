package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import l4.c_2

private suspend fun ExamDetailPackageListingFragment.loadChildPinnedPackages(
  cardImageUrls: c_2
) {
  // Uses childPinnedAdapter, the same adapter that submitChildPinnedList fills.
  setSectionData(
    cardImageUrls,
    SectionCategories.CHILD_PINNED_PACKAGES,
    childPinnedAdapter()
  )
}
