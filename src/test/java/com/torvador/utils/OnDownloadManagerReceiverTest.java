/*
 * Sends a system ACTION_DOWNLOAD_COMPLETE broadcast and checks that a LocalBroadcastManager
 * listener receives it with the same download id. The relay runs through the receiver the manifest
 * registers, so the test only sends, idles the main looper and reads what the listener collected.
 */
package com.torvador.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A finished system download reaches the app's local listeners through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnDownloadManagerReceiverTest {

    @Test
    public void downloadCompleteIsRelayedToLocalListeners() {
        Context context = RuntimeEnvironment.getApplication();
        List<Long> finished = new ArrayList<>();
        // The listener records each id it receives, or -1 if the relayed intent lacks the extra.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                finished.add(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L);
        // Sent globally, not locally, so only the manifest receiver can carry it to the local
        // listener.
        context.sendBroadcast(done);
        // Both the global delivery and the local rebroadcast wait on the main looper until it is
        // idled.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        // Exactly one entry shows the relay happened once, with id 42 carried through.
        assertEquals(1, finished.size());
        assertEquals(42L, (long) finished.get(0));
    }
}
