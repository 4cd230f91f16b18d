package com.torvador.modules.doubt.model;

import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.timeline.model.TopicData;

import hk.c_2;

import java.util.List;

/**
 * Topics under the "data" key.
 */
public class DoubtResponse extends ResponseMetadata {


    @c_2("data")
    private List<TopicData> topicDataList;


    public List<TopicData> getTopicDataList() {
        return topicDataList;
    }



}
