/*
 * Runs the app's ExoPlayer download service and also listens to the download manager it gives to
 * the framework. getDownloadManager registers this service as a listener, so onDownloadChanged
 * hears every state change of a download. When a download completes or fails, that method decodes
 * the request's JSON payload into a DownloadRecord and its nested VideoItem, builds a notification
 * with buildNotification, and posts it under an id taken from the request URI. Completed downloads
 * also send analytics through recordPaidDownload, while getForegroundNotification supplies the
 * ongoing progress notification.
 */
package com.torvador.modules.videos.internal;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.graphics.BitmapFactory;

import app.analytics.AnalyticsTracker;
import app.content.DownloadRecord;
import app.content.VideoItem;
import app.exam.ExamDataHelper;
import app.media.sync.VideoCacheUtil;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.Utils;

import java.util.List;

import androidx.core.app.NotificationCompat;

/**
 * A service for downloading media.
 */
public class VideoDownloadService extends DownloadService implements DownloadManager.Listener {
    /**
     * One channel id is shared by the super constructor, notificationHelper and every
     * buildNotification call, so all download notifications land in one channel.
     */
    private static final String CHANNEL_ID = "download_channel";
    /**
     * Used by recordPaidDownload; onDownloadChanged declares its own local Gson instead.
     */
    public Gson parser = new Gson();
    /**
     * Built once in the constructor and read only by getForegroundNotification.
     */
    public DownloadNotificationHelper notificationHelper;

    public VideoDownloadService() {
        // Arguments in order: foreground notification id 1, a 1000 ms progress refresh interval,
        // the channel id, and the same string resource for the channel's name and its description.
        super(
                1,
                1000L,
                CHANNEL_ID,
                R.string.exo_download_notification_channel_name,
                R.string.exo_download_notification_channel_name);
        // Built from the application context held by MainApp rather than from this service.
        notificationHelper = new DownloadNotificationHelper(MainApp.getInstance().getApplicationContext(), CHANNEL_ID);
    }

