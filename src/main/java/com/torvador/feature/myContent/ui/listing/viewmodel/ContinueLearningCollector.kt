/*
 * Converts each paging snapshot of package domain models into UI package models and forwards it to
 * the downstream collector; ContinueLearningFlow creates one of these for each collection of its
 * source.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

class ContinueLearningCollector<T>(
  private val downstream: FlowCollector<PagingData<PackagesModel>>,
  private val model: PackagesListingViewModel
) : FlowCollector<T>{
  override suspend fun emit(value: T) {


    val response = value as PagingData<PackageDomainModel>
    val data = response.map { parentPackages->
        withContext(Dispatchers.IO) {
          model.continueLearningUIMapper.map(parentPackages)
        }
      }

    downstream.emit(data)
  }
}
