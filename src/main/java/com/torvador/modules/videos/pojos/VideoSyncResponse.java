/*
 * Binds the response's "data" array to a list of WatchProgress entries; toString prints only that
 * list and leaves out the inherited metadata.
 */
package com.torvador.modules.videos.pojos;

import com.google.gson.annotations.SerializedName;
import app.content.WatchProgress;

import com.torvador.modules.basecomponent.ResponseMetadata;


import java.util.List;

public class VideoSyncResponse extends ResponseMetadata {

    @SerializedName("data")
    private List<WatchProgress> list;

    public List<WatchProgress> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "VideoSyncResponse{" +
                "list=" + list +
                '}';
    }
}
