package com.torvador.modules.timeline.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

/**
 * Adds the server's error_type string to the response metadata. No getter reads it here.
 */
public class BaseDiscourseResponse extends ResponseMetadata {
    @c_2("error_type")
    private String errorType;
}
