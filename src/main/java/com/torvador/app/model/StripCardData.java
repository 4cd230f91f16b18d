/*
 * Describes one strip card with a display order, a title and an open type. It can be read from
 * JSON by Gson through its SerializedName keys or built directly through the constructor, and is
 * only read back through getters.
 */
package com.torvador.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StripCardData implements Serializable {
    /**
     * The position is taken as given by the payload; nothing here sorts by it.
     */
    @SerializedName("order")
    private int order;
    @SerializedName("title")
    private String title;
    @SerializedName("otype")
    private String openType;

    public StripCardData(int order, String title, String openType) {
        this.order = order;
        this.title = title;
        this.openType = openType;
    }

    public String getOpenType() {
        return openType;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "StripCardData{" +
                "order='" + order + '\'' +
                ", title='" + title + '\'' +
                ", openType='" + openType + '\'' +
                '}';
    }
}
