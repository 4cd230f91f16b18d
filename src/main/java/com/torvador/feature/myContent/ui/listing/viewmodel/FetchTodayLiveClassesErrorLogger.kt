package com.torvador.feature.myContent.ui.listing.viewmodel

import app.logging.CrashLogger

/**
 * Logs exceptions thrown while fetching today's live classes.
 */
internal fun logFetchTodayLiveClassesError(e: Throwable) {
    // Only records the exception; nothing is rethrown, so the caller keeps running.
    CrashLogger.getInstance().recordException(e)
}
