/*
 * Serializable Gson model for the fields returned after a topic is created: topic id, name,
 * username, avatar template, topic slug and type. Only four fields have getters; description and
 * type are read only by toString.
 */
package com.torvador.modules.doubt.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicCreateResponse implements Serializable {

    @SerializedName("topic_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String userName;

    @SerializedName("avatar_template")
    private String  avatar;

    /**
     * Holds the value of the JSON key topic_slug.
     */
    @SerializedName("topic_slug")
    private String description;

    @SerializedName("type")
    private String type;


    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "TopicCreateResponse{" +
                "id=" + id +
                "name=" + name +
                "userName=" + userName +
                "avatar=" + avatar +
                "description=" + description +
                "type=" + type +
                '}';
    }
}
