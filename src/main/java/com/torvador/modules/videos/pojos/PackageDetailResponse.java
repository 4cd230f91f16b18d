package com.torvador.modules.videos.pojos;

import app.content.PurchaseStatus;

import com.torvador.modules.basecomponent.ResponseMetadata;

import serialization.SerializedName;

/**
 * Response whose "data" payload is a PurchaseStatus.
 */
public class PackageDetailResponse extends ResponseMetadata {
    @SerializedName("data")
    private PurchaseStatus data;

    public PurchaseStatus getData() {
        return data;
    }

}
