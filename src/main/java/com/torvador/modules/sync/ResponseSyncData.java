/*
 * Gson model for one item of a sync response. The "type" string names which typed field holds the
 * payload, and both switches route on it. toContentValues builds database values for seven types.
 * getSyncData also returns the AD and LV payloads. Any unmatched type gives null from both
 * methods. Switching on a null String throws NullPointerException, so both methods need "type" to
 * be present.
 */
package com.torvador.modules.sync;

import android.content.ContentValues;

import com.torvador.modules.article.model.ArticleData;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.timeline.model.AdsData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;

public class ResponseSyncData extends ResponseMetadata {

    /**
     * Its expected values, such as "AR" or "MZ", are the JSON names of the payload fields below.
     */
    @com.google.gson.annotations.SerializedName("type")
    private String dataType;

    @com.google.gson.annotations.SerializedName("AR")
    private ArticleData articleData;

    @com.google.gson.annotations.SerializedName("AD")
    private AdsData adsData;

    @com.google.gson.annotations.SerializedName("TS")
    private StorefrontQuizData quizData;

    @com.google.gson.annotations.SerializedName("CA")
    private PelvaZoData pelvaZoData;

    @com.google.gson.annotations.SerializedName("CS")
    private CapsuleData capsuleData;


    @com.google.gson.annotations.SerializedName("YT")
    private YoutubeVideoData youtubeVideoData;

    /**
     * Live videos use the same model class as YT items but are read from their own "LV" field.
     */
    @com.google.gson.annotations.SerializedName("LV")
    private YoutubeVideoData liveVideo;


    @com.google.gson.annotations.SerializedName("JA")
    private JobAlertData jobAlertData;

    @com.google.gson.annotations.SerializedName("MZ")
    private MagazineData magazineData;

    /**
     * The item's download details; urlKey is where a test's content is downloaded from.
     */
    @com.google.gson.annotations.SerializedName("meta")
    private Meta meta;

    public ContentValues toContentValues() {
        // A type whose own field is absent from the JSON leaves that field null, so the call on it
        // throws. For example, type "CS" without a "CS" object fails here.
        switch (dataType) {
            case "AR":
                return articleData.getContentValues();
            case "YT":
                return youtubeVideoData.getContentValues();
            case "CA":
                return pelvaZoData.getContentValues();
            case "CS":
                return capsuleData.getContentValues();
            case "TS":
                return quizData.getContentValues();
            case "MZ":
                return magazineData.getContentValues();
            case "JA":
                return jobAlertData.getContentValues();
            // AD and LV items also land here and get null, even though getSyncData returns their
            // payloads.
            default:
                return null;
        }
    }

    public BaseSyncData getSyncData() {
        switch (dataType) {
            case "AR":
                return articleData;
            case "YT":
                return youtubeVideoData;
            case "CA":
                return pelvaZoData;
            case "CS":
                return capsuleData;
            case "TS":
                return quizData;
            case "MZ":
                return magazineData;
            case "JA":
                return jobAlertData;
            // Ads and live videos can be handed out as sync data but have no case in
            // toContentValues.
            case "AD":
                return adsData;
            case "LV":
                return liveVideo;
            default:
                return null;
        }
    }

    public StorefrontQuizData getQuizData() {
        return quizData;
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * Only the download key is read from the item's "meta" object.
     */
    public static class Meta {
        @com.google.gson.annotations.SerializedName("urlKey")
        private String urlKey;

        public String getUrlKey() {
            return urlKey;
        }
    }
}
