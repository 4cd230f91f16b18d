/*
 * Turns a throwable into an error result emitted to a batch-list collector, then records it with
 * the crash logger.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.batch.BatchEntity
import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import result.Result

internal class OfflineBatchErrorHandler {
    /**
     * Emits before logging, so a failed emit skips the log.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<List<BatchEntity>>>,
        e: Throwable
    ) {
        // The cast fits the error to the collector's batch-list result type.
        collector.emit(Result.Error(e, null, null) as Result<List<BatchEntity>>)
        CrashLogger.getInstance().recordException(e)
    }
}
