/*
 * Gson reads a list of top-selling products under "data" together with a success flag, and Android
 * can pass the result between components as a Parcelable.
 */
package com.torvador.modules.nativestore.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.nativestore.model.StoreProductData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopSellerData implements Parcelable{

    @SerializedName("data")
    private List<StoreProductData> storeProducts;

    @SerializedName("success")
    private boolean success;

    public TopSellerData(Parcel in) {
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        success = in.readByte() != 0;
        // Must come after the flag and use StoreProductData's creator, mirroring the order and
        // type that writeToParcel writes.
        storeProducts = in.createTypedArrayList(StoreProductData.CREATOR);
    }

    public static final Creator<TopSellerData> CREATOR = new Creator<TopSellerData>() {
        @Override
        public TopSellerData createFromParcel(Parcel in) {
            return new TopSellerData(in);
        }

        @Override
        public TopSellerData[] newArray(int size) {
            return new TopSellerData[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeTypedList(storeProducts);
    }

    public List<StoreProductData> getStoreProducts() {
        return storeProducts;
    }

    public boolean isSuccess() {
        return success;
    }
}
