/*
 * Gson-mapped saved answer state for a storefront test. The choices arrive as a raw JSON string
 * under "testState" and are parsed only when parseChoiceArrayList is called.
 */
package com.torvador.modules.storefront.model;

import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.utils.Utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class StorefrontUserChoiceData implements Serializable {

    @SerializedName("mappingId")
    private String mappingId;

    @SerializedName("packageId")
    private String packageId;

    @SerializedName("testState")
    private String choiceArrayList;

    /**
     * Builds a TypeToken for List<StorefrontChoice> so the generic element type is kept despite
     * erasure, then passes the raw string to Utils.fromJsonType. Every call parses the string
     * again, so a caller that needs the list more than once should keep the result.
     */
    public ArrayList<UserChoiceData.StorefrontChoice> parseChoiceArrayList() {
        Type listType = new TypeToken<List<UserChoiceData.StorefrontChoice>>() {
        }.getType();
        return Utils.fromJsonType(choiceArrayList, listType);
    }

    @SerializedName("updatedAt")
    private long updateAt;

    public long getUpdateAt() {
        return updateAt;
    }

    @Override
    public String toString() {
        return "StorefrontUserChoiceData{" +
                "mappingId='" + mappingId + '\'' +
                ", packageId='" + packageId + '\'' +
                ", updatedAt='" + updateAt + '\'' +
                ", choiceArrayList=" + choiceArrayList +
                '}';
    }
}
