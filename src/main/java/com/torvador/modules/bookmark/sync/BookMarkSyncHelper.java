/*
 * Keeps the user's bookmarks in step between the server and the local ContentDatabase. Single add
 * or remove requests go to the server when a network is available; otherwise they are stored as
 * offline bookmark rows carrying an add/remove flag. When a remote add or remove succeeds, the
 * offline row for that content id is deleted. Each sync method fetches one content type's
 * bookmarks through Retrofit on an RxJava io thread, writes them locally and, on most success
 * paths, posts an app event. All of this work is fire-and-forget: callers get no result, and
 * IOExceptions are only printed.
 */
package com.torvador.modules.bookmark.sync;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;


import retrofit2.Response;


/**
 * Process-wide helper reached through getInstance(); every network call and database write below
 * runs asynchronously and reports back only through database state and posted events.
 */
public class BookMarkSyncHelper {

    /**
     * Filled by the constructor's injection call, so it is set before any method of an instance
     * can run.
     */
    @Inject
    public APIInterface apiInterface;

    /**
     * Type codes sent as the contentType request property and stored as the offline bookmark type;
     * syncAllBookmarks fetches each of the five by its own method.
     */
    public static String quizType = "QT";
    public static String pelvaZoType = "CA";
    public static String jobAlertType = "JA";
    public static String articleType = "AR";
    public static String youtubeType = "NYT";

    /**
     * Created lazily by getInstance() and shared by every caller.
     */
    public static BookMarkSyncHelper instance;

