package com.torvador.app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;

import com.google.firebase.messaging.FirebaseMessaging;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.model.AppStatus;
import com.moengage.firebase.MoEFireBaseHelper;
import com.torvador.db.ContentDatabase;
import com.torvador.fcm.CPFcmListenerService;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.exam.model.Subject;
import com.torvador.modules.googleads.AdsSyncHelper;
import com.torvador.modules.login.model.UserInfo;
import com.torvador.modules.nativestore.ads.NativeAdSyncHelper;
import com.torvador.modules.nativestore.payment.AppEnvironment;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.utils.Utils;
import com.torvador.utils.Logger2;
import com.torvador.utils.EventBus;
import com.torvador.workmanager.NotificationService;
import com.torvador.workmanager.QuizSyncTask;
import com.tonyodev.fetch2.Download;

import app.analytics.AnalyticsTracker;
import app.analytics.PushInitializer;
import app.di.AppComponent;
import app.di.AppComponentFactory;
import coins.CoinsStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import database.DatabaseModule;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import app.di2.ContentDatabaseProvider;
import di.AppModule;
import di.ChatComponent;
import di.ViewInjector;
import io.reactivex.rxjava3.disposables.Disposable;
import app.download.store.FetchDownloadManager;
import app.exam.ExamDataHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import app.injection.ApplicationModule;
import io.branch.referral.Branch;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.language.LanguageUtils;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import model.ClassMetaData;
import app.quiz.bookmarks.ExamIdMigrationTask;
import app.player.StreamListener;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import app.prefs.PrefsHelper;
import dependency.provider.UseCaseProvider;
import push.token.FcmTokenUpdater;
import install.referrer.InstallReferrerTracker;
import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.work.WorkManager;
import androidx.work.Constraints;
import app.signout.ApplicationLogoutTask;
import androidx.startup.AppInitializer;
import app.testfeedback.FeedbackQuotesSync;
import app.youtube.YoutubeLiveVideoSyncHelper;
import sync.SyncManager;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Implements LifecycleObserver so the annotated methods below receive process-wide lifecycle
 * events once onCreate registers it, and Configuration.Provider so WorkManager takes its
 * configuration from getWorkManagerConfiguration.
 */
public class MainApp extends MultiDexApplication implements LifecycleObserver, androidx.work.Configuration.Provider, UseCaseProvider, StreamListener {

    /**
     * Set only through setSessionStartUrl; trackEvent parses it for UTM parameters on every event
     * while it is non-empty.
     */
    public String sessionStartUrl;
    public static MainApp instance;

    /**
     * Static so isAppForeground can read it without an instance; onEnterForeground sets it and
     * onEnterBackground clears it.
     */
    public static boolean inForeground;
    /**
     * Wall-clock start of the current foreground stretch, subtracted in onEnterBackground to get
     * the session length.
     */
    public long foregroundStartTime;
    public AppComponent appComponent;

    /**
     * Stays null until setSelectedExamId is called, so the getter returns a boxed Integer that
     * callers must null-check.
     */
    public Integer selectedExamId;
    /**
     * In-memory copy of the user attributes; every put also rewrites the whole map as JSON under
     * USER_ATTRIBUTES. A ConcurrentHashMap rejects null keys and values, which is why
     * setUserAttribute drops them first.
     */
    public ConcurrentHashMap<String, String> userAttributes = new ConcurrentHashMap<>();
    /**
     * Created in onCreate on the main thread, so it posts to the main looper; getHandler returns
     * null before that line runs.
     */
    public Handler mainHandler;

    public boolean isSyncing = false;
    public boolean isRefreshNeeded = false;
    public boolean isSyncEnabled = false;
    public boolean isOnboarded = false;
    public boolean isStartupDone = false;

    /**
     * Built once in onCreate and exposed through getDatabase.
     */
    public StandaloneDatabaseProvider dbHelper;

    /**
     * Volatile so the double-checked locking in getAppHelper publishes a fully built EventBus to
     * other threads.
     */
    public volatile EventBus appHelper;
    /**
     * Filled lazily by getGson; the other JSON helpers here build their own Gson instead of using
     * this one.
     */
    public Gson gson;
    public Uri deepLinkUri;
    public int pageCount = 0;
    /**
     * Every callback writes the download's status name and the ebook tag name under the download's
     * tag, then stores the download id for that tag. onQueued is the exception: it skips downloads
     * whose title marks them as handouts or PDFs.
     */
    public final FetchDownloadManager.DownloadEventListener downloadListener = new FetchDownloadManager.DownloadEventListener() {
        public void persistDownload(Download download) {
            ContentDatabase.getInstance().saveDownloadMapping(download.getTag(), download.getStatus().name(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()));
            ContentDatabase.getInstance().updateEbookDownloadId(download.getTag(), download.getId());
        }

        @Override
        public void onCompleted(Download download) {
            ContentDatabase.getInstance().saveDownloadMapping(download.getTag(), download.getStatus().name(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()));
            ContentDatabase.getInstance().updateEbookDownloadId(download.getTag(), download.getId());

        }

        @Override
        public void onProgressChanged(Download download) {
            ContentDatabase.getInstance().saveDownloadMapping(download.getTag(), download.getStatus().name(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()));
            ContentDatabase.getInstance().updateEbookDownloadId(download.getTag(), download.getId());
        }

        @Override
        public void onFailed(Download download) {
            ContentDatabase.getInstance().saveDownloadMapping(download.getTag(), download.getStatus().name(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()));
            ContentDatabase.getInstance().updateEbookDownloadId(download.getTag(), download.getId());
        }

        @Override
        public void onAdded(Download download) {
            ContentDatabase.getInstance().saveDownloadMapping(download.getTag(), download.getStatus().name(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()));
            ContentDatabase.getInstance().updateEbookDownloadId(download.getTag(), download.getId());
        }

        @Override
        public void onRemoved(Download download) {
            ContentDatabase.getInstance().saveDownloadMapping(download.getTag(), download.getStatus().name(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()));
            ContentDatabase.getInstance().updateEbookDownloadId(download.getTag(), download.getId());
        }

        @Override
        public void onQueued(Download download) {
            // A download with no title extra yields "", which contains neither marker, so it is
            // persisted.
            String title = download.getExtras().getString("NOTIFICATION_TITLE", "");
            boolean isHandouts = title.contains("_handouts");
            boolean isPdf = title.contains("_pdf_key");
            // Example: the title "ch1_handouts" sets isHandouts, so nothing is written for that
            // queued event; "ch1" is persisted.
            if (!isHandouts && !isPdf) {
                persistDownload(download);
            }
        }
    };



