/*
 * Contract for one video entry: ids, title, event type, duration, time range, thumbnails, and
 * settable topic data and bookmark flag. It is Serializable, so implementations can go into Intent
 * or Bundle extras.
 */
package com.torvador.modules.youtubevideos.player;

import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.youtubevideos.model.Thumbnails;

import java.io.Serializable;

public interface IYoutubeVideo extends Serializable {
    long getStartTime();

    String getEventType();

    void setTopicData(TopicData data);

    boolean isBookMarked();

    TopicData getTopicData();

    String getVideoId();

    String getDuration();

    String getId();

    String getTitle();

    long getEndTime();

    Thumbnails getThumbnails();

    void setBookMarked(boolean isBookmark);

    String getSourceId();
}
