package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a coupon's dynamic discount: the discount value for a key, which is a product
 * category or "android".
 */
public class DynamicDiscount implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private int value;

    public DynamicDiscount(Parcel in) {
        key = in.readString();
        value = in.readInt();
    }

    public static final Creator<DynamicDiscount> CREATOR = new Creator<DynamicDiscount>() {
        @Override
        public DynamicDiscount createFromParcel(Parcel in) {
            return new DynamicDiscount(in);
        }

        @Override
        public DynamicDiscount[] newArray(int size) {
            return new DynamicDiscount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(value);
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
