package com.torvador.feature.myContent.ui.listing.viewmodel

import app.logging.CrashLogger

/**
 * Logs exceptions thrown while loading pinned child live class packages.
 */
internal fun logPinnedChildLiveClassesError(e: Throwable) {
    // Only records the exception; nothing is rethrown, so the caller keeps running.
    CrashLogger.getInstance().recordException(e)
}
