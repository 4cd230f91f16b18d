/*
 * Reports a failure both downstream, as an Error result, and to the crash logger.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import result.Result

suspend fun FlowCollector<Result<List<String>>>.emitFailure(
    exception: Throwable
) {
  emit(Result.Error(exception, null, null) as Result<List<String>>)
  // Skipped if the emit above throws.
  CrashLogger.getInstance().recordException(exception)
}
