/*
 * Forwards each combined load state of the parent-package adapter to the activity's shared
 * handleLoadingResultOf. The PARENT_PACKAGES section and the adapter itself are passed along with
 * the state.
 */
package com.torvador.feature.myContent.ui.core.activity

import com.torvador.feature.myContent.data.mappings.SectionCategories.PARENT_PACKAGES
import androidx.paging.CombinedLoadStates

internal class ParentPackagesObserver(private val activity: PurchaseListingActivity) {
    suspend operator fun invoke(it: CombinedLoadStates) {
        PurchaseListingActivity.handleLoadingResultOf(
            activity,
            it,
            PARENT_PACKAGES,
            PurchaseListingActivity.getParentPackageAdapter(activity)
        )
    }

}
