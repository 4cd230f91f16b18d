/*
 * Turns a failed package-list load into an error result for the flow's collector, then reports the
 * same exception to the crash logger.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel
import result.Result

private suspend fun handleGetPackageListError(collector: FlowCollector<Result<List<PackagesModel>>>, e: Throwable) {
    collector.emit(Result.Error(e, null, null) as Result<List<PackagesModel>>)
    CrashLogger.getInstance().recordException(e)
}
