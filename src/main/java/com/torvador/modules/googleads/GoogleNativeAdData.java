/*
 * List item with fields for an ad unit id and a template id, created only through the Parcel
 * constructor, either directly or via CREATOR. It has no accessors for those fields. Its source id
 * is "AD-" plus the BaseSyncData id, and it supplies no ContentValues.
 */
package com.torvador.modules.googleads;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

import quiz.ListItem;

public class GoogleNativeAdData extends BaseSyncData implements ListItem {
    private String adId;

    private String adTemplateId;


    @Override
    public String getSourceId() {
        return "AD-" + getId();
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }


    public static final Parcelable.Creator<GoogleNativeAdData> CREATOR
            = new Parcelable.Creator<GoogleNativeAdData>() {
        @Override
        public GoogleNativeAdData createFromParcel(Parcel in) {
            return new GoogleNativeAdData(in);
        }

        @Override
        public GoogleNativeAdData[] newArray(int size) {
            return new GoogleNativeAdData[size];
        }
    };

    public GoogleNativeAdData(Parcel in) {

    }



}
