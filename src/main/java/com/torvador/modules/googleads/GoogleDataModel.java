/*
 * Gson model of the ad configuration response. It adds to ResponseMetadata five lists of ad
 * entries keyed by JSON names such as "promotion" and "content". Only promotion, content and
 * ctdetail have getters, and AdsSyncHelper reads the promotion list.
 */
package com.torvador.modules.googleads;

import com.google.gson.annotations.SerializedName;

import com.torvador.modules.basecomponent.ResponseMetadata;

import java.util.List;

public class GoogleDataModel extends ResponseMetadata {

    /**
     * One ad entry. Its "id" is the ad unit id and its "tmp_id" the custom template id that
     * AdsSyncHelper passes to AdLoader. There are no setters, so Gson fills the private fields by
     * reflection.
     */
    public static class ContentItem {
        @SerializedName("id")
        private String itemId;

        public String getItemId() {
            return itemId;
        }

        @SerializedName("tmp_id")
        private String tmpId;

        public String getTmpId() {
            return tmpId;
        }
    }

    @SerializedName("promotion")
    private List<GoogleDataModel.ContentItem> promotion;

    @SerializedName("content")
    private List<GoogleDataModel.ContentItem> contentList;

    @SerializedName("timeline")
    private List<GoogleDataModel.ContentItem> timeLine;

    @SerializedName("ctdetail")
    private List<GoogleDataModel.ContentItem> contentDetail;

    @SerializedName("qzResult")
    private List<GoogleDataModel.ContentItem> quizResult;

    public List<ContentItem> getContentDetail() {
        return contentDetail;
    }

    public List<ContentItem> getContentList() {
        return contentList;
    }

    public List<ContentItem> getPromotion() {
        return promotion;
    }
}
