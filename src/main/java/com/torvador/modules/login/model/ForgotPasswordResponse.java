/*
 * Wraps a ForgotPasswordData read from the JSON key "data", alongside the success flag and message
 * inherited from ResponseMetadata.
 */
package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse extends ResponseMetadata {
    @SerializedName("data")
    private ForgotPasswordData data;

    public ForgotPasswordData getData() {
        return data;
    }

    /**
     * Reads success and responseMessage directly, so both must be inherited fields that this
     * subclass can access.
     */
    @Override
    public String toString() {
        return "ForgotPasswordResponse{" +
                "data=" + data +
                ", success=" + success +
                ", responseMessage='" + responseMessage + '\'' +
                '}';
    }
}
