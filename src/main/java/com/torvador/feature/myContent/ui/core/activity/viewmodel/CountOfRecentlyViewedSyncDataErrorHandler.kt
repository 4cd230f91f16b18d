package com.torvador.feature.myContent.ui.core.activity.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger

// Only logs the failure; nothing is emitted downstream.
internal class CountOfRecentlyViewedSyncDataErrorHandler {
	/**
	 * No fallback count is emitted; observers keep their previous value, if any.
	 */
	suspend operator fun invoke(collector: FlowCollector<Int>, throwable: Throwable) {
		CrashLogger.getInstance().recordException(throwable)
	}
}
