/*
 * Keeps the store's native ad configuration and the loaded custom template ads up to date.
 * refreshAds is the entry point: it syncs store categories for the selected exam, then fetches the
 * ad configuration when the user is logged in and the hourly interval has passed, or else loads
 * home ads if none are cached. A fetched configuration is compared as JSON with the cached one.
 * Only if it differs is it persisted, placed in AdsCache, and used to reload the home, list and
 * recommendation groups on the main thread. Each group loads one ad per AdItem and republishes its
 * non-null results to AdsCache after every callback, tracked by static counters.
 */
package com.torvador.modules.nativestore.ads;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.text.TextUtils;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.nativestore.pojo.StoreCategoryListData;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.api.endpoints.CourseCategoryUrls;
import app.exam.ExamDataHelper;
import app.logging.CrashLogger;
import ads.cache.AdsCache;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class NativeAdSyncHelper {
    private static final String logTag = "";
    /**
     * Each counter holds the per-group count of finished callbacks, success or failure. Each load
     * resets its counter and compares it with the item count. homeAdsLoading is set while a home
     * load is outstanding, so unforced calls skip it.
     */
    private static int homeAdsLoaded = 0, listAdsLoaded = 0, recoAdsLoaded =0;
    private static boolean homeAdsLoading;

    private static void cacheAndLoadAds(final NativeGoogleDataModel model, final String tmpId) {
        // This runs on an io thread because the cache lookup may read the database and the save
        // writes to it.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // An unchanged configuration skips the save and the reloads. For example, a
                // refetch that returns the same JSON only refreshes the sync time in
                // fetchNativeAds.
                if (!Utils.jsonEquals(getCachedAdsModel(), model)) {
                    saveAdsModel(model);
                    // The memory cache is replaced after the database write, so later
                    // getCachedAdsModel calls return the new model without parsing.
                    AdsCache.getInstance().setNativeData(model);
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        loadHomeAds(true);
                        // tmpId reaches loadListAds as its category targeting value. refreshAds
                        // passes null here, so the list ads target video-classes.
                        reloadListAds(tmpId);
                        reloadRecoAds();
                    });
                }
                if (!emitter.isDisposed())
                    emitter.onComplete();
            }
        }).
                subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Returns the in-memory model if one is set. Otherwise it reads the persisted JSON, times the
     * read, parses it and stores the result in AdsCache. When nothing is persisted it returns null
     * and leaves the memory cache empty, so the next call reads the database again.
     */
    public static NativeGoogleDataModel getCachedAdsModel() {
        if (AdsCache.getInstance().getNativeData() != null) {
            return AdsCache.getInstance().getNativeData();
        }
        long startTime = System.currentTimeMillis();
        String json = ContentDatabase.getInstance().getUserPref("native_ads_response");
        AnalyticsTracker.trackResponseTime("NativeStoreAdSyncHelperDBTime > NativeGoogleDataModel > getUserPrefData", System.currentTimeMillis() - startTime);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        NativeGoogleDataModel model = (NativeGoogleDataModel) Utils.fromJsonType(json, new TypeToken<NativeGoogleDataModel>() {
        }.getType());
        AdsCache.getInstance().setNativeData(model);
        return model;
    }

    /**
     * forced bypasses the in-flight guard. An unforced call while a home load is outstanding
     * returns without doing anything.
     */
    private static void loadHomeAds(boolean forced) {
        if (homeAdsLoading && !forced) {
            return;
        }
        homeAdsLoading = true;
        homeAdsLoaded = 0;
        NativeGoogleDataModel model = getCachedAdsModel();
        // With no model or no home items the guard is cleared at once, because no callback would
        // ever clear it.
        if (model == null || model.getHomeRevampBanner() == null ||  model.getHomeRevampBanner().size() <= 0) {
            homeAdsLoading = false;
            return;
        }
        final List<NativeGoogleDataModel.AdItem> items = model.getHomeRevampBanner();
        // Slots are indexed like items, so results keep the configuration order whatever order the
        // callbacks arrive in.
        final NativeCustomTemplateAd[] adContents = new NativeCustomTemplateAd[items.size()];
        for (int i =0; i < items.size(); i++) {
            final int index = i;
            new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), items.get(i).getItemId()).
                    forCustomTemplateAd(items.get(i).getTmpId(), new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                @Override
                public void onCustomTemplateAdLoaded(NativeCustomTemplateAd adContent) {
                    incrementHomeAdsLoaded();
                    // Each callback republishes the whole non-null snapshot, so AdsCache gains ads
                    // as they arrive. With three items where the second fails, the counter reaches
                    // 3 and the feed list holds item 0 followed by item 2.
                    adContents[index] = adContent;
                    AdsCache.getInstance().setFeedAds(toAdList(adContents));
                    // The event is logged and the guard released only when every item has
                    // answered. If a callback never arrives, the guard stays set and only forced
                    // loads proceed.
                    if (getHomeAdsLoaded() >= items.size()) {
                        MainApp.getInstance().getAppHelper().logEvent("HOME_AD_LOADED", null);
                        setHomeAdsLoading(false);
                    }
                }
            }, new NativeCustomTemplateAd.OnCustomClickListener() {
                @Override
                public void onCustomClick(NativeCustomTemplateAd adContent, String message) {
                    // nothing to do here
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    incrementHomeAdsLoaded();
                    adContents[index] = null;
                    AdsCache.getInstance().setFeedAds(toAdList(adContents));
                    if (getHomeAdsLoaded() >= items.size()) {
                        MainApp.getInstance().getAppHelper().logEvent("HOME_AD_LOADED", null);
                        setHomeAdsLoading(false);
                    }
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Follows the same pattern as loadHomeAds for the list group, but without an in-flight guard.
     * It publishes through setHomeAds and adds category and exam targeting to each request.
     */
    private static void loadListAds(String current_exam) {
        listAdsLoaded = 0;
        NativeGoogleDataModel model = getCachedAdsModel();
        if (model == null || model.getNsList() == null || model.getNsList().size() == 0)
            return;
        final List<NativeGoogleDataModel.AdItem> items = model.getNsList();
        final NativeCustomTemplateAd[] adContents = new NativeCustomTemplateAd[items.size()];
        for (int i =0; i < items.size(); i++) {
            final int index = i;
            AdLoader adLoader = new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), items.get(i).getItemId()).
                    forCustomTemplateAd(items.get(i).getTmpId(), new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                @Override
                public void onCustomTemplateAdLoaded(NativeCustomTemplateAd adContent) {
                    incrementListAdsLoaded();
                    adContents[index] = adContent;
                    AdsCache.getInstance().setHomeAds(toAdList(adContents));
                    if (getListAdsLoaded() >= items.size()) {
                        MainApp.getInstance().getAppHelper().logEvent("LIST_AD_LOADED", null);
                    }
                }
            }, new NativeCustomTemplateAd.OnCustomClickListener() {
                @Override
                public void onCustomClick(NativeCustomTemplateAd adContent, String message) {
                    // nothing to do here
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    incrementListAdsLoaded();
                    adContents[index] = null;
                    AdsCache.getInstance().setHomeAds(toAdList(adContents));
                    if (getListAdsLoaded() >= items.size()) {
                        MainApp.getInstance().getAppHelper().logEvent("LIST_AD_LOADED", null);
                    }
                }
            }).build();
            // A null category falls back to video-classes. After the first iteration the parameter
            // is no longer null.
            if (current_exam == null)
                current_exam = "video-classes";
            AdRequest.Builder resultBuilder = new AdRequest.Builder();
            resultBuilder.addCustomTargeting("CategoryListing",
                    current_exam);
            // Targets the selected exam's display name, fetched with the ENGLISH argument.
            resultBuilder.addCustomTargeting("exam_category_app", ExamDataHelper.getInstance().getExamDisplayName(ExamDataHelper.getInstance().getSelectedExamId(),"ENGLISH"));
            adLoader.loadAd(resultBuilder.build());
        }
    }

    /**
     * Loads the recommendation group and publishes it through setListAds, which is the slot
     * loadRecoAdsIfMissing checks. Its requests carry no targeting.
     */
    private static void loadRecoAds() {
        recoAdsLoaded = 0;
        NativeGoogleDataModel model = getCachedAdsModel();
        if (model == null || model.getNsReco() == null || model.getNsReco().size() == 0)
            return;
        final List<NativeGoogleDataModel.AdItem> items = model.getNsReco();
        final NativeCustomTemplateAd[] adContents = new NativeCustomTemplateAd[items.size()];
        for (int i =0; i < items.size(); i++) {
            final int index = i;
            new AdLoader.Builder(MainApp.getInstance().getApplicationContext(), items.get(i).getItemId()).
                    forCustomTemplateAd(items.get(i).getTmpId(), new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                @Override
                public void onCustomTemplateAdLoaded(NativeCustomTemplateAd adContent) {
                    incrementRecoAdsLoaded();
                    adContents[index] = adContent;
                    AdsCache.getInstance().setListAds(toAdList(adContents));
                    if (getRecoAdsLoaded() >= items.size()) {
                        MainApp.getInstance().getAppHelper().logEvent("RECO_AD_LOADED", null);
                    }
                }
            }, new NativeCustomTemplateAd.OnCustomClickListener() {
                @Override
                public void onCustomClick(NativeCustomTemplateAd adContent, String message) {
                    // nothing to do here
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    incrementRecoAdsLoaded();
                    adContents[index] = null;
                    AdsCache.getInstance().setListAds(toAdList(adContents));
                    if (getRecoAdsLoaded() >= items.size()) {
                        MainApp.getInstance().getAppHelper().logEvent("RECO_AD_LOADED", null);
                    }
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    // due after one hour
    private static boolean isNativeSyncDue() {
        return MainApp.getInstance().isTimeExpired("pref_last_native_sync_time_ads_sync", 3600000L);
    }

    // due after two days
    private static boolean isCategorySyncDue() {
        return MainApp.getInstance().isTimeExpired("cat_sync_time_ads_sync", 172800000L);
    }

    /**
     * Requests the configuration on io and handles it on the main thread. Only a non-null response
     * records the sync time, so a fetch that fails or delivers nothing is retried on the next
     * refreshAds. onError does nothing, and exceptions thrown while building the chain are logged.
     */
    private static void fetchNativeAds(String current_exam, String tmpId) {
        try {
            MainApp.getInstance().getAppComponent().
                    getApi().nativeStoreAdsInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new DisposableObserver<NativeGoogleDataModel>() {
                        @Override
                        public void onComplete() {

                        }
                        @Override
                        public void onNext(NativeGoogleDataModel data) {
                            if (data != null) {
                                try {
                                    saveAndLoadAds(data, tmpId);
                                    // The time is saved after cacheAndLoadAds returns, which
                                    // happens before its io work completes. An exception from that
                                    // call skips the save and is logged instead.
                                    MainApp.getInstance().saveLong("pref_last_native_sync_time_ads_sync", System.currentTimeMillis());
                                }catch (Throwable e){
                                    CrashLogger.getInstance().logError(logTag, e);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }catch (Throwable e){
            CrashLogger.getInstance().logError(logTag, e);
        }
    }

    /**
     * Runs on io. Categories are fetched when the stored list for the selected exam is missing or
     * empty, or when the user is logged in and the two-day interval has passed. Otherwise the
     * emitter completes immediately.
     */
    private static void fetchStoreCategories() {
        Observable.create(new ObservableOnSubscribe<List<StoreCategoryListData>> () {
            @Override
            public void subscribe(ObservableEmitter<List<StoreCategoryListData>> emitter) {
                long startTime = System.currentTimeMillis();
                // The stored JSON is parsed into StoreCategoryListData. The database read, the
                // parse and the URL build are timed together.
                StoreCategoryListData prev_data = Utils.fromJson(ContentDatabase.getInstance().getStoreCategory(ExamDataHelper.getInstance().getSelectedExamId()),StoreCategoryListData.class);
                String url = CourseCategoryUrls.url +ExamDataHelper.getInstance().getSelectedExamId();
                AnalyticsTracker.trackResponseTime("NativeStoreAdSyncHelperDBTime > getStoreCategoryData", System.currentTimeMillis() - startTime);
                java.util.Map<String,String> params = new HashMap<>();
                if(prev_data == null || prev_data.getStoreCategoryDataArrayList() == null || prev_data.getStoreCategoryDataArrayList().size() == 0 || (MainApp.getInstance().isLoggedIn() && shouldSyncCategories())) {
                    DisposableObserver<StoreCategoryListData> observer = new DisposableObserver<StoreCategoryListData>() {

                        @Override
                        public void onComplete() {

                        }
                        @Override
                        public void onNext(StoreCategoryListData data) {
                            // A non-null response is saved for the selected exam with the value 2,
                            // the sync time is recorded, and the observer disposes itself. A null
                            // response goes through onError, which only disposes, so no time is
                            // recorded and the next call fetches again.
                            if (data != null) {
                                long saveStartTime = System.currentTimeMillis();
                                ContentDatabase.getInstance().saveStoreTab(ExamDataHelper.getInstance().getSelectedExamId(),Utils.toJson(data),2);
                                AnalyticsTracker.trackResponseTime("NativeStoreAdSyncHelperDBTime > saveStoreData", System.currentTimeMillis() - saveStartTime);
                                MainApp.getInstance().saveLong("cat_sync_time_ads_sync", System.currentTimeMillis());
                                if (!emitter.isDisposed()) {
                                    emitter.onComplete();
                                }
                                dispose();
                            }else {
                                this.onError(new Exception());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }
                    };
                    // Results are handled on the computation scheduler, so the database save runs
                    // off the main thread.
                    MainApp.getInstance().getAppComponent().getApi().getStoreCategory(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribe(observer);
                }else {
                    emitter.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private static boolean shouldSyncCategories(){
         return isCategorySyncDue();
    }

    private static void saveAndLoadAds(final NativeGoogleDataModel model, final String tmpId) {
        cacheAndLoadAds(model, tmpId);
    }

    private static void saveAdsModel(NativeGoogleDataModel model) {
        persistAdsModel(model);
    }

    private static void reloadListAds(String tmpId) {
        loadListAds(tmpId);
    }

    private static void reloadRecoAds() {
        loadRecoAds();
    }

    private static int getHomeAdsLoaded() {
        return homeAdsLoaded;
    }

    /**
     * This is a post-increment, so it returns the count from before the increase, which callers
     * ignore.
     */
    private static int incrementHomeAdsLoaded() {
        return homeAdsLoaded++;
    }

    /**
     * A raw List wrapper over toNonNullList. Failed or pending slots are dropped, so later ads
     * move up.
     */
    private static List toAdList(NativeCustomTemplateAd[] adContents) {
        return toNonNullList(adContents);
    }

    private static boolean setHomeAdsLoading(boolean homeAdsLoading) {
        NativeAdSyncHelper.homeAdsLoading = homeAdsLoading;
        return homeAdsLoading;
    }

    private static int getListAdsLoaded() {
        return listAdsLoaded;
    }

    private static int incrementListAdsLoaded() {
        return listAdsLoaded++;
    }

    private static int getRecoAdsLoaded() {
        return recoAdsLoaded;
    }

    private static int incrementRecoAdsLoaded() {
        return recoAdsLoaded++;
    }

    private static void persistAdsModel(final NativeGoogleDataModel model) {
        long startTime = System.currentTimeMillis();
        ContentDatabase.getInstance().savePreference("native_ads_response", Utils.toJson(model));
        AnalyticsTracker.trackResponseTime("NativeStoreAdSyncHelperDBTime > saveData > insertUserPrefData", System.currentTimeMillis() - startTime);
    }

    /**
     * Copies only the non-null slots, in array order. An all-null array gives an empty list.
     */
    private static List<NativeCustomTemplateAd> toNonNullList(NativeCustomTemplateAd[] ads) {
        List<NativeCustomTemplateAd> list = new ArrayList<>();
        for (NativeCustomTemplateAd ad : ads)
            if (ad != null)
                list.add(ad);
        return list;
    }

    /**
     * Checks the list slot of AdsCache, which loadRecoAds fills, and reloads recommendations when
     * it is null or empty. No configuration fetch happens here.
     */
    public static void loadRecoAdsIfMissing() {
        if (AdsCache.getInstance().getListAds() == null || AdsCache.getInstance().getListAds().isEmpty())
            loadRecoAds();
    }

    /**
     * Injection runs first, then the category sync always starts. The ad configuration is fetched
     * only when the user is logged in and the sync is due. Otherwise home ads are force-loaded
     * only if AdsCache has no feed list at all, since an empty list counts as present.
     */
    public static void refreshAds() {
        MainApp.getInstance().getAppComponent().inject(MainApp.getInstance());
        fetchStoreCategories();
        if (MainApp.getInstance().isLoggedIn() && isNativeSyncDue()) {
            fetchNativeAds(ExamDataHelper.getInstance().getExamDisplayName(ExamDataHelper.getInstance().getSelectedExamId(), "ENGLISH"), null);
        }else if (AdsCache.getInstance().getFeedAds() == null) {
                loadHomeAds(true);
        }
    }

    /**
     * Passing false lets a home load that is already in flight suppress this call.
     */
    public static void refreshHomeAds(boolean forced) {
        loadHomeAds(forced);
    }
}
