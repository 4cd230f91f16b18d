/*
 * Gson-mapped live or scheduled video that implements IYoutubeVideo. Thumbnails arrive as a JSON
 * string and are parsed into a transient cache on the first getThumbnails call. getEventType
 * derives a status from the current clock and the start and end timestamps. Bookmarking does
 * nothing here: the setter is empty and isBookMarked always returns false.
 */
package com.torvador.modules.youtubevideos.model;

import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.youtubevideos.player.IYoutubeVideo;
import com.torvador.utils.Utils;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

public class YoutubeLiveVideoData implements IYoutubeVideo {

    @SerializedName("youtubeVideoId")
    private String youtubeVideoId;
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("exl")
    private HashSet<String> exams;
    @SerializedName("discourseTopicId")
    public String discourseTopicId;
    @SerializedName("thumbnails")
    private String thumbnailsJson;
    @SerializedName("youtubePublishedAt")
    private long youtubePublishedAt;
    @SerializedName("actualStartTime")
    private long actualStartTime;
    @SerializedName("actualEndTime")
    private long actualEndTime;
    @SerializedName("scheduledStartTime")
    private long scheduledStartTime;
    @SerializedName("scheduledEndTime")
    private long scheduledEndTime;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("duration")
    private String duration;
    @SerializedName("tags")
    private String tags;

    /**
     * Being transient, this cache is skipped by Gson and by Java serialization, so it is rebuilt
     * from thumbnailsJson after deserializing.
     */
    public transient Thumbnails thumbnailsCache;
    private TopicData topicData;



    public HashSet<String> getExams() {
        return exams;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    @Override
    public String getEventType() {
        // Order of checks: an actual end time wins, then the scheduled window, then the server's
        // eventType. Example: with a window of 1000–2000 and a clock of 1500, the result is "live"
        // when actualEndTime is 0, but "none" when it is 1800. The timestamps are compared against
        // epoch milliseconds.
        if (actualEndTime > 0) {
            //Video has already ended
            return "none";
        }
        long time = System.currentTimeMillis();
        if (scheduledStartTime <= time && scheduledEndTime >= time) {
            return "live";
        }
        return eventType;
    }

    @Override
    public long getEndTime() {
        return scheduledStartTime;
    }

    @Override
    public String getVideoId() {
        return youtubeVideoId;
    }

    @Override
    public String getId() {
        return null;
    }
    @Override
    public String getSourceId() {
        // Prefixes the YouTube id, so "abc" becomes "YT-abc"; a null id yields "YT-null".
        return "YT-" + youtubeVideoId;
    }

    @Override
    public Thumbnails getThumbnails() {
        // Parsing happens once and the result is reused. Because the cache field is public,
        // assigning it directly overrides whatever the JSON holds.
        if (thumbnailsCache == null) {
            thumbnailsCache = Utils.fromJson(thumbnailsJson, Thumbnails.class);
        }
        return thumbnailsCache;
    }

    @Override
    public void setBookMarked(boolean isBookMarked) {

    }

    @Override
    public long getStartTime() {
        return youtubePublishedAt;
    }

    @Override
    public void setTopicData(TopicData topicData) {
        this.topicData = topicData;
    }

    @Override
    public boolean isBookMarked() {
        return false;
    }


    @Override
    public TopicData getTopicData() {
        return topicData;
    }
}
