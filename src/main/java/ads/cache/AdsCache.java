/*
 * Keeps one instance, created eagerly, and every accessor is synchronized on that instance, so
 * reads and writes of a single slot never interleave. Banner lists are replaced whole through
 * their setters. Single ads go into two string-keyed maps, one keyed by tag and one by ad unit id.
 * clear resets every slot, while clearTags empties only the tag map.
 */
package ads.cache;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.nativestore.ads.NativeGoogleDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide memory cache of the ad configs and the loaded native ads: the banner lists of the
 * home, feed, list and side slots, and single ads cached by tag (list screens) or by ad unit
 * (timeline). Lists are never null.
 */
public final class AdsCache {
    /**
     * Created when the class loads, and the private constructor leaves this as the only instance.
     */
    private static final AdsCache INSTANCE = new AdsCache();

    private GoogleDataModel googleData;
    private NativeGoogleDataModel nativeData;
    private List<NativeCustomTemplateAd> sideAds = new ArrayList<>();
    private List<NativeCustomTemplateAd> homeAds = new ArrayList<>();
    private List<NativeCustomTemplateAd> feedAds = new ArrayList<>();
    private List<NativeCustomTemplateAd> listAds = new ArrayList<>();
    private final Map<String, NativeCustomTemplateAd> tagAds = new HashMap<>();
    private final Map<String, NativeCustomTemplateAd> namedAds = new HashMap<>();

    private AdsCache() {
    }

    public static AdsCache getInstance() {
        return INSTANCE;
    }

    public synchronized GoogleDataModel getGoogleData() {
        return googleData;
    }

    public synchronized void setGoogleData(GoogleDataModel googleData) {
        this.googleData = googleData;
    }

    public synchronized NativeGoogleDataModel getNativeData() {
        return nativeData;
    }

    public synchronized void setNativeData(NativeGoogleDataModel nativeData) {
        this.nativeData = nativeData;
    }

    public synchronized List<NativeCustomTemplateAd> getSideAds() {
        // Returns the stored list itself, not a copy. A caller's changes to it reach the cache,
        // and the lock covers only this read. The same holds for the other list getters.
        return sideAds;
    }

    public synchronized void setSideAds(List<NativeCustomTemplateAd> ads) {
        // Keeps the caller's list by reference, and null becomes a fresh empty list.
        sideAds = ads != null ? ads : new ArrayList<>();
    }

    /** The home banners that the native ad sync stores with setHomeAds. */
    public synchronized List<NativeCustomTemplateAd> getPromotionBanners() {
        return homeAds;
    }

    public synchronized void setHomeAds(List<NativeCustomTemplateAd> ads) {
        homeAds = ads != null ? ads : new ArrayList<>();
    }

    public synchronized List<NativeCustomTemplateAd> getFeedAds() {
        return feedAds;
    }

    public synchronized void setFeedAds(List<NativeCustomTemplateAd> ads) {
        feedAds = ads != null ? ads : new ArrayList<>();
    }

    public synchronized List<NativeCustomTemplateAd> getListAds() {
        return listAds;
    }

    public synchronized void setListAds(List<NativeCustomTemplateAd> ads) {
        listAds = ads != null ? ads : new ArrayList<>();
    }

    public synchronized NativeCustomTemplateAd getTagAd(String tag) {
        // Returns null both when the tag was never put and when null was stored for it.
        return tagAds.get(tag);
    }

    public synchronized void putTagAd(String tag, NativeCustomTemplateAd ad) {
        // A second put for the same tag replaces the earlier ad.
        tagAds.put(tag, ad);
    }

    public synchronized void clearTags() {
        tagAds.clear();
    }

    public synchronized NativeCustomTemplateAd getNamedAd(String adUnitId) {
        return namedAds.get(adUnitId);
    }

    public synchronized void putNamedAd(String adUnitId, NativeCustomTemplateAd ad) {
        namedAds.put(adUnitId, ad);
    }

    /** Forgets every loaded ad and config, so the next screen loads afresh. */
    public synchronized void clear() {
        googleData = null;
        nativeData = null;
        // Assigns new lists rather than emptying the old ones, so lists already handed out keep
        // their ads.
        sideAds = new ArrayList<>();
        homeAds = new ArrayList<>();
        feedAds = new ArrayList<>();
        listAds = new ArrayList<>();
        tagAds.clear();
        namedAds.clear();
    }
}
