/*
 * Groups the data classes kept for a user's tests as nested static types, all Serializable so they
 * can be passed or stored whole. StorefrontTestMetadata and TestMetadata read the same metadata
 * keys from JSON through Gson's SerializedName. Each has its own nested Section type and a
 * toString that lists its sections. TestData holds an id and a name, and BookmarkData holds a
 * bookmarked question with its ids and flags. The only links between the types are the metadata
 * classes holding their Section arrays.
 */
package com.torvador.app;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;

/**
 * What is stored about the user's tests: a test's id and name, a test's metadata (questions,
 * time, marks, sections) for quizzes and for test series, and bookmarks.
 */
public final class UserData {

    /**
     * The private constructor means the outer class cannot be instantiated outside itself; it only
     * holds the nested types.
     */
    private UserData() {
    }

    /**
     * One bookmarked question; questionJson keeps the question as an unparsed JSON string.
     */
    public static class BookmarkData implements Serializable {
        public String questionJson;
        /**
         * The quiz, test, question, language and subject ids are kept as strings exactly as
         * passed.
         */
        public String quizId;
        public String testId;
        public String questionId;
        public String languageId;
        public String subjectId;
        /**
         * bookmarkedAt and bookmarkedBy are copied as given; nothing here checks or converts them.
         */
        public long bookmarkedAt;
        public int bookmarkedBy;
        /**
         * isCalculator is the only flag the constructor sets.
         */
        public boolean isCalculator;
        /**
         * Not set by the constructor, so every new bookmark starts with these three as false, false
         * and 0.
         */
        public boolean isShowCorrectAnsBtn = false;
        public boolean isExpandInstView = false;
        public int instHeight = 0;

        /**
         * Nothing is validated, so null ids or JSON are stored as they are.
         */
        public BookmarkData(String questionJson, String quizId, String testId, String questionId,
                                     String languageId, String subjectId, long bookmarkedAt,
                                     int bookmarkedBy, boolean isCalculator) {

            this.questionJson = questionJson;
            this.quizId = quizId;
            this.testId = testId;
            this.questionId = questionId;
            this.languageId = languageId;
            this.subjectId = subjectId;
            this.bookmarkedAt = bookmarkedAt;
            this.bookmarkedBy = bookmarkedBy;
            this.isCalculator = isCalculator;
        }
    }

    /**
     * Gson fills these private fields by their SerializedName keys. Only some have getters, so
     * totalq, correct and penalty are read back only through toString.
     */
    public static class StorefrontTestMetadata implements Serializable {
        @SerializedName("totalq")
        private int    totalq;
        @SerializedName("time")
        private int    time;
        /**
         * A fractional totalm is kept as a float here, while TestMetadata reads the same key into
         * an int.
         */
        @SerializedName("totalm")
        private float totalm;
        @SerializedName("correct")
        private float correct;
        @SerializedName("cutOffMarks")
        private float cutOffMarks;
        @SerializedName("penalty")
        private float  penalty;
        @SerializedName("sections")
        private Section[] sections;
        @SerializedName("dtbFontStyles")
        private DtbFontStyles dtbFontStyles;

        public float getCutOffMarks() {
            return cutOffMarks;
        }

        public DtbFontStyles getDtbFontStyles() {
            return dtbFontStyles;
        }

        /**
         * Returns the array itself, or null when the JSON had no sections.
         */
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

        /**
         * Holds a section's settings and results, plus the set of optional questions that
         * getOptQuesArr exposes.
         */
        public static class Section<Hashset> implements Serializable {

            @SerializedName("secDN")
            private String                      secDN;
            @SerializedName("secSubject")
            private String                      secSubject;
            @SerializedName("secTime")
            private int                         secTime;
            @SerializedName("secMarks")
            private float                       secMarks;
            @SerializedName("secPenalty")
            private float                       secPenalty;
            @SerializedName("secCorrect")
            private float                       secCorrect;
            @SerializedName("secTotalq")
            private int                         secTotalq;
            @SerializedName("subject")
            private String                      subject;
            /**
             * Reads the JSON key timeTaken, not time.
             */
            @SerializedName("timeTaken")
            private int                         time;
            /**
             * Kept as a String, unlike the float secMarks.
             */
            @SerializedName("marks")
            private String                      marks;
            @SerializedName("secOpt")
            private boolean                     secOpt;
            @SerializedName("attemptAllowed")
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

            /**
             * The getter name differs from the field: getTimeSpent returns the timeTaken value,
             * while getSecTime returns secTime.
             */
            public int getTimeSpent() {
                return time;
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

            /**
             * Lists every mapped field but leaves out optQuesArr and isAttempted.
             */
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
            @SerializedName("ENGLISH")
            private String english;

            public String getEnglish() {
                return english;
            }
        }
    }

    /**
     * Stores id and name exactly as passed, nulls included.
     */
    public static class TestData implements Serializable {
        /**
         * Both keys map to public fields, so outside code can change them after construction.
         */
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;

        public TestData(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Same JSON keys as the storefront metadata, but totalm is an int here and each Section has only
     * subject, time and marks.
     */
    public static class TestMetadata implements Serializable {
        @SerializedName("totalq")
        private int              totalq;
        @SerializedName("time")
        private int              time;
        /**
         * An int here: a JSON totalm with a fraction does not fit this field, unlike the float in
         * the storefront class.
         */
        @SerializedName("totalm")
        private int              totalm;
        @SerializedName("correct")
        private float            correct;
        @SerializedName("cutOffMarks")
        private float            cutOffMarks;
        @SerializedName("penalty")
        private float            penalty;
        @SerializedName("sections")
        private Section[] sections;

        /**
         * correct is returned with its JSON sign, unlike getPenalty.
         */
        public float getCorrect() {
            return correct;
        }

        public float getPenalty() {
            // Returns the size of the deduction whatever sign the JSON used: -0.25 and 0.25 both give
            // 0.25.
            return penalty > 0 ? penalty : (penalty * -1);
        }

        /**
         * Returns the array itself, so changes to its elements show in this object.
         */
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
            // Prints the raw penalty with whatever sign the JSON gave, not the value getPenalty
            // returns.
            return "TestMetadata{" +
                    "totalq=" + totalq +
                    ", time=" + time +
                    ", totalm=" + totalm +
                    ", correct=" + correct +
                    ", penalty=" + penalty +
                    ", sections=" + Arrays.toString(sections) +
                    '}';
        }

        /**
         * Only subject, time and marks are mapped, and marks has no getter.
         */
        public static class Section implements Serializable {
            @SerializedName("subject")
            private String    subject;
            /**
             * Reads the JSON key time, unlike the storefront Section, which maps timeTaken.
             */
            @SerializedName("time")
            private int       time;
            @SerializedName("marks")
            private String    marks;

            public String getSubject() {
                return subject;
            }

            public int getTime() {
                return time;
            }

            /**
             * Wraps time in quotes like the strings, so a time of 30 prints as time='30'.
             */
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
}
