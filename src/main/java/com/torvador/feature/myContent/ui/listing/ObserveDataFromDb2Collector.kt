package com.torvador.feature.myContent.ui.listing

import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel
import paging.ResourceWrapper

internal class ObserveDataFromDb2Collector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<ResourceWrapper<PackagesModel?>> {
    override suspend fun emit(value: ResourceWrapper<PackagesModel?>) {
        // Each paged result goes to the pinned live classes adapter unchanged.
        fragment.pinnedLiveClassesAdapter.submitData(value)
    }
}
