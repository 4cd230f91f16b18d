package com.torvador.app;

import jsonannotations.JsonKey;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Same JSON keys as the storefront metadata, but totalm is an int here and each Section has only
 * subject, time and marks.
 */
public class UserData$TestMetadata implements Serializable {
    @JsonKey("totalq")
    private int              totalq;
    @JsonKey("time")
    private int              time;
    @JsonKey("totalm")
    private int              totalm;
    @JsonKey("correct")
    private float            correct;
    @JsonKey("cutOffMarks")
    private float            cutOffMarks;
    @JsonKey("penalty")
    private float            penalty;
    @JsonKey("sections")
    private Section[] sections;

    public float getCorrect() {
        return correct;
    }

    public float getPenalty() {
        // Returns the size of the deduction whatever sign the JSON used: -0.25 and 0.25 both give
        // 0.25.
        return penalty > 0 ? penalty : (penalty * -1);
    }

    public Section[] getSections() {
        return sections;
    }

    public int getTime() {
        return time;
    }

    public int getTotalm() {
        return totalm;
    }

    public int getTotalq() {
        return totalq;
    }

    @Override
    public String toString() {
        return "TestMetadata{" +
                "totalq=" + totalq +
                ", time=" + time +
                ", totalm=" + totalm +
                ", correct=" + correct +
                ", penalty=" + penalty +
                ", sections=" + Arrays.toString(sections) +
                '}';
    }

    public static class Section implements Serializable {
        @JsonKey("subject")
        private String    subject;
        /**
         * Reads the JSON key time, unlike the storefront Section, which maps timeTaken.
         */
        @JsonKey("time")
        private int       time;
        @JsonKey("marks")
        private String    marks;

        public String getSubject() {
            return subject;
        }

        public int getTime() {
            return time;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "subject='" + subject + '\'' +
                    ", time='" + time + '\'' +
                    ", marks='" + marks + '\'' +
                    '}';
        }
    }
}
