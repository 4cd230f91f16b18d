/*
 * Watches the load states of the recently viewed section's inner packages adapter and passes each
 * one to RecentlyViewedObserver. collectLatest drops a running handler when a newer state arrives.
 */
package com.torvador.feature.myContent.ui.core.activity

import kotlinx.coroutines.flow.collectLatest

internal class RecentlyViewedLoader(private val activity: PurchaseListingActivity) {
    suspend operator fun invoke() {
        PurchaseListingActivity.getRecentlyViewedAdapter(activity).packagesAdapter.loadStateFlow
            .collectLatest {
                RecentlyViewedObserver(activity)(it)
            }
    }

}
