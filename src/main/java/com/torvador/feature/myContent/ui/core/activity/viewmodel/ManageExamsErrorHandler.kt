/*
 * Turns a failure of the exam-categories flow into a Result.Error emission, then records the
 * throwable with the crash logger.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import com.torvador.feature.myContent.data.mappings.SectionCategories
import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import result.Result

internal class ManageExamsErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Result<SectionCategories>>, throwable: Throwable) {
        // Emits before logging, so if this emit throws, the exception is never recorded.
        collector.emit(Result.Error(throwable, null, null) as Result<SectionCategories>)
        CrashLogger.getInstance().recordException(throwable)
    }
}
