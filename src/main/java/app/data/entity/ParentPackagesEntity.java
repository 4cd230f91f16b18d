/*
 * Describes a parent package: id, title, optional thumbnail, expiry, child package count, parent
 * and published flags, two nullable string lists, a nullable purchase date, a nullable
 * SectionCategories value, an exam-mode flag and a repurchased flag. childPackagesCount, both
 * lists, the purchase date, sectionCategory, isExamModeEnabled and repurchased are non-final. Only
 * sectionCategory, isExamModeEnabled and categories have setters. All thirteen fields feed equals,
 * hashCode and toString, so any of these changes moves the hash of an instance already held in a
 * hash-based collection.
 */
package app.data.entity;

import java.util.Objects;

public final class ParentPackagesEntity {
    public final int parentPackageId;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String title;
    @org.jetbrains.annotations.Nullable
    public final java.lang.String thumbnailUrl;
    public final long expiry;
    /**
     * Non-final with no setter, so it can only change through the public field.
     */
    public int childPackagesCount;
    public final boolean isParentPackage;
    public final boolean isPublished;
    /**
     * categories and packageCategories are separate lists, and setCategories replaces only the
     * first. Both are stored by reference, so changing a list after passing it in also changes
     * equals and hashCode.
     */
    @org.jetbrains.annotations.Nullable
    public java.util.List<java.lang.String> categories;
    @org.jetbrains.annotations.Nullable
    public java.util.List<java.lang.String> packageCategories;
    @org.jetbrains.annotations.Nullable
    public java.lang.Long packagePurchaseDate;
    /**
     * equals compares this field with != rather than Objects.equals. Two SectionCategories objects
     * therefore count as equal only when they are the same instance, as they would be for enum
     * constants.
     */
    @org.jetbrains.annotations.Nullable
    public com.torvador.feature.myContent.data.mappings.SectionCategories sectionCategory;
    public boolean isExamModeEnabled;
    /**
     * Named without the is prefix; its accessor is isRepurchased, and there is no setter.
     */
    public boolean repurchased;
    
