/*
 * Describes a free content item parsed from JSON: ids, a title, links, subject and exam tags, two
 * flags and two float marks, and makes it Parcelable. The Parcel constructor and writeToParcel
 * handle the nine fields from contentId through isMultiLingual in one shared order. marks and
 * cutOffMarks take their values from the JSON parse.
 */
package com.torvador.modules.nativestore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FreeData implements Parcelable {
    @SerializedName("contentId")
    private int contentId;

    @SerializedName("contentType")
    private int contentType;

    @SerializedName("contentTitle")
    private String contentTitle;

    @SerializedName("contentUrl")
    private String contentUrl;

    @SerializedName("contentImgUrl")
    private String contentImgUrl;

    @SerializedName("subjectTag")
    private String subjectTag;

    @SerializedName("examTag")
    private String examTag;

    @SerializedName("isCalculator")
    private boolean isCalculator;

    @SerializedName("isMultiLingual")
    private boolean isMultiLingual;

    @SerializedName("marks")
    private float marks;

    @SerializedName("cutOffMarks")
    private float cutOffMarks;

    /**
     * Reads two ints, five strings and then two flag bytes, the same sequence writeToParcel
     * writes. A field inserted in only one method shifts every read after it.
     */
    public FreeData(Parcel in) {
        contentId = in.readInt();
        contentType = in.readInt();
        contentTitle = in.readString();
        contentUrl = in.readString();
        contentImgUrl = in.readString();
        subjectTag = in.readString();
        examTag = in.readString();
        // A nonzero byte means true, matching the 1 or 0 written for each flag.
        isCalculator = in.readByte() != 0;
        isMultiLingual = in.readByte() != 0;
    }

    public static final Creator<FreeData> CREATOR = new Creator<FreeData>() {
        @Override
        public FreeData createFromParcel(Parcel in) {
            return new FreeData(in);
        }

        @Override
        public FreeData[] newArray(int size) {
            return new FreeData[size];
        }
    };

    public int getContentId() {
        return contentId;
    }

    public String getContentImgUrl() {
        return contentImgUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contentId);
        dest.writeInt(contentType);
        dest.writeString(contentTitle);
        dest.writeString(contentUrl);
        dest.writeString(contentImgUrl);
        dest.writeString(subjectTag);
        dest.writeString(examTag);
        dest.writeByte((byte) (isCalculator ? 1 : 0));
        dest.writeByte((byte) (isMultiLingual ? 1 : 0));
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public float getCutOffMarks() {
        return cutOffMarks;
    }

    public String getExamTag() {
        return examTag;
    }

    /**
     * The primitive field is autoboxed, so this Boolean is never null even though its type allows
     * null. isMultiLingual below behaves the same way.
     */
    public Boolean isCalculator() {
        return isCalculator;
    }

    public Boolean isMultiLingual() {
        return isMultiLingual;
    }

    public float getMarks() {
        return marks;
    }

    public String getSubjectTag() {
        return subjectTag;
    }
}
