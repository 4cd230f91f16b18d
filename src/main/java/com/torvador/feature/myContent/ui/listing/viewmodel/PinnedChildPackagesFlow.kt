/*
 * Wraps an upstream flow of domain package lists so that each collection subscribes upstream with
 * a fresh collector, which maps each list to UI models before forwarding it.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

class PinnedChildPackagesFlow(
    private val upstream: Flow<List<PackageDomainModel>>,
    private val viewModel: PackagesListingViewModel,
) : Flow<List<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<List<PackagesModel>>) {
        upstream.collect(
            PinnedChildPackagesCollector(collector, viewModel)
        )
    }
}
