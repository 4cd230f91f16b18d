/*
 * Waits 800 ms, then gives the coming-soon packages to that section's paging adapter.
 */
package com.torvador.feature.myContent.ui.listing

import kotlinx.coroutines.delay
import androidx.paging.PagingData
import app.model.live.PackagesModel

suspend fun PackagesListingFragment.comingSoonDelayedLoad(result: PagingData<PackagesModel>) {
    delay(800L)

    // While a refresh is pending, this page is dropped, not queued for later.
    if (!comingSoonAdapter.pendingRefresh) {
        val actualPagingAdapter = comingSoonAdapter.packagesAdapter
        actualPagingAdapter.submitData(result)
    }
}
