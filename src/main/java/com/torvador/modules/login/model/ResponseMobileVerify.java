/*
 * Maps a mobile verification reply whose "data" object becomes a MobileVerifyData; toString prints
 * only that payload and not the inherited metadata.
 */
package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class ResponseMobileVerify extends ResponseMetadata {
    @SerializedName("data")
    private MobileVerifyData data;

    public MobileVerifyData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseMobileVerify{" +
                "data=" + data +
                '}';
    }
}
