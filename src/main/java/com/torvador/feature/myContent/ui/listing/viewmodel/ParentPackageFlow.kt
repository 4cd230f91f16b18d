/*
 * Adapts a flow of paged parent package models into a flow of UI package models; every collect
 * starts a new source collection through a fresh ParentPackageCollector.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import app.domain.ParentPackageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

class ParentPackageFlow (
  private val source:  Flow<PagingData<ParentPackageModel>>,
  private val model: PackagesListingViewModel
):  Flow<PagingData<PackagesModel>> {


  override suspend fun collect(collector  : FlowCollector<PagingData<PackagesModel>>) {
    source.collect(ParentPackageCollector(collector,model))
  }
}
