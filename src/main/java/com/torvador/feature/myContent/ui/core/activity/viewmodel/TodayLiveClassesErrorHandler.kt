/*
 * Records a paged live-class stream failure with the crash logger only; nothing reaches the
 * collector, so downstream gets no error item.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import app.model.live.PackagesModel
import app.logging.CrashLogger

internal class TodayLiveClassesErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<PagingData<PackagesModel>>,
        e: Throwable
    ) {
        CrashLogger.getInstance().recordException(e)
    }
}
