/*
 * Holds one quiz entry and converts it between JSON (through the SerializedName keys), a database
 * row (a Cursor in, ContentValues out) and a Parcel. Each path handles the BaseSyncData fields
 * first, by calling super or toContentValues, before its own fields. The Parcel write order and
 * read order must stay in step field for field. Identity and hashing depend only on the inherited
 * id.
 */
package com.torvador.modules.quiz.list.model;

import com.google.gson.annotations.SerializedName;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

import quiz.ListItem;
import quiz.QuizCoins;

/**
 * Filled from JSON through the SerializedName keys, from a Cursor, and from a Parcel. The JSON keys and the
 * column names differ for some fields.
 */
public class QuizData extends BaseSyncData implements ListItem {
    /**
     * The JSON key "examid" maps to the column "examId", and noOfQuestions maps to the column
     * "questionCount". Keep the Cursor constructor and getContentValues in agreement when
     * renaming.
     */
    @SerializedName("examid")
    private String examId;
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("positive")
    private float positive;
    @SerializedName("negative")
    private float negative;
    @SerializedName("marks")
    private float marks;
    @SerializedName("courseinfo")
    private String courseInfo;
    @SerializedName("noOfQuestions")
    private int noOfQuestions;
    @SerializedName("points")
    private int points;
    @SerializedName("timeLimit")
    private long timeLimit;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("resultUrl")
    private String resultUrl;
    @SerializedName("description")
    private String description;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("cutOffMarks")
    private float cutOffMarks;
    @SerializedName("earnedCoinInfo")
    private QuizCoins earnedCoinInfo;

    /**
     * These fields are filled from the Cursor and the Parcel, but getContentValues does not put
     * them.
     */
    private int rank;
    private int rankTotalUser;
    private String rankErrorMessage;
    private int status;
    private int attemptCount;

    /**
     * The cursor must contain every column named here. getColumnIndex returns -1 for an absent
     * column, and reading index -1 fails.
     */
    public QuizData(final Cursor c) {
        super(c);

        examId = c.getString(c.getColumnIndex("examId"));
        subjectId = c.getString(c.getColumnIndex("subjectid"));
        positive = c.getFloat(c.getColumnIndex("positive"));
        negative = c.getFloat(c.getColumnIndex("negative"));
        marks = c.getFloat(c.getColumnIndex("marks"));
        courseInfo = c.getString(c.getColumnIndex("courseinfo"));
        noOfQuestions = c.getInt(c.getColumnIndex("questionCount"));
        points = c.getInt(c.getColumnIndex("points"));
        status = c.getInt(c.getColumnIndex("status"));
        timeLimit = c.getLong(c.getColumnIndex("timeLimit"));
        attemptCount = c.getInt(c.getColumnIndex("attemptCount"));
        startTime = c.getLong(c.getColumnIndex("startTime"));
        endTime = c.getLong(c.getColumnIndex("endTime"));
        resultUrl = c.getString(c.getColumnIndex("resultUrl"));
        rank = c.getInt(c.getColumnIndex("rank"));
        rankTotalUser = c.getInt(c.getColumnIndex("rankTotalUser"));
        rankErrorMessage = c.getString(c.getColumnIndex("rankErrorMessage"));
        description = c.getString(c.getColumnIndex("description"));
        thumbnail = c.getString(c.getColumnIndex("thumbnail"));

        // Unlike the JSON path, this always creates a coin object, built from the coin and f_rank
        // columns.
        earnedCoinInfo = new QuizCoins(c.getFloat(c.getColumnIndex("coin")), c.getFloat(c.getColumnIndex("f_rank")));
    }

    @Override
    public ContentValues getContentValues() {
        // Starts from the base class values so that the base columns sit in the same row as the
        // fields below.
        final ContentValues contentValues = toContentValues();
        contentValues.put("examId", examId);
        contentValues.put("subjectid", subjectId);
        contentValues.put("positive", positive);
        contentValues.put("negative", negative);
        contentValues.put("marks", marks);
        contentValues.put("courseinfo", courseInfo);
        contentValues.put("questionCount", noOfQuestions);
        contentValues.put("points", points);
        contentValues.put("timeLimit", timeLimit);
        contentValues.put("startTime", startTime);
        contentValues.put("endTime", endTime);
        contentValues.put("resultUrl", resultUrl);
        contentValues.put("description", description);
        contentValues.put("thumbnail", thumbnail);
        // When coin info is null, the coin and f_rank keys are left out of the values entirely
        // rather than stored as null.
        if (earnedCoinInfo != null) {
            contentValues.put("coin", earnedCoinInfo.getCoins());
            contentValues.put("f_rank", earnedCoinInfo.getFirstQuizCoin());
        }
        return contentValues;
    }

