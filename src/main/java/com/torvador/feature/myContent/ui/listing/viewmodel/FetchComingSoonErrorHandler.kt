/*
 * Records a failure from the coming soon flow with CrashLogger.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel

internal class FetchComingSoonErrorHandler {
    // Reports the failure; nothing is emitted downstream.
    suspend fun invoke(
        collector: FlowCollector<PagingData<PackagesModel>>,
        cause: Throwable
    ) {
        // The exception is recorded and not rethrown, so this call returns normally.
        CrashLogger.getInstance().recordException(cause)
    }
}
