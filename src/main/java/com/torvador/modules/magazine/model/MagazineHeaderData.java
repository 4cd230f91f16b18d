/*
 * Carries only a title for a magazine list header and has no database row: getContentValues
 * returns null, and the Parcel form holds the base fields followed by the title.
 */
package com.torvador.modules.magazine.model;

import android.content.ContentValues;
import android.os.Parcel;

import com.torvador.modules.sync.BaseSyncData;

public class MagazineHeaderData extends BaseSyncData {

    private String title;

    /**
     * Uses the base no-arg constructor, so the id behind getSourceId is whatever that constructor
     * sets.
     */
    public MagazineHeaderData(String title) {
        super();
        this.title = title;
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }

    @Override
    public String getSourceId() {
        return "MZ-" + getId();
    }

    @Override
    public String getTitle() {
        return title;
    }


    public MagazineHeaderData(Parcel in) {
        // Reads the base fields first and the title last, the same order writeToParcel writes
        // them.
        super(in);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
    }

    public static final Creator<MagazineHeaderData> CREATOR = new Creator<MagazineHeaderData>() {
        @Override
        public MagazineHeaderData createFromParcel(Parcel in) {
            return new MagazineHeaderData(in);
        }

        @Override
        public MagazineHeaderData[] newArray(int size) {
            return new MagazineHeaderData[size];
        }
    };
}
