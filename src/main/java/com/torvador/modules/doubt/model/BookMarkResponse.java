/*
 * Gson model that extends BaseDiscourseResponse and reads the JSON "data" array into a list of
 * TopicData. The getter returns that list as parsed, or null when the field is absent.
 */
package com.torvador.modules.doubt.model;

import com.torvador.modules.timeline.model.BaseDiscourseResponse;
import com.torvador.modules.timeline.model.TopicData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookMarkResponse extends BaseDiscourseResponse {


    @SerializedName("data")
    private List<TopicData> topicList;

    public List<TopicData> getTopicList() {
        return topicList;
    }

    @Override
    public String toString() {
        return "BookMarkResponse{" +
                "topicList=" + topicList +
                '}';
    }
}
