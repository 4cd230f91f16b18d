/*
 * Submits coming-soon paging data to the RecyclerView's adapter unless comingSoonAdapter reports a
 * pending refresh.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import app.mycontent.SectionAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingData
import app.model.live.PackagesModel

private suspend fun ExamDetailPackageListingFragment.updateComingSoonPackages(
  recyclerView: RecyclerView,
  data: PagingData<PackagesModel>
) {
  // If the adapter is null or not a SectionAdapter, the safe cast skips the submission.
  if (!comingSoonAdapter.pendingRefresh) {
    (recyclerView.adapter as? SectionAdapter)?.submitData(data)
  }
}
