/*
 * Maps each upstream list into UI models on the IO dispatcher, then passes the result downstream,
 * keeping the mapping work off the collecting thread.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

class PinnedChildPackagesCollector(
    private val downstream: FlowCollector<List<PackagesModel>>,
    private val viewModel: PackagesListingViewModel,
) : FlowCollector<List<PackageDomainModel>> {
    override suspend fun emit(value: List<PackageDomainModel>) {
        val mapped = withContext(Dispatchers.IO) {
            PinnedChildPackagesMapping(
                list = value,
                viewModel = viewModel,
            ).invoke()
        }
        // The emit sits outside withContext so the downstream collector receives values in the
        // collector's own context, as flows require.
        downstream.emit(mapped)
    }
}
