/*
 * Holds the result of applying a coupon to the cart. Gson fills data from the response's "data"
 * object, and couponCode can be set after parsing through setCouponCode.
 */
package com.torvador.modules.nativestore.pojo;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CartCouponResponse extends ResponseMetadata {

    @SerializedName("data")
    public CartCouponData data;
    public String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    public CartCouponData getData() {
        return data;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * A non-static inner class, so creating one outside parsing needs an enclosing
     * CartCouponResponse instance.
     */
    public class CartCouponData {

        /**
         * Typed as Object because its JSON shape isn't fixed; Gson gives a map, list, string,
         * number or boolean depending on what arrives.
         */
        @SerializedName("error")
        private Object error;

        @SerializedName("totalUsedCoins")
        private float totalUsedCoins;

        @SerializedName("perRupeeCoins")
        private float perRupeeCoins;

        @SerializedName("basePrice")
        private float basePrice;

        @SerializedName("payablePrice")
        private float payablePrice;

        @SerializedName("discount")
        private float discount;

        @SerializedName("discountType")
        private String discountType;

        /**
         * An Integer, so it stays null when absent, unlike the float fields, which default to 0.
         */
        @SerializedName("packageId")
        private Integer packageId;

        /**
         * Keyed by package id; each inner map goes from a price name to its amount, and Gson turns
         * the JSON object's string keys into Integer.
         */
        @SerializedName("cartpackagePriceMap")
        private Map<Integer, Map<String, Float>> cartPackagePriceMap;

        public Map<Integer, Map<String, Float>> getCartPackagePriceMap() {
            return cartPackagePriceMap;
        }

        public String getDiscountType() {
            return discountType;
        }

        public float getDiscount() {
            return discount;
        }

        public Object getError() {
            return error;
        }

        public float getPayablePrice() {
            return payablePrice;
        }

        public float getPerRupeeCoins() {
            return perRupeeCoins;
        }

        public float getTotalUsedCoins() {
            return totalUsedCoins;
        }

        /**
         * The only setter here, so payablePrice can be replaced after parsing while the other
         * amounts stay as received.
         */
        public void setPayablePrice(float payablePrice) {
            this.payablePrice = payablePrice;
        }
    }
}
