/*
 * Asks the input method service to hide the soft keyboard attached to the given window token, and
 * does nothing if that service is unavailable.
 */
package app.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard once an OTP box is filled.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags of 0 set no extra hide conditions.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
