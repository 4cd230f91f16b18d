/*
 * One element of YoutubeVideoResponse's items list, pairing the snippet (title, description,
 * thumbnails) with content details (duration); either is null when its key is absent.
 */
package com.torvador.modules.youtubevideos.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YoutubeItems implements Serializable {
    @SerializedName("snippet")
    private YoutubeSnippet snippet;

    @SerializedName("contentDetails")
    private ContentDetails contentDetails;

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public YoutubeSnippet getSnippet() {
        return snippet;
    }
}
