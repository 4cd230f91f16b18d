/*
 * Nested details of a notification, read by Gson from JSON. NotificationData reads its category
 * and parent post through the getters.
 */
package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationMetaData implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * An int, so a JSON object without category_id leaves 0.
     */
    @SerializedName("category_id")
    private int category;

    @SerializedName("count")
    private int count;

    @SerializedName("original_post_id")
    private String originalPostId;

    @SerializedName("parent_post")
    private String parentPost;

    public int getCategory() {
        return category;
    }

    public String getOriginalPostId() {
        return originalPostId;
    }

    public String getParentPost() {
        return parentPost;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // count appears only here, since no getter exposes it.
        return "NotificationMetaData{" +
                "count=" + count +
                "name=" + name +
                "originalPostId=" + originalPostId +
                "category=" + category +
                "parentPost=" + parentPost +
                '}';
    }
}
