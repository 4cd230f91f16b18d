/*
 * Sends any error from the pinned child package flow to the crash logger and emits nothing to the
 * collector, so downstream gets no fallback list.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.logging.CrashLogger
import app.model.live.PackagesModel
import kotlinx.coroutines.flow.FlowCollector

internal class PinnedChildPackagesErrorHandler : suspend (FlowCollector<List<PackagesModel>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<PackagesModel>>, cause: Throwable) {
        CrashLogger.getInstance().recordException(cause)
    }

}
