/*
 * Gson model for one answer option's statistics: a percent, the fitbAns string and selectedAnswer,
 * which has no getter.
 */
package com.torvador.modules.storefront.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreAnswerData implements Serializable {
    @SerializedName("percent")
    private float percent;
    @SerializedName("fitbAns")
    private String fitbAns;
    @SerializedName("selectedAnswer")
    private int selectedAnswer;

    public String getFitbAns() {
        return fitbAns;
    }

    public float getPercent() {
        return percent;
    }
}
