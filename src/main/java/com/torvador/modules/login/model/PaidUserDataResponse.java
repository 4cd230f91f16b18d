/*
 * Reads a reply whose "data" value is a single number, stored as the expiry date; if it is absent,
 * the field stays 0.
 */
package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class PaidUserDataResponse extends ResponseMetadata {
    @SerializedName("data")
    private long expiryDate;

    public long getExpiryDate() {
        return expiryDate;
    }
}
