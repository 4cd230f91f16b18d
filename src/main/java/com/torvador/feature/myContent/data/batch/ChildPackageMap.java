/*
 * Holds four counts read by Gson and carries them between Android components as a Parcelable. The
 * constructor, getters, equals, hashCode, toString and Parcel methods all use the same order:
 * liveClass, video, ebook, testSeries.
 */
package com.torvador.feature.myContent.data.batch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** How many child packages of each kind a batch holds, as the facets response gives them. */
public final class ChildPackageMap implements Parcelable {
    @SerializedName("liveClass")
    private int liveClass;
    @SerializedName("video")
    private int video;
    @SerializedName("ebook")
    private int ebook;
    @SerializedName("testSeries")
    private int testSeries;

    public ChildPackageMap(int liveClass, int video, int ebook, int testSeries) {
        this.liveClass = liveClass;
        this.video = video;
        this.ebook = ebook;
        this.testSeries = testSeries;
    }

    public final int getLiveClass() {
        return liveClass;
    }

    public final int getVideo() {
        return video;
    }

    public final int getEbook() {
        return ebook;
    }

    public final int getTestSeries() {
        return testSeries;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChildPackageMap)) return false;
        ChildPackageMap map = (ChildPackageMap) other;
        // Two maps are equal only when all four counts match, in line with hashCode's use of the
        // same four fields.
        return liveClass == map.liveClass && video == map.video && ebook == map.ebook && testSeries == map.testSeries;
    }

    @Override
    public int hashCode() {
        // For counts 1, 2, 3 and 4 this gives ((1*31+2)*31+3)*31+4 = 31810; larger counts wrap on
        // int overflow.
        return ((liveClass * 31 + video) * 31 + ebook) * 31 + testSeries;
    }

    @Override
    public String toString() {
        return "ChildPackageMap(liveClass=" + liveClass + ", video=" + video + ", ebook=" + ebook + ", testSeries=" + testSeries + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the reads in CREATOR, or the counts would land in the wrong
        // fields.
        out.writeInt(liveClass);
        out.writeInt(video);
        out.writeInt(ebook);
        out.writeInt(testSeries);
    }

    public static final Creator<ChildPackageMap> CREATOR = new Creator<ChildPackageMap>() {
        @Override
        public ChildPackageMap createFromParcel(Parcel parcel) {
            // Java evaluates the four readInt calls left to right, so they fill the constructor in
            // the order they were written.
            return new ChildPackageMap(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public ChildPackageMap[] newArray(int size) {
            return new ChildPackageMap[size];
        }
    };
}
