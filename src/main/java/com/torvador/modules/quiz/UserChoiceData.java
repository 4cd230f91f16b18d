/*
 * Records a user's progress through a quiz attempt so it can be resumed or sent: time left,
 * current question and section, last finished section, a finished flag, the language, and
 * per-question answers in two maps. Gson maps the annotated fields. The object also moves between
 * Android components as a Parcelable, in which the two answer maps go through Java serialization
 * and the per-question language map is written as a count followed by key/value pairs.
 * StorefrontChoice is the per-question answer, and its toRequestParams builds the JSON fields for
 * one question.
 */
package com.torvador.modules.quiz;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UserChoiceData implements Serializable, Parcelable {

    @SerializedName("timeleft")
    private int timeleft;

    @SerializedName("lastQPos")
    private int lastQPos;

    @SerializedName("lastSection")
    private int lastSection;

    /**
     * Starts at -1 rather than 0, unless set or read from a Parcel.
     */
    @SerializedName("lastFinishedSection")
    private int lastFinishedSection = -1;

    /**
     * Kept as an int: setFinished stores 1 or 0, and isFinished() is true only for exactly 1.
     */
    @SerializedName("isFinished")
    private int isFinished;

    @SerializedName("lang")
    private String language;

    @SerializedName("list")
    private HashMap<String, Choice> list;

    /**
     * A TreeMap keyed by Long, so iterating it visits answers in ascending key order.
     */
    @SerializedName("storefrontIdChoiceMap")
    private TreeMap<Long, StorefrontChoice> storefrontIdChoiceMap;

    @SerializedName("langPerQue")
    private Map<String, String> languagePerQuestion;

    /**
     * Has no accessor here but is still written to and read from the Parcel, between the maps and
     * the language count.
     */
    private int totalTimeSpent = 0;

    /**
     * Fixed sizes: section indexes must be 0 to 14 for timeForEachSection and 0 to 99 for
     * timeLeftForEachSectionList. Neither array is written to the Parcel, so an unparcelled object
     * starts with fresh zeroed arrays.
     */
    private int[] timeForEachSection = new int[15];
    private int[] timeLeftForEachSectionList = new int[100];

    /**
     * transient keeps the question list out of Java serialization and, by Gson's default, out of
     * JSON; it is not parcelled either, so it is null after any of these round trips until
     * setQuestions is called.
     */
    public transient List<QuestionList.QuestionData> questions;

    public void setLastSection(int lastSection) {
        this.lastSection = lastSection;
    }

    public void setLastQPos(int lastQPos) {
        this.lastQPos = lastQPos;
    }

    public void setQuestions(List<QuestionList.QuestionData> questions) {
        this.questions = questions;
    }

    public void setStorefrontIdChoiceMap(TreeMap<Long, StorefrontChoice> storefrontIdChoiceMap) {
        this.storefrontIdChoiceMap = storefrontIdChoiceMap;
    }

    /**
     * An index outside 0 to 14 throws ArrayIndexOutOfBoundsException.
     */
    public void setTimeForSection(int section, int time) {
        this.timeForEachSection[section] = time;
    }

    /**
     * An index outside 0 to 99 throws ArrayIndexOutOfBoundsException.
     */
    public void setTimeLeftForSection(int section, int time) {
        this.timeLeftForEachSectionList[section] = time;
    }

    public void setTimeleft(int timeleft) {
        this.timeleft = timeleft;
    }

    public HashMap<String, Choice> getList() {
        return list;
    }

    public boolean isFinished() {
        return isFinished == 1;
    }

    public String getLanguage() {
        return language;
    }

    public Map<String, String> getLanguagePerQuestion() {
        return languagePerQuestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLastFinishedSection() {
        return lastFinishedSection;
    }

    public int getLastSection() {
        return lastSection;
    }

    public int getLastQPos() {
        return lastQPos;
    }

    public List<QuestionList.QuestionData> getQuestions() {
        return questions;
    }

    public TreeMap<Long, StorefrontChoice> getStorefrontIdChoiceMap() {
        return storefrontIdChoiceMap;
    }

    /**
     * Returns the live array, so writes by callers change this object's stored times.
     */
    public int[] getTimeForEachSection() {
        return timeForEachSection;
    }

    public int[] getTimeLeftForEachSectionList() {
        return timeLeftForEachSectionList;
    }

    public int getTimeleft() {
        return timeleft;
    }

    @Override
    public String toString() {
        return "UserChoiceData{" +
                "timeleft=" + timeleft +
                ", lastQPos=" + lastQPos +
                ", lastSection=" + lastSection +
                ", lastFinishedSection=" + lastFinishedSection +
                ", isFinished=" + isFinished +
                ", list=" + list +
                ", storefrontIdChoiceMap=" + storefrontIdChoiceMap +
                '}';
    }

    public void setList(HashMap<String, Choice> list) {
        this.list = list;
    }

    public void setFinished(boolean finished) {
        isFinished = finished ? 1 : 0;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguagePerQuestion(Map<String, String> languagePerQuestion) {
        this.languagePerQuestion = languagePerQuestion;
    }

    public void setLastFinishedSection(int lastFinishedSection) {
        this.lastFinishedSection = lastFinishedSection;
    }

    /**
     * The writes must stay in step with the reads in UserChoiceData(Parcel): nine fixed fields
     * first, then the language map.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeleft);
        dest.writeInt(lastQPos);
        dest.writeInt(lastSection);
        dest.writeInt(lastFinishedSection);
        dest.writeInt(isFinished);
        dest.writeString(language);
        dest.writeSerializable(list);
        dest.writeSerializable(storefrontIdChoiceMap);
        dest.writeInt(totalTimeSpent);
        if (languagePerQuestion == null) {
            // -1 marks a missing map for the reader
            dest.writeInt(-1);
            return;
        }
        // Example: a map with two entries writes 2, then key1, value1, key2, value2; an empty map
        // writes 0, and the reader builds an empty map rather than null.
        dest.writeInt(languagePerQuestion.size());
        for (Map.Entry<String, String> entry : languagePerQuestion.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Reads in writeToParcel's order. The casts are unchecked, so a wrong type only shows up when
     * an element is used. A negative count returns early and leaves languagePerQuestion null,
     * matching a null map on the writing side.
     */
    public UserChoiceData(Parcel parcel) {
        this.timeleft = parcel.readInt();
        this.lastQPos = parcel.readInt();
        this.lastSection = parcel.readInt();
        this.lastFinishedSection = parcel.readInt();
        this.isFinished = parcel.readInt();
        this.language = parcel.readString();
        this.list = (HashMap<String, Choice>) parcel.readSerializable();
        this.storefrontIdChoiceMap = (TreeMap<Long, StorefrontChoice>) parcel.readSerializable();
        this.totalTimeSpent = parcel.readInt();
        int size = parcel.readInt();
        if (size < 0) return;
        languagePerQuestion = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = parcel.readString();
            String value = parcel.readString();
            languagePerQuestion.put(key, value);
        }
    }

    public UserChoiceData() {
    }

    public static final Creator<UserChoiceData> CREATOR = new Creator<UserChoiceData>() {
        @Override
        public UserChoiceData createFromParcel(Parcel source) {
            return new UserChoiceData(source);
        }

        @Override
        public UserChoiceData[] newArray(int size) {
            return new UserChoiceData[size];
        }
    };

    /**
     * Simpler answer record of an option and a review value, kept in the String-keyed list map.
     */
    public static class Choice implements Serializable {
        @SerializedName("option")
        public int option;

        @SerializedName("review")
        public int review;

        @Override
        public String toString() {
            return "Choice{" +
                    ", option=" + option +
                    ", review=" + review +
                    '}';
        }
    }

    /**
     * One question's answer as built for requests: the question mapping, the chosen option, the
     * review flag, timing, fill-in and descriptive answers, and the question type. It is parcelled
     * field by field, while its parent serializes it inside the TreeMap.
     */
    public static class StorefrontChoice implements Serializable, Parcelable {

        @SerializedName("questionMapping")
        public String qMapId;

        @SerializedName("selectedAns")
        public int option;

        @SerializedName("mfr")
        public int review;

        @SerializedName("timeTaken")
        public long timeTaken;

        @SerializedName("visited")
        public long visited;

        public String quizId;

        @SerializedName("fitbAns")
        public String fitbAns;

        @SerializedName("dtbAns")
        public String dtbAns;

        @SerializedName("s3Link")
        public boolean s3Link;

        /**
         * Defaults to 1 unless Gson, copyFrom or a Parcel sets it.
         */
        @SerializedName("questionType")
        public int questionType = 1;

        public String isError;

        public String dtbTemp;

        @SerializedName("userRemainTime")
        public long userRemainTime;

        @SerializedName("quizPausingServerTime")
        public long quizPausingServerTime;

        /**
         * notCal is not parcelled, not copied by copyFrom and not sent by toRequestParams; apart
         * from its setter, it appears only in toString.
         */
        public boolean notCal = false;

        public StorefrontChoice() {
        }

        /**
         * Does nothing for a null argument. Otherwise it overwrites every field except notCal,
         * which keeps this object's own value.
         */
        public void copyFrom(StorefrontChoice rhs) {
            if (rhs == null) {
                return;
            }
            this.option = rhs.option;
            this.review = rhs.review;
            this.qMapId = rhs.qMapId;
            this.visited = rhs.visited;
            this.timeTaken = rhs.timeTaken;
            this.quizId = rhs.quizId;
            this.fitbAns = rhs.fitbAns;
            this.dtbAns = rhs.dtbAns;
            this.s3Link = rhs.s3Link;
            this.questionType = rhs.questionType;
            this.isError = rhs.isError;
            this.dtbTemp = rhs.dtbTemp;
            this.userRemainTime = rhs.userRemainTime;
            this.quizPausingServerTime = rhs.quizPausingServerTime;
        }

        /**
         * selectedAns is sent as one less than the stored option: option 3 goes out as 2, and an
         * option of 0 goes out as -1. quizId, isError, dtbTemp and notCal are not included.
         */
        public JsonObject toRequestParams() {
            JsonObject params = new JsonObject();
            params.addProperty("questionMapping", this.qMapId);
            params.addProperty("selectedAns", this.option - 1);
            params.addProperty("fitbAns", this.fitbAns);
            params.addProperty("dtbAns", this.dtbAns);
            params.addProperty("s3Link", this.s3Link);
            params.addProperty("questionType", this.questionType);
            params.addProperty("timeTaken", this.timeTaken);
            params.addProperty("visited", this.visited);
            params.addProperty("mfr", this.review);
            params.addProperty("userRemainTime", this.userRemainTime);
            params.addProperty("quizPausingServerTime", this.quizPausingServerTime);

            return params;
        }

        public void setNotCal(boolean value) {
            this.notCal = value;
        }

        @Override
        public String toString() {
            return "Choice{" +
                    "qMapId=" + qMapId +
                    ", selectedAns=" + option +
                    ", fitbAns=" + fitbAns +
                    ", questionType=" + questionType +
                    ", mfr=" + review +
                    ", timeTaken=" + timeTaken +
                    ", visited=" + visited +
                    ", userRemainTime=" + userRemainTime +
                    ", quizPausingServerTime=" + quizPausingServerTime +
                    ", notCal=" + notCal +
                    '}';
        }

        // parcel code

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(qMapId);
            dest.writeInt(option);
            dest.writeInt(review);
            dest.writeLong(timeTaken);
            dest.writeLong(visited);
            dest.writeString(quizId);
            dest.writeString(fitbAns);
            dest.writeString(dtbAns);
            dest.writeByte((byte) (s3Link ? 1 : 0));
            dest.writeInt(questionType);
            dest.writeString(isError);
            dest.writeString(dtbTemp);
            dest.writeLong(userRemainTime);
            dest.writeLong(quizPausingServerTime);
        }

        public static final Creator<StorefrontChoice> CREATOR = new Creator<StorefrontChoice>() {
            @Override
            public StorefrontChoice createFromParcel(Parcel in) {
                return new StorefrontChoice(in);
            }

            @Override
            public StorefrontChoice[] newArray(int size) {
                return new StorefrontChoice[size];
            }
        };

        /**
         * Reads the fourteen fields in the order writeToParcel wrote them; notCal is not read and
         * keeps its default of false.
         */
        public StorefrontChoice(Parcel in) {
            qMapId = in.readString();
            option = in.readInt();
            review = in.readInt();
            timeTaken = in.readLong();
            visited = in.readLong();
            quizId = in.readString();
            fitbAns = in.readString();
            dtbAns = in.readString();
            s3Link = (in.readByte() != 0);
            questionType = in.readInt();
            isError = in.readString();
            dtbTemp = in.readString();
            userRemainTime = in.readLong();
            quizPausingServerTime = in.readLong();
        }
    }
}
