/*
 * Adapts an upstream flow of domain package lists into a flow of UI model lists, and each collect
 * call builds a new live-classes collector around the caller's collector.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

class SelectPinnedChildLiveClassesFlow(
    private val upstream: Flow<List<PackageDomainModel>>,
    private val viewModel: PackagesListingViewModel,
) : Flow<List<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<List<PackagesModel>>) {
        upstream.collect(
            SelectPinnedChildLiveClassesCollector(collector, viewModel)
        )
    }
}
