/*
 * One order summary from JSON, holding buyer contact details, coupon, order id, amount, status,
 * payment code and timestamps. It passes through a Parcel field by field, and callers read it
 * through getters. Only some fields have getters, so name, email, couponCode, createdAt and
 * categoryIds cannot be read from outside.
 */
package com.torvador.modules.nativestore.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyOrderData implements Parcelable {

    @SerializedName("id")
    private int id;

    /**
     * createdAt and updatedAt are decoded as 64-bit longs, so numbers beyond the int range, such
     * as 1,000,000,000,000, still fit; they are parceled with writeLong and readLong.
     */
    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("updatedAt")
    private long updatedAt;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("orderId")
    private String orderId;

    /**
     * A double, so a value such as 499.5 keeps its fraction; it is parceled with writeDouble and
     * readDouble.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("status")
    private String status;

    @SerializedName("categoryIds")
    private ArrayList<Integer> categoryIds;

    @SerializedName("pC")
    private String paymentCode;


    /**
     * Reads an int, two longs, five strings, a double, then two strings, exactly as writeToParcel
     * writes them. Adding a field to one method but not the other shifts every later read.
     */
    public MyOrderData(Parcel in) {
        id = in.readInt();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        couponCode = in.readString();
        orderId = in.readString();
        amount = in.readDouble();
        status = in.readString();
        paymentCode = in.readString();
    }

    public static final Creator<MyOrderData> CREATOR = new Creator<MyOrderData>() {
        @Override
        public MyOrderData createFromParcel(Parcel in) {
            return new MyOrderData(in);
        }

        @Override
        public MyOrderData[] newArray(int size) {
            return new MyOrderData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(couponCode);
        dest.writeString(orderId);
        dest.writeDouble(amount);
        dest.writeString(status);
        dest.writeString(paymentCode);
    }

    public double getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public int getId() {
        return id;
    }
}
