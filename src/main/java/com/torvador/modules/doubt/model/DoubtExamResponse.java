/*
 * Gson model whose "data" object is read as a two-level map of string keys that ends in lists of
 * strings. LinkedHashMap keeps the JSON key order when iterating.
 */
package com.torvador.modules.doubt.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DoubtExamResponse extends ResponseMetadata {


    @SerializedName("data")
    public LinkedHashMap<String, Map<String, List<String>>> categoryExamTopicList;


    public LinkedHashMap<String, Map<String, List<String>>> getCategoryExamTopicList() {
        return categoryExamTopicList;
    }

}
