/*
 * Maps recently viewed data to a packages model for the purchase listing view model.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.domain.RecentlyViewedModel
import app.model.live.PackagesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PurchaseListingActivityViewModel.loadRecentlyViewedPackages(
    recentlyViewed: RecentlyViewedModel,
): PackagesModel =
    withContext(Dispatchers.IO) {
        recentlyViewedUIMapper.map(recentlyViewed)
    }
