/*
 * Checks two paths of the videos download code under Robolectric. The service test builds
 * ExoPlayer Download objects whose request data carries a JSON record, hands them to
 * onDownloadChanged and reads back the notifications the service posts, keyed by ids taken from
 * the URI and the record's DRM flag. The tracker test plants a queued download, applies a state
 * change through the tracker's handler and parses the rewritten record to confirm the new state
 * was stored.
 */
package com.torvador.modules.videos.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.torvador.db.ContentDatabase;

import app.content.DownloadRecord;
import app.resource.VideoDownloadTracker;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The download service tells how a course video's download ended, one notification per video. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadServiceTest {

    private static Download download(String uri, int state, String metadata) {
        // The metadata string goes through Gson.toJson, so it is embedded in the record as a
        // quoted, escaped JSON string rather than as a nested object.
        String record = "{\"packageId\":11,\"title\":\"Algebra\",\"metadata\":" + new com.google.gson.Gson().toJson(metadata) + "}";
        DownloadRequest request = new DownloadRequest.Builder("id-" + uri, Uri.parse(uri))
                .setData(record.getBytes(StandardCharsets.UTF_8)).build();
        // ExoPlayer's Download constructor rejects a failure reason that does not match the state,
        // so only STATE_FAILED gets FAILURE_REASON_UNKNOWN; 5, 6 and 100 are the start time,
        // update time and content length.
        return new Download(request, state, 5L, 6L, 100L, Download.STOP_REASON_NONE,
                state == Download.STATE_FAILED ? Download.FAILURE_REASON_UNKNOWN : Download.FAILURE_REASON_NONE);
    }

    @Test
    public void notifiesCompletedAndFailedDownloadsUnderTheVideosIds() {
        VideoDownloadService service = Robolectric.buildService(VideoDownloadService.class).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

        // No DownloadManager is running, so the callback is driven directly with a null manager
        // and a null exception.
        service.onDownloadChanged(null, download("http://127.0.0.1:8080/v/ab12", Download.STATE_COMPLETED, "{\"name\":\"Linear equations\"}"), null);
        // base 1, then the last segment's digits
        Notification done = notifications.getNotification(112);
        assertEquals("Linear equations", done.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // DRM content starts from 11, so its notice does not replace the plain one
        service.onDownloadChanged(null, download("http://127.0.0.1:8080/v/ab12", Download.STATE_FAILED, "{\"name\":\"Quadratics\",\"andDrmEnabledV2\":true}"), null);
        // The failed notice shows the video's name as big text and ExoPlayer's stock failure
        // string as its title.
        assertEquals("Quadratics", notifications.getNotification(1112).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(service.getString(com.google.android.exoplayer2.core.R.string.exo_download_failed),
                notifications.getNotification(1112).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void aStateChangeRewritesTheWholeRecord() throws Exception {
        VideoDownloadTracker tracker = new VideoDownloadTracker(RuntimeEnvironment.getApplication(), ContentDatabase.getInstance());
        // a record kept pretty-printed, so its rewrite is shorter
        DownloadRequest request = new DownloadRequest.Builder("id-v1", Uri.parse("http://127.0.0.1:8080/v/ab12"))
                .setData(new com.google.gson.GsonBuilder().setPrettyPrinting().create().toJson(new DownloadRecord())
                        .getBytes(StandardCharsets.UTF_8)).build();
        // Planted directly in stoppedDownloads under its URI, so the tracker already knows the
        // download before the change is applied.
        tracker.stoppedDownloads.put(request.uri, new Download(request, Download.STATE_QUEUED, 5L, 6L, 100L, 0, 0));

        tracker.applyDownloadChange(request, Download.STATE_DOWNLOADING, false);
        // The rewrite is posted to the tracker's handler, and idling that looper runs it before
        // the record is read back.
        shadowOf(tracker.handler.getLooper()).idle();

        byte[] data = tracker.findDownload(request.uri).request.data;
        // Gson refuses input that it does not fully consume, so any bytes left over from the
        // longer pretty-printed original would make this parse fail.
        assertEquals(Download.STATE_DOWNLOADING, new Gson().fromJson(Util.fromUtf8Bytes(data), DownloadRecord.class).getState());
    }
}
