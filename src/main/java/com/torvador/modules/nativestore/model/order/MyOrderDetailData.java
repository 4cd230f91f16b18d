/*
 * Detail of one order: total amount, status, coupon, a shipping address object and the list of
 * StoreProductData packages. The Parcel path nests other Parcelables: packages go through
 * StoreProductData.CREATOR, and the address goes through writeParcelable and readParcelable, so
 * both types take part in the round trip.
 */
package com.torvador.modules.nativestore.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.pojo.AddressRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyOrderDetailData implements Parcelable {

    @Expose
    @SerializedName("amount")
    private double amount;

    @SerializedName("packages")
    private ArrayList<StoreProductData> packages;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("coupon")
    private String coupon;

    @Expose
    @SerializedName("address")
    private AddressRequest address;

    public MyOrderDetailData(Parcel in) {
        amount = in.readDouble();
        packages = in.createTypedArrayList(StoreProductData.CREATOR);
        status = in.readString();
        coupon = in.readString();
        // readParcelable needs a class loader that can find AddressRequest; a null address written
        // by writeParcelable comes back as null.
        address = in.readParcelable(AddressRequest.class.getClassLoader());
    }

    public static final Creator<MyOrderDetailData> CREATOR = new Creator<MyOrderDetailData>() {
        @Override
        public MyOrderDetailData createFromParcel(Parcel in) {
            return new MyOrderDetailData(in);
        }

        @Override
        public MyOrderDetailData[] newArray(int size) {
            return new MyOrderDetailData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeTypedList(packages);
        dest.writeString(status);
        dest.writeString(coupon);
        dest.writeParcelable(address, flags);
    }

    public AddressRequest getAddress() {
        return address;
    }

    public double getAmount() {
        return amount;
    }

    public String getCoupon() {
        return coupon;
    }

    public ArrayList<StoreProductData> getPackages() {
        return packages;
    }

    public String getStatus() {
        return status;
    }
}