    /**
     * Several neighbouring parameters share a type: isParentPackage and isPublished,
     * isExamModeEnabled and repurchased, and the lists categories and packageCategories. Swapping
     * any of these pairs compiles silently. No null checks are made; a null title makes hashCode
     * throw NullPointerException.
     */
    public ParentPackagesEntity(int parentPackageId, @org.jetbrains.annotations.NotNull
    java.lang.String title, @org.jetbrains.annotations.Nullable
    java.lang.String thumbnailUrl, long expiry, int childPackagesCount, boolean isParentPackage, boolean isPublished, @org.jetbrains.annotations.Nullable
    java.util.List<java.lang.String> categories, @org.jetbrains.annotations.Nullable
    java.util.List<java.lang.String> packageCategories, @org.jetbrains.annotations.Nullable
    java.lang.Long packagePurchaseDate, @org.jetbrains.annotations.Nullable
    com.torvador.feature.myContent.data.mappings.SectionCategories sectionCategory, boolean isExamModeEnabled, boolean repurchased) {
        super();
        this.parentPackageId = parentPackageId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.expiry = expiry;
        this.childPackagesCount = childPackagesCount;
        this.isParentPackage = isParentPackage;
        this.isPublished = isPublished;
        this.categories = categories;
        this.packageCategories = packageCategories;
        this.packagePurchaseDate = packagePurchaseDate;
        this.sectionCategory = sectionCategory;
        this.isExamModeEnabled = isExamModeEnabled;
        this.repurchased = repurchased;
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
    
    public final long getExpiry() {
        return expiry;
    }
    
    public final int getChildPackagesCount() {
        return childPackagesCount;
    }
    
    /**
     * Check is parent package or not
     */
    public final boolean isParentPackage() {
        return isParentPackage;
    }
    
    /**
     * Check if package is published or not.
     */
    public final boolean isPublished() {
        return isPublished;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.util.List<java.lang.String> getCategories() {
        return categories;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.util.List<java.lang.String> getPackageCategories() {
        return packageCategories;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Long getPackagePurchaseDate() {
        return packagePurchaseDate;
    }
    
    @org.jetbrains.annotations.Nullable
    public final com.torvador.feature.myContent.data.mappings.SectionCategories getSectionCategory() {
        return sectionCategory;
    }
    
    public final void setSectionCategory(@org.jetbrains.annotations.Nullable
    com.torvador.feature.myContent.data.mappings.SectionCategories p0) {
        this.sectionCategory = p0;
    }
    
    public final boolean isExamModeEnabled() {
        return isExamModeEnabled;
    }
    
    public final void setExamModeEnabled(boolean p0) {
        this.isExamModeEnabled = p0;
    }
    
    public final boolean isRepurchased() {
        return repurchased;
    }
    
    /**
     * Replaces only categories; packageCategories keeps its current list.
     */
    public final void setCategories(@org.jetbrains.annotations.Nullable
    java.util.List<java.lang.String> p0) {
        this.categories = p0;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParentPackagesEntity)) {
            return false;
        }
        ParentPackagesEntity that = (ParentPackagesEntity) other;
        if (parentPackageId != that.parentPackageId) {
            return false;
        }
        if (!Objects.equals(title, that.title)) {
            return false;
        }
        if (!Objects.equals(thumbnailUrl, that.thumbnailUrl)) {
            return false;
        }
        if (expiry != that.expiry) {
            return false;
        }
        if (childPackagesCount != that.childPackagesCount) {
            return false;
        }
        if (isParentPackage != that.isParentPackage) {
            return false;
        }
        if (isPublished != that.isPublished) {
            return false;
        }
        if (!Objects.equals(categories, that.categories)) {
            return false;
        }
        if (!Objects.equals(packageCategories, that.packageCategories)) {
            return false;
        }
        if (!Objects.equals(packagePurchaseDate, that.packagePurchaseDate)) {
            return false;
        }
        // A reference comparison: null matches only null, and non-null values match only when they
        // are the same object.
        if (sectionCategory != that.sectionCategory) {
            return false;
        }
        if (isExamModeEnabled != that.isExamModeEnabled) {
            return false;
        }
        // Returns the last comparison directly, with the same effect as the if-return steps above.
        return repurchased == that.repurchased;
    }
    
    @Override
    public int hashCode() {
        // Folds thirteen fields in equals order with a multiplier of 31 and wrapping int overflow.
        // With parentPackageId 1, the running value is 31 before the hash of title is added.
        int result = parentPackageId;
        result = result * 31 + title.hashCode();
        result = result * 31 + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode());
        result = result * 31 + Long.hashCode(expiry);
        result = result * 31 + childPackagesCount;
        // isParentPackage and isPublished each add 1 when true and 0 when false.
        result = result * 31 + (isParentPackage ? 1 : 0);
        result = result * 31 + (isPublished ? 1 : 0);
        // A null list adds 0, while a non-null list adds List.hashCode, which is 1 for an empty
        // list, so null and empty hash apart.
        result = result * 31 + (categories == null ? 0 : categories.hashCode());
        result = result * 31 + (packageCategories == null ? 0 : packageCategories.hashCode());
        result = result * 31 + (packagePurchaseDate == null ? 0 : packagePurchaseDate.hashCode());
        // Uses the hashCode of sectionCategory itself, while equals compares the field by
        // reference.
        result = result * 31 + (sectionCategory == null ? 0 : sectionCategory.hashCode());
        result = result * 31 + (isExamModeEnabled ? 1 : 0);
        result = result * 31 + (repurchased ? 1 : 0);
        return result;
    }
    
    @Override
    public java.lang.String toString() {
        return "ParentPackagesEntity(parentPackageId=" + parentPackageId + ", title=" + title + ", thumbnailUrl="
                + thumbnailUrl + ", expiry=" + expiry + ", childPackagesCount=" + childPackagesCount
                + ", isParentPackage=" + isParentPackage + ", isPublished=" + isPublished + ", categories=" + categories
                + ", packageCategories=" + packageCategories + ", packagePurchaseDate=" + packagePurchaseDate
                + ", sectionCategory=" + sectionCategory + ", isExamModeEnabled=" + isExamModeEnabled
                + ", repurchased=" + repurchased + ")";
    }
}