    /**
     * Needs MainApp and its app component to be initialised already, because injection happens
     * here.
     */
    public BookMarkSyncHelper() {
        MainApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * The first null check skips the lock once the instance exists, and the second one, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static BookMarkSyncHelper getInstance() {
        if (instance == null) {
            synchronized (BookMarkSyncHelper.class) {
                if (instance == null) {
                    instance = new BookMarkSyncHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Posts an add request and, when the server answers with a body, removes any pending offline
     * row for contentId so the change is not kept twice; the context argument is not read.
     */
    public final void addBookmarkRemote(final Context context, final String contentType, final String contentId) {

        final JsonObject params = createRequestBody(contentId, contentType);

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                Response<BookMarksResponse> response;
                try {
                    // execute() blocks, which is acceptable only because
                    // subscribeOn(Schedulers.io()) moves this body off the calling thread.
                    response = apiInterface.addBookmark(params).execute();
                    // On a non-success status or an empty body nothing happens, so an existing
                    // offline row for this id stays in place.
                    if (response.isSuccessful() && response.body() != null) {
                        long startTime = System.currentTimeMillis();
                        ContentDatabase.getInstance().deleteOfflineBookmark(contentId);
                        AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > removeBookmarkDataById", System.currentTimeMillis() - startTime);
                        emitter.onComplete();
                    }
                } catch (IOException e) {
                    // The emitter gets neither onError nor onComplete here, so a failed request
                    // ends silently.
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Builds the body shared by add requests, for example ("42", "QT") gives
     * {"contentId":"42","contentType":"QT"}.
     */
    public final JsonObject createRequestBody(String contentId, String contentType) {
        JsonObject params = new JsonObject();
        params.addProperty(BookMarkKeys.contentIdKey, contentId);
        params.addProperty(BookMarkKeys.contentTypeKey, contentType);
        return params;
    }

    /**
     * Does nothing when offline; otherwise it starts five independent background fetches, whose
     * order of completion is not fixed.
     */
    public void syncAllBookmarks() {
        if (Utils.isNetworkConnected(MainApp.getInstance().getApplicationContext())) {
            // The flag is stored before any sync starts, so it is true even if every request later
            // fails.
            MainApp.getInstance().saveBoolean("bookmark_sync", true);
            syncYoutubeVideos();
            syncArticles();
            syncJobAlerts();
            syncCurrentAffairs();
            syncQuizBookmarks(0);
        }
    }

    /**
     * Despite its name, this removes a question bookmark: online it sends a remove request, and
     * offline it stores the row with the same false flag that saveBookmark uses for removals.
     */
    public void saveQuestionBookmark(String questionId) {
        if(Utils.hasActiveNetwork()) {
            removeBookmarkRemote(MainApp.getInstance().getApplicationContext(), quizType, questionId);
        } else {
            // No network: keep the change locally
            long startTime = System.currentTimeMillis();
            ContentDatabase.getInstance().saveOfflineBookmark(questionId, quizType, false);
            AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > saveBookmarkData", System.currentTimeMillis() - startTime);
        }
    }

    /**
     * JSON property names for the request bodies built by createRequestBody and
     * removeBookmarkRemote.
     */
    public static class BookMarkKeys {
        public static String contentIdKey = "contentId";
        public static String contentTypeKey = "contentType";

    }

    /**
     * Response type for add and remove calls; only the presence of a body is checked, and the data
     * field is never read.
     */
    public static class BookMarksResponse extends ResponseMetadata {
        @SerializedName("data")
        private BookMarkPostData postData;
    }

    public static class BookMarkPostData {

    }

    /**
     * Same request body as createRequestBody with the properties added in the other order;
     * Retrofit returns an Observable here, not a Call.
     */
    public final void removeBookmarkRemote(Context context, String contentType, final String contentId) {
        JsonObject params = new JsonObject();
        params.addProperty(BookMarkKeys.contentTypeKey, contentType);
        params.addProperty(BookMarkKeys.contentIdKey, contentId);

        // observeOn puts onNext on the Android main thread, so the offline row deletion below runs
        // there rather than on the io thread; the returned disposable is not kept.
        apiInterface.removeBookmark(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BookMarksResponse>() {
                    @Override
                    public void onNext(BookMarksResponse data) {
                        long startTime = System.currentTimeMillis();
                        // Runs once per emitted response, clearing the pending offline change now
                        // that the server has applied it.
                        ContentDatabase.getInstance().deleteOfflineBookmark(contentId);
                        AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > removeBookmarkDataById", System.currentTimeMillis() - startTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Gson model for one entry of the question bookmark list; syncQuizBookmarks reads its private
     * fields directly, which the outer class is allowed to do.
     */
    public static class QuestionBookmark {

        @SerializedName("id")
        @Expose
        private Integer questionId;
        @SerializedName("selectedAnswer")
        @Expose
        private Integer selectedAnswer;
        @SerializedName("testId")
        @Expose
        private Integer testId;
        /**
         * The question payload itself; it is serialised back to JSON with Utils.toJson before it
         * is stored.
         */
        @SerializedName("qData")
        @Expose
        private QuestionList.QuestionData qData;
        @SerializedName("languageId")
        @Expose
        private String languageId;
        @SerializedName("subjectId")
        @Expose
        private String subjectId;
        /**
         * A primitive, so an entry without this key arrives as 0 rather than null.
         */
        @SerializedName("bookmarkUpdatedAt")
        @Expose
        private long bookmarkUpdatedAt;
        @SerializedName("isCalculator")
        @Expose
        private boolean isCalculator;

        public QuestionList.QuestionData getQData() {
            return qData;
        }
    }

    /**
     * Unlike the other list responses, its data is public and read directly instead of through an
     * extract method.
     */
    public static class BookMarksQTResponse extends ResponseMetadata {

        @SerializedName("data")
        public ArrayList<QuestionBookmark> data;
    }

    public static class BookMarksJAResponse extends ResponseMetadata {
        @SerializedName("data")
        private ArrayList<JobAlertData> data;

        /**
         * Returns a raw ArrayList, so the caller's assignment to List<JobAlertData> is unchecked;
         * the same holds for the three extract methods below.
         */
        public static ArrayList extractJobAlerts(BookMarksJAResponse responseData) {
            return responseData.data;
        }
    }

    public static class BookMarksCAResponse extends ResponseMetadata {
        @SerializedName("data")
        private ArrayList<PelvaZoData> data;

        public static ArrayList extractCurrentAffairs(BookMarksCAResponse responseData) {
            return responseData.data;
        }
    }

    public static class BookMarksYTResponse extends ResponseMetadata {
        @SerializedName("data")
        private ArrayList<YoutubeVideoData> data;

        public static ArrayList extractYoutubeVideos(BookMarksYTResponse responseData) {
            return responseData.data;
        }
    }

    public static class BookMarksARResponse extends ResponseMetadata {
        @SerializedName("data")
        private ArrayList<ArticleData> data;

        public static ArrayList extractArticles(BookMarksARResponse responseData) {
            return responseData.data;
        }
    }

    /**
     * Replaces locally stored article bookmarks with the server's list; without a login token it
     * returns at once and posts no event.
     */
    public final void syncArticles() {

        if (TextUtils.isEmpty(MainApp.getInstance().getToken())) {
            return;
        }

        final String contentType = articleType;

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                Response<BookMarksARResponse> response;
                try {
                    response = apiInterface.syncArticleBookmarks(contentType).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        // A null list skips the write, the event and onComplete; an empty list
                        // still reaches syncTable with no rows.
                        List<ArticleData> articles = BookMarksARResponse.extractArticles(response.body());
                        if (articles != null) {
                            ArrayList<ContentValues> values = new ArrayList<>();
                            // Keyed by id, so when two items share an id the later one wins in the
                            // map while both rows still go into values.
                            HashMap<String, BaseSyncData> syncDataTreeMap = new HashMap<>();
                            for (BaseSyncData syncData : articles) {
                                if (syncData != null) {
                                    // Each item is marked bookmarked before its ContentValues are
                                    // taken, so every stored row carries that flag.
                                    syncData.setBookMarked(true);
                                    syncDataTreeMap.put(syncData.getId(), syncData);
                                    values.add(syncData.getContentValues());
                                }
                            }

                            // Relations are built for the exam selected at the moment the response
                            // arrives, not when the sync was started.
                            List<ContentValues> relations = SyncDataHelper.buildExamRelationValues(ExamDataHelper.getInstance().getSelectedExamId(), "t_article", syncDataTreeMap);

                            long startTime = System.currentTimeMillis();
                            // Timed separately so the analytics label records only the database
                            // cost, not the network time.
                            ContentDatabase.getInstance().syncTable(values, "t_article", relations);
                            AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > replaceOrInsertTableDataForSyncList 3", System.currentTimeMillis() - startTime);

                            // Lets listeners refresh article bookmarks once the table write has
                            // returned.
                            MainApp.getInstance().getAppHelper().postEvent("ar_bookmarks_sync", null);
                            emitter.onComplete();

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same flow as syncArticles for the pelvaZoType code and the t_ca table, except that
     * onComplete fires after any successful status, even when the body or list is null.
     */
    public final void syncCurrentAffairs() {

        if (TextUtils.isEmpty(MainApp.getInstance().getToken())) {
            return;
        }

        final String contentType = pelvaZoType;

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                Response<BookMarksCAResponse> response;
                try {
                    response = apiInterface.syncCABookmarks(contentType).execute();
                    // A non-success status ends without an event or onComplete, just like an
                    // IOException.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            List<PelvaZoData> affairs = BookMarksCAResponse.extractCurrentAffairs(response.body());
                            if (affairs != null) {

                                ArrayList<ContentValues> values = new ArrayList<>();
                                HashMap<String, BaseSyncData> syncDataTreeMap = new HashMap<>();
                                for (BaseSyncData syncData : affairs) {
                                    if (syncData != null) {
                                        syncData.setBookMarked(true);
                                        syncDataTreeMap.put(syncData.getId(), syncData);
                                        values.add(syncData.getContentValues());
                                    }
                                }

                                List<ContentValues> relations = SyncDataHelper.buildExamRelationValues(ExamDataHelper.getInstance().getSelectedExamId(), "t_ca", syncDataTreeMap);

                                long startTime = System.currentTimeMillis();
                                ContentDatabase.getInstance().syncTable(values, "t_ca", relations);
                                AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > replaceOrInsertTableDataForSyncList 2", System.currentTimeMillis() - startTime);

                                MainApp.getInstance().getAppHelper().postEvent("ca_bookmarks_sync", null);
                            }
                        }
                        // Guards onComplete against a subscriber that has already disposed,
                        // although the bare subscribe() here never disposes.
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same flow as syncArticles for the jobAlertType code and the t_ja table; onComplete is sent
     * only when a list was returned.
     */
    public final void syncJobAlerts() {

        if (TextUtils.isEmpty(MainApp.getInstance().getToken())) {
            return;
        }

        final String contentType = jobAlertType;

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                Response<BookMarksJAResponse> response;
                try {
                    response = apiInterface.syncJobAlertBookmarks(contentType).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        List<JobAlertData> jobAlerts = BookMarksJAResponse.extractJobAlerts(response.body());
                        if (jobAlerts != null) {
                            ArrayList<ContentValues> values = new ArrayList<>();
                            HashMap<String, BaseSyncData> syncDataTreeMap = new HashMap<>();
                            for (BaseSyncData syncData : jobAlerts) {
                                if (syncData != null) {
                                    syncData.setBookMarked(true);
                                    syncDataTreeMap.put(syncData.getId(), syncData);
                                    values.add(syncData.getContentValues());
                                }
                            }

                            List<ContentValues> relations = SyncDataHelper.buildExamRelationValues(ExamDataHelper.getInstance().getSelectedExamId(), "t_ja", syncDataTreeMap);

                            long startTime = System.currentTimeMillis();
                            ContentDatabase.getInstance().syncTable(values, "t_ja", relations);
                            AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > replaceOrInsertTableDataForSyncList", System.currentTimeMillis() - startTime);
                            MainApp.getInstance().getAppHelper().postEvent("ja_bookmarks_sync", null);
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Stores question bookmarks one row at a time instead of through syncTable; the limit argument
     * is not read.
     */
    public void syncQuizBookmarks(int limit) {

        if (TextUtils.isEmpty(MainApp.getInstance().getToken())) {
            return;
        }

        final String contentType = quizType;

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                Response<BookMarksQTResponse> response;
                try {
                    // The request sends only the type code, so every call fetches the server's
                    // full question bookmark list.
                    response = apiInterface.syncQuestionBookmarks(contentType).execute();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            ArrayList<QuestionBookmark> data = response.body().data;
                            if (data != null) {
                                long startTime = System.currentTimeMillis();
                                for (QuestionBookmark bookmark : data) {
                                    if (bookmark != null) {
                                        // Entries without a question payload are skipped, because
                                        // there would be no JSON to store for them.
                                        QuestionList.QuestionData questionData = bookmark.getQData();
                                        if (questionData != null) {
                                            String questionJson = Utils.toJson(questionData);
                                            // The row is keyed by the payload's id, and the
                                            // bookmark's own id is turned into a string by
                                            // concatenation, so a missing id becomes the text
                                            // null; the remaining positional values are passed
                                            // through unchanged.
                                            ContentDatabase.getInstance().updateBookmark(questionData.getId(),
                                                    bookmark.questionId + "", questionJson, bookmark.subjectId, false,
                                                    bookmark.languageId,
                                                    1, true,
                                                    bookmark.bookmarkUpdatedAt, bookmark.isCalculator);
                                        }
                                    }
                                }
                                // One timing for the whole loop, so the recorded value grows with
                                // the number of bookmarks.
                                AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > updateQuizBookmarkTable", System.currentTimeMillis() - startTime);
                                // The event is posted on every successful status, whether the list
                                // was stored, null or missing, so listeners always hear back after
                                // a good response; a non-success status or IOException posts
                                // nothing.
                                MainApp.getInstance().getAppHelper().postEvent("Qt_bookmarks_sync", null);
                                if (!emitter.isDisposed()) {
                                    emitter.onComplete();
                                }
                            } else {
                                MainApp.getInstance().getAppHelper().postEvent("Qt_bookmarks_sync", null);
                            }
                        } else {
                            MainApp.getInstance().getAppHelper().postEvent("Qt_bookmarks_sync", null);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same flow as syncCurrentAffairs for the youtubeType code and the t_youtube_videos_v2 table,
     * including onComplete after any successful status.
     */
    public void syncYoutubeVideos() {

        if (TextUtils.isEmpty(MainApp.getInstance().getToken())) {
            return;
        }

        final String contentType = youtubeType;

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                Response<BookMarksYTResponse> response;
                try {
                    // Only this type's bookmarks are requested, and they are written to the v2
                    // video table.
                    response = apiInterface.syncYouTubeBookmarks(contentType).execute();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            ArrayList<YoutubeVideoData> videoList = BookMarksYTResponse.extractYoutubeVideos(response.body());
                            if (videoList != null) {
                                ArrayList<ContentValues> values = new ArrayList<>();
                                HashMap<String, BaseSyncData> syncDataTreeMap = new HashMap<>();
                                for (BaseSyncData syncData : videoList) {
                                    if (syncData != null) {
                                        syncData.setBookMarked(true);
                                        syncDataTreeMap.put(syncData.getId(), syncData);
                                        values.add(syncData.getContentValues());
                                    }
                                }

                                List<ContentValues> relations = SyncDataHelper.buildExamRelationValues(ExamDataHelper.getInstance().getSelectedExamId(), "t_youtube_videos_v2", syncDataTreeMap);

                                long startTime = System.currentTimeMillis();
                                ContentDatabase.getInstance().syncTable(values, "t_youtube_videos_v2", relations);
                                AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > replaceOrInsertTableDataForSyncList 1", System.currentTimeMillis() - startTime);

                                MainApp.getInstance().getAppHelper().postEvent("yt_bookmarks_sync", null);
                            }
                        }
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Counterpart of saveQuestionBookmark: online it sends an add request, and offline it stores
     * the row with the true flag.
     */
    public void addQuestionBookmark(String questionId) {
        if(Utils.hasActiveNetwork()) {
            addBookmarkRemote(MainApp.getInstance().getApplicationContext(), quizType, questionId);
        } else {
            // No network: keep the change locally
            long startTime = System.currentTimeMillis();
            ContentDatabase.getInstance().saveOfflineBookmark(questionId, quizType, true);
            AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > saveBookmarkData", System.currentTimeMillis() - startTime);
        }
    }

    /**
     * General form of the two question methods: isAddBookmark picks addBookmarkRemote or
     * removeBookmarkRemote online, and becomes the stored flag offline.
     */
    public void saveBookmark(String bookmarkType, String contentId, boolean isAddBookmark) {
        if(Utils.hasActiveNetwork()) {
            if(isAddBookmark) {
                addBookmarkRemote(MainApp.getInstance().getApplicationContext(), bookmarkType, contentId);
            } else {
                removeBookmarkRemote(MainApp.getInstance().getApplicationContext(), bookmarkType, contentId);
            }
        } else {
            // No network: keep the change locally
            long startTime = System.currentTimeMillis();
            ContentDatabase.getInstance().saveOfflineBookmark(contentId, bookmarkType, isAddBookmark);
            AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > saveBookmarkData", System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Only t_ca, t_ja and t_article start a sync; any other name, including t_youtube_videos_v2,
     * does nothing, and a null name throws NullPointerException from the string switch.
     */
    public void syncTableByName(String name) {
        switch (name) {
            case "t_ca":
                syncCurrentAffairs();
                break;
            case "t_ja":
                syncJobAlerts();
                break;
            case "t_article":
                syncArticles();
                break;
        }
    }
}
