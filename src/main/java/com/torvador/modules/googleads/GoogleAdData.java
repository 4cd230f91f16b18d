/*
 * List item that carries an ad unit id and a custom template id. It is built either from those two
 * values or through the Parcelable CREATOR. Its source id is "AD-" followed by the id inherited
 * from BaseSyncData, and it supplies no ContentValues.
 */
package com.torvador.modules.googleads;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

import quiz.ListItem;

public class GoogleAdData extends BaseSyncData implements ListItem {
    private String adId;

    private String adTemplateId;


    public GoogleAdData(String adId, String adTemplateId) {
        this.adId = adId;

        this.adTemplateId = adTemplateId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdTemplateId() {
        return adTemplateId;
    }

    @Override
    public String getSourceId() {
        // getId comes from BaseSyncData, and its value is concatenated as text, so an id of 12
        // gives "AD-12".
        return "AD-" + getId();
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }


    public static final Parcelable.Creator<GoogleAdData> CREATOR
            = new Parcelable.Creator<GoogleAdData>() {
        @Override
        public GoogleAdData createFromParcel(Parcel in) {
            return new GoogleAdData(in);
        }

        @Override
        public GoogleAdData[] newArray(int size) {
            return new GoogleAdData[size];
        }
    };

    public GoogleAdData(Parcel in) {

    }

}
