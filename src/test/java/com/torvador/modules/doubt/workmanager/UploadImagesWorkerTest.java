/*
 * Checks the doubt picture upload from start to finish under Robolectric. A 17-byte file is
 * written to the cache directory and queued through UploadImagesWorker.companion.enqueueUpload,
 * and the shadow ConnectivityManager is then given a validated Wi-Fi network. The test polls
 * WorkManager for the unique work "UPLOAD_TO_S3_WORKER" until it finishes or 20 seconds pass. It
 * then reads the request log of the server started in serve() to find the signed-URL request and
 * the PUT of the file's bytes.
 */
package com.torvador.modules.doubt.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torvador.app.MainApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * A doubt's picture upload waits for a network, asks the server for a signed URL sized to the
 * file, then PUTs the file's bytes to that URL.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadImagesWorkerTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before the test, so every request the worker makes is recorded in the log that
        // StandInServer.requests() returns at the end.
        StandInServer.serve("target/stand-in/requests-UploadImagesWorkerTest.txt", "stubs/server/data");
    }

    @Test
    public void uploadReachesTheSignedUrlOnceConnected() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainApp.getInstance().saveString("discourseUserId", "u1");
        File picture = new File(context.getCacheDir(), "doubt.jpg");
        // "a doubt's picture" is 17 ASCII bytes, which is the fileBytes value asserted at the end,
        // so changing this text means changing that assertion too.
        Files.write(picture.toPath(), "a doubt's picture".getBytes());
        UploadImagesWorker.companion.enqueueUpload("file://" + picture, "12", "2026/12/15/image_1.png", true, false);

        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Together these capabilities describe an ordinary validated, unrestricted, non-VPN
        // internet connection, and they are attached to the active network before polling starts.
        for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN}) {
            shadowOf(caps).addCapability(c);
        }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        WorkManager workManager = WorkManager.getInstance(context);
        List<WorkInfo> infos;
        // The bound is 20000 ms of wall-clock time, and each pass sleeps 50 ms, so about 400
        // passes at most run before the state is asserted, whatever it is.
        long deadline = System.currentTimeMillis() + 20000;
        do {
            // The device reports its network to whoever listens, as Android does on a change.
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
                cb.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
            }
            // Idling the main looper runs the tasks posted there by the callbacks or by
            // WorkManager, and the sleep gives background threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            infos = workManager.getWorkInfosForUniqueWork("UPLOAD_TO_S3_WORKER").get();
        } while (!infos.get(0).getState().isFinished() && System.currentTimeMillis() < deadline);
        assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());
        String log = StandInServer.requests();
        assertTrue(log, log.contains("POST /socialclient-ws/v1/file/generate/signed/url?contentTypeCheck=true&src=and"));
        assertTrue(log, log.contains("\"fileName\":\"2026/12/15/image_1.png\",\"bucket\":\"DOUBT_BUCKET\",\"fileBytes\":17"));
        // The log puts each request line before its body, with the body indented two spaces, so
        // this matches a PUT that carries exactly the file's contents.
        assertTrue(log, log.contains("PUT /s3/doubts/upload\n  a doubt's picture"));
    }
}
