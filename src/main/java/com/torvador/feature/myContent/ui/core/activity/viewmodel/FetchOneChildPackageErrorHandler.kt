package com.torvador.feature.myContent.ui.core.activity.viewmodel

import app.logging.CrashLogger

/**
 * Reports errors from fetching one child package to the crash logger.
 *
 * This file contains the top-level function for logging fetch-one-child-package errors
 * in [PurchaseListingActivityViewModel.fetchOneChildPackage].
 */

/**
 * Logs an exception to the crash logging service.
 *
 * @param e The [Throwable] that occurred during the operation.
 */
internal fun logFetchOneChildPackageError(e: Throwable) {
    // Only logs; nothing is rethrown or emitted, so the caller decides how the flow continues.
    CrashLogger.getInstance().recordException(e)
}