    /**
     * Builds an auto-cancelling notification with the app's primary colour and launcher large
     * icon; callers call build() on the result.
     */
    public static NotificationCompat.Builder buildNotification(
            Context context,
            int smallIconId,
            String channelId,
            PendingIntent contentIntent,
            String message,
            int titleStringId) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIconId);
        // A title id of 0 leaves the notification without a title.
        if (titleStringId != 0) {
            builder.setContentTitle(context.getResources().getString(titleStringId));
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        // The message goes into an expanded big-text style, so long video names are not cut to one
        // line.
        if (message != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        builder.setColor(Utils.getColorCompat(context.getResources(), R.color.colorPrimary, null));
        builder.setAutoCancel(true);
        builder.setLargeIcon(BitmapFactory.decodeResource(MainApp.getInstance().getResources(), R.drawable.ic_launcher));
        return builder;
    }
    /**
     * Parses the record's metadata JSON into a VideoItem and reports the download as paid content
     * in two analytics calls, each using the record's package id as a string.
     */
    public final void recordPaidDownload(DownloadRecord record) {
        VideoItem videoItem = parser.fromJson(record.getMetadata(), VideoItem.class);
        AnalyticsTracker.trackContentDownload("paid",
                "videos",
                "",
                videoItem.getName(),
                "",
                videoItem.getUrl(),
                "",
                "download_service",
                String.valueOf(record.getPackageId()),
                "",
                0L,
                0L,
                "",
                true,
                "");
        // This second event also carries the exam and language ids currently selected in
        // ExamDataHelper.
        AnalyticsTracker.trackVideoEvent(
                "inapp",
                "paid",
                String.valueOf(record.getPackageId()),
                "",
                "",
                "",
                ExamDataHelper.getInstance().getSelectedExamId(),
                "video_downloaded",
                "",
                videoItem.getName(),
                ExamDataHelper.getInstance().getSelectedLanguageId(),
                "",
                "",
                "",
                "my_videos",
                true,
                "purchased",
                0L,
                0L,
                "",
                "download_service",
                videoItem.getUrl(),
                null);
    }
    /**
     * Only the completed and failed states build a notification; for any other state, notification
     * stays null when it is passed to NotificationUtil.
     */
    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        boolean isDrmContent = false;
        Notification notification = null;
        int notificationId = 1;
        Gson parser = new Gson();
        // completed
        if (download.state == 3) {
            // The request's data bytes hold a UTF-8 DownloadRecord in JSON, and its metadata field
            // is itself a JSON VideoItem, so the payload is parsed in two steps.
            DownloadRecord record = parser.fromJson(Util.fromUtf8Bytes(download.request.data), DownloadRecord.class);
            String videoName = parser.fromJson(record.getMetadata(), VideoItem.class).getName();
            isDrmContent = parser.fromJson(record.getMetadata(), VideoItem.class).isDrmEnabled();
            recordPaidDownload(record);

            // Tapping the notification fires the pending intent from IntentFactory, and the video
            // name becomes its expanded text.
            notification = buildNotification(this,
                    R.drawable.ic_stat_notification,
                    CHANNEL_ID,
                    IntentFactory.createDownloadNotificationPendingIntent(MainApp.getInstance()),
                    videoName,
                    R.string.exo_download_completed)
                    .build();
        // failed
        } else if (download.state == 4) {
            DownloadRecord record = parser.fromJson(Util.fromUtf8Bytes(download.request.data), DownloadRecord.class);
            String videoName = parser.fromJson(record.getMetadata(), VideoItem.class).getName();
            isDrmContent = parser.fromJson(record.getMetadata(), VideoItem.class).isDrmEnabled();

            notification = buildNotification(this,
                    R.drawable.ic_stat_notification,
                    CHANNEL_ID,
                    IntentFactory.createDownloadNotificationPendingIntent(MainApp.getInstance()),
                    videoName,
                    R.string.exo_download_failed)
                    .build();
        }

        // DRM content starts the id from 11 instead of 1, so its digits get a different prefix.
        if (isDrmContent)
            notificationId = 11;
        // derive a per-video notification id from the digits of the last URI segment
        if (download.request.uri != null) {
            String videoId = download.request.uri.toString();
            String[] urlSegments = videoId.split("/");
            videoId = urlSegments[urlSegments.length - 1];
            // Each digit of the last path segment is appended in decimal: a segment "vid42a7"
            // gives 1, 14, 142, 1427, or 1127 for DRM content. The loop stops appending once the
            // id reaches Integer.MAX_VALUE - 7.
            for (int i = 0; ((i < videoId.length()) && (notificationId < Integer.MAX_VALUE - 7)); i++) {
                if (Character.isDigit(videoId.charAt(i))) {
                    notificationId = (notificationId * 10) + Character.getNumericValue(videoId.charAt(i));
                }
            }
        } else {
            // With no URI the id is the start time in ms divided by 10^12, which replaces the 1 or
            // 11 base; any start time below 10^12 ms gives 0.
            long key = download.startTimeMs;
            key /= 1000000000000L;
            notificationId = (int) key;
        }

        NotificationUtil.setNotification(this, notificationId, notification);
    }

    /**
     * Registers this service as a listener on each call, and that is what makes onDownloadChanged
     * receive events.
     */
    @Override
    public DownloadManager getDownloadManager() {
        DownloadManager downloadManager = VideoCacheUtil.getDownloadManager(MainApp.getInstance());
        downloadManager.addListener(this);
        return downloadManager;
    }

    /**
     * Shows progress for the given downloads with no extra message; notMetRequirements does not
     * affect the notification.
     */
    @Override
    public Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        return notificationHelper.buildProgressNotification(
                this,
                R.drawable.ic_stat_notification,
                IntentFactory.createDownloadNotificationPendingIntent(MainApp.getInstance()),
                null,
                downloads
        );
    }

    /**
     * This override and the five that follow only forward to the listener interface's default
     * methods.
     */
    @Override
    public void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean idle) {
        DownloadManager.Listener.super.onWaitingForRequirementsChanged(downloadManager, idle);
    }

    @Override
    public void onRequirementsStateChanged(DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
        DownloadManager.Listener.super.onRequirementsStateChanged(downloadManager, requirements, notMetRequirements);
    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {
        DownloadManager.Listener.super.onInitialized(downloadManager);
    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        DownloadManager.Listener.super.onDownloadRemoved(downloadManager, download);
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {
        DownloadManager.Listener.super.onIdle(downloadManager);
    }

    @Override
    public void onDownloadsPausedChanged(DownloadManager downloadManager, boolean downloadsPaused) {
        DownloadManager.Listener.super.onDownloadsPausedChanged(downloadManager, downloadsPaused);
    }

    /**
     * Uses a platform job with id 1 only on API levels 21 through 30; on other levels it returns
     * null, so no job is set up to restart the service.
     */
    @Override
    public PlatformScheduler getScheduler() {
        return Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Util.SDK_INT <= Build.VERSION_CODES.R ? new PlatformScheduler(this, 1) : null;
    }
}
