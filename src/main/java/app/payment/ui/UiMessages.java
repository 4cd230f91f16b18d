/*
 * Shows short user messages, either as a Toast or as a Snackbar. Both methods do nothing when the
 * activity is null or the message is empty.
 */
package app.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class UiMessages {

    public static void showToast(final Activity activity, final String msg, final int duration) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // The Toast is built from the application context rather than from the activity itself.
        final Context appContext = activity.getApplication();
        // Posting to the UI thread lets callers on background threads show a toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(appContext, msg, duration).show();
            }
        });
    }

    public static void showMessage(Activity activity, String msg, boolean isSnack) {
        if (activity != null && msg != null && !TextUtils.isEmpty(msg)) {
            if (isSnack) {
                // The Snackbar is anchored to the activity's root content view and must be called
                // on the UI thread, because no thread switch happens here.
                Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
            } else {
                UiMessages.showToast(activity, msg, Toast.LENGTH_LONG);
            }
        }
    }
}
