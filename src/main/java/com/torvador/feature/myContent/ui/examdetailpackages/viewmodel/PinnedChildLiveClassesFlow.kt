/*
 * Turns each domain package list from the source into UI package models on the IO dispatcher,
 * recording child package ids in the view model's countList along the way, then passes the mapped
 * list on.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

internal class PinnedChildLiveClassesFlow(
  private val source: Flow<List<PackageDomainModel>>,
  private val viewModel: ExamDetailPackageListingViewModel
) : Flow<List<PackagesModel>> {
  override suspend fun collect(collector: FlowCollector<List<PackagesModel>>) {
    source.collect { value ->
      val mapping = withContext(Dispatchers.IO) {
        value.map {
          // Remember the child package id of every pinned package that has one
          it.childPackageId?.let { childId -> viewModel.countList.add(childId.toInt()) }
          viewModel.liveClassesPackageUIMapper.map(it)
        }
      }
      // Emit runs after withContext returns, so it stays in the collector's context as Flow
      // requires.
      collector.emit(mapping)
    }
  }
}
