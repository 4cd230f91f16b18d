/*
 * Adapts a flow of paged package domain models into a flow of UI package models; each collect
 * subscribes to the source anew through a fresh ContinueLearningCollector, which maps items with
 * the view model's mapper.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

class ContinueLearningFlow (
  private val source:  Flow<PagingData<PackageDomainModel>>,
  private val model: PackagesListingViewModel
):  Flow<PagingData<PackagesModel>> {


  override suspend fun collect(collector  : FlowCollector<PagingData<PackagesModel>>) {
    source.collect(ContinueLearningCollector(collector,model))
  }
}
