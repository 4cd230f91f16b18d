package app.extensions;

import android.util.Log;

/**
 * Debug logging for the trackers, through one shared instance.
 */
public final class Logger2 {

    public static final Logger2 instance = new Logger2();

    private Logger2() {
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
