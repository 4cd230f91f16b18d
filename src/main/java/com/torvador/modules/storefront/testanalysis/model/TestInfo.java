/*
 * Carries average accuracy, time, correct count, incorrect count and score as floats. averageTime
 * is exposed only as whole seconds.
 */
package com.torvador.modules.storefront.testanalysis.model;

import java.io.Serializable;

public class TestInfo implements Serializable {

    private float averageAccuracy;

    private float averageTime;

    private float averageCorrect;

    private float averageIncorrect;

    private float averageScore;

    public long getAverageTimeSeconds() {
        // The float is truncated to a long before dividing by 1000, so 2,999.9 becomes 2,999 and
        // then 2.
        long time = (long) averageTime;
        if (time != 0) {
            return time / 1000;
        } else {
            return 0;
        }
    }

    public float getAverageAccuracy() {
        return averageAccuracy;
    }

    public float getAverageCorrect() {
        return averageCorrect;
    }

    public float getAverageIncorrect() {
        return averageIncorrect;
    }

    public float getAverageScore() {
        return averageScore;
    }
}
