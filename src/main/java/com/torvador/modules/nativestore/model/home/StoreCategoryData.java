/*
 * Describes one store category entry with ids, a count and three strings, decoded from JSON and
 * sent through Parcels. Only categoryId and category have getters; the other fields survive the
 * Parcel round trip but cannot be read from outside.
 */
package com.torvador.modules.nativestore.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoreCategoryData implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("count")
    private int count;

    @SerializedName("course")
    private String course;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("category")
    private String category;

    /**
     * Three ints are read before three strings, the same order writeToParcel uses. Because id,
     * categoryId and count share a type, swapping any two would still read without error but would
     * assign the wrong values.
     */
    public StoreCategoryData(Parcel in) {
        id = in.readInt();
        categoryId = in.readInt();
        count = in.readInt();
        course = in.readString();
        thumbnail = in.readString();
        category = in.readString();
    }

    public static final Creator<StoreCategoryData> CREATOR = new Creator<StoreCategoryData>() {
        @Override
        public StoreCategoryData createFromParcel(Parcel in) {
            return new StoreCategoryData(in);
        }

        @Override
        public StoreCategoryData[] newArray(int size) {
            return new StoreCategoryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeInt(count);
        dest.writeString(course);
        dest.writeString(thumbnail);
        dest.writeString(category);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }
}
