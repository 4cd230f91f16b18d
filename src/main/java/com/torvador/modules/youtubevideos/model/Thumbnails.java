package com.torvador.modules.youtubevideos.model;

import hk.c_2;

import java.io.Serializable;

/**
 * Size variants of one thumbnail. Any size is null when absent. Only medium and high have getters;
 * the other sizes appear only in toString.
 */
public class Thumbnails implements Serializable {
    @c_2("default")
    private Thumbnail defaultThumbnail;

    @c_2("medium")
    private Thumbnail mediumThumbnail;

    @c_2("high")
    private Thumbnail highThumbnail;

    @c_2("standard")
    private Thumbnail standardThumbnail;

    @c_2("maxres")
    private Thumbnail maxresThumbnail;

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
