package app.player

import model.ClassMetaData

/**
 * Reports a live-class event (a submitted feedback, a reported issue) with the class's session
 * data to the app's stream listener, stamped with the current time in milliseconds.
 */
object AnalyticsHelper {
    fun trackEvent(listener: StreamListener, event: String, session: ClassMetaData) {
        listener.onStreamEvent(event, session, System.currentTimeMillis().toString())
    }
}
