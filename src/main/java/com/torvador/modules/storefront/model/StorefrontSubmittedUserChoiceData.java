/*
 * Gson-mapped, serializable record of a submitted storefront test: question data keyed by integer
 * id, a candidate total, an update timestamp, mapping and package ids, and the stored choices.
 * Only deserialization fills the fields, since the class has getters and a debug string but no
 * setters.
 */
package com.torvador.modules.storefront.model;

import com.torvador.modules.quiz.UserChoiceData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class StorefrontSubmittedUserChoiceData implements Serializable {

    @SerializedName("questionData")
    private HashMap<Integer, StoreQuestionData> questionData;

    @SerializedName("totalCandidates")
    private int totalCandidates;

    @SerializedName("updateAt")
    private long updateAt;

    public ArrayList<UserChoiceData.StorefrontChoice> getChoiceArrayList() {
        return choiceArrayList;
    }

    @SerializedName("mappingId")
    private String mappingId;

    @SerializedName("packageId")
    private String packageId;

    /**
     * Under the JSON key "testState" this class expects an array, which Gson turns straight into
     * StorefrontChoice objects. getChoiceArrayList returns this same list, or null if the key was
     * absent.
     */
    @SerializedName("testState")
    private ArrayList<UserChoiceData.StorefrontChoice> choiceArrayList;

    public HashMap<Integer, StoreQuestionData> getQuestionData() {
        return questionData;
    }

    public int getTotalCandidates() {
        return totalCandidates;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    @Override
    public String toString() {
        return "StorefrontUserChoiceData{" +
                "mappingId='" + mappingId + '\'' +
                ", packageId='" + packageId + '\'' +
                ", choiceArrayList=" + choiceArrayList +
                '}';
    }
}
