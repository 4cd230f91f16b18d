/*
 * Extends the storefront test metadata with the test's question list and description, which Gson
 * reads from the ques and desc keys; toString prints both.
 */
package com.torvador.modules.storefront.model;

import com.torvador.app.UserData;
import com.torvador.modules.quiz.QuestionList;

import com.google.gson.annotations.SerializedName;

public class StorefrontQuestionList extends UserData.StorefrontTestMetadata {
    @SerializedName("ques")
    private QuestionList questionList;

    @SerializedName("desc")
    private String testDesc;

    public QuestionList getQuestionList() {
        return questionList;
    }

    public String getTestDesc() {
        return testDesc;
    }

    @Override
    public String toString() {
        return "StorefrontQuestionList{" +
                "testDesc='" + testDesc + '\'' +
                ", questionList=" + questionList +
                '}';
    }


}
