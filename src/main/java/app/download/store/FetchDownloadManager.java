/*
 * Wraps one shared Fetch download client, set up once in the static initializer, and passes its
 * download events on to registered listeners. Callers enqueue requests through enqueueDownload,
 * which adds auth headers plus an optional notification title, tag and group. addListener and
 * removeListener maintain the shared listeners map, and attach the single downloadListener to
 * Fetch only while that map has entries. Queries and cancellation go straight to the Fetch
 * instance. Every Fetch call is behind a null check, so if Fetch creation failed these calls do
 * nothing.
 */
package app.download.store;

import com.torvador.app.MainApp;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Extras;

import com.tonyodev.fetch2.HttpUrlConnectionDownloader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FetchDownloadManager {

    public static final FetchDownloadManager INSTANCE = new FetchDownloadManager();
    /**
     * Entries are keyed by the caller-supplied object, so registering the same key again replaces
     * its listener. LinkedHashMap keeps registration order, and that is the order in which
     * listeners receive each event.
     */
    public static final Map<Object, DownloadEventListener> listeners = new LinkedHashMap();
    public static Fetch fetchInstance;
    /**
     * This is the only bridge from Fetch callbacks to the registered listeners, and it is attached
     * to Fetch only while listeners has at least one entry. Several Fetch events are mapped onto
     * listener methods with different names, so check the mapping below before changing either
     * side.
     */
    public static final FetchListener downloadListener = new FetchListener() {
        // Block-update, network-wait, pause, resume and delete events are not passed on to
        // listeners.
        @Override
        public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
            Intrinsics.checkNotNullParameter(download, "download");
            Intrinsics.checkNotNullParameter(downloadBlock, "downloadBlock");
        }

        @Override
        public void onWaitingNetwork(Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
        }

        @Override
        public void onPaused(Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
        }

        @Override
        public void onResumed(Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
        }

        @Override
        public void onDeleted(Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
        }

        // Listeners see a cancellation as onFailed, the same as an error.
        @Override
        public void onCancelled(Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
            for (Map.Entry entry : (Set<Map.Entry>) getListeners().entrySet()) {
                ((DownloadEventListener) entry.getValue()).onFailed(download);
            }
        }

        @Override
        public void onError(Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
            Intrinsics.checkNotNullParameter(download, "download");
            Intrinsics.checkNotNullParameter(error, "error");
            for (Map.Entry entry : (Set<Map.Entry>) getListeners().entrySet()) {
                ((DownloadEventListener) entry.getValue()).onFailed(download);
            }
        }

        // Fires repeatedly while bytes arrive. The ETA and speed arguments are dropped, so
        // listeners must read progress from the Download itself.
        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            Intrinsics.checkNotNullParameter(download, "download");
            for (Map.Entry entry : (Set<Map.Entry>) getListeners().entrySet()) {
                ((DownloadEventListener) entry.getValue()).onProgressChanged(download);
            }
        }

        // Listeners hear only about a download queued to wait for the network, and they get it as
        // onFailed. An ordinary queueing is not forwarded.
        @Override
        public void onQueued(Download download, boolean waitingOnNetwork) {
            Intrinsics.checkNotNullParameter(download, "download");
            if (waitingOnNetwork) {
                for (Map.Entry entry : (Set<Map.Entry>) getListeners().entrySet()) {
                    ((DownloadEventListener) entry.getValue()).onFailed(download);
                }
            }
        }

        // Fetch's added event reaches listeners as onQueued.
        @Override
        public void onAdded(Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
            for (Map.Entry entry : (Set<Map.Entry>) getListeners().entrySet()) {
                ((DownloadEventListener) entry.getValue()).onQueued(download);
            }
        }

        // Fetch's started event reaches listeners as onAdded.
        @Override
        public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
            Intrinsics.checkNotNullParameter(download, "download");
            Intrinsics.checkNotNullParameter(downloadBlocks, "downloadBlocks");
            for (Map.Entry entry : (Set<Map.Entry>) getListeners().entrySet()) {
                ((DownloadEventListener) entry.getValue()).onAdded(download);
            }
        }

        @Override
        public void onCompleted(Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
            for (Map.Entry entry : (Set<Map.Entry>) getListeners().entrySet()) {
                ((DownloadEventListener) entry.getValue()).onCompleted(download);
            }
        }

        @Override
        public void onRemoved(Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
            for (Map.Entry entry : (Set<Map.Entry>) getListeners().entrySet()) {
                ((DownloadEventListener) entry.getValue()).onRemoved(download);
            }
        }
    };

    public interface DownloadListCallback {
        void onDownloadsReceived(List<? extends Download> downloads);
    }

    public interface DownloadEventListener {
        void onAdded(Download download);

        void onCompleted(Download download);

        void onFailed(Download download);

        void onProgressChanged(Download download);

        void onQueued(Download download);

        void onRemoved(Download download);
    }

    private FetchDownloadManager() {
    }

    static {
        // Runs the first time the class is used, so MainApp.getInstance() must already return the
        // application at that point.
        MainApp mainApp = MainApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(mainApp, "getInstance()");
        // A concurrent limit of 1 makes Fetch run one download at a time and hold the rest in its
        // queue. FetchNotifier builds the notifications for those downloads.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(mainApp).setDownloadConcurrentLimit(1).setHttpDownloader(new HttpUrlConnectionDownloader(null, null, 3, null)).setNamespace("FETCH_NAMESPACE").setNotificationManager(new FetchNotifier(MainApp.getInstance())).build();
        // If Fetch cannot be created the instance stays null and every call below is skipped
        try {
            fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
        } catch (Exception e) {
        }
    }

    /**
     * Builds one Request that saves downloadUrl to filePath and enqueues it. Tag, group and
     * notification title are each optional, and a null leaves that field unset. The title goes
     * into the request extras under NOTIFICATION_TITLE, where
     * FetchNotifier.getDownloadNotificationTitle reads it back. getToken() must return non-null,
     * or the check below throws before anything is enqueued.
     */
    public static final void enqueueDownload(String downloadUrl, String filePath, Integer groupId, String tag, String notificationTitle) {
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Request request = new Request(downloadUrl, filePath);
        request.addHeader("X-Auth-Token", "YOUR_AUTH_TOKEN");
        String userToken = MainApp.getInstance().getToken();
        Intrinsics.checkNotNullExpressionValue(userToken, "getInstance().userToken");
        request.addHeader("X-JWT-Token", userToken);
        if (notificationTitle != null) {
            request.setExtras(new Extras(MapsKt.mapOf(TuplesKt.to("NOTIFICATION_TITLE", notificationTitle))));
        }
        if (tag != null) {
            request.setTag(tag);
        }
        if (groupId != null) {
            int intValue = groupId.intValue();
            request.setGroupId(intValue);
        }
        Fetch fetch = fetchInstance;
        if (fetch != null) {
            // The enqueue result is not used
            fetch.enqueue(CollectionsKt.mutableListOf(request), list -> {
            });
        }
    }

    /**
     * downloadListener is attached only when the first listener arrives, so Fetch holds it at most
     * once. Later calls just add or replace a map entry.
     */
    public final void addListener(Object cls, DownloadEventListener downloadEventListener) {
        Intrinsics.checkNotNullParameter(cls, "class");
        Intrinsics.checkNotNullParameter(downloadEventListener, "listener");
        if (listeners.isEmpty()) {
            Fetch fetch = fetchInstance;
            if (fetch != null) {
                fetch.addListener(downloadListener);
            }
        }
        listeners.put(cls, downloadEventListener);
    }

    /**
     * Removing an unknown key does nothing. Removing the last entry detaches downloadListener from
     * Fetch, and events stop until addListener is called again.
     */
    public final void removeListener(Object cls) {
        Intrinsics.checkNotNullParameter(cls, "class");
        if (listeners.containsKey(cls)) {
            listeners.remove(cls);
            if (listeners.isEmpty()) {
                Fetch fetch = fetchInstance;
                if (fetch != null) {
                    fetch.removeListener(downloadListener);
                }
            }
        }
    }

    /**
     * Returns the live map itself rather than a copy, so the event loops above see additions and
     * removals immediately.
     */
    public static final Map getListeners() {
        return listeners;
    }

    /**
     * id is the Fetch download id. When Fetch could not be created, the call is skipped.
     */
    public final void cancelDownload(int id) {
        Fetch fetch = fetchInstance;
        if (fetch != null) {
            fetch.cancel(id);
        }
    }

    /**
     * Results come back through the callback rather than as a return value. If Fetch is null, the
     * callback is never invoked.
     */
    public final void fetchDownloads(final DownloadListCallback downloadListCallback) {
        Intrinsics.checkNotNullParameter(downloadListCallback, "downloadCallback");
        Fetch fetch = fetchInstance;
        if (fetch != null) {
            fetch.getDownloads(list -> downloadListCallback.onDownloadsReceived(list));
        }
    }

    /**
     * Works like fetchDownloads but only for downloads with this groupId, the value set through
     * enqueueDownload's groupId argument.
     */
    public final void fetchDownloadsByGroup(int groupId, final DownloadListCallback downloadCallback) {
        Intrinsics.checkNotNullParameter(downloadCallback, "downloadCallback");
        Fetch fetch = fetchInstance;
        if (fetch != null) {
            fetch.getDownloadsInGroup(groupId, list -> downloadCallback.onDownloadsReceived(list));
        }
    }
}
