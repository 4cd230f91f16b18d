package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger

// Reports a failure of the child packages count flow.
class ChildPackagesCountErrorHandler : suspend (FlowCollector<Int>, Throwable) -> Unit {
    /**
     * Emits no fallback value, so collectors get no count after a failure; the error is only
     * logged.
     */
    override suspend fun invoke(p1: FlowCollector<Int>, p2: Throwable) =
        CrashLogger.getInstance().recordException(p2)
}
