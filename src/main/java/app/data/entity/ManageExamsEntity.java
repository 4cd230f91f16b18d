/*
 * Holds one exam entry: a long exam id, its parent package id, a child package count, a name, an
 * optional thumbnail, a selected flag and a nullable list of categories. setSelected and
 * setCategories change fields that equals and hashCode read. An instance changed after being added
 * to a HashSet, or after being used as a HashMap key, may no longer be found there.
 */
package app.data.entity;

import java.util.Objects;

public final class ManageExamsEntity {
    /**
     * A long rather than an int, so hashCode starts from Long.hashCode(examId), which equals the
     * value itself for values from 0 to 2^31 - 1.
     */
    public final long examId;
    public final int parentPackageId;
    public final int childPackageCount;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String examName;
    @org.jetbrains.annotations.Nullable
    public final java.lang.String thumbnailUrl;
    public boolean isSelected;
    /**
     * The constructor and setCategories keep the list reference they are given. If the caller
     * later changes that list, equals and hashCode for this instance change with it.
     */
    @org.jetbrains.annotations.Nullable
    public java.util.List<java.lang.String> categories;
    
    public ManageExamsEntity(long examId, int parentPackageId, int childPackageCount, @org.jetbrains.annotations.NotNull
    java.lang.String examName, @org.jetbrains.annotations.Nullable
    java.lang.String thumbnailUrl, boolean isSelected, @org.jetbrains.annotations.Nullable
    java.util.List<java.lang.String> categories) {
        super();
        this.examId = examId;
        this.parentPackageId = parentPackageId;
        this.childPackageCount = childPackageCount;
        this.examName = examName;
        this.thumbnailUrl = thumbnailUrl;
        this.isSelected = isSelected;
        this.categories = categories;
    }
    
    public final long getExamId() {
        return examId;
    }
    
    public final int getParentPackageId() {
        return parentPackageId;
    }
    
    public final int getChildPackageCount() {
        return childPackageCount;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getExamName() {
        return examName;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.String getThumbnailUrl() {
        return thumbnailUrl;
    }
    
    public final boolean isSelected() {
        return isSelected;
    }
    
    public final void setSelected(boolean p0) {
        this.isSelected = p0;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.util.List<java.lang.String> getCategories() {
        return categories;
    }
    
    /**
     * Accepts null. A null list hashes to 0 and equals only another null, while an empty list is a
     * different value whose hashCode is 1 by the List contract.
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
        if (!(other instanceof ManageExamsEntity)) {
            return false;
        }
        ManageExamsEntity that = (ManageExamsEntity) other;
        if (examId != that.examId) {
            return false;
        }
        if (parentPackageId != that.parentPackageId) {
            return false;
        }
        if (childPackageCount != that.childPackageCount) {
            return false;
        }
        if (!Objects.equals(examName, that.examName)) {
            return false;
        }
        if (!Objects.equals(thumbnailUrl, that.thumbnailUrl)) {
            return false;
        }
        if (isSelected != that.isSelected) {
            return false;
        }
        // List equality compares elements in order, so categories of ["a", "b"] and ["b", "a"]
        // make two instances unequal.
        if (!Objects.equals(categories, that.categories)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = Long.hashCode(examId);
        result = result * 31 + parentPackageId;
        result = result * 31 + childPackageCount;
        result = result * 31 + examName.hashCode();
        result = result * 31 + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode());
        // The selected flag adds 1 when true and 0 when false.
        result = result * 31 + (isSelected ? 1 : 0);
        result = result * 31 + (categories == null ? 0 : categories.hashCode());
        return result;
    }
    
    @Override
    public java.lang.String toString() {
        return "ManageExamsEntity(examId=" + examId + ", parentPackageId=" + parentPackageId + ", childPackageCount="
                + childPackageCount + ", examName=" + examName + ", thumbnailUrl=" + thumbnailUrl + ", isSelected="
                + isSelected + ", categories=" + categories + ")";
    }
}
