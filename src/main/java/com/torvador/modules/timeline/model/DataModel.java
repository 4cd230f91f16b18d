/*
 * Holds one timeline item whose payload is one of several content types, selected by the code in
 * dataType. Gson fills it from JSON, where "type" sets the code and keys such as "YT", "AR" or
 * "AD" each fill their own payload field. Two constructors instead build the payload from a
 * database Cursor, and another carries only display fields. getSyncData and toContentValues
 * dispatch on the same code, so a payload is reached only when the code and the filled field
 * agree.
 */
package com.torvador.modules.timeline.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.torvador.db.ContentDatabase;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataModel implements Serializable {

    /**
     * Type code that every switch here dispatches on; a code with no matching case falls through
     * to null.
     */
    @SerializedName("type")
    private String dataType;

    @SerializedName("dailyQuizPkg")
    private int dailyQuizPkg;

    @SerializedName("TS")
    private StorefrontQuizData quizData;

    @SerializedName("YT")
    private YoutubeVideoData youtubeVideoData;

    @SerializedName("AD")
    private AdsData adsData;

    @SerializedName("LV")
    private YoutubeVideoData liveVideo;

    @SerializedName("CA")
    private PelvaZoData pelvaZoData;

    @SerializedName("CS")
    private CapsuleData capsuleData;

    @SerializedName("MZ")
    private MagazineData magazineData;

    @SerializedName("JA")
    private JobAlertData jobAlertData;

    @SerializedName("AR")
    private ArticleData articleData;

    /**
     * Display fields set only by the six-argument constructor; otherwise they stay null or zero.
     */
    public String descriptionTxt;
    public String buttonTxt;
    public int drawable;
    public String subDescriptionTxt;
    public int tag;

    /**
     * Sets only the type code, so every payload getter returns null until Gson or another path
     * fills a field.
     */
    public DataModel(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Delegates to the selected payload's getContentValues; "LV", "AD" and any other unlisted code
     * have no case here and return null.
     */
    public ContentValues toContentValues() {

        switch (dataType) {
            case "YT":
                return youtubeVideoData.getContentValues();
            case "TS":
                return quizData.getContentValues();
            case "CA":
                return pelvaZoData.getContentValues();
            case "CS":
                return capsuleData.getContentValues();
            case "MZ":
                return magazineData.getContentValues();
            case "JA":
                return jobAlertData.getContentValues();
            case "AR":
                return articleData.getContentValues();
        }

        return null;
    }


    public DataModel(String dataType, int tag, int drawable, String descriptionTxt, String subDescriptionTxt, String buttonTxt) {
        this.dataType = dataType;
        this.tag = tag;
        this.drawable = drawable;
        this.descriptionTxt = descriptionTxt;
        this.subDescriptionTxt = subDescriptionTxt;
        this.buttonTxt = buttonTxt;
    }

    /**
     * Loads the payload for sourceId from the ContentDatabase table matching the type. Every type
     * uses getCursorById except "TS", which uses getRowByCId. When no cursor comes back, the
     * payload stays null and nothing is timed or closed.
     */
    public DataModel(String sourceId, String type) {

        this.dataType = type;
        Cursor cursor = null;
        long startTime = System.currentTimeMillis();
        switch (type) {
            case "YT":
                cursor = ContentDatabase.getInstance().getCursorById("t_youtube_videos_v2", sourceId);
                if (cursor != null) {
                    youtubeVideoData = new YoutubeVideoData(cursor);
                }
                break;

            case "TS":
                cursor = ContentDatabase.getInstance().getRowByCId("t_p_child_free", sourceId);
                if (cursor != null) {
                    quizData = new StorefrontQuizData(cursor);
                }
                break;

            case "CA":
                cursor = ContentDatabase.getInstance().getCursorById("t_ca", sourceId);
                if (cursor != null) {
                    pelvaZoData = new PelvaZoData(cursor);
                }
                break;

            case "CS":
                cursor = ContentDatabase.getInstance().getCursorById("t_capsule", sourceId);
                if (cursor != null) {
                    capsuleData = new CapsuleData(cursor);
                }
                break;

            case "MZ":
                cursor = ContentDatabase.getInstance().getCursorById("t_magazine", sourceId);
                if (cursor != null) {
                    magazineData = new MagazineData(cursor);
                }
                break;

            case "JA":
                cursor = ContentDatabase.getInstance().getCursorById("t_ja", sourceId);
                if (cursor != null) {
                    jobAlertData = new JobAlertData(cursor);
                }
                break;

            case "AR":
                cursor = ContentDatabase.getInstance().getCursorById("t_article", sourceId);
                if (cursor != null) {
                    articleData = new ArticleData(cursor);
                }
                break;
        }

        // Time is recorded only when a cursor was obtained. The cursor is closed here after the
        // payload constructor has read it, so payload constructors must copy their values during
        // construction.
        if (cursor != null) {
            AnalyticsTracker.trackResponseTime("DataModelDBTime > DataModel", System.currentTimeMillis() - startTime);
            Utils.closeCursorSafely(cursor);
        }
    }

    /**
     * Builds the payload directly from the caller's cursor without timing or closing it, so the
     * caller still owns the cursor. An unknown type leaves every payload null.
     */
    public DataModel(Cursor cursor, String type) {
        this.dataType = type;
        switch (type) {
            case "YT":
                youtubeVideoData = new YoutubeVideoData(cursor);
                break;

            case "TS":
                quizData = new StorefrontQuizData(cursor);
                break;

            case "CA":
                pelvaZoData = new PelvaZoData(cursor);
                break;

            case "CS":
                capsuleData = new CapsuleData(cursor);
                break;

            case "MZ":
                magazineData = new MagazineData(cursor);
                break;

            case "JA":
                jobAlertData = new JobAlertData(cursor);
                break;

            case "AR":
                articleData = new ArticleData(cursor);
                break;
        }
    }


    public AdsData getAdsData() {
        return adsData;
    }

    public ArticleData getArticleData() {
        return articleData;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public CapsuleData getCapsuleData() {
        return capsuleData;
    }

    public PelvaZoData getPelvaZoData() {
        return pelvaZoData;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDescriptionTxt() {
        return descriptionTxt;
    }

    public int getDrawable() {
        return drawable;
    }

    public JobAlertData getJobAlertData() {
        return jobAlertData;
    }

    public YoutubeVideoData getLiveVideo() {
        return liveVideo;
    }

    public MagazineData getMagazineData() {
        return magazineData;
    }

    public StorefrontQuizData getQuizData() {
        return quizData;
    }

    public String getSubDescriptionTxt() {
        return subDescriptionTxt;
    }

    public int getTag() {
        return tag;
    }

    public YoutubeVideoData getYoutubeVideoData() {
        return youtubeVideoData;
    }

    /**
     * Returns the payload for the type code as the shared BaseSyncData type and covers nine codes.
     * For example, "LV" returns liveVideo and "AD" returns adsData, both of which only Gson fills,
     * since no constructor sets them.
     */
    public BaseSyncData getSyncData() {
        switch (dataType){
            case "YT":
                return youtubeVideoData;
            case "LV":
                return liveVideo;
            case "TS":
                return quizData;
            case "CA":
                return pelvaZoData;
            case "CS":
                return capsuleData;
            case "JA":
                return jobAlertData;
            case "AR":
                return articleData;
            case "AD":
                return adsData;
            case "MZ":
                return magazineData;
        }
        return null;
    }

    /** The timeline's name for the payload that getSyncData returns. */
    public BaseSyncData getTimelineData() {
        return getSyncData();
    }
}
