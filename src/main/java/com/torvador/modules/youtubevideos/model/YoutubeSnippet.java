package com.torvador.modules.youtubevideos.model;

import hk.c_2;

import java.io.Serializable;

/**
 * publishedAt stays a string here, unlike the long timestamps in the video data classes.
 */
public class YoutubeSnippet implements Serializable {
    @c_2("publishedAt")
    private String publishedAt;

    @c_2("title")
    private String title;

    @c_2("description")
    private String description;

    @c_2("thumbnails")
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
