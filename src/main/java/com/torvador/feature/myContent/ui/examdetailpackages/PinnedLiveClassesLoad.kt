/*
 * Passes the pinned live classes list's paging load states to handleLoadStates, keyed by
 * PINNED_LIVE_CLASSES and paired with pinnedLiveAdapter.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

private suspend fun ExamDetailPackageListingFragment.loadPinnedLiveClasses(
  cardImageUrls: CombinedLoadStates
) {
  handleLoadStates(
    cardImageUrls,
    SectionCategories.PINNED_LIVE_CLASSES,
    pinnedLiveAdapter
  )
}
