/*
 * Logs an integer flow's throwable to the crash logger without emitting a default value.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger

internal suspend fun getCountOfRecentlyViewedSyncDataErrorHandler(
  collector: FlowCollector<Int>,
  e: Throwable
) {
  CrashLogger.getInstance().recordException(e)
}
