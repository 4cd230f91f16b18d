/*
 * Keeps a cached ad configuration and turns its promotion entries into loaded native template ads.
 * syncIfDue decides: for a logged-in user whose sync interval has passed it fetches the
 * configuration from the API, stores it in the database and AdsCache when it differs, records the
 * sync time and loads banners; otherwise it loads banners from whatever is cached. fetchAdsBanners
 * reads the cached model off the main thread, starts one AdLoader per promotion item and
 * republishes the loaded ads to AdsCache as each request finishes. Static fields syncRunning and
 * bannerLoadCount track one banner run at a time.
 */
package com.torvador.modules.googleads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.gson.reflect.TypeToken;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import ads.cache.AdsCache;
import app.analytics.AnalyticsTracker;
import app.logging.CrashLogger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to pull Ad ids from Ad server.
 */

public class AdsSyncHelper {
    // Minimum wait time in milliseconds between Sync
    /*use 4 ms sync time for testing purpose*/
    private static final long syncIntervalMillis = AppConfig.getInstance().isDebug() ? 4 : 2 * 60 * 60 * 1000L; //use 2 hour sync time;

    /**
     * Guard for fetchAdsBanners. It is set when a run starts and cleared when every promotion
     * request has reported, when there are no promotions, or when the cache read fails. While it
     * is set, further calls return at once.
     */
    private static boolean syncRunning = false;
    /**
     * Counts the finished ad requests of the current run, successes and failures alike. It is
     * reset to 0 when a run starts and compared with the promotion count to tell when the run is
     * done.
     */
    private static int bannerLoadCount = 0;


