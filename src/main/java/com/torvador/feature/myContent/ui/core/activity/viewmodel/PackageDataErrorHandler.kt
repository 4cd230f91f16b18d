/*
 * Converts a package-data flow failure into a Result.Error for the collector, then records the
 * throwable with the crash logger.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel
import result.Result

internal class PackageDataErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Result<PackagesModel>>, throwable: Throwable) {
        // Downstream sees the error before it is logged, and a throwing emit skips the logging.
        collector.emit(Result.Error(throwable, null, null) as Result<PackagesModel>)
        CrashLogger.getInstance().recordException(throwable)
    }
}
