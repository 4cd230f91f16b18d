/*
 * Gson-mapped single thumbnail image with its url, width and height; only the url has a getter,
 * while toString prints all three.
 */
package com.torvador.modules.youtubevideos.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Thumbnail implements Serializable {
    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;


    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Thumbnail{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
