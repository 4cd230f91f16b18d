/*
 * Immutable Gson request body for a student's feedback on a schedule: three integer ratings for
 * teacher, content and interface plus a free-text message. Nothing bounds the ratings here, so
 * whatever scale the caller uses is sent as given. equals, hashCode and toString cover all six
 * fields in declaration order.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StudentFeedbackRequest {

    @SerializedName("student_id")
    private final int studentId;

    @SerializedName("schedule_id")
    private final int scheduleId;

    @SerializedName("teacher_rating")
    private final int teacherRating;

    @SerializedName("content_rating")
    private final int contentRating;

    @SerializedName("interface_rating")
    private final int interfaceRating;

    @SerializedName("feedback_message")
    private final String feedbackMessage;

    public StudentFeedbackRequest(int studentId, int scheduleId, int teacherRating,
                                  int contentRating, int interfaceRating, String feedbackMessage) {

        // The message is the only reference field and the only one checked for null; hashCode
        // depends on that check.
        Intrinsics.checkNotNullParameter(feedbackMessage, "feedbackMessage");

        this.studentId = studentId;
        this.scheduleId = scheduleId;
        this.teacherRating = teacherRating;
        this.contentRating = contentRating;
        this.interfaceRating = interfaceRating;
        this.feedbackMessage = feedbackMessage;
    }

    /**
     * Fields are compared in declaration order, the five ints before the string, and the first
     * mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StudentFeedbackRequest)) {
            return false;
        }
        StudentFeedbackRequest o = (StudentFeedbackRequest) other;
        if (this.studentId != o.studentId) {
            return false;
        }
        if (this.scheduleId != o.scheduleId) {
            return false;
        }
        if (this.teacherRating != o.teacherRating) {
            return false;
        }
        if (this.contentRating != o.contentRating) {
            return false;
        }
        if (this.interfaceRating != o.interfaceRating) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedbackMessage, o.feedbackMessage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each step is result*31 plus the next field: ids 1 and 2 with ratings 5, 4 and 3 give 33,
        // 1028, 31872 and 988035, and the message's hash is then added as 988035*31 + hash.
        int result = this.studentId;
        result = result * 31 + this.scheduleId;
        result = result * 31 + this.teacherRating;
        result = result * 31 + this.contentRating;
        result = result * 31 + this.interfaceRating;
        result = result * 31 + this.feedbackMessage.hashCode();
        return result;
    }

    public String toString() {
        return "StudentFeedbackRequest(" +
                "studentId=" + this.studentId + ", " +
                "scheduleId=" + this.scheduleId + ", " +
                "teacherRating=" + this.teacherRating + ", " +
                "contentRating=" + this.contentRating + ", " +
                "interfaceRating=" + this.interfaceRating + ", " +
                "feedbackMessage=" + this.feedbackMessage + ")";
    }
}
