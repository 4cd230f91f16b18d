/*
 * Records a throwable with the shared crash logger instance and returns normally, so the error
 * goes no further.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel

internal suspend fun logSelectPinnedChildLiveClassesPackageListError(
    collector: FlowCollector<List<PackagesModel>>,
    e: Throwable
) {
    CrashLogger.getInstance().recordException(e)
}
