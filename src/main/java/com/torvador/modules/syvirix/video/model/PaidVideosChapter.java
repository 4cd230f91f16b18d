/*
 * Gson maps this chapter from "name" and "videoList". A field whose key is absent stays null.
 */
package com.torvador.modules.syvirix.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One chapter of a video subject and its videos.
 */
public class PaidVideosChapter implements Serializable {
    @SerializedName("name")
    private String name;
    /**
     * Callers get this list as stored, which may be null.
     */
    @SerializedName("videoList")
    private List<PaidVideo> videoList;

    public String getName() {
        return name;
    }

    public List<PaidVideo> getVideoList() {
        return videoList;
    }
}
