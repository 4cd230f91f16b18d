/*
 * Handles errors in a paging flow of packages by only logging the failure.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.logging.CrashLogger
import app.model.live.PackagesModel
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PagingData<PackagesModel>>.handleRecentlyViewedPackagesError(e: Throwable) {
    // Nothing is emitted here, so collectors of this flow get no value for the error.
    CrashLogger.getInstance().recordException(e)
}
