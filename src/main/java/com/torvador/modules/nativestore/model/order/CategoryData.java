package com.torvador.modules.nativestore.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A content category of a purchased package (e.g. "EBOOKS", "TEST_SERIES", "VIDEOS").
 */
public class CategoryData implements Parcelable {

    @SerializedName("name")
    private String name;

    public CategoryData(Parcel in) {
        name = in.readString();
    }

    public static final Creator<CategoryData> CREATOR = new Creator<CategoryData>() {
        @Override
        public CategoryData createFromParcel(Parcel in) {
            return new CategoryData(in);
        }

        @Override
        public CategoryData[] newArray(int size) {
            return new CategoryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public String getName() {
        return name;
    }
}
