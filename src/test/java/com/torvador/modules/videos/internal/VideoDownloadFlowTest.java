package com.torvador.modules.videos.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.ui.DownloadActivity;
import com.torvador.modules.downloadVideos.ui.videos.VideoDownloadActivity;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.ui.CourseDetailActivity;
import app.media.sync.VideoCacheUtil;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.utils.IntentFactory;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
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

/** A course video's download button: its request, for the download service, fetches the served HLS stream (playlist and segment) into the offline cache, the row turns to downloaded, and the downloads screen's videos tab lists its package, whose downloads screen lists it and plays it from the cache without asking the stand-in again. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadFlowTest {
    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-VideoDownloadFlowTest.txt", "stubs/server/data");
    }

    private static boolean completed(VideoActivity activity, Uri uri) {
        Download download = VideoCacheUtil.getDownloadTracker(activity).findDownload(uri);
        return download != null && download.state == Download.STATE_COMPLETED;
    }

    /** The drawable that the row showing title tags its download state with. */
    private static Object stateOf(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (DoubtsServedTest.texts(rows.getChildAt(i)).contains(title)) {
                return rows.getChildAt(i).findViewById(R.id.state_layout).getTag(R.id.res_id);
            }
        }
        return null;
    }

    /**
     * The download manager and cache of an earlier test's Application (statics) would outlive it: this test's build their own,
     * and are dropped after it (a later class's player would find its completed download and play it offline).
     */
    @Before
    @After
    public void freshDownloadManager() {
        VideoCacheUtil.cacheDirectory = null;
        VideoCacheUtil.cache = null;
        VideoCacheUtil.httpDataSourceFactory = null;
        VideoCacheUtil.upstreamFactory = null;
        VideoCacheUtil.databaseProvider = null;
        VideoCacheUtil.downloadManager = null;
        VideoCacheUtil.downloadTracker = null;
        VideoCacheUtil.initialized = false;
    }

    @Test
    public void aVideoDownloadsFromTheStandIn() throws Exception {
        // a signed-in user opens the served course, then its first chapter
        MainApp.getInstance().saveLong("cpuserid", 77L);
        Intent intent = IntentFactory.createCourseDetailIntent(RuntimeEnvironment.getApplication(), 11, 0, 3, "Maths course", "",
                "", "Maths course", false, false, 0L, true, true, true, false);
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        RecyclerView chapters = course.findViewById(R.id.recycler_view);
        DoubtsServedTest.until(() -> chapters.getChildCount() > 0);
        chapters.getChildAt(0).performClick();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, shadowOf(course).getNextStartedActivity()).setup().get();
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

        // the request goes to the download service, which resumes the app's download manager and adds it there
        // (the service itself keeps, for the whole process, the manager it first met: an earlier test's)
        Intent service = null;
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (next.getComponent().getClassName().equals(VideoDownloadService.class.getName())) {
                service = next;
            }
        }
        DownloadRequest request = service.getParcelableExtra("download_request", DownloadRequest.class);
        VideoCacheUtil.getDownloadManager(activity).resumeDownloads();
        VideoCacheUtil.getDownloadManager(activity).addDownload(request);
        Uri uri = request.uri;
        DoubtsServedTest.until(() -> completed(activity, uri));

        assertTrue(completed(activity, uri));
        assertTrue(uri.toString().endsWith("/video/file?id=percentages-basics&pkgId=11"));
        String log = new String(Files.readAllBytes(Paths.get("target/stand-in/requests-VideoDownloadFlowTest.txt")));
        assertTrue(log, log.contains("GET /video/file?id=percentages-basics&pkgId=11") && log.contains("GET /files/videos/lesson0.ts"));
        assertTrue(VideoCacheUtil.getCache(activity).getKeys().toString().contains("/files/videos/lesson0.ts"));
        // the course row's icon turns to downloaded
        DoubtsServedTest.until(() -> Integer.valueOf(R.drawable.ic_video_downloaded).equals(stateOf(rows, "Percentages: the basics")));
        assertEquals(R.drawable.ic_video_downloaded, stateOf(rows, "Percentages: the basics"));

        // with the course among the user's packages (as my content stores them), the downloads screen's videos tab
        // lists it with its downloaded video, and its row opens the package's downloads screen, which lists it
        MyPackages pack = new MyPackages();
        pack.setId(11);
        pack.setTitle("Maths course");
        ContentDatabase.getInstance().saveMyPackages(Collections.singletonList(pack), false);
        DownloadActivity tabs = Robolectric.buildActivity(DownloadActivity.class,
                IntentFactory.createDownloadIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        RecyclerView packages = tabs.getVideosFragment().requireView().findViewById(R.id.recycler_view);
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(packages).contains("Maths course"));
        assertTrue(DoubtsServedTest.texts(packages), DoubtsServedTest.texts(packages).contains("1 video"));
        packages.getChildAt(0).performClick();
        VideoDownloadActivity downloads = Robolectric.buildActivity(VideoDownloadActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        DoubtsServedTest.until(() -> downloads.videoList.size() > 1);
        assertTrue(downloads.videoList.stream().anyMatch(v -> "Percentages: the basics".equals(v.getName())));

        // and plays it through the download cache, asking the stand-in for nothing more
        int asked = StandInServer.requests().length();
        RecyclerView listed = downloads.findViewById(R.id.recyclerView);
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(listed).contains("Percentages: the basics"));
        for (int i = 0; i < listed.getChildCount(); i++) {
            if (DoubtsServedTest.texts(listed.getChildAt(i)).contains("Percentages: the basics")) {
                listed.getChildAt(i).performClick();
            }
        }
        DoubtsServedTest.until(() -> downloads.player != null && downloads.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(Player.STATE_READY, downloads.player.getPlaybackState());
        assertNull(downloads.player.getPlayerError());
        String later = StandInServer.requests().substring(asked);
        assertTrue(later, !later.contains("/video/file") && !later.contains("/files/videos/"));
    }
}
