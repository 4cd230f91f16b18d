/*
 * Logs a failure from a flow of integer pairs without emitting any replacement pair.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.logging.CrashLogger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<Int, Int>>.handleSelectedExamsCountError(e: Throwable) {
    CrashLogger.getInstance().recordException(e)
}
