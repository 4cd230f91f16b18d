/*
 * Holds one live-class package that Gson fills from JSON: package id, title, thumbnail, a
 * notification flag, package name, start and end times, batch start date and schedule id. Parent
 * package id, exam name and the pinned and selected flags have no SerializedName. Those four
 * fields and the notification flag are the ones with setters. equals and hashCode cover all
 * thirteen fields in the same order, so equal objects hash alike. isOlcFlagNotification and
 * isNotifPopup return the same value.
 */
package app.content.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LiveClassPackageResponse {

    @SerializedName("packageId")
    private int childPackageId;

    @SerializedName("title")
    private String title;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("olcFlagNotification")
    private boolean olcFlagNotification;

    @SerializedName("packageName")
    private String packageName;

    /**
     * The time and id fields from here through scheduleId are boxed, so a missing key leaves null
     * instead of 0. equals and hashCode accept null as a valid value for them.
     */
    @SerializedName("startTime")
    private Long startTime;

    @SerializedName("endTime")
    private Long endTime;

    @SerializedName("batchStartDate")
    private Long batchStartDate;

    @SerializedName("scheduleId")
    private Integer scheduleId;

    public int parentPackageId;

    /**
     * It is not parsed from JSON, yet hashCode dereferences it, so it must be set through
     * setExamName before the object is hashed.
     */
    public String examName;

    /**
     * coursePinned and courseSelect default to false and take part in equals and hashCode.
     * Toggling either one changes both results for this object.
     */
    public boolean coursePinned;

    public boolean courseSelect;

    public final Long getBatchStartDate() {
        return this.batchStartDate;
    }

    public final int getChildPackageId() {
        return this.childPackageId;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final String getExamName() {
        return this.examName;
    }

    public final boolean isOlcFlagNotification() {
        return this.olcFlagNotification;
    }

    /** The live-class notification flag, read as the package's notification popup setting. */
    public final boolean isNotifPopup() {
        return this.olcFlagNotification;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LiveClassPackageResponse)) {
            return false;
        } else {
            LiveClassPackageResponse response = (LiveClassPackageResponse)other;
            if (this.childPackageId != response.childPackageId) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, response.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnail, response.thumbnail)) {
                return false;
            } else if (this.olcFlagNotification != response.olcFlagNotification) {
                return false;
            } else if (!Intrinsics.areEqual(this.packageName, response.packageName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.startTime, response.startTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.endTime, response.endTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.batchStartDate, response.batchStartDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.scheduleId, response.scheduleId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.examName, response.examName)) {
                return false;
            } else if (this.parentPackageId != response.parentPackageId) {
                return false;
            } else if (this.coursePinned != response.coursePinned) {
                return false;
            } else {
                // The last check's result is returned directly, so true here means all thirteen
                // fields matched.
                return this.courseSelect == response.courseSelect;
            }
        }
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getParentPackageId() {
        return this.parentPackageId;
    }

    public final Integer getScheduleId() {
        return this.scheduleId;
    }

    public int hashCode() {
        int result = this.childPackageId;
        // title and thumbnail are hashed without a null check, so a null in either throws
        // NullPointerException. For childPackageId 3 the value is 3*31 = 93 before the title hash
        // is added.
        result = (result * 31 + this.title.hashCode()) * 31 + this.thumbnail.hashCode();
        // A boolean adds 1 for true and 0 for false, so a running value r becomes r*31+1 when the
        // flag is set.
        result = result * 31 + (this.olcFlagNotification ? 1 : 0);
        String name = this.packageName;
        // Each nullable field adds 0 when null, which matches the null-safe comparison in equals.
        result = result * 31 + (name == null ? 0 : name.hashCode());
        Long start = this.startTime;
        result = result * 31 + (start == null ? 0 : start.hashCode());
        Long end = this.endTime;
        result = result * 31 + (end == null ? 0 : end.hashCode());
        Long batchStart = this.batchStartDate;
        result = result * 31 + (batchStart == null ? 0 : batchStart.hashCode());
        Integer schedule = this.scheduleId;
        result = result * 31 + (schedule == null ? 0 : schedule.hashCode());
        // Unlike packageName, examName has no null guard here.
        result = result * 31 + this.examName.hashCode();
        result = result * 31 + this.parentPackageId;
        result = result * 31 + (this.coursePinned ? 1 : 0);
        return result * 31 + (this.courseSelect ? 1 : 0);
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isCoursePinned() {
        return this.coursePinned;
    }

    public final boolean isCourseSelect() {
        return this.courseSelect;
    }

    public final void setCoursePinned(boolean coursePinned) {
        this.coursePinned = coursePinned;
    }

    public final void setCourseSelect(boolean courseSelect) {
        this.courseSelect = courseSelect;
    }

    public final void setExamName(String examName) {
        this.examName = examName;
    }

    public final void setOlcFlagNotification(boolean olcFlagNotification) {
        this.olcFlagNotification = olcFlagNotification;
    }

    public final void setParentPackageId(int parentPackageId) {
        this.parentPackageId = parentPackageId;
    }

    public String toString() {
        // The two flags appear under the labels isCoursePinned and isCourseSelect, not under their
        // field names.
        return "LiveClassPackageResponse(childPackageId=" + this.childPackageId + ", title=" + this.title + ", thumbnail=" + this.thumbnail + ", olcFlagNotification=" + this.olcFlagNotification + ", packageName=" + this.packageName + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", batchStartDate=" + this.batchStartDate + ", scheduleId=" + this.scheduleId + ", examName=" + this.examName + ", parentPackageId=" + this.parentPackageId + ", isCoursePinned=" + this.coursePinned + ", isCourseSelect=" + this.courseSelect + ")";
    }
}
