/*
 * Converts each paging snapshot of parent package models into UI package models and passes it
 * downstream, after tagging every item with the view model's package category.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import app.domain.ParentPackageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

class ParentPackageCollector<T>(
  private val downstream: FlowCollector<PagingData<PackagesModel>>,
  private val model: PackagesListingViewModel
) : FlowCollector<T>{
  override suspend fun emit(value: T) {


    val response = value as PagingData<ParentPackageModel>
    val data = response.map { parentPackage->
        withContext(Dispatchers.IO) {
          // Replaces any existing categories with just the listing's category tag, changing the source item
          // itself before mapping.
          parentPackage.categories= listOf(model.packageCategory.tag)
          model.parentPackageUIMapper.map(parentPackage)
        }
      }

    // The transformed PagingData is emitted at once; the per-item mapping above runs later, as
    // pages load.
    downstream.emit(data)
  }
}
