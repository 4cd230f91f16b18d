package com.torvador.feature.myContent.ui.core.activity

import com.torvador.feature.myContent.data.mappings.SectionCategories.PARENT_PACKAGES
import l4.c_2

/**
 * Routes a loading state to the shared handler, tagged PARENT_PACKAGES, against the parent package
 * adapter.
 */
internal class ParentPackagesObserver(private val activity: PurchaseListingActivity) {
    suspend operator fun invoke(it: c_2) {
        PurchaseListingActivity.handleLoadingResultOf(
            activity,
            it,
            PARENT_PACKAGES,
            PurchaseListingActivity.getParentPackageAdapter(activity)
        )
    }

}
