/*
 * Describes one sub-category of a product, with its id, parent category id, item count, thumbnail
 * and video duration, as parsed by Gson. Its Parcel form writes the two ints, then the long count,
 * the two strings and the float. That order differs from the declaration order but is the same in
 * the constructor and writeToParcel. getType returns the category string, and getHours returns the
 * raw "vduration" value without conversion.
 */
package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubCategoriesData implements Parcelable {
    @SerializedName("id")
    private int subCategoryId;
    @SerializedName("category")
    private String category;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("count")
    private long count;
    @SerializedName("vduration")
    private float videoDuration;

    /**
     * Must match writeToParcel exactly: int, int, long, string, string, float.
     */
    public SubCategoriesData(Parcel in) {
        subCategoryId = in.readInt();
        categoryId = in.readInt();
        count = in.readLong();
        category = in.readString();
        thumbnail = in.readString();
        videoDuration = in.readFloat();
    }

    public static final Creator<SubCategoriesData> CREATOR = new Creator<SubCategoriesData>() {
        @Override
        public SubCategoriesData createFromParcel(Parcel in) {
            return new SubCategoriesData(in);
        }

        @Override
        public SubCategoriesData[] newArray(int size) {
            return new SubCategoriesData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subCategoryId);
        dest.writeInt(categoryId);
        dest.writeLong(count);
        dest.writeString(category);
        dest.writeString(thumbnail);
        dest.writeFloat(videoDuration);
    }

    public String getType() {
        return category;
    }

    public long getCount() {
        return count;
    }

    /**
     * Returns "vduration" as stored. The float is neither scaled nor rounded, so 1.5 comes back as
     * 1.5.
     */
    public float getHours() {
        return videoDuration;
    }
}
