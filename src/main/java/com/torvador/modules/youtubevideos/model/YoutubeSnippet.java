/*
 * Gson-mapped snippet of a video item. It keeps the publish time as the raw string and parses the
 * thumbnails directly as a nested object, unlike the live and synced video models, which hold
 * thumbnails as a JSON string.
 */
package com.torvador.modules.youtubevideos.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YoutubeSnippet implements Serializable {
    @SerializedName("publishedAt")
    private String publishedAt;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    public String getDescription() {
        return description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
