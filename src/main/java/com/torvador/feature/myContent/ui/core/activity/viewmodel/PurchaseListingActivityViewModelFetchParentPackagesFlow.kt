/*
 * Converts each paging snapshot of parent package models into a snapshot of UI packages models by
 * applying the view model's parent package mapper to every item.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import app.domain.ParentPackageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

/**
 * Transforms [PagingData] of [ParentPackageModel] into [PagingData] of [PackagesModel] on the IO dispatcher.
 */
internal class PurchaseListingActivityViewModelFetchParentPackagesFlow(
    private val upstream: Flow<PagingData<ParentPackageModel>>,
    private val viewModel: PurchaseListingActivityViewModel
) : Flow<PagingData<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackagesModel>>) {
        upstream.collect { values ->
            values.map {
                // The transform is suspending, so each item's mapping can switch to IO;
                // PagingData.map applies it later, when the paging library consumes the page, not
                // during this collect.
                withContext(Dispatchers.IO) {
                    viewModel.parentPackageUIMapper.map(it)
                }
            }.let { ret -> collector.emit(ret) }
        }
    }
}
