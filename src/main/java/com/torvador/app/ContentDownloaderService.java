/*
 * Schedules background content work through WorkManager and, when a job runs, hands it to a shared
 * thread pool. The pooled work either downloads content for one or more ContentType values or
 * prunes old content files from disk. The static enqueue helpers pack their arguments into
 * WorkManager Data under string keys that doWork reads back, so the key strings in both places
 * must match. doWork only chooses which Runnable to start; ContentDownloadTask and
 * ExcessContentCleaner query ContentDatabase and pass the results to ContentDownloadManager or
 * ContentFileUtils.
 */
package com.torvador.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.AnalyticsTracker;
import com.torvador.db.ContentDatabase;
import download.ContentDownloadManager;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.utils.CollectionUtils;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.ThreadPoolManager;

import androidx.work.WorkManager;
import androidx.work.Constraints;

import java.io.File;
import java.util.List;

/**
 * WorkManager creates this worker through the two-argument constructor and calls doWork once for
 * each request that runs.
 */
public class ContentDownloaderService extends Worker {

    /**
     * No file id is set, so this shares the unique name "FEED_WORKER" with enqueueForContentType;
     * under KEEP, a pending request of either kind causes the newer one to be dropped.
     */
    public static void enqueueDeleteExtraContent() {
        Data.Builder builder = new Data.Builder();
        builder.putBoolean("INTENT_DELETE_EXTRA_CONTENT", true);
        enqueueWork(builder);
    }

    /**
     * With no file id set, doWork's task takes the bulk path and queues downloads for the first
     * page of this type's database entries rather than a single file.
     */
    public static void enqueueForContentType(ContentType type) {
        Data.Builder builder = new Data.Builder();
        builder.putInt("INTENT_CONTENT_TYPE_INT_VALUE", type.getValue());
        enqueueWork(builder);
    }

    /**
     * A null or empty contentLink makes the task look the link up in the database by fileId; a
     * null fileId turns the request into a bulk download for the type instead.
     */
    public static void enqueueDownload(ContentType contentType, String contentLink, String fileId, String titleForToast) {
        Data.Builder builder = new Data.Builder();
        builder.putInt("INTENT_CONTENT_TYPE_INT_VALUE", contentType.getValue());
        builder.putString("INTENT_FILE_ID", fileId);
        builder.putString("INTENT_TITLE_FOR_TOAST", titleForToast);
        builder.putString("INTENT_CONTENT_LINK", contentLink);
        enqueueWork(builder);
    }

    // Unique work per file id; a request that is already queued is kept.
    public static void enqueueWork(Data.Builder builder) {
        // build() is called here only to read the file id. A missing id becomes "", so for example
        // id "17" gives "FEED_WORKER17", while every request without an id shares "FEED_WORKER".
        String fileId = builder.build().getString("INTENT_FILE_ID");
        if (null == fileId) {
            fileId = "";
        }
        // The work waits until the device has a connected network of any kind; the cleanup request
        // carries this constraint too.
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        final OneTimeWorkRequest downloadWithServiceRequest = new OneTimeWorkRequest.Builder(ContentDownloaderService.class)
                .addTag("FEED_WORKER" + fileId)
                .setConstraints(constraints)
                .setInputData(builder.build())
                .build();

        WorkManager.getInstance(MainApp.getInstance())
                .beginUniqueWork("FEED_WORKER" + fileId, ExistingWorkPolicy.KEEP, downloadWithServiceRequest)
                .enqueue();

    }

