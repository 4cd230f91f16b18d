/*
 * Gson response type, extending BaseDiscourseResponse, whose data key holds one TopicData;
 * toString prints that nested topic.
 */
package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

public class TopicS3Response extends BaseDiscourseResponse {
    @SerializedName("data")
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
