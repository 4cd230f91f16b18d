package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

public class PaidUserDataResponse extends ResponseMetadata {
    /**
     * The "data" value is read as a single long, not as an object.
     */
    @c_2("data")
    private long expiryDate;

    public long getExpiryDate() {
        return expiryDate;
    }
}