    @Override
    public boolean equals(final Object o) {
        // instanceof is false for null, so null and other types are never equal to this object.
        if (!(o instanceof QuizData)) {
            return false;
        }

        final QuizData testSeries = (QuizData) o;
        // Two entries with the same id are equal whatever their other fields hold. With a null id,
        // comparison falls back to super.equals.
        return (id != null) ? id.equals(testSeries.getId()) : super.equals(o);
    }

    @Override
    public String toString() {
        return "QuizData{" +
                super.toString() +
                "examId='" + examId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", positive=" + positive +
                ", negative=" + negative +
                ", marks=" + marks +
                ", courseInfo='" + courseInfo + '\'' +
                ", noOfQuestions=" + noOfQuestions +
                ", points=" + points +
                ", timeLimit=" + timeLimit +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", resultUrl='" + resultUrl + '\'' +
                ", rank=" + rank +
                ", rankTotalUser=" + rankTotalUser +
                ", rankErrorMessage='" + rankErrorMessage + '\'' +
                ", status=" + status +
                ", attemptCount=" + attemptCount +
                ", description=" + description +
                ", thumbnail=" + thumbnail +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Each write here must match the read at the same position in the Parcel constructor. A
        // new field has to be added at the same point in both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(examId);
        dest.writeString(subjectId);
        dest.writeFloat(positive);
        dest.writeFloat(negative);
        dest.writeFloat(marks);
        dest.writeString(courseInfo);
        dest.writeInt(noOfQuestions);
        dest.writeInt(points);
        dest.writeLong(timeLimit);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(resultUrl);
        dest.writeString(description);
        dest.writeString(thumbnail);
        dest.writeInt(rank);
        dest.writeInt(rankTotalUser);
        dest.writeString(rankErrorMessage);
        dest.writeInt(status);
        dest.writeInt(attemptCount);
        if (earnedCoinInfo != null) {
            dest.writeFloat(earnedCoinInfo.getCoins());
            dest.writeFloat(earnedCoinInfo.getFirstQuizCoin());
        } else {
            // The parcel constructor always reads both coin values
            dest.writeFloat(0f);
            dest.writeFloat(0f);
        }
    }

    public QuizData(final Parcel in) {
        super(in);
        examId = in.readString();
        subjectId = in.readString();
        positive = in.readFloat();
        negative = in.readFloat();
        marks = in.readFloat();
        courseInfo = in.readString();
        noOfQuestions = in.readInt();
        points = in.readInt();
        timeLimit = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        resultUrl = in.readString();
        description = in.readString();
        thumbnail = in.readString();
        rank = in.readInt();
        rankTotalUser = in.readInt();
        rankErrorMessage = in.readString();
        status = in.readInt();
        attemptCount = in.readInt();
        // Java evaluates arguments left to right, so coins are read first and the first-quiz coin
        // second, matching the write order. An object parcelled with null coin info comes back
        // holding a QuizCoins of (0, 0), not null.
        earnedCoinInfo = new QuizCoins(in.readFloat(), in.readFloat());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // This agrees with equals: equal ids give equal hashes, and every entry without an id
        // shares the hash 42.
        return (id != null) ? id.hashCode() : 42;
    }

    @Override
    public String getSourceId() {
        // For example, id "57" gives "TS-57"; a null id becomes "TS-null" through string
        // concatenation.
        return "TS-" + getId();
    }

    public String getExamId() {
        return examId;
    }

    /**
     * Android uses this static CREATOR to rebuild entries and arrays of entries from a Parcel,
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<QuizData> CREATOR = new Parcelable.Creator<QuizData>() {
        public QuizData createFromParcel(Parcel in) {
            return new QuizData(in);
        }

        public QuizData[] newArray(int size) {
            return new QuizData[size];
        }
    };
}
