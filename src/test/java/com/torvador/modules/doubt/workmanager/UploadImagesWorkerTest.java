package com.torvador.modules.doubt.workmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torvador.app.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * A doubt's picture upload waits for a network, then asks the server for a signed URL; when the
 * server does not answer, the work fails for good (no retry).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadImagesWorkerTest {

    @Test
    public void uploadRunsOnceConnectedAndFailsWithoutTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainApp.getInstance().saveString("discourseUserId", "u1");
        File picture = new File(context.getCacheDir(), "doubt.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        UploadImagesWorker.companion.enqueueUpload("file://" + picture, "12", "image", true, false);

        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN}) {
            shadowOf(caps).addCapability(c);
        }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        WorkManager workManager = WorkManager.getInstance(context);
        List<WorkInfo> infos;
        long deadline = System.currentTimeMillis() + 20000;
        do {
            // The device reports its network to whoever listens, as Android does on a change.
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
                cb.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            infos = workManager.getWorkInfosForUniqueWork("UPLOAD_TO_S3_WORKER").get();
        } while (!infos.get(0).getState().isFinished() && System.currentTimeMillis() < deadline);
        assertEquals(WorkInfo.State.FAILED, infos.get(0).getState());
    }
}
