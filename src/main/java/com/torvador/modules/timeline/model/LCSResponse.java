/*
 * Gson response that inherits the base response fields and maps the JSON "data" array to a
 * TopicData list, which toString prints.
 */
package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LCSResponse extends BaseDiscourseResponse {

    @SerializedName("data")
    private List<TopicData> list;

    public List<TopicData> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "LCSResponse{" +
                "list=" + list +
                '}';
    }
}
