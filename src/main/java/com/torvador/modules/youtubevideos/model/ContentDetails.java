/*
 * Gson-mapped content details of a video item, of which only the duration string is read.
 */
package com.torvador.modules.youtubevideos.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentDetails implements Serializable {
    @SerializedName("duration")
    private String duration;

    public String getDuration() {
        return duration;
    }
}
