package app.request.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body that reports a package the user has opened (recently viewed, or bookmarked progress).
 */
public class RecentViewedPackageRequest {

    @SerializedName("packageId")
    public final int packageId;

    @SerializedName("category")
    public final String category;

    @SerializedName("parentPackageId")
    public final int parentPackageId;

    @SerializedName("expiry")
    public final long expiry;

    public RecentViewedPackageRequest(int packageId, String category, int parentPackageId, long expiry) {
        this.packageId = packageId;
        this.category = category;
        this.parentPackageId = parentPackageId;
        this.expiry = expiry;
    }
}
