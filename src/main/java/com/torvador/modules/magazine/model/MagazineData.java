/*
 * Holds one synced magazine entry and moves it between three forms: JSON through the Gson field
 * tags, a database row through the Cursor constructor and getContentValues, and a Parcel through
 * writeToParcel and the Parcel constructor. Each path hands the shared fields to BaseSyncData
 * first and then handles the six string fields, so base state always comes before the magazine
 * fields. The read flag travels through the Cursor and Parcel paths, but getContentValues adds no
 * entry for it.
 */
package com.torvador.modules.magazine.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;


/**
 * Synced magazine entry. JSON keys come from the com.google.gson.annotations.SerializedName tags, while the Cursor constructor
 * and getContentValues use database column names, which differ for examId and pdfLink.
 */
public class MagazineData extends BaseSyncData {
    @com.google.gson.annotations.SerializedName("currentStatus")
    private String currentStatus;
    @com.google.gson.annotations.SerializedName("category")
    private String category;
    @com.google.gson.annotations.SerializedName("thumbnail")
    private String thumbnail;
    @com.google.gson.annotations.SerializedName("description")
    private String description;
    /**
     * Has no com.google.gson.annotations.SerializedName tag, so JSON never sets it. It is filled only from the "_read" column
     * or from a Parcel.
     */
    private boolean isRead;

    @com.google.gson.annotations.SerializedName("examType")
    private String examId;

    @com.google.gson.annotations.SerializedName("pdf")
    private String pdfLink;

    /**
     * Base columns are read by super first, then each magazine column is looked up by name. Only
     * the exact value 1 in "_read" counts as read, so 0, 2 or any other number gives false.
     */
    public MagazineData(Cursor cursor) {
        super(cursor);
        currentStatus = cursor.getString(cursor.getColumnIndex("currentStatus"));
        category = cursor.getString(cursor.getColumnIndex("category"));
        thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        examId = cursor.getString(cursor.getColumnIndex("examId"));
        pdfLink = cursor.getString(cursor.getColumnIndex("pdfLink"));

        isRead = cursor.getInt(cursor.getColumnIndex("_read")) == 1;
    }

    @Override
    public ContentValues getContentValues() {
        // Starts from the base map so the shared columns are included, then adds the six magazine
        // columns under their database names; no "_read" entry is added here.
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
        return "MagazineData{" +
                " currentStatus='" + currentStatus + '\'' +
                ", category='" + category + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", description='" + description + '\'' +
                "}" +
                super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getSourceId() {
        // Prefixes the base id, so an id of 42 yields "MZ-42"; the header and loader entries build
        // their ids the same way.
        return "MZ-" + getId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: base fields, the six strings
        // in this order, then isRead as one byte (1 or 0). Moving any line shifts every later
        // read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.currentStatus);
        dest.writeString(this.category);
        dest.writeString(this.thumbnail);
        dest.writeString(this.description);
        dest.writeString(this.examId);
        dest.writeString(this.pdfLink);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    public MagazineData(Parcel in) {
        super(in);
        this.currentStatus = in.readString();
        this.category = in.readString();
        this.thumbnail = in.readString();
        this.description = in.readString();
        this.examId = in.readString();
        this.pdfLink = in.readString();
        // Any nonzero byte reads as true, the inverse of the 1 or 0 written by writeToParcel.
        this.isRead = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild entries, each one through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MagazineData> CREATOR = new Parcelable.Creator<MagazineData>() {
        public MagazineData createFromParcel(Parcel source) {
            return new MagazineData(source);
        }

        public MagazineData[] newArray(int size) {
            return new MagazineData[size];
        }
    };

    public String getExamId() {
        return examId;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isRead() {
        return  isRead;
    }

    public String getDescription() {
        return  description;
    }

}
