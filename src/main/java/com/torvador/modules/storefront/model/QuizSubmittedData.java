/*
 * Submission statistics for a quiz: a candidate count and a map from integer key to each
 * question's StoreQuestionData. The values are read from JSON or set by the constructor, which
 * stores the given map reference as is.
 */
package com.torvador.modules.storefront.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class QuizSubmittedData implements Serializable {
    @SerializedName("questionData")
    public HashMap<Integer, StoreQuestionData> questionData;
    @SerializedName("totalCandidates")
    public int totalCandidates;

    public QuizSubmittedData(int totalCandidates,
        HashMap<Integer, StoreQuestionData> questionData) {
        this.totalCandidates = totalCandidates;
        this.questionData = questionData;
    }


    public HashMap<Integer, StoreQuestionData> getQuestionData() {
        return questionData;
    }

    public int getTotalCandidates() {
        return totalCandidates;
    }


}
