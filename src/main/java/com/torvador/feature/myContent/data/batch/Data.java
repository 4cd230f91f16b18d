/*
 * Models a parent package with its child packages, read from JSON by Gson and flattened into an
 * Android Parcel. writeToParcel and DataCreator.createFromParcel must agree on the order of
 * fields: the two ids, then a presence flag and the ChildPackageMap, then the package count and
 * each Packages entry, and finally subParentCount. equals and hashCode cover all five fields, so
 * the public mutable ids and their setters change an instance's hash.
 */
package com.torvador.feature.myContent.data.batch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Data implements Parcelable {
    /**
     * Public, settable, and part of equals and hashCode, so changing it while the object sits in a
     * hash-based collection leaves it filed under its old hash.
     */
    public int parentPackageId;
    public int examId;
    @SerializedName("childPackageMap")
    private ChildPackageMap childPackageMap;
    @SerializedName("packages")
    private ArrayList<Packages> packages;
    @SerializedName("subParentCount")
    private int subParentCount;

    public Data(int parentPackageId, int examId, ChildPackageMap childPackageMap, ArrayList<Packages> packages, int subParentCount) {
        this.parentPackageId = parentPackageId;
        this.examId = examId;
        this.childPackageMap = childPackageMap;
        this.packages = packages;
        this.subParentCount = subParentCount;
    }

    public final ChildPackageMap getChildPackageMap() {
        return childPackageMap;
    }

    public final int getExamId() {
        return examId;
    }

    public final ArrayList<Packages> getPackages() {
        return packages;
    }

    public final int getParentPackageId() {
        return parentPackageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getSubParentCount() {
        return subParentCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Data)) {
            return false;
        }
        Data data = (Data) obj;
        if (parentPackageId != data.parentPackageId) {
            return false;
        }
        if (examId != data.examId) {
            return false;
        }
        if (!Intrinsics.areEqual(childPackageMap, data.childPackageMap)) {
            return false;
        }
        if (!Intrinsics.areEqual(packages, data.packages)) {
            return false;
        }
        if (subParentCount != data.subParentCount) {
            return false;
        }
        return true;
    }

    public final void setExamId(int examId) {
        this.examId = examId;
    }

    public final void setParentPackageId(int parentPackageId) {
        this.parentPackageId = parentPackageId;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual 31 multiplier. For parentPackageId 1, examId 2, a null
        // map, an empty package list (hash 1) and subParentCount 0, i is 1023 and the result is
        // ((1023 + 0) * 31 + 1) * 31 + 0 = 983134.
        int i = ((parentPackageId * 31) + examId) * 31;
        ChildPackageMap packageMap = childPackageMap;
        int mapHash = 0;
        if (packageMap != null) {
            mapHash = packageMap.hashCode();
        }
        // packages is dereferenced without a null check here and in writeToParcel, so both need it
        // non-null, while childPackageMap may be null.
        return ((((i + mapHash) * 31) + packages.hashCode()) * 31) + subParentCount;
    }

    @Override
    public String toString() {
        return "Data(parentPackageId=" + parentPackageId + ", examId=" + examId + ", childPackageMap=" + childPackageMap + ", packages=" + packages + ", subParentCount=" + subParentCount + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(parentPackageId);
        out.writeInt(examId);
        ChildPackageMap packageMap = childPackageMap;
        // A 0 or 1 flag tells the reader whether a ChildPackageMap follows, which lets a null map
        // survive the round trip.
        if (packageMap == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            packageMap.writeToParcel(out, flags);
        }
        ArrayList<Packages> packageList = packages;
        // The count goes first so createFromParcel knows how many Packages records to read before
        // subParentCount.
        out.writeInt(packageList.size());
        for (Packages packageItem : packageList) {
            packageItem.writeToParcel(out, flags);
        }
        out.writeInt(subParentCount);
    }

    public static final class DataCreator implements Parcelable.Creator<Data> {
        @Override
        public Data createFromParcel(Parcel parcel) {
            int parentPackageId = parcel.readInt();
            int examId = parcel.readInt();
            ChildPackageMap childPackageMap = parcel.readInt() == 0 ? null : ChildPackageMap.CREATOR.createFromParcel(parcel);
            int size = parcel.readInt();
            ArrayList packageList = new ArrayList(size);
            int i = 0;
            while (i != size) {
                packageList.add(Packages.CREATOR.createFromParcel(parcel));
                i++;
            }
            // subParentCount is read only after the loop, matching its place as the last value
            // written.
            return new Data(parentPackageId, examId, childPackageMap, packageList, parcel.readInt());
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Data from a Parcel.
     */
    public static final Creator<Data> CREATOR = new DataCreator();
    public static final int STABLE = 8;
}
