/*
 * Carries a coupon parsed from JSON, including a list of DynamicDiscount entries, and parcels it
 * for passing between Android components. writeToParcel and the Parcel constructor handle the
 * eleven fields in one shared order, so a change to one must be mirrored in the other.
 * couponStatus is a boxed Boolean written with writeValue, so a missing value survives the round
 * trip as null rather than turning into false.
 */
package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.model4.AddressRequestBase;

public class CouponData implements AddressRequestBase, Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("discountType")
    private String discountType;

    @SerializedName("discountValue")
    private int discountValue;

    @SerializedName("expiry")
    private String expiry;

    @SerializedName("name")
    private String name;

    @SerializedName("all")
    private boolean all;

    @SerializedName("static")
    private boolean isStatic;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /** Whether the coupon can be applied; null when the response leaves it out. */
    @SerializedName("couponStatus")
    private Boolean couponStatus;

    /**
     * Starts as an empty list, so an instance built with the no-argument constructor returns a
     * list rather than null until something replaces it. The Parcel constructor replaces it with
     * the list it reads.
     */
    @SerializedName("dynamicDiscount")
    private ArrayList<DynamicDiscount> dynamicDiscounts = new ArrayList<>();

    public CouponData(Parcel in) {
        code = in.readString();
        discountType = in.readString();
        discountValue = in.readInt();
        expiry = in.readString();
        name = in.readString();
        all = in.readByte() != 0;
        isStatic = in.readByte() != 0;
        title = in.readString();
        description = in.readString();
        // readValue mirrors the writeValue call in writeToParcel and returns null when null was
        // written. The class loader argument lets it resolve the boxed type.
        couponStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // createTypedArrayList rebuilds each element through DynamicDiscount.CREATOR. It must stay
        // last to line up with writeTypedList.
        dynamicDiscounts = in.createTypedArrayList(DynamicDiscount.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(discountType);
        dest.writeInt(discountValue);
        dest.writeString(expiry);
        dest.writeString(name);
        dest.writeByte((byte) (all ? 1 : 0));
        dest.writeByte((byte) (isStatic ? 1 : 0));
        dest.writeString(title);
        dest.writeString(description);
        dest.writeValue(couponStatus);
        dest.writeTypedList(dynamicDiscounts);
    }

    public static final Creator<CouponData> CREATOR = new Creator<CouponData>() {
        @Override
        public CouponData createFromParcel(Parcel in) {
            return new CouponData(in);
        }

        @Override
        public CouponData[] newArray(int size) {
            return new CouponData[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getCouponStatus() {
        return couponStatus;
    }

    public String getDiscountType() {
        return discountType;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public ArrayList<DynamicDiscount> getDynamicDiscounts() {
        return dynamicDiscounts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CouponData() {

    }

    public String getExpiry() {
        return expiry;
    }

    public boolean isStatic() {
        return isStatic;
    }

    /**
     * Overwrites the parsed discount amount, and a later writeToParcel carries the new value.
     */
    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }
}