    public ContentDownloaderService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Returns success as soon as the Runnables are handed to ThreadPoolManager, so WorkManager
     * treats the work as finished and does not retry it, even if a download or cleanup later
     * fails.
     */
    @Override
    public ListenableWorker.Result doWork() {
        Data inputData = getInputData();
        // The two flags are read independently: if both are set, a bulk download of the three web
        // page types and a cleanup run side by side.
        boolean downloadAllContent = inputData.getBoolean("INTENT_DOWNLOAD_ALL_WEB_PAGES", false);
        boolean deleteExtraContent = inputData.getBoolean("INTENT_DELETE_EXTRA_CONTENT", false);

        // If option is selected, then queue downloads for all web page content types.
        if (downloadAllContent) {
            ContentDownloadTask contentDownloadTask = new ContentDownloadTask(ContentType.CURRENT_AFFAIRS, ContentType.JOB_ALERTS, ContentType.ARTICLES);
            ThreadPoolManager.getInstance().execute(contentDownloadTask);
        }

        // Cleanup and a typed download exclude each other, so when the delete flag is set any
        // content type in the input is ignored.
        if (deleteExtraContent) {
            ThreadPoolManager.getInstance().execute(new ExcessContentCleaner());
        } else {
            // If content type is provided, then download that single item.
            int contentTypeValue = inputData.getInt("INTENT_CONTENT_TYPE_INT_VALUE", -1);
            String link = inputData.getString("INTENT_CONTENT_LINK");
            String fileId = inputData.getString("INTENT_FILE_ID");
            String titleForToast = inputData.getString("INTENT_TITLE_FOR_TOAST");
            // -1 means no type was supplied, as with enqueueDeleteExtraContent. With a file id the
            // task downloads one file; without one it downloads the first page of that type's
            // entries.
            if (contentTypeValue != -1) {
                // from returns null for a code that has no constant, since the SparseArray lookup
                // finds nothing.
                ContentType contentType = ContentType.from(contentTypeValue);
                ContentDownloadTask contentDownloadTask = new ContentDownloadTask(link, fileId, titleForToast, contentType);
                ThreadPoolManager.getInstance().execute(contentDownloadTask);
            }
        }

        return ListenableWorker.Result.success();
    }

    /**
     * Trims downloaded files for four HTML types, keeping the files for the earliest entries in
     * the database's sort order and for any bookmarked entry.
     */
    public static class ExcessContentCleaner implements Runnable {

        @Override
        public void run() {
            ContentType[] contentTypes = new ContentType[]{ContentType.CURRENT_AFFAIRS, ContentType.JOB_ALERTS, ContentType.ARTICLES, ContentType.APP_ALERT};
            for (int index = 0, contentTypesLength = contentTypes.length; index < contentTypesLength; index++) {
                ContentType contentType = contentTypes[index];
                String contentFolderPath = ContentFileUtils.getContentFolderPath(contentType);
                File dir = new File(contentFolderPath);

                // If dir does not exist, then continue.
                if (!dir.exists()) {
                    continue;
                }

                // Get list from file system first, in case there are less than 60 files, then no need to execute further
                String[] list = dir.list();
                // File.list returns null when the folder cannot be read; that case is not skipped,
                // so the database pass still runs. The count covers every entry in the folder.
                if (null != list && list.length < 60) {
                    continue;
                }

                // Without a table there is no ordering to decide which files to keep, so such a
                // type is left alone.
                if (!contentType.isDatabaseEntryRequire() || TextUtils.isEmpty(contentType.getDatabaseTableName())) {
                    continue;
                }

                String tableName = contentType.getDatabaseTableName();
                // Only the database query is timed, and the result is reported in milliseconds.
                long start = System.currentTimeMillis();
                List<BaseSyncData> data = ContentDatabase.getInstance().getItemsSortedByFlag(tableName, false);
                long end = System.currentTimeMillis();
                AnalyticsTracker.trackResponseTime("ContentDownloaderServiceDBTime1", end - start);
                if (CollectionUtils.isNotEmpty(data)) {
                    int counter = 0;
                    // Delete files beyond the first 60 entries unless bookmarked.
                    for (BaseSyncData item : data) {
                        // The counter is incremented before the test, so items 1 to 59 are always
                        // kept and deletion starts at the 60th item. For example, with 100 entries
                        // and 5 bookmarked among items 60 to 100, 36 delete calls are made.
                        counter++;
                        if (counter < 60) {
                            continue;
                        }

                        if (item.isBookMarked()) {
                            continue;
                        }

                        // Called for each entry that is not kept, whether or not its file is on
                        // disk.
                        ContentFileUtils.deleteContentFile(contentType, item.getId());
                    }
                }
            }
        }


    }

