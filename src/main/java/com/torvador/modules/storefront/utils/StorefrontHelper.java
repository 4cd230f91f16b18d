/*
 * Static helpers for storefront test series. They cover server calls that start, submit, save and
 * sync tests, merging the server's quiz list with the local one, reading a test's question file
 * from disk, and mapping statuses, languages and video-solution ids. Network calls go through the
 * app's use case with subscribeOn(Schedulers.io()), and most deliver on the main thread. Results
 * reach callers either through the static listener fields, which are read when the response
 * arrives, or as events published through the app helper. Local state lives in ContentDatabase,
 * keyed by mapping id and package id. Submission hands off to SubmitTestCallback or
 * SubmitFixedTestCallback, and scheduleUserChoiceSync runs SubmittedStateChecker in the
 * background.
 */
package com.torvador.modules.storefront.utils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import app.analytics.AnalyticsTracker;

import app.api.TestSeriesRequestStateUrls;
import app.api.TestSeriesSaveStateUrls;
import app.api.TestSeriesSubmitUrls;
import app.api.TestSeriesUrls;
import app.api.TestSeriesViewSubmittedUrls;

import quiz.QuizCoins;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.QuizSubmittedData;
import com.torvador.modules.storefront.model.StorefrontPackageQuizInfo;
import com.torvador.modules.storefront.model.StorefrontQuestionList;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.model.StorefrontSubmittedUserChoiceData;
import com.torvador.modules.storefront.model.StorefrontTestVideoSol;
import com.torvador.modules.storefront.model.StorefrontUserChoiceData;
import com.torvador.modules.storefront.testanalysis.model.Topper;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.logging.CrashLogger;

import download.ContentDownloadManager;

import app.exam.ExamDataHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storefront.StorefrontCallback;
import storefront.SyncListener;
import storefront.ToppersListener;


import app.download.model.QuizDataResponse;
import app.download.model.StartQuizRequest;
import app.download.model.StorefrontTestData;

import app.testfeedback.TestResultBuilder;

import retrofit2.Response;

/**
 * Holds only static members plus nested response types; the raw Map and Map.Entry types used while
 * reading question files are the reason raw-type warnings are suppressed.
 */
@SuppressWarnings("rawtypes")
public final class StorefrontHelper {

    /**
     * Shared by every caller: startScholarshipQuiz reports to onAnalysisLoaded and fetchResult to
     * onQuizLoaded, on the main thread; whichever listener is assigned when a response arrives
     * receives it.
     */
    public static StorefrontCallback quizResultListener;
    /**
     * Receives the scholarship result from loadScholarshipResult and the failure codes from
     * fetchTopperInfoAndSync; the last assignment replaces any earlier listener.
     */
    public static ToppersListener scholarshipResultListener;
    /**
     * Receives the rank JSON from loadScholarshipRank; its request errors are not forwarded here.
     */
    public static SyncListener rankListener;
    /**
     * Receives topper lists from fetchTopperInfo and fetchTopperInfoAndSync, with the HTTP status
     * code or 403 on request failure.
     */
    public static TopperListener topperListener;

