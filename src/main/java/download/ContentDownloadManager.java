/*
 * Keeps one process-wide downloader that fetches content files over HTTP into paths given by
 * ContentFileUtils. It runs each fetch as a DownloadRequest on a priority-ordered thread pool and
 * unzips archive types once the fetch ends. Callers queue work through enqueueDownload or its
 * wrappers, which skip files already on disk and fold repeat calls for the same content into one
 * pending request keyed by buildKey. A pool thread runs startDownload, which streams the body,
 * reports progress through onProgressChanged and ends in onDownloadCompleted or onDownloadFailed.
 * Every method here that touches the three maps holds the manager's lock while doing so, and
 * progress, completion and failure are each published on the content type's pub-sub keys.
 */
package download;

import static com.torvador.modules.sync.contentdownloader.DownloadStatus.DOWNLOAD_DOWNLOADING;
import static com.torvador.modules.sync.contentdownloader.DownloadStatus.DOWNLOAD_FAILED;
import static com.torvador.modules.sync.contentdownloader.DownloadStatus.DOWNLOAD_NOT_STARTED;
import static com.torvador.modules.sync.contentdownloader.DownloadStatus.DOWNLOAD_SUCCESS;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.FilePathUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.utils.WebPageSyncScheduler;

import app.analytics.AnalyticsTracker;
import app.logging.CrashLogger;
import app.file.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ContentDownloadManager {
    // http client
    public final OkHttpClient httpClient;
    // Queued requests
    public final HashMap<String, DownloadRequest> pendingRequests = new HashMap<>();
    // Executor which deals with thread pooling
    public final ThreadPoolExecutor executor;
    // Map which keeps track of download status
    public final Map<String, DownloadStatus> downloadStatuses = new HashMap<>();
    // progress
    public final Map<String, DownloadProgressStatus> downloadProgress = new HashMap<>();
    // only instance of Manager
    public static volatile ContentDownloadManager instance;
    /**
     * Source of downloadId values. enqueue increments it under the lock, so ids start at 1, rise
     * by one per queued request and break ties between equal priorities in arrival order.
     */
    public int downloadIdCounter = 0;
    /**
     * Partial wake lock shared by all download threads. startDownload acquires it with a
     * ten-minute timeout and releases it at the end if it is still held, so the CPU can keep
     * running while the screen is off.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Only reached through getInstance. Connects and writes give up after 60 seconds, and reads
     * give up after 120 seconds without data. OkHttp retries a failed connection attempt on its
     * own.
     */
    public ContentDownloadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        httpClient = builder.build();
        // Setting up thread pool for downloading
        final int poolSize = Runtime.getRuntime().availableProcessors() + 1;
        // Core size is the processor count plus one, e.g. 9 on an 8-core device. The
        // PriorityBlockingQueue orders waiting requests by DownloadRequest.compareTo. Idle
        // threads above core size end after 10 seconds.
        executor = new ThreadPoolExecutor(poolSize, poolSize * 2 + 1, 10, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new DiscardRejectionHandler());
        wakeLock = ((PowerManager) MainApp.getInstance().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MainApp.getInstance().getAppTag());
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance. The second check inside the class lock stops two threads that both saw null from
     * each building a manager.
     */
    public static ContentDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ContentDownloadManager.class) {
                if (instance == null) {
                    instance = new ContentDownloadManager();
                }
            }
        }
        return instance;
    }

    // this method check whether a file was downloaded
    public static boolean isContentDownloaded(ContentType contentType, String filePath) {
        // True when the content is on disk. For zip and old-quiz zip types the archive itself does
        // not count; the folder it unzips into does, so the name loses its extension and that
        // sibling path is tested. If indexOfExtension gives 6 for lesson.zip, the extension is zip
        // and the path checked is lesson in the same folder. A name with no extension is tested
        // unchanged.
        File file = ContentFileUtils.getContentFile(contentType, filePath);
        String fileName;
        String fileDir;
        String fileExtension;
        if (contentType.isZipContent() || contentType.isOldQuizZipContent()) {
            fileDir = file.getParent();
            fileName = file.getName();
            fileExtension = null;
            int extensionIndex = FilePathUtils.indexOfExtension(fileName);
            if (extensionIndex > -1) {
                fileExtension = fileName.substring(extensionIndex + 1);
            }
            if (!TextUtils.isEmpty(fileExtension) && fileName.endsWith(fileExtension)) {
                fileName = fileName.substring(0, extensionIndex);
            }
            file = new File(fileDir, fileName);
        }
        return file.exists();
    }

    // this method check whether a file was downloaded
    public static boolean isOldQuizContentDownloaded(ContentType contentType, String filePath) {
        // Same test as isContentDownloaded, but only old-quiz zip content is mapped to its
        // unzipped folder. Plain zip content is checked as the archive file itself.
        File file = ContentFileUtils.getContentFile(contentType, filePath);
        String fileName;
        String fileDir;
        String fileExtension;
        if (contentType.isOldQuizZipContent()) {
            fileDir = file.getParent();
            fileName = file.getName();
            fileExtension = null;
            int extensionIndex = FilePathUtils.indexOfExtension(fileName);
            if (extensionIndex > -1) {
                fileExtension = fileName.substring(extensionIndex + 1);
            }
            if (!TextUtils.isEmpty(fileExtension) && fileName.endsWith(fileExtension)) {
                fileName = fileName.substring(0, extensionIndex);
            }
            file = new File(fileDir, fileName);
        }
        return file.exists();
    }

    /**
     * Download threads reach this method, so each toast is posted to the main handler rather than
     * shown directly. A null or empty title shows nothing, which keeps downloads queued without a
     * title silent. Statuses other than success and failure show nothing either.
     */
    public static void showToast(final DownloadStatus status, final String fileName) {
        if (TextUtils.isEmpty(fileName)) return;
        if (status.equals(DOWNLOAD_SUCCESS)) {
            MainApp.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.show(MainApp.getInstance(), Utils.getString(R.string.download_success_toast) + " \n" + fileName, ToastType.SUCCESS);
                }
            });
        } else if (status.equals(DOWNLOAD_FAILED)) {
            MainApp.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.show(MainApp.getInstance(), Utils.getString(R.string.download_fail_toast) + " \n" + fileName, ToastType.ERROR);
                }
            });
        }
    }

    /**
     * Deletes any local copy (the unzipped folder for zip types), clears the cached status, writes
     * download state -20 and then queues a fresh fetch at priority 3. If the content is still on
     * disk afterwards, for example because deletion failed, nothing is queued. A request already
     * pending for the same key is kept instead of adding a second one; its priority is only set to
     * 3 when its value is lower. The new request has pubSubId -1, so its events carry fileId.
     */
    public synchronized void redownloadContent(ContentType contentType, String fileId, String s3Path, String titleForToast) {
        // delete existing file
        File existingFile = ContentFileUtils.getContentFile(contentType, fileId);
        if (existingFile != null) {
            String fileName;
            String fileDir;
            String fileExtension;

            if (contentType.isZipContent() || contentType.isOldQuizZipContent()) {
                fileDir = existingFile.getParent();
                fileName = existingFile.getName();
                fileExtension = null;
                int extensionIndex = FilePathUtils.indexOfExtension(fileName);
                if (extensionIndex > -1) {
                    fileExtension = fileName.substring(extensionIndex + 1);
                }
                if (!TextUtils.isEmpty(fileExtension) && fileName.endsWith(fileExtension)) {
                    fileName = fileName.substring(0, extensionIndex);
                }
                existingFile = new File(fileDir, fileName);
            }
            // deleteFileOrDirectory handles both cases, since zip types resolve to an extracted
            // folder. A failed delete is only printed, and the method carries on.
            if (existingFile.exists()) {
                try {
                    FileUtils.deleteFileOrDirectory(existingFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        final String key = buildKey(contentType, fileId);
        // clear from list if already exists
        downloadStatuses.remove(key);
        // change downloadstate
        long t1 = System.currentTimeMillis();
        // The database call is timed, and the elapsed milliseconds go to analytics under the same
        // label that deleteDownloadedFile uses.
        ContentDatabase.getInstance().updateDownloadState(contentType, fileId, -20);
        long t2 = System.currentTimeMillis();
        AnalyticsTracker.trackResponseTime("ContentDownloadManager DBTime > deleteDownloadedFile", (t2 - t1));
        // check if already exists
        if (ContentDownloadManager.isContentDownloaded(contentType, fileId)) {
            return;
        }
        DownloadRequest reqest = pendingRequests.get(key);
        // if request already exists, no need to queue this
        if (reqest != null) {
            // increase priority if needed
            if (reqest.priority < 3) {
                reqest.setPriority(3);
            }
            return;
        }
        String url = Utils.applySchemePreference(s3Path);
        DownloadRequest request = new DownloadRequest(contentType, url, fileId, titleForToast, -1);
        request.setPriority(3);
        pendingRequests.put(key, request);
        // The status is set before the task is queued, so a status query made right after this
        // call already reports downloading, before any pool thread picks the task up.
        downloadStatuses.put(key, DOWNLOAD_DOWNLOADING);
        // Listeners get the event with pubSubId when it is zero or more, otherwise with fileId.
        // Every event this class publishes makes the same choice.
        MainApp.getInstance().getAppHelper().publish(contentType.getPubSubDownloadProgressChangedKey(), request.pubSubId < 0 ? request.fileId : request.pubSubId);
        enqueue(request);
    }

    /**
     * Does the same deletion, status removal and database update as the first half of
     * redownloadContent, but queues nothing afterwards.
     */
    public synchronized void deleteDownloadedFile(ContentType contentType, String fileId) {
        File existingFile = ContentFileUtils.getContentFile(contentType, fileId);
        if (existingFile != null) {
            String fileName;
            String fileDir;
            String fileExtension;
            if (contentType.isZipContent() || contentType.isOldQuizZipContent()) {
                fileDir = existingFile.getParent();
                fileName = existingFile.getName();
                fileExtension = null;
                int extensionIndex = FilePathUtils.indexOfExtension(fileName);
                if (extensionIndex > -1) {
                    fileExtension = fileName.substring(extensionIndex + 1);
                }
                if (!TextUtils.isEmpty(fileExtension) && fileName.endsWith(fileExtension)) {
                    fileName = fileName.substring(0, extensionIndex);
                }
                existingFile = new File(fileDir, fileName);
            }
            if (existingFile.exists()) {
                try {
                    FileUtils.deleteFileOrDirectory(existingFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        final String key = buildKey(contentType, fileId);
        // clear from list if already exists
        downloadStatuses.remove(key);
        // change downloadstate
        long t1 = System.currentTimeMillis();
        ContentDatabase.getInstance().updateDownloadState(contentType, fileId, -20);
        long t2 = System.currentTimeMillis();
        AnalyticsTracker.trackResponseTime("ContentDownloadManager DBTime > deleteDownloadedFile", (t2 - t1));
    }

    /**
     * Numbers the request before handing it to the pool so that compareTo can order equal
     * priorities by arrival. While the pool has fewer than its core number of threads,
     * ThreadPoolExecutor starts a new thread for the request instead of queueing it.
     */
    public final synchronized int enqueue(DownloadRequest request) {
        request.downloadId = ++downloadIdCounter;
        executor.execute(request);
        return request.downloadId;
    }

    /**
     * Entry point for all the queue methods. Content already on disk returns at once, so overwrite
     * does not force a refetch of an existing file. A pending request for the same key absorbs the
     * call and takes the new priority only when its own value is lower. Otherwise a new request is
     * registered as pending with status downloading, announced, and handed to enqueue.
     */
    public final synchronized void enqueueDownload(final ContentType contentType, final int pubSubId, final String s3Path, final String fileId, final String titleForToast, final int priority, final boolean overwrite) {
        if (isContentDownloaded(contentType, fileId)) {
            return;
        }
        final String key = buildKey(contentType, fileId);
        DownloadRequest request;
        request = pendingRequests.get(key);
        // if request already exists, no need to queue this
        if (request != null) {
            // increase priority if needed
            if (request.priority < priority) {
                request.setPriority(priority);
            }
            return;
        }
        String url = Utils.applySchemePreference(s3Path);
        request = new DownloadRequest(contentType, url, fileId, titleForToast, pubSubId, overwrite);
        request.setPriority(priority);
        pendingRequests.put(key, request);
        downloadStatuses.put(key, DOWNLOAD_DOWNLOADING);
        MainApp.getInstance().getAppHelper().publish(contentType.getPubSubDownloadProgressChangedKey(), request.pubSubId < 0 ? request.fileId : request.pubSubId);
        enqueue(request);
    }


    /**
     * Queues each item of a sync batch at priority 4, using its content link as the URL and its id
     * as fileId. Items already on disk or already pending are skipped by enqueueDownload.
     */
    public void queueSyncDownloads(ContentType contentType, List<BaseSyncData> listData) {
        if (ListUtils.isNotEmpty(listData)) {
            for (BaseSyncData data : listData) {
                queueDownload(contentType, data.getContentLink(), data.getId(), 4);
            }
        }
    }

    /**
     * Empties the folder for this content type through FileUtils.clearDirectory. A missing folder
     * returns early, and an IOException is only printed. The status, pending and progress maps are
     * left as they are.
     */
    public void deleteContentDirectory(ContentType contentType) {
        try {
            String path = ContentFileUtils.getContentFolderPath(contentType);
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            FileUtils.clearDirectory(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * No title is passed, so these downloads show no toast on success or failure. overwrite is
     * false.
     */
    public void queueDownload(ContentType contentType, String s3Path, String contentID, int priority) {
        queueDownloadWithTitle(contentType, s3Path, contentID, null, priority, false);
    }

    public void queueDownloadWithTitle(ContentType contentType, String s3Path, String contentID, String titleForToast, int priority, boolean overwrite) {
        enqueueDownload(contentType, -1, s3Path, contentID, titleForToast, priority, overwrite);
    }

    /**
     * Uses priority 3, the same value redownloadContent uses.
     */
    public void queueHighPriorityDownload(ContentType contentType, String s3Path, String contentID, String titleForToast, boolean overwrite) {
        queueDownloadWithTitle(contentType, s3Path, contentID, titleForToast, 3, overwrite);
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * A stored success is trusted only while the content is still on disk. If the content has
     * gone, the entry is rewritten as failed and failed is returned. Other stored statuses come
     * back unchanged. With no stored status, the disk decides between success and not started, so
     * content present without any entry here reports success.
     */
    public synchronized DownloadStatus getDownloadStatus(ContentType contentType, String fileId) {
        String key = buildKey(contentType, fileId);
        DownloadStatus downloadStatus = null;
        if (downloadStatuses.containsKey(key)) {
            downloadStatus = downloadStatuses.get(key);
            if (downloadStatus != null) {
                if (DOWNLOAD_SUCCESS.equals(downloadStatus)) {
                    if (isContentDownloaded(contentType, fileId)) {
                        downloadStatus = DOWNLOAD_SUCCESS;
                    } else {
                        downloadStatus = DOWNLOAD_FAILED;
                        downloadStatuses.put(key, downloadStatus);
                    }
                }
                return downloadStatus;
            }
        }
        if (isContentDownloaded(contentType, fileId)) {
            downloadStatus = DOWNLOAD_SUCCESS;
        }
        return downloadStatus != null ? downloadStatus : DOWNLOAD_NOT_STARTED;
    }

    /**
     * Same logic as getDownloadStatus, with isOldQuizContentDownloaded as the disk check.
     */
    public synchronized DownloadStatus getOldQuizDownloadStatus(ContentType contentType, String fileId) {
        String key = buildKey(contentType, fileId);
        DownloadStatus downloadStatus = null;
        if (downloadStatuses.containsKey(key)) {
            downloadStatus = downloadStatuses.get(key);
            if (downloadStatus != null) {
                if (DOWNLOAD_SUCCESS.equals(downloadStatus)) {
                    if (isOldQuizContentDownloaded(contentType, fileId)) {
                        downloadStatus = DOWNLOAD_SUCCESS;
                    } else {
                        downloadStatus = DOWNLOAD_FAILED;
                        downloadStatuses.put(key, downloadStatus);
                    }
                }
                return downloadStatus;
            }
        }
        if (isOldQuizContentDownloaded(contentType, fileId)) {
            downloadStatus = DOWNLOAD_SUCCESS;
        }
        return downloadStatus != null ? downloadStatus : DOWNLOAD_NOT_STARTED;
    }

    /**
     * Runs on the download thread after the body is saved. Zip types are unzipped first; a null
     * result or any exception sends the request to onDownloadFailed, and nothing below runs. The
     * method is not synchronized as a whole, so the unzip and the database write do not hold the
     * manager's lock; only the map updates take it.
     */
    public final void onDownloadCompleted(DownloadRequest request) {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("ContentDownloadManager", "@@** onDownloadCompleted : " + request);
        }

        final String key = buildKey(request.contentType, request.fileId);

        if (request.contentType.isZipContent() || request.contentType.isOldQuizZipContent()) {
            try {
                boolean success = Utils.unzipFile(request.destinationFile) != null;
                if (!success) { // unzip failed
                    onDownloadFailed(request);
                    return;
                }
            } catch (Exception e) {
                if (AppConfig.getInstance().isStrictMode()) {
                    e.printStackTrace();
                }
                onDownloadFailed(request);
                return;
            }
        }


        // mark as downloaded in the status map
        synchronized (this) {
            // Success is recorded before the broadcast, toast, database write and publish, so
            // listeners reacting to any of them read success from getDownloadStatus.
            downloadStatuses.put(key, DOWNLOAD_SUCCESS);
        }
        final String pubSubConst = request.contentType.getPubSubDownloadCompletedKey();
        // Storefront test-series packages finish without the local broadcast or a toast. Every
        // other type sends both.
        if (!ContentType.STOREFRONT_PACKAGE_TEST_SERIES.equals(request.contentType)) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(MainApp.getInstance()).sendBroadcast(new Intent("File_Downloaded_SuccessFully"));
            showToast(DOWNLOAD_SUCCESS, request.titleForToast);
        }
        long t1 = System.currentTimeMillis();
        // Writes download state -19 for this content, timed and reported to analytics.
        ContentDatabase.getInstance().updateDownloadState(request.contentType, request.fileId, -19);
        long t2 = System.currentTimeMillis();
        AnalyticsTracker.trackResponseTime("ContentDownloadManagerDBTime > ", (t2 - t1));
        // Dropping the progress entry makes getDownloadProgress return null once the download has
        // finished.
        synchronized (this) {
            downloadProgress.remove(key);
            pendingRequests.remove(key);
        }
        MainApp.getInstance().getAppHelper().publish(pubSubConst, request.pubSubId < 0 ? request.fileId : request.pubSubId);
    }

    /**
     * Records failure and removes the progress entry and the pending request, so a later
     * enqueueDownload for the same key creates a new request. No database state is written here.
     * onDownloadCompleted also calls this when unzipping fails.
     */
    public final synchronized void onDownloadFailed(DownloadRequest request) {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("ContentDownloadManager", "@@** onDownloadFailed : " + request);
        }
        final String key = buildKey(request.contentType, request.fileId);
        // mark as failed and drop progress and pending request
        downloadStatuses.put(key, DOWNLOAD_FAILED);
        downloadProgress.remove(key);
        pendingRequests.remove(key);
        final String pubSubConst = request.contentType.getPubSubDownloadFailedKey();
        MainApp.getInstance().getAppHelper().publish(pubSubConst, request.pubSubId < 0 ? request.fileId : request.pubSubId);
        showToast(DOWNLOAD_FAILED, request.titleForToast);
    }

    /**
     * Called after every read of up to 2048 bytes. The progress object is created on the first
     * call for a key and updated in place after that. Each call publishes a progress-changed
     * event, so listeners are notified once per chunk.
     */
    public final synchronized void onProgressChanged(DownloadRequest request, long bytesCurrent, long bytesTotal) {
        final String key = buildKey(request.contentType, request.fileId);
        DownloadProgressStatus status = downloadProgress.get(key);
        if (status == null) {
            status = new DownloadProgressStatus();
            downloadProgress.put(key, status);
        }
        status.setProgress(bytesCurrent, bytesTotal);
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("ContentDownloadManager", "## onProgressChanged " + status.getProgressPercent() + " :: " + status);
        }
        MainApp.getInstance().getAppHelper().publish(request.contentType.getPubSubDownloadProgressChangedKey(), request.pubSubId < 0 ? request.fileId : request.pubSubId);
    }

    /**
     * Gathers package ids from the media id lists named t_p_child_free and t_p_child_paid. For
     * each id it removes the status, pending request and progress kept under the storefront
     * test-series type. No task already in the pool is cancelled.
     */
    public synchronized void removeAllStorefrontQuizStatus() {
        List<String> packageIdList = new ArrayList<>();
        long t1 = System.currentTimeMillis();
        List<String> idList = ContentDatabase.getInstance().getMediaIds("t_p_child_free");
        if (ListUtils.isNotEmpty(idList)) {
            packageIdList.addAll(idList);
        }
        List<String> idList2 = ContentDatabase.getInstance().getMediaIds("t_p_child_paid");
        long t2 = System.currentTimeMillis();
        AnalyticsTracker.trackResponseTime("ContentDownloadManager DBTime > removeAllStorefrontQuizStatusFromMap", (t2 - t1));
        if (ListUtils.isNotEmpty(idList2)) {
            packageIdList.addAll(idList2);
        }
        if (ListUtils.isEmpty(packageIdList)) {
            return;
        }
        for (String pacakageId : packageIdList) {
            String key = buildKey(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, pacakageId);
            downloadStatuses.remove(key);
            pendingRequests.remove(key);
            downloadProgress.remove(key);
        }
    }

    /**
     * Returns null before the first chunk is read and after the download completes or fails.
     */
    public synchronized DownloadProgressStatus getDownloadProgress(ContentType contentType, String fileId) {
        String key = buildKey(contentType, fileId);
        return downloadProgress.get(key);
    }

    /**
     * The key is the content type's string form followed directly by fileId, with no separator. It
     * indexes all three maps.
     */
    public final String buildKey(ContentType contentType, String fileId) {
        return contentType + fileId;
    }

    /**
     * Runs on a pool thread through DownloadRequest.run. Any path that leaves success false
     * deletes the partial file and calls onDownloadFailed; this covers no network, a response
     * outside 2xx and an exception. Otherwise onDownloadCompleted runs.
     */
    public final void startDownload(DownloadRequest request) {
        if (wakeLock != null)
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("ContentDownloadManager", "@@** startDownload : " + request);
        }

        // An overwrite request for either test-series type also asks WebPageSyncScheduler to queue
        // a sync, before the file itself is fetched.
        if (request.overwrite && (request.contentType == ContentType.STOREFRONT_PACKAGE_TEST_SERIES || request.contentType == ContentType.TEST_SERIES)) {
            WebPageSyncScheduler.INSTANCE.enqueueSync();
        }

        boolean success = false;
        final File destinationFile = request.destinationFile;
        ResponseBody body = null;
        if (Utils.isNetworkConnected(MainApp.getInstance().getApplicationContext())) {
            Response response;
            BufferedSink sink = null;
            BufferedSource source = null;
            try {
                Request okReq = new Request.Builder().url(request.s3Path).build();
                // The call goes through FirebasePerfOkHttpClient.execute so that Firebase
                // Performance measures it, and it uses the singleton's client.
                response = FirebasePerfOkHttpClient.execute(ContentDownloadManager.getInstance().getHttpClient().newCall(okReq));
                body = response.body();
                if (!response.isSuccessful()) {
                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("ContentDownloadManager", "response.isSuccessful() : false");
                    }
                } else {
                    // Okio.sink on a File writes from the start of the file, so an older copy at
                    // this path is replaced rather than appended to.
                    if (!destinationFile.exists()) {
                        destinationFile.createNewFile();
                    }
                    body = response.body();
                    // contentLength is -1 when the server sends no length, and that value is
                    // passed on as bytesTotal.
                    long responseLength = body.contentLength();
                    source = body.source();
                    sink = Okio.buffer(Okio.sink(destinationFile));
                    long bytesRead = 0;
                    long byteCount;
                    // Each read moves up to 2048 bytes into the sink's buffer, and
                    // emitCompleteSegments writes whole buffered segments to the file, which keeps
                    // memory bounded. Progress is reported with the running total. For a
                    // 10000-byte body, bytesRead is 6144 after three reads.
                    while ((byteCount = source.read(sink.buffer(), 2048)) != -1) {
                        bytesRead += byteCount;
                        sink.emitCompleteSegments();
                        onProgressChanged(request, bytesRead, responseLength);
                    }
                    sink.writeAll(source);
                    success = true;
                }
            } catch (Exception e) {
                // The crash log records the type and id only when the device is still online, so
                // an exception raised while offline is not logged there.
                if (Utils.isNetworkConnected(MainApp.getInstance())) {
                    CrashLogger.getInstance().logMessage("Content Type :" + request.contentType + " FileID :" + request.fileId);
                }
                if (AppConfig.getInstance().isStrictMode()) {
                    e.printStackTrace();
                }
            } finally {
                // Flush and close happen even after an exception. A failure here marks the
                // download as failed, since the file may be incomplete.
                try {
                    if (sink != null) {
                        sink.flush();
                        sink.close();
                    }
                    closeStream(body);
                    closeStream(source);
                } catch (IOException ex) {
                    success = false;
                    ex.printStackTrace();
                }
            }
        }
        // A stream that finished without error still counts as failed when the file is missing or
        // empty.
        if (success && !destinationFile.exists()) {
            success = false;
        }
        if (success && destinationFile.length() <= 0) {
            success = false;
        }
        if (success) {
            // Fire event of download completed
            onDownloadCompleted(request);
        } else {
            if ((destinationFile != null) && (destinationFile.exists())) {
                // Delete file if download failed
                destinationFile.delete();
            }
            // Download failed
            onDownloadFailed(request);
        }

        // isHeld is checked because the timeout may already have released the lock.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    /**
     * Closes only non-null streams and lets the IOException reach the caller, so startDownload can
     * count a failed close as a failed download.
     */
    public final void closeStream(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }
}
