/*
 * Passes each paging snapshot of live classes straight to the fragment's live classes adapter,
 * with no counting or load-state handling.
 */
package com.torvador.feature.myContent.ui.listing

import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel
import androidx.paging.PagingData

internal class LiveClassesPageCollector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<PagingData<PackagesModel>> {
    override suspend fun emit(value: PagingData<PackagesModel>) {
        fragment.liveClassesAdapter.submitData(value)
    }
}
