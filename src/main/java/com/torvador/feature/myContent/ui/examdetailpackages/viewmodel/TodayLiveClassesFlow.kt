/*
 * Turns a flow of domain paging data into UI paging data for today's live classes; because the
 * mapping also fills countList, the pinned-course filter drops only ids mapped before it runs.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import androidx.paging.PagingData
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

fun Flow<
    PagingData<PackageDomainModel>
>.todayLiveClassFlow(
    viewModel: ExamDetailPackageListingViewModel
): Flow<
    PagingData<PackagesModel>
> {

  return object :
      Flow<PagingData<PackagesModel>> {
    override suspend fun collect(
        collector:
            FlowCollector<
                PagingData<PackagesModel>>
    ) {
      this@todayLiveClassFlow
          .collect(collector.processTodayLiveClasses(viewModel))
    }
  }
}
