/*
 * Serializable value object for one notification entry, built by a single constructor that sets
 * every field. No setters exist, so values stay as constructed, and the getters return them
 * unchanged.
 */
package com.torvador.modules.timeline.model;

import java.io.Serializable;

public class NotifData implements Serializable {
    private String title;
    private String id;
    private int type;
    private boolean isDoubt;
    private String postId;
    private String topicId;
    private String name;
    private String avatar;
    private String parentPost;
    private boolean isRead;
    private long time;

    /**
     * Stores all eleven values as given, with no null checks or conversions.
     */
    public NotifData(String title, String id, int type, boolean isDoubt, String postId, String topicId, String name, String avatar, String parentPost, boolean isRead, long time) {
        this.title = title;
        this.id = id;
        this.type = type;
        this.isDoubt = isDoubt;
        this.postId = postId;
        this.topicId = topicId;
        this.name = name;
        this.avatar = avatar;
        this.parentPost = parentPost;
        this.isRead = isRead;
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getParentPost() {
        return parentPost;
    }

    public String getPostId() {
        return postId;
    }

    public long getTime() {
        return time;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isDoubt() {
        return isDoubt;
    }
}
