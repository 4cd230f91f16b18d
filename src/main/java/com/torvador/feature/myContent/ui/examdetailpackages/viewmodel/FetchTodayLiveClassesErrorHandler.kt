package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import l4.c0_2
import app.logging.CrashLogger
import app.model.live.PackagesModel

/**
 * Only logs the failure. Nothing is emitted to collector, so downstream gets no fallback value for
 * this error.
 */
internal suspend fun fetchTodayLiveClassesErrorHandler(
  collector: FlowCollector<c0_2<PackagesModel>>,
  e: Throwable
) {
  CrashLogger.getInstance().logException(e)
}
