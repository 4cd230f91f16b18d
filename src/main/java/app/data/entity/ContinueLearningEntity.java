/*
 * Holds one content item as a fixed record: its content id, the parent and child package ids it
 * sits under, a title, an optional thumbnail, a last-access value, an optional ebook page number
 * and a package-categories string. Every field is final and there are no setters, so equals and
 * hashCode cannot change after construction. Equality covers all eight fields, lastAccessedAt
 * included. Two records for the same content that differ only in lastAccessedAt are therefore
 * unequal, and both survive in a Set.
 */
package app.data.entity;

import java.util.Objects;

public final class ContinueLearningEntity {
    public final int contentId;
    public final int parentPackageId;
    public final int childPackageId;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String title;
    @org.jetbrains.annotations.Nullable
    public final java.lang.String thumbnailUrl;
    public final long lastAccessedAt;
    /**
     * Null and a page number of 0 are unequal in equals, but both add 0 to hashCode. They collide
     * when hashed and are told apart only by equals.
     */
    @org.jetbrains.annotations.Nullable
    public final java.lang.Integer onEbookPageNumber;
    /**
     * A single String here, whereas ParentPackagesEntity holds its packageCategories as a List of
     * String.
     */
    @org.jetbrains.annotations.NotNull
    public final java.lang.String packageCategories;
    
    /**
     * No null checks are made; a null title or packageCategories is stored but makes hashCode
     * throw NullPointerException.
     */
    public ContinueLearningEntity(int contentId, int parentPackageId, int childPackageId, @org.jetbrains.annotations.NotNull
    java.lang.String title, @org.jetbrains.annotations.Nullable
    java.lang.String thumbnailUrl, long lastAccessedAt, @org.jetbrains.annotations.Nullable
    java.lang.Integer onEbookPageNumber, @org.jetbrains.annotations.NotNull
    java.lang.String packageCategories) {
        super();
        this.contentId = contentId;
        this.parentPackageId = parentPackageId;
        this.childPackageId = childPackageId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.lastAccessedAt = lastAccessedAt;
        this.onEbookPageNumber = onEbookPageNumber;
        this.packageCategories = packageCategories;
    }
    
    public final int getContentId() {
        return contentId;
    }
    
    public final int getParentPackageId() {
        return parentPackageId;
    }
    
    public final int getChildPackageId() {
        return childPackageId;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getTitle() {
        return title;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getThumbnailUrl() {
        return thumbnailUrl;
    }
    
    public final long getLastAccessedAt() {
        return lastAccessedAt;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Integer getOnEbookPageNumber() {
        return onEbookPageNumber;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getPackageCategories() {
        return packageCategories;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContinueLearningEntity)) {
            return false;
        }
        ContinueLearningEntity that = (ContinueLearningEntity) other;
        if (contentId != that.contentId) {
            return false;
        }
        if (parentPackageId != that.parentPackageId) {
            return false;
        }
        if (childPackageId != that.childPackageId) {
            return false;
        }
        if (!Objects.equals(title, that.title)) {
            return false;
        }
        if (!Objects.equals(thumbnailUrl, that.thumbnailUrl)) {
            return false;
        }
        if (lastAccessedAt != that.lastAccessedAt) {
            return false;
        }
        if (!Objects.equals(onEbookPageNumber, that.onEbookPageNumber)) {
            return false;
        }
        if (!Objects.equals(packageCategories, that.packageCategories)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Starts from contentId and folds in the remaining fields in equals order, multiplying by
        // 31 at each step. For contentId 1, parentPackageId 0 and childPackageId 0, the value
        // after three steps is 1 * 31 * 31 = 961.
        int result = contentId;
        result = result * 31 + parentPackageId;
        result = result * 31 + childPackageId;
        result = result * 31 + title.hashCode();
        result = result * 31 + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode());
        // Long.hashCode gives (int) (lastAccessedAt ^ (lastAccessedAt >>> 32)), so 2^32 hashes to
        // 1 and 0 hashes to 0.
        result = result * 31 + Long.hashCode(lastAccessedAt);
        result = result * 31 + (onEbookPageNumber == null ? 0 : onEbookPageNumber.hashCode());
        result = result * 31 + packageCategories.hashCode();
        return result;
    }
    
    @Override
    public java.lang.String toString() {
        return "ContinueLearningEntity(contentId=" + contentId + ", parentPackageId=" + parentPackageId
                + ", childPackageId=" + childPackageId + ", title=" + title + ", thumbnailUrl=" + thumbnailUrl
                + ", lastAccessedAt=" + lastAccessedAt + ", onEbookPageNumber=" + onEbookPageNumber
                + ", packageCategories=" + packageCategories + ")";
    }
}
