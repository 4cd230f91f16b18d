/*
 * Models one storefront test, built by Gson from server JSON, from a database row by the Cursor
 * constructor, or from a parcel, and written back out through getContentValues and writeToParcel.
 * Most identity lookups go through getMappingId, which uses the mapping id and falls back to the
 * record id; that one key drives the stored m_id, the source id and the several id accessors. The
 * column names in getContentValues and the Cursor constructor must stay in step, and so must the
 * field order of writeToParcel and the Parcel constructor. Group name, status, level and package
 * id are set afterwards through setters, as the package flattening does.
 */
package com.torvador.modules.storefront.model;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.sync.BaseSyncData;

import quiz.ListItem;
import quiz.QuizCoins;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

public class StorefrontQuizData extends BaseSyncData implements ListItem {

    /**
     * Stored in the timeLimit column; getTimeLimitMinutes divides it by 60.
     */
    @SerializedName("timeLimit")
    private int timeLimit;

    @SerializedName("noOfQuestions")
    private int noOfQuestions;

    /**
     * Has no serialized name; a group's status is copied in through setStatus, stored in the
     * status column and compared in equals.
     */
    private String status;

    /**
     * The server's v2Json link is stored and read back under the htmlLink column.
     */
    @SerializedName("v2Json")
    public String contentLink;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    @SerializedName("points")
    private int points;

    /**
     * Stored as old_quiz; isOldQuiz treats only the value 1 as old.
     */
    private int isOld;

    private int attemptCount;

    @SerializedName("mappingId")
    public String mappingId;

    /**
     * Stays empty or null until it is set from a cursor, a parcel or setPackageId;
     * getContentValues replaces an empty value with the app version code.
     */
    private String packageId;

    @SerializedName("isCalculator")
    private boolean isCalculator;

    @SerializedName("subjectid")
    private String subjectId;

    @SerializedName("examid")
    private String examId;

    @SerializedName("description")
    private String description;

    @SerializedName("commingSoonDate")
    private long commingSoonDate;

    @SerializedName("earnedCoinInfo")
    private QuizCoins earnedCoinInfo;

    /**
     * rank, rankTotalUser and marks are saved both in the row and in the parcel, while
     * rankErrorMessage travels only in the parcel.
     */
    private int rank;

    private int rankTotalUser;

    private String rankErrorMessage;

    private float marks;

    private String groupName;

    private String level;

    @SerializedName("thumbnail")
    private String thumbnail;

    private String resultUrl;

    /**
     * Stored as cut_off_marks and read back by the Cursor constructor, but not carried in the
     * parcel.
     */
    @SerializedName("cutOffMarks")
    private float cutOffMarks;

    @SerializedName("zipUpdatedAt")
    public long zipUpdatedAt;

    /**
     * Read from local_zip_updated_at; getContentValues writes that column only when zipUpdatedAt
     * equals createdAt.
     */
    private long localZipUpdatedAt;

    /**
     * The fixed-mock fields travel through the parcel but have no column in getContentValues or
     * the Cursor constructor, so they do not survive a database round trip.
     */
    @SerializedName("fixedMockSubmitTime")
    public long fixedMockSubmitTime;

    @SerializedName("fixedMockPkg")
    public String fixedMockPkgId;

    @SerializedName("fixedMockResultTime")
    public long fixedMockResultTime;

    @SerializedName("fixedMockTestStartTime")
    public long fixedMockTestStartTime;

    @SerializedName("fixedMockPrizeType")
    public String fixedMockPrizeType;

