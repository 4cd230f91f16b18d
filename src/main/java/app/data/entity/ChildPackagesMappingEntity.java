/*
 * Holds per-package values keyed by a package id and its parent package id: category and exam-id
 * strings, plus the nullable pinned and selected flags that ChildPackagesMappedDTO also carries.
 * The category, exam ids and both flags are non-final and have no setters, so they change only
 * through the public fields. All six fields feed equals, hashCode and toString.
 */
package app.data.entity;

import java.util.Objects;

public final class ChildPackagesMappingEntity {
    public final int mappingPackageId;
    public final int mappingParentPackageId;
    /**
     * Writing this field, or any other non-final one, directly changes hashCode. An instance
     * stored in a hash-based collection has to be taken out before such a write.
     */
    @org.jetbrains.annotations.NotNull
    public java.lang.String mappingCategory;
    @org.jetbrains.annotations.NotNull
    public java.lang.String mappingExamIds;
    /**
     * Only the is-prefixed accessors exist here; unlike ChildPackagesMappedDTO, there are no
     * get-prefixed ones.
     */
    @org.jetbrains.annotations.Nullable
    public java.lang.Boolean isPackagePinned;
    @org.jetbrains.annotations.Nullable
    public java.lang.Boolean isPackageSelected;
    
    /**
     * No null checks are made; a null mappingCategory or mappingExamIds is kept but makes hashCode
     * throw NullPointerException.
     */
    public ChildPackagesMappingEntity(int mappingPackageId, int mappingParentPackageId, @org.jetbrains.annotations.NotNull
    java.lang.String mappingCategory, @org.jetbrains.annotations.NotNull
    java.lang.String mappingExamIds, @org.jetbrains.annotations.Nullable
    java.lang.Boolean isPackagePinned, @org.jetbrains.annotations.Nullable
    java.lang.Boolean isPackageSelected) {
        super();
        this.mappingPackageId = mappingPackageId;
        this.mappingParentPackageId = mappingParentPackageId;
        this.mappingCategory = mappingCategory;
        this.mappingExamIds = mappingExamIds;
        this.isPackagePinned = isPackagePinned;
        this.isPackageSelected = isPackageSelected;
    }
    
    public final int getMappingPackageId() {
        return mappingPackageId;
    }
    
    public final int getMappingParentPackageId() {
        return mappingParentPackageId;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getMappingCategory() {
        return mappingCategory;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getMappingExamIds() {
        return mappingExamIds;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Boolean isPackagePinned() {
        return isPackagePinned;
    }
    
    @org.jetbrains.annotations.Nullable
    public final java.lang.Boolean isPackageSelected() {
        return isPackageSelected;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChildPackagesMappingEntity)) {
            return false;
        }
        ChildPackagesMappingEntity that = (ChildPackagesMappingEntity) other;
        if (mappingPackageId != that.mappingPackageId) {
            return false;
        }
        if (mappingParentPackageId != that.mappingParentPackageId) {
            return false;
        }
        if (!Objects.equals(mappingCategory, that.mappingCategory)) {
            return false;
        }
        if (!Objects.equals(mappingExamIds, that.mappingExamIds)) {
            return false;
        }
        // Null-safe: two null flags match, and null never matches TRUE or FALSE.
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
        // With mappingPackageId 5 and mappingParentPackageId 7, the fold gives 5 * 31 + 7 = 162
        // before the strings are added; int overflow in later steps wraps.
        int result = mappingPackageId;
        result = result * 31 + mappingParentPackageId;
        result = result * 31 + mappingCategory.hashCode();
        result = result * 31 + mappingExamIds.hashCode();
        // A null flag adds 0, TRUE adds 1231 and FALSE adds 1237.
        result = result * 31 + (isPackagePinned == null ? 0 : isPackagePinned.hashCode());
        result = result * 31 + (isPackageSelected == null ? 0 : isPackageSelected.hashCode());
        return result;
    }
    
    @Override
    public java.lang.String toString() {
        return "ChildPackagesMappingEntity(mappingPackageId=" + mappingPackageId + ", mappingParentPackageId="
                + mappingParentPackageId + ", mappingCategory=" + mappingCategory + ", mappingExamIds=" + mappingExamIds
                + ", isPackagePinned=" + isPackagePinned + ", isPackageSelected=" + isPackageSelected + ")";
    }
}
