/*
 * Model for a synced item that can be built from JSON via Gson, from a database Cursor row, or
 * from a Parcel. It is written back out as ContentValues or to a Parcel. Each path adds four
 * string fields on top of what BaseSyncData handles. isRead and cursorPosition are filled only
 * from a cursor or parcel, and getContentValues does not write them.
 */
package com.torvador.modules.pelvazo.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import app.model2.Labeled;

import com.torvador.modules.sync.BaseSyncData;

import com.google.gson.annotations.SerializedName;

public class PelvaZoData extends BaseSyncData implements Labeled {
    @SerializedName("category")
    private String category;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("currentStatus")
    private String currentStatus;
    @SerializedName("description")
    private String description;
    /**
     * Local state, read from the _read column rather than from JSON.
     */
    private boolean isRead;
    /**
     * Index of the cursor row this object was built from.
     */
    private int cursorPosition;

    public PelvaZoData(Parcel in) {
        // Must read in exactly the order writeToParcel writes: base fields, then currentStatus,
        // category, thumbnail, description, isRead as a byte, and cursorPosition.
        super(in);
        currentStatus = in.readString();
        category = in.readString();
        thumbnail = in.readString();
        description = in.readString();
        isRead = in.readByte() != 0;
        cursorPosition = in.readInt();
    }

    public PelvaZoData(Cursor cursor) {
        super(cursor);
        // Columns are looked up by name, so the query must include currentStatus, category,
        // thumbnail, description and _read.
        currentStatus = cursor.getString(cursor.getColumnIndex("currentStatus"));
        category = cursor.getString(cursor.getColumnIndex("category"));
        thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        // Only the value 1 counts as read; 0, 2 or any other value means unread.
        isRead = cursor.getInt(cursor.getColumnIndex("_read")) == 1;
        cursorPosition = cursor.getPosition();
    }

    public int getCursorPosition() {
        return cursorPosition;
    }

    @Override
    public ContentValues getContentValues(){
        // Starts from the base class's values and adds the four string columns; isRead and
        // cursorPosition are left out.
        ContentValues contentValues = toContentValues();

        contentValues.put("currentStatus", currentStatus);
        contentValues.put("category", category);
        contentValues.put("thumbnail", thumbnail);
        contentValues.put("description", description);

        return contentValues;
    }


    public boolean isDaily() {
        // Case-sensitive comparison; a null category gives false.
        return "DAILY".equals(getCategory());
    }

    public String getCategory() {
        return category;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "PelvaZoData{ " +
                "currentStatus='" + currentStatus + '\'' +
                ", category='" + category + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(currentStatus);
        dest.writeString(category);
        dest.writeString(thumbnail);
        dest.writeString(description);
        // The boolean is stored as a byte and read back as true when non-zero.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeInt(cursorPosition);
    }

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<PelvaZoData> CREATOR = new Parcelable.Creator<PelvaZoData>() {
        @Override
        public PelvaZoData createFromParcel(Parcel in) {
            return new PelvaZoData(in);
        }

        @Override
        public PelvaZoData[] newArray(int size) {
            return new PelvaZoData[size];
        }
    };

    @Override
    public String getSourceId() {
        // Prefixes the id with "CA-"; for example, an id of 42 gives "CA-42".
        return "CA-"+getId();
    }
}
