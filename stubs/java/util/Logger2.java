package util;

import android.util.Log;

/** Stand-in for the PayU UPI SDK (not served by any registry here): its logger. */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String message) {
        Log.v("PAYU", String.valueOf(message));
    }
}
