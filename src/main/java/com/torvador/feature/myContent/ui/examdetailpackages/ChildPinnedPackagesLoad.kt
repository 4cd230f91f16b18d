/*
 * Passes the child pinned list's paging load states to handleLoadStates, keyed by
 * CHILD_PINNED_PACKAGES and paired with childPinnedAdapter.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import com.torvador.feature.myContent.data.mappings.SectionCategories
import androidx.paging.CombinedLoadStates

private suspend fun ExamDetailPackageListingFragment.loadChildPinnedPackages(
  cardImageUrls: CombinedLoadStates
) {
  handleLoadStates(
    cardImageUrls,
    SectionCategories.CHILD_PINNED_PACKAGES,
    childPinnedAdapter
  )
}
