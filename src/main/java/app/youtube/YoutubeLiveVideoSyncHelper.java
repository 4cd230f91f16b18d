/*
 * Keeps a local cache of live video data. syncIfDue checks login and the sync interval before
 * fetchServer downloads an exam-specific JSON file. A non-null response is compared on an io
 * thread with the cached JSON and, only if it differs, stored as the user preference
 * "ytl_response" and published as "ytlv_data_u". loadCachedResponse and getTopicData deserialize
 * that cached JSON for readers, and the saved last-sync time gates the next fetch.
 */
package app.youtube;

import app.api.ApiFiles;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.logging.CrashLogger;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.ResponseListNonCpApis;
import com.torvador.modules.youtubevideos.model.YoutubeLiveVideoData;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class YoutubeLiveVideoSyncHelper {


    /**
     * In debug builds the interval is 4 ms, so nearly every call is due; otherwise 3600 * 500 =
     * 1,800,000 ms, i.e. 30 minutes.
     */
    public static final long syncIntervalMillis = AppConfig.getInstance().isDebug() ? 4 : 3600 * 500;

    /**
     * Loads the cached response from the database.
     *
     * @return cached response
     */
    public static ResponseListNonCpApis<YoutubeLiveVideoData> loadCachedResponse() {
        long s = System.currentTimeMillis();
        String content = ContentDatabase.getInstance().getUserPref("ytl_response");
        AnalyticsTracker.trackResponseTime("YoutubeLiveVideoSyncHelperDBTime > ResponseListNonCpApis", (System.currentTimeMillis() - s));
        // With nothing cached yet there is nothing to parse, so callers must handle null.
        if (content == null) {
            return null;
        }
        // The anonymous TypeToken keeps the generic element type, so Gson builds
        // YoutubeLiveVideoData items rather than untyped maps.
        return (ResponseListNonCpApis<YoutubeLiveVideoData>) Utils.fromJsonType(content, new com.google.gson.reflect.TypeToken<ResponseListNonCpApis<YoutubeLiveVideoData>>() {
        }.getType());
    }

    public static List<YoutubeLiveVideoData> getTopicData(String exam_id) {
        // The cached response object is itself iterated as the list of videos.
        List<YoutubeLiveVideoData> videoList = YoutubeLiveVideoSyncHelper.loadCachedResponse();
        List<YoutubeLiveVideoData> list = new ArrayList<>();
        if (videoList != null) {
            long s = System.currentTimeMillis();
            for (YoutubeLiveVideoData ytv : videoList) {
                // Topic data is attached to every cached item from the social data stored under
                // its source id, even items the exam filter then drops.
                ytv.setTopicData(ContentDatabase.getInstance().getSocialData(ytv.getSourceId()).toTopicData(false));
                Set<String> examList = ytv.getExams();
                // An item is kept only when exam_id is non-null and the item's exam set contains
                // it. With no cache the result is an empty list, never null.
                if (exam_id != null && examList != null && examList.contains(exam_id)) {
                    list.add(ytv);
                }
            }
            AnalyticsTracker.trackResponseTime("YoutubeLiveVideoSyncHelperDBTime > getTopicData", (System.currentTimeMillis() - s));
        }
        return list;
    }


    public static void fetchFromServer() {
        if (AppConfig.getInstance().isStrictMode())
            Logger2.debugLog("YoutubeLiveVideo", "push method calling");
        try {
            // The exam suffix is put where ".json" occurs and ".json" is re-appended. For a base
            // name live.json and exam id ab this gives live_AB.json.
            String fileName = ApiFiles.youtubeLiveFile.replace(".json", "_" + ExamDataHelper.getInstance().getExamData().getId().toUpperCase()) + ".json";
            // The request runs on io and the callbacks on the main thread. saveResponse then moves
            // the comparison and write back onto io.
            MainApp.getInstance().getNetworkClient().getApi().getYoutubeLiveVideoData(fileName)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseListNonCpApis<YoutubeLiveVideoData>>() {
                        @Override
                        public void onComplete() {
                        }

                        // Errors are dropped. No sync time is saved, so the next syncIfDue call
                        // will try again.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ResponseListNonCpApis<YoutubeLiveVideoData> response) {
                            try {
                                if (response != null) {
                                    saveResponse(response);
                                    // The sync time is stored as soon as a response arrives,
                                    // before the async write has finished. A null response leaves
                                    // the old time, so the fetch stays due.
                                    MainApp.getInstance().saveLong("pref_last_sync_time_ylv_sync", System.currentTimeMillis());
                                }
                            } catch (Throwable e) {
                                CrashLogger.getInstance().logError("YoutubeLiveVideo", e);
                            }
                        }
                    });
        } catch (Throwable e) {
            // Catches failures while building the file name or the request, such as a missing
            // exam, and logs them instead of letting them reach the caller.
            CrashLogger.getInstance().logError("YoutubeLiveVideo", e);
        }
    }

    /**
     * Serializes and writes synchronously on the caller's thread. It neither compares nor
     * publishes.
     */
    public static void saveData(ResponseListNonCpApis<YoutubeLiveVideoData> response) {
        long s = System.currentTimeMillis();
        ContentDatabase.getInstance().savePreference("ytl_response", Utils.toJson(response));
        AnalyticsTracker.trackResponseTime("YoutubeLiveVideoSyncHelperDBTime > saveData", (System.currentTimeMillis() - s));
    }

    public static void syncIfDue() {
        // A fetch needs both a logged-in user and an elapsed interval. Otherwise strict mode only
        // logs the state values.
        if (MainApp.getInstance().isLoggedIn() && isSyncDue()) {
            fetchFromServer();
        } else {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("YoutubeLiveVideo", "Sync can't be perform values :  isLoggedIn=" + MainApp.getInstance().isLoggedIn() + " isUserMobileNumberExist=" + MainApp.getInstance().hasPhone() + " isWaitTimeOverForSync=" + isSyncDue());
            }
        }
    }


    /**
     * Runs on io. Comparing against the cached JSON first means an unchanged download neither
     * rewrites the preference nor notifies "ytlv_data_u" subscribers.
     */
    public static void saveResponseAsync(final ResponseListNonCpApis<YoutubeLiveVideoData> response) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ResponseListNonCpApis<YoutubeLiveVideoData> cachedData = loadCachedResponse();
                if (!Utils.jsonEquals(cachedData, response)) {
                    saveResponseToDb(response);
                    MainApp.getInstance().getAppHelper().publish("ytlv_data_u", response);
                }
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe();
    }

    /**
     * The path fetchFromServer uses: compare, then save and publish.
     */
    public static void saveResponse(ResponseListNonCpApis response) {
        saveResponseAsync(response);
    }

    /**
     * Direct write with no comparison and no publish.
     */
    public static void saveResponseToDb(ResponseListNonCpApis response) {
        saveData(response);
    }

    /**
     * @return true if the wait time for the next sync is over.
     */
    public static boolean isSyncDue() {
        // Due once syncIntervalMillis has passed since the time stored in onNext, as judged by
        // isTimeExpired.
        return MainApp.getInstance().isTimeExpired("pref_last_sync_time_ylv_sync", syncIntervalMillis);
    }


}
