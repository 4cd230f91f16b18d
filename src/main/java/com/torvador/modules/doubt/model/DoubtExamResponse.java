package com.torvador.modules.doubt.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "data" key nests category, then exam, then topic names. LinkedHashMap keeps keys in
 * insertion order.
 */
public class DoubtExamResponse extends ResponseMetadata {


    @c_2("data")
    public LinkedHashMap<String, Map<String, List<String>>> categoryExamTopicList;


    public LinkedHashMap<String, Map<String, List<String>>> getCategoryExamTopicList() {
        return categoryExamTopicList;
    }

}
