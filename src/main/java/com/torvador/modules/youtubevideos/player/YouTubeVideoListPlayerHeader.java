/*
 * Holds only the id, title, event type and bookmark state copied from another IYoutubeVideo. The
 * playback fields return 0 or null, and setTopicData ignores its argument. It is built once from a
 * source item and can be refreshed later through updateFrom.
 */
package com.torvador.modules.youtubevideos.player;

import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.youtubevideos.model.Thumbnails;

public class YouTubeVideoListPlayerHeader implements IYoutubeVideo
{
    private String id;
    private String title;
    private String eventType;
    private boolean bookmark;

    /**
     * A null source leaves every field at its default: null strings and a false bookmark.
     */
    public YouTubeVideoListPlayerHeader(IYoutubeVideo data) {
        if (data != null) {
            this.id = data.getId();
            this.title = data.getTitle();
            this.eventType = data.getEventType();
            this.bookmark = data.isBookMarked();
        }
    }

    /**
     * Refreshes the title, event type and bookmark but keeps the id set at construction. A null
     * argument changes nothing.
     */
    public void updateFrom(IYoutubeVideo data) {
        if (data != null) {
            setTitle(data.getTitle());
            setEventType(data.getEventType());
            setBookMarked(data.isBookMarked());
        }
    }

    /**
     * The start and end times are fixed at 0, since no time range is stored.
     */
    @Override
    public long getStartTime() {
        return 0;
    }

    @Override
    public String getEventType() {
        return eventType;
    }

    @Override
    public void setTopicData(TopicData data) {
    }

    @Override
    public boolean isBookMarked() {
        return bookmark;
    }

    @Override
    public TopicData getTopicData() {
        return null;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public String getDuration() {
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public long getEndTime() {
        return 0;
    }

    @Override
    public Thumbnails getThumbnails() {
        return null;
    }

    @Override
    public void setBookMarked(boolean isBookmark) {
        bookmark = isBookmark;
    }

    @Override
    public String getSourceId() {
        // The concatenation always yields a non-null String, and a null id becomes the text null.
        return "" + id;
    }
}
