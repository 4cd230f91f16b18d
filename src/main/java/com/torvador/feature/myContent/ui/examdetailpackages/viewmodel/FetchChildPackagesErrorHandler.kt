package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import app.logging.CrashLogger

/**
 * Single-Responsibility: Handles errors raised by the child-packages flow by
 * recording them via [CrashLogger].
 */
internal object FetchChildPackagesErrorHandler {

    /**
     * Records an error from the child-packages flow.
     */
    fun handle(e: Throwable) {
        // Only logs the throwable; it is never rethrown from here.
        CrashLogger.getInstance().recordException(e)
    }
}
