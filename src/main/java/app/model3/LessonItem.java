/*
 * Holds one row's data: either a lesson-like entry with title, subject, author, tag and thumbnail,
 * or a wrapper around an inbox message with only visibility, completion and timestamp set. All
 * fields are public and mutable, and the getters return them directly.
 */
package app.model3;

import com.moengage.inbox.core.model.InboxMessage;

public class LessonItem {
    public boolean completed;
    public boolean locked;
    public InboxMessage listener;
    public int position;
    public String subject;
    public String subtitle;
    public String thumbnail;
    public String title;
    public boolean visible;
    /**
     * Has no getter here, so callers read or set the field directly.
     */
    public boolean selected;
    public long timestamp;
    public String date, tag, author;

    //Constructor
    public LessonItem(boolean visible, String title, String subtitle, String subject, String date, String author, String tag, int position, boolean completed, boolean locked, long timestamp, String thumbnail, boolean selected) {
        this.visible = visible;
        this.title = title;
        this.subtitle = subtitle;
        this.subject = subject;
        this.date = date;
        this.author = author;
        this.tag = tag;
        this.position = position;
        this.completed = completed;
        this.timestamp = timestamp;
        this.locked = locked;
        this.thumbnail = thumbnail;
        this.selected = selected;
    }

    /**
     * Leaves every string field null and position 0, so getId, getTitle and the other string
     * getters return null for items built this way.
     */
    public LessonItem(boolean visible, boolean completed, long timestamp, InboxMessage listener) {
        this.visible = visible;
        this.completed = completed;
        this.listener = listener;
        this.timestamp = timestamp;
    }

    /**
     * Non-null only for items made with the four-argument constructor, since the full constructor
     * never sets it.
     */
    public InboxMessage getListener() {
        return listener;
    }

    /** A stored notification keeps its id in title. */
    public String getId() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSubject() {
        return subject;
    }

    public String getDate() {
        return date;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPosition() {
        return position;
    }

    public boolean getLocked() {
        return locked;
    }

    public boolean getVisible() {
        return visible;
    }
}
