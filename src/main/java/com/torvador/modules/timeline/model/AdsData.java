/*
 * Ad payload for a timeline item that Gson fills from JSON and that can also be passed through a
 * Parcel. The parcel constructor and writeToParcel must keep the same field order: superclass
 * fields first, then adId, then templateId.
 */
package com.torvador.modules.timeline.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

import com.google.gson.annotations.SerializedName;

public class AdsData extends BaseSyncData {

    public static final Parcelable.Creator<AdsData> CREATOR = new Parcelable.Creator<AdsData>() {
        @Override
        public AdsData createFromParcel(Parcel in) {
            return new AdsData(in);
        }

        @Override
        public AdsData[] newArray(int size) {
            return new AdsData[size];
        }
    };
    @SerializedName("adId")
    private String adId;

    @SerializedName("templateId")
    private String templateId;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every value read after it.
     */
    public AdsData(Parcel in) {
        super(in);
        adId = in.readString();
        templateId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(adId);
        dest.writeString(templateId);
    }

    public String getAdId() {
        return adId;
    }

    public String getTemplateId() {
        return templateId;
    }

    @Override
    public ContentValues getContentValues() {
        // Returns null, so an ad provides no row values to store.
        return null;
    }

    @Override
    public String getSourceId() {
        // Prefixes the inherited id, so an id of "42" gives "AR-42".
        return "AR-" + getId();
    }
}
