/*
 * Adapts a collector of UI paging data so it accepts domain paging data, mapping every item
 * through toUiModel (which also fills countList) before passing the page data on.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

fun FlowCollector<
    PagingData<PackagesModel>
>.processTodayLiveClasses(
    viewModel: ExamDetailPackageListingViewModel
): FlowCollector<
    PagingData<PackageDomainModel>
> {

  return object :
      FlowCollector<PagingData<PackageDomainModel>> {
    override suspend fun emit(
        value: PagingData<PackageDomainModel>
    ) {
      // PagingData.map is lazy, so items are transformed only as pages load.
      this@processTodayLiveClasses
          .emit(
              value
                  .map { it.toUiModel(viewModel = viewModel) })
    }
  }
}
