/*
 * Maps each upstream PagingData of domain packages to coming soon display models and passes it
 * downstream without filtering.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

internal class FetchComingSoonCollector(
    private val collector: FlowCollector<PagingData<PackagesModel>>,
    private val viewModel: PackagesListingViewModel
) : FlowCollector<PagingData<PackageDomainModel>> {
    override suspend fun emit(value: PagingData<PackageDomainModel>) {
        // Paging converts the items lazily as they load, and each conversion runs on the IO
        // dispatcher.
        collector.emit(value.map(ComingSoonMapping(viewModel)))
    }
}
