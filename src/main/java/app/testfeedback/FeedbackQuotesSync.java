/*
 * Keeps the feedback quotes in a static in-memory array backed by a JSON string stored under
 * "feedback_quotes" in ContentDatabase, and refreshes them from the server when a sync is due.
 * checkSync is the usual entry point and runs on an io thread. If nothing is stored yet, it writes
 * the bundled asset defaults; otherwise it fills the in-memory copy from the stored JSON if that
 * copy is still empty. In both cases it then calls syncIfDue, which asks MainApp whether the
 * interval since "pref_last_sync_time_feedback_quotes" has expired before fetching. A successful
 * server response is saved through saveQuotes, which replaces both the static field and the stored
 * JSON, so readers see the new quotes without reloading.
 */
package app.testfeedback;

import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.FeedbackQuotesData;
import com.torvador.utils.Utils;

import app.galvetor.GalveTorRepository;


/**
 * 10-day sync for the feedback quotes, persisted in ContentDatabase.
 * Stored data is read off the main thread; reads are served from an in-memory copy loaded from the database on first read.
 */
public class FeedbackQuotesSync {

    /**
     * Interval handed to MainApp.isTimeExpired: 4 ms in debug builds and 864000000 ms (10 ×
     * 86400000) otherwise.
     */
    public static final long syncIntervalMillis = AppConfig.getInstance().isDebug() ? 4L : 864000000L;
    /**
     * Stays null until it is first read, set or saved; it is written from io threads and read
     * through getCachedQuotes and getCached.
     */
    public static FeedbackQuotesData[] cachedQuotes;

    public static FeedbackQuotesData[] getCachedQuotes() {
        if (cachedQuotes == null) {
            // This parse runs on the caller's thread on first use; if it yields null, the field
            // stays null and the next call parses again.
            cachedQuotes = (FeedbackQuotesData[]) Utils.fromJsonType(ContentDatabase.getInstance().getUserPref("feedback_quotes"), new TypeToken<FeedbackQuotesData[]>(){}.getType());
        }
        return cachedQuotes;
    }

    public static void resetFromDefaults(boolean checkSync) {
        // Reads the JSON bundled with the app and saves it over any stored quotes, so both the
        // database copy and the in-memory copy are replaced.
        String defaultData = Utils.readAssetAsString("defaultData/FeedbackQuotes");
        FeedbackQuotesData[] response = (FeedbackQuotesData[]) Utils.fromJsonType(defaultData, new TypeToken<FeedbackQuotesData[]>(){}.getType());
        saveQuotes(response);
        if (checkSync) {
            // The server sync runs only after the defaults are saved, so a successful fetch
            // overwrites them rather than the other way round.
            syncIfDue();
        }
    }

    public static void initDefaults(boolean async) {
        // The flag is only forwarded as checkSync and decides whether a server sync is attempted;
        // this method does not move work to another thread.
        FeedbackQuotesSync.resetFromDefaults(async);
    }

    public static void syncFromServer() {
        GalveTorRepository repository;
        DisposableObserver<Response<FeedbackQuotesData[]>> apiCallback;

        // Only onNext acts; completion and errors are ignored, so a failed fetch leaves the stored
        // quotes unchanged.
        apiCallback = new DisposableObserver<Response<FeedbackQuotesData[]>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(final Response<FeedbackQuotesData[]> responseData) {
                // An unsuccessful or empty response is dropped, which keeps previously saved
                // quotes instead of writing null.
                if (responseData != null && responseData.success && responseData.data != null) {
                    // The save is moved onto the io scheduler so the database write does not run
                    // on the thread delivering the API callback.
                    Observable.create((ObservableOnSubscribe<Object>) emitter -> saveFetchedQuotes((FeedbackQuotesData[]) responseData.data)).subscribeOn(Schedulers.io())
                            .subscribe();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };

        repository = new GalveTorRepository(MainApp.getInstance().getAppComponent().getApiClient());
        repository.fetchFeedbackQuotes(apiCallback);
    }

    /** Called from the background task started in syncFromServer. */
    public static void saveFetchedQuotes(FeedbackQuotesData[] data) {
        saveQuotes(data);
    }

    public static void saveQuotes(FeedbackQuotesData[] data) {
        // The in-memory copy is updated before the database write, so readers on other threads can
        // see new data slightly before it is persisted.
        cachedQuotes = data;
        String rawData = Utils.toJson(data);
        ContentDatabase.getInstance().savePreference("feedback_quotes", rawData);
    }

    public static void checkSync() {
        // Runs entirely on Schedulers.io, so the database read and any default loading stay off
        // the calling thread.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String dbData = ContentDatabase.getInstance().getUserPref("feedback_quotes");
            if (Utils.isNullOrEmpty(dbData)) {
                // Nothing stored yet: load the bundled defaults, which also syncs if due
                FeedbackQuotesSync.initDefaults(true);
            } else {
                // Fills the cache only when it is empty, so quotes already saved in memory by a
                // sync are not replaced by the older stored JSON.
                if (getCached() == null) {
                    FeedbackQuotesData[] responseData = (FeedbackQuotesData[]) Utils.fromJsonType(dbData, new TypeToken<FeedbackQuotesData[]>() {}.getType());
                    FeedbackQuotesSync.setCached(responseData);
                }
                syncIfDue();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static FeedbackQuotesData[] getCached() {
        return cachedQuotes;
    }

    public static FeedbackQuotesData[] setCached(FeedbackQuotesData[] responseData) {
        cachedQuotes = responseData;
        // Returns its argument so a caller can assign and use the value in one expression.
        return responseData;
    }

    public static void syncIfDue() {
        // A fetch starts only when the interval has expired; whether the last-sync time is
        // recorded is left to MainApp.isTimeExpired.
        if (!isSyncDue()) return;
        syncFromServer();
    }

    public static boolean isSyncDue() {
        return MainApp.getInstance().isTimeExpired("pref_last_sync_time_feedback_quotes", syncIntervalMillis);
    }
}
