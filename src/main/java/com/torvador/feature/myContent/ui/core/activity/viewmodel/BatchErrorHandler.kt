/*
 * Converts a failure into Result.Error for the batch-list collector, then crash-logs it.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.batch.BatchEntity
import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import result.Result

// Emits the failure downstream before reporting it.
internal class BatchErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Result<List<BatchEntity>>>,
        e: Throwable
    ) {
        collector.emit(Result.Error(e, null, null) as Result<List<BatchEntity>>)
        // This runs only after emit returns, so an exception thrown by emit skips this report.
        CrashLogger.getInstance().recordException(e)
    }
}
