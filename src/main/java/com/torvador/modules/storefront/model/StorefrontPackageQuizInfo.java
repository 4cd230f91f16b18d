/*
 * Holds a package and its tests grouped by section, as Gson reads them, and flattens the groups
 * into one test list for the caller.
 */
package com.torvador.modules.storefront.model;

import com.torvador.utils.ListUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.logging.CrashLogger;

public class StorefrontPackageQuizInfo implements Serializable {

    @SerializedName("packageInfo")
    public Package mPackage;
    @SerializedName("testInfo")
    public ArrayList<StorefrontQuizInfo> storefrontQuizInfoList;

    /**
     * Returns null when no groups came from the server; otherwise it returns a new list, empty for
     * zero groups, holding the same test objects. Each test is stamped in place with its group's
     * name, status and level and the package id. A null group or one with no tests is logged and
     * skipped. mPackage must be non-null whenever any group is present, because both branches call
     * its getId.
     */
    public List<StorefrontQuizData> getAllQuizData() {
        //Group Or Section Wise Quizzes
        if(storefrontQuizInfoList == null){
            return null;
        }
        List<StorefrontQuizData> storefrontQuizDataList = new ArrayList<>();
        for (StorefrontQuizInfo quizInfo : storefrontQuizInfoList) {
            if (quizInfo != null && !ListUtils.isEmpty(quizInfo.storefrontQuizDataList)) {
                for (StorefrontQuizData storefrontQuizData : quizInfo.storefrontQuizDataList) {
                    storefrontQuizData.setGroupName(quizInfo.getGroupName());
                    storefrontQuizData.setPackageId(mPackage.getId());
                    storefrontQuizData.setStatus(quizInfo.status);
                    storefrontQuizData.setLevel(quizInfo.getLevel());
                    storefrontQuizDataList.add(storefrontQuizData);
                }
            } else {
                CrashLogger.getInstance().logErrorDetails("NPE on Storefront Quiz List", " Package Id:- " + mPackage.getId() + ", " +
                        "Quiz List :-" + storefrontQuizInfoList, null);
            }
        }
        return storefrontQuizDataList;
    }
}
