/*
 * Turns each upstream PagingData of domain packages into display models and passes it downstream.
 * Along the way it drops items whose id is already among the view model's child package ids.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel

internal class FetchChildPackagesCollector(
    private val collector: FlowCollector<PagingData<PackagesModel>>,
    private val viewModel: PackagesListingViewModel
) : FlowCollector<PagingData<PackageDomainModel>> {
    override suspend fun emit(value: PagingData<PackageDomainModel>) {
        // Map runs before filter so that the filter checks the ids of PackagesModel items. Paging
        // applies both lazily as items load.
        val mapped = value
            .map(ChildPackageMapping(viewModel))
            .filter(ChildPackageFilter(viewModel))
        // Each upstream emission gives exactly one downstream emission.
        collector.emit(mapped)
    }
}
