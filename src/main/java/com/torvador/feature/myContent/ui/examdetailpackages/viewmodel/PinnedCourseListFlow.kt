/*
 * Wraps a flow of domain package lists so that each list reaches the collector as UI models, minus
 * packages whose ids are already in the view model's countList.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

fun Flow<
    List<PackageDomainModel>
>.pinnedCourseFlow(
    viewModel: ExamDetailPackageListingViewModel
): Flow<List<PackagesModel>> {

  return object : Flow<List<PackagesModel>> {

    override suspend fun collect(
        collector: FlowCollector<List<PackagesModel>>
    ) {

      // Each collect restarts the upstream, with a fresh adapter around the caller's collector.
      this@pinnedCourseFlow
          .collect(collector.proccessPinnedCourseList(viewModel))
    }
  }
}
