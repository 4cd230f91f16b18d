/*
 * Pairs a language id with its name, parsed from JSON and passed between Android components as a
 * Parcelable. Its constructor reads the int id and then the name, in the order writeToParcel
 * writes them.
 */
package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LanguageData implements Parcelable {
    @SerializedName("id")
    private int languageId;

    @SerializedName("name")
    private String name;

    public LanguageData(Parcel in) {
        languageId = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(languageId);
        dest.writeString(name);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Creator<LanguageData> CREATOR = new Creator<LanguageData>() {
        @Override
        public LanguageData createFromParcel(Parcel in) {
            return new LanguageData(in);
        }

        @Override
        public LanguageData[] newArray(int size) {
            return new LanguageData[size];
        }
    };

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
