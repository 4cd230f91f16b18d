/*
 * Forwards each paging snapshot it collects to the fragment's pinned live classes adapter, without
 * transforming it or recording a count.
 */
package com.torvador.feature.myContent.ui.listing

import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel
import androidx.paging.PagingData

internal class ObserveDataFromDb2Collector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<PagingData<PackagesModel>> {
    override suspend fun emit(value: PagingData<PackagesModel>) {
        fragment.pinnedLiveClassesAdapter.submitData(value)
    }
}
