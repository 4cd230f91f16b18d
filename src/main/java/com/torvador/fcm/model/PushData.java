/*
 * Holds the fields of one push message, which Gson fills from a JSON object whose short keys are
 * bound to the Java fields through SerializedName. A nested YoutubeNotification type holds the
 * entries of the list under the ynl key. Both classes are Serializable and expose public mutable
 * fields. Their only logic is toString, which prints every field.
 */
package com.torvador.fcm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

public class PushData implements Serializable {

    @SerializedName("type")
    public String type;

    /**
     * A HashSet, so a string that appears twice in the JSON array is stored once, and the set
     * keeps no order.
     */
    @SerializedName("exl")
    public HashSet<String> exams;

    @SerializedName("examId")
    public String examId;

    @SerializedName("id")
    public String id;

    @SerializedName("ti")
    public String title;

    @SerializedName("des")
    public String description;

    @SerializedName("subjectId")
    public String subjectId;

    @SerializedName("fn")
    public String folderName;

    @SerializedName("url")
    public String url;

    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;

    /**
     * Primitive fields like this one read 0 or false when the key is absent, so a missing value
     * cannot be told apart from an explicit zero.
     */
    @SerializedName("pt")
    public int rewardsPoints;

    @SerializedName("rc")
    public int referralCount;

    @SerializedName("ab")
    public boolean addBackStack;

    @SerializedName("aj")
    public String actionJson;

    @SerializedName("md")
    public int metadata;

    @SerializedName("lav")
    public int latestAppVersion;

    /**
     * Stays null when the payload has no ynl key. Each entry carries its own id, title and set of
     * strings under exl.
     */
    @SerializedName("ynl")
    public List<YoutubeNotification> youtubeNotificationList;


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
        @SerializedName("id")
        public String id;
        @SerializedName("ti")
        public String title;
        @SerializedName("exl")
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
