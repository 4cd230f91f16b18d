/*
 * Handles a broadcast by logging it and handing the intent to a fresh InstallReferrerTracker. An
 * exception from the tracker call is caught and its stack trace printed, so it does not propagate
 * out of onReceive.
 */
package com.torvador.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvador.utils.Logger2;

import install.referrer.InstallReferrerTracker;

public class InstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debugLog("REFERRAL_SYSTEM", "InstallBroadcastReceiver");
        try {
            new InstallReferrerTracker().handleReferrerIntent(intent);
            Log.e("ADSADa","call");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
