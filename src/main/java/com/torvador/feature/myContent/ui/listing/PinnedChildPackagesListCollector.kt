/*
 * Converts each emitted list of pinned child packages into static paging data for the fragment's
 * pinned child packages adapter.
 */
package com.torvador.feature.myContent.ui.listing

import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel
import androidx.paging.PagingData

internal class PinnedChildPackagesListCollector(
    private val fragment: PackagesListingFragment,
) : FlowCollector<List<PackagesModel>> {
    override suspend fun emit(value: List<PackagesModel>) {
        // The size goes to pinnedClassCount, so an empty list sets it to 0 and submits empty
        // paging data.
        fragment.pinnedClassCount = value.size
        fragment.pinnedChildPackagesAdapter.submitData(PagingData.from(value))
    }
}
