/*
 * Holds a type string together with one TopicData item in a Serializable object. Only type carries
 * a Gson name, and the setters can replace either field after construction.
 */
package com.torvador.modules.doubt.model;

import com.torvador.modules.timeline.model.TopicData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoubtDataModel implements Serializable {
    @SerializedName("type")
    private String type;
    /**
     * Not annotated, so Gson uses the field name topicData. Java serialization fails with
     * NotSerializableException if this holds a TopicData that is not Serializable.
     */
    private TopicData topicData;

    public DoubtDataModel(String type, TopicData topicData){
        this.type = type;
        this.topicData = topicData;
    }

    public void setTopicData(TopicData topicData) {
        this.topicData = topicData;
    }

    public TopicData getTopicData() {
        return topicData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
