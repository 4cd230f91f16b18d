/*
 * Maps a thumbnails JSON object, keyed by size name, to one Thumbnail per size; a key absent from
 * the JSON leaves its field null. Getters exist only for the default, medium and high sizes, while
 * standard and maxres appear only in toString.
 */
package com.torvador.modules.youtubevideos.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Thumbnails implements Serializable {
    /**
     * The JSON key is mapped explicitly because "default" is a Java keyword and cannot be a field
     * name.
     */
    @SerializedName("default")
    private Thumbnail defaultThumbnail;

    @SerializedName("medium")
    private Thumbnail mediumThumbnail;

    @SerializedName("high")
    private Thumbnail highThumbnail;

    @SerializedName("standard")
    private Thumbnail standardThumbnail;

    @SerializedName("maxres")
    private Thumbnail maxresThumbnail;

    public Thumbnail getDefaultThumbnail() {
        return defaultThumbnail;
    }

    public Thumbnail getHighThumbnail() {
        return highThumbnail;
    }

    public Thumbnail getMediumThumbnail() {
        return mediumThumbnail;
    }

    @Override
    public String toString() {
        return "Thumbnails{" +
                "defaultThumbnail=" + defaultThumbnail +
                ", mediumThumbnail=" + mediumThumbnail +
                ", highThumbnail=" + highThumbnail +
                ", standardThumbnail=" + standardThumbnail +
                ", maxresThumbnail=" + maxresThumbnail +
                '}';
    }
}
