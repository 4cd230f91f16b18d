/*
 * Describes one package decoded from JSON: its title, prices, language list, per-type item counts,
 * and four lists of PkgItemResponse entries. Parcelable support lets the whole tree, nested items
 * included, pass through a Parcel. The constructor must read values in exactly the order
 * writeToParcel writes them, and the nested lists rely on PkgItemResponse.CREATOR to rebuild each
 * element.
 */
package com.torvador.modules.nativestore.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PDPPackageResponse implements Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;
    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("maximumRetailPrice")
    private int maximumRetailPrice;

    @SerializedName("shippable")
    private boolean shippable;

    @SerializedName("sellingPrice")
    private int sellingPrice;

    @SerializedName("languages")
    private ArrayList<String> languages;

    @SerializedName("ebooksCount")
    private int ebooksCount;
    @SerializedName("videosCount")
    private int videosCount;
    @SerializedName("testSeriesCoount")
    private int testSeriesCount;

    @SerializedName("videoPkgs")
    private ArrayList<PkgItemResponse> videoPackages;

    @SerializedName("ebooksPkgs")
    private ArrayList<PkgItemResponse> ebooksPackages;

    @SerializedName("testPkgs")
    private ArrayList<PkgItemResponse> testPackages;


    /**
     * Declared as List, but rebuilt by createTypedArrayList, so after unparceling it is an
     * ArrayList, or null if a null list was written.
     */
    @SerializedName("vpData")
    private List<PkgItemResponse> pkgData;


    /**
     * Follows writeToParcel rather than the field declarations: sellingPrice is read right after
     * maximumRetailPrice, before shippable. A new field must go at the same position in both
     * methods.
     */
    public PDPPackageResponse(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        maximumRetailPrice = in.readInt();
        sellingPrice = in.readInt();
        // The boolean travels as one byte: true is written as 1 and false as 0, and any non-zero
        // byte reads back as true.
        shippable = in.readByte() != 0;
        languages = in.createStringArrayList();
        ebooksCount = in.readInt();
        videosCount = in.readInt();
        testSeriesCount = in.readInt();
        // A null list written by writeTypedList reads back as null here, so an empty list and a
        // missing list stay distinct.
        videoPackages = in.createTypedArrayList(PkgItemResponse.CREATOR);
        ebooksPackages = in.createTypedArrayList(PkgItemResponse.CREATOR);
        testPackages = in.createTypedArrayList(PkgItemResponse.CREATOR);
        pkgData = in.createTypedArrayList(PkgItemResponse.CREATOR);
    }

    public static final Creator<PDPPackageResponse> CREATOR = new Creator<PDPPackageResponse>() {
        @Override
        public PDPPackageResponse createFromParcel(Parcel in) {
            return new PDPPackageResponse(in);
        }

        @Override
        public PDPPackageResponse[] newArray(int size) {
            return new PDPPackageResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeInt(maximumRetailPrice);
        dest.writeInt(sellingPrice);
        dest.writeByte((byte) (shippable ? 1 : 0));
        dest.writeStringList(languages);
        dest.writeInt(ebooksCount);
        dest.writeInt(videosCount);
        dest.writeInt(testSeriesCount);
        dest.writeTypedList(videoPackages);
        dest.writeTypedList(ebooksPackages);
        dest.writeTypedList(testPackages);
        dest.writeTypedList(pkgData);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
