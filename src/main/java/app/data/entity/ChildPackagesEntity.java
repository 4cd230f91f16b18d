/*
 * Holds one child package record: its own id, the id of the parent package it sits under, a title,
 * an optional thumbnail, category and exam-id strings, a notify flag, an expiry value and an
 * optional batch start date. The fields are public, and category, examIds and isNotifyEnable are
 * not final. Only category and the notify flag have setters. equals, hashCode and toString each
 * cover all nine fields in one order, so two instances are equal only when every field matches.
 */
package app.data.entity;

import java.util.Objects;

public final class ChildPackagesEntity {
    public final int packageId;
    public final int parentPackageId;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String title;
    @org.jetbrains.annotations.Nullable
    public final java.lang.String thumbnailUrl;
    /**
     * Changing category through setCategory also changes the results of equals and hashCode. An
     * instance kept in a HashSet or used as a HashMap key should be taken out before the change
     * and added back after it.
     */
    @org.jetbrains.annotations.NotNull
    public java.lang.String category;
    /**
     * Not final but has no setter, so it can only be changed by writing the public field.
     */
    @org.jetbrains.annotations.NotNull
    public java.lang.String examIds;
    public boolean isNotifyEnable;
    public final long expiry;
    @org.jetbrains.annotations.Nullable
    public final java.lang.Long batchStartDate;
    
    /**
     * Arguments are stored as given, with no null checks. A null title, category or examIds is
     * accepted here but makes hashCode throw NullPointerException, because hashCode calls hashCode
     * on them directly.
     */
    public ChildPackagesEntity(int packageId, int parentPackageId, @org.jetbrains.annotations.NotNull
    java.lang.String title, @org.jetbrains.annotations.Nullable
    java.lang.String thumbnailUrl, @org.jetbrains.annotations.NotNull
    java.lang.String category, @org.jetbrains.annotations.NotNull
    java.lang.String examIds, boolean isNotifyEnable, long expiry, @org.jetbrains.annotations.Nullable
    java.lang.Long batchStartDate) {
        super();
        this.packageId = packageId;
        this.parentPackageId = parentPackageId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.category = category;
        this.examIds = examIds;
        this.isNotifyEnable = isNotifyEnable;
        this.expiry = expiry;
        this.batchStartDate = batchStartDate;
    }
    
    public final int getPackageId() {
        return packageId;
    }
    
    public final int getParentPackageId() {
        return parentPackageId;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getTitle() {
        return title;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getThumbnailUrl() {
        return thumbnailUrl;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getCategory() {
        return category;
    }
    
    public final void setCategory(@org.jetbrains.annotations.NotNull
    java.lang.String p0) {
        this.category = p0;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getExamIds() {
        return examIds;
    }
    
    public final boolean isNotifyEnable() {
        return isNotifyEnable;
    }
    
    public final void setNotifyEnable(boolean p0) {
        this.isNotifyEnable = p0;
    }
    
    public final long getExpiry() {
        return expiry;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Long getBatchStartDate() {
        return batchStartDate;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this test matches only ChildPackagesEntity itself and equality
        // stays symmetric; a null argument fails the test and returns false.
        if (!(other instanceof ChildPackagesEntity)) {
            return false;
        }
        ChildPackagesEntity that = (ChildPackagesEntity) other;
        if (packageId != that.packageId) {
            return false;
        }
        if (parentPackageId != that.parentPackageId) {
            return false;
        }
        if (!Objects.equals(title, that.title)) {
            return false;
        }
        if (!Objects.equals(thumbnailUrl, that.thumbnailUrl)) {
            return false;
        }
        if (!Objects.equals(category, that.category)) {
            return false;
        }
        if (!Objects.equals(examIds, that.examIds)) {
            return false;
        }
        if (isNotifyEnable != that.isNotifyEnable) {
            return false;
        }
        if (expiry != that.expiry) {
            return false;
        }
        if (!Objects.equals(batchStartDate, that.batchStartDate)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 at each step and letting
        // int overflow wrap. With packageId 1 and parentPackageId 2, the value after the second
        // step is 1 * 31 + 2 = 33.
        int result = packageId;
        result = result * 31 + parentPackageId;
        result = result * 31 + title.hashCode();
        result = result * 31 + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode());
        result = result * 31 + category.hashCode();
        result = result * 31 + examIds.hashCode();
        // The primitive flag adds 1 for true and 0 for false.
        result = result * 31 + (isNotifyEnable ? 1 : 0);
        // Long.hashCode gives (int) (expiry ^ (expiry >>> 32)), so any expiry from 0 to 2^31 - 1
        // hashes to its own value.
        result = result * 31 + Long.hashCode(expiry);
        result = result * 31 + (batchStartDate == null ? 0 : batchStartDate.hashCode());
        return result;
    }
    
    @Override
    public java.lang.String toString() {
        return "ChildPackagesEntity(packageId=" + packageId + ", parentPackageId=" + parentPackageId + ", title=" + title
                + ", thumbnailUrl=" + thumbnailUrl + ", category=" + category + ", examIds=" + examIds
                + ", isNotifyEnable=" + isNotifyEnable + ", expiry=" + expiry + ", batchStartDate=" + batchStartDate
                + ")";
    }
}
