package com.torvador.modules.timeline.model;

import hk.c_2;

import java.io.Serializable;

public class LinkSummary implements Serializable {

    @c_2("url")
    private String url;

    /**
     * The "extension" key is stored as type and returned by getType.
     */
    @c_2("extension")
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
