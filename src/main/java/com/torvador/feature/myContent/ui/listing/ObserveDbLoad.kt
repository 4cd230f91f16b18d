/*
 * Collects today's live classes for the parent package from the view model and submits each
 * emission to the given list.
 */
package com.torvador.feature.myContent.ui.listing

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest

suspend fun PackagesListingFragment.observeDbLoad(servicePackageRecyclerView: RecyclerView) {
    // DB
    packagesListingViewModel.fetchTodayLiveClasses(
        packageId = this.parentPackageId,
        isExamModeEnabled = this.isExamModeEnabled,
        true
    ).collectLatest { result ->
        servicePackageRecyclerView.observeAdapterLoad(result)
    }
}
