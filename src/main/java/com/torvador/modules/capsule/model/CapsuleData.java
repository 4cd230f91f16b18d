/*
 * A capsule record built from a database cursor or a parcel, or filled from JSON by Gson through
 * the SerializedName fields. Each path calls the base sync record first and then handles its own
 * fields. getContentValues adds its columns to the base values. writeToParcel and the parcel
 * constructor must keep the same field order.
 */
package com.torvador.modules.capsule.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

import com.google.gson.annotations.SerializedName;

public class CapsuleData extends BaseSyncData {
    @SerializedName("currentStatus")
    private String currentStatus;
    @SerializedName("category")
    private String category;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("description")
    private String description;
    /**
     * The JSON key examType fills examId, which is stored under the examId column.
     */
    @SerializedName("examType")
    private String examId;
    @SerializedName("pdf")
    private String pdfLink;
    /**
     * Has no JSON key; it comes only from the _read column or a parcel.
     */
    private boolean isRead;

    public CapsuleData(Cursor cursor) {
        super(cursor);
        currentStatus = cursor.getString(cursor.getColumnIndex("currentStatus"));
        category = cursor.getString(cursor.getColumnIndex("category"));
        thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        examId = cursor.getString(cursor.getColumnIndex("examId"));
        pdfLink = cursor.getString(cursor.getColumnIndex("pdfLink"));
        // The flag is true only when _read is exactly 1; 0 or any other number gives false.
        isRead = cursor.getInt(cursor.getColumnIndex("_read")) == 1;
    }

    @Override
    public ContentValues getContentValues() {
        // isRead is left out of these values; only the six string fields are added to the base
        // columns.
        ContentValues values = toContentValues();
        values.put("currentStatus", currentStatus);
        values.put("category", category);
        values.put("thumbnail", thumbnail);
        values.put("description", description);
        values.put("examId", examId);
        values.put("pdfLink", pdfLink);
        return values;
    }

    @Override
    public String toString() {
        return "CapsuleData{" +
                ", currentStatus='" + currentStatus + '\'' +
                ", category='" + category + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", description='" + description + '\'' +
                '}' + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields, then the six strings, then the read flag as one byte. The Parcel
        // constructor reads in this exact sequence, so any change must be made in both.
        super.writeToParcel(dest, flags);
        dest.writeString(currentStatus);
        dest.writeString(category);
        dest.writeString(thumbnail);
        dest.writeString(description);
        dest.writeString(examId);
        dest.writeString(pdfLink);
        dest.writeByte(isRead ? (byte) 1 : (byte) 0);
    }

    public CapsuleData(Parcel in) {
        super(in);
        currentStatus = in.readString();
        category = in.readString();
        thumbnail = in.readString();
        description = in.readString();
        examId = in.readString();
        pdfLink = in.readString();
        // Any nonzero byte reads back as true.
        isRead = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CapsuleData> CREATOR = new Parcelable.Creator<CapsuleData>() {
        @Override
        public CapsuleData createFromParcel(Parcel in) {
            return new CapsuleData(in);
        }

        @Override
        public CapsuleData[] newArray(int size) {
            return new CapsuleData[size];
        }
    };

    public String getExamId() {
        return examId;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String getSourceId() {
        // Prefixes the base id, so an id of 42 gives CS-42.
        return "CS-" + getId();
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isRead() {
        return isRead;
    }
}
