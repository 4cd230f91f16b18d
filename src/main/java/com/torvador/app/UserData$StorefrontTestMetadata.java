package com.torvador.app;

import jsonannotations.JsonKey;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;

public class UserData$StorefrontTestMetadata implements Serializable {
    @JsonKey("totalq")
    private int    totalq;
    @JsonKey("time")
    private int    time;
    @JsonKey("totalm")
    private float totalm;
    @JsonKey("correct")
    private float correct;
    @JsonKey("cutOffMarks")
    private float cutOffMarks;
    @JsonKey("penalty")
    private float  penalty;
    @JsonKey("sections")
    private Section[] sections;
    @JsonKey("dtbFontStyles")
    private DtbFontStyles dtbFontStyles;

    public float getCutOffMarks() {
        return cutOffMarks;
    }

    public DtbFontStyles getDtbFontStyles() {
        return dtbFontStyles;
    }

    public Section[] getSections() {
        return sections;
    }

    public int getTime() {
        return time;
    }

    public float getTotalm() {
        return totalm;
    }

    @Override
    public String toString() {
        // Omits cutOffMarks and dtbFontStyles; sections are listed through each Section.toString.
        return "TestMetadata{" +
                "totalq=" + totalq +
                ", timeTaken=" + time +
                ", totalm=" + totalm +
                ", correct=" + correct +
                ", penalty=" + penalty +
                ", sections=" + Arrays.toString(sections) +
                '}';
    }

    public static class Section<Hashset> implements Serializable {

        @JsonKey("secDN")
        private String                      secDN;
        @JsonKey("secSubject")
        private String                      secSubject;
        @JsonKey("secTime")
        private int                         secTime;
        @JsonKey("secMarks")
        private float                       secMarks;
        @JsonKey("secPenalty")
        private float                       secPenalty;
        @JsonKey("secCorrect")
        private float                       secCorrect;
        @JsonKey("secTotalq")
        private int                         secTotalq;
        @JsonKey("subject")
        private String                      subject;
        /**
         * Reads the JSON key timeTaken, not time.
         */
        @JsonKey("timeTaken")
        private int                         time;
        /**
         * Kept as a String, unlike the float secMarks.
         */
        @JsonKey("marks")
        private String                      marks;
        @JsonKey("secOpt")
        private boolean                     secOpt;
        @JsonKey("attemptAllowed")
        private int                         attemptAllowed;

        private boolean         isAttempted;
        public HashSet<String> optQuesArr;

        public int getAttemptAllowed() {
            return attemptAllowed;
        }

        /**
         * Returns the set itself, so adding to it changes this section.
         */
        public HashSet<String> getOptQuesArr() {
            return optQuesArr;
        }

        public String getSecDN() {
            return secDN;
        }

        public String getSecSubject() {
            return secSubject;
        }

        public int getSecTime() {
            return secTime;
        }

        public int getSecTotalq() {
            return secTotalq;
        }

        public String getSubject() {
            return subject;
        }

        public boolean isSecOpt() {
            return secOpt;
        }

        {
            // The instance initializer runs for every constructor, so a Section made with new
            // never starts with a null optQuesArr.
            isAttempted = false;
            optQuesArr = new HashSet<>();
        }

        @Override
        public String toString() {
            return "Section{" +
                    "secDN='" + secDN + '\'' +
                    ", secSubject='" + secSubject + '\'' +
                    ", secTime=" + secTime +
                    ", secMarks=" + secMarks +
                    ", secPenalty=" + secPenalty +
                    ", secCorrect=" + secCorrect +
                    ", secTotalq=" + secTotalq +
                    ", subject='" + subject + '\'' +
                    ", timeTaken=" + time +
                    ", marks='" + marks + '\'' +
                    ", secOpt=" + secOpt +
                    ", attemptAllowed=" + attemptAllowed +
                    '}';
        }
    }

    /**
     * Only the ENGLISH key is mapped; getEnglish returns null when nothing set it.
     */
    public static class DtbFontStyles implements Serializable {
        @JsonKey("ENGLISH")
        private String english;

        public String getEnglish() {
            return english;
        }
    }
}
