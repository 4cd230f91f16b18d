package com.torvador.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Download Manager notification receiver class.
 *
 */
public class OnDownloadManagerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions thrown while handling the broadcast are swallowed, so a bad intent never
        // crashes the receiver.
        try {
            h4.a_2.b(context).d(intent);
        } catch (Exception e) {
            /*
             * Ignoring this.
             */
        }
    }
}
