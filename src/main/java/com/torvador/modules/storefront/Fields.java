/*
 * Gson model for the form fields of a signed upload: an object key, a policy and the x-amz-*
 * values, each a string read from the JSON key named in its annotation. With getters only and no
 * setters, the values come solely from deserialization.
 */
package com.torvador.modules.storefront;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fields implements Serializable {

    @SerializedName("key")
    private String key;
    @SerializedName("policy")
    private String policy;
    /**
     * The JSON keys contain hyphens, so the annotations are the only link between these keys and
     * the camel-case Java fields.
     */
    @SerializedName("x-amz-algorithm")
    private String xAmzAlgorithm;
    @SerializedName("x-amz-credential")
    private String xAmzCredential;
    @SerializedName("x-amz-date")
    private String xAmzDate;
    @SerializedName("x-amz-security-token")
    private String xAmzSecurityToken;
    @SerializedName("x-amz-signature")
    private String xAmzSignature;

    public String getKey() {
        return key;
    }

    public String getPolicy() {
        return policy;
    }

    public String getXAmzAlgorithm() {
        return xAmzAlgorithm;
    }

    public String getXAmzCredential() {
        return xAmzCredential;
    }

    public String getXAmzDate() {
        return xAmzDate;
    }

    public String getXAmzSecurityToken() {
        return xAmzSecurityToken;
    }

    public String getXAmzSignature() {
        return xAmzSignature;
    }

}
