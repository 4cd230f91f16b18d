/*
 * Gson model pairing an upload URL with its form Fields, read from the JSON keys "url" and
 * "fields".
 */
package com.torvador.modules.storefront;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostURLRoot implements Serializable {
    @SerializedName("fields")
    private Fields fields;
    @SerializedName("url")
    private String url;

    public Fields getFields() {
        return fields;
    }

    public String getUrl() {
        return url;
    }
}
