package com.torvador.modules.videos.internal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ChapterInfo;
import app.media.sync.VideoCacheUtil;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.gson.Gson;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.modules.videos.ui.VideoFragment;
import com.torvador.utils.IntentFactory;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;

/** A course video's download button: the download service fetches the served HLS stream (playlist and segment) into the offline cache. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadFlowTest {
    private static final String CHAPTER = "{\"name\":\"Percentages\",\"position\":1,\"video\":["
            + "{\"id\":1101,\"name\":\"Percentages: the basics\",\"url\":\"percentages-basics\",\"duration\":120000,\"packageId\":\"11\"},"
            + "{\"id\":1102,\"name\":\"Successive percentage changes\",\"url\":\"successive-changes\",\"duration\":180000,\"packageId\":\"11\"}]}";

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-VideoDownloadFlowTest.txt", "stubs/server/data");
    }

    private static boolean completed(VideoActivity activity, Uri uri) {
        Download download = VideoCacheUtil.getDownloadTracker(activity).findDownload(uri);
        return download != null && download.state == Download.STATE_COMPLETED;
    }

    @Test
    public void aVideoDownloadsFromTheStandIn() throws Exception {
        ChapterInfo chapter = new Gson().fromJson(CHAPTER, ChapterInfo.class);
        Intent intent = IntentFactory.createVideoIntent(RuntimeEnvironment.getApplication(), 11, 3, "Maths course", chapter,
                "Maths", "Maths course", "", "", VideoFragment.SOURCE_STORE, false, false, 1893456000000L, true, true, true);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(rows).contains("Successive percentage changes"));
        View download = null;
        for (int i = 0; i < rows.getChildCount() && download == null; i++) {
            View state = rows.getChildAt(i).findViewById(R.id.state_layout);
            if (state != null && Integer.valueOf(R.drawable.ic_video_download).equals(state.getTag(R.id.res_id))) {
                download = state;
            }
        }

        // an online device with room (the download is refused under 20 MB free) and the storage permission
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.performClick();
        ShadowLooper.idleMainLooper();

        // the download service, as Android would start it for the request
        Intent service = null;
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (next.getComponent().getClassName().equals(VideoDownloadService.class.getName())) {
                service = next;
            }
        }
        Robolectric.buildService(VideoDownloadService.class, service).create().startCommand(0, 1);
        Uri uri = service.getParcelableExtra("download_request", DownloadRequest.class).uri;
        DoubtsServedTest.until(() -> completed(activity, uri));

        assertTrue(completed(activity, uri));
        assertTrue(uri.toString().endsWith("/video/file?id=percentages-basics&pkgId=11"));
        String log = new String(Files.readAllBytes(Paths.get("target/stand-in/requests-VideoDownloadFlowTest.txt")));
        assertTrue(log, log.contains("GET /video/file?id=percentages-basics&pkgId=11") && log.contains("GET /files/videos/lesson0.ts"));
        assertTrue(VideoCacheUtil.getCache(activity).getKeys().toString().contains("/files/videos/lesson0.ts"));
    }
}
