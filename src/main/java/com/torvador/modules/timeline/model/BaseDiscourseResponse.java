/*
 * Adds the JSON error_type field to ResponseMetadata for the response classes that extend this
 * one.
 */
package com.torvador.modules.timeline.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class BaseDiscourseResponse extends ResponseMetadata {
    @SerializedName("error_type")
    private String errorType;
}
