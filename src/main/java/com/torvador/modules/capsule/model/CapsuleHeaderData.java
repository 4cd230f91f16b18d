/*
 * A list item that carries only a title, built directly from a string or from a parcel after the
 * base sync fields. It produces no database values, returning null from getContentValues, and
 * shares the CS- source id prefix with capsule records.
 */
package com.torvador.modules.capsule.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

public class CapsuleHeaderData extends BaseSyncData {

    private String title;

    /**
     * Sets only the title; the base fields are left to the implicit base constructor.
     */
    public CapsuleHeaderData(String title) {
        this.title = title;
    }

    public static final Parcelable.Creator<CapsuleHeaderData> CREATOR = new Parcelable.Creator<CapsuleHeaderData>() {
        @Override
        public CapsuleHeaderData createFromParcel(Parcel in) {
            return new CapsuleHeaderData(in);
        }

        @Override
        public CapsuleHeaderData[] newArray(int size) {
            return new CapsuleHeaderData[size];
        }
    };

    /**
     * Reads the base fields, then the title, in the order writeToParcel writes them.
     */
    public CapsuleHeaderData(Parcel in) {
        super(in);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
    }

    @Override
    public ContentValues getContentValues() { return null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSourceId() {
        return "CS-" + getId();
    }

}
