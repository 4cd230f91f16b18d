package com.torvador.feature.myContent.ui.listing

import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel
import paging.ResourceWrapper

internal class ObserveDataFromDb12Collector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<ResourceWrapper<PackagesModel?>> {
    override suspend fun emit(value: ResourceWrapper<PackagesModel?>) {
        // Each paged result goes to the live classes adapter unchanged, with nullable package
        // entries as typed.
        fragment.liveClassesAdapter.submitData(value)
    }
}
