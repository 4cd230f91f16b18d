package com.torvador.modules.doubt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A link preview (Open Graph data) of a URL in a doubt: title, description, image and the page's
 * URL, plus the domain that the screens set from the URL the user typed. It travels inside
 * TopicData, so it is Parcelable.
 */
public class OGData implements Parcelable {
    public static final Creator<OGData> CREATOR = new Creator<OGData>() {
        @Override
        public OGData createFromParcel(Parcel in) {
            return new OGData(in);
        }

        @Override
        public OGData[] newArray(int size) {
            return new OGData[size];
        }
    };

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("url")
    private String url;
    @SerializedName("domain")
    private String domain;

    public OGData() {
    }

    protected OGData(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readString();
        url = in.readString();
        domain = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    /** The same image URL as getImage, under the name the feed holders read. */
    public String getImageUrl() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
