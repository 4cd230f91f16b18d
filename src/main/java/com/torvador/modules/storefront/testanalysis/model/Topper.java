/*
 * Describes one entry of the toppers list: name, email, package id, marks obtained, maximum marks
 * and total time spent. ViewResultData holds an array of these. packageId and totalTimeSpent have
 * no getters and appear only in toString, whose label reads ToppersList.
 */
package com.torvador.modules.storefront.testanalysis.model;

import java.io.Serializable;

public class Topper implements Serializable{
    private String email;
    private String name;
    private String packageId;
    private float totalMarksObtained;
    private long totalTimeSpent;
    private float maximumMarks;

    public String getEmail() {
        return email;
    }

    public float getMaximumMarks() {
        return maximumMarks;
    }

    public float getTotalMarksObtained() {
        return totalMarksObtained;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ToppersList{" +
                "email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", packageId='" + packageId + '\'' +
                ", totalMarksObtained=" + totalMarksObtained +
                ", totalTimeSpent=" + totalTimeSpent +
                ", maximumMarks=" + maximumMarks +
                '}';
    }
}