    /**
     * Starts a scholarship quiz on the server and passes the response to
     * quizResultListener.onAnalysisLoaded on the main thread.
     */
    public static void startScholarshipQuiz(final Context context, final StartQuizRequest startQuizRequest) {
        MainApp.getInstance().getAppComponent().getUseCase()
                .userStartQuiz(startQuizRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<QuizDataResponse>() {
                    @Override
                    public void onNext(QuizDataResponse quizDataResponse) {
                        // Logging in this class happens only in strict mode, so production builds
                        // emit none of these traces.
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("Start quiz for scholarship", "req success -> " + startQuizRequest);
                        }
                        if (quizDataResponse != null) {
                            quizResultListener.onAnalysisLoaded(quizDataResponse);
                        }
                        else {
                            Toast.makeText(context, quizDataResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("Start quiz for scholarship", "req failed -> " + startQuizRequest);
                        }
                        // A failed request reaches the listener as null, so onAnalysisLoaded must
                        // accept a null response.
                        quizResultListener.onAnalysisLoaded(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches a submitted scholarship result, stores its test state locally and hands the data
     * object plus the given toppers to scholarshipResultListener.
     */
    public static void loadScholarshipResult(final String mappingId, final String packageId, final String userId, final String token,
                                             final Boolean quizCompleted, final List<Topper> toppers) {
        // The request's session token is read from the cptoken256 preference at call time.
        final String token2 = MainApp.getInstance().getStringPref("cptoken256", null);
        MainApp.getInstance().getAppComponent().getUseCase()
                .loadResult(mappingId, packageId, userId, token2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Response<JsonObject>>() {
                    @Override
                    public void onNext(Response<JsonObject> response) {
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("Result for scholarship", "req success -> ");
                        }
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            // Walks data → submitted-state → testState; toString keeps that
                            // element as JSON text, and that text is what gets stored for the
                            // mapping and package.
                            String localTestState = response.body().getAsJsonObject("data").getAsJsonObject("submitted-state").get("testState").toString();
                            ContentDatabase.getInstance().saveLocalTestState(mappingId, packageId, localTestState);
                            scholarshipResultListener.onToppersLoaded(response.body().getAsJsonObject("data"), response.code(), toppers);
                        } else {
                            // Any non-200 code clears the stored state to an empty string before
                            // the listener gets null data with that code.
                            ContentDatabase.getInstance().saveLocalTestState(mappingId, packageId, "");
                            scholarshipResultListener.onToppersLoaded(null, response.code(), toppers);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("Result for scholarship", "req failed -> url");
                        }
                        // A request error reports 400 with null toppers and, unlike the non-200
                        // path, leaves the stored test state unchanged.
                        scholarshipResultListener.onToppersLoaded(null, HttpURLConnection.HTTP_BAD_REQUEST, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Converts each quiz to ContentValues in list order, presizing the result; an empty input
     * gives an empty list.
     */
    public static ArrayList<ContentValues> toContentValuesList(List<StorefrontQuizData> allQuizData) {
        ArrayList<ContentValues> valuesArrayList = new ArrayList<>(allQuizData.size());
        for (StorefrontQuizData storefrontQuizData : allQuizData) {
            valuesArrayList.add(storefrontQuizData.getContentValues());
        }
        return valuesArrayList;
    }

    /**
     * Merges the server's quiz list for a package with the locally stored one, matching records by
     * record id; the result follows server order and holds one entry per server item.
     */
    public static List<StorefrontQuizData> getFinalListAfterModification(String packageId, StorefrontPackageQuizInfo result) {
        List<StorefrontQuizData> dbQuizData = ContentDatabase.getInstance().getAllTestsForPackage(packageId);
        List<StorefrontQuizData> serverQuizData = result.getAllQuizData();
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("sf_ql", "inside getFinalListAfterModification, server list -> " + serverQuizData);
            Logger2.debugLog("sf_ql", "inside getFinalListAfterModification, db list -> " + dbQuizData);
        }
        // With nothing stored locally the server list itself is returned, not a copy.
        if (ListUtils.isEmpty(dbQuizData)) {
            return serverQuizData;
        } else {
            List<StorefrontQuizData> finalList = new ArrayList<>();

            // Indexes local records by record id; if two share an id, the later one wins.
            Map<String, StorefrontQuizData> quizDataMap = new HashMap<>();
            for (int i = 0; i < dbQuizData.size(); i++) {
                StorefrontQuizData quizData = dbQuizData.get(i);
                quizDataMap.put(quizData.getRecordId(), quizData);
            }
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("sf_ql", "inside getFinalListAfterModification, generated map -> " + quizDataMap);
            }

            // Process each server item and merge with DB data if exists
            for (int i = 0; i < serverQuizData.size(); i++) {
                StorefrontQuizData serverData = serverQuizData.get(i);
                StorefrontQuizData dbData = quizDataMap.get(serverData.getRecordId());

                // Local status is kept unless the local record is COMING_SOON, or it is
                // NOT_STARTED while the server says INCOMPLETE or COMPLETED. Example: local
                // INCOMPLETE, server NOT_STARTED keeps INCOMPLETE; local NOT_STARTED, server
                // COMPLETED becomes COMPLETED; local COMING_SOON always takes the server status.
                if (dbData != null) {
                    // Preserve certain DB fields while updating with server data
                    if (!"COMING_SOON".equals(dbData.getStatus()) &&
                            !("NOT_STARTED".equals(dbData.getStatus()) && "INCOMPLETE".equals(serverData.getStatus()))
                            && !("NOT_STARTED".equals(dbData.getStatus()) && "COMPLETED".equals(serverData.getStatus()))) {
                        // Keep DB state for these fields
                    } else {
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("sf_ql", "inside getFinalListAfterModification,updating state, server -> " +
                                    serverData + ", db ->" + dbData);
                        }
                        // Copies the server status over the local one, for example when a test
                        // leaves COMING_SOON.
                        dbData.setStatus(serverData.getStatus());
                    }

                    // Update remaining fields from server data
                    dbData.setContentLink(serverData.getContentLink());
                    // Title, group, level, content link and zip timestamp always come from the
                    // server, whatever happened to the status.
                    dbData.setTitle(serverData.getTitle());
                    dbData.setGroupName(serverData.getGroupName());
                    dbData.setLevel(serverData.getLevel());
                    dbData.setZipUpdatedAt(serverData.getLocalZipUpdatedAt());

                    // Add to final list and remove from DB list
                    finalList.add(dbData);
                    // Shrinks the list returned from the database; local records the server no
                    // longer reports are left out of finalList, and deleting them from storage is
                    // left to deleteStaleQuizzes.
                    dbQuizData.remove(dbData);
                } else {
                    // No DB data found, add server data directly
                    finalList.add(serverData);
                }
            }

            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("sf_ql", "inside getFinalListAfterModification, final list ->  " + finalList.toString());
            }
            return finalList;
        }
    }

    /**
     * Keeps one record per mapping id, preserving first-seen order through the LinkedHashMap, and
     * picks by language when a test exists in several languages.
     */
    public static List<StorefrontQuizData> getCompleteList(List<StorefrontQuizData> allQuizData) {
        List<StorefrontQuizData> finalList = null;
        // Null or empty input returns null, not an empty list.
        if (ListUtils.isEmpty(allQuizData)) {
            return null;
        } else {
            finalList = new ArrayList<>();
            Map<String, ArrayList<StorefrontQuizData>> dataMap = new LinkedHashMap<>();
            for (StorefrontQuizData quizData : allQuizData) {
                if (dataMap.containsKey(quizData.getMappingId())) {
                    ArrayList<StorefrontQuizData> list = dataMap.get(quizData.getMappingId());
                    list.add(quizData);
                } else {
                    ArrayList<StorefrontQuizData> list = new ArrayList<>();
                    list.add(quizData);
                    dataMap.put(quizData.getMappingId(), list);
                }
            }
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("sf_ql", "inside getCompleteList, map -> " + dataMap.toString());
            }
            for (Map.Entry<String, ArrayList<StorefrontQuizData>> entry : dataMap.entrySet()) {
                ArrayList<StorefrontQuizData> list = entry.getValue();
                // A group with two or more records keeps the first one whose language id equals
                // the selected language; if none matches, the test is dropped. Example: mapping M
                // with EN and HI records and HI selected keeps the HI record; with BN selected, M
                // vanishes from the result. A single record is kept whatever its language.
                if (list.size() >= 2) {
                    // Several languages of the same test: keep only the selected language
                    for (StorefrontQuizData quizData : list) {
                        if (quizData.getLanguageId().equals(ExamDataHelper.getInstance().getSelectedLanguageId())) {
                            finalList.add(quizData);
                            break;
                        }
                    }
                } else {
                    StorefrontQuizData quizData = list.get(0);
                    finalList.add(quizData);
                }

            }
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("sf_ql", "final list -> " + finalList.toString());
            }
            return finalList;
        }
    }

    /**
     * Walk through quizzes for certain package reported by server and delete not available ones in
     * local db.
     */
    public static void deleteStaleQuizzes(String packageId, List<StorefrontQuizData> allQuizData) {
        // Only locally stored quizzes for this package are checked; with none stored there is
        // nothing to delete.
        List<StorefrontQuizData> dbQuizes = ContentDatabase.getInstance().getAllTestsForPackage(packageId);
        if (ListUtils.isEmpty(dbQuizes)) {
            return;
        }

        for (int i = 0; i < dbQuizes.size(); i++) {
            StorefrontQuizData localData = dbQuizes.get(i);

            // Completed tests stay in the database even when the server no longer lists them.
            if ("COMPLETED".equals(localData.getStatus())) {
                continue;
            }

            boolean isPresent = false;
            String mappingId = localData.getMappingId();

            for (int j = 0; j < allQuizData.size(); j++) {
                StorefrontQuizData data = allQuizData.get(j);

                // A local quiz counts as present only when some server item matches both its
                // package id and mapping id; this is a nested scan, one pass over the server list
                // per local record.
                if (data.getPackageId().equals(localData.getPackageId()) && data.getMappingId().equals(localData.getMappingId())) {
                    isPresent = true;
                    break;
                }
            }

            if (!isPresent) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("sf_delq", "deleting quiz ->  " + packageId + ", mapping id " + mappingId);
                }
                // Deletion and the event happen once per missing quiz, so several removals publish
                // several events with a null payload.
                ContentDatabase.getInstance().deletePChildPaid(packageId, mappingId);
                MainApp.getInstance().getAppHelper().publish("storefront_package_quiz_deleated", null);
            }
        }
    }

