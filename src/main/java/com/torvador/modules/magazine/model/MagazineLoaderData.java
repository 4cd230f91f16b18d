/*
 * Stands for a loading placeholder in a magazine list, with no fields of its own and no database
 * values, since getContentValues returns null.
 */
package com.torvador.modules.magazine.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

public class MagazineLoaderData extends BaseSyncData {
    @Override
    public ContentValues getContentValues() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getSourceId() {
        return "MZ-" + getId();
    }

    /**
     * Because super.writeToParcel is not called, base state such as the id is not carried across a
     * Parcel; the copy CREATOR makes holds only what the no-arg base constructor sets.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A placeholder writes nothing, matching CREATOR which reads nothing.
    }

    public MagazineLoaderData() {
        super();
    }

    public static final Parcelable.Creator<MagazineLoaderData> CREATOR = new Parcelable.Creator<MagazineLoaderData>() {
        public MagazineLoaderData createFromParcel(Parcel source) {
            return new MagazineLoaderData();
        }

        public MagazineLoaderData[] newArray(int size) {
            return new MagazineLoaderData[size];
        }
    };
}
