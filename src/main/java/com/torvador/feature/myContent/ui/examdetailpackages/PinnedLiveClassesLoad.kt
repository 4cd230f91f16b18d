package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import l4.c_2

private suspend fun ExamDetailPackageListingFragment.loadPinnedLiveClasses(
  cardImageUrls: c_2
) {
  // Uses pinnedAdapter, the same adapter that submitPinnedList fills.
  setSectionData(
    cardImageUrls,
    SectionCategories.PINNED_LIVE_CLASSES,
    pinnedAdapter()
  )
}
