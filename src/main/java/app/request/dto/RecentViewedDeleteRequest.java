package app.request.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body that removes a package from the recently viewed list.
 */
public class RecentViewedDeleteRequest {

    @SerializedName("packageId")
    public final int packageId;

    @SerializedName("parentPackageId")
    public final int parentPackageId;

    public RecentViewedDeleteRequest(int packageId, int parentPackageId) {
        this.packageId = packageId;
        this.parentPackageId = parentPackageId;
    }
}
