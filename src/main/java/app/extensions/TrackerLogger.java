package app.extensions;

import android.util.Log;

/**
 * Debug logging for the trackers, through one shared instance.
 */
public final class TrackerLogger {

    public static final TrackerLogger instance = new TrackerLogger();

    private TrackerLogger() {
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