    /**
     * Copies six known tracking parameters from the URL into preferences and into the event
     * properties, then always adds the full URL as session_start_url. Names match
     * case-insensitively, and the value is read back with the name as it appears in the URL. So
     * "?UTM_Source=x" saves "x" under "utm_source". getQueryParameter returns only the first value
     * of a repeated key. Uri.getQueryParameterNames throws for opaque URIs such as "mailto:" ones.
     * The method depends on getInstance, so it only works after onCreate has run.
     */
    public static void trackUtmParams(String url, Properties properties) {


        Set<String> params = Uri.parse(url).getQueryParameterNames();
        // A URL with no query string skips the loop but still gets session_start_url.
        if (params != null && !params.isEmpty()) {

            for (String param : params) {
                if (param.equalsIgnoreCase("utm_source")) {
                    String value = Uri.parse(url).getQueryParameter(param);
                    MainApp.getInstance().saveString("utm_source", value);
                    properties.addAttribute("utm_source", value);
                }
                if (param.equalsIgnoreCase("utm_medium")) {
                    String value = Uri.parse(url).getQueryParameter(param);
                    MainApp.getInstance().saveString("utm_medium", value);
                    properties.addAttribute("utm_medium", value);
                }
                if (param.equalsIgnoreCase("utm_campaign")) {
                    String value = Uri.parse(url).getQueryParameter(param);
                    MainApp.getInstance().saveString("utm_campaign", value);
                    properties.addAttribute("utm_campaign", value);
                }
                if (param.equalsIgnoreCase("utm_content")) {
                    String value = Uri.parse(url).getQueryParameter(param);
                    MainApp.getInstance().saveString("utm_content", value);
                    properties.addAttribute("utm_content", value);
                }
                if (param.equalsIgnoreCase("utm_term")) {
                    String value = Uri.parse(url).getQueryParameter(param);
                    MainApp.getInstance().saveString("utm_term", value);
                    properties.addAttribute("utm_term", value);
                }
                if (param.equalsIgnoreCase("gclid")) {
                    String value = Uri.parse(url).getQueryParameter(param);
                    MainApp.getInstance().saveString("gclid", value);
                    properties.addAttribute("gclid", value);
                }
            }

        }
        properties.addAttribute("session_start_url", url);

    }

    // Stores downloads changed since the last sync in the content database
    private void syncDownloads(List downloads) {
        // -1 is the value when no sync has ever been stored, so on the first run every download
        // whose getCreated() is non-negative qualifies.
        long lastSyncedAt = getLongOrDefault("PREF_LAST_SYNC_DOWNLOADS", -1);
        // A null list adds no rows, yet the sync timestamp below still moves forward.
        if (downloads != null) {
            for (Object d : downloads) {
                Download download = (Download) d;
                // Only downloads created after the last stored sync time are handled, so each one
                // is processed at most once across foreground entries.
                if (download.getCreated() > lastSyncedAt) {
                    // An id of 0 is never written, so a stored download id is not overwritten with
                    // 0.
                    if (download.getId() != 0) {
                        ContentDatabase.getInstance().updateEbookDownloadId(download.getTag(), download.getId());
                    }
                    // The status mapping is written only when a social id is stored and it is not
                    // the string "0".
                    if (MainApp.getInstance() != null && MainApp.getInstance().getSocialId() != null &&
                            !MainApp.getInstance().getSocialId().equalsIgnoreCase("0")) {
                        ContentDatabase.getInstance().saveDownloadMapping(download.getTag(), download.getStatus().name(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()));
                    }
                }
            }
        }
        // The mark is set to the end of this pass; a download created during the pass but given an
        // earlier timestamp is skipped next time.
        saveLong("PREF_LAST_SYNC_DOWNLOADS", System.currentTimeMillis());
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after sees the new value. The same holds for the other save helpers.
     */
    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The flag is read back by isAppExtStoreOn and by its alias isExternalStorageOn.
     */
    public void setExtStoreEnabled(boolean isEnabled) {
        saveBoolean("is_extstore_on", isEnabled);
        AnalyticsLogger.setDataStorageProperty();
    }

    /**
     * Lazy and not synchronized, so two threads on the first call may each build a Gson; either
     * one works because it holds no state.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * The map is stored as one JSON string, so every call replaces the whole previous map under
     * that key.
     */
    public void saveLongMap(String key, HashMap<String, Long> map) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString(key, new Gson().toJson(map));
        editor.apply();
    }

