/*
 * Request body naming a recently viewed entry to delete. Gson writes its two ints as "packageId"
 * and "parentId". Equality and hashing use both fields, so two requests with the same pair are
 * interchangeable in sets or maps.
 */
package app.request.dto;

import com.google.gson.annotations.SerializedName;

public final class RecentViewedDeleteRequestDto {

    @SerializedName("packageId")
    private final int packageId;

    @SerializedName("parentId")
    private final int parentId;

    public RecentViewedDeleteRequestDto(int packageId, int parentId) {
        this.packageId = packageId;
        this.parentId = parentId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentViewedDeleteRequestDto)) {
            return false;
        }
        RecentViewedDeleteRequestDto recentViewedDeleteRequest = (RecentViewedDeleteRequestDto) other;
        if (this.packageId != recentViewedDeleteRequest.packageId) {
            return false;
        }
        return this.parentId == recentViewedDeleteRequest.parentId;
    }

    public int hashCode() {
        // Example: packageId 3 and parentId 7 give 3 * 31 + 7 = 100. Equal requests always produce
        // equal hashes.
        return (this.packageId * 31) + this.parentId;
    }

    public String toString() {
        return "RecentViewedDeleteRequestDto(packageId=" + this.packageId + ", parentId=" + this.parentId + ")";
    }
}
