/*
 * Reports video watch progress for one package to the server, then marks the reported videos as
 * synced in the local content database. doWork reads a package id and a live-class flag, loads
 * either a chapter's video list or a package's subject catalog, and builds a JSON array of
 * unsynced, watched videos. uploadAndStore posts that array through syncService. On an accepted
 * reply it reloads the same package, sets sync state 1 on each video that isSent finds in the
 * array, and saves the package back. doWork reports success on every handled path and cancels its
 * own work before returning.
 */
package com.torvador.workmanager;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.ResponseMetadata;

import app.analytics.AnalyticsTracker;
import app.di.factory.MultiApiInterface;
import app.content.ChapterInfo;
import app.content.PurchaseStatus;
import app.content.SubjectItem;
import app.content.VideoItem;

import androidx.work.WorkManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public class VideoSyncTask extends Worker {

    @Inject
    public MultiApiInterface syncService;

    /**
     * The constructor fills syncService from the application's component, so MainApp.getInstance()
     * must already return the running app when WorkManager builds this worker.
     */
    public VideoSyncTask(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        MainApp.getInstance().getAppComponent().inject(this);
    }


    /**
     * Walks subjects, then chapters, then videos, skipping null subjects and null chapter or video
     * lists. It keeps a video only if it has a URL (its own, or its demo URL when its own is
     * empty), sync state 0, and positive timestamp and watched time. That URL becomes both vid and
     * videoPath, the key savePackageDetail matches on. Example: empty url, demo URL "d1", state 0,
     * ts 500, wt 40 gives {pid, vid:"d1", videoPath:"d1", wt:40, ts:500}; with wt 0 the video is
     * left out.
     */
    public final JsonArray buildPackagePayload(int packageId, List<SubjectItem> list) {
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getChapters() != null) {
                List<ChapterInfo> chapters = list.get(i).getChapters();
                for (int j = 0; j < chapters.size(); j++) {
                    if (chapters.get(j).getVideos() != null) {
                        List<VideoItem> videos = chapters.get(j).getVideos();
                        for (int k = 0; k < videos.size(); k++) {
                            String url;
                            if (TextUtils.isEmpty(videos.get(k).getUrl())) {
                                url = videos.get(k).getDemoUrl();
                            } else {
                                url = videos.get(k).getUrl();
                            }
                            if (!TextUtils.isEmpty(url) && videos.get(k).getSyncState() == 0 && videos.get(k).getTimestamp() > 0 && videos.get(k).getWatchedTime() > 0) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("pid", packageId);
                                jsonObject.addProperty("vid", url);
                                jsonObject.addProperty("videoPath", url);
                                jsonObject.addProperty("wt", videos.get(k).getWatchedTime());
                                jsonObject.addProperty("ts", videos.get(k).getTimestamp());
                                jsonArray.add(jsonObject);
                            }
                        }
                    }
                }
            }
        }
        return jsonArray;
    }

    /**
     * Unlike buildPackagePayload, the filter here requires a class id, not a URL, and videoPath
     * holds that class id, which saveVideoSection later matches on. vid is added only when a URL
     * or demo URL exists. Example: class id "c7", no URL or demo URL, state 0, ts 900, wt 60 gives
     * {pid, wt:60, ts:900, videoPath:"c7", ct:"VD"} with no vid.
     */
    public final JsonArray buildVideoPayload(int packageId, List<VideoItem> list) {
        JsonArray jsonArray = new JsonArray();
        for (int k = 0; k < list.size(); k++) {
            String url;
            if (TextUtils.isEmpty(list.get(k).getUrl())) {
                url = list.get(k).getDemoUrl();
            } else {
                url = list.get(k).getUrl();
            }
            String classId = list.get(k).getClassId();
            if (!TextUtils.isEmpty(classId) && list.get(k).getSyncState() == 0 && list.get(k).getTimestamp() > 0 && list.get(k).getWatchedTime() > 0) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("pid", packageId);
                if (!TextUtils.isEmpty(url)) {
                    jsonObject.addProperty("vid", url);
                }
                jsonObject.addProperty("wt", list.get(k).getWatchedTime());
                jsonObject.addProperty("ts", list.get(k).getTimestamp());
                jsonObject.addProperty("videoPath", classId);
                jsonObject.addProperty("ct", "VD");
                jsonArray.add(jsonObject);
            }
        }
        return jsonArray;
    }

    @Override
    public Result doWork() {
        try {
            Data inputData = getInputData();
            // A missing packageId reads as 0 and ends the run at once with success; the finally
            // block still cancels the work.
            int pkgId = inputData.getInt("packageId", 0);
            boolean isLC = inputData.getBoolean("LIVE-CLASSES", false);
            if (pkgId == 0) {
                return Result.success();
            }
            // The flag picks both the data source and the payload shape. uploadAndStore gets the
            // same flag, so its reply handler reloads from the same source.
            if (isLC) {
                long dbAccessTime1 = System.currentTimeMillis();
                ChapterInfo chapterInfo1 = ContentDatabase.getInstance().getPackageDetails(pkgId);
                if (chapterInfo1 != null && chapterInfo1.getVideos() != null && chapterInfo1.getVideos().size() != 0) {
                    JsonArray jsonArray = buildVideoPayload(pkgId, chapterInfo1.getVideos());

                    // The start time was taken before the read, so this figure covers the database
                    // read plus building the payload. The array is then sent even if the filter
                    // left it empty.
                    AnalyticsTracker.trackResponseTime("VideoSyncTaskDBTime > getPackageDetail", (System.currentTimeMillis() - dbAccessTime1));
                    uploadAndStore(pkgId, jsonArray, isLC);
                } else {
                    return Result.success();
                }
            } else {
                long dbAccessTime = System.currentTimeMillis();
                // Regular packages come from getPackageDetails2; a missing catalog or subject list
                // ends the run with nothing sent.
                PurchaseStatus purchaseStatus = ContentDatabase.getInstance().getPackageDetails2(pkgId);
                if (purchaseStatus != null && purchaseStatus.getCatalog() != null && purchaseStatus.getCatalog().getSubjects() != null) {
                    //build payload
                    JsonArray jsonArray = buildPackagePayload(pkgId, purchaseStatus.getCatalog().getSubjects());
                    AnalyticsTracker.trackResponseTime("VideoSyncTaskDBTime > getPackageDetail", (System.currentTimeMillis() - dbAccessTime));
                    //upload to server
                    uploadAndStore(pkgId, jsonArray, isLC);
                } else {
                    return Result.success();
                }
            }
            // This return comes right after the upload starts: the subscription runs on the io
            // scheduler, so the server call and reply handling finish after doWork has returned.
            return Result.success();
        } catch (Exception e) {
            // Exceptions from reading input, the database or starting the upload are swallowed and
            // reported as success, so WorkManager does not retry the run.
            return Result.success();
        } finally {
            // Runs on every exit, including the early returns, and blocks on both results. If the
            // first attempt throws, it is repeated through the context-based WorkManager.j, and failures
            // there are only logged.
            try {
                // WorkManager tags each request with its worker's class name, so the second call
                // cancels every queued request for this worker, not just this one.
                WorkManager.getInstance().cancelWorkById(getId()).getResult().get();
                WorkManager.getInstance().cancelAllWorkByTag(getClass().getName()).getResult().get();
            } catch (Exception e) {
                try {
                    WorkManager.getInstance(getApplicationContext()).cancelWorkById(getId()).getResult().get();
                    WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(getClass().getName()).getResult().get();
                } catch (ExecutionException e1) {
                    e1.printStackTrace();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Whether the payload sent holds this video's entry (its path, watched time and timestamp) as
     * the video now stands.
     */
    public final boolean isSent(JsonArray jsonArray, String videoPath, VideoItem video) {
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject entry = jsonArray.get(i).getAsJsonObject();
            // Matching on all three fields means a video whose watched time or timestamp changed
            // after the payload was built does not count as sent. Example: an entry with videoPath
            // "c7", wt 60, ts 900 matches a video now at wt 60, ts 900, but not one at wt 75. Each
            // video scans the whole array.
            if (entry.get("videoPath").getAsString().equals(videoPath) && entry.get("wt").getAsLong() == video.getWatchedTime()
                    && entry.get("ts").getAsLong() == video.getTimestamp()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the payload. After an accepted response it reloads the package and sets sync state 1
     * on the videos whose entry was sent, so later runs skip those videos.
     */
    public final void uploadAndStore(final int pkgId, JsonArray jsonArray, final boolean isLC) {
        // The observer keeps jsonArray for comparison after the reply. onNext, including the
        // database reload and save, runs on the Android main thread.
        syncService.updateDataToServer(jsonArray)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMetadata>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResponseMetadata result) {
                        // A null reply is treated like success and still marks videos. Only a
                        // non-null reply reporting failure stops here, leaving every video at
                        // state 0.
                        if (result != null && !result.isSuccess()) {
                            return;
                        }
                        long dbAccessTime = System.currentTimeMillis();
                        if (isLC) {
                            // The package is read again instead of reusing the copy the payload
                            // came from, so the marks land on the stored data as it stands now.
                            ChapterInfo chapterInfo1 = ContentDatabase.getInstance().getPackageDetails(pkgId);
                            if (chapterInfo1 != null && chapterInfo1.getVideos() != null && chapterInfo1.getVideos().size() != 0) {
                                saveVideoSection(pkgId, chapterInfo1);
                            }
                        } else {
                            PurchaseStatus purchaseStatus = ContentDatabase.getInstance().getPackageDetails2(pkgId);
                            if (purchaseStatus != null && purchaseStatus.getCatalog() != null && purchaseStatus
                                    .getCatalog().getSubjects() != null) {
                                savePackageDetail(pkgId, purchaseStatus);
                            }
                        }
                        AnalyticsTracker.trackResponseTime("VideoSyncTaskDBTime > getPackageDetail2", (System.currentTimeMillis() - dbAccessTime));
                    }

                    // Marks only the videos sent as they now stand; ones the payload filter left out
                    // or whose progress changed since keep state 0 for the next run.
                    public final void saveVideoSection(int pkgId, ChapterInfo chapterInfo) {
                        List<VideoItem> videoItems = chapterInfo.getVideos();
                        for (int j = 0; j < videoItems.size(); j++) {
                            // The class id is the key because buildVideoPayload stored it as
                            // videoPath.
                            if (isSent(jsonArray, videoItems.get(j).getClassId(), videoItems.get(j))) {
                                videoItems.get(j).setSyncState(1);
                            }
                        }
                        long dbtime = System.currentTimeMillis();
                        ContentDatabase.getInstance().saveLcPackageDetails(pkgId, chapterInfo, false);
                        AnalyticsTracker.trackResponseTime("VideoSyncTaskDBTime > insertPackageDetail1", (System.currentTimeMillis() - dbtime));
                    }

                    // Marks only the videos sent as they now stand, in every non-null subject and
                    // chapter; ones the payload filter left out or whose progress changed since keep
                    // state 0 for the next run.
                    public final void savePackageDetail(int pkgId, PurchaseStatus purchaseStatus) {
                        List<SubjectItem> items = purchaseStatus.getCatalog().getSubjects();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) != null && items.get(i).getChapters() != null) {
                                List<ChapterInfo> chapters = items.get(i).getChapters();
                                for (int j = 0; j < chapters.size(); j++) {
                                    if (chapters.get(j).getVideos() != null) {
                                        List<VideoItem> videoItems = chapters.get(j).getVideos();
                                        for (int k = 0; k < videoItems.size(); k++) {
                                            // Recomputes the URL the way buildPackagePayload did,
                                            // so this key equals that entry's videoPath.
                                            String url = TextUtils.isEmpty(videoItems.get(k).getUrl()) ? videoItems.get(k).getDemoUrl() : videoItems.get(k).getUrl();
                                            if (isSent(jsonArray, url, videoItems.get(k))) {
                                                videoItems.get(k).setSyncState(1);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        long dbtime = System.currentTimeMillis();
                        ContentDatabase.getInstance().savePackageDetails(pkgId, purchaseStatus, false);
                        AnalyticsTracker.trackResponseTime("VideoSyncTaskDBTime > insertPackageDetail", (System.currentTimeMillis() - dbtime));
                    }

                    // Network or server errors mark nothing, so the same videos stay eligible for
                    // the next payload.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
