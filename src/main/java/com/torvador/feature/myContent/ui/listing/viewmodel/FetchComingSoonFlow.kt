/*
 * Wraps a flow of domain package pages so that collecting it yields PackagesModel pages mapped
 * through FetchComingSoonCollector.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

internal class FetchComingSoonFlow(
    private val upstream: Flow<PagingData<PackageDomainModel>>,
    private val viewModel: PackagesListingViewModel
) : Flow<PagingData<PackagesModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PackagesModel>>) {
        // Each collect call collects upstream again, with a new collector that wraps the given
        // one.
        upstream.collect(
            FetchComingSoonCollector(collector, viewModel)
        )
    }
}
