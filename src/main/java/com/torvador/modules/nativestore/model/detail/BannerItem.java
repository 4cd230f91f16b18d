/*
 * Holds a name and description pair decoded from JSON by Gson, and carries it between Android
 * components as a Parcelable written as two strings, name first.
 */
package com.torvador.modules.nativestore.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerItem implements Parcelable {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("desc")
    private String description;

    /**
     * Reads in the same order writeToParcel writes; both values are strings, so swapping the two
     * reads would raise no error but would silently exchange name and description.
     */
    public BannerItem(Parcel in) {
        name = in.readString();
        description = in.readString();
    }

    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        @Override
        public BannerItem createFromParcel(Parcel in) {
            return new BannerItem(in);
        }

        @Override
        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
    }
}
