/*
 * Describes one package with its ids, title, thumbnail and category strings, bound to JSON by Gson
 * and flattened into an Android Parcel. writeToParcel writes three ints, two strings and a string
 * list, and PackagesCreator reads them back in that exact order, so adding or reordering a field
 * means changing both. equals compares every field with null-safe checks, and hashCode matches
 * that by using 0 for null references.
 */
package com.torvador.feature.myContent.data.batch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Packages implements Parcelable {
    /**
     * parentPackageId and examId have no SerializedName and have public setters. Both take part in
     * equals and hashCode.
     */
    public int parentPackageId;
    public int examId;
    @SerializedName("packageId")
    private int packageId;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("categories")
    private List<String> categories;

    public Packages(int parentPackageId, int examId, int packageId, String title, String thumbnail, List<String> categories) {
        this.parentPackageId = parentPackageId;
        this.examId = examId;
        this.packageId = packageId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.categories = categories;
    }

    public final List<String> getCategories() {
        return categories;
    }

    public final int getExamId() {
        return examId;
    }

    public final int getPackageId() {
        return packageId;
    }

    public final int getParentPackageId() {
        return parentPackageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Packages)) {
            return false;
        }
        Packages packages = (Packages) obj;
        if (parentPackageId != packages.parentPackageId) {
            return false;
        }
        if (examId != packages.examId) {
            return false;
        }
        if (packageId != packages.packageId) {
            return false;
        }
        if (!Intrinsics.areEqual(title, packages.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(thumbnail, packages.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(categories, packages.categories)) {
            return false;
        }
        return true;
    }

    public final String getTitle() {
        return title;
    }

    public final void setExamId(int examId) {
        this.examId = examId;
    }

    @Override
    public int hashCode() {
        // Worked example: parentPackageId 1, examId 2 and packageId 3 give i = ((1 * 31 + 2) * 31
        // + 3) * 31 = 31806. With title, thumbnail and categories all null, the later steps only
        // multiply by 31, giving 985986 and then 30565566.
        int i = ((((parentPackageId * 31) + examId) * 31) + packageId) * 31;
        String titleValue = title;
        int categoriesHash = 0;
        int withTitle = (i + (titleValue == null ? 0 : titleValue.hashCode())) * 31;
        String thumbnailValue = thumbnail;
        int withThumbnail = (withTitle + (thumbnailValue == null ? 0 : thumbnailValue.hashCode())) * 31;
        List<String> categoryList = categories;
        // A null list adds 0, which agrees with Intrinsics.areEqual treating two null lists as
        // equal.
        if (categoryList != null) {
            categoriesHash = categoryList.hashCode();
        }
        return withThumbnail + categoriesHash;
    }

    public final void setParentPackageId(int parentPackageId) {
        this.parentPackageId = parentPackageId;
    }

    @Override
    public String toString() {
        return "Packages(parentPackageId=" + parentPackageId + ", examId=" + examId + ", packageId=" + packageId + ", title=" + title + ", thumbnail=" + thumbnail + ", categories=" + categories + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(parentPackageId);
        out.writeInt(examId);
        out.writeInt(packageId);
        out.writeString(title);
        out.writeString(thumbnail);
        // The category list goes last, so createStringArrayList must be the final read in
        // createFromParcel.
        out.writeStringList(categories);
    }

    public static final class PackagesCreator implements Parcelable.Creator<Packages> {
        @Override
        public Packages createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three readInt calls fill
            // parentPackageId, examId and packageId in the order they were written.
            return new Packages(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
        }

        @Override
        public Packages[] newArray(int size) {
            return new Packages[size];
        }
    }

    /**
     * Android looks up this public static CREATOR field when it rebuilds Packages from a Parcel.
     */
    public static final Creator<Packages> CREATOR = new PackagesCreator();
    public static final int STABLE = 8;
}
