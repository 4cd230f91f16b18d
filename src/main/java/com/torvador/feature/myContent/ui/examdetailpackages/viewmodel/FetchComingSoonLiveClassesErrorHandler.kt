package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import app.logging.CrashLogger

/**
 * Single-Responsibility: Handles errors raised by the coming-soon-live-classes
 * flow by recording them via [CrashLogger].
 */
internal object FetchComingSoonLiveClassesErrorHandler {

    /**
     * Records an error from the coming-soon-live-classes flow.
     */
    fun handle(e: Throwable) {
        // Only logs the throwable and returns; nothing is rethrown or reported back to the caller.
        CrashLogger.getInstance().recordException(e)
    }
}
