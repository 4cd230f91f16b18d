/*
 * Forwards each system download-manager broadcast, unchanged, to LocalBroadcastManager so that
 * receivers inside the app get it; any exception from the relay is swallowed.
 */
package com.torvador.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Download Manager notification receiver class.
 *
 */
public class OnDownloadManagerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            /*
             * Ignoring this.
             */
        }
    }
}
