/*
 * Describes one package together with a schedule entry: its id, parent id and parent title, title,
 * exam ids and thumbnail, two status flags, and a schedule id with optional start and end times.
 * It also holds a notify flag and the nullable pinned and selected flags found on
 * ChildPackagesMappedDTO. isNotifyEnable and the pinned and selected flags are non-final without
 * setters, so they change only through the public fields. All fourteen fields take part in equals,
 * hashCode and toString.
 */
package app.data.entity;

import java.util.Objects;

public final class LiveClassesPackagesEntity {
    public final int packageId;
    public final int parentPackageId;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String parentPackageTitle;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String title;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String examIds;
    @org.jetbrains.annotations.Nullable
    public final java.lang.String thumbnailUrl;
    /**
     * isLiveNow and isComingSoon are stored exactly as passed. Nothing here keeps them exclusive
     * or ties them to startTime and endTime, so both can be true at once.
     */
    public final boolean isLiveNow;
    public final boolean isComingSoon;
    /**
     * Part of equality, so the same package under two schedule ids gives two unequal instances.
     */
    public final int scheduleId;
    /**
     * Either time may be null on its own, and no check orders startTime before endTime.
     */
    @org.jetbrains.annotations.Nullable
    public final java.lang.Long startTime;
    @org.jetbrains.annotations.Nullable
    public final java.lang.Long endTime;
    public boolean isNotifyEnable;
    @org.jetbrains.annotations.Nullable
    public java.lang.Boolean isPackagePinned;
    @org.jetbrains.annotations.Nullable
    public java.lang.Boolean isPackageSelected;
    
    /**
     * Several neighbouring parameters share a type: isLiveNow and isComingSoon, startTime and
     * endTime, and isPackagePinned and isPackageSelected. Swapping any of these pairs compiles
     * silently and only shows up in the data. No null checks are made; a null parentPackageTitle,
     * title or examIds makes hashCode throw NullPointerException.
     */
    public LiveClassesPackagesEntity(int packageId, int parentPackageId, @org.jetbrains.annotations.NotNull
    java.lang.String parentPackageTitle, @org.jetbrains.annotations.NotNull
    java.lang.String title, @org.jetbrains.annotations.NotNull
    java.lang.String examIds, @org.jetbrains.annotations.Nullable
    java.lang.String thumbnailUrl, boolean isLiveNow, boolean isComingSoon, int scheduleId, @org.jetbrains.annotations.Nullable
    java.lang.Long startTime, @org.jetbrains.annotations.Nullable
    java.lang.Long endTime, boolean isNotifyEnable, @org.jetbrains.annotations.Nullable
    java.lang.Boolean isPackagePinned, @org.jetbrains.annotations.Nullable
    java.lang.Boolean isPackageSelected) {
        super();
        this.packageId = packageId;
        this.parentPackageId = parentPackageId;
        this.parentPackageTitle = parentPackageTitle;
        this.title = title;
        this.examIds = examIds;
        this.thumbnailUrl = thumbnailUrl;
        this.isLiveNow = isLiveNow;
        this.isComingSoon = isComingSoon;
        this.scheduleId = scheduleId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isNotifyEnable = isNotifyEnable;
        this.isPackagePinned = isPackagePinned;
        this.isPackageSelected = isPackageSelected;
    }
    
    public final int getPackageId() {
        return packageId;
    }
    
