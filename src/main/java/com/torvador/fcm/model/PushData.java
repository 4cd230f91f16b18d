package com.torvador.fcm.model;

import hk.c_2;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

/**
 * Implements Serializable, so every field type must stay serializable. That is why exams is
 * declared as a HashSet rather than a Set, and why the nested YoutubeNotification is a static
 * Serializable class.
 */
public class PushData implements Serializable {

    @c_2("type")
    public String type;

    @c_2("exl")
    public HashSet<String> exams;

    @c_2("examId")
    public String examId;

    @c_2("id")
    public String id;

    @c_2("ti")
    public String title;

    @c_2("des")
    public String description;

    @c_2("subjectId")
    public String subjectId;

    @c_2("fn")
    public String folderName;

    @c_2("url")
    public String url;

    @c_2("thumbnailUrl")
    public String thumbnailUrl;

    /**
     * Primitive fields stay 0 or false unless assigned, so an unset value cannot be told apart
     * from a real zero or false.
     */
    @c_2("pt")
    public int rewardsPoints;

    @c_2("rc")
    public int referralCount;

    @c_2("ab")
    public boolean addBackStack;

    @c_2("aj")
    public String actionJson;

    @c_2("md")
    public int metadata;

    @c_2("lav")
    public int latestAppVersion;

    @c_2("ynl")
    public List<YoutubeNotification> youtubeNotificationList;


    /**
     * Lists every field, with null strings printed as 'null'. A field added to the class has to be
     * added here too, or it will not appear.
     */
    @Override
    public String toString() {
        return "PushData{" +
                "type='" + type + '\'' +
                ", examId='" + examId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", rewardsPoints=" + rewardsPoints +
                ", referralCount=" + referralCount +
                ", folderName='" + folderName + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", addBackStack=" + addBackStack +
                ", actionJson='" + actionJson + '\'' +
                ", metadata=" + metadata +
                ", latestAppVersion=" + latestAppVersion +
                ", exams=" + exams +
                ", youtubeNotificationList=" + youtubeNotificationList +
                '}';
    }

    public static class YoutubeNotification implements Serializable {
        @c_2("id")
        public String id;
        @c_2("ti")
        public String title;
        @c_2("exl")
        public HashSet<String> exams;

        @Override
        public String toString() {
            return "YoutubeNotification{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", exams=" + exams +
                    '}';
        }
    }
}
