/*
 * Immutable Gson request body recording one student's answer to a poll in a schedule: ids, the
 * poll id, start and response times, the chosen option and a StudentDetails object. Unlike the
 * other requests here, student and schedule ids are strings. equals and hashCode use every field,
 * so two submissions differing only in a timestamp are different values.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import requests.StudentDetails;

public final class SubmitPollRequest {

    @SerializedName("student_id")
    private final String studentId;

    @SerializedName("schedule_id")
    private final String scheduleId;

    @SerializedName("poll_id")
    private final int pollId;

    @SerializedName("start_time")
    private final long startTime;

    @SerializedName("response_time")
    private final long responseTime;

    /**
     * Held as a single int under the plural key selected_options, so one submission carries one
     * value.
     */
    @SerializedName("selected_options")
    private final int selectedOptions;

    @SerializedName("student_details")
    private final StudentDetails studentDetails;

    public SubmitPollRequest(String studentId, String scheduleId, int pollId,
                             long startTime, long responseTime, int selectedOptions,
                             StudentDetails studentDetails) {

        // All three reference fields are checked for null, which lets hashCode call hashCode on
        // each without a guard; a null StudentDetails is rejected here instead of failing later.
        Intrinsics.checkNotNullParameter(studentId, "studentId");
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        Intrinsics.checkNotNullParameter(studentDetails, "studentDetails");

        this.studentId = studentId;
        this.scheduleId = scheduleId;
        this.pollId = pollId;
        this.startTime = startTime;
        this.responseTime = responseTime;
        this.selectedOptions = selectedOptions;
        this.studentDetails = studentDetails;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubmitPollRequest)) {
            return false;
        }
        SubmitPollRequest o = (SubmitPollRequest) other;
        if (!Intrinsics.areEqual(this.studentId, o.studentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduleId, o.scheduleId)) {
            return false;
        }
        if (this.pollId != o.pollId) {
            return false;
        }
        // startTime and responseTime are compared as raw longs; nothing here requires responseTime
        // to be at or after startTime.
        if (this.startTime != o.startTime) {
            return false;
        }
        if (this.responseTime != o.responseTime) {
            return false;
        }
        if (this.selectedOptions != o.selectedOptions) {
            return false;
        }
        // studentDetails equality depends on how StudentDetails defines its own equals.
        if (!Intrinsics.areEqual(this.studentDetails, o.studentDetails)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Strings contribute String.hashCode, the two times Long.hashCode, which folds each 64-bit
        // value to 32 bits, and ints add directly; overflow wraps as in all int arithmetic.
        int result = this.studentId.hashCode();
        result = result * 31 + this.scheduleId.hashCode();
        result = result * 31 + this.pollId;
        result = result * 31 + Long.hashCode(this.startTime);
        result = result * 31 + Long.hashCode(this.responseTime);
        result = result * 31 + this.selectedOptions;
        result = result * 31 + this.studentDetails.hashCode();
        return result;
    }

    public String toString() {
        return "SubmitPollRequest(" +
                "studentId=" + this.studentId + ", " +
                "scheduleId=" + this.scheduleId + ", " +
                "pollId=" + this.pollId + ", " +
                "startTime=" + this.startTime + ", " +
                "responseTime=" + this.responseTime + ", " +
                "selectedOptions=" + this.selectedOptions + ", " +
                "studentDetails=" + this.studentDetails + ")";
    }
}
