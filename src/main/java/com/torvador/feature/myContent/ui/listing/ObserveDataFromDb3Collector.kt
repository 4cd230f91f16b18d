/*
 * Hands every collected paging snapshot directly to the fragment's pinned live classes adapter,
 * unchanged and without updating any count.
 */
package com.torvador.feature.myContent.ui.listing

import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel
import androidx.paging.PagingData

internal class ObserveDataFromDb3Collector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<PagingData<PackagesModel>> {
    override suspend fun emit(value: PagingData<PackagesModel>) {
        fragment.pinnedLiveClassesAdapter.submitData(value)
    }
}
