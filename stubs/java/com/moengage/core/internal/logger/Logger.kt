// Stand-in for the MoEngage SDK (com.moengage), which no registry here serves: only the members
// the app calls, written from its callers. An analytics and push service is not rebuilt: events
// and attributes stay in memory, and pushes are kept as inbox messages on this device.
package com.moengage.core.internal.logger

import android.util.Log

/** Writes SDK log lines to logcat; level 1 is an error, 2 a warning, anything else verbose. */
class Logger(private val tag: String = "MoEngage") {

    fun print(logLevel: Int = 3, throwable: Throwable? = null, message: () -> String) = write(tag, logLevel, throwable, message)

    fun log(logLevel: Int = 3, throwable: Throwable? = null, message: () -> String) = write(tag, logLevel, throwable, message)

    companion object {
        fun log(logLevel: Int = 3, throwable: Throwable? = null, message: () -> String) = write("MoEngage", logLevel, throwable, message)

        private fun write(tag: String, logLevel: Int, throwable: Throwable?, message: () -> String) {
            when (logLevel) {
                1 -> Log.e(tag, message(), throwable)
                2 -> Log.w(tag, message(), throwable)
                else -> Log.v(tag, message(), throwable)
            }
        }
    }
}
