/*
 * A YoutubeVideoData variant that is never stored, since getContentValues returns null. It parcels
 * exactly like its parent, but its own CREATOR makes unparcelling yield this subtype. Its source
 * id is built from the inherited getId() rather than from the YouTube video id.
 */
package com.torvador.modules.youtubevideos.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class YoutubeVideoLoaderData extends YoutubeVideoData {
    public YoutubeVideoLoaderData(Parcel in) {
        super(in);
    }

    public YoutubeVideoLoaderData() {
        //Empty Constructor
    }

    @Override
    public ContentValues getContentValues() {

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<YoutubeVideoLoaderData> CREATOR = new Parcelable.Creator<YoutubeVideoLoaderData>() {
        @Override
        public YoutubeVideoLoaderData createFromParcel(Parcel in) {
            return new YoutubeVideoLoaderData(in);
        }

        @Override
        public YoutubeVideoLoaderData[] newArray(int size) {
            return new YoutubeVideoLoaderData[size];
        }
    };
    @Override
    public String getSourceId() {
        return "YT-" + getId();
    }
}
