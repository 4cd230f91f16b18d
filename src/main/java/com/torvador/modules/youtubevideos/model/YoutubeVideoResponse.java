/*
 * Top-level Gson-mapped response: the metadata fields from its base class plus the list of video
 * items. items is null when that key is absent.
 */
package com.torvador.modules.youtubevideos.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubeVideoResponse extends ResponseMetadata {
    @SerializedName("items")
    private List<YoutubeItems> items;

    public List<YoutubeItems> getItems() {
        return items;
    }
}
