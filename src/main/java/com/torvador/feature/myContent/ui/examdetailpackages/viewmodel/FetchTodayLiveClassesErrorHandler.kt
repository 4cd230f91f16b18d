/*
 * Reports the throwable from a failed paging-data flow to the crash logger without emitting any
 * replacement value.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData
import app.logging.CrashLogger
import app.model.live.PackagesModel

internal suspend fun fetchTodayLiveClassesErrorHandler(
  collector: FlowCollector<PagingData<PackagesModel>>,
  e: Throwable
) {
  CrashLogger.getInstance().recordException(e)
}
