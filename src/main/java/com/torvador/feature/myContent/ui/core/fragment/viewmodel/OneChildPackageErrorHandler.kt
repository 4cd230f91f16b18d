package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel

// Reports a failure of the single child package flow.
class OneChildPackageErrorHandler : suspend (FlowCollector<PackagesModel>, Throwable) -> Unit {
    /**
     * Emits no replacement item, so downstream gets nothing for the failed package.
     */
    override suspend fun invoke(p1: FlowCollector<PackagesModel>, p2: Throwable) =
        CrashLogger.getInstance().recordException(p2)
}