    /**
     * Submit test
     */
    public static void submitTest(String mappingId, String packageId, JsonArray testState,
                                  final Context context, final boolean isNewFlow) {
        // Offline, the failure pair (false, false) goes out on the old- or new-flow topic and the
        // method returns without sending or queuing anything.
        if (!Utils.hasActiveNetwork()) {
            if (!isNewFlow)
                MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app", new Pair<>(false, false));
            else
                MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app_new", new Pair<>(false, false));
            return;
        }

        // Published before the request is sent, on its own topic separate from the result topics.
        MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_local", new Pair<>(false, false));
        String url = TestSeriesSubmitUrls.url;
        JsonObject request = new JsonObject();
        try {
            request.addProperty("mappingId", mappingId);
            request.addProperty("packageId", packageId);
            request.add("testState", testState);
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("test_sf_submit", "req params -> " + request);
                Logger2.debugLog("log_time", "the final testState is " + testState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback carries the ids and flow flag so that SubmitTestCompleteAction can update
        // the synced flag and publish on the matching topic.
        SubmitTestCallback testCallback = new SubmitTestCallback(packageId, mappingId, isNewFlow);

        MainApp.getInstance().getAppComponent().getUseCase().makeServerCallToSubmitTest(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(testCallback);
    }

    public static void submitFixedTest(String mappingId, String packageId, JsonArray testState,
                                       final Context context, final boolean isNewFlow, long spentTime) {
        // Offline, this returns without publishing any event, unlike submitTest.
        if (!Utils.hasActiveNetwork()) {
            return;
        }

        JsonObject request = new JsonObject();
        try {
            request.addProperty("mappingId", mappingId);
            request.addProperty("packageId", packageId);
            request.add("testState", testState);
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("test_sf_submit fixed mock", "req params -> fixed mock" + request);
                Logger2.debugLog("log_time", "the final testState is " + testState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The context travels through the callback to SubmitFixedTestCompleteAction, which uses it
        // to show a toast when the server rejects the submission.
        SubmitFixedTestCallback testCallback = new SubmitFixedTestCallback(
                packageId, mappingId, context, isNewFlow);

        MainApp.getInstance().getAppComponent().getUseCase().makeServerCallToSubmitFixedTest(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(testCallback);
    }

    /**
     * Sends current test state to server.
     */
    public static void sendTestState(Activity activity, StorefrontQuizData info, String state) {
        int allZips = ContentDatabase.getInstance().getPendingZipCount(info.getMappingId(), "t_p_child_free");
        allZips += ContentDatabase.getInstance().getPendingZipCount(info.getMappingId(), "t_p_child_paid");
        if (allZips <= 0) {
            info.getAttemptCount();
        }

        // reattempt is 1 when the test has been attempted before (attempt count above zero),
        // otherwise 0.
        int reattempt = 0;
        if (info.getAttemptCount() > 0) {
            reattempt = 1;
        }

        String url = TestSeriesSaveStateUrls.url;
        JsonObject request = new JsonObject();
        try {
            request.addProperty("mappingId", info.getMappingId());
            request.addProperty("packageId", info.getPackageId());
            // The state goes out as a string property here, whereas submitTest sends testState as
            // a JSON array.
            request.addProperty("testState", state);
            request.addProperty("reattempt", reattempt);
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("test_sf_state", "server call req params -> " + request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        postQuizState(request);
    }

    /**
     * Sends the reattempt flag of a test to server.
     */
    public static void sendReattemptState(StorefrontQuizData info) {
        // Sends the same reattempt flag as sendTestState, but without any testState property.
        int reattempt = 0;
        if (info.getAttemptCount() > 0) {
            reattempt = 1;
        }
        JsonObject request = new JsonObject();
        try {
            request.addProperty("mappingId", info.getMappingId());
            request.addProperty("packageId", info.getPackageId());
            request.addProperty("reattempt", reattempt);
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("test_sf_state", "server call req params -> " + request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        postQuizState(request);
    }

    /**
     * Fire-and-forget post of a test-state request: the response is not inspected, a failure is
     * only logged in strict mode, and nothing retries it.
     */
    public static void postQuizState(final JsonObject params) {
        DisposableObserver<ResponseMetadata> quizResponseObserver = new DisposableObserver<ResponseMetadata>() {
            @Override
            public void onNext(ResponseMetadata response) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("test_sf_state", "req success -> " + params);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("test_sf_state", "req failed -> " + params);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        MainApp.getInstance().getAppComponent().getUseCase()
                .sendQuizStateToServer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quizResponseObserver);
    }

    /**
     * Runs every clearing step in sequence on the calling thread, mixing database deletes and a
     * content-directory delete, so a caller on the main thread blocks for the whole sequence.
     */
    public static void clearStorefrontCache() {
        ContentDownloadManager.getInstance().removeAllStorefrontQuizStatus();
        ContentDatabase.getInstance().clearPackages();
        ContentDatabase.getInstance().deleteChildRecords();
        ContentDatabase.getInstance().clearPTestState();
        ContentDownloadManager.getInstance().deleteContentDirectory(ContentType.STOREFRONT_PACKAGE_TEST_SERIES);
        // Called with both flag values so that the unused packages of either kind are removed.
        ContentDatabase.getInstance().deleteUnusedPackages(false);
        ContentDatabase.getInstance().deleteUnusedPackages(true);
        ContentDatabase.getInstance().resetWatchTime();
        ContentDatabase.getInstance().deleteOrphanVideos();
        ContentDatabase.getInstance().deleteUndownloadedEbooks();
        ContentDatabase.getInstance().resetShowCw();
        ContentDatabase.getInstance().deleteUndownloadedPackageEbooks();
        ContentDatabase.getInstance().updateAllSyncStamps();
    }

    /**
     * Order-insensitive comparison by mapping id: two nulls are equal, one null or a size
     * difference is not. Example: [B, A] and [A, B] with equal elements compare as the same list.
     */
    @SuppressWarnings("unchecked")
    public static boolean isSameQuizList(List<StorefrontQuizData> newList, List<StorefrontQuizData> oldList) {
        if (newList == null && oldList == null) {
            return true;
        } else if (newList == null && oldList != null) {
            return false;
        } else if (newList != null && oldList == null) {
            return false;
        } else if (newList.size() != oldList.size()) {
            return false;
        } else {

            // Sorting copies leaves the callers' lists in their original order.
            ArrayList<StorefrontQuizData> copyOfNewList = new ArrayList<>(newList);
            ArrayList<StorefrontQuizData> copyOfOldList = new ArrayList<>(oldList);

            Collections.sort(copyOfNewList, new Comparator<StorefrontQuizData>() {
                @Override
                public int compare(StorefrontQuizData o1, StorefrontQuizData o2) {
                    return o1.getMappingId().compareTo(o2.getMappingId());
                }
            });

            Collections.sort(copyOfOldList, new Comparator<StorefrontQuizData>() {
                @Override
                public int compare(StorefrontQuizData o1, StorefrontQuizData o2) {
                    return o1.getMappingId().compareTo(o2.getMappingId());
                }
            });

            // Element equality is decided by StorefrontQuizData.equals after both copies are
            // sorted by mapping id.
            return copyOfNewList.equals(copyOfOldList);
        }
    }

    /**
     * Loads a test's question lists and metadata from its data file.
     */
    @SuppressWarnings("unchecked")
    public static StorefrontTestData loadQuestionMetadata(String recordId) {
        // A test's question data lives in a file named data under the test's base path;
        // isDataMissing checks the same path.
        String path = Utils.getTestBasePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, recordId) + File.separator + "data";
        File file = new File(path);
        if (!file.exists()) {
            if (AppConfig.getInstance().isDebug()) {
                // In debug builds the directory listing is logged to show what was downloaded
                // instead.
                Logger2.errorLog("StorefrontHelper", "getQuestionMetadataFromFile: listFiles:" + Arrays.toString(new File(Utils.getTestBasePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, recordId)).listFiles()));
            }

            Logger2.errorLog("StorefrontHelper", "getQuestionMetadataFromFile: metadata file not found:" + file.getPath());
            return null;
        }
        // Reads the whole file as one JSON map whose keys are language ids plus one meta key.
        Type cacheType = new com.google.gson.reflect.TypeToken<Map<String, StorefrontQuestionList>>() {
        }.getType();
        Map cachedQuestions = (Map) Utils.readJsonFileType(file.getPath(), cacheType);
        Map<String, StorefrontQuestionList> questionLists = new HashMap<>();

        // Every key other than meta is treated as a language id mapped to that language's question
        // list.
        for (Map.Entry s : (Set<Map.Entry>) cachedQuestions.entrySet()) {
            if (!"meta".equals(s.getKey())) {
                questionLists.put((String) s.getKey(), (StorefrontQuestionList) s.getValue());
            }
        }
        // The meta entry becomes the test metadata; if the key is absent, the metadata is null.
        UserData.StorefrontTestMetadata metadata = (UserData.StorefrontTestMetadata) cachedQuestions.get("meta");
        return new StorefrontTestData(metadata, questionLists);
    }

    /**
     * Gets the question keys of a test from its metadata.
     */
    public static List<String> getQuestionKeys(StorefrontTestData quiz) {
        // Returns a fresh list copied from the question ids, so callers can modify it; a null test
        // gives null.
        StorefrontTestData metadata = quiz;
        if (metadata == null) {
            return null;
        }

        return new ArrayList<>(metadata.getQuestionIds());
    }

    /**
     * Load result for a submitted quiz.
     */
    public static void fetchResult(final String resultId) {
        // Fetches a result by id and passes the JSON array to quizResultListener.onQuizLoaded; on
        // failure the listener is not called, and the error is only logged in strict mode.
        DisposableObserver<JsonArray> resultObserver = new DisposableObserver<JsonArray>() {
            @Override
            public void onNext(JsonArray responseMetadata) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("Result for scholarship", "req success -> " + resultId);
                }
                quizResultListener.onQuizLoaded(responseMetadata);
            }

            @Override
            public void onError(Throwable error) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("Result for scholarship", "req failed -> " + resultId);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        MainApp.getInstance().getAppComponent().getUseCase().getResult(resultId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Fetches the toppers of a test, then loads the scholarship result.
     */
    public static void fetchTopperInfoAndSync(final String mappingId, final String packageId) {
        // Fetches toppers and, on HTTP 200, chains loadScholarshipResult with them, so
        // scholarshipResultListener later gets the result together with the toppers.
        DisposableObserver<Response<List<Topper>>> resultObserver = new DisposableObserver<Response<List<Topper>>>() {
            @Override
            public void onNext(Response<List<Topper>> listResponse) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("Topper List", "req success -> " + listResponse.toString());
                }
                if (listResponse.code() == HttpURLConnection.HTTP_OK) {
                    // The user id comes from the cpuserid preference, defaulting to 0 and so sent
                    // as "0".
                    loadScholarshipResult(mappingId, packageId,
                            MainApp.getInstance().getLongOrDefault("cpuserid", 0).toString(),
                            MainApp.getInstance().getStringPref("cptoken256", null), false,
                            listResponse.body());
                    // topperListener is notified right after the result request starts, before
                    // that result arrives.
                    topperListener.onTopperResult(listResponse.body(), listResponse.code());
                } else {
                    // A non-200 topper response reaches only scholarshipResultListener, with 500
                    // and an empty list; topperListener is not called.
                    scholarshipResultListener.onToppersLoaded(null, HttpURLConnection.HTTP_INTERNAL_ERROR, new ArrayList<Topper>());
                }
            }

            @Override
            public void onError(Throwable error) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("Topper List", "req failed -> " + error.toString());
                }
                // On request failure both listeners get 403, and the locally saved test state is
                // cleared.
                topperListener.onTopperResult(new ArrayList<Topper>() {
                }, HttpURLConnection.HTTP_FORBIDDEN);
                ContentDatabase.getInstance().saveLocalTestState(mappingId, packageId, "");
                scholarshipResultListener.onToppersLoaded(null, HttpURLConnection.HTTP_FORBIDDEN, null);
            }

            @Override
            public void onComplete() {

            }
        };
        MainApp.getInstance().getAppComponent().getUseCase().topperInfo(mappingId, packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Fetches the toppers of a test.
     */
    public static void fetchTopperInfo(final String mappingId, final String packageId) {
        // Fetches toppers only and passes the body and status code straight to topperListener.
        DisposableObserver<Response<List<Topper>>> resultObserver = new DisposableObserver<Response<List<Topper>>>() {
            @Override
            public void onNext(Response<List<Topper>> listResponse) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("Topper List", "req success -> " + listResponse.toString());
                }
                // For a non-2xx code Retrofit's body() is null, so the listener can receive a null
                // list along with the code.
                topperListener.onTopperResult(listResponse.body(), listResponse.code());
            }

            @Override
            public void onError(Throwable error) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("Topper List", "req failed -> " + error.toString());
                }
                // A request error becomes an empty list with 403.
                topperListener.onTopperResult(new ArrayList<Topper>() {
                }, HttpURLConnection.HTTP_FORBIDDEN);
            }

            @Override
            public void onComplete() {

            }
        };
        MainApp.getInstance().getAppComponent().getUseCase().topperInfo(mappingId, packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Loads the rank for a scholarship test.
     */
    public static void loadScholarshipRank(final String mappingId, final String packageId, final String userId, String session) {
        // On success the rank JSON goes to rankListener.onSynced; errors are logged only in strict
        // mode.
        DisposableObserver<JsonObject> resultObserver = new DisposableObserver<JsonObject>() {
            @Override
            public void onNext(JsonObject listResponse) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("Rank in scholarship", "req success -> " + "");
                }
                rankListener.onSynced(listResponse);
            }

            @Override
            public void onError(Throwable error) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("Rank in scholarship", "req failed -> " + "");
                }
            }

            @Override
            public void onComplete() {

            }
        };
        MainApp.getInstance().getAppComponent().getUseCase().loadRank(mappingId, packageId, userId, session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * Runs Utils.decodeQuestionText over each language's question list; null data or null lists
     * return without work.
     */
    public static void validateQuestionJson(StorefrontTestData testData) {

        if (testData == null || testData.getQuestionLists() == null) {
            return;
        }

        try {
            Map<String, StorefrontQuestionList> cachedQuestions = testData.getQuestionLists();
            Set<Map.Entry<String, StorefrontQuestionList>> entrySet = cachedQuestions.entrySet();
            for (Map.Entry<String, StorefrontQuestionList> entry : entrySet) {
                StorefrontQuestionList data = entry.getValue();
                Utils.decodeQuestionText(data.getQuestionList());
            }
        } catch (Error error) {
            if (AppConfig.getInstance().isStrictMode()) {
                error.printStackTrace();
            }
            CrashLogger.getInstance().logError(" json :- " + testData, error);
        }

    }

    /**
     * Fetches user choice from server and saves it in local storage.
     */
    public static void downloadUserChoice(final Context context, final String userId, final String mappingId, final String packageId, boolean forceDownload) {
        // Fetches the submitted choices for a test, saves them locally with the submitted data,
        // and publishes the result; success and failure use different topics.
        final String url = TestSeriesViewSubmittedUrls.url;
        HashMap<String, String> params = new HashMap<>();
        params.put("mappingId", mappingId);
        params.put("packageId", packageId);
        DisposableObserver<StorefrontSubmittedUserChoiceDataResponse> responseObserver = new DisposableObserver<StorefrontSubmittedUserChoiceDataResponse>() {
            @Override
            public void onNext(StorefrontSubmittedUserChoiceDataResponse response) {
                // A successful response without a data body is treated as a failure.
                if (response.isSuccess() && response.userChoiceData != null) {
                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest, res-> " + response.userChoiceData);
                    }
                    UserChoiceData data = TestResultBuilder.loadUserChoiceData(userId, mappingId, packageId, response.userChoiceData.getChoiceArrayList());
                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest, res-> userdata convertor " + data);
                    }

                    // Saved with true and a QuizSubmittedData built from candidate count and
                    // question data, whereas fetchUserChoice saves with false and no submitted
                    // data.
                    ContentDatabase.getInstance().saveTestState(packageId, mappingId, data, true,
                            new QuizSubmittedData(response.userChoiceData.getTotalCandidates(),
                                    response.userChoiceData.getQuestionData()),
                            response.userChoiceData.getUpdateAt());

                    // Success publishes (data, (true, true)) on quiz_user_choice_downloaded, from
                    // the io thread.
                    MainApp.getInstance().getAppHelper().publish("quiz_user_choice_downloaded", new Pair<>(data, new Pair<>(true, true)));

                    dispose();
                } else {
                    // Routes an unsuccessful response to onError so both failure cases publish the
                    // same event.
                    onError(new Exception());
                }
            }

            @Override
            public void onError(Throwable error) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest fail, firing pubsub " + mappingId);
                }
                // Failure publishes (null, (false, true)) on quiz_user_choice_updated, not on the
                // success topic.
                MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated", new Pair<>(null, new Pair<>(false, true)));
                dispose();
            }

            @Override
            public void onComplete() {

            }
        };

