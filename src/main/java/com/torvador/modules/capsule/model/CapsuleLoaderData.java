package com.torvador.modules.capsule.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;

/**
 * A list item with no fields of its own. getContentValues returns null, and nothing is written to
 * a parcel.
 */
public class CapsuleLoaderData extends BaseSyncData {

    public CapsuleLoaderData() {
    }

    public static final Parcelable.Creator<CapsuleLoaderData> CREATOR = new Parcelable.Creator<CapsuleLoaderData>() {
        @Override
        public CapsuleLoaderData createFromParcel(Parcel in) {
            // Ignores the parcel's contents and returns a fresh instance.
            return new CapsuleLoaderData();
        }

        @Override
        public CapsuleLoaderData[] newArray(int size) {
            return new CapsuleLoaderData[size];
        }
    };

    @Override
    public ContentValues getContentValues() { return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getSourceId() {
        return "CS-" + getId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A placeholder writes nothing, matching CREATOR which reads nothing.
    }
}
