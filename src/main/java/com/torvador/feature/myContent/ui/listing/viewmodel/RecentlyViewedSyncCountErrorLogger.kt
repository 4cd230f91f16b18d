package com.torvador.feature.myContent.ui.listing.viewmodel

import app.logging.CrashLogger

/**
 * Logs exceptions thrown when observing the count of recently viewed sync data.
 */
internal fun logRecentlyViewedSyncCountError(e: Throwable) {
    // Only records the exception; nothing is rethrown, so the caller keeps running.
    CrashLogger.getInstance().recordException(e)
}
