/*
 * Holds one promotion card read from JSON by Gson. Its SerializedName keys map short payload names
 * such as des, thumb, otype and aai onto readable fields. There is no constructor or setter, so
 * values arrive only through deserialization and are read back through plain getters. toString
 * prints every field for logging.
 */
package com.torvador.app.model;

import com.torvador.modules.appalert.model.ActivityActionInstruction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionCardData implements Serializable {
    @SerializedName("url")
    private String                    url;
    @SerializedName("title")
    private String                    title;
    @SerializedName("des")
    private String                    description;
    @SerializedName("thumb")
    private String                    thumbnail;
    @SerializedName("button")
    private String                    button;
    /**
     * The open type is kept as the raw otype text and is not parsed into any enum here.
     */
    @SerializedName("otype")
    private String                    openType;
    /**
     * This nested instruction comes from the aai key and stays null when the payload omits it, so
     * callers of the getter must allow for null.
     */
    @SerializedName("aai")
    private ActivityActionInstruction activityActionInstruction;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getButton() {
        return button;
    }

    public String getOpenType() {
        return openType;
    }

    public ActivityActionInstruction getActivityActionInstruction() {
        return activityActionInstruction;
    }

    @Override
    public String toString() {
        return "PromotionCardData{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", button='" + button + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", openType='" + openType + '\'' +
                ", activityActionInstruction=" + activityActionInstruction +
                '}';
    }
}
