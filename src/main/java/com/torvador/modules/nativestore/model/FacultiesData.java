package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A faculty member teaching in a store product, parsed by Gson and passed as a Parcelable.
 */
public class FacultiesData implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("subject")
    private String subject;

    @SerializedName("experience")
    private String experience;

    public FacultiesData(Parcel in) {
        name = in.readString();
        imageUrl = in.readString();
        subject = in.readString();
        experience = in.readString();
    }

    public static final Creator<FacultiesData> CREATOR = new Creator<FacultiesData>() {
        @Override
        public FacultiesData createFromParcel(Parcel in) {
            return new FacultiesData(in);
        }

        @Override
        public FacultiesData[] newArray(int size) {
            return new FacultiesData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(subject);
        dest.writeString(experience);
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubject() {
        return subject;
    }

    public String getExperience() {
        return experience;
    }
}
