/*
 * Records a failure from the paged live-classes flow with the crash logger and emits nothing. Its
 * shape matches the action that Flow.catch takes.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import app.logging.CrashLogger
import app.model.live.PackagesModel
import kotlinx.coroutines.flow.FlowCollector

class TodayLiveClassesErrorHandler : suspend (FlowCollector<PagingData<PackagesModel>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PagingData<PackagesModel>>, throwable: Throwable) {
        CrashLogger.getInstance().recordException(throwable)
    }
}