    public final int getParentPackageId() {
        return parentPackageId;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getParentPackageTitle() {
        return parentPackageTitle;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getTitle() {
        return title;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getExamIds() {
        return examIds;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getThumbnailUrl() {
        return thumbnailUrl;
    }
    
    public final boolean isLiveNow() {
        return isLiveNow;
    }
    
    public final boolean isComingSoon() {
        return isComingSoon;
    }
    
    public final int getScheduleId() {
        return scheduleId;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Long getStartTime() {
        return startTime;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Long getEndTime() {
        return endTime;
    }
    
    public final boolean isNotifyEnable() {
        return isNotifyEnable;
    }
    
    /**
     * isPackagePinned and getPackagePinned read the same field, as do isPackageSelected and
     * getPackageSelected. A change to either flag has to keep both of its accessors in step.
     */
    @org.jetbrains.annotations.Nullable
    public final java.lang.Boolean isPackagePinned() {
        return isPackagePinned;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Boolean isPackageSelected() {
        return isPackageSelected;
    }

    // The mappers read the two flags as getters.
    public final java.lang.Boolean getPackagePinned() {
        return isPackagePinned;
    }

    /**
     * Has no Nullable annotation but returns null whenever isPackageSelected is null.
     */
    public final java.lang.Boolean getPackageSelected() {
        return isPackageSelected;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveClassesPackagesEntity)) {
            return false;
        }
        // Only a non-null LiveClassesPackagesEntity reaches this cast, and because the class is
        // final, equality stays symmetric.
        LiveClassesPackagesEntity that = (LiveClassesPackagesEntity) other;
        if (packageId != that.packageId) {
            return false;
        }
        if (parentPackageId != that.parentPackageId) {
            return false;
        }
        if (!Objects.equals(parentPackageTitle, that.parentPackageTitle)) {
            return false;
        }
        if (!Objects.equals(title, that.title)) {
            return false;
        }
        if (!Objects.equals(examIds, that.examIds)) {
            return false;
        }
        if (!Objects.equals(thumbnailUrl, that.thumbnailUrl)) {
            return false;
        }
        if (isLiveNow != that.isLiveNow) {
            return false;
        }
        if (isComingSoon != that.isComingSoon) {
            return false;
        }
        if (scheduleId != that.scheduleId) {
            return false;
        }
        // Objects.equals makes two null times equal and a null time unequal to any value.
        if (!Objects.equals(startTime, that.startTime)) {
            return false;
        }
        if (!Objects.equals(endTime, that.endTime)) {
            return false;
        }
        if (isNotifyEnable != that.isNotifyEnable) {
            return false;
        }
        if (!Objects.equals(isPackagePinned, that.isPackagePinned)) {
            return false;
        }
        if (!Objects.equals(isPackageSelected, that.isPackageSelected)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Fourteen 31-multiplier steps run in equals order, with int overflow wrapping. With
        // packageId 2 and parentPackageId 3, the value after two steps is 2 * 31 + 3 = 65.
        int result = packageId;
        result = result * 31 + parentPackageId;
        result = result * 31 + parentPackageTitle.hashCode();
        result = result * 31 + title.hashCode();
        result = result * 31 + examIds.hashCode();
        result = result * 31 + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode());
        // Each primitive flag adds 1 or 0. With isLiveNow true and isComingSoon false, a running
        // value r becomes (r * 31 + 1) * 31 + 0.
        result = result * 31 + (isLiveNow ? 1 : 0);
        result = result * 31 + (isComingSoon ? 1 : 0);
        result = result * 31 + scheduleId;
        // Long.hashCode folds the high and low halves of each time, and a null time adds 0.
        result = result * 31 + (startTime == null ? 0 : startTime.hashCode());
        result = result * 31 + (endTime == null ? 0 : endTime.hashCode());
        result = result * 31 + (isNotifyEnable ? 1 : 0);
        // Boxed flags use Boolean.hashCode, which is 1231 for TRUE and 1237 for FALSE, and null
        // adds 0, so the three states hash apart.
        result = result * 31 + (isPackagePinned == null ? 0 : isPackagePinned.hashCode());
        result = result * 31 + (isPackageSelected == null ? 0 : isPackageSelected.hashCode());
        return result;
    }
    
    @Override
    public java.lang.String toString() {
        return "LiveClassesPackagesEntity(packageId=" + packageId + ", parentPackageId=" + parentPackageId
                + ", parentPackageTitle=" + parentPackageTitle + ", title=" + title + ", examIds=" + examIds
                + ", thumbnailUrl=" + thumbnailUrl + ", isLiveNow=" + isLiveNow + ", isComingSoon=" + isComingSoon
                + ", scheduleId=" + scheduleId + ", startTime=" + startTime + ", endTime=" + endTime
                + ", isNotifyEnable=" + isNotifyEnable + ", isPackagePinned=" + isPackagePinned
                + ", isPackageSelected=" + isPackageSelected + ")";
    }
}
