/*
 * Gson model for one question's statistics: average time, an unattempted value and a
 * StoreAnswerData array with one entry per JSON element. averageTime has no getter and is read
 * only by toString.
 */
package com.torvador.modules.storefront.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class StoreQuestionData implements Serializable {
    @SerializedName("averageTime")
    private float averageTime;
    @SerializedName("answerData")
    private StoreAnswerData[] answerData;
    @SerializedName("unAttempted")
    private float unAttempted;

    /**
     * Arrays.toString prints "null" for a missing array and otherwise each element's own toString.
     */
    @Override
    public String toString() {
        return "{" +
            "averageTime=" + averageTime +
            ", unAttempted=" + unAttempted +
            ", answerData=" + Arrays.toString(answerData) +
            '}';
    }

    public StoreAnswerData[] getAnswerData() {
        return answerData;
    }

    public float getUnAttempted() {
        return unAttempted;
    }

}