    /**
     * A missing key yields "", which Gson parses to null, so the method returns a new empty map. A
     * value that is not valid JSON makes Gson throw.
     */
    public HashMap<String, Long> loadLongMap(String key) {
        SharedPreferences preferences = this.getPreferences();
        HashMap<String, Long> retrievedMap = new Gson().fromJson(preferences.getString(key, ""), new TypeToken<HashMap<String, Long>>() {
        }.getType());
        return (retrievedMap == null) ? new HashMap<>() : retrievedMap;
    }

    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Saving a null list stores "null", which getSubjectList later reads back as an empty list.
     */
    public void saveSubjectList(List<Subject> subjectList) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString("subjectListKey", new Gson().toJson(subjectList));
        editor.apply();
    }

    /**
     * Writes the whole map as JSON each time, so the stored copy always matches the map after this
     * put. The key and value must be non-null; setUserAttribute checks that.
     */
    public void putUserAttribute(final String key, final String value) {
        userAttributes.put(key, value);
        PrefsHelper.putString("USER_ATTRIBUTES", new Gson().toJson(userAttributes));
    }

    /**
     * Double-checked locking: the unlocked read keeps later calls cheap, and the second read
     * inside the lock ensures only one EventBus is ever built. The local copy avoids a second
     * volatile read on return.
     */
    public EventBus getAppHelper() {
        EventBus appHelperInstance = appHelper;
        if (appHelperInstance == null) {
            synchronized (this) {
                appHelperInstance = appHelper;
                if (appHelperInstance == null) {
                    appHelper = appHelperInstance = new EventBus();
                }
            }
        }
        return appHelperInstance;
    }

    /**
     * A missing key parses to null and becomes an empty ArrayList, so callers never receive null.
     */
    public List<Subject> getSubjectList() {
        SharedPreferences preferences = this.getPreferences();
        List<Subject> subjectList = new Gson().fromJson(preferences.getString("subjectListKey", ""), new TypeToken<List<Subject>>() {
        }.getType());
        return subjectList == null ? new ArrayList<>() : subjectList;
    }

    /**
     * Sizes are divided by 1,000,000, giving decimal megabytes: 3,900,000,000 bytes of RAM is
     * reported as 3900. Any failure, such as a null ActivityManager, is swallowed and nothing is
     * tracked.
     */
    public final void logMemoryInfo() {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            long available = (memoryInfo.availMem / 1000000);
            long total = (memoryInfo.totalMem / 1000000);
            AnalyticsTracker.trackMemoryInfo("DeviceRam", total, available);
        } catch (Exception exp) {

        }
    }

    /**
     * Sends the stored device token, which may be null, together with the selected language id.
     * The call runs on the IO scheduler and every result and error is ignored. The subscription is
     * not kept, so the request can't be cancelled.
     */
    public final void sendFcmToken() {
        JsonObject request = FcmTokenUpdater.buildTokenRequest(getInstance().getStringPref("deviceToken", null), ExamDataHelper.getInstance().getSelectedLanguageId(), true);
        getInstance().getAppComponent().getApiService().sendFCMTokenToServer(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMetadata>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResponseMetadata metadata) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * updateUserAttributes runs first so the map read back from PrefsHelper holds current profile
     * and UTM values. UTM parameters from the session URL are added next, then every stored
     * attribute is copied into the properties before the event goes to MoEngage.
     */
    @SuppressLint("RestrictedApi")
    public void trackEvent(String eventName, Properties properties) {
        updateUserAttributes();
        if (!TextUtils.isEmpty(getSessionStartUrl())) {
            trackUtmParams(getSessionStartUrl(), properties);
        }
        ConcurrentHashMap<String, String> attributes = getUserAttributes();
        if (attributes != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                properties.addAttribute(entry.getKey(), entry.getValue());
            }
        }
        MoEAnalyticsHelper.INSTANCE.trackEvent(getInstance().getApplicationContext(), eventName, properties);
    }

    /**
     * ExamDataHelper is created before the crash logger's user info is set and before the startup
     * initializer runs. The method ends by creating the notification channels and scheduling the
     * periodic notification work.
     */
    public final void initLibraries() {
        ExamDataHelper.getInstance();
        CrashLogger.getInstance().setUserInfo();
        AppInitializer.getInstance(this).initializeComponent(LibrariesInitializer.class);

        createNotificationChannels();
        startBackgroundWork();
    }


    /**
     * Only the minimum log level changes; all other WorkManager settings keep their defaults.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.INFO)
                .build();
    }



    /**
     * Enqueues the periodic notification worker unless work tagged "notification_service" is
     * already running or enqueued. With flex 10 in a 15-minute period, each run falls in the last
     * 10 minutes of its period. Any exception is sent to the crash logger instead of reaching
     * onCreate.
     */
    public final void scheduleNotificationWork() {

        try {
            if (!isWorkRunning("notification_service")) {


                PeriodicWorkRequest request;
                // A null flag is set to false so that unboxing it in the next check can't throw.
                if (CPFcmListenerService.moEngageHandled == null) {
                    CPFcmListenerService.moEngageHandled = false;
                }
                if (CPFcmListenerService.moEngageHandled) {
                    // 15 minutes is the smallest period WorkManager accepts. When the flag is set,
                    // setInitialDelay() also gets a random value from 1 to 10 minutes.
                    request = new PeriodicWorkRequest.Builder(NotificationService.class, 15L, TimeUnit.MINUTES, 10L, TimeUnit.MINUTES)
                            .setInitialDelay(new Random().nextInt(10) + 1, TimeUnit.MINUTES)
                            .addTag("notification_service")
                            .build();
                } else {
                    request = new PeriodicWorkRequest.Builder(NotificationService.class, 15L, TimeUnit.MINUTES, 10L, TimeUnit.MINUTES)
                            .addTag("notification_service")
                            .build();
                }
                // KEEP leaves existing unique work with this name untouched, so the work is not
                // scheduled twice even if isWorkRunning answered false.
                WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("notification_service", ExistingPeriodicWorkPolicy.KEEP, request);


            }
        }catch (Exception exception){

            CrashLogger.getInstance().logError("WorkManager NotificationService issue",exception);
        }

    }


    /**
     * pref_app_age counts whole days since it was first set, starting at 1. A clock moved
     * backwards gives a negative difference, so no day is added.
     */
    public final void updateAppAge() {
        // A missing key reads as 0, so the first call starts the count at 1 and stores now as the
        // day mark.
        if (getIntPref("pref_app_age", 0) == 0) {
            saveInt("pref_app_age", 1);
            saveLong("pref_app_age_last_save_time", System.currentTimeMillis());
        } else {
            long lastSavedAge = getLongOrDefault("pref_app_age_last_save_time", 0);
            long currentTimeMillis = System.currentTimeMillis();
            // Strictly more than 86,400,000 ms must pass; exactly one day adds nothing yet.
            if ((currentTimeMillis - lastSavedAge) > (1000 * 60 * 60 * 24)) {
                // Adds the number of whole days since the stored mark to the age. The mark then moves
                // forward by exactly that many days, so the leftover fraction carries over.
                // Example: 2.5 days elapsed (216,000,000 ms) gives appAge 2, and the mark advances
                // by 172,800,000 ms.
                int appAge = (int) ((currentTimeMillis - lastSavedAge) / (1000 * 60 * 60 * 24));
                saveInt("pref_app_age", getIntPref("pref_app_age", 0) + appAge);
                saveLong("pref_app_age_last_save_time", lastSavedAge + (appAge * (1000L * 60 * 60 * 24)));
            }
        }
    }


    /**
     * Compares the stored version code with the installed one. No stored code means a first
     * install: both stored codes are set and install analytics are sent. A different code runs the
     * upgrade steps, and an equal code does nothing.
     */
    public final void handleVersionChange() {
        int appVersionCodeOld = getIntPref("pref_app_version_code_current", -1);
        int currentVersion = appVersionCodeOld;
        try {
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // A version that can't be read counts as unchanged.
        }

        // On first install, old and current are stored as the same value, so getOldVersionCode
        // matches the current version until the first upgrade.
        if (appVersionCodeOld == -1) {
            //First app install
            PrefsHelper.putBoolean("pref_app_install", true);
            MoEAnalyticsHelper.INSTANCE.setAppStatus(this.getApplicationContext(), AppStatus.INSTALL);
            AnalyticsTracker.trackEventWithName("app_first_open");

            saveInt("pref_app_version_code_current", currentVersion);
            saveInt("pref_app_version_code_old", currentVersion);
            AnalyticsLogger.logItemEvent(null, R.string.AE_AppInstall, R.string.AC_System, currentVersion + "");
        } else {

            if (appVersionCodeOld != currentVersion) {
                // The token is sent before the stored codes change, and this runs on every
                // upgrade.
                sendFcmToken();

                //App updated
                MoEAnalyticsHelper.INSTANCE.setAppStatus(this.getApplicationContext(), AppStatus.UPDATE);

                clearUserEmail();
                updateUserAttributes();
                // The stored old code becomes the previous current code, so getOldVersionCode
                // reports the version just upgraded from.
                saveInt("pref_app_version_code_old", appVersionCodeOld);
                saveInt("pref_app_version_code_current", currentVersion);

                CrashLogger.getInstance().logMessage("AppUpdate_" + appVersionCodeOld + "_to_" + currentVersion);
                CrashLogger.getInstance().setCustomInt("v_old", appVersionCodeOld);

                removePreference("google_app_rating");
                logAppUpgrade(appVersionCodeOld, currentVersion);


                // These thresholds stack by comparison. Example: an upgrade from 150 cancels and
                // prunes all work (150 ≤ 174), skips the token re-registration (150 > 146),
                // recreates channels on API 26+ (150 ≤ 164), and removes the two id prefs and
                // marks coins unsynced (150 ≤ 207).
                if (appVersionCodeOld <= 174) {
                    try {

                        // Removes every WorkManager job this app queued before, including the
                        // notification work; startBackgroundWork already ran in onCreate before
                        // this method.
                        WorkManager.getInstance(this).cancelAllWork();
                        WorkManager.getInstance(this).pruneWork();
                    } catch (Exception e) {

                    }
                }

                if (appVersionCodeOld <= 146) {
                    registerFcmToken(appVersionCodeOld, currentVersion);
                }

                if (appVersionCodeOld <= 164) {
                    // Channels are deleted first because re-creating a channel with an existing id
                    // does not reset settings the user changed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deleteNotificationChannels();
                        createNotificationChannels();
                    }
                }

                if (appVersionCodeOld <= 207) {
                    removePreference("discourseUserId");
                    removePreference("socialUserId");
                    CoinsStore.setSynced(false);
                }

                // Runs on every upgrade, after the version-gated steps.
                CoinsStore.reset();


                // A logout task runs on every version change; the false flag is passed through to
                // ApplicationLogoutTask.
                ApplicationLogoutTask task = new ApplicationLogoutTask();
                task.logout(appComponent.getContext(), false);

            }
        }
    }

    /**
     * Runs the startup chain; most steps are skipped when no login token is stored. Each throttled
     * block saves its timestamp before starting the work, so a failure inside it still waits for
     * the next interval. The rating check at the end runs for everyone.
     */
    public void runStartupTasks() {
        updateAppAge();
        ExamIdMigrationTask.runMigrationIfNeeded();
        ExamDataHelper.getInstance().syncIfStale();

        //Sync stuff and handle other startup tasks
        if (isLoggedIn()) {
            BookMarkSyncHelper.getInstance().syncAllBookmarks();
            SyncManager.getInstance().getScheduler().restart();
            String examId = ExamDataHelper.getInstance().getSelectedExamId();
            String langId = ExamDataHelper.getInstance().getSelectedLanguageId();
            // Content syncs are requested only when both an exam id and a language id are
            // selected.
            if (!TextUtils.isEmpty(examId) && !TextUtils.isEmpty(langId)) {
                boolean wasNightModeMigrated = Utils.migrateNightModePreference();

                // Each sync type is requested only when a last sync time is already recorded for
                // it. Type 5 is checked under the "ALL" tag but requested without a tag.
                if (SyncDataHelper.hasLastSyncTime(1, null)) {
                    SyncDataHelper.requestSyncWithoutTag(this.getApplicationContext(), 1, true, null, false);
                }

                if (SyncDataHelper.hasLastSyncTime(2, null)) {
                    SyncDataHelper.requestSyncWithoutTag(this.getApplicationContext(), 2, true, null, false);
                }

                if (SyncDataHelper.hasLastSyncTime(3, null)) {
                    SyncDataHelper.requestSyncWithoutTag(this.getApplicationContext(), 3, true, null, false);
                }
                if (SyncDataHelper.hasLastSyncTime(5, "ALL")) {
                    SyncDataHelper.requestSyncWithoutTag(this.getApplicationContext(), 5, true, null, false);
                }

                // Type 8 and the live-video sync are skipped on a run where the night-mode
                // migration reported true.
                if (wasNightModeMigrated == false) {
                    YoutubeLiveVideoSyncHelper.syncIfDue();
                    if (SyncDataHelper.hasLastSyncTime(8, null)) {
                        SyncDataHelper.requestSyncWithoutTag(this.getApplicationContext(), 8, true, null, false);
                    }
                }
            }

            // Clear the doubt table at most once every three days
            if (System.currentTimeMillis() - getLongOrDefault("doubt_op", 0) > 3 * 24 * 60 * 60 * 1000) {
                // The timestamp is written before the delete, which runs on a background thread; 3
                // days is 259,200,000 ms.
                saveLong("doubt_op", System.currentTimeMillis());
                deleteDoubtTable();
                ContentDownloaderService.enqueueDeleteExtraContent();
            }

            CoinsStore.sync();
            AppConfig.getInstance().syncIfEnabled();
            AdsSyncHelper.syncIfDue();
            NativeAdSyncHelper.refreshAds();

            // An empty social id or social user id marks coins as unsynced, forcing CoinsStore to
            // sync again.
            if (TextUtils.isEmpty(getSocialId()) || TextUtils.isEmpty(getSocialUserId())) {
                CoinsStore.setSynced(false);
            }

            if (Utils.hasActiveNetwork()) {

                // At most one quiz sync every 3 hours (10,800,000 ms). This is checked only when a
                // network is active, and the work also requires a connected network before it
                // starts.
                if (System.currentTimeMillis() - getLongOrDefault("store_quiz_sync_t", 0) > 3 * 60 * 60 * 1000) {
                    saveLong("store_quiz_sync_t", System.currentTimeMillis());
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build();
                    OneTimeWorkRequest quizSyncWorkRequest = new OneTimeWorkRequest.Builder(QuizSyncTask.class)
                            .addTag("QuizSyncTask")
                            .setConstraints(constraints)
                            .setInitialDelay(3, TimeUnit.SECONDS)
                            .build();
                    // KEEP means a quiz sync that is still queued or running is kept, and this
                    // request is dropped.
                    WorkManager.getInstance(this)
                            .beginUniqueWork("QuizSyncTask", ExistingWorkPolicy.KEEP,
                                    quizSyncWorkRequest)
                            .enqueue();
                }

            }

            // Runs only when the remote config value equals 1, at most once an hour. It reports
            // row counts for eight tables with the Android id, the time of one preference read,
            // and device memory.
            if (AppConfig.getInstance().getRequestLogs() == 1 && (System.currentTimeMillis() - getLongOrDefault("store_quiz_sync_t_1", 0) > 60 * 60 * 1000)) {
                saveLong("store_quiz_sync_t_1", System.currentTimeMillis());
                int defaultVar = ContentDatabase.getInstance().countRows("t_ca");
                AnalyticsTracker.trackTableCount("t_ca", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), defaultVar);

                defaultVar = ContentDatabase.getInstance().countRows("t_ca_exam");
                AnalyticsTracker.trackTableCount("t_ca_exam", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), defaultVar);

                defaultVar = ContentDatabase.getInstance().countRows("t_ja");
                AnalyticsTracker.trackTableCount("t_ja", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), defaultVar);

                defaultVar = ContentDatabase.getInstance().countRows("t_ja_exam");
                AnalyticsTracker.trackTableCount("t_ja_exam", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), defaultVar);

                defaultVar = ContentDatabase.getInstance().countRows("t_article");
                AnalyticsTracker.trackTableCount("t_article", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), defaultVar);

                defaultVar = ContentDatabase.getInstance().countRows("t_article_exam");
                AnalyticsTracker.trackTableCount("t_article_exam", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), defaultVar);

                defaultVar = ContentDatabase.getInstance().countRows("t_p_child_free");
                AnalyticsTracker.trackTableCount("t_p_child_free", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), defaultVar);

                defaultVar = ContentDatabase.getInstance().countRows("t_p_child_free_exam");
                AnalyticsTracker.trackTableCount("t_p_child_free_exam", Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), defaultVar);

                long startTime = System.currentTimeMillis();
                // The file is already loaded in memory, so this measures a single cached read.
                MainApp.getInstance().getIntPref("pref_app_version_code_old", 0);
                startTime = System.currentTimeMillis() - startTime;
                AnalyticsTracker.trackResponseTime("ShredPrefLoadTime", startTime);

                logMemoryInfo();
            }

            FeedbackQuotesSync.checkSync();
        }

        // A missing last_update_time reads as 0, so the first run counts as expired and sets
        // google_app_rating. An upgrade removes that flag, and the flag is set again once the
        // rating interval passes.
        if (MainApp.getInstance().isTimeExpired("last_update_time", AppConfig.getInstance().getRatingInterval())) {
            MainApp.getInstance().saveLong("last_update_time", System.currentTimeMillis());
            MainApp.getInstance().saveBoolean("google_app_rating", true);
        }
    }



    /**
     * Creates six channels with high importance on API 26 and later. Calling this again with the
     * same ids keeps any settings the user changed, so it is safe to repeat at every start.
     */
    public final void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            createChannel(notificationManager, "general", "General Notification", NotificationManager.IMPORTANCE_HIGH);
            createChannel(notificationManager, "like_comment", "Like Comment Notification", NotificationManager.IMPORTANCE_HIGH);
            createChannel(notificationManager, "quiz", "Daily Quiz Notification", NotificationManager.IMPORTANCE_HIGH);
            createChannel(notificationManager, "alert", "Job Alert Notification", NotificationManager.IMPORTANCE_HIGH);
            createChannel(notificationManager, "affair", "Current Affair Notification", NotificationManager.IMPORTANCE_HIGH);
            createChannel(notificationManager, "youtube_live_videos", "Youtube live Notification", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * Uses API 26 classes without its own version check; the only caller here,
     * createNotificationChannels, checks the version first.
     */
    public final void createChannel(NotificationManager notificationManager, String channelId, String channelName, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setShowBadge(true);
        notificationManager.createNotificationChannel(notificationChannel);
    }


    //User
    public String getToken() {
        // Null when no token is stored; isLoggedIn treats null and "" alike as logged out.
        return getPreferences().getString("cptoken", null);
    }

    /**
     * A missing id reads as 0, so the result is "0" and never null.
     */
    public String getUserId() {
        return Long.toString(getPreferences().getLong("cpuserid", 0));
    }

    /**
     * The int default is widened to long, so -1 becomes -1L.
     */
    public Long getLongOrDefault(String type, int defValue) {
        return getPreferences().getLong(type, defValue);
    }

    /**
     * Defaults to true when the key was never written.
     */
    public Boolean getNotificationOpened() {
        return getPreferences().getBoolean("is_notification_opened", true);
    }

    public String getSocialId() {
        return getPreferences().getString("socialUserId", null);
    }

    public String getSocialUserId() {
        return getPreferences().getString("socialUserId", null);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(MainApp.getInstance().getPreferences().getString("cptoken", null));
    }

    /**
     * True when the stored time is in the future, which happens after a clock change, or when more
     * than interval ms have passed. Example: stored 1,000, interval 500 → now 1,400 gives false
     * and now 1,600 gives true. A missing key reads as 0, so it counts as expired.
     */
    public boolean isTimeExpired(String type, long interval) {
        long prevTime = getLongOrDefault(type, 0);
        long currentTime = System.currentTimeMillis();
        return (prevTime > currentTime || currentTime > prevTime + interval);
    }

    /**
     * No stored email means MoEngage gets no unique id.
     */
    public void identifyUserEmail() {
        if (getUserEmail() != null) {
            MoEAnalyticsHelper.INSTANCE.setUniqueId(getInstance().getApplicationContext(), getUserEmail());
        }
    }

    /**
     * Any stored value other than 29, including a missing key read as -1, resets the my-content
     * sync state once and then stores 29. Writing null removes the sync model key, since
     * SharedPreferences treats a null string as a removal.
     */
    public final void migrateRoomDb() {
        if (getIntPref("PREF_ROOMS_DB_VERSION", -1) != 29) {
            saveBoolean("PREF_MY_CONTENT_OLD_DATA_SYNCED", false);
            saveString("PREF_MY_CONTENT_SYNC_MODEL", null);
            saveInt("PREF_ROOMS_DB_VERSION", 29);
        }
    }

    /**
     * Fire-and-forget on the IO scheduler. subscribe() has no error consumer, so a failure reaches
     * the RxJava error handler set in onCreate instead of the caller.
     */
    public final void deleteDoubtTable() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                long startTime;
                startTime = System.currentTimeMillis();
                ContentDatabase.getInstance().deleteTable("t_social");
                startTime = System.currentTimeMillis() - startTime;
                AnalyticsTracker.trackResponseTime("MainAppDBTime > deleteDoubtTable", startTime);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Deletes every channel this app owns, including ones that libraries created; any failure is
     * logged as a message and the rest are left.
     */
    public void deleteNotificationChannels() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (null != nm) {
                List<NotificationChannel> channels = nm.getNotificationChannels();

                // Channel ids come from a snapshot list, so deleting inside the loop doesn't
                // change what is iterated.
                for (int i = 0; i < channels.size(); i++) {
                    nm.deleteNotificationChannel(channels.get(i).getId());
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logMessage("channel delete " + e);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Applies the app's chosen locale again after each system configuration change.
        LanguageUtils.applyLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // UTM prefs are reset on each process start, so values caught by trackUtmParams last only
        // for this process.
        saveString("utm_source", "not_set");
        saveString("utm_medium", "not_set");
        saveString("utm_campaign", "not_set");

        initStartupHooks();
        // getInstance returns null until this line runs; the calls above use this directly
        // instead.
        instance = this;
        dbHelper = new StandaloneDatabaseProvider(getApplicationContext());
        // The component is built lazily on this first call and then injects this Application.
        getAppComponent().injectMainApp(this);
        // Exceptions that RxJava can't deliver, such as errors from subscriptions with no error
        // callback, go to the crash logger instead of ending the process.
        RxJavaPlugins.setErrorHandler(CrashLogger.getInstance()::logException);
        AnalyticsLogger.initAnalytics(getApplicationContext());

        initAnalytics();
        // From here on the annotated lifecycle methods receive process events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        ContentDatabase.getInstance();


        Branch.getAutoInstance(this);
        initLibraries();
        Fresco.initialize(this);
        // PrefsHelper is initialised before handleVersionChange, which writes through PrefsHelper
        // on install and on upgrade.
        PrefsHelper.INSTANCE.init(this);
        handleVersionChange();
        mainHandler = new Handler();

        Utils.applyNightModeFromPref();
        initAds();

        // The referrer lookup runs on each start while referral_api is still false.
        if (!getBooleanPref("referral_api", false)) {
            new InstallReferrerTracker().startReferrerConnection();
        }
        migrateRoomDb();
        // Registers the download listener; onExitApp removes it.
        FetchDownloadManager.INSTANCE.addListener(this, downloadListener);


        // Enlarge the CursorWindow size to 5 MB
        try {
            // Reads a private static CursorWindow field by reflection; any failure is printed and
            // the platform's default window size stays.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            // 5 × 1024 × 1024 = 5,242,880 bytes.
            int windowSize = 5 * 1024 * 1024;

            field.set(null, windowSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void initStartupHooks() {
    }

    /**
     * Uses getInstance, so it must run after instance is assigned in onCreate.
     */
    public void initAnalytics() {
        PushInitializer.instance.initMoEngage(getInstance());
    }

    /**
     * Note the order: the current version is passed first and the old one second.
     */
    public final void logAppUpgrade(int intPref, int intPref1) {
        ExamDataHelper.getInstance().onAppUpdated();
        AnalyticsLogger.logAppUpdate(intPref1, intPref);
    }

    /**
     * Runs deleteToken on the IO thread while getToken starts in onSubscribe on the calling
     * thread. A token that arrives is passed to MoEngage, saved as deviceToken and sent through
     * FcmTokenUpdater. A failed fetch is only logged.
     */
    public final void registerFcmToken(int appVersionCodeOld, int currentVersion) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                try {
                    FirebaseMessaging.getInstance().deleteToken();
                } catch (Exception e) {
                    // The log line joins the text and the versions with no separator before the
                    // old code.
                    CrashLogger.getInstance().logMessage("GCM to FCM Registration Failed" + appVersionCodeOld + "_to_" + currentVersion);
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable disposable) {

                // Starts when the observer subscribes, not after the deleteToken() call above
                // finishes, so the two calls can overlap.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {

                    if (!task.isSuccessful()) {
                        Logger2.warnLogWithError("FCM token", "Fetching FCM registration token failed", task.getException());
                        // On failure the stored deviceToken keeps its previous value.
                        return;
                    }

                    // Get new FCM registration token
                    String token = (String) task.getResult();

                    Logger2.debugLog("FCM_Token ", "received");

                    MoEFireBaseHelper.getInstance().passPushToken(getApplicationContext(), token);
                    MainApp.getInstance().saveString("deviceToken", token);
                    FcmTokenUpdater.updateFcmToken(token, false);
                });
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object value) {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Sent when the process as a whole loses the foreground. The length is truncated to whole
     * seconds: a start at 10,000 ms and a pause at 75,500 ms gives 65.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onEnterBackground() {
        inForeground = false;

        int foregroundDurationSeconds = (int) ((System.currentTimeMillis() - foregroundStartTime) / 1000);

        AnalyticsTracker.trackSessionEnded("app_background", foregroundDurationSeconds);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onEnterInApp() {
        // The process-level ON_CREATE is delivered once, so push setup runs once per process.
        PushInitializer.instance.initMiPush(getInstance());
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onExitApp() {
        FetchDownloadManager.INSTANCE.removeListener(this);
    }

    /**
     * Each return to the foreground starts a new timing window and reads the download list again,
     * so downloads created while in the background are synced.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onEnterForeground() {

        MainApp.inForeground = true;
        foregroundStartTime = System.currentTimeMillis();

        AnalyticsTracker.trackEventWithName("app_session_started");
        AnalyticsTracker.trackEventWithName("app_foreground");

        subscribeDownloads();
    }

    public final void subscribeDownloads() {
        // The download list arrives through the callback; syncDownloads filters it by the stored
        // sync time.
        FetchDownloadManager.INSTANCE.fetchDownloads(this::syncDownloads);
    }

    /**
     * A null varargs array does nothing; all keys are removed in one edit and a single apply.
     */
    public void removePreferences(String... types) {
        if (types == null) {
            return;
        }
        SharedPreferences.Editor editor = this.getPreferences().edit();
        for (String t : types) {
            editor.remove(t);
        }
        editor.apply();
    }

    public void removePreference(String type) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.remove(type);
        editor.apply();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc() only asks the runtime to collect and does not wait for a collection.
        runGc();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        runGc();
    }

    public void runGc() {
        System.gc();
    }


    public String getLogTag() {
        return "CDMangerWLTAG";
    }

    /**
     * Returns null before onCreate assigns the instance, so static helpers that call it depend on
     * onCreate having run.
     */
    public static MainApp getInstance() {
        return instance;
    }

    public static boolean isAppForeground() {
        return inForeground;
    }

    public StandaloneDatabaseProvider getDatabase() {
        return dbHelper;
    }

    /**
     * -1 until handleVersionChange first stores a code.
     */
    public int getOldVersionCode() {
        return getIntPref("pref_app_version_code_old", -1);
    }

    //Preference
    public SharedPreferences getPreferences() {
        // Every preference helper in this class uses this one private file; Android caches the
        // returned object, so calling this repeatedly is cheap.
        return getSharedPreferences("account_sett", Context.MODE_PRIVATE);
    }

    public int getIntPref(String type, int def) {
        return getPreferences().getInt(type, def);
    }

    public long getLongPref(String type, long def) {
        return getPreferences().getLong(type, def);
    }

    public boolean getBooleanPref(String type, boolean defValue) {
        return getPreferences().getBoolean(type, defValue);
    }

    public String getStringPref(String type, String defValue) {
        return getPreferences().getString(type, defValue);
    }

    /**
     * True only when a non-empty phone is stored and it is marked verified.
     */
    public boolean isProfileComplete() {
        return hasPhone() && isPhoneVerified();
    }

    //Category
    public void setCategory(String category) {
        saveString("category", category);
    }

    public String getCategory() {
        return MainApp.getInstance().getPreferences().getString("category", null);
    }

    public void setDateOfBirth(String dateOfBirth) {
        saveString("dateOfBirth", dateOfBirth);

    }

    public String getDateOfBirth() {
        return MainApp.getInstance().getPreferences().getString("dateOfBirth", null);
    }

    public String getUserSecondName() {
        return MainApp.getInstance().getStringPref("user_second_name", "");
    }

    public void setUserSecondName(String userName) {
        saveString("user_second_name", userName);
    }


    public String getAppName() {
        return getResources().getString(R.string.rs);
    }


    public Integer getSelectedExamId() {
        return selectedExamId;
    }

    public void setSelectedExamId(int selectedExamId) {
        this.selectedExamId = selectedExamId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void clearUserAttributes() {
        this.userAttributes.clear();
        PrefsHelper.remove("USER_ATTRIBUTES");
    }

    public String getAlternateOrderPhone() {
        // An empty or missing alternate phone falls back to the profile phone, which may itself be
        // null.
        if (TextUtils.isEmpty(MainApp.getInstance().getPreferences().getString("alternate_order_phone", null))) {
            return MainApp.getInstance().getUserPhone();
        } else {
            return MainApp.getInstance().getPreferences().getString("alternate_order_phone", null);
        }
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.isRefreshNeeded = refreshNeeded;
    }

    public void setOnboarded(boolean onboarded) {
        this.isOnboarded = onboarded;
    }

    public void setSyncing(boolean syncing) {
        this.isSyncing = syncing;
    }

    /**
     * Writes all profile fields in one edit, so a reader sees either none or all of them once
     * apply() runs. Paid status and coin balance go to the attribute map right away, before apply.
     * A null object changes nothing.
     */
    public void saveUserInfo(UserInfo object) {
        if (object == null) {
            return;
        }

        Log.e("save", "userinfo");
        SharedPreferences.Editor editor = MainApp.getInstance().getPreferences().edit();
        editor.putLong("cpuserid", object.id);

        editor.putString("category", object.category);
        editor.putString("dateOfBirth", object.dateOfBirth);
        editor.putString("cpusername", object.name);
        editor.putString("cpuseremail", object.email);
        editor.putString("cpuserprofilepic", object.profilePicUrl);
        editor.putString("cpuserphone", object.phone);
        editor.putInt("cpuserstatus", object.status);
        editor.putBoolean("cpuserphone_v", object.phoneVerified);
        editor.putBoolean("pref_profile_fetched", true);
        editor.putFloat("cpusercoin", object.coins);
        editor.putString("referral_coin_id", object.referralId);
        editor.putString("discourseUserId", object.discourseUserId);
        editor.putString("socialUserId", object.socialUserId);
        editor.putString("doubtUserId", object.doubtUserId);
        editor.putLong("pref_last_sync_time_profile", System.currentTimeMillis());
        editor.putBoolean("is_paid_user", object.marsPaidUser);
        // Paid_Status comes from paidUser, while is_paid_user stores marsPaidUser, so the two can
        // differ.
        setUserAttribute("Paid_Status", object.paidUser ? "1" : "0");
        setUserAttribute("coin_balance", object.coins + "");
        editor.apply();
    }

    public void clearUserEmail() {
        // Passes the stored email, which may be null, to MoEngage as the email id.
        MoEAnalyticsHelper.INSTANCE.setEmailId(getInstance().getApplicationContext(), getUserEmail());
    }

    //user profile

    public String getUserEmail() {
        return MainApp.getInstance().getPreferences().getString("cpuseremail", null);
    }

    /**
     * Returns "" and never null, so setUserAttribute always receives a value for the name
     * attributes.
     */
    public String getUserName() {
        if (MainApp.getInstance().getPreferences().getString("cpusername", null) != null) {
            return MainApp.getInstance().getPreferences().getString("cpusername", null);
        } else return "";

    }

    /**
     * Adds an imgversion parameter with "&" when the URL already has a query and with "?"
     * otherwise: "pic.jpg" becomes "pic.jpg?imgversion=42". The version is made once from the
     * clock and stored as pic_v, so the URL stays the same until pic_v changes.
     */
    public String getProfilePicUrl() {
        String userProfilePic = MainApp.getInstance().getPreferences().getString("cpuserprofilepic", null);
        String mainUrl = null;
        if (TextUtils.isEmpty(userProfilePic)) {
            return null;
        }
        long version = getLongPref("pic_v", 0);
        if (version == 0) {
            version = System.currentTimeMillis();
            saveLong("pic_v", version);
        }
        if (userProfilePic != null && userProfilePic.contains("?")) {
            mainUrl = userProfilePic + "&imgversion=" + version;
        } else {
            mainUrl = userProfilePic + "?imgversion=" + version;
        }
        return mainUrl;
    }

    public String getUserPhone() {
        return MainApp.getInstance().getPreferences().getString("cpuserphone", null);
    }

    public void setUserPhone(String userPhone) {
        saveString("cpuserphone", userPhone);
    }

    public void setNotificationCount(int mCount) {
        saveInt("NOTIFICATION_COUNT", mCount);
    }

    public void setNotificationOpened(Boolean isNotificationOpened) {
        saveBoolean("is_notification_opened", isNotificationOpened);
    }

    public void setUserAttribute(String key, String value) {
        // Null keys or values are dropped here because the concurrent map would throw on them.
        if (key == null || value == null) {
            return;
        }
        putUserAttribute(key, value);

        MoEAnalyticsHelper.INSTANCE.setUserAttribute(getInstance().getApplicationContext(), key, value);

    }

    /**
     * The raw string is always stored locally. MoEngage receives a Date only when the text starts
     * with a yyyy-MM-dd date, and SimpleDateFormat ignores any text after it. Text that doesn't
     * parse is only printed as a stack trace.
     */
    public void setDateAttribute(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        putUserAttribute(key, value);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date convertedValue = formatter.parse(value);
            if (convertedValue != null) {

                MoEAnalyticsHelper.INSTANCE.setUserAttribute(getInstance().getApplicationContext(), key, convertedValue);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setFontSize(int fontSize) {
        saveInt("pref_sett_font_size", fontSize);
    }

    public int getFontSize() {
        int fontSize = getIntPref("pref_sett_font_size", -1);
        // -1 marks "never set" and maps to the default size 16.
        return fontSize == -1 ? 16 : fontSize;
    }

    public void setAppMode(int appMode) {
        MainApp.getInstance().saveInt("pref_app_mode", appMode);
    }

    public EnvironmentManager.EnvironmentType getEnvironment() {
        // The stored value is an enum ordinal; a value outside the enum's range makes
        // values()[ordinal] throw ArrayIndexOutOfBoundsException.
        int ordinal = getPreferences().getInt("KEY_ENVIRONMENT", EnvironmentManager.EnvironmentType.PRODUCTION.ordinal());
        return EnvironmentManager.EnvironmentType.values()[ordinal];
    }

    /**
     * Reads the JSON copy through PrefsHelper, not the userAttributes field, and returns a new map
     * each time. A missing entry parses to null, so an empty map is returned.
     */
    public ConcurrentHashMap<String, String> getUserAttributes() {
        SharedPreferences preferences = this.getPreferences();
        Gson gson = new Gson();

        String json = PrefsHelper.INSTANCE.getString("USER_ATTRIBUTES", "");
        Type type = new TypeToken<ConcurrentHashMap<String, String>>() {
        }.getType();

        return gson.fromJson(json, type) != null ? gson.fromJson(json, type) : new ConcurrentHashMap<>();
    }

    /**
     * Pushes profile, selection, install and UTM values into the attribute map and MoEngage.
     * Missing or empty install values become "NA" and empty UTM values become "not_set". The email
     * and mobile are skipped when null because setUserAttribute drops null values.
     */
    public void updateUserAttributes() {
        setUserAttribute("USER_ATTRIBUTE_USER_NAME", MainApp.getInstance().getUserName());
        setUserAttribute("USER_ATTRIBUTE_USER_EMAIL", MainApp.getInstance().getUserEmail());
        setUserAttribute("USER_ATTRIBUTE_USER_MOBILE", MainApp.getInstance().getUserPhone());
        setUserAttribute("name", MainApp.getInstance().getUserName());

        setUserAttribute("Paid_Status", MainApp.getInstance().getBooleanPref("is_paid_user_moengage", false) ? "1" : "0");
        setUserAttribute("is_mobile_verified", MainApp.getInstance().isPhoneVerified() ? "mobile_verified" : "mobile_unverified");
        setUserAttribute("language_selected", ExamDataHelper.getInstance().getSelectedLanguageId() != null ? ExamDataHelper.getInstance().getSelectedLanguageId() : "");
        setUserAttribute("examCategory_selected", ExamDataHelper.getInstance().getSelectedExamId() != null ? ExamDataHelper.getInstance().getSelectedExamId() : "");
        setUserAttribute("category", MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_name", ""));

        setUserAttribute("referrer", TextUtils.isEmpty(MainApp.getInstance().getStringPref("install_source", null)) ? "NA" : MainApp.getInstance().getStringPref("install_source", null));
        setUserAttribute("install_campaign", TextUtils.isEmpty(MainApp.getInstance().getStringPref("install_campaign", "")) ? "NA" : MainApp.getInstance().getStringPref("install_campaign", "NA"));
        setUserAttribute("install_medium", TextUtils.isEmpty(MainApp.getInstance().getStringPref("install_medium", "")) ? "NA" : MainApp.getInstance().getStringPref("install_medium", "NA"));
        setUserAttribute("utm_source", TextUtils.isEmpty(MainApp.getInstance().getStringPref("utm_source", "")) ? "not_set" : MainApp.getInstance().getStringPref("utm_source", "not_set"));
        setUserAttribute("utm_medium", TextUtils.isEmpty(MainApp.getInstance().getStringPref("utm_medium", "")) ? "not_set" : MainApp.getInstance().getStringPref("utm_medium", "not_set"));
        setUserAttribute("utm_campaign", TextUtils.isEmpty(MainApp.getInstance().getStringPref("utm_campaign", "")) ? "not_set" : MainApp.getInstance().getStringPref("utm_campaign", "not_set"));
    }

    public void setSessionStartUrl(String sessionStartUrl) {
        this.sessionStartUrl = sessionStartUrl;
    }

    public String getSessionStartUrl() {
        return sessionStartUrl;
    }

    public void setPhoneVerified(boolean verified) {
        saveBoolean("cpuserphone_v", verified);
    }

    public boolean isPhoneVerified() {
        return getBooleanPref("cpuserphone_v", false);
    }

    public boolean hasPhone() {
        return !TextUtils.isEmpty(getUserPhone());
    }


    public final void initAds() {
        // Loads cached ad data off the main thread, so onCreate doesn't wait on that read.
        Utils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                AdsSyncHelper.loadCachedAdsData();
                NativeAdSyncHelper.getCachedAdsModel();
            }
        });
    }

    public boolean isAppExtStoreOn() {
        return getBooleanPref("is_extstore_on", false);
    }

    public final void startBackgroundWork() {
        scheduleNotificationWork();
    }

    public boolean isSyncingNow() {
        return isSyncing;
    }

    public boolean isRefreshPending() {
        return isOnboarded;
    }

    public Handler getHandler() {
        return mainHandler;
    }

    public boolean isCacheExpired(String key) {
        // The same expiry rule as isTimeExpired, with the interval taken from the sync interval in
        // remote config.
        return isTimeExpired(key, AppConfig.getInstance().getSyncInterval());
    }

    public int getAppMode() {
        // Defaults to 1 when the mode was never saved.
        return MainApp.getInstance().getIntPref("pref_app_mode", 1);
    }

    /**
     * Blocks the calling thread on Future.get() until WorkManager answers. Returns true if any
     * work with the tag is RUNNING or ENQUEUED. An exception is logged and counts as not running.
     */
    public final boolean isWorkRunning(String workNameTag) {
        Future<List<WorkInfo>> statuses = WorkManager.getInstance(this).getWorkInfosByTag(workNameTag);
        try {

            boolean running = false;
            List<WorkInfo> workInfoList = statuses.get();
            for (WorkInfo workInfo : workInfoList) {
                WorkInfo.State state = workInfo.getState();
                // The non-short-circuit | evaluates both sides; the result is the same as with ||.
                running |= state == WorkInfo.State.RUNNING | state == WorkInfo.State.ENQUEUED;
            }

            return running;
        } catch (Exception e) {
            CrashLogger.getInstance().logException(e);
            return false;
        }
    }

    @Override
    public void onStreamEvent(String contentId, ClassMetaData metaData, String referrer) {
        AnalyticsTracker.trackLiveSession(contentId, metaData, referrer, null);
    }

    @Override
    public ViewInjector getUseCase() {
        // Builds a new ChatComponent on every call; nothing is cached.
        return ChatComponent.builder()
                .appModule(new AppModule())
                .build();
    }



    /**
     * Lazy and not synchronized; onCreate's first call builds it on the main thread, so later
     * callers get that same instance.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = AppComponentFactory.builder()
                    .contentDatabaseProvider(new ContentDatabaseProvider(this))
                    .applicationModule(new ApplicationModule(this))
                    .databaseModule(new DatabaseModule())
                    .build();
        }
        return appComponent;
    }

    public AppEnvironment getAppEnvironment() {
        // Always PRODUCTION, whatever getEnvironment reads from KEY_ENVIRONMENT.
        return AppEnvironment.PRODUCTION;
    }

    // Other names that callers use for the members above.
    public EventBus getEventBus() { return getAppHelper(); }
    public EventBus getEventManager() { return getAppHelper(); }
    public EventBus getEventStore() { return getAppHelper(); }
    public Handler getMainHandler() { return getHandler(); }
    public String getAccessToken() { return getToken(); }
    public String getAuthToken() { return getToken(); }
    public String getJwtToken() { return getToken(); }
    public AppComponent getApiProvider() { return getAppComponent(); }
    public AppComponent getApiClient() { return getAppComponent(); }
    public AppComponent getNetworkModule() { return getAppComponent(); }
    public AppComponent getNetworkClient() { return getAppComponent(); }
    public AppComponent getApiManager() { return getAppComponent(); }
    public boolean isExternalStorageOn() { return isAppExtStoreOn(); }
    /**
     * Returns the stored app mode, which defaults to 1.
     */
    public int getNightMode() { return getAppMode(); }
    public boolean getBoolean(String key, boolean defValue) { return getBooleanPref(key, defValue); }
    public boolean getBooleanPreference(String key, boolean defValue) { return getBooleanPref(key, defValue); }
    public String getStringPreference(String key, String defValue) { return getStringPref(key, defValue); }
    public int getInt(String key, int defValue) { return getIntPref(key, defValue); }
    public long getLong(String key, long defValue) { return getLongPref(key, defValue); }
    public void putBoolean(String key, boolean value) { saveBoolean(key, value); }
    public void putBooleanPreference(String key, boolean value) { saveBoolean(key, value); }
    public void setBooleanPref(String key, boolean value) { saveBoolean(key, value); }
    public void putInt(String key, int value) { saveInt(key, value); }
    public void putStringPref(String key, String value) { saveString(key, value); }
    public void putString(String key, String value) { saveString(key, value); }
    public void setExternalStorageOn(boolean on) { setExtStoreEnabled(on); }
    /** Font size, content location and language can change only while no sync is moving content. */
    public boolean isContentSettingsEnabled() { return !isSyncingNow(); }
    public void remove(String key) { removePreference(key); }
    /**
     * Removes the given keys in one edit; passing none removes nothing.
     */
    public void clearSyncTimes(String... keys) { removePreferences(keys); }
    /**
     * True only when the key exists in the file, even if it holds a default-like value such as 0
     * or "".
     */
    public boolean hasPref(String key) { return getPreferences().contains(key); }
    public boolean isPrefOlderThan(String key, long interval) { return isTimeExpired(key, interval); }
    public String getReferrerUrl() { return getSessionStartUrl(); }
    public String getDoubtUserId() { return getStringPref("doubtUserId", null); }
    public String getDiscourseUserName() { return getStringPref("discourseUserId", null); }
    /**
     * Returns the discourse id that saveUserInfo stores, which may be null.
     */
    public String getApiUsername() { return getDiscourseUserName(); }
    public List<Subject> getDefaultSubjects() { return getSubjectList(); }
    public String getAppTag() { return getLogTag(); }
}
