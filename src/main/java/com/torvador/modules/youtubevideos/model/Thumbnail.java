package com.torvador.modules.youtubevideos.model;

import hk.c_2;

import java.io.Serializable;

/**
 * One image size. Width and height only show up in toString; callers read just the url.
 */
public class Thumbnail implements Serializable {
    @c_2("url")
    private String url;

    @c_2("width")
    private int width;

    @c_2("height")
    private int height;


    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Thumbnail{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
