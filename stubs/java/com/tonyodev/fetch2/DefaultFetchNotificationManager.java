// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry here serves:
// only the members the app calls, written from its callers.
package com.tonyodev.fetch2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.File;

/** Shows one notification a download and lets subclasses shape it. */
public abstract class DefaultFetchNotificationManager implements FetchNotificationManager {
    private static final String CHANNEL_ID = "fetch_notification_channel";
    private final Context context;
    private final NotificationManager notificationManager;

    public DefaultFetchNotificationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public abstract Fetch getFetchInstanceForNamespace(String namespace);

    /**
     * Abstract here, so every subclass must build the notification itself; in Fetch2 this is an
     * open method with a default body.
     */
    public abstract void updateNotification(NotificationCompat.Builder notificationBuilder, DownloadNotification downloadNotification, Context context);

    public String getDownloadNotificationTitle(Download download) {
        // Prefers the download's tag, then the file name; Fetch2 takes the title from the file URI
        // or the URL and does not use the tag.
        String tag = download.getTag();
        return tag != null ? tag : new File(download.getFile()).getName();
    }

    public String getSubtitleText(Context context, DownloadNotification downloadNotification) {
        if (downloadNotification.isCompleted()) return "Download complete";
        if (downloadNotification.isFailed()) return "Download failed";
        if (downloadNotification.isPaused()) return "Download paused";
        if (downloadNotification.isQueued()) return "Queued";
        if (downloadNotification.isCancelled()) return "Download cancelled";
        return downloadNotification.getProgress() < 0 ? "Downloading" : downloadNotification.getProgress() + "%";
    }

    @Override
    public boolean postDownloadUpdate(Download download) {
        if (notificationManager == null) return false;
        DownloadNotification notification = new DownloadNotification();
        notification.setStatus(download.getStatus());
        notification.setProgress(download.getProgress());
        notification.setNotificationId(download.getId());
        notification.setGroupId(download.getGroup());
        notification.setTitle(getDownloadNotificationTitle(download));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        updateNotification(builder, notification, context);
        if (download.getStatus() == Status.CANCELLED || download.getStatus() == Status.REMOVED) {
            notificationManager.cancel(download.getId());
        } else {
            notificationManager.notify(download.getId(), builder.build());
        }
        return true;
    }
}
