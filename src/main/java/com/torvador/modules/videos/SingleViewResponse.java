package com.torvador.modules.videos;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

public class SingleViewResponse extends ResponseMetadata {

    /**
     * The payload is a plain int, so getData returns 0 when absent.
     */
    @c_2("data")
    private int data;

    public int getData() {
        return data;
    }
}
