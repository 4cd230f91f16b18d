/*
 * Collects the view model's package paging flow and passes each emission to
 * ParentPackagesAdapterLoader. collectLatest cancels an unfinished submission as soon as newer
 * paging data arrives.
 */
package com.torvador.feature.myContent.ui.core.activity

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest

internal class PackagesRefreshLoader(private val activity: PurchaseListingActivity, private val recyclerView: RecyclerView) {
    suspend operator fun invoke() {
        activity.activityViewModel().packagesPagingFlow()
            .collectLatest {
                ParentPackagesAdapterLoader(recyclerView)(it)
            }
    }

}
