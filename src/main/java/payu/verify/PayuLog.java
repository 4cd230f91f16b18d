/*
 * Writes to Android Log under the PAYU tag only when Log.isLoggable permits the level. Tags
 * default to INFO, so verbose and debug calls print nothing unless the tag's level is lowered.
 */
package payu.verify;

import android.util.Log;

public class PayuLog {
    private static final String TAG = "PAYU";
    public static synchronized void logVerbose(String msg) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(TAG, msg);
        }
    }

    public static synchronized void logDebug(String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(TAG, msg);
        }
    }


    public static synchronized void logError(String message) {

        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, "" + message);
        }
    }
    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }
}
