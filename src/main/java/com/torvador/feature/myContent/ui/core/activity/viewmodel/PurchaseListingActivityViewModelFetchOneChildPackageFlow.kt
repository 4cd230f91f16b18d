/*
 * Maps each package domain model from the upstream flow to a UI packages model on the IO
 * dispatcher and re-emits it, one item at a time, in upstream order.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

/**
 * Transforms [PackageDomainModel] into [PackagesModel] on the IO dispatcher.
 */
internal class PurchaseListingActivityViewModelFetchOneChildPackageFlow(
    private val upstream: Flow<PackageDomainModel>,
    private val viewModel: PurchaseListingActivityViewModel
) : Flow<PackagesModel> {
    override suspend fun collect(collector: FlowCollector<PackagesModel>) {
        upstream.collect { id ->
            withContext(Dispatchers.IO) {
                // The emit runs after withContext returns, so collectors receive values on their
                // own context rather than on IO.
                viewModel.childPackageUIMapper.map(id)
            }.let { collector.emit(it) }
        }
    }
}
