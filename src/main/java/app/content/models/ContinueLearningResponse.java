/*
 * Holds one continue-learning entry that Gson fills from JSON: content id, package id, title,
 * thumbnail, last-access time and an optional page number. The parent package id and package
 * categories have no SerializedName and are the only fields with setters. equals, hashCode and
 * toString all cover the same eight fields, so two equal objects always hash alike.
 */
package app.content.models;

import com.torvador.feature.myContent.data.mappings.PackageCategories;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ContinueLearningResponse {

    @SerializedName("id")
    private int contentId;

    @SerializedName("packageId")
    private int childPackageId;

    @SerializedName("title")
    private String title;

    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * A primitive long, so a missing updatedAt key leaves 0 rather than null.
     */
    @SerializedName("updatedAt")
    private long lastAccessedAt;

    /**
     * Boxed, so a missing or null onPageNumber stays null; equals and hashCode both handle that
     * case.
     */
    @SerializedName("onPageNumber")
    private Integer onPageNumber;

    public int parentPackageId;

    public PackageCategories packageCategories;

    public final int getChildPackageId() {
        return this.childPackageId;
    }

    public final int getContentId() {
        return this.contentId;
    }

    public final long getLastAccessedAt() {
        return this.lastAccessedAt;
    }

    public final Integer getOnPageNumber() {
        return this.onPageNumber;
    }

    public final PackageCategories getPackageCategories() {
        return this.packageCategories;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ContinueLearningResponse)) {
            return false;
        } else {
            ContinueLearningResponse response = (ContinueLearningResponse)other;
            if (this.contentId != response.contentId) {
                return false;
            } else if (this.childPackageId != response.childPackageId) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, response.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnail, response.thumbnail)) {
                return false;
            } else if (this.lastAccessedAt != response.lastAccessedAt) {
                return false;
            } else if (!Intrinsics.areEqual(this.onPageNumber, response.onPageNumber)) {
                return false;
            } else if (this.parentPackageId != response.parentPackageId) {
                return false;
            } else {
                // Categories are compared with ==, by reference, unlike the string fields, which
                // go through the null-safe Intrinsics.areEqual.
                return this.packageCategories == response.packageCategories;
            }
        }
    }

    public final int getParentPackageId() {
        return this.parentPackageId;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        int result = this.contentId;
        // Each step multiplies the running value by 31 and adds the next field's hash. For
        // contentId 1 and childPackageId 2 this gives (1*31+2)*31 = 1023 before the title hash is
        // added. title, thumbnail and packageCategories are dereferenced directly, so a null in
        // any of them throws NullPointerException.
        result = (result * 31 + this.childPackageId) * 31 + this.title.hashCode();
        // Long.hashCode folds the 64-bit time into an int by XORing its high and low halves.
        result = (result * 31 + this.thumbnail.hashCode()) * 31 + Long.hashCode(this.lastAccessedAt);
        Integer pageNumber = this.onPageNumber;
        int pageNumberHash;
        // A null page number adds 0, which matches a null in the null-safe equals.
        if (pageNumber == null) {
            pageNumberHash = 0;
        } else {
            pageNumberHash = pageNumber.hashCode();
        }

        result = (result * 31 + pageNumberHash) * 31 + this.parentPackageId;
        return result * 31 + this.packageCategories.hashCode();
    }

    public final void setPackageCategories(PackageCategories packageCategories) {
        this.packageCategories = packageCategories;
    }

    public final void setParentPackageId(int parentPackageId) {
        this.parentPackageId = parentPackageId;
    }

    public String toString() {
        return "ContinueLearningResponse(contentId=" + this.contentId + ", childPackageId=" + this.childPackageId + ", title=" + this.title + ", thumbnail=" + this.thumbnail + ", lastAccessedAt=" + this.lastAccessedAt + ", onPageNumber=" + this.onPageNumber + ", parentPackageId=" + this.parentPackageId + ", packageCategories=" + this.packageCategories + ")";
    }
}
