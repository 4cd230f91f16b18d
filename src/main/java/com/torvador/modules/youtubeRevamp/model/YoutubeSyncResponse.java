/*
 * Gson model for a watch-sync response. Its "data" array becomes a list of VideoState records, one
 * per video, each holding a package id, video id, timestamp and two watched-time counters under
 * short JSON keys. toString joins every record's own toString with no separator between them.
 */
package com.torvador.modules.youtubeRevamp.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubeSyncResponse extends ResponseMetadata {

    @SerializedName("data")
    private List<VideoState> list;


    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // A response without a "data" array leaves the list null, and this loop then throws
        // NullPointerException.
        for(VideoState c : list){
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }

    public List<VideoState> getItems(){
        return list;
    }

    public class VideoState {

        @SerializedName("pid")
        public int packageId;

        @SerializedName("vid")
        public String videoId;

        @SerializedName("ts")
        public long timestamp;

        public String getVideoId() {
            return videoId;
        }

        @SerializedName("twt")
        private long totalWatchedTime;

        /**
         * Of the two counters, only "wt" has a getter; "twt" is read here only by toString.
         */
        @SerializedName("wt")
        private long watchedTime;

        public long getWatchedTime() {
            return watchedTime;
        }

        @Override
        public String toString() {
            return "VideoState{" +
                    "packageId=" +packageId+
                    ", videoId = " +videoId+
                    ",ts="+timestamp+",twt="+totalWatchedTime+",watched time = "+watchedTime +"}";
        }
    }
}
