/*
 * Gson model of one scheduled class: faculty, package id, start and end times, name and schedule
 * id. It has value-style equals, hashCode and toString over all six fields, so two instances
 * parsed from the same JSON compare by content wherever equals does.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledClass {
    @SerializedName("faculty")
    private FacultyInfo faculty;
    @SerializedName("packageId")
    private long packageId;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("name")
    private String name;
    @SerializedName("scheduleId")
    private int scheduleId;

    public final long getEndTime() {
        return this.endTime;
    }

    public final FacultyInfo getFaculty() {
        return this.faculty;
    }

    public final String getName() {
        return this.name;
    }

    public final long getPackageId() {
        return this.packageId;
    }

    public final int getScheduleId() {
        return this.scheduleId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledClass)) {
            return false;
        }
        ScheduledClass scheduledClass = (ScheduledClass) obj;
        // Primitive fields are compared with ==, while faculty and name go through
        // Intrinsics.areEqual, which calls equals on non-null values and treats two nulls as
        // equal.
        return Intrinsics.areEqual((Object) this.faculty, (Object) scheduledClass.faculty) && this.packageId == scheduledClass.packageId && this.startTime == scheduledClass.startTime && this.endTime == scheduledClass.endTime && Intrinsics.areEqual((Object) this.name, (Object) scheduledClass.name) && this.scheduleId == scheduledClass.scheduleId;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order with multiplier 31: faculty, packageId,
        // startTime, endTime, then name (0 when null) and scheduleId. Each long is reduced with
        // Long.hashCode first. Because equals uses the same six fields, equal objects always
        // produce equal hashes.
        int hashCode = ((((((this.faculty.hashCode() * 31) + Long.hashCode(this.packageId)) * 31) + Long.hashCode(this.startTime)) * 31) + Long.hashCode(this.endTime)) * 31;
        String name = this.name;
        return ((hashCode + (name != null ? name.hashCode() : 0)) * 31) + Integer.hashCode(this.scheduleId);
    }

    @Override
    public String toString() {
        // Prints under the label Classes rather than the class name.
        return "Classes(faculty=" + this.faculty + ", packageId=" + this.packageId + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", name=" + this.name + ", scheduleId=" + this.scheduleId + ")";
    }
}
