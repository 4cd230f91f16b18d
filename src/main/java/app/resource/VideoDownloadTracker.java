/*
 * Keeps in-memory maps of ExoPlayer downloads keyed by request uri and updates them from
 * DownloadManager callbacks. The constructor fills the maps from a DefaultDownloadIndex via
 * loadDownloads: completed downloads go to activeDownloads and all others to stoppedDownloads,
 * with pendingDownloads as a third lookup tier. onDownloadChanged moves the changed download
 * between maps, sets completion flags, saves a download state name in the ContentDatabase and then
 * calls applyDownloadChange. applyDownloadChange notifies listeners and, on its own handler
 * thread, either rewrites the JSON DownloadRecord carried in the request's data or deletes the
 * video from the ContentDatabase. Queueing and removal go through DownloadService with
 * VideoDownloadService, and removal dismisses progressDialog first.
 */
package app.resource;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Util;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.videos.internal.VideoDownloadService;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.analytics.AnalyticsTracker;
import app.logging.CrashLogger;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import app.content.DownloadRecord;
import app.content.VideoItem;

/**
 * Tracks media that has been downloaded.
 */
@Deprecated
public class VideoDownloadTracker implements DownloadManager.Listener {
    /**
     * Dialog closed by dismissDialog, which sendRemoveDownload calls on both of its branches; null
     * is allowed.
     */
    public Dialog progressDialog;

    /**
     * Listens for changes in the tracked downloads.
     */
    public interface DownloadListener {

        /**
         * Called when the tracked downloads changed.
         */
        void onChanged();
    }

    public final Context context;
    public final Handler handler;
    /**
     * Copy-on-write, so applyDownloadChange can iterate while listeners are added or removed from
     * another thread.
     */
    public final CopyOnWriteArraySet<DownloadListener> listeners;
    /**
     * Downloads in the completed state (3, Download.STATE_COMPLETED) by request uri, as
     * loadDownloads, onDownloadChanged and updateDownload fill it; getDownloads may move entries
     * out. It is a ConcurrentHashMap because the handler thread replaces entries while callers
     * read it.
     */
    public final ConcurrentHashMap<Uri, Download> activeDownloads;
    /**
     * Tracked downloads that were not completed when last sorted, by request uri.
     */
    public final HashMap<Uri, Download> stoppedDownloads;
    /**
     * Third and last place getDownloadStatus, removeDownload and getPendingStreamKeys look;
     * loadDownloads and onDownloadChanged leave it untouched.
     */
    public HashMap<Uri, Download> pendingDownloads = new HashMap<>();
    public final DefaultTrackSelector.Parameters trackSelectorParameters;
    public final DefaultDownloadIndex downloadIndex;
    public final ContentDatabase contentDatabase;
    /**
     * Shared instance for DownloadRecord and VideoItem JSON; applyDownloadChange's runnable builds
     * its own Gson instead.
     */
    public final Gson gson;

    /**
     * Keeps the application context rather than the passed one, so no screen's context is held.
     * Starts a dedicated HandlerThread whose looper runs applyDownloadChange's posted work, then
     * fills the maps synchronously on the calling thread via loadDownloads, so they are ready when
     * the constructor returns.
     */
    public VideoDownloadTracker(Context context, ContentDatabase ICDatabase) {
        this.context = context.getApplicationContext();
        this.contentDatabase = ICDatabase;
        this.gson = new Gson();
        listeners = new CopyOnWriteArraySet<>();
        activeDownloads = new ConcurrentHashMap<>();
        stoppedDownloads = new HashMap<>();
        trackSelectorParameters = DownloadHelper.getDefaultTrackSelectorParameters(context);

        HandlerThread downloadManagerHandlerThread = new HandlerThread("VideoDownloadTracker");
        downloadManagerHandlerThread.start();
        handler = new Handler(downloadManagerHandlerThread.getLooper());

        downloadIndex = new DefaultDownloadIndex(MainApp.getInstance().getDatabase());

        loadDownloads();
    }

