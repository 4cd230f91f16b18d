/*
 * Gson-mapped base for server replies that carry a success flag and a response string, both fixed
 * at construction. The no-argument constructor goes through the mask constructor with mask 3, so
 * it yields success true and an empty response.
 */
package com.torvador.modules.nativestore.searchNew.repo.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class BaseResponse {
    @SerializedName("response")
    private final String response;

    @SerializedName("success")
    private final boolean success;

    public BaseResponse() {
        this(false, null, 3, null);
    }

    /**
     * Holds the common response properties.
     *
     * @param success true if the response is success else false
     */
    public BaseResponse(boolean success, String response) {
        this.success = success;
        this.response = response;
    }

    /**
     * Each mask bit swaps one argument for its default: bit 1 forces success to true and bit 2
     * replaces response with an empty string, so mask 3 ignores both passed values.
     */
    public BaseResponse(boolean success, String response, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? true : success, (mask & 2) != 0 ? "" : response);
    }

    public final String getResponse() {
        return this.response;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
