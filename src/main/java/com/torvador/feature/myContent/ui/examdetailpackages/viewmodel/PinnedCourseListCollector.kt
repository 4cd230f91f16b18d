package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

fun FlowCollector<
    List<PackagesModel>
>.proccessPinnedCourseList(
    viewModel: ExamDetailPackageListingViewModel
): FlowCollector<List<PackageDomainModel>> {

  return object : FlowCollector<List<PackageDomainModel>> {
    override suspend fun emit(value: List<PackageDomainModel>) {
      // Mapping runs on the kotlinx.coroutines.Dispatchers.Default context; the emit below runs back on the collector's own
      // context, as flow requires.
      val uiModels = withContext(kotlinx.coroutines.Dispatchers.Default) {
        value.toUiModelList(viewModel)
      }
      this@proccessPinnedCourseList
          .emit(uiModels)
    }
  }
}