    public DefaultDownloadIndex getDownloadIndex() {
        return downloadIndex;
    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {
    }

    /**
     * Sorts the changed download into the maps, then posts video_download_state and calls
     * applyDownloadChange even if the bookkeeping threw, because those two calls sit outside the
     * try.
     */
    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        try {
            // uri identifying the download
            Uri uri = download.request.uri;
            //check if the state is failed, removing or stopped
            int state = download.state;
            // After this branch the uri is in neither map, so applyDownloadChange takes its delete
            // branch; for example state 5 (removing) posts video_download_remove and deletes the
            // video from contentDatabase.
            if (state == 4 || state == 5 || state == 1) {
                //remove from the downloads list, since the download has failed or stopped
                stoppedDownloads.remove(uri);
                //if the download was active previously then remove from active downloads
                if (activeDownloads.remove(uri) != null) {
                    Logger2.debugLog("VideoDownloadTracker", "remove : fail reason" + download.failureReason + " : " + download.request);
                }
            } else if (state == 3) {
                // State 3 is Download.STATE_COMPLETED; the download joins activeDownloads.
                activeDownloads.put(uri, download);
                try {
                    //video downloaded successfully, remember which kind of video it was
                    DownloadRecord request = gson.fromJson(Util.fromUtf8Bytes(download.request.data), DownloadRecord.class);
                    // The flags are set only when the request data parses to a DownloadRecord with
                    // metadata; a parse failure is logged and does not stop the completion event
                    // below.
                    if (request != null && request.getMetadata() != null) {
                        VideoItem videoItem = gson.fromJson(request.getMetadata(), VideoItem.class);
                        if (videoItem.isLiveClass()) {
                            MainApp.getInstance().saveBoolean("live_class_video_downloaded", true);
                        } else {
                            MainApp.getInstance().saveBoolean("video_course_video_downloaded", true);
                        }
                    }
                } catch (Exception e) {
                    CrashLogger.getInstance().logException(e);
                }
                MainApp.getInstance().getAppHelper().postEvent("video_download_completed", download);
            } else {
                // Any other state, for example 0 (queued) or 2 (downloading), moves the download
                // from activeDownloads to stoppedDownloads.
                activeDownloads.remove(uri);
                stoppedDownloads.put(download.request.uri, download);
            }
            reportDownloadState(download);
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.getInstance().logException(e);
        }
        //broadcast the new state
        MainApp.getInstance().getAppHelper().postEvent("video_download_state", download);
        // removeAction is true only for state 5 (removing).
        applyDownloadChange(download.request, download.state, download.state == 5);
    }

