/*
 * Gson target for the ad configuration response. The nsRevampHome, nslist and nsreco lists drive
 * the home, list and recommendation loads in NativeAdSyncHelper, and the whole object is persisted
 * and compared as JSON.
 */
package com.torvador.modules.nativestore.ads;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NativeGoogleDataModel extends ResponseMetadata {
    @SerializedName("nsRevampHome")
    private List<AdItem> homeRevampBanner;
    @SerializedName("nshome")
    private List<AdItem> nsHome;
    @SerializedName("nslist")
    private List<AdItem> nsList;
    @SerializedName("nsreco")
    private List<AdItem> nsReco;

    public List<AdItem> getHomeRevampBanner() {
        return homeRevampBanner;
    }

    public List<AdItem> getNsList() {
        return nsList;
    }

    public List<AdItem> getNsReco() {
        return nsReco;
    }

    /**
     * One ad slot: itemId is passed to AdLoader.Builder as the ad unit id, and tmpId as the custom
     * template id.
     */
    public static class AdItem {
        @SerializedName("id")
        private String itemId;
        @SerializedName("tmp_id")
        private String tmpId;

        public String getItemId() {
            return itemId;
        }

        public String getTmpId() {
            return tmpId;
        }
    }
}
