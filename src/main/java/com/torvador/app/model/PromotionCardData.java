package com.torvador.app.model;

import com.torvador.modules.appalert.model.ActivityActionInstruction;

import jsonannotations.JsonKey;

import java.io.Serializable;

/**
 * There are no setters, and every getter returns null when its key was never set.
 */
public class PromotionCardData implements Serializable {
    @JsonKey("url")
    private String                    url;
    @JsonKey("title")
    private String                    title;
    /**
     * Several JSON keys differ from the field names: des, thumb, otype and aai fill description,
     * thumbnail, openType and activityActionInstruction.
     */
    @JsonKey("des")
    private String                    description;
    @JsonKey("thumb")
    private String                    thumbnail;
    @JsonKey("button")
    private String                    button;
    @JsonKey("otype")
    private String                    openType;
    @JsonKey("aai")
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
        // Lists button before thumbnail, not in field order.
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
