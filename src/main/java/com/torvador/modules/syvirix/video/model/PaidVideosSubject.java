/*
 * Gson maps this subject from "name", "thumb" and "chapterList". Each field is null when its key
 * is absent.
 */
package com.torvador.modules.syvirix.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One subject of the video course, with its thumbnail and chapters.
 */
public class PaidVideosSubject implements Serializable {
    @SerializedName("name")
    private String name;
    /**
     * The JSON key is "thumb", not "thumbnail".
     */
    @SerializedName("thumb")
    private String thumbnail;
    @SerializedName("chapterList")
    private List<PaidVideosChapter> chapterList;

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<PaidVideosChapter> getChapterList() {
        return chapterList;
    }
}
