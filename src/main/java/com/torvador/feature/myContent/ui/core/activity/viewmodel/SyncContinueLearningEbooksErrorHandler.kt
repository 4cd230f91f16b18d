/*
 * Sends any error from the ebook continue-learning sync flow to the crash logger and emits nothing
 * further to its Unit collector.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.logging.CrashLogger
import kotlinx.coroutines.flow.FlowCollector

internal class SyncContinueLearningEbooksErrorHandler() : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, cause: Throwable) {
        CrashLogger.getInstance().recordException(cause)
    }

}
