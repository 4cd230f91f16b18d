package com.torvador.feature.myContent.ui.core.activity.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import result.Result

/**
 * Emits error result and logs the error for parent package categories fetch.
 *
 * This file contains the suspending function for handling errors
 * in [PurchaseListingActivityViewModel.fetchParentPackageCategories].
 */

/**
 * Emits an error [Result] to the collector and logs the error to the crash logging service.
 *
 * @param collector The collector to emit the error result to.
 * @param e The [Throwable] that occurred.
 */
internal suspend fun emitFetchParentPackageCategoriesError(
    collector: FlowCollector<Result<List<String>>>,
    e: Throwable
) {
    // The error is emitted before logging; if emit throws, for example on cancellation, the
    // exception is never logged.
    collector.emit(Result.Error(e, null, null) as Result<List<String>>)
    CrashLogger.getInstance().recordException(e)
}
