package app.requests;

import hk.c_2;

import u20.p_2;

public final class SubmitPollRequest {

    @c_2("student_id")
    private final String studentId;

    @c_2("schedule_id")
    private final String scheduleId;

    @c_2("poll_id")
    private final int pollId;

    @c_2("start_time")
    private final long startTime;

    @c_2("response_time")
    private final long responseTime;

    @c_2("selected_options")
    private final int selectedOptions;

    @c_2("student_details")
    private final CardImageUrls studentDetails;

    /**
     * Unlike the int ids in the feedback requests, studentId and scheduleId are Strings here.
     */
    public SubmitPollRequest(String studentId, String scheduleId, int pollId,
                             long startTime, long responseTime, int selectedOptions,
                             CardImageUrls studentDetails) {

        p_2.f(studentId, "studentId");
        p_2.f(scheduleId, "scheduleId");
        p_2.f(studentDetails, "studentDetails");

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
        if (!p_2.a(this.studentId, o.studentId)) {
            return false;
        }
        if (!p_2.a(this.scheduleId, o.scheduleId)) {
            return false;
        }
        if (this.pollId != o.pollId) {
            return false;
        }
        if (this.startTime != o.startTime) {
            return false;
        }
        if (this.responseTime != o.responseTime) {
            return false;
        }
        if (this.selectedOptions != o.selectedOptions) {
            return false;
        }
        // studentDetails equality depends on how CardImageUrls defines its own equals.
        if (!p_2.a(this.studentDetails, o.studentDetails)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // studentId, scheduleId and studentDetails are all dereferenced in this method, so none of
        // them may be null.
        int result = this.studentId.hashCode();
        result = result * 31 + this.scheduleId.hashCode();
        result = result * 31 + this.pollId;
        // Long.hashCode folds the two halves of the value. For example, 5000000000L has high word
        // 1 and low word 705032704, which hash to 705032705.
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
