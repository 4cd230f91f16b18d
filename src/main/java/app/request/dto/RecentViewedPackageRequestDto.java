/*
 * Request body recording a recently viewed package, serialized by Gson under the four names in its
 * annotations. Instances are immutable. Two requests are equal only when package id, category
 * (compared null-safely), parent id and expiry all match, and hashCode combines the same four
 * fields.
 */
package app.request.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RecentViewedPackageRequestDto {

    @SerializedName("packageId")
    private final int packageId;

    @SerializedName("category")
    private final String category;

    @SerializedName("parentId")
    private final int parentId;

    @SerializedName("expiry")
    private final long expiry;

    public RecentViewedPackageRequestDto(int packageId, String category, int parentId, long expiry) {
        this.packageId = packageId;
        this.category = category;
        this.parentId = parentId;
        this.expiry = expiry;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentViewedPackageRequestDto)) {
            return false;
        }
        RecentViewedPackageRequestDto recentViewedPackageRequest = (RecentViewedPackageRequestDto) other;
        if (this.packageId != recentViewedPackageRequest.packageId) {
            return false;
        }
        // Intrinsics.areEqual treats two null categories as equal and a null category as different
        // from a non-null one.
        if (!Intrinsics.areEqual(this.category, recentViewedPackageRequest.category)) {
            return false;
        }
        if (this.parentId != recentViewedPackageRequest.parentId) {
            return false;
        }
        return this.expiry == recentViewedPackageRequest.expiry;
    }

    public int hashCode() {
        // Example: packageId 1, category "a" (hash 97), parentId 2 and expiry 0 give ((1 * 31 +
        // 97) * 31 + 2) * 31 + 0 = 123070.
        return (((((this.packageId * 31) + this.category.hashCode()) * 31) + this.parentId) * 31) + Long.hashCode(this.expiry);
    }

    public String toString() {
        return "RecentViewedPackageRequestDto(packageId=" + this.packageId + ", category=" + this.category + ", parentId=" + this.parentId + ", expiry=" + this.expiry + ")";
    }
}
