package com.torvador.modules.youtubevideos.model;

import hk.c_2;

import java.io.Serializable;

/**
 * Keeps the duration as text; it is not parsed here.
 */
public class ContentDetails implements Serializable {
    @c_2("duration")
    private String duration;

    public String getDuration() {
        return duration;
    }
}
