/*
 * Maps each domain package list from the source to UI package models on the IO dispatcher and
 * emits the result, leaving the view model's countList untouched.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

internal class SelectPinnedChildLiveClassesFlow(
  private val source: Flow<List<PackageDomainModel>>,
  private val viewModel: ExamDetailPackageListingViewModel
) : Flow<List<PackagesModel>> {
  override suspend fun collect(collector: FlowCollector<List<PackagesModel>>) {
    source.collect { value ->
      val mapping = withContext(Dispatchers.IO) {
        value.map {
          viewModel.liveClassesPackageUIMapper.map(it)
        }
      }
      // Emitting outside withContext keeps the emission in the collector's own context.
      collector.emit(mapping)
    }
  }
}
