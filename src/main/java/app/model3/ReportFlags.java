/*
 * Holds a report response whose fields Gson fills through the serialized names, with null-aware
 * equality, hashing and a readable string form.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ReportFlags {

    @SerializedName("flagCount")
    private Integer flagCount;
    @SerializedName("reportSuccess")
    private Boolean reportSuccess;

    public Boolean getReportSuccess() {
        return this.reportSuccess;
    }

    /** reportSuccess, under the names some callers use. */
    public Boolean getSuccess() {
        return this.reportSuccess;
    }

    public Boolean isSuccess() {
        return this.reportSuccess;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportFlags)) {
            return false;
        }
        ReportFlags other = (ReportFlags) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with both fields unset
        // are equal.
        if (!Intrinsics.areEqual(this.flagCount, other.flagCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reportSuccess, other.reportSuccess)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        Integer flagCount = this.flagCount;
        int reportHash = 0;
        if (flagCount == null) {
            hashCode = 0;
        } else {
            hashCode = flagCount.hashCode();
        }
        // Combines as 31 × hash(flagCount) + hash(reportSuccess), with null counting as 0; for
        // flagCount 2 and reportSuccess true this is 62 + 1231 = 1293.
        int result = hashCode * 31;
        Boolean reportSuccess = this.reportSuccess;
        if (reportSuccess != null) {
            reportHash = reportSuccess.hashCode();
        }
        return result + reportHash;
    }

    @Override
    public String toString() {
        // The label reads Data, not the class name.
        return "Data(flagCount=" + this.flagCount + ", reportSuccess=" + this.reportSuccess + ")";
    }
}
