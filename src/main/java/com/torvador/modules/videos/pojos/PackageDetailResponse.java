/*
 * Reads a server response whose "data" object is parsed as a PurchaseStatus, in addition to the
 * fields inherited from ResponseMetadata.
 */
package com.torvador.modules.videos.pojos;

import com.google.gson.annotations.SerializedName;
import app.content.PurchaseStatus;

import com.torvador.modules.basecomponent.ResponseMetadata;


public class PackageDetailResponse extends ResponseMetadata {
    @SerializedName("data")
    private PurchaseStatus data;

    public PurchaseStatus getData() {
        return data;
    }

}
