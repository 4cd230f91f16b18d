/*
 * Shows a short toast with the given text. Only the message is null-checked; the context goes
 * straight to Toast.makeText.
 */
package app.extensions;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();

    public final void showToast(Context context, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