        // Unlike most calls here, the result is observed on Schedulers.io() rather than AndroidSchedulers.mainThread().
        MainApp.getInstance().getAppComponent().getUseCase()
                .getStoreFetchSubmittedQuizState(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(responseObserver);
    }

    public static void fetchVideoSolUrls(final Context context, String packageId, String mappingId){
        // The URL takes the form TestSeriesUrls.url + packageId + "/" + mappingId +
        // "/video-solutions?videoSolList=true".
        String finalUrl = TestSeriesUrls.url+packageId+"/"+ mappingId+"/video-solutions?videoSolList=true";

        DisposableObserver<ResponseVideoSolUrl> observer = new DisposableObserver<ResponseVideoSolUrl>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResponseVideoSolUrl responseVideoSolUrl) {
                // Publishes status 1 with the fetched solution data, or status 0 with null on
                // failure, on the same topic.
                MainApp.getInstance().getAppHelper().publish("test_video_sol_feteched", new Pair<>(1, responseVideoSolUrl.storefrontTestVideoSol));
            }

            @Override
            public void onError(Throwable throwable) {
                MainApp.getInstance().getAppHelper().publish("test_video_sol_feteched", new Pair<>(0, null));
            }
        };

        MainApp.getInstance().getAppComponent().getUseCase().fetchVideoSolUrls(finalUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns the video URL for a question number in the given language; null when there is no
     * solution data or when any exception is thrown inside, which is swallowed.
     */
    public static String getVideoSolutionUrl(Context context, StorefrontTestVideoSol storefrontTestVideoSol, int questionNumber, String languageId) {
        try {
            if (storefrontTestVideoSol == null) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("vsol", "The video Sol List is null, so returning null url");
                }
                return null;
            }
            return getVideoSolUrlFromMap(context, languageId, questionNumber, storefrontTestVideoSol);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns null when the question has no entry, and an empty string after a toast when the URL
     * template is empty or no id fits the language, so callers can tell "no solution for this
     * question" from "solution unavailable".
     */
    private static String getVideoSolUrlFromMap(Context context, String languageId, int questionNumber, StorefrontTestVideoSol storefrontTestVideoSol) {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("vsol", "The video Sol List is " + storefrontTestVideoSol.getVideoSolutionList());
            Logger2.debugLog("vsol", "The question counter is " + questionNumber);
        }
        String videoUrl = null;
        // first holds a URL template containing *, and second maps question numbers to their
        // solution ids.
        Pair<String, Map<Integer, Set<String>>> videoSolUrlList = storefrontTestVideoSol.getSolutionMapping();
        Map<Integer, Set<String>> value = videoSolUrlList.second;
        if (value.get(questionNumber) != null) {
            String newUrl = videoSolUrlList.first;
            if (TextUtils.isEmpty(newUrl)) {
                ToastHelper.showToast(context, context.getString(R.string.view_solution_not_available), ToastType.DEFAULT);
                return "";
            }
            Set<String> urlListWithLanugage = value.get(questionNumber);
            String urlId = findSolutionUrl(urlListWithLanugage, languageId);
            if (TextUtils.isEmpty(urlId)) {
                ToastHelper.showToast(context, context.getString(R.string.view_solution_not_available), ToastType.DEFAULT);
                return "";
            } else {
                videoUrl = newUrl.replace("*", urlId);
            }
        }

        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("vsol", "The final url id " + videoUrl);
        }

        return videoUrl;
    }

    /**
     * Search for a solution url with required language.
     * If there is only single available url, use it no matter what language.
     */
    public static String findSolutionUrl(Set<String> urlListWithLanugage, String languageId) {
        // Copies the set into a list; iteration order is the set's own order.
        List<String> solMappingList = new ArrayList<>(urlListWithLanugage);
        // A lone id is returned whatever language it is for.
        if (solMappingList.size() == 1) {
            return solMappingList.get(0);
        } else {
            for (String urlValue : solMappingList) {
                // Matches by substring, so the first id containing languageId anywhere wins; an
                // empty set, or no match, returns null.
                if (urlValue.contains(languageId)) {
                    return urlValue;
                }
            }
        }
        return null;
    }

    /**
     * Tracks the coins earned for a submitted test.
     */
    public static void rewardCoinsForTest(QuizCoins quizCoins, String packageId) {
        // Delegates to rewardCoins.
        rewardCoins(quizCoins, packageId);
    }

    /**
     * Adds only positive coin amounts and tracks the total for analytics when it is above zero.
     * Example: first-quiz coins 5 and coins -2 track 5; both zero tracks nothing.
     */
    public static void rewardCoins(QuizCoins quizCoins, String packageId) {
        float coinsEarned = 0f;
        if (quizCoins.getFirstQuizCoin() > 0) {
            coinsEarned += quizCoins.getFirstQuizCoin();
        }
        if (quizCoins.getCoins() > 0) {
            coinsEarned += quizCoins.getCoins();
        }
        if (coinsEarned > 0) {
            AnalyticsTracker.trackCoinsEarned(null, coinsEarned, "quiz", packageId);
        }
    }

    /**
     * Runs SubmittedStateChecker off the main thread; it only requests the submitted state when
     * nothing is stored locally.
     */
    public static void scheduleUserChoiceSync(String userId, String mappingId, String packageId) {
        Runnable runnable = new SubmittedStateChecker(packageId, mappingId, userId);
        Utils.runOnBackground(runnable);
    }

    /**
     * Builds the request array from each choice's toRequestParams; null when there is no choice
     * data or no choice map.
     */
    public static JsonArray generateSerializedChoiceList(UserChoiceData userChoice) {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("test_sf_state", "inside API generateSerializedChoiceList, init userchoice ->  " + userChoice);
        }

        if (userChoice == null || userChoice.getStorefrontIdChoiceMap() == null) {
            return null;
        }
        JsonArray idsRequest = new JsonArray();

        // Values come in the map's iteration order; null choices are skipped.
        Collection<UserChoiceData.StorefrontChoice> choiceCollection = userChoice.getStorefrontIdChoiceMap().values();
        if (choiceCollection != null) {
            Iterator<UserChoiceData.StorefrontChoice> iterator = choiceCollection.iterator();
            while (iterator.hasNext()) {
                UserChoiceData.StorefrontChoice choice = iterator.next();
                if (choice == null) {
                    continue;
                }

                // Choices with no recorded time are left out of the request entirely.
                if (choice.timeTaken == 0) continue;
                // Times under 1000 are multiplied by eleven (t + 10·t), e.g. 400 becomes 4400
                // while 1500 stays 1500; the new value is written back into the choice, so the
                // caller's UserChoiceData changes too.
                if (choice.timeTaken < 1000) {
                    choice.timeTaken = choice.timeTaken + 10 * choice.timeTaken;
                }
                idsRequest.add(choice.toRequestParams());
            }
        }
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("test_sf_state", "inside API generateSerializedChoiceList, seri userchoice ->  " + idsRequest);
        }
        return idsRequest;
    }

    /**
     * Serializes the per-question language map to JSON; null when the choice data or its map is
     * missing.
     */
    public static String serializeUserChoiceMap(UserChoiceData userChoice) {
        if (userChoice == null) return null;
        Map<String, String> map = userChoice.getLanguagePerQuestion();
        if (map == null) return null;
        return Utils.toJson(map);
    }

    /**
     * Returns the question list of the selected language, or of the first language when it is missing.
     */
    public static StorefrontQuestionList getQuestionListForSelectedLanguage(StorefrontTestData testData) {
        // Picks the question list of the selected language, else the first key the map yields.
        String languageId = ExamDataHelper.getInstance().getSelectedLanguageId();
        Map<String, StorefrontQuestionList> cachedQuestions = testData.getQuestionLists();
        // Example: lists for EN and HI with BN selected return whichever key the map iterates
        // first; an empty map throws NoSuchElementException from next().
        return cachedQuestions.get(!cachedQuestions.containsKey(languageId)
                ? cachedQuestions.keySet().iterator().next() : languageId);
    }

    /** The question list the test opens in: that of the selected language, else the first. */
    public static StorefrontQuestionList getDefaultQuestionList(StorefrontTestData testData) {
        // Currently identical to getQuestionListForSelectedLanguage.
        return getQuestionListForSelectedLanguage(testData);
    }

    /**
     * Maps filter indexes 13 to 16 to status strings; any other index gives ALL.
     */
    public static String getStatusKey(int index) {
        switch (index) {
            case 15:
                return "NOT_STARTED";
            case 14:
                return "COMPLETED";
            case 13:
                return "INCOMPLETE";
            case 16:
                return "EXPIRED";
            default:
                return "ALL";
        }
    }

    /**
     * Only 13, 14 and 15 have their own label; every other index, 16 included, gets the all-tests
     * label.
     */
    public static String getStatusLabel(int index) {
        switch (index) {
            case 15:
                return Utils.getStringRes(R.string.not_started);
            case 14:
                return Utils.getStringRes(R.string.completed);
            case 13:
                return Utils.getStringRes(R.string.incomplete);
            default:
                return Utils.getStringRes(R.string.all_tests);
        }
    }

    /**
     * True when the data file read by loadQuestionMetadata is absent, in which case that method
     * would return null.
     */
    public static boolean isDataMissing(String recordId) {
        String path = Utils.getTestBasePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, recordId) + File.separator + "data";
        File file = new File(path);
        return !file.exists();
    }

    /**
     * Looks up a question list by language id, falling back to the selected language when the id
     * is null or empty.
     */
    public static StorefrontQuestionList getQuestionListByLanguage(
            StorefrontTestData testData, String languageId, List<String> languages) {
        try {
            if (testData == null || testData.getQuestionLists() == null) {
                return null;
            }

            if (Utils.isNullOrEmpty(languageId)) {
                languageId = ExamDataHelper.getInstance().getSelectedLanguageId();
            }
            // Map keys are expected in upper case, e.g. "en" is looked up as "EN".
            languageId = languageId.toUpperCase();

            Map<String, StorefrontQuestionList> cachedQuestions = testData.getQuestionLists();
            StorefrontQuestionList questionList = cachedQuestions.get(languageId);

            // Whatever the languages list contains, the result is the entry for the upper-cased
            // id, or null; the list is still iterated, so it must be non-null.
            for (String language : languages) {
                if (language.equalsIgnoreCase(languageId)) {
                    questionList = cachedQuestions.get(languageId);
                    break;
                }
            }

            if (questionList == null) {
                questionList = cachedQuestions.get(languageId);
            }

            return questionList;

        } catch (Error e) {
            CrashLogger.getInstance().logError(" json :- " + testData + ", language:- " + languageId, e);
        }
        return null;
    }

    /**
     * Builds a WebViewActivity intent with the title and URL extras it reads; an empty title falls
     * back to the buy-test-series title.
     */
    public static Intent createWebViewIntent(Context context, String url, String title) {
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.buy_test_series_actionbar_title);
        }
        Bundle bundle = new Bundle();
        bundle.putString("intent_webpage_title", title);
        bundle.putString("intent_webpage_url", url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Opens the quiz screen on a downloaded quiz, with the extras StorefrontQuizActivity reads.
     */
    public static void startQuiz(Activity activity, StorefrontQuizData quiz) {
        // Carries child id, mapping id, package id, title and the calculator flag in the extras.
        Intent intent = new Intent(activity, StorefrontQuizActivity.class);
        intent.putExtra("INTENT_QUIZ_CHILD_ID", quiz.getId());
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", quiz.getMappingId());
        intent.putExtra("INTENT_PACKAGE_ID", quiz.getPackageId());
        intent.putExtra("INTENT_PACKAGE_NAME", quiz.getTitle());
        intent.putExtra("INTENT_IS_CALCULATOR", quiz.isCalculator());
        // -1 is passed as the request code.
        Utils.launchActivity(activity, intent, -1);
    }

    /**
     * Prefers the section's secSubject and falls back to subject when it is empty.
     */
    public static String getSectionTitle(UserData.StorefrontTestMetadata.Section section) {
        if (!TextUtils.isEmpty(section.getSecSubject())) {
            return section.getSecSubject();
        } else
            return section.getSubject();
    }

    /**
     * Same rule as getSectionDisplayName: secDN when present, otherwise subject.
     */
    public static String getSectionSubtitle(UserData.StorefrontTestMetadata.Section section) {
        if (!TextUtils.isEmpty(section.getSecDN())) {
            return section.getSecDN();
        } else
            return section.getSubject();
    }

    /**
     * Returns secDN when present, otherwise subject.
     */
    public static String getSectionDisplayName(UserData.StorefrontTestMetadata.Section section) {
        if (!TextUtils.isEmpty(section.getSecDN())) {
            return section.getSecDN();
        } else
            return section.getSubject();
    }

    /**
     * True only when the first section exists and has a section time of 0. Example: sections with
     * times [0, 30] count as free, [30, 0] do not.
     */
    public static boolean isFreeTest(UserData.StorefrontTestMetadata metadata) {
        return (metadata != null &&
                metadata.getSections() != null &&
                metadata.getSections().length > 0 &&
                metadata.getSections()[0] != null &&
                metadata.getSections()[0].getSecTime() == 0);
    }

    /**
     * Null data or an empty status means not attempted; NOT_STARTED, EXPIRED and unknown strings
     * fall to the default case too.
     */
    public static Utils.TestStatus getTestStatus(StorefrontQuizData quizData) {
        if (quizData == null || TextUtils.isEmpty(quizData.getStatus())) {
            return Utils.TestStatus.TEST_NOT_ATTEMPTED;
        }
        String status = quizData.getStatus();
        switch (status) {
            case "COMING_SOON":
                return Utils.TestStatus.COMING_SOON;
            case "INCOMPLETE":
                return Utils.TestStatus.TEST_RESUME;
            case "COMPLETED":
                return Utils.TestStatus.TEST_FINISHED;
            default:
                return Utils.TestStatus.TEST_NOT_ATTEMPTED;
        }
    }

    /**
     * Collects each item's record id in list order; returns null for a list ListUtils.isEmpty
     * treats as empty.
     */
    public static String[] getMappingIds(List<StorefrontQuizData> list) {
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        String[] testIds = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            StorefrontQuizData quizData = list.get(i);
            testIds[i] = quizData.getRecordId();
        }
        return testIds;
    }

    /**
     * Fetches the in-progress test state and stores it unless the local copy is at least as new;
     * everything, publishing included, runs on the io thread.
     */
    public static void fetchUserChoice(final Context context, final StorefrontQuizData quizData) {
        String url = TestSeriesRequestStateUrls.url;
        HashMap<String, String> parms = new HashMap<>();
        parms.put("mappingId", quizData.getMappingId());
        parms.put("packageId", quizData.getPackageId());

        DisposableObserver<StorefrontUserChoiceDataResponse> responseObserver = new DisposableObserver<StorefrontUserChoiceDataResponse>() {
            @Override
            public void onNext(final StorefrontUserChoiceDataResponse response) {
                if (response.isSuccess()) {
                    // The local row's _updatedAt is compared with the server's update time to
                    // decide whether to overwrite.
                    Cursor cursor = ContentDatabase.getInstance().queryPTestState(quizData.getMappingId(), quizData.getPackageId());

                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        final long localTimeStamp = cursor.getLong(cursor.getColumnIndex("_updatedAt"));
                        // Example: local 2000 against server 1500 keeps the local state and
                        // publishes (null, (true, false)); local 1000 against server 1500 goes on
                        // to save the server state.
                        if (localTimeStamp >= response.userChoiceData.getUpdateAt()) {
                            // Local state is already up to date
                            MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated", new Pair<>(null, new Pair<>(true, false)));
                            Utils.closeCursorSafely(cursor);
                            return;
                        }
                    }
                    Utils.closeCursorSafely(cursor);
                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest, res-> " + response.userChoiceData);
                    }
                    // The record id is passed as the first argument here, where the
                    // submitted-state paths pass a user id.
                    UserChoiceData data = TestResultBuilder.loadUserChoiceData(quizData.getRecordId(),
                            quizData.getMappingId(), quizData.getPackageId(), response.userChoiceData.parseChoiceArrayList());

                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest, res-> userdata convertor " + data);
                    }

                    // Stored with false and no submitted data, marking it as in-progress state
                    // rather than submitted state.
                    ContentDatabase.getInstance().saveTestState(quizData.getPackageId(), quizData.getMappingId(), data,
                            false, null, response.userChoiceData.getUpdateAt());

                    // Success publishes (data, (true, false)) directly from the io thread.
                    MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated", new Pair<>(data, new Pair<>(true, false)));
                    dispose();
                } else {
                    onError(new Exception());
                }
            }

            @Override
            public void onError(Throwable error) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest fail, firing pubsub " + quizData.getMappingId());
                }
                // The failure event is posted to the main thread, while the success path publishes
                // on the io thread.
                final Pair<Object, Pair<Boolean, Boolean>> result = new Pair<>(null, new Pair<>(false, false));
                Utils.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated", result);
                    }
                });
                dispose();
            }

            @Override
            public void onComplete() {

            }
        };


        MainApp.getInstance().getAppComponent().getUseCase()
                .getStoreFetchUserChoice(url, parms)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(responseObserver);
    }

    /**
     * Fetches user choice from server and saves it in local storage.
     */
    public static void syncUserChoiceAndPublish(final Context context, final String userId, final String mappingId, final String packageId) {
        // Announces (null, (false, true)) on the _new topic before the request starts.
        MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated_new", new Pair<>(null, new Pair<>(false, true)));
        final String url = TestSeriesViewSubmittedUrls.url;
        HashMap<String, String> params = new HashMap<>();
        params.put("mappingId", mappingId);
        params.put("packageId", packageId);
        DisposableObserver<StorefrontSubmittedUserChoiceDataResponse> responseObserver = new DisposableObserver<StorefrontSubmittedUserChoiceDataResponse>() {
            @Override
            public void onNext(StorefrontSubmittedUserChoiceDataResponse response) {
                if (response.isSuccess() && response.userChoiceData != null) {
                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest, res-> " + response.userChoiceData);
                    }
                    UserChoiceData data = TestResultBuilder.loadUserChoiceData(userId, mappingId, packageId, response.userChoiceData.getChoiceArrayList());
                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest, res-> userdata convertor " + data);
                    }

                    ContentDatabase.getInstance().saveTestState(packageId, mappingId, data, true,
                            new QuizSubmittedData(response.userChoiceData.getTotalCandidates(),
                                    response.userChoiceData.getQuestionData()),
                            response.userChoiceData.getUpdateAt());

                    // Unlike downloadUserChoice, success publishes on quiz_user_choice_updated,
                    // the same topic as failure, and the result arrives on the main thread.
                    MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated", new Pair<>(data, new Pair<>(true, true)));

                    dispose();
                } else {
                    onError(new Exception());
                }
            }

            @Override
            public void onError(Throwable error) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest fail, firing pubsub " + mappingId);
                }
                MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated", new Pair<>(null, new Pair<>(false, true)));
                dispose();
            }

            @Override
            public void onComplete() {

            }
        };

        MainApp.getInstance().getAppComponent().getUseCase()
                .getStoreFetchSubmittedQuizState(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * Gson maps the response's data field to the video solution mapping read by
     * getVideoSolUrlFromMap.
     */
    public class ResponseVideoSolUrl extends ResponseMetadata {
        @SerializedName("data")
        public StorefrontTestVideoSol storefrontTestVideoSol;
    }

    /**
     * The submitted-choices response used by downloadUserChoice, syncUserChoiceAndPublish and
     * SubmittedStateCallback.
     */
    public class StorefrontSubmittedUserChoiceDataResponse extends ResponseMetadata {
        @SerializedName("data")
        public StorefrontSubmittedUserChoiceData userChoiceData;
    }

    /**
     * The in-progress choices response used by fetchUserChoice.
     */
    public static class StorefrontUserChoiceDataResponse extends ResponseMetadata {
        @SerializedName("data")
        public StorefrontUserChoiceData userChoiceData;
    }

    /**
     * Submit response whose data field holds the coins earned, read by both submit callbacks.
     */
    public class SubmitStorefrontTestResponse extends ResponseMetadata {
        @SerializedName("data")
        public QuizCoins earnedCoinInfo;

        public QuizCoins getEarnedCoinInfo() {
            return earnedCoinInfo;
        }
    }

    /**
     * scholarship result callback interface
     */
    public interface TopperListener {
        /**
         * resultType is an HTTP status code: the response's code, or 403 when the request itself
         * fails.
         */
        void onTopperResult(List<Topper> topperResult, int resultType);
    }
}
