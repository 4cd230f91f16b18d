package com.torvador.modules.videos.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** The download service tells how a course video's download ended, one notification per video. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadServiceTest {

    private static Download download(String uri, int state, String metadata) {
        String record = "{\"packageId\":11,\"title\":\"Algebra\",\"metadata\":" + new com.google.gson.Gson().toJson(metadata) + "}";
        DownloadRequest request = new DownloadRequest.Builder("id-" + uri, Uri.parse(uri))
                .setData(record.getBytes(StandardCharsets.UTF_8)).build();
        return new Download(request, state, 5L, 6L, 100L, Download.STOP_REASON_NONE,
                state == Download.STATE_FAILED ? Download.FAILURE_REASON_UNKNOWN : Download.FAILURE_REASON_NONE);
    }

    @Test
    public void notifiesCompletedAndFailedDownloadsUnderTheVideosIds() {
        VideoDownloadService service = Robolectric.buildService(VideoDownloadService.class).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

        service.onDownloadChanged(null, download("http://127.0.0.1:8080/v/ab12", Download.STATE_COMPLETED, "{\"name\":\"Linear equations\"}"), null);
        // base 1, then the last segment's digits
        Notification done = notifications.getNotification(112);
        assertEquals("Linear equations", done.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // DRM content starts from 11, so its notice does not replace the plain one
        service.onDownloadChanged(null, download("http://127.0.0.1:8080/v/ab12", Download.STATE_FAILED, "{\"name\":\"Quadratics\",\"andDrmEnabledV2\":true}"), null);
        assertEquals("Quadratics", notifications.getNotification(1112).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(service.getString(com.google.android.exoplayer2.core.R.string.exo_download_failed),
                notifications.getNotification(1112).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