    /**
     * Dismisses progressDialog only when it is set and showing; any exception from dismiss is
     * swallowed so the remove path that calls this goes on.
     */
    public final void dismissDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean state) {
        Logger2.debugLog("VideoDownloadTracker", "onWaitingForRequirementsChanged");
    }

    @Override
    public void onRequirementsStateChanged(DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
        Logger2.debugLog("VideoDownloadTracker", "onRequirementsStateChanged");
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {
    }

    @Override
    public void onDownloadsPausedChanged(DownloadManager downloadManager, boolean downloadsPaused) {
        DownloadManager.Listener.super.onDownloadsPausedChanged(downloadManager, downloadsPaused);
    }

    /**
     * Nothing happens here; deleting the video from contentDatabase is done by applyDownloadChange
     * once a change leaves the uri untracked.
     */
    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {

    }

    /**
     * Only completed downloads count here; a uri not in activeDownloads gives an empty, immutable
     * list.
     */
    public List<StreamKey> getStreamKeys(Uri uri) {
        if (!activeDownloads.containsKey(uri)) {
            return Collections.emptyList();
        }
        Download download = activeDownloads.get(uri);
        return download.request.streamKeys;
    }

    /**
     * Same lookup against pendingDownloads alone.
     */
    public List<StreamKey> getPendingStreamKeys(Uri uri) {
        if (!pendingDownloads.containsKey(uri)) {
            return Collections.emptyList();
        }
        Download download = pendingDownloads.get(uri);
        return download.request.streamKeys;
    }

    /**
     * With forActive, entries whose getPercentDownloaded() is not 100 are moved to stoppedDownloads first. Removing
     * while iterating keySet is allowed because the map is a ConcurrentHashMap. The live field is
     * returned, not a copy.
     */
    public ConcurrentHashMap<Uri, Download> getDownloads(boolean forActive) {
        // Example: active holds A at 100% and B at 40%; with forActive, B moves to
        // stoppedDownloads and the returned map holds only A. Without forActive the map is
        // returned unchanged.
        if (forActive && activeDownloads != null) {
            Set<Uri> keys = activeDownloads.keySet();

            for (Uri key : keys) {
                Download download = activeDownloads.get(key);
                if (download != null && download.getPercentDownloaded() != 100) {
                    activeDownloads.remove(key);
                    stoppedDownloads.put(key, download);
                }
            }
        }
        return activeDownloads;
    }

    /**
     * Listeners are told first, on the calling thread, before the posted payload rewrite has run,
     * so they see the maps but not the updated request data. The rest runs later on the tracker's
     * HandlerThread.
     */
    public final void applyDownloadChange(final DownloadRequest request, final int state, final boolean removeAction) {
        for (final DownloadListener listener : listeners) {
            listener.onChanged();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Rewrites the payload while the uri is still tracked in either map, or when the
                // new state is 0 (queued); otherwise the download is treated as gone.
                if (activeDownloads.containsKey(request.uri) || stoppedDownloads.containsKey(request.uri) || state == 0) {
                    // Lenient parsing accepts payload JSON that strict Gson reading would reject.
                    JsonReader reader = new JsonReader(new StringReader(Util.fromUtf8Bytes(request.data)));
                    reader.setLenient(true);
                    DownloadRecord downloadRecord = (DownloadRecord) new Gson().fromJson(reader, DownloadRecord.class);
                    downloadRecord.setState(state);
                    downloadRecord.setRemoveAction(removeAction);
                    byte[] bytes = Util.getUtf8Bytes(new Gson().toJson(downloadRecord));
                    // request.data cannot change size, so the new payload goes into a copy of the
                    // request, which the tracked download then carries.
                    DownloadRequest updated = new DownloadRequest.Builder(request.id, request.uri).setMimeType(request.mimeType)
                            .setStreamKeys(request.streamKeys).setKeySetId(request.keySetId).setCustomCacheKey(request.customCacheKey)
                            .setData(bytes).build();
                    // This lookup also checks pendingDownloads, but only the two replace calls
                    // below write back, and replace changes a map only where the uri is already a
                    // key.
                    Download tracked = getDownloadStatus(request.uri);
                    if (tracked != null) {
                        DownloadProgress progress = new DownloadProgress();
                        progress.bytesDownloaded = tracked.getBytesDownloaded();
                        progress.percentDownloaded = tracked.getPercentDownloaded();
                        // The Download is rebuilt with the new request plus the tracked copy's
                        // state, times, length, reasons and progress, so only the payload differs.
                        Download download = new Download(updated, tracked.state, tracked.startTimeMs, tracked.updateTimeMs,
                                tracked.contentLength, tracked.stopReason, tracked.failureReason, progress);
                        activeDownloads.replace(request.uri, download);
                        stoppedDownloads.replace(request.uri, download);
                    }

                    // Listeners of this event get the request carrying the rewritten payload.
                    MainApp.getInstance().getAppHelper().postEvent("video_download_change", updated);
                } else {
                    // Here the uri is in neither map and the state is not queued, for example
                    // after a failed, removing or stopped change.
                    if (request != null) {
                        MainApp.getInstance().getAppHelper().postEvent("video_download_remove", request);
                        contentDatabase.deleteDownloadedVideo(request.uri);
                    }
                }
            }
        });
    }

    public void reportDownloadState(Download download) {
        try {

            String videoChapterId = Utils.extractQueryParam(download.request.id);
            String stringState = null;

            // Getting the download state
            int state = download.state;

            // Mapping the state to its name
            switch (state) {
                // Only states 0, 2, 3 and 4 get a name; any other state, such as 5 (removing),
                // leaves stringState null and nothing is saved.
                case 0:
                    stringState = "QUEUED";
                    break;
                case 2:
                    stringState = "DOWNLOADING";
                    break;
                case 3:
                    stringState = "COMPLETED";
                    break;
                case 4:
                    stringState = "FAILED";
                    break;
            }


            // The mapping is saved only with a non-empty id taken from the request id and a named
            // state; any exception is logged, never thrown.
            if (videoChapterId != null && !Utils.isNullOrEmpty(videoChapterId) && stringState != null) {
                contentDatabase.saveDownloadMapping(videoChapterId, stringState,
                        ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logException(e);
        }

    }

    /**
     * Clears both maps and refills them from the download index: state 3 goes into activeDownloads
     * and every other state into stoppedDownloads, while pendingDownloads is not touched. The
     * cursor is closed by try-with-resources, and on IOException only a warning is logged.
     */
    public void loadDownloads() {
        try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
            stoppedDownloads.clear();
            activeDownloads.clear();
            while (loadedDownloads.moveToNext()) {
                Download download = loadedDownloads.getDownload();
                if (download.state == 3) {
                    activeDownloads.put(download.request.uri, download);
                } else {
                    stoppedDownloads.put(download.request.uri, download);
                }
            }
        } catch (IOException e) {
            Logger2.warnLogWithError("VideoDownloadTracker", "Failed to query downloads", e);
        }
    }

    /**
     * Looks the uri up in active, then stopped, then pending; an untracked uri does nothing.
     */
    public void removeDownload(String videoUrl, Uri uri) {
        Download download = activeDownloads.get(uri);
        if (download == null) {
            download = stoppedDownloads.get(uri);
        }
        if (download == null) {
            download = pendingDownloads.get(uri);
        }
        if (download != null) {
            // the db entry is deleted once the download manager reports the removal
            sendRemoveDownload(download.request);
        }
    }

    /** The tracked download of a uri: active first, then stopped, then pending; null if none. */
    public Download getDownloadStatus(Uri uri) {
        Download download = activeDownloads.get(uri);
        if (download == null) {
            download = stoppedDownloads.get(uri);
        }
        if (download == null) {
            download = pendingDownloads.get(uri);
        }
        return download;
    }

    /**
     * Null when getDownloadStatus finds nothing.
     */
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = getDownloadStatus(uri);
        return download != null ? download.request : null;
    }

    /** Queues the request (again) with the download service; called from a screen in front. */
    public void addDownload(DownloadRequest request) {
        // Sent with foreground false, so it uses a plain service start rather than a foreground
        // one.
        DownloadService.sendAddDownload(context, VideoDownloadService.class, request, false);
    }

    /**
     * Queues item's video: the request carries the media item's id, uri, cache key and DRM key set,
     * and a DownloadRecord (title, thumbnail, package, the item as JSON) that the tracker reads back.
     */
    public void startDownload(androidx.fragment.app.FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager,
                              com.google.android.exoplayer2.MediaItem mediaItem, VideoItem item) {
        com.google.android.exoplayer2.MediaItem.LocalConfiguration local = mediaItem.localConfiguration;
        // A media item without a local configuration has no uri to download, so nothing is queued.
        if (local == null) return;
        DownloadRecord record = new DownloadRecord();
        record.setTitle(item.getName());
        record.setThumbnailUrl(item.getThumbnailImage());
        // A package id that does not parse as an int, for example "12a" or null, is stored as 0.
        try {
            record.setPackageId(Integer.parseInt(item.getPackageId()));
        } catch (NumberFormatException e) {
            record.setPackageId(0);
        }
        record.setMetadata(gson.toJson(item));
        // The request id is the media id, or the uri string when the media id is empty; the DRM
        // key set is copied only when the item has a DRM configuration.
        DownloadRequest request = new DownloadRequest.Builder(
                mediaItem.mediaId.isEmpty() ? local.uri.toString() : mediaItem.mediaId, local.uri)
                .setMimeType(local.mimeType)
                .setCustomCacheKey(local.customCacheKey)
                .setStreamKeys(local.streamKeys)
                .setKeySetId(local.drmConfiguration != null ? local.drmConfiguration.getKeySetId() : null)
                .setData(Util.getUtf8Bytes(gson.toJson(record)))
                .build();
        addDownload(request);
    }

    public void download(androidx.fragment.app.FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager,
                         com.google.android.exoplayer2.MediaItem mediaItem, VideoItem item) {
        startDownload(activity, fragmentManager, mediaItem, item);
    }

    public void deleteDownload(Uri uri) {
        removeDownload(null, uri);
    }

    /**
     * Where a completed download is kept: the key the download cache holds its media under, or
     * null while it is not complete.
     */
    public String getCachedPath(Uri uri) {
        // Only entries in activeDownloads whose own state is completed count; for example, a uri
        // held only in stoppedDownloads yields null.
        Download download = activeDownloads.get(uri);
        return download != null && download.state == Download.STATE_COMPLETED ? download.request.uri.toString() : null;
    }

    /** The downloads kept in the old folder, whose stream keys the old folder's player reads (getPendingStreamKeys), by uri. */
    public java.util.Map<Uri, Download> getLegacyDownloads() {
        return pendingDownloads;
    }

    /** The tracked completed downloads, as the course list reads them (the live map). */
    public ConcurrentHashMap<Uri, Download> getDownloadMap() {
        return activeDownloads;
    }

    /**
     * Same live map as getDownloadMap, as a raw Map.
     */
    public java.util.Map getDownloadMapUntyped() {
        return activeDownloads;
    }

    public Download findDownload(Uri uri) {
        return getDownloadStatus(uri);
    }

    /** Replaces the tracked status of a uri, sorted as loadDownloads sorts it. */
    public void updateDownload(Uri uri, Download download) {
        // Moving the entry on each call keeps the uri out of the map it does not belong to.
        if (download.state == Download.STATE_COMPLETED) {
            stoppedDownloads.remove(uri);
            activeDownloads.put(uri, download);
        } else {
            activeDownloads.remove(uri);
            stoppedDownloads.put(uri, download);
        }
    }

    public void remove(Uri uri) {
        deleteDownload(uri);
    }

    /** The video's metadata (JSON) stored in a tracked request's payload; null if none. */
    public String getRequestData(Uri uri) {
        DownloadRequest request = getDownloadRequest(uri);
        // A missing request, or a null or empty payload, gives null before any parsing.
        if (request == null || request.data == null || request.data.length == 0) {
            return null;
        }
        DownloadRecord record = gson.fromJson(Util.fromUtf8Bytes(request.data), DownloadRecord.class);
        return record != null ? record.getMetadata() : null;
    }

    /** The name the logout sync tasks stop a video's download by: removeDownload. */
    public void stopTracking(String videoUrl, Uri uri) {
        removeDownload(videoUrl, uri);
    }

    /** The name the downloads screen deletes a downloaded video's file by: removeDownload. */
    public void removeFile(String videoUrl, Uri uri) {
        removeDownload(videoUrl, uri);
    }

    public final void sendRemoveDownload(DownloadRequest downloadRequest) {
        // On Android 12 and above, when the application context is a MainApp and the app is in the
        // background, no remove command is sent: the dialog is closed and a dismissal is recorded,
        // so no service start is made from the background, which the platform restricts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context instanceof MainApp && !MainApp.isAppForeground()) {
            dismissDialog();
            AnalyticsTracker.trackVideoDownloadDismiss();
        } else {
            dismissDialog();
            // Removal is sent with foreground true, so the service is started in the foreground to
            // handle it.
            DownloadService.sendRemoveDownload(context, VideoDownloadService.class, downloadRequest.id, true);
        }
    }
}
