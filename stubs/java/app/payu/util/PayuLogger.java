package app.payu.util;

import android.util.Log;

/** Stand-in for the PayU SDK's logger (not served by any registry here). */
public final class PayuLogger {
    private PayuLogger() {
    }

    public static void logTagged(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
