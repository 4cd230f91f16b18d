/*
 * Reads a server response whose "data" object maps to the nested SubscriptionInfo. @Keep protects
 * the class from shrinking, so Gson can still find it by reflection.
 */
package com.torvador.modules.videos.pojos;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Keep;

import com.torvador.modules.basecomponent.ResponseMetadata;


@Keep
public class SubscriptionNotificationResponse extends ResponseMetadata {
    @SerializedName("data")
    public SubscriptionInfo data;

    public SubscriptionInfo getData() {
        return data;
    }

    public void setData(SubscriptionInfo data) {
        this.data = data;
    }

    /**
     * Has no accessors, so its four fields are filled only by Gson reflection from the matching
     * JSON keys.
     */
    public static class SubscriptionInfo {
        @SerializedName("packageId")
        private int packageId;
        @SerializedName("email")
        private String email;
        @SerializedName("flag")
        private boolean flag;
        @SerializedName("message")
        private String message;
    }
}
