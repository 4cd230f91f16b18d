package com.torvador.feature.myContent.ui.core.activity

import l4.c0_2
import app.model.live.PackagesModel

internal class PackagesLoadingSubmitter(private val activity: PurchaseListingActivity) {
    suspend operator fun invoke(it: c0_2<PackagesModel>) {
        // Submits straight to the adapter, without the scroll to top that
        // ParentPackagesAdapterLoader adds.
        PurchaseListingActivity.getParentPackageAdapter(activity).W(it)
    }
}
