/*
 * Gson model pairing a package id with its scheduled classes, with value-style equals, hashCode
 * and toString built on those two fields.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyScheduleClass {
    @SerializedName("classes")
    private List<ScheduledClass> classes;
    @SerializedName("packageId")
    private long packageId;

    public final List<ScheduledClass> getClasses() {
        return this.classes;
    }

    public final long getPackageId() {
        return this.packageId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyScheduleClass)) {
            return false;
        }
        MyScheduleClass myScheduleClass = (MyScheduleClass) obj;
        // Equal when the package ids match and the class lists are equal, or both null, through
        // Intrinsics.areEqual.
        return this.packageId == myScheduleClass.packageId && Intrinsics.areEqual((Object) this.classes, (Object) myScheduleClass.classes);
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(packageId) plus the list hash, or plus 0 for a null list, so equal
        // objects always hash alike.
        int hashCode = (Long.hashCode(this.packageId) * 31) ;
        List<ScheduledClass> list = this.classes;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        return "MyScheduleClass(packageId=" + this.packageId + ", classesList=" + this.classes + ")";
    }
}
