/*
 * Reports a selected exams count failure to the crash logger, emitting nothing.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import app.logging.CrashLogger

private suspend fun handleSelectedExamsCountError(e: Throwable) {
    CrashLogger.getInstance().recordException(e)
}
