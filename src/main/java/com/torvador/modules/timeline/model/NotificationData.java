/*
 * One notification as Gson reads it from JSON, with nested details held in a NotificationMetaData.
 * Most getters return fields directly, while getParentPost and hasCategoryOtherThanSix reach into
 * the nested data and treat its absence as a defined case.
 */
package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationData implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("notification_type")
    private int notificationType;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("read")
    private boolean read;

    @SerializedName("topic_id")
    private String topicId;

    @SerializedName("slug")
    private String slug;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("data")
    private NotificationMetaData data;

    @SerializedName("title")
    private String title;

    @SerializedName("actionType")
    private String actionType;

    public String getActionType() {
        return actionType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public NotificationMetaData getData() {
        return data;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getParentPost() {
        // With no nested data object the parent post is reported as null instead of failing.
        if (data == null) {
            return null;
        }

        return data.getParentPost();
    }

    public String getTopicId() {
        return topicId;
    }

    /**
     * False when data is absent. Otherwise the check compares the category id with 6, so a
     * category of 2, or a missing category_id that leaves 0, returns true.
     */
    public boolean hasCategoryOtherThanSix() {
        return data != null && data.getCategory() != 6;
    }

    public boolean isRead() {
        return read;
    }

    @Override
    public String toString() {
        // Fields are joined with no separators, for example "id=5notificationType=2read=true…",
        // and created_at is not included.
        return "NotificationData{" +
                "id=" + id +
                "notificationType=" + notificationType +
                "read=" + read +
                "topicId=" + topicId +
                "slug=" + slug +
                "avatar=" + avatar +
                "data=" + data +
                "title=" + title +
                "actionType=" + actionType +
                '}';
    }
}
