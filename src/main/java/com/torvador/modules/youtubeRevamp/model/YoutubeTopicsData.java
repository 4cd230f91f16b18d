/*
 * Gson model for a topic-aggregation response. The JSON object under "aggregations" holds a
 * "Topics" group, whose "buckets" array maps to TopicBucket entries, so a caller reaches each
 * topic key through getAggregations().getTopics().getBuckets(). Each bucket reads both "key" and
 * "doc_count", but only the key has a getter.
 */
package com.torvador.modules.youtubeRevamp.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubeTopicsData extends ResponseMetadata {

    @Expose
    @SerializedName("aggregations")
    private TopicAggregations aggregations;
    /**
     * Returns null when the response has no "aggregations" object, so a caller chaining into
     * getTopics() has to check for it first.
     */
    public TopicAggregations getAggregations() {
        return aggregations;
    }

    public class TopicAggregations {

        @Expose
        @SerializedName("Topics")
        private TopicBuckets topics;

        public TopicBuckets getTopics() {
            return topics;
        }

    }

    public class TopicBuckets {

        @Expose
        @SerializedName("buckets")
        private List<TopicBucket> buckets;


        public List<TopicBucket> getBuckets() {
            return buckets;
        }

    }

    public class TopicBucket {

        @Expose
        @SerializedName("key")
        private String key;
        @Expose
        @SerializedName("doc_count")
        private Integer docCount;

        public String getKey() {
            return key;
        }

    }


}
