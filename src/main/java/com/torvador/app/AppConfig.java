/*
 * Holds the app's server-driven settings as one process-wide AppConfig object that Gson fills from
 * JSON, with the field initializers acting as defaults for any key the JSON leaves out.
 * getInstance builds the object lazily from the stored "pref_app_config" JSON, or makes a default
 * one. syncFromServer pulls a fresh config over the API. saveToDb then compares its JSON with the
 * stored copy and, only on a change, stores it, swaps the shared instance through updateFromJson
 * and loadFromJson, and posts "app_config_updated". Getters turn numeric flags into booleans,
 * scale stored units to milliseconds and fall back to environment or literal URLs when a value is
 * empty.
 */
package com.torvador.app;

import android.os.Build;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import app.api.AppConfigUrls;
import app.content.ChapterInfo;
import app.drm.DrmProvider;
import app.logging.CrashLogger;
import payment.PaymentMethod;

import com.torvador.app.model.DrmProviderMappingType;
import com.torvador.app.model.PromotionCardData;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.sync.SyncRecord;
import com.torvador.utils.Logger;
import com.torvador.utils.Utils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AppConfig extends ResponseMetadata {

    /**
     * Defaults to 0, so isDebug, its aliases and the poll period all start in their non-debug
     * form.
     */
    @SerializedName("debug")
    private Integer debug = 0;

    @SerializedName("pushInterval")
    private Long pushInterval = 0L;

    /**
     * 3,600,000 ms, and getTopicRefreshInterval returns this same value.
     */
    @SerializedName("syncInterval")
    private Long syncInterval = 1000 * 60 * 60L; // 1 hour by default

    @SerializedName("referralPoints")
    private Integer referralPoints = 10;

    /**
     * Copied from referralPoints when the object is constructed, before Gson writes the JSON
     * values. A JSON referralPoints of 20 therefore leaves referrerPoints at 10 unless the JSON
     * sets it too.
     */
    @SerializedName("referrerPoints")
    private Integer referrerPoints = referralPoints;

    @SerializedName("pointsPerQuestion")
    private Long pointsPerQuestion = 1L;

    @SerializedName("switchToHttps")
    private int switchToHttps;

    @SerializedName("reverseData")
    private String reverseData;

    /**
     * These are chained copies made at construction: httpsFallback takes debug (0),
     * applyLayerOnWebView takes httpsFallback, and baUseCustomUserAgent takes applyLayerOnWebView.
     * All three start at 0, so isApplyLayerOnWebView is false unless the JSON sends 1.
     */
    @SerializedName("httpsFallback")
    private Integer httpsFallback = debug;


    @SerializedName("cloneReq")
    private Integer cloneRequest = 1;

    @SerializedName("applyLayerOnWebView")
    private Integer applyLayerOnWebView = httpsFallback;

    @SerializedName("baUseCustomUserAgent")
    private Integer baUseCustomUserAgent = applyLayerOnWebView;


    @SerializedName("promoTitle")
    private String promoTitle = null;

    @SerializedName("promoDes")
    private String promoDescription = null;

    @SerializedName("promoButton")
    private String promoButton = null;

    @SerializedName("promoURL")
    private String promoURL = null;

    @SerializedName("promoOType")
    private String promoOpenType = null;

    @SerializedName("promoThumb")
    private String promoThumbnail = null;

    @SerializedName("pvPlayMode")
    private int playVideoMode = 1;

    @SerializedName("pvPathList")
    private String pvPathList = null;

    @SerializedName("pvZipFolderPath")
    private String pvZipFolderPath = null;

    @SerializedName("pvBuyUrl")
    private String pvBuyUrl = null;

    @SerializedName("forceUpdateBelow")
    private Integer forceUpdateBelow = -1;

    @SerializedName("urlCoachingClasses")
    private String urlCoachingClasses = "http://coachingclasses.exam-prep.example";

    /**
     * getHelpChatUrl fills in the NAME, EMAIL and PHONE_NO placeholders with the user's details.
     */
    @SerializedName("urlHelpChat")
    private String urlHelpChat = "https://www.exam-prep.example/chat_bot.html?name=NAME&email=EMAIL&contact=PHONE_NO";

    @SerializedName("isStore")
    private int isStore = 1;

    @SerializedName("isMyContent")
    private int isMyContent = 1;

    /**
     * These fields copy static URL constants when an object is built. Objects built after class
     * initialization get the store URLs. The object built during initialization, through
     * pollInterval, sees the constants as null unless the JSON supplies the key. The getBuy and
     * getStoreHome getters fall back to the constants on null or empty values.
     */
    @SerializedName("urlBuyTestSeries")
    private String urlBuyTestSeries = AppConfig.urlMockTests;

    @SerializedName("urlStoreHome")
    private String urlStoreHome = AppConfig.urlHome;

    @SerializedName("urlBuyEBooks")
    private String urlBuyEBooks = AppConfig.urlEbooks;

    @SerializedName("urlBuyVideoCourse")
    private String urlBuyVideoCourse = AppConfig.urlVideoClasses;

    @SerializedName("urlBuyLiveClassCourse")
    private String urlBuyLiveClassCourse = AppConfig.urlOnlineCoaching;

    @SerializedName("urlPrivacyPolicy")
    private String urlPrivacyPolicy = "https://www.exam-prep.example/privacy-policy.html";

    @SerializedName("urlMyTestAnalysis")
    private String urlMyTestAnalysis = AppConfig.urlTestAnalysis;

    @SerializedName("listView")
    private int listView = 1;

    @SerializedName("mDoubtView")
    private int mDoubtView = 1;

    /**
     * Minutes; getDoubtSyncMs turns the default 15 into 900,000 ms.
     */
    @SerializedName("doubtSync")
    private int doubtSync = 15;

    @SerializedName("pdpDelayTime")
    private int pdpDelayTime = 500;

    /**
     * Seconds; getCommentSyncIntervalMs multiplies by 1000, so 900 becomes 900,000 ms.
     */
    @SerializedName("commentSyncInterval")
    private int commentSyncInterval = 15 * 60;

    /**
     * Copied at construction from referrerPoints, which was itself copied from referralPoints, so
     * it starts at 10.
     */
    @SerializedName("perRefererCoins")
    private Integer perRefererCoins = referrerPoints;

    @SerializedName("promotionKey")
    private int promotionKey = 1;

    @SerializedName("retryTime")
    private int retryTime = 60;

    @SerializedName("v2JsonLink")
    private String v2JsonLink = "http://tests-cdn.exam-prep.example/V2_TEST_ID_";

    @SerializedName("requestLogs")
    private int requestLogs = 0;

    @SerializedName("tlao")
    private int tlao = 1;

    @SerializedName("dlao")
    private int dlao = 1;

    @SerializedName("minRam")
    private long minRam = 2999;

    @SerializedName("timelineLCSst")
    private int timelineLCSst = 10;

    @SerializedName("fHomepage")
    private int fHomepage = 3;

    @SerializedName("pHomepage")
    private int pHomepage = 3;

    @SerializedName("smenable")
    private int isSchemesModificationEnabled = 1;

    @SerializedName("share")
    private String share = "Download and earn 100 coins.\n \n I am preparing" +
            " for my JEE/NEET using ExamPrep mobile app \n download it by" +
            " clicking [app sharing link with referral code] \n ExamPrep Selection ka";

    @SerializedName("sharefriends")
    private String sharefriends = "Share App with your friends";

    @SerializedName("sharingcaring")
    private String sharingcaring = "sharing is caring!";

    @SerializedName("coinsNeededForLiveDoubt")
    public int coinsNeededForLiveDoubt = 50;

    /**
     * 600,000 ms, which is ten minutes.
     */
    @SerializedName("liveSolvaRexDuration")
    public Long liveSolvaRexDuration = 60 * 1000 * 10L;

    @SerializedName("minLDT")
    private long minLDT = 15;

    @SerializedName("facultyUAT")
    public int facultyUAT = 7;

    @SerializedName("startLDT")
    public int startLDT = 10;

    @SerializedName("gold")
    private int gold = 0;

    /** 1 reads a test's topics only from the fallback source. */
    @SerializedName("topicFallbackOnly")
    private int topicFallbackOnly = 0;

    @SerializedName("liveDoubt")
    private int liveDoubt = 1;

    @SerializedName("showRatingDayDifference")
    private int showRatingDayDifference = 15;

    private ChapterInfo savingTemporaryData;

    /**
     * Every static method here reads and replaces this object. It is volatile so that a
     * replacement written on the io thread inside saveToDb is seen by threads that call
     * getInstance.
     */
    public static volatile AppConfig instance;

    @SerializedName("showAppUpdate")
    private int showAppUpdate = 1;

    // fixed period mock related variables
    @SerializedName("fixedMockBufferTime")
    private long fixedMockBufferTime = 5 * 60 * 1000L;

    // short interval while the debug flag is set, one hour otherwise
    public static final long pollInterval = getInstance().isDebug() ? 4L : 3600 * 1000L;

    /**
     * These constants are assigned after pollInterval. pollInterval's initializer has already
     * called getInstance, which may read the database and build the first object before these
     * exist. pollInterval is fixed once at class initialization, so a later debug change in the
     * config does not alter it.
     */
    public static final String urlMockTests = EnvironmentManager.INSTANCE.getStoreUrl() + "mock-tests";

    public static final String urlHome = EnvironmentManager.INSTANCE.getStoreUrl() + "home";

    public static final String urlEbooks = EnvironmentManager.INSTANCE.getStoreUrl() + "ebooks";

    public static final String urlVideoClasses = EnvironmentManager.INSTANCE.getStoreUrl() + "video-classes";

    public static final String urlOnlineCoaching = EnvironmentManager.INSTANCE.getStoreUrl() + "online-coaching";

    public static final String urlTestAnalysis = EnvironmentManager.INSTANCE.getStoreUrl() + "my-test-analysis";

    public static String baseUrl = "https://app.exam-prep.example";
    public static String cdnUrl = "https://cdn.exam-prep.example/";
    public static String storeCdnUrl = "https://storecdn.exam-prep.example/";
    public static String googleApisUrl = "https://www.googleapis.com/";
    public static String s3Host = "s3.ap-south-1.amazonaws.com";
    public static String s3AssetsHost = "s3.ap-south-1.amazonaws.com";
    public static String testSeriesWsUrl = "http://api.exam-prep.example/testseries-ws/";
    public static String duodenaryBaseUrl = EnvironmentManager.getDuodenaryBaseUrl();

    /**
     * Build.VERSION.SDK_INT as text, for example "33" on API level 33; syncFromServer sends it
     * with every pull.
     */
    public static final String osVersion = "" + Build.VERSION.SDK_INT;

    /**
     * youNeed, promotions and paymentFlow have no initializer. They stay null when their keys are
     * missing, so their getters can return null.
     */
    @SerializedName("youNeed")
    private ArrayList<String> youNeed;

    @SerializedName("exo")
    private int exo;

    @SerializedName("promotions")
    private ArrayList<PromotionCardData> promotions;

    @SerializedName("youtubeKey")
    private String youtubeKey;

    @SerializedName("tDuration")
    private String tDuration;

    @SerializedName("rDuration")
    private String rDuration;

    @SerializedName("rCount")
    private int rCount;

    @SerializedName("appshareimage")
    public String appshareimage; // the app share image URL

    @SerializedName("urlChatWithUs")
    public String urlChatWithUs; // the chat with us url

    @SerializedName("mDoubtApi")
    private String mDoubtApi;


    @SerializedName("mLCSApis")
    private String mLCSApis;

    @SerializedName("proText")
    private String proText;

    @SerializedName("doubtS3CDN")
    private String doubtS3CDN;

    @SerializedName("lcsS3AssetsCDN")
    private String lcsS3AssetsCDN;

    @SerializedName("stImagePath")
    private String stImagePath;

    @SerializedName("openLYoutubeExt")
    private int openLYoutubeExt;

    @SerializedName("openYoutubeExt")
    private int openYoutubeExt;

    @SerializedName("videoFooter")
    private String videoFooter;

    @SerializedName("isRazorUPI")
    private int isRazorUPI;

    @SerializedName("isRazorCC")
    private int isRazorCC;

    @SerializedName("isRazorDC")
    private int isRazorDC;

    @SerializedName("isRazorEMI")
    private int isRazorEmi;

    @SerializedName("isRazorNB")
    private int isRazorNB;

    @SerializedName("paymentOffBelowApi")
    private int paymentOffBelowApi;

    @SerializedName("paymentGateways")
    private List<PaymentMethod> paymentFlow;

    /**
     * When the JSON carries one of these keys, Gson replaces the whole default list rather than
     * merging entries into it.
     */
    @SerializedName("impartusDevice")
    private List<String> impartusDevice = new ArrayList<>(Arrays.asList("Samsung"));

    @SerializedName("impartusDeviceModel")
    private List<String> impartusDeviceModel = new ArrayList<>(Arrays.asList("SM-A", "Samsung A"));

    /**
     * The default list holds two DrmProvider entries built from the same arguments.
     */
    @SerializedName("drmProvidersList")
    private List<DrmProvider> drmProvidersList = new ArrayList<>(Arrays.asList(
            new DrmProvider(true, DrmProviderMappingType.PACKAGE_LEVEL.getValue()),
            new DrmProvider(true, DrmProviderMappingType.PACKAGE_LEVEL.getValue())));

    /**
     * One option per DRM provider id; an exempt one never marks a stored license as expiring.
     */
    @SerializedName("languageOptions")
    private List<config.LanguageOption> languageOptions = new ArrayList<>();

    @SerializedName("isIVSDeeplinkSupportive")
    private boolean isIVSDeeplinkSupportive = true;

    @SerializedName("isIVSAutoConfigEnabledV2")
    private Boolean isIVSAutoConfigEnabled = true;

    @SerializedName("IVSAutoConfigQualityNameV2")
    private String IVSAutoConfigQualityName = "480p";

    @SerializedName("invokeImpartusSdk")
    private boolean invokeImpartusSdk = true;

    @SerializedName("isFBEnabled")
    private Boolean isFBEnabled = true;

    @SerializedName("examSpecificPkgIdMap")
    public HashMap<String, String> examSpecificPkgIdMap = new HashMap<>();

    /**
     * Both coin rates have no initializer and read 0.0 when the JSON omits them.
     */
    @SerializedName("perQuestionCoins")
    private float perQuestionCoins;

    @SerializedName("perRupeeCoins")
    private float perRupeeCoins;

    @SerializedName("ratingInterval")
    private long ratingInterval;

    @SerializedName("ratingScore")
    private int ratingScore;

    @SerializedName("addstore")
    private int addstore;

    @SerializedName("pushCrone")
    private String pushCrone;

    /**
     * Both default to 0, so isLcsFeatureOff and isDisableLcsS3 read false unless the JSON sends 1.
     */
    @SerializedName("isLCSFeatureOff")
    private int isLCSFeatureOff;

    @SerializedName("disableLcsS3")
    private int disableLcsS3;

    @SerializedName("ebook")
    private int ebook;

    @SerializedName("spinOn")
    private int spinOn;

    public AppConfig() {

    }

    public void reset() {

    }

    public int getRequestLogs() {
        return requestLogs;
    }

    /**
     * Flags across the class compare against exactly 1, so any other value, such as 2, reads as
     * off.
     */
    public boolean isCloneRequest() {
        return cloneRequest == 1;
    }

    public boolean isSchemesModificationEnabled() {
        return isSchemesModificationEnabled == 1;
    }

    public long getPushInterval() {
        return pushInterval;
    }

    public long getSyncInterval() {
        return syncInterval;
    }

    public void setSavingTemporaryData(ChapterInfo savingTemporaryData) {
        this.savingTemporaryData = savingTemporaryData;
    }

    public int getTimelineLcsSt() {
        return timelineLCSst;
    }

    public int getReferrerPoints() {
        return referrerPoints;
    }

    public Integer getPerRefererCoins() {
        return perRefererCoins;
    }

    public int getReferralPoints() {
        return referralPoints;
    }

    public boolean isDlao() {
        return dlao == 1;
    }

    public boolean isTlao() {
        return tlao == 1;
    }

    public long getPointsPerQuestion() {
        return pointsPerQuestion;
    }

    public int getSwitchToHttps() {
        return switchToHttps;
    }

    public boolean isStrictMode() {
        return false;
    }

    public boolean isLegacyMode() {
        return false;
    }

    public boolean isApplyLayerOnWebView() {
        return applyLayerOnWebView == 1;
    }

    public boolean isDebug() {
        return debug == 1;
    }

    public ArrayList<String> getYouNeed() {
        return youNeed;
    }

    public ArrayList<PromotionCardData> getPromotions() {
        return promotions;
    }

    public ChapterInfo getSavingTemporaryData() {
        return savingTemporaryData;
    }

    /**
     * A null or empty key becomes the four-letter string "null" rather than a null reference, so
     * callers always get a non-null string.
     */
    public String getYoutubeKey() {
        return TextUtils.isEmpty(youtubeKey) ? "null" : youtubeKey;
    }

    public String getAppShareImage() {
        return appshareimage;
    }

    public String getStImagePath() {
        return stImagePath;
    }

    public int getOpenLYoutubeExt() {
        return openLYoutubeExt;
    }

    public int getOpenYoutubeExt() {
        return openYoutubeExt;
    }

    public long getRatingInterval() {

        // Zero, which is also the value when the JSON omits the key, means 15 days. 15*24*3600 is
        // 1,296,000 in int arithmetic, and multiplying by 1000L gives 1,296,000,000 ms.
        return ratingInterval == 0 ? (15 * 24 * 3600 * 1000L) : ratingInterval;
    }

    public long getRatingScore() {
        return ratingScore;
    }

    public int getAddstore() {
        return addstore;
    }

    public List<PaymentMethod> getPaymentFlow() {
        return paymentFlow;
    }

    public int getPaymentOffBelowApi() {
        return paymentOffBelowApi;
    }

    public int getCommentSyncIntervalMs() {
        // Uses int arithmetic: 900 s gives 900,000 ms, and values above 2,147,483 s overflow.
        return commentSyncInterval * 1000;
    }

    public int getRazorUPI() {
        return isRazorUPI;
    }

    public int getRazorCC() {
        return isRazorCC;
    }

    public int getRazorDC() {
        return isRazorDC;
    }

    public int getRazorEmi() {
        return isRazorEmi;
    }

    public int getRazorNB() {
        return isRazorNB;
    }

    public String getProText() {
        return proText;
    }

    public boolean isShowAppUpdate() {
        return showAppUpdate == 1;
    }

    public int getShowRatingDayDifference() {
        return showRatingDayDifference;
    }

    /**
     * Starts an asynchronous pull and returns at once. The reply never touches instance directly
     * but goes through saveConfig, so a reply identical to the stored JSON leaves the current
     * object unchanged.
     */
    public void syncFromServer() {

        String prefAppConfig = MainApp.getInstance().getStringPref("pref_app_config", null);
        TextUtils.isEmpty(prefAppConfig);
        final String url = AppConfigUrls.url;
        // Captures the start time. Both the success and error handlers subtract record.timestamp
        // from it to report the round-trip time.
        final SyncRecord record = new SyncRecord(url, System.currentTimeMillis(), Utils.appendTimestamp("appConfig"));
        // The request is tracked only when the current config's requestLogs is 1, and requestLogs
        // defaults to 0.
        if (AppConfig.getInstance().getRequestLogs() == 1) {
            if (AppConfig.getInstance().getRequestLogs() == 1)
                AnalyticsTracker.trackRequest(url, Utils.appendTimestamp("appConfig"),
                        Utils.getAndroidId(MainApp.getInstance().getApplicationContext()));
        }
        // The network call runs on the io scheduler, and the callbacks run on the main thread.
        MainApp.getInstance().getAppComponent().getApi().pull("10", osVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AppConfig>() {
                    @Override
                    public void onNext(AppConfig appConfig) {
                        // A null emission is skipped, so nothing is logged or saved.
                        if (null != appConfig) {
                            if (AppConfig.getInstance().getRequestLogs() == 1) {
                                AnalyticsTracker.trackResponse(record.key, record.value, Utils.getAndroidId(MainApp.getInstance().getApplicationContext()),
                                        System.currentTimeMillis() - record.timestamp, 200);
                            }
                            // Storing the config and swapping instance happen later on the io
                            // thread inside saveToDb, after this callback has returned.
                            AppConfig.saveConfig(appConfig);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (AppConfig.getInstance().getRequestLogs() == 1) {
                            // The reported status is the HTTP code only for an HttpException whose
                            // message is non-null, and 0 otherwise. A 503 reply reports 503; a
                            // dropped connection, which arrives as an IOException, reports 0.
                            HttpException exception = error instanceof HttpException ? (HttpException) error : null;
                            AnalyticsTracker.trackResponse(record.key, record.value, Utils.getAndroidId(MainApp.getInstance().getApplicationContext()),
                                    System.currentTimeMillis() - record.timestamp, (error.getMessage() == null || exception == null ? 0 : exception.code()));
                        }
                        if (AppConfig.getInstance().isStrictMode())
                            Logger.d("Appconfig", "Appconfig sync call failed " + error.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void syncIfEnabled() {
        if (!isSyncEnabled())
            return;

        syncFromServer();
    }

    public static boolean isSyncEnabled() {
        return true;
    }

    /**
     * The first call loads the stored JSON synchronously through loadFromDb, so a first call on
     * the main thread waits on a database read. Any exception, or an empty store, falls back to a
     * default object built from the field initializers. Once instance is set, the outer check
     * skips the lock.
     */
    public static AppConfig getInstance() {
        if (null == instance) {
            synchronized (AppConfig.class) {
                try {
                    instance = loadFromDb();
                } catch (Exception e) {
                }
                if (null == instance) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty input is ignored and keeps the current object. The selected exam id is set
     * from gold only when none is selected yet, whereas loadFromDb sets it on every successful
     * load.
     */
    public static void loadFromJson(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            instance = Utils.fromJson(jsonString, AppConfig.class);
            if (MainApp.getInstance().getSelectedExamId() == null) {
                MainApp.getInstance().setSelectedExamId(instance.gold);
            }
        }
    }

    public static void saveConfig(AppConfig appConfig) {
        saveToDb(appConfig);
    }

    public static void updateFromJson(String jsonString) {
        // update cache
        loadFromJson(jsonString);
    }

    /**
     * All of the work runs on the io scheduler, so callers return immediately.
     */
    public static void saveToDb(final AppConfig appConfig) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // An empty serialization ends the work without writing anything or updating the
                // last sync time.
                final String jsonString = Utils.toJson(appConfig);
                if (TextUtils.isEmpty(jsonString)) {
                    emitter.onComplete();
                    return;
                }

                long startDbTime = System.currentTimeMillis();
                // Reading the stored copy on every save lets an unchanged config skip the write,
                // the swap and the event.
                final String prev = ContentDatabase.getInstance().getUserPreference("pref_app_config");
                if (getInstance().getRequestLogs() == 1)
                    AnalyticsTracker.trackResponseTime("appConfigDBTime2", System.currentTimeMillis() - startDbTime);

                // The comparison ignores case. A new config that differs from the stored one only
                // in letter case, such as a URL path changed from /Home to /home, counts as
                // unchanged and is neither saved nor applied.
                if (TextUtils.isEmpty(prev) ||
                        !jsonString.equalsIgnoreCase(prev)) {
                    startDbTime = System.currentTimeMillis();
                    ContentDatabase.getInstance().savePreference("pref_app_config", jsonString);
                    // Unlike the read timing above, this timing is tracked whatever requestLogs
                    // holds.
                    AnalyticsTracker.trackResponseTime("AppConfigDBTime3", System.currentTimeMillis() - startDbTime);
                    // The new JSON is stored before instance is replaced, and the event is posted
                    // after. A listener reacting to app_config_updated therefore already sees the
                    // new values through getInstance.
                    updateFromJson(jsonString);
                    MainApp.getInstance().getAppHelper().post("app_config_updated", true);
                }
                // track the last attempt on to sync it
                MainApp.getInstance().saveLong("pref_last_sync_time_app_config", System.currentTimeMillis());
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Reads and parses the stored JSON on the calling thread before returning instance, which
     * stays the previous value or null when nothing is stored. Parse errors are swallowed.
     */
    public static AppConfig loadFromDb() {
        // There is no subscribeOn here, so the body runs inside blockingSubscribe on the caller's
        // thread. That is why instance is already updated when the return below runs.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                try {
                    long startDbTime = System.currentTimeMillis();
                    final String appConfig = ContentDatabase.getInstance().getUserPreference("pref_app_config");
                    if (!TextUtils.isEmpty(appConfig)) {
                        instance = Utils.fromJson(appConfig, AppConfig.class);
                        // Sets the selected exam id on every successful load, without checking
                        // whether one is already selected.
                        MainApp.getInstance().setSelectedExamId(instance.gold);
                        // Timing is reported only when a stored config was found.
                        AnalyticsTracker.trackResponseTime("AppConfigDBTime1", System.currentTimeMillis() - startDbTime);
                    }
                } catch (Exception e) {

                }

                if (!emitter.isDisposed())
                    emitter.onComplete();

            }
        }).blockingSubscribe();

        return instance;
    }

    public int getForceUpdateBelow() {
        return forceUpdateBelow;
    }

    /**
     * ebook has no initializer, so it is 0 and eBooks count as disabled unless the JSON sends a
     * nonzero value. Unlike the == 1 flags, a value of 2 here counts as enabled.
     */
    public boolean isEbookDisabled() {
        return ebook == 0;
    }

    public long getFixedMockBufferTime() {
        return fixedMockBufferTime;
    }

    public String getBuyTestSeriesUrl() {
        // Falls back to urlMockTests when the JSON sent null or an empty string, or when the field
        // started as null during class initialization.
        return Utils.isNullOrEmpty(urlBuyTestSeries) ? urlMockTests : urlBuyTestSeries;
    }

    public String getCoachingClassesUrl() {
        return Utils.isNullOrEmpty(urlCoachingClasses) ? "http://coachingclasses.exam-prep.example" : urlCoachingClasses;
    }

    public String getPrivacyPolicyUrl() {
        return Utils.isNullOrEmpty(urlPrivacyPolicy) ? "https://www.exam-prep.example/privacy-policy.html" : urlPrivacyPolicy;
    }

    public String getStoreHomeUrl() {
        return Utils.isNullOrEmpty(urlStoreHome) ? urlHome : urlStoreHome;
    }

    public String getBuyEBooksUrl() {
        return Utils.isNullOrEmpty(urlBuyEBooks) ? urlEbooks : urlBuyEBooks;
    }

    public String getBuyVideoCourseUrl() {
        return Utils.isNullOrEmpty(urlBuyVideoCourse) ? urlVideoClasses : urlBuyVideoCourse;
    }

    public String getBuyLiveClassCourseUrl() {
        return Utils.isNullOrEmpty(urlBuyLiveClassCourse) ? urlOnlineCoaching : urlBuyLiveClassCourse;
    }

    public String getHelpChatUrl() {
        String url = urlHelpChat;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // With the default template, the user name "Test", an empty email and the phone
            // "12345", the result ends "chat_bot.html?name=Test&email=EMAIL&contact=12345". An
            // empty value leaves its placeholder in place.
            if (!TextUtils.isEmpty(MainApp.getInstance().getUserName())) {
                // replaceAll reads the placeholder as a regex and the user value as a replacement
                // pattern, so a $ or \ in the value can throw. The catch logs the error and
                // returns the URL with the substitutions made so far.
                url = url.replaceAll("NAME", MainApp.getInstance().getUserName());
            }
            if (!TextUtils.isEmpty(MainApp.getInstance().getUserEmail())) {
                url = url.replaceAll("EMAIL", MainApp.getInstance().getUserEmail());
            }
            if (!TextUtils.isEmpty(MainApp.getInstance().getUserPhone())) {
                url = url.replaceAll("PHONE_NO", MainApp.getInstance().getUserPhone());
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logError("AppConfigHelpChat", e);
        }
        return url;
    }

    public int getDoubtSyncMs() {
        // 15 minutes gives 900,000 ms; the int arithmetic overflows above 35,791 minutes.
        return doubtSync * 60 * 1000;
    }

    /**
     * A null or empty server value falls back to the environment's doubts assets URL.
     */
    public String getDoubtS3Cdn() {
        if (TextUtils.isEmpty(doubtS3CDN))
            return EnvironmentManager.INSTANCE.getDoubtsAssetsUrl();
        return doubtS3CDN;
    }

    public String getLcsS3AssetsCdn() {
        if (TextUtils.isEmpty(lcsS3AssetsCDN))
            return EnvironmentManager.INSTANCE.getDiscussCdnUrl();
        return lcsS3AssetsCDN;
    }

    /**
     * Either of the two paid-user preference keys being true selects pHomepage. Both limits
     * default to 3, so the choice only changes the result once the JSON sets them apart.
     */
    public int getHomepageLimit() {
        boolean isPaidUser = MainApp.getInstance().getBooleanPref("is_paid_user_", false)
                || MainApp.getInstance().getBooleanPref("is_paid_user", false);
        return isPaidUser ? pHomepage : fHomepage;
    }

    public int getPlayVideoMode() {
        return playVideoMode;
    }

    public int getPdpDelayTime() {
        return pdpDelayTime;
    }

    public int getPromotionKey() {
        return promotionKey;
    }

    public String getMDoubtApi() {
        return Utils.isNullOrEmpty(mDoubtApi) ? EnvironmentManager.INSTANCE.getDoubtsUrl() : mDoubtApi;
    }

    public String getMLcsApis() {
        return Utils.isNullOrEmpty(mLCSApis) ? EnvironmentManager.INSTANCE.getSocialClientUrl() : mLCSApis;
    }

    public String getTDuration() {
        return tDuration;
    }

    public String getV2JsonLink() {
        return v2JsonLink;
    }

    /**
     * Returns the field itself rather than a copy, so a change made through it is seen by every
     * reader of this object.
     */
    public List<DrmProvider> getDrmProvidersList() {
        return drmProvidersList;
    }

    public List<config.LanguageOption> getLanguageOptions() {
        return languageOptions;
    }

    public boolean isIvsDeeplinkSupportive() {
        return isIVSDeeplinkSupportive;
    }

    public Boolean getIvsAutoConfigEnabled() {
        return isIVSAutoConfigEnabled;
    }

    public String getIvsQualityName() {
        return IVSAutoConfigQualityName;
    }

    public long getMinRam() {
        return minRam;
    }

    public float getPerQuestionCoins() {
        return perQuestionCoins;
    }

    public float getPerRupeeCoins() {
        return perRupeeCoins;
    }

    public String getShareFriends() {
        return sharefriends;
    }

    public String getSharingCaring() {
        return sharingcaring;
    }

    public boolean isLcsFeatureOff() {
        return isLCSFeatureOff == 1;
    }

    public boolean isDisableLcsS3() {
        return disableLcsS3 == 1;
    }

    /**
     * Returns the current object without loading it, so it is null until getInstance, loadFromDb
     * or loadFromJson has assigned one.
     */
    public static AppConfig getCurrentInstance() {
        return instance;
    }

    public Boolean getFbEnabled() {
        return isFBEnabled;
    }

    @Override
    public String toString() {
        // Prints only a subset of the fields. URLs, payment settings, coin rates and every list
        // except promotions are left out.
        return "AppConfig{" +
                "debug=" + debug +
                ", pushInterval=" + pushInterval +
                ", syncInterval=" + syncInterval +
                ", referralPoints=" + referralPoints +
                ", referrerPoints=" + referrerPoints +
                ", pointsPerQuestion=" + pointsPerQuestion +
                ", switchToHttps=" + switchToHttps +
                ", reverseData=" + reverseData +
                ", httpsFallback=" + httpsFallback +
                ", cloneRequest=" + cloneRequest +
                ", applyLayerOnWebView=" + applyLayerOnWebView +
                ", baUseCustomUserAgent=" + baUseCustomUserAgent +
                ", promoTitle='" + promoTitle + '\'' +
                ", promoDescription='" + promoDescription + '\'' +
                ", promoButton='" + promoButton + '\'' +
                ", promoURL='" + promoURL + '\'' +
                ", promoOpenType='" + promoOpenType + '\'' +
                ", promoThumbnail='" + promoThumbnail + '\'' +
                ", playVideoMode=" + playVideoMode +
                ", pvPathList='" + pvPathList + '\'' +
                ", pvZipFolderPath='" + pvZipFolderPath + '\'' +
                ", pvBuyUrl='" + pvBuyUrl + '\'' +
                ", forceUpdateBelow=" + forceUpdateBelow +
                ", promotions=" + promotions +
                ", isIVSDeeplinkSupportive=" + isIVSDeeplinkSupportive +
                '}';
    }

    // Other names that callers use for the members above.
    public boolean isDebugMode() {
        return isDebug();
    }

    public boolean isLoggingEnabled() {
        return isDebug();
    }

    public int getPerformanceLogging() {
        return getRequestLogs();
    }

    public boolean isLcsDisabled() {
        return isLcsFeatureOff();
    }

    public boolean isDebugEnabled() {
        return isDebug();
    }

    /**
     * Applies the same test, requestLogs == 1, that syncFromServer and saveToDb use to decide
     * whether to log requests.
     */
    public boolean isTestSubmitLogEnabled() {
        return getRequestLogs() == 1;
    }

    public boolean isSoftwareLayerEnabled() {
        return isApplyLayerOnWebView();
    }

    public long getMinRatingScorePercent() {
        return getRatingScore();
    }

    public long getMemoryThresholdMb() {
        return getMinRam();
    }

    /** 0 plays a video in the app's own player; other values open it outside (YouTube, a web page). */
    public int getVideoPlayerType() {
        return getOpenYoutubeExt();
    }

    public int getLiveVideoPlayerType() {
        return getOpenLYoutubeExt();
    }

    /**
     * Returns the same millisecond value as getSyncInterval, 3,600,000 by default.
     */
    public long getTopicRefreshInterval() {
        return getSyncInterval();
    }

    /**
     * gold is also the value that loadFromJson and loadFromDb pass to setSelectedExamId.
     */
    public boolean isGoldEnabled() {
        return gold == 1;
    }

    public boolean isTopicFallbackOnly() {
        return topicFallbackOnly == 1;
    }
}
