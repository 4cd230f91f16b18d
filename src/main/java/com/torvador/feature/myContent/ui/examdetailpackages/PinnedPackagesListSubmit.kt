/*
 * Shows a fixed list in pinnedLiveAdapter as one static page and stores its size in
 * pinnedLiveCount.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import androidx.paging.PagingData
import app.model.live.PackagesModel

private suspend fun ExamDetailPackageListingFragment.submitPinnedList(list: List<PackagesModel>) {
  pinnedLiveCount = list.size
  pinnedLiveAdapter.submitData(PagingData.from(list))
}
