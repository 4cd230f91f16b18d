/*
 * Reports a failure from the paged PackagesModel flow to the crash logger, given the collector and
 * the throwable.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel

// Only logs the failure; nothing is emitted downstream.
internal class FetchParentPackagesErrorHandler {
	suspend operator fun invoke(collector: FlowCollector<PagingData<PackagesModel>>, throwable: Throwable) {
		// The logger instance is fetched on each call.
		CrashLogger.getInstance().recordException(throwable)
	}
}
