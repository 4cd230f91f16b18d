/*
 * Holds one section's result within a test: answer counts, marks, rank, timing, attempt rules and
 * a nested TestInfo of average figures. ViewResultData and TopperInfo each carry an array of these
 * beside their Overall. Fields are read only through getters. positivePerQuestion has no getter,
 * and timeSpent is reached only through getTimeSpentSeconds.
 */
package com.torvador.modules.storefront.testanalysis.model;

import java.io.Serializable;

public class Section implements Serializable {
    private float accuracy;
    private int correctAnswerCount;
    private int nonEvaluatedAnswerCount;
    private int incorrectAnswerCount;
    private float marks;
    private float positivePerQuestion;
    private int rank;
    private String secDN;
    private long totalTime;
    private float totalMarks;
    private long timeSpent;
    /**
     * Same type that ViewResultData holds at test level, here giving the average figures for this
     * section.
     */
    private TestInfo info;
    private int totalQuestions;
    private int attemptAllowed;
    private boolean secOpt;
    private String sectionName;
    private int dtbQuesSecCount;
    private int dtbQuesSecMarks;

    public float getAccuracy() {
        return accuracy;
    }

    public int getAttemptAllowed() {
        return attemptAllowed;
    }

    public int getCorrectAnswerCount() {
        return correctAnswerCount;
    }

    public int getDtbQuesSecCount() {
        return dtbQuesSecCount;
    }

    public int getDtbQuesSecMarks() {
        return dtbQuesSecMarks;
    }

    public int getIncorrectAnswerCount() {
        return incorrectAnswerCount;
    }

    public TestInfo getInfo() {
        return info;
    }

    public float getMarks() {
        return marks;
    }

    public int getNonEvaluatedAnswerCount() {
        return nonEvaluatedAnswerCount;
    }

    public int getRank() {
        return rank;
    }

    public String getSecDN() {
        return secDN;
    }

    public String getSectionName() {
        return sectionName;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public float getTotalMarks() {
        return totalMarks;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    // timeSpent is stored in milliseconds
    public long getTimeSpentSeconds() {
        // Converts the stored milliseconds to whole seconds by truncating division. For example,
        // 125,900 gives 125, and anything under 1,000 gives 0.
        if (timeSpent != 0) {
            return timeSpent / 1000;
        } else {
            return 0;
        }
    }

    public boolean isSecOpt() {
        return secOpt;
    }
}
