package com.torvador.modules.youtubevideos.model;

import hk.c_2;

import java.io.Serializable;

/**
 * One result item. Snippet and contentDetails are null when absent.
 */
public class YoutubeItems implements Serializable {
    @c_2("snippet")
    private YoutubeSnippet snippet;

    @c_2("contentDetails")
    private ContentDetails contentDetails;

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public YoutubeSnippet getSnippet() {
        return snippet;
    }
}
