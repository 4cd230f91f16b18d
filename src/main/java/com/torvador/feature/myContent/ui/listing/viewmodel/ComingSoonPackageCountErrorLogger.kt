package com.torvador.feature.myContent.ui.listing.viewmodel

import app.logging.CrashLogger

/**
 * Logs exceptions thrown when observing coming soon package count.
 */
internal fun logComingSoonPackageCountError(e: Throwable) {
    // Only records the exception; nothing is rethrown, so observation handling continues.
    CrashLogger.getInstance().recordException(e)
}
