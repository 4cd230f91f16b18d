package com.torvador.modules.doubt.model;

import hk.c_2;

import java.io.Serializable;

/**
 * Several keys differ from the field names: topic_id fills id, avatar_template fills avatar, and
 * topic_slug fills description.
 */
public class TopicCreateResponse implements Serializable {

    @c_2("topic_id")
    private String id;

    @c_2("name")
    private String name;

    @c_2("username")
    private String userName;

    @c_2("avatar_template")
    private String  avatar;

    @c_2("topic_slug")
    private String description;

    @c_2("type")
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
