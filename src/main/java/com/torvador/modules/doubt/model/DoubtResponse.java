/*
 * Gson model that reads the JSON "data" array into a list of TopicData. The list stays null when
 * the response has no data field.
 */
package com.torvador.modules.doubt.model;

import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.timeline.model.TopicData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoubtResponse extends ResponseMetadata {


    @SerializedName("data")
    private List<TopicData> topicDataList;


    public List<TopicData> getTopicDataList() {
        return topicDataList;
    }



}
