/*
 * Converts each upstream list of domain packages into UI models using the live-classes mapping off
 * the collecting thread, then hands the result to the downstream collector.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

/**
 * Transforms pinned child live-classes: IO mapping + downstream emit.
 */
class SelectPinnedChildLiveClassesCollector(
    private val downstream: FlowCollector<List<PackagesModel>>,
    private val viewModel: PackagesListingViewModel,
) : FlowCollector<List<PackageDomainModel>> {
    override suspend fun emit(value: List<PackageDomainModel>) {
        val mapped = withContext(Dispatchers.IO) {
            SelectPinnedChildLiveClassesMapping(
                list = value,
                viewModel = viewModel,
            ).invoke()
        }
        // Emitting after withContext returns keeps the downstream emit in the collector's own
        // context, as flows require.
        downstream.emit(mapped)
    }
}
