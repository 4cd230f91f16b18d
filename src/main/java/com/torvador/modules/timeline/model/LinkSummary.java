/*
 * Serializable pair of a URL and its type, which Gson reads from the JSON keys url and extension.
 */
package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkSummary implements Serializable {

    @SerializedName("url")
    private String url;

    /**
     * Filled from the JSON key "extension", not "type".
     */
    @SerializedName("extension")
    private String type;

    public LinkSummary(String strUrl, String strType) {
        url = strUrl;
        type = strType;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}
