/*
 * Reads the "data" object of a BaseDiscourseResponse into a single TopicCreateResponse, which the
 * getter returns as parsed. toString embeds the inner object's own toString.
 */
package com.torvador.modules.doubt.model;

import com.torvador.modules.timeline.model.BaseDiscourseResponse;

import com.google.gson.annotations.SerializedName;

public class TopicResponse extends BaseDiscourseResponse {


    @SerializedName("data")
    private TopicCreateResponse topicCreateResponse;


    public TopicCreateResponse getTopicCreateResponse() {
        return topicCreateResponse;
    }

    @Override
    public String toString() {
        return "TopicS3Response{" +
                "topicCreateResponse=" + topicCreateResponse +
                '}';
    }
}
