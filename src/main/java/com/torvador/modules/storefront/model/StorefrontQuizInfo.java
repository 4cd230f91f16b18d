/*
 * Holds one group of storefront tests together with the status, group name and level that the
 * server gives the whole group. It is package-private and read by Gson, and the package info's
 * flattening copies these three values onto each test in the group.
 */
package com.torvador.modules.storefront.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

class StorefrontQuizInfo implements Serializable {

    @SerializedName("status")
    public String status;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("level")
    private String level;

    @SerializedName("testData")
    public ArrayList<StorefrontQuizData> storefrontQuizDataList;

    public StorefrontQuizInfo() {
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "StorefrontQuizInfo{" +

                "status='" + status + '\'' +
                ", groupName='" + groupName + '\'' +
                ", storefrontQuizDataList=" + storefrontQuizDataList +
                ", level='" + level + '\'' +
                '}';
    }
}
