/*
 * Records a failure from the pinned-course flow with the crash logger and emits nothing, so
 * downstream gets no fallback list.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import app.logging.CrashLogger
import app.model.live.PackagesModel
import kotlinx.coroutines.flow.FlowCollector

class PinnedCourseListErrorHandler: suspend (FlowCollector<List<PackagesModel>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<PackagesModel>>, throwable: Throwable) {
        CrashLogger.getInstance().recordException(throwable)
    }
}
