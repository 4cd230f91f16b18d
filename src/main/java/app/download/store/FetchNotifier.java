/*
 * Customises Fetch's default download notifications, choosing icon, title, progress bar, tap
 * action and timeout from the download's state and from markers in its title. Titles containing
 * "_handouts" or "_pdf_key" are treated as files kept by EbookFileManager, so tapping a completed
 * one opens that file. Other completed downloads use IntentFactory.createDownloadPendingIntent
 * instead. The title comes from getDownloadNotificationTitle, which prefers the NOTIFICATION_TITLE
 * extra stored when the request was enqueued.
 */
package app.download.store;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torvador.app.R;
import com.torvador.app.MainApp;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.Utils;
import com.tonyodev.fetch2.DefaultFetchNotificationManager;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.DownloadNotification;
import com.tonyodev.fetch2.Fetch;

import app.content.sync.EbookFileManager;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FetchNotifier extends DefaultFetchNotificationManager {
    public FetchNotifier(MainApp mainApp) {
        super(mainApp);
    }



    /**
     * Runs for each notification update. Every branch sets a timeout, and failed or completed
     * downloads have their progress bar removed.
     */
    @Override
    public void updateNotification(NotificationCompat.Builder notificationBuilder, DownloadNotification downloadNotification, Context context) {
        int iconRes;
        String baseName;
        Uri uri;
        String extension;
        Intrinsics.checkNotNullParameter(notificationBuilder, "notificationBuilder");
        Intrinsics.checkNotNullParameter(downloadNotification, "downloadNotification");
        Intrinsics.checkNotNullParameter(context, "context");
        if (downloadNotification.isDownloading()) {
            iconRes = android.R.drawable.stat_sys_download;
        } else {
            iconRes = android.R.drawable.stat_sys_download_done;
        }
        // Matching is case-sensitive. A title can hold both markers: then the handouts rule
        // decides the displayed name, while the pdf rule decides which file opens on completion.
        boolean isHandouts =StringsKt.contains(downloadNotification.getTitle(), "_handouts", false);

        boolean isPdf = StringsKt.contains(downloadNotification.getTitle(), "_pdf_key", false);

        // The title shown drops the "_handouts" / "_pdf_key" marker
        String fileName;
        if (isHandouts) {
            // For example, "Notes_handouts" is shown as "Notes". Cutting at the last marker keeps
            // any earlier occurrence as part of the name.
            fileName = StringsKt.substringBeforeLast(downloadNotification.getTitle(), "_handouts", downloadNotification.getTitle());
        } else if (isPdf) {
            fileName = StringsKt.substringBeforeLast(downloadNotification.getTitle(), "_pdf_key", downloadNotification.getTitle());
        } else {
            fileName = downloadNotification.getTitle();
        }
        notificationBuilder.setPriority(0).setSmallIcon(iconRes);
        // Notifications are grouped by the Fetch group id turned into a string, so downloads
        // enqueued with the same groupId share a group.
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(MainApp.getInstance().getResources(), R.drawable.notification_icon_background)).setContentTitle(fileName).setContentText(getSubtitleText(context, downloadNotification)).setOngoing(downloadNotification.isOnGoingNotification()).setGroup(String.valueOf(downloadNotification.getGroupId())).setGroupSummary(false);
        if (!downloadNotification.isFailed() && !downloadNotification.isCompleted()) {
            boolean indeterminate = downloadNotification.isProgressIndeterminate();
            int progress;
            // An indeterminate bar uses a maximum of 0. Otherwise progress is out of 100, and a
            // negative value is clamped to 0.
            int maxProgress = indeterminate ? 0 : 100;
            if (downloadNotification.getProgress() < 0) {
                progress = 0;
            } else {
                progress = downloadNotification.getProgress();
            }
            notificationBuilder.setProgress(maxProgress, progress, indeterminate);
        } else {
            notificationBuilder.setProgress(0, 0, false);
        }
        if (downloadNotification.isCompleted()) {
            notificationBuilder.setAutoCancel(true);
            if (isHandouts || isPdf) {
                if (isPdf) {
                    // A pdf is named by removing every "_pdf_key" from the title and adding
                    // ".pdf", e.g. "Book_pdf_key" becomes "Book.pdf". Handouts use the text before
                    // the first "_handouts", with no extension.
                    baseName = StringsKt.replace(downloadNotification.getTitle(), "_pdf_key", "", false);
                    extension = ".pdf";
                } else {
                    baseName = StringsKt.substringBefore(downloadNotification.getTitle(), "_handouts", downloadNotification.getTitle());
                    extension = "";
                }
                // The file is looked up by that name through EbookFileManager, and tapping the
                // notification opens it via Utils.getFileViewPendingIntent.
                File file = EbookFileManager.getEbookFile(baseName + extension, true);
                // On API 24 and above the file is exposed through Utils.getUriForInternalFile;
                // older versions use a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Context applicationContext = MainApp.getInstance().getApplicationContext();
                    uri = Utils.getUriForInternalFile(applicationContext, file);
                    Intrinsics.checkNotNullExpressionValue(uri, "getUriForInternalFile(Ma…applicationContext, file)");
                } else {

                    uri = Uri.fromFile(file);
                    Intrinsics.checkNotNullExpressionValue(uri, "fromFile(file)");
                }
                notificationBuilder.setContentIntent(Utils.getFileViewPendingIntent(MainApp.getInstance().getApplicationContext(), uri));
            } else {
                notificationBuilder.setContentIntent(IntentFactory.createDownloadPendingIntent(MainApp.getInstance()));
            }
            // Completed downloads and any state not matched below (such as failed) get this same
            // fixed timeout.
            notificationBuilder.setTimeoutAfter(31104000000L);
            return;
        } else if (downloadNotification.isPaused() || downloadNotification.isQueued() || downloadNotification.isDownloading()) {
            // Paused, queued and running downloads use 0 as the timeout.
            notificationBuilder.setTimeoutAfter(0L);
            return;
        } else {
            notificationBuilder.setTimeoutAfter(31104000000L);
            return;
        }
    }

    @Override
    public Fetch getFetchInstanceForNamespace(String namespace) {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        return Fetch.Impl.getDefaultInstance();
    }

    @Override
    public String getDownloadNotificationTitle(Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        // Falls back to the default manager's title when the request carried no NOTIFICATION_TITLE
        // extra.
        return download.getExtras().getString("NOTIFICATION_TITLE", super.getDownloadNotificationTitle(download));
    }
}
