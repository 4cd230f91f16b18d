package com.torvador.modules.storefront.model;

import hk.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One group or section of quizzes. StorefrontPackageQuizInfo copies this group's status, groupName
 * and level onto every entry of storefrontQuizDataList. Visible only inside this package.
 */
class StorefrontQuizInfo implements Serializable {

    @c_2("status")
    public String status;

    @c_2("groupName")
    private String groupName;

    @c_2("level")
    private String level;

    @c_2("testData")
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
