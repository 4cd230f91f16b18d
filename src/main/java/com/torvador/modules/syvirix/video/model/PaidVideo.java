package com.torvador.modules.syvirix.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video of the content manifest; path is relative to the paid content folder.
 */
public class PaidVideo implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;
    @SerializedName("timeInSec")
    private long timeInSec;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getTimeInSec() {
        return timeInSec;
    }
}
