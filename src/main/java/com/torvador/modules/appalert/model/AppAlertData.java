/*
 * Models an app alert that is synced like other records and stored in a local table. It has three
 * round trips. The Cursor constructor reads a stored row and getContentValues builds one for
 * writing, with the base class handling shared columns in both. writeToParcel and the Parcel
 * constructor pass an alert between components. Each path must name or order this class's eight
 * fields the same way on both sides.
 */
package com.torvador.modules.appalert.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

import com.google.gson.annotations.SerializedName;

public class AppAlertData extends BaseSyncData {
    @SerializedName("currentStatus")
    private String currentStatus;

    @SerializedName("category")
    private String category;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("description")
    private String description;

    @SerializedName("showPopup")
    private boolean showPopup;

    @SerializedName("priority")
    private int priority;

    @SerializedName("action")
    private String action;

    @SerializedName("actionTitle")
    private String actionTitle;

    /**
     * The cursor must already sit on a row whose columns include the names read below; the base
     * class reads its own columns first.
     */
    public AppAlertData(Cursor cursor) {
        super(cursor);
        currentStatus = cursor.getString(cursor.getColumnIndex("currentStatus"));
        category = cursor.getString(cursor.getColumnIndex("category"));
        thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        action = cursor.getString(cursor.getColumnIndex("action"));
        actionTitle = cursor.getString(cursor.getColumnIndex("actionTitle"));
        // showPopup is stored as an integer column, so only the value 1 reads back as true; 0, 2
        // or any other number gives false.
        priority = cursor.getInt(cursor.getColumnIndex("priority"));
        showPopup = (cursor.getInt(cursor.getColumnIndex("showPopup")) == 1);
    }

    @Override
    public ContentValues getContentValues() {
        // Starts from the base class's column values, so one ContentValues carries both the shared
        // sync columns and the alert columns below under the same names the Cursor constructor
        // reads.
        ContentValues values = toContentValues();
        values.put("currentStatus", currentStatus);
        values.put("category", category);
        values.put("thumbnail", thumbnail);
        values.put("description", description);
        values.put("action", action);
        values.put("actionTitle", actionTitle);
        values.put("priority", priority);
        values.put("showPopup", (showPopup ? 1 : 0));
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first and this class's fields follow in a fixed order,
        // which the Parcel constructor must read back exactly. Reordering one side without the
        // other shifts every later field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.currentStatus);
        dest.writeString(this.category);
        dest.writeString(this.thumbnail);
        dest.writeString(this.description);
        // A Parcel boolean is written as a byte, 1 or 0; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.showPopup ? (byte) 1 : (byte) 0);
        dest.writeInt(this.priority);
        dest.writeString(this.action);
        dest.writeString(this.actionTitle);
    }

    /**
     * Reads in exactly the order writeToParcel writes: the parent first, then currentStatus,
     * category, thumbnail, description, showPopup, priority, action, actionTitle.
     */
    public AppAlertData(Parcel in) {
        super(in);
        this.currentStatus = in.readString();
        this.category = in.readString();
        this.thumbnail = in.readString();
        this.description = in.readString();
        this.showPopup = in.readByte() != 0;
        this.priority = in.readInt();
        this.action = in.readString();
        this.actionTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getSourceId() {
        // Prefixes the record id so alert ids stay apart from other sources, e.g. id 42 gives
        // "AD-42".
        return "AD-" + getId();
    }

    /**
     * Used by Android to rebuild alerts from a Parcel; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AppAlertData> CREATOR = new Parcelable.Creator<AppAlertData>() {
        public AppAlertData createFromParcel(Parcel source) {
            return new AppAlertData(source);
        }

        public AppAlertData[] newArray(int size) {
            return new AppAlertData[size];
        }
    };

    @Override
    public String toString() {
        return "AppAlertData{" +
                "currentStatus='" + currentStatus + '\'' +
                ", category='" + category + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", description='" + description + '\'' +
                ", showPopup=" + showPopup +
                ", priority=" + priority +
                ", action='" + action + '\'' +
                ", actionTitle='" + actionTitle + '\'' +
                '}';
    }
}
