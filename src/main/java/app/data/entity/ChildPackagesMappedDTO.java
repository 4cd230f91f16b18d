/*
 * Carries the same child package fields as ChildPackagesEntity plus two nullable flags,
 * isPackagePinned and isPackageSelected, which ChildPackagesMappingEntity also holds. Here
 * batchStartDate comes before isNotifyEnable and expiry, in the constructor, equals, hashCode and
 * toString alike. category, examIds, isNotifyEnable and both flags are not final but have no
 * setters, so they change only through the public fields. Each flag has two accessors that return
 * the same field.
 */
package app.data.entity;

import java.util.Objects;

public final class ChildPackagesMappedDTO {
    public final int packageId;
    public final int parentPackageId;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String title;
    @org.jetbrains.annotations.Nullable
    public final java.lang.String thumbnailUrl;
    @org.jetbrains.annotations.NotNull
    public java.lang.String category;
    @org.jetbrains.annotations.NotNull
    public java.lang.String examIds;
    @org.jetbrains.annotations.Nullable
    public final java.lang.Long batchStartDate;
    public boolean isNotifyEnable;
    public final long expiry;
    /**
     * A Boolean with three states, null, TRUE and FALSE, which equals and hashCode both keep
     * apart.
     */
    @org.jetbrains.annotations.Nullable
    public java.lang.Boolean isPackagePinned;
    @org.jetbrains.annotations.Nullable
    public java.lang.Boolean isPackageSelected;
    
    /**
     * The seventh parameter is the Long batchStartDate, where ChildPackagesEntity takes a boolean,
     * so an argument list copied over in that class's order fails to compile instead of binding
     * wrongly. The last two parameters are both Boolean, and swapping pinned and selected compiles
     * silently. No null checks are made; a null title, category or examIds makes hashCode throw
     * NullPointerException.
     */
    public ChildPackagesMappedDTO(int packageId, int parentPackageId, @org.jetbrains.annotations.NotNull
    java.lang.String title, @org.jetbrains.annotations.Nullable
    java.lang.String thumbnailUrl, @org.jetbrains.annotations.NotNull
    java.lang.String category, @org.jetbrains.annotations.NotNull
    java.lang.String examIds, @org.jetbrains.annotations.Nullable
    java.lang.Long batchStartDate, boolean isNotifyEnable, long expiry, @org.jetbrains.annotations.Nullable
    java.lang.Boolean isPackagePinned, @org.jetbrains.annotations.Nullable
    java.lang.Boolean isPackageSelected) {
        super();
        this.packageId = packageId;
        this.parentPackageId = parentPackageId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.category = category;
        this.examIds = examIds;
        this.batchStartDate = batchStartDate;
        this.isNotifyEnable = isNotifyEnable;
        this.expiry = expiry;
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
    
    public final boolean isNotifyEnable() {
        return isNotifyEnable;
    }
    
    public final long getExpiry() {
        return expiry;
    }
    
    /**
     * Returns the same field as getPackagePinned, and isPackageSelected and getPackageSelected
     * likewise share a field. A rename of either flag has to keep both of its accessors pointing
     * at it.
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
     * Has no Nullable annotation, unlike isPackageSelected, but returns null whenever the field is
     * null.
     */
    public final java.lang.Boolean getPackageSelected() {
        return isPackageSelected;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChildPackagesMappedDTO)) {
            return false;
        }
        // Only a non-null ChildPackagesMappedDTO reaches this cast.
        ChildPackagesMappedDTO that = (ChildPackagesMappedDTO) other;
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
        if (!Objects.equals(batchStartDate, that.batchStartDate)) {
            return false;
        }
        if (isNotifyEnable != that.isNotifyEnable) {
            return false;
        }
        if (expiry != that.expiry) {
            return false;
        }
        // Objects.equals treats two null flags as equal and treats null against FALSE as unequal.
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
        // Uses the same 31-step fold as ChildPackagesEntity but in this class's field order, so
        // matching field values in the two classes give different hashes. The two types are never
        // equal anyway, because of the instanceof test.
        int result = packageId;
        result = result * 31 + parentPackageId;
        result = result * 31 + title.hashCode();
        result = result * 31 + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode());
        result = result * 31 + category.hashCode();
        result = result * 31 + examIds.hashCode();
        result = result * 31 + (batchStartDate == null ? 0 : batchStartDate.hashCode());
        result = result * 31 + (isNotifyEnable ? 1 : 0);
        result = result * 31 + Long.hashCode(expiry);
        // Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE, and null adds 0, so all three
        // states contribute different values. The primitive isNotifyEnable, by contrast, adds only
        // 1 or 0.
        result = result * 31 + (isPackagePinned == null ? 0 : isPackagePinned.hashCode());
        result = result * 31 + (isPackageSelected == null ? 0 : isPackageSelected.hashCode());
        return result;
    }
    
    @Override
    public java.lang.String toString() {
        return "ChildPackagesMappedDTO(packageId=" + packageId + ", parentPackageId=" + parentPackageId + ", title="
                + title + ", thumbnailUrl=" + thumbnailUrl + ", category=" + category + ", examIds=" + examIds
                + ", batchStartDate=" + batchStartDate + ", isNotifyEnable=" + isNotifyEnable + ", expiry=" + expiry
                + ", isPackagePinned=" + isPackagePinned + ", isPackageSelected=" + isPackageSelected + ")";
    }
}
