package com.torvador.modules.doubt.model;

import com.torvador.modules.timeline.model.BaseDiscourseResponse;

import hk.c_2;

/**
 * Wraps the topic returned under the "data" key.
 */
public class TopicResponse extends BaseDiscourseResponse {


    @c_2("data")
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
