/*
 * One package entry with id, title, image, description, languages and counts, decoded from JSON
 * and passed through Parcels as an element of the lists in PDPPackageResponse. Its Parcel format
 * starts with imgUrl and title rather than pkgId, so writeToParcel and the constructor must keep
 * that same sequence.
 */
package com.torvador.modules.nativestore.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PkgItemResponse implements Parcelable {

    @Expose
    @SerializedName("pkgId")
    private int pkgId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;

    @Expose
    @SerializedName("desc")
    private String description;

    @Expose
    @SerializedName("languages")
    public ArrayList<String> languages;

    @Expose
    @SerializedName("vDN")
    public String videoDownloadName;

    @Expose
    @SerializedName("ebooksCount")
    public int ebooksCount;

    @Expose
    @SerializedName("videosCount")
    public int videosCount;

    @Expose
    @SerializedName("testSeriesCoount")
    public int testSeriesCount;

    /**
     * Reads imgUrl, title, then pkgId, matching writeToParcel rather than the field order. Reading
     * pkgId first would consume string data as an int and shift every later value.
     */
    public PkgItemResponse(Parcel in) {
        imgUrl = in.readString();
        title = in.readString();
        pkgId = in.readInt();
        description = in.readString();
        // Null when a null list was written, so callers iterating languages after unparceling must
        // allow for it.
        languages = in.createStringArrayList();
        videoDownloadName = in.readString();
        ebooksCount = in.readInt();
        videosCount = in.readInt();
        testSeriesCount = in.readInt();
    }

    public static final Creator<PkgItemResponse> CREATOR = new Creator<PkgItemResponse>() {
        @Override
        public PkgItemResponse createFromParcel(Parcel in) {
            return new PkgItemResponse(in);
        }

        @Override
        public PkgItemResponse[] newArray(int size) {
            return new PkgItemResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(title);
        dest.writeInt(pkgId);
        dest.writeString(description);
        dest.writeStringList(languages);
        dest.writeString(videoDownloadName);
        dest.writeInt(ebooksCount);
        dest.writeInt(videosCount);
        dest.writeInt(testSeriesCount);
    }
}
