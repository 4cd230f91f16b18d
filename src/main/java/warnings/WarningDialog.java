package warnings;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.torvador.app.R;

/**
 * The warning the video screen shows the first time a video is picked while playback is blocked
 * (the screen is being recorded).
 */
public final class WarningDialog {

    private WarningDialog() {
    }

    public static void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.playback_blocked_title)
                .setMessage(R.string.playback_blocked_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
