/*
 * Hands a package-list flow's failure to the crash logger without emitting any list to the
 * collector.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel

internal suspend fun pinnedChildLiveClassesErrorHandler(
  collector: FlowCollector<List<PackagesModel>>,
  e: Throwable
) {
  CrashLogger.getInstance().recordException(e)
}
