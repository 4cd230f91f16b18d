/*
 * Wraps a private SharedPreferences file named "stored_values". init creates the shared instance
 * only once; later calls, even with a different Context, do nothing.
 */
package app.payment.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public static PrefsStore instance;
    public final  SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("stored_values", Context.MODE_PRIVATE);
    }
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
    }

}
