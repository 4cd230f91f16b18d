/*
 * Hands a stream of package pages to the activity's parent-package adapter, suspending inside
 * submitData while that stream is in use.
 */
package com.torvador.feature.myContent.ui.core.activity

import androidx.paging.PagingData
import app.model.live.PackagesModel

internal class PackagesLoadingSubmitter(private val activity: PurchaseListingActivity) {
    suspend operator fun invoke(it: PagingData<PackagesModel>) {
        PurchaseListingActivity.getParentPackageAdapter(activity).submitData(it)
    }
}
