/*
 * Holds the whole-test result: score, accuracy, rank, percentile, cut-off, candidate count, timing
 * and dropped marks. Its fields are private and have only getters, so values arrive through
 * deserialization. ViewResultData and TopperInfo each hold one beside their Section arrays. Time
 * spent is kept raw and exposed only in seconds.
 */
package com.torvador.modules.storefront.testanalysis.model;

import java.io.Serializable;

public class Overall implements Serializable {
    private float accuracy;
    private float attempted;
    private int dtbQuestotalCount;
    private int dtbQuestotalMarks;
    private float marks;
    private int overallRank;
    private long totalTime;
    private float totalMarks;
    private float cutOffMarks;
    private long dateAttempted;
    private float percentile;
    private int totalCandidates;
    private long timeSpent;
    /** Marks of the questions dropped or cancelled after the test, taken off totalMarks. */
    private float droppedMarks;

    public float getDroppedMarks() {
        return droppedMarks;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getAttempted() {
        return attempted;
    }

    public int getDtbQuestotalCount() {
        return dtbQuestotalCount;
    }

    public int getDtbQuestotalMarks() {
        return dtbQuestotalMarks;
    }

    public float getMarks() {
        return marks;
    }

    public int getOverallRank() {
        return overallRank;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public float getTotalMarks() {
        return totalMarks;
    }

    public float getCutOffMarks() {
        return cutOffMarks;
    }

    public long getDateAttempted() {
        return dateAttempted;
    }

    public float getPercentile() {
        return percentile;
    }

    public int getTotalCandidates() {
        return totalCandidates;
    }

    // timeSpent is stored in milliseconds
    public long getTimeSpentSeconds() {
        // Integer division truncates toward zero, so 65,400 ms gives 65 s and anything under 1,000
        // ms gives 0.
        if (timeSpent != 0) {
            return timeSpent / 1000;
        } else {
            return 0;
        }
    }


}
