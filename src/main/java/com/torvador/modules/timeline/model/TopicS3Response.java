package com.torvador.modules.timeline.model;

import hk.c_2;

public class TopicS3Response extends BaseDiscourseResponse {
    /**
     * The topic arrives nested under the response's "data" key rather than at top level.
     */
    @c_2("data")
    private TopicData topicData;

    public TopicData getTopicData() {
        return topicData;
    }

    @Override
    public String toString() {
        return "TopicDataResponse{" +
                "topicData=" + topicData +
                '}';
    }
}
