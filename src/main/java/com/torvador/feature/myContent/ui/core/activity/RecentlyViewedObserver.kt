/*
 * Works like ParentPackagesObserver for the recently viewed section. It passes each combined load
 * state, RECENTLY_VIEWED_PACKAGE and the recently viewed adapter's inner packagesAdapter to
 * handleLoadingResultOf.
 */
package com.torvador.feature.myContent.ui.core.activity

import com.torvador.feature.myContent.data.mappings.SectionCategories.RECENTLY_VIEWED_PACKAGE
import androidx.paging.CombinedLoadStates

internal class RecentlyViewedObserver(private val activity: PurchaseListingActivity) {
    suspend operator fun invoke(it: CombinedLoadStates) {
        PurchaseListingActivity.handleLoadingResultOf(
            activity,
            it,
            RECENTLY_VIEWED_PACKAGE,
            PurchaseListingActivity.getRecentlyViewedAdapter(activity).packagesAdapter
        )
    }

}
