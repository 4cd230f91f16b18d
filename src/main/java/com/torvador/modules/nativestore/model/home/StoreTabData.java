package com.torvador.modules.nativestore.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A store tab (an exam type with its products), parsed by Gson and passed as a Parcelable.
 */
public class StoreTabData implements Parcelable {

    @SerializedName("id")
    private String examTypeId;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("productCount")
    private int productCount;

    public StoreTabData(Parcel in) {
        examTypeId = in.readString();
        name = in.readString();
        slug = in.readString();
        imageUrl = in.readString();
        productCount = in.readInt();
    }

    public static final Creator<StoreTabData> CREATOR = new Creator<StoreTabData>() {
        @Override
        public StoreTabData createFromParcel(Parcel in) {
            return new StoreTabData(in);
        }

        @Override
        public StoreTabData[] newArray(int size) {
            return new StoreTabData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(examTypeId);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeString(imageUrl);
        dest.writeInt(productCount);
    }

    public String getExamTypeId() {
        return examTypeId;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getProductCount() {
        return productCount;
    }
}