    /** Whether the server still offers this fixed mock; the timeline lists only active ones. */
    @SerializedName("isActive")
    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }


    /**
     * An empty or null mapping id falls back to the record id: mappingId null with id q7 gives q7,
     * while mappingId m3 gives m3.
     */
    public String getMappingId() {
        return TextUtils.isEmpty(mappingId) ? id : mappingId;
    }

    /** The key that downloads and test status are stored under: the mapping id. */
    public String getQuizMappingId() {
        return getMappingId();
    }

    public String getQuizKey() {
        return getMappingId();
    }

    /** The id the test state is saved under (m_id of t_p_test_state): the mapping id. */
    public String getQuizId() {
        return getMappingId();
    }

    /** The quiz's segment in a test-series web path (package/record/mapping): the mapping id. */
    public String getQuizPathId() {
        return getMappingId();
    }

    /** The m_id that the child tables are looked up by: the mapping id. */
    public String getLookupId() {
        return getMappingId();
    }

    public com.torvador.modules.timeline.model.TopicData getTopic() {
        return getTopicData();
    }

    /**
     * Prefixes the mapping id with TS-, so mapping id m3 gives TS-m3; getContentValues stores this
     * in s_id, which the Cursor constructor reads into discourseTopicId.
     */
    @Override
    public String getSourceId() {
        return "TS-" + getMappingId();
    }

    /**
     * Every named column must be in the cursor's projection, since getColumnIndex gives -1 for a
     * missing one and the Range lint suppression hides that check. Unlike the JSON path, this
     * constructor always builds earnedCoinInfo, from the coin and f_rank columns.
     */
    @SuppressLint("Range")
    public StorefrontQuizData(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndex("c_id"));
        subjectId = cursor.getString(cursor.getColumnIndex("subjectid"));
        examId = cursor.getString(cursor.getColumnIndex("examId"));
        discourseTopicId = cursor.getString(cursor.getColumnIndex("s_id"));
        title = cursor.getString(cursor.getColumnIndex("_title"));
        createdAt = cursor.getLong(cursor.getColumnIndex("_createdAt"));
        updatedAt = cursor.getLong(cursor.getColumnIndex("_updatedAt"));
        isPublished = cursor.getInt(cursor.getColumnIndex("_published")) == 1;
        contentLink = cursor.getString(cursor.getColumnIndex("htmlLink"));
        isBookMarked = cursor.getInt(cursor.getColumnIndex("favourite")) != 0;
        languageId = cursor.getString(cursor.getColumnIndex("languageid"));
        title = cursor.getString(cursor.getColumnIndex("_title"));
        startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
        endTime = cursor.getLong(cursor.getColumnIndex("endTime"));
        attemptCount = cursor.getInt(cursor.getColumnIndex("attemptCount"));
        noOfQuestions = cursor.getInt(cursor.getColumnIndex("questionCount"));
        timeLimit = cursor.getInt(cursor.getColumnIndex("timeLimit"));
        status = cursor.getString(cursor.getColumnIndex("status"));
        contentLink = cursor.getString(cursor.getColumnIndex("htmlLink"));
        mappingId = cursor.getString(cursor.getColumnIndex("m_id"));
        packageId = cursor.getString(cursor.getColumnIndex("p_id"));
        rank = cursor.getInt(cursor.getColumnIndex("rank"));
        rankTotalUser = cursor.getInt(cursor.getColumnIndex("rankTotalUser"));
        thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        marks = cursor.getFloat(cursor.getColumnIndex("marks"));
        groupName = cursor.getString(cursor.getColumnIndex("groupName"));
        level = cursor.getString(cursor.getColumnIndex("level"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        zipUpdatedAt = cursor.getLong(cursor.getColumnIndex("zip_updated_at"));
        localZipUpdatedAt = cursor.getLong(cursor.getColumnIndex("local_zip_updated_at"));
        this.commingSoonDate = cursor.getLong(cursor.getColumnIndex("commingSoonDate"));
        this.earnedCoinInfo = new QuizCoins(cursor.getFloat(cursor.getColumnIndex("coin")), cursor.getFloat(cursor.getColumnIndex("f_rank")));
        this.isOld = cursor.getInt(cursor.getColumnIndex("old_quiz"));
        this.isCalculator = cursor.getInt(cursor.getColumnIndex("is_calculator")) != 0;
        this.cutOffMarks = cursor.getFloat(cursor.getColumnIndex("cut_off_marks"));
    }

    /**
     * Keys that are put twice, such as _title and htmlLink, hold the same value each time, because
     * getTitle and getContentLink return the same fields that are put later.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("c_id", getRecordId());
        contentValues.put("s_id", getSourceId());
        contentValues.put("_createdAt", getCreatedAt());
        contentValues.put("_updatedAt", getUpdatedAt());
        contentValues.put("_title", getTitle());

        //If TS belongs to a package then it is stored as published
        if (TextUtils.isEmpty(packageId)) {
            contentValues.put("_published", isPublished() ? 1 : 0);
        } else {
            contentValues.put("_published", 1);
        }
        contentValues.put("htmlLink", getContentLink());
        contentValues.put("languageid", getLanguageId());
        contentValues.put("_title", title);
        // Uses the same fallback as getMappingId, so m_id holds the record id when no mapping id
        // is set.
        if (TextUtils.isEmpty(mappingId)) {
            contentValues.put("m_id", id);
        } else {
            contentValues.put("m_id", mappingId);
        }
        contentValues.put("_title", title);
        contentValues.put("timeLimit", timeLimit);
        contentValues.put("questionCount", noOfQuestions);
        contentValues.put("startTime", startTime);
        contentValues.put("endTime", endTime);
        contentValues.put("htmlLink", contentLink);

        // The assignment stays on the object: a later call finds packageId set and so writes
        // _published as 1, and getPackageId then returns the version code.
        if (TextUtils.isEmpty(packageId)) {
            packageId = EnvironmentManager.INSTANCE.getAppVersionCode();
        }
        contentValues.put("p_id", packageId);
        contentValues.put("status", status);
        contentValues.put("rank", rank);
        contentValues.put("rankTotalUser", rankTotalUser);
        contentValues.put("thumbnail", thumbnail);
        contentValues.put("marks", marks);
        contentValues.put("groupName", groupName);
        contentValues.put("level", level);
        contentValues.put("commingSoonDate", commingSoonDate);

        // Without coin info, the coin and f_rank keys are left out of the row.
        if (earnedCoinInfo != null) {
            contentValues.put("coin", earnedCoinInfo.getCoins());
            contentValues.put("f_rank", earnedCoinInfo.getFirstQuizCoin());
        }

        contentValues.put("subjectid", subjectId);
        contentValues.put("examId", examId);
        contentValues.put("old_quiz", isOld);
        contentValues.put("resultUrl", resultUrl);
        contentValues.put("attemptCount", attemptCount);
        contentValues.put("description", description);
        // Put as a Boolean; the Cursor constructor reads it back and treats any non-zero value as
        // true.
        contentValues.put("is_calculator", isCalculator);
        contentValues.put("zip_updated_at", zipUpdatedAt);
        // The local zip timestamp is recorded only when the server zip time equals the creation
        // time; otherwise the key is absent from the row.
        if (getZipUpdatedAt() == getCreatedAt()) {
            contentValues.put("local_zip_updated_at", getZipUpdatedAt());
        }
        contentValues.put("cut_off_marks", cutOffMarks);
        return contentValues;
    }

    public String getExamId() {
        return examId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getContentLink() {
        return contentLink;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getCommingSoonDate() {
        return commingSoonDate;
    }

    public String getRecordId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public float getMarks() {
        return marks;
    }

    public void setMarks(float marks) {
        this.marks = marks;
    }

    public String getRankErrorMessage() {
        return rankErrorMessage;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public QuizCoins getEarnedCoinInfo() {
        return earnedCoinInfo;
    }

    public void setEarnedCoinInfo(QuizCoins earnedCoinInfo) {
        this.earnedCoinInfo = earnedCoinInfo;
    }

    /**
     * Always false for storefront tests.
     */
    public boolean isRestricted() {
        return false;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return packageId;
    }

    public float getCutOffMarks() {
        return cutOffMarks;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public int getRankTotalUser() {
        return rankTotalUser;
    }

    public void setRankTotalUser(int rankTotalUser) {
        this.rankTotalUser = rankTotalUser;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. title, languageId and
     * contentLink are each written twice and read twice, so removing one occurrence on only one
     * side would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.subjectId);
        dest.writeString(this.examId);
        dest.writeString(this.discourseTopicId);
        dest.writeString(this.title);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeByte(this.isPublished ? (byte) 1 : (byte) 0);
        dest.writeString(this.contentLink);
        dest.writeString(this.languageId);
        dest.writeSerializable(this.exams);
        dest.writeByte(this.isBookMarked ? (byte) 1 : (byte) 0);
        dest.writeString(this.mappingId);
        dest.writeString(this.title);
        dest.writeInt(this.timeLimit);
        dest.writeString(this.languageId);
        dest.writeInt(this.noOfQuestions);
        dest.writeString(this.contentLink);
        dest.writeString(this.thumbnail);
        dest.writeString(this.status);
        dest.writeString(this.packageId);
        dest.writeInt(rank);
        dest.writeInt(rankTotalUser);
        dest.writeString(rankErrorMessage);
        dest.writeFloat(marks);
        dest.writeString(groupName);
        dest.writeString(level);
        // After unparceling, earnedCoinInfo is never null: a null here arrives as a coin info of 0
        // and 0.
        if (earnedCoinInfo != null) {
            dest.writeFloat(this.earnedCoinInfo.getCoins());
            dest.writeFloat(this.earnedCoinInfo.getFirstQuizCoin());
        } else {
            // The parcel constructor always reads both coin values
            dest.writeFloat(0f);
            dest.writeFloat(0f);
        }
        dest.writeInt(isOld);
        dest.writeInt(attemptCount);
        dest.writeString(resultUrl);
        dest.writeString(description);
        dest.writeLong(zipUpdatedAt);
        dest.writeByte((byte) (isCalculator ? 1 : 0));
        dest.writeLong(localZipUpdatedAt);
        dest.writeLong(fixedMockSubmitTime);
        dest.writeString(fixedMockPkgId);
        dest.writeLong(fixedMockResultTime);
        dest.writeLong(fixedMockTestStartTime);
        dest.writeString(fixedMockPrizeType);
    }

    /**
     * Reads the fields in the order writeToParcel writes them. startTime, endTime, points,
     * commingSoonDate, cutOffMarks and isActive are not in the parcel and come back as zero or
     * false.
     */
    public StorefrontQuizData(Parcel in) {
        this.id = in.readString();
        this.subjectId = in.readString();
        this.examId = in.readString();
        this.discourseTopicId = in.readString();
        this.title = in.readString();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.isPublished = in.readByte() != 0;
        this.contentLink = in.readString();
        this.languageId = in.readString();
        // The unchecked cast needs exams to have been written as a HashSet or as null.
        this.exams = (HashSet<String>) in.readSerializable();
        this.isBookMarked = in.readByte() != 0;
        this.mappingId = in.readString();
        this.title = in.readString();
        this.timeLimit = in.readInt();
        this.languageId = in.readString();
        this.noOfQuestions = in.readInt();
        this.contentLink = in.readString();
        this.thumbnail = in.readString();
        this.status = in.readString();
        this.packageId = in.readString();
        this.rank = in.readInt();
        this.rankTotalUser = in.readInt();
        this.rankErrorMessage = in.readString();
        this.marks = in.readFloat();
        this.groupName = in.readString();
        this.level = in.readString();
        this.earnedCoinInfo = new QuizCoins(in.readFloat(), in.readFloat());
        this.isOld = in.readInt();
        this.attemptCount = in.readInt();
        this.resultUrl = in.readString();
        this.description = in.readString();
        this.zipUpdatedAt = in.readLong();
        this.isCalculator = in.readByte() != 0;
        this.localZipUpdatedAt = in.readLong();
        this.fixedMockSubmitTime = in.readLong();
        this.fixedMockPkgId = in.readString();
        this.fixedMockResultTime = in.readLong();
        this.fixedMockTestStartTime = in.readLong();
        this.fixedMockPrizeType = in.readString();
    }

    public static final Creator<StorefrontQuizData> CREATOR = new Creator<StorefrontQuizData>() {
        @Override
        public StorefrontQuizData createFromParcel(Parcel source) {
            return new StorefrontQuizData(source);
        }

        @Override
        public StorefrontQuizData[] newArray(int size) {
            return new StorefrontQuizData[size];
        }
    };

    /**
     * Two tests are equal when record id, mapping id and status all match; mappingId and status
     * are compared null-safely, but this object's id must not be null.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StorefrontQuizData testInfo = (StorefrontQuizData) o;

        if (!id.equals(testInfo.id)) return false;
        if (!TextUtils.equals(mappingId, testInfo.mappingId)) return false;
        return TextUtils.equals(status, testInfo.status);
    }

    /**
     * Hashes only the raw mappingId, not the getMappingId fallback; equal objects share that
     * value, so the hash agrees with equals, and every test without a mapping id hashes to 42.
     */
    @Override
    public int hashCode() {
        return mappingId != null ? mappingId.hashCode() : 42;
    }

    @Override
    public String toString() {
        return "StorefrontQuizData{" +
                "id='" + id + '\'' +
                ", mappingId='" + mappingId + '\'' +
                ", title='" + title + '\'' +
                ", timeLimit=" + timeLimit +
                ", languageId='" + languageId + '\'' +
                ", noOfQuestions=" + noOfQuestions +
                ", contentLink='" + contentLink + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", status='" + status + '\'' +
                ", packageId='" + packageId + '\'' +
                ", rank=" + rank +
                ", rankTotalUser=" + rankTotalUser +
                ", rankErrorMessage='" + rankErrorMessage + '\'' +
                ", marks=" + marks +
                ", cutOffMarks=" + cutOffMarks +
                ", subjectId=" + subjectId +
                '}';
    }

    /**
     * Divides by 60 with integer truncation: 150 gives 2, and 59 gives 0.
     */
    public int getTimeLimitMinutes() {
        return timeLimit / 60;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public int getPoints() {
        return points;
    }

    @Override
    public String getLanguageId() {
        return languageId;
    }

    public long getZipUpdatedAt() {
        return zipUpdatedAt;
    }

    public long getLocalZipUpdatedAt() {
        return localZipUpdatedAt;
    }

    /**
     * Only a stored value of 1 counts as old; 0 or any other value does not.
     */
    public boolean isOldQuiz() {
        return isOld == 1;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public boolean isCalculator() {
        return isCalculator;
    }

    public void setCutOffMarks(float cutOffMarks) {
        this.cutOffMarks = cutOffMarks;
    }

    public void setZipUpdatedAt(long zipUpdatedAt) {
        this.zipUpdatedAt = zipUpdatedAt;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }
}
