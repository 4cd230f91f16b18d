package com.torvador.modules.youtubevideos.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

import java.util.List;

/**
 * items is null when absent from the response.
 */
public class YoutubeVideoResponse extends ResponseMetadata {
    @c_2("items")
    private List<YoutubeItems> items;

    public List<YoutubeItems> getItems() {
        return items;
    }
}