    /**
     * Requests the ad configuration on an io thread and handles the response on the main thread.
     * Only a non-null response updates the cache, starts banner loading and stores the current
     * time as the last sync time. A failed request reaches the empty onError and leaves that time
     * unchanged.
     */
    private static void pullAdsFromServer() {
        if (AppConfig.getInstance().isStrictMode())
            Logger2.debugLog("AdsSyncHelper", "push method calling");

        try {
            Type type = new TypeToken<GoogleDataModel>() {
            }.getType();

            MainApp.getInstance().getAppComponent().getApiService().adsPull()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<GoogleDataModel>() {
                        @Override
                        public void onNext(GoogleDataModel resp) {
                            try {
                                if (resp != null) {
                                    cacheAdsModel(resp);
                                    fetchAdsBanners();

                                    // This write comes after the cache and banner steps, so an
                                    // exception in either skips it and the catch below logs the
                                    // error instead.
                                    MainApp.getInstance().saveLong("pref_last_sync_time_ads_sync", System.currentTimeMillis());

                                }
                            } catch (Throwable throwable) {
                                CrashLogger.getInstance().logError("AdsSyncHelper", throwable);
                            }
                        }


                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } catch (Throwable throwable) {
            // Catches exceptions thrown while building the request chain, not errors from the
            // request itself, which go to onError.
            CrashLogger.getInstance().logError("AdsSyncHelper", throwable);
        }
    }

    private static void cacheAdsModel(GoogleDataModel googleDataModel) {
        persistAdsIfChanged(googleDataModel);
    }

    /**
     * Runs on an io thread. It compares the new model with the cached one through
     * Utils.jsonEquals, and only when they differ writes it to the database and then puts it in
     * AdsCache, so an unchanged response costs no write.
     */
    private static void persistAdsIfChanged(GoogleDataModel googleDataModel) {

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                GoogleDataModel existingAdsDataModel = loadCachedAdsData();
                if (!Utils.jsonEquals(existingAdsDataModel, googleDataModel)) {
                    saveAdsData(googleDataModel);
                    AdsCache.getInstance().setGoogleData(googleDataModel);

                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        })

                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Looks in the in-memory AdsCache first. On a miss it reads the JSON stored under
     * "ads_response" in ContentDatabase, times that read, parses the JSON and puts the result back
     * in AdsCache so later calls skip the database. Returns null when neither holds data. Callers
     * in this class run it on an io thread because it may touch the database.
     */
    public static GoogleDataModel loadCachedAdsData() {
        if (null != AdsCache.getInstance().getGoogleData()) {
            return AdsCache.getInstance().getGoogleData();
        } else {
            Type type = new TypeToken<GoogleDataModel>() {
            }.getType();
            long start = System.currentTimeMillis();
            String userPref = ContentDatabase.getInstance().getUserPref("ads_response");
            long end = System.currentTimeMillis();
            AnalyticsTracker.trackResponseTime("AdsSyncHelperDBTime > getData >getUserPrefData", end - start);
            if (null != userPref) {
                GoogleDataModel googleDataModel = Utils.fromJsonType(userPref, type);
                AdsCache.getInstance().setGoogleData(googleDataModel);
                return googleDataModel;
            }
        }


        return null;
    }

    private static void saveAdsData(GoogleDataModel googleDataModel) {
        writeAdsToDb(googleDataModel);
    }

    /**
     * Stores the model as JSON under the same "ads_response" key that loadCachedAdsData reads, and
     * reports how long the write took.
     */
    private static void writeAdsToDb(GoogleDataModel googleDataModel) {
        long startTime = System.currentTimeMillis();
        ContentDatabase.getInstance().savePreference("ads_response", Utils.toJson(googleDataModel));
        long endTime = System.currentTimeMillis();
        AnalyticsTracker.trackResponseTime("AdsSyncHelperDBTime > saveData > insertUserPrefData", endTime - startTime);
    }

    /**
     * Passes the last-sync key and syncIntervalMillis to MainApp.isTimeExpired, which decides
     * whether the interval has passed. Outside debug builds the interval is 2 * 60 * 60 * 1000 =
     * 7,200,000 ms.
     */
    private static boolean isSyncDue() {
        return MainApp.getInstance().isTimeExpired("pref_last_sync_time_ads_sync", syncIntervalMillis);

    }

    /**
     * Both login and an elapsed interval are required for a server pull. In every other case
     * banners are still loaded from the cached model.
     */
    public static void syncIfDue() {
        if ((MainApp.getInstance().isLoggedIn() && isSyncDue()))
            pullAdsFromServer();
        else {
            fetchAdsBanners();
            if (AppConfig.getInstance().isStrictMode()) {
                // Diagnostic only: isSyncDue is evaluated again here. The phone-number flag
                // appears in the log but plays no part in the decision above.
                String logStringBuffer = "Sync can't be perform values :  " +
                        "isLoggedIn=" + MainApp.getInstance().isLoggedIn() +
                        " isUserMobileNumberExist=" + MainApp.getInstance().hasPhone() +
                        " isWaitTimeOverForSync=" + isSyncDue();
                Logger2.debugLog("AdsSyncHelper", logStringBuffer);
            }
        }
    }


    /**
     * Loads one native template ad per promotion item of the cached model. The guard makes
     * overlapping calls return with no effect until the current run ends.
     */
    public static void fetchAdsBanners() {
        if(syncRunning)
            return;
        else {
            syncRunning = true;
            bannerLoadCount = 0;
        }

        // The cached model is read on an io thread and delivered to the main thread, where the ad
        // loaders are built.
        Observable.<GoogleDataModel>create(emitter -> {
            emitter.onNext(loadCachedAdsData());

            if(!emitter.isDisposed())
                emitter.onComplete();

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoogleDataModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }


            @Override
            public void onNext(GoogleDataModel googleDataModel) {
                if(googleDataModel != null && googleDataModel.getPromotion() != null
                        && googleDataModel.getPromotion().size() > 0) {
                    List<GoogleDataModel.ContentItem> contentItems = googleDataModel.getPromotion();
                    // One slot per promotion item. Each callback fills or clears only its own
                    // slot, so AdsCache sees ads in promotion order whatever order they arrive in.
                    NativeCustomTemplateAd sideAdsContentList[] = new NativeCustomTemplateAd[contentItems.size()];

                    for (int i = 0; i < contentItems.size(); i++) {

                        // Copy of the loop index, needed because the anonymous listeners below can
                        // capture only effectively final locals.
                        int index = i;

                        // The item's id is used as the ad unit id and its tmp_id as the custom
                        // template id.
                        AdLoader adLoader = new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), contentItems.get(i).getItemId())
                                .forCustomTemplateAd(contentItems.get(i).getTmpId(), new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                                    @Override
                                    public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                                        // Success and failure both count toward completion.
                                        // Example: with three promotion items where the first and
                                        // third load and the second fails, the count reaches 3 on
                                        // the last callback, the run ends and AdsCache holds the
                                        // two loaded ads in order.
                                        bannerLoadCount++;
                                        sideAdsContentList[index] = ad;
                                        // The non-null ads are republished after every load, so
                                        // AdsCache fills in as ads arrive rather than once at the
                                        // end.
                                        AdsCache.getInstance().setSideAds(collectAds(sideAdsContentList));

                                        if (getBannerLoadCount() >= contentItems.size()) {
                                            MainApp.getInstance().getAppHelper().logEvent(
                                                    "HOME_BANNER_AD_LOADED", null);

                                            syncRunning = false;
                                        }
                                    }
                                }, new NativeCustomTemplateAd.OnCustomClickListener() {
                                    @Override
                                    public void onCustomClick(NativeCustomTemplateAd nativeCustomTemplateAd, String s) {

                                    }
                                })
                                .withAdListener(new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        bannerLoadCount++;
                                        // Clearing the slot keeps this index out of the
                                        // republished list.
                                        sideAdsContentList[index] = null;
                                        AdsCache.getInstance().setSideAds(collectAds(sideAdsContentList));
                                        if (getBannerLoadCount() >= contentItems.size()) {
                                            MainApp.getInstance().getAppHelper().logEvent(
                                                    "HOME_BANNER_AD_LOADED", null);

                                            syncRunning = false;
                                        }
                                    }
                                })
                                .build();

                        AdRequest adRequest = new AdRequest.Builder().build();

                        adLoader.loadAd(adRequest);
                    }

                } else {
                    // With no promotion items no request will ever report back, so the guard is
                    // cleared here.
                    syncRunning = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                // a missing cache ends here; allow the next fetch to run
                syncRunning = false;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Copies the non-null slots in array order, skipping slots that are still loading or have
     * failed.
     */
    private static List<NativeCustomTemplateAd> collectAds(NativeCustomTemplateAd[] sideAdsContentList) {
        List<NativeCustomTemplateAd> nativeCustomTemplateAdList = new ArrayList<>();
        for(NativeCustomTemplateAd ad : sideAdsContentList) {
            if(ad != null)
                nativeCustomTemplateAdList.add(ad);
        }

        return nativeCustomTemplateAdList;
    }

    private static int getBannerLoadCount() {
        return bannerLoadCount;
    }

}
