/*
 * Holds one job alert for list display, built either from a database cursor row or from a parcel,
 * and turned back into ContentValues for storage. The shared sync fields come from BaseSyncData.
 * Each constructor calls super first, and each writer starts from the parent's output, so this
 * class's own values always come after the parent's.
 */
package com.torvador.modules.jobalert.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.torvador.modules.sync.BaseSyncData;

import quiz.ListItem;

import com.google.gson.annotations.SerializedName;

public class JobAlertData extends BaseSyncData implements ListItem {

    @SerializedName("currentStatus")
    private String currentStatus;
    @SerializedName("category")
    private String category;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("description")
    private String description;

    private boolean isRead;

    public JobAlertData(Cursor cursor) {
        super(cursor);
        currentStatus = cursor.getString(cursor.getColumnIndex("currentStatus"));
        category = cursor.getString(cursor.getColumnIndex("category"));
        thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        // The row counts as read only when the _read column holds exactly 1. Any other value,
        // including 0, gives an unread alert.
        isRead = cursor.getInt(cursor.getColumnIndex("_read")) == 1;
    }

    @Override
    public ContentValues getContentValues() {
        // Starts from the parent's values so the shared sync columns come along, then adds this
        // class's four text columns.
        ContentValues cv = toContentValues();
        cv.put("currentStatus", currentStatus);
        cv.put("category", category);
        cv.put("thumbnail", thumbnail);
        cv.put("description", description);
        return cv;
    }

    @Override
    public String getSourceId() {
        // Prefixes the id with "JA-", so an id of 42 gives "JA-42". JobAlertLoaderData builds its
        // source id in the same form.
        return "JA-"+getId();
    }

    @Override
    public String toString() {
        return "JobAlertData{" +
                " currentStatus='" + currentStatus + '\'' +
                ", category='" + category + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", description='" + description + '\'' +
                '}'+super.toString();
    }

    /** ---------------------- Parcelable --------------------- **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first, and the Parcel constructor reads the parent first. Then the
        // same five values follow in the same order. Changing one order without the other shifts
        // every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(currentStatus);
        dest.writeString(category);
        dest.writeString(thumbnail);
        dest.writeString(description);
        // The boolean travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte((byte) (isRead ? 1 : 0));
    }

    public static final Creator<JobAlertData> CREATOR = new Creator<JobAlertData>() {
        @Override
        public JobAlertData createFromParcel(Parcel in) {
            return new JobAlertData(in);
        }

        @Override
        public JobAlertData[] newArray(int size) {
            return new JobAlertData[size];
        }
    };

    public JobAlertData(Parcel in) {
        super(in);
        currentStatus = in.readString();
        category = in.readString();
        thumbnail = in.readString();
        description = in.readString();
        isRead = in.readByte() != 0;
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
