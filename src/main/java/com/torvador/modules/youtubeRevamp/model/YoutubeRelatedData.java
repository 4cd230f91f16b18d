package com.torvador.modules.youtubeRevamp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Search result of the content related to one YouTube video (articles, job alerts, current
 * affairs, test series), in the same hits/_source shape as YoutubeVideoData.
 */
public class YoutubeRelatedData implements Serializable {
    @SerializedName("hits")
    private Hits hits;

    public Hits getHits() {
        return hits;
    }

    public static class Hits implements Serializable {
        @SerializedName("total")
        private Integer total;
        @SerializedName("hits")
        private List<Hit> hitList;

        public List<Hit> getHitList() {
            return hitList;
        }

        public Integer getTotal() {
            return total;
        }
    }

    public static class Hit implements Serializable {
        @SerializedName("_id")
        private String id;
        @SerializedName("_source")
        private Source source;

        public Source getSource() {
            return source;
        }
    }

    /**
     * type is the content code (AR, JA, CA, TS); id is that content's id.
     */
    public static class Source implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;
        @SerializedName("thumbnail")
        private String thumbnail;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
