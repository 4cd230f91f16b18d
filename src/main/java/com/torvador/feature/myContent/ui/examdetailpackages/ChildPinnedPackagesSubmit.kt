/*
 * Shows a fixed package list in childPinnedAdapter and records its size.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import androidx.paging.PagingData
import app.model.live.PackagesModel

private suspend fun ExamDetailPackageListingFragment.submitChildPinnedList(list: List<PackagesModel>) {
  pinnedChildCount = list.size
  // PagingData.from wraps the whole list as one static page.
  childPinnedAdapter.submitData(PagingData.from(list))
}
