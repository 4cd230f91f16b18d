/*
 * Gson model for a facet-aggregation response. The JSON object under "aggregations" holds a
 * "Subject" group, whose "buckets" array maps to FacetBucket entries, so a caller reaches each
 * subject key through getAggregations().getSubject().getBuckets(). Each bucket reads both "key"
 * and "doc_count", but only the key has a getter.
 */
package com.torvador.modules.youtubeRevamp.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubeFacetsData extends ResponseMetadata {

    @Expose
    @SerializedName("aggregations")
    private FacetAggregations aggregations;
    /**
     * Returns null when the response has no "aggregations" object, so a caller chaining into
     * getSubject() has to check for it first.
     */
    public FacetAggregations getAggregations() {
        return aggregations;
    }

    public class FacetAggregations {

        @Expose
        @SerializedName("Subject")
        private FacetBuckets subject;

        public FacetBuckets getSubject() {
            return subject;
        }

    }

    public class FacetBuckets {

        @Expose
        @SerializedName("buckets")
        private List<FacetBucket> buckets;


        public List<FacetBucket> getBuckets() {
            return buckets;
        }

    }

    public class FacetBucket {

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
