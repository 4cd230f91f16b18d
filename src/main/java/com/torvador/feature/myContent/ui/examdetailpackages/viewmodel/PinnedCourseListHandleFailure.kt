/*
 * Records a pinned-course failure with the crash logger; nothing is emitted to the collector.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel

suspend fun FlowCollector<
    List<PackagesModel>
>.disPlayFailure(e: Throwable) {

  CrashLogger.getInstance().recordException(e)
}
