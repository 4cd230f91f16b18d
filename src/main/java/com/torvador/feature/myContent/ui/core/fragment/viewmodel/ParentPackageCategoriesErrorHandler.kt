/*
 * Converts a category flow failure into a Result.Error, passing null for its two other arguments.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import result.Result

// Emits the failure as an error result, then reports it.
class ParentPackageCategoriesErrorHandler : suspend (FlowCollector<Result<List<String>>>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Result<List<String>>>, p2: Throwable) {
        // Emitting comes first, so if downstream throws here the exception is never recorded.
        p1.emit(Result.Error(p2, null, null) as Result<List<String>>)
        CrashLogger.getInstance().recordException(p2)
    }

}
