/*
 * Holds one trending search key, its count and a list of inner keys with counts, as parsed from
 * JSON by Gson. Only key and keyCount go into a Parcel, so a TrendingData rebuilt from a Parcel
 * has null innerKeys. InnerKey objects come only from Gson, and only their key string is exposed.
 */
package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrendingData implements Parcelable {
    @SerializedName("key")
    private String key;
    @SerializedName("keyCount")
    private int keyCount;
    @SerializedName("innerKey")
    private ArrayList<InnerKey> innerKeys;

    /**
     * Reads just the two values writeToParcel writes, leaving innerKeys null.
     */
    public TrendingData(Parcel in) {
        key = in.readString();
        keyCount = in.readInt();
    }

    public static final Creator<TrendingData> CREATOR = new Creator<TrendingData>() {
        @Override
        public TrendingData createFromParcel(Parcel in) {
            return new TrendingData(in);
        }

        @Override
        public TrendingData[] newArray(int size) {
            return new TrendingData[size];
        }
    };

    public ArrayList<InnerKey> getInnerKeys(){
        return innerKeys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(keyCount);
    }

    /**
     * Filled only by Gson from "innerKey" and "innerCount"; count has no getter.
     */
    public class InnerKey{
        @SerializedName("innerKey")
        private String key;
        @SerializedName("innerCount")
        private int count;

        public String getKey() {
            return key;
        }
    }
}