    /**
     * Downloads one file when fileId is set, or otherwise queues database-driven downloads for
     * each given type; only fileId's nullness picks the path. The fields are public, and run
     * overwrites link after looking it up.
     */
    public static class ContentDownloadTask implements Runnable {
        public final ContentType[] contentTypes;
        public String link;
        public String fileId;
        public String toastTitle;

        public ContentDownloadTask(String link, String fileId, String titleForToast, ContentType... contentType) {
            this.link = link;
            this.fileId = fileId;
            this.toastTitle = titleForToast;
            // The varargs array is stored as given, and only its first element is used when fileId
            // is set.
            this.contentTypes = contentType;
        }

        /**
         * Leaves link, fileId and toastTitle null, so run always takes the bulk path over every
         * given type.
         */
        public ContentDownloadTask(ContentType... contentType) {
            this.contentTypes = contentType;
        }

        @Override
        public void run() {
            // A null array, such as from an explicit (ContentType[]) null argument, ends the task
            // before anything is queued.
            if (contentTypes == null) return;

            // Any non-null fileId, even an empty one, selects the single-file path.
            if (null != fileId) {
                ContentType contentType = contentTypes[0];
                // Look up the link in the database if none was given
                if (TextUtils.isEmpty(link)) {
                    // If database entry is not required, then return
                    if (!contentType.isDatabaseEntryRequire() || TextUtils.isEmpty(contentType.getDatabaseTableName())) {
                        return;
                    }

                    // This lookup is reported under its own metric, separate from the bulk path's
                    // timing.
                    long start = System.currentTimeMillis();
                    BaseSyncData syncData = ContentDatabase.getInstance().getSyncData(contentType.getDatabaseTableName(), fileId);
                    long end = System.currentTimeMillis();
                    AnalyticsTracker.trackResponseTime("ContentDownloaderServiceDBTime", end - start);
                    // The looked-up link is stored on the task, so a second run of the same task
                    // would reuse it instead of querying again.
                    link = syncData.getContentLink();
                }

                int priority;
                // Web page content types get priority 1, everything else 2
                if (contentType.equals(ContentType.CURRENT_AFFAIRS) || contentType.equals(ContentType.JOB_ALERTS)
                        || contentType.equals(ContentType.ARTICLES)) {
                    priority = 1;
                }
                else {
                    priority = 2;
                }
                // Queued with the resolved link. For example, a CURRENT_AFFAIRS item gets priority
                // 1 and a MAGAZINES item gets priority 2.
                ContentDownloadManager.getInstance().queueDownloadWithTitle(contentTypes[0], link, fileId, toastTitle, priority, false);
                return;
            }

            // The timer spans each type's query and its queueSyncDownloads call, so the reported
            // time grows with the number of types, such as three for the download-all request.
            long start = System.currentTimeMillis();

            for (ContentType contentType : contentTypes) {
                List<BaseSyncData> databaseEntries = queryDatabaseEntries(contentType);
                // databaseEntries is null for a type without a table, and that null is passed on
                // unchanged.
                ContentDownloadManager.getInstance().queueSyncDownloads(contentType, databaseEntries);
            }

            long end = System.currentTimeMillis();
            AnalyticsTracker.trackResponseTime("ContentDownloaderServiceDBTime2", end - start);
        }

        /**
         * Returns at most 60 entries per type, the same number ExcessContentCleaner uses as its
         * threshold. For a type without a table it returns null, not an empty list.
         */
        public final List<BaseSyncData> queryDatabaseEntries(ContentType contentType) {
            if (!contentType.isDatabaseEntryRequire() || TextUtils.isEmpty(contentType.getDatabaseTableName())) {
                return null;
            }

            List<BaseSyncData> syncData = ContentDatabase.getInstance().getItemsPaged(contentType.getDatabaseTableName(), 60);
            return syncData;
        }
    }
}
