/*
 * Carries one article as a sync record. It can be built from a JSON response through Gson field
 * names, from a database Cursor row, or from a Parcel, and written back as ContentValues or into a
 * Parcel. The JSON key "examType" fills examId, while the database column is "examId". The read
 * flag comes from the "_read" column and travels through Parcels, but getContentValues leaves it
 * out. Every path handles the base-class fields first through its super call.
 */
package com.torvador.modules.article.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.torvador.modules.sync.BaseSyncData;

import quiz.ListItem;

public class ArticleData extends BaseSyncData implements ListItem {

    @SerializedName("currentStatus")
    private String currentStatus;
    @SerializedName("category")
    private String category;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("description")
    private String description;
    @SerializedName("examType")
    private String examId;

    private boolean isRead;

    /**
     * The cursor must contain every named column: getColumnIndex returns -1 for a missing one, and
     * reading column -1 fails.
     */
    public ArticleData(Cursor c){
        super(c);
        currentStatus = c.getString(c.getColumnIndex("currentStatus"));
        category = c.getString(c.getColumnIndex("category"));
        thumbnail = c.getString(c.getColumnIndex("thumbnail"));
        description = c.getString(c.getColumnIndex("description"));
        examId = c.getString(c.getColumnIndex("examId"));
        // Only the stored value 1 counts as read; 0 or any other number means unread.
        isRead = c.getInt(c.getColumnIndex("_read")) == 1;
    }

    @Override
    public ContentValues getContentValues() {
        // toContentValues from BaseSyncData supplies the base columns, and this adds the article's
        // five text columns.
        ContentValues cv = toContentValues();
        cv.put("currentStatus", currentStatus);
        cv.put("category", category);
        cv.put("thumbnail", thumbnail);
        cv.put("description", description);
        cv.put("examId", examId);
        return cv;
    }

    @Override
    public String toString() {
        return "ResponsePushPoint{" +
                " currentStatus='" + currentStatus + '\'' +
                ", category='" + category + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", description='" + description + '\'' +
                ", examId='" + examId + '\'' +
                '}' + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields follow the base class's data in this exact order, and the Parcel constructor
        // reads them back in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.currentStatus);
        dest.writeString(this.category);
        dest.writeString(this.thumbnail);
        dest.writeString(this.description);
        dest.writeString(this.examId);
        // The boolean is written as one byte, 1 for read and 0 otherwise.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    public ArticleData(Parcel in) {
        super(in);
        this.currentStatus = in.readString();
        this.category = in.readString();
        this.thumbnail = in.readString();
        this.description = in.readString();
        this.examId = in.readString();
        this.isRead = in.readByte() != 0;
    }

    public String getExamId() {
        return examId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isRead() {
        return isRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getSourceId(){
        // Prefixes the base id; for example, an id of 42 gives "AR-42".
        return "AR-" + getId() ;
    }

    public String getDescription() {
        return description;
    }

    public static final Creator<ArticleData> CREATOR = new Creator<ArticleData>() {
        @Override
        public ArticleData createFromParcel(Parcel source) {
            return new ArticleData(source);
        }

        @Override
        public ArticleData[] newArray(int size) {
            return new ArticleData[size];
        }
    };
}
