package com.torvador.modules.basecomponent;

import com.google.gson.annotations.SerializedName;

/**
 * The status part that every server response carries: whether the call succeeded and the
 * server's message. Response and the typed responses extend it with their payload.
 */
public class ResponseMetadata {

    @SerializedName("success")
    public boolean success;

    @SerializedName("responseCode")
    public int responseCode;

    @SerializedName("responseMessage")
    public String responseMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    @Override
    public String toString() {
        return "ResponseMetadata{success=" + success + ", responseCode=" + responseCode
                + ", responseMessage=" + responseMessage + '}';
    }
}
