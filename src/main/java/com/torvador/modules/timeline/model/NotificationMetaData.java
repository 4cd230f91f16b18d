package com.torvador.modules.timeline.model;

import hk.c_2;

import java.io.Serializable;

public class NotificationMetaData implements Serializable {

    @c_2("name")
    private String name;

    /**
     * Stays 0 if never set. hasCategoryOtherThanSix then reports true for that notification.
     */
    @c_2("category_id")
    private int category;

    /**
     * No getter reads count; only toString shows it.
     */
    @c_2("count")
    private int count;

    @c_2("original_post_id")
    private String originalPostId;

    @c_2("parent_post")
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
        return "NotificationMetaData{" +
                "count=" + count +
                "name=" + name +
                "originalPostId=" + originalPostId +
                "category=" + category +
                "parentPost=" + parentPost +
                '}';
    }
}
