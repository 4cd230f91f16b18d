/*
 * Immutable request body that Gson serializes to report a problem with a schedule, holding a
 * student id, a schedule id and the reason text. Equality, hashing and text form are value-based
 * over all three fields.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class IssueReportRequest {

    @SerializedName("student_id")
    private final int studentId;

    @SerializedName("schedule_id")
    private final int scheduleId;

    /**
     * Gson writes this under report_reason, not under the field's own name.
     */
    @SerializedName("report_reason")
    private final String feedbackMessage;

    public IssueReportRequest(int studentId, int scheduleId, String feedbackMessage) {
        // Rejecting null here is what lets hashCode call feedbackMessage.hashCode() without a
        // guard.
        Intrinsics.checkNotNullParameter(feedbackMessage, "feedbackMessage");
        this.studentId = studentId;
        this.scheduleId = scheduleId;
        this.feedbackMessage = feedbackMessage;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IssueReportRequest)) {
            return false;
        }
        IssueReportRequest o = (IssueReportRequest) other;
        if (this.studentId != o.studentId) {
            return false;
        }
        if (this.scheduleId != o.scheduleId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedbackMessage, o.feedbackMessage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds fields with multiplier 31: studentId 1 and scheduleId 2 give 1*31+2 = 33, then
        // 33*31 plus the message's hash.
        int result = this.studentId;
        result = result * 31 + this.scheduleId;
        result = result * 31 + this.feedbackMessage.hashCode();
        return result;
    }

    public String toString() {
        return "IssueReportRequest(" +
                "studentId=" + this.studentId + ", " +
                "scheduleId=" + this.scheduleId + ", " +
                "feedbackMessage=" + this.feedbackMessage + ")";
    }
}
