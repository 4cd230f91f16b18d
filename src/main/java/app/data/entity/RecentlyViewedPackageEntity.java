/*
 * A value object for a recently viewed package. Every field is final except the server sync flag,
 * which the setter changes. Equality compares all eight fields, and hashCode combines the same
 * fields in the same order, so two entities that differ only in sync state are unequal.
 */
package app.data.entity;

import java.util.Objects;

public final class RecentlyViewedPackageEntity {

    public final int packageId;
    public final int parentPackageId;
    public final String title;
    public final String thumbnailUrl;
    public final long lastAccessed;
    public final String category;
    /**
     * The only mutable field. Because equals and hashCode include it, changing it while the entity
     * is stored as a key in a hash-based collection changes its hash.
     */
    public boolean isSyncedToServer;
    public final long expiry;

    public RecentlyViewedPackageEntity(int packageId, int parentPackageId, String title, String thumbnailUrl, long lastAccessed, String category, boolean isSyncedToServer, long expiry) {
        this.packageId = packageId;
        this.parentPackageId = parentPackageId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.lastAccessed = lastAccessed;
        this.category = category;
        this.isSyncedToServer = isSyncedToServer;
        this.expiry = expiry;
    }

    public final String getCategory() {
        return category;
    }

    public final long getExpiry() {
        return expiry;
    }

    public final long getLastAccessed() {
        return lastAccessed;
    }

    public final int getPackageId() {
        return packageId;
    }

    public final int getParentPackageId() {
        return parentPackageId;
    }

    /**
     * The comparison works field by field and returns false at the first mismatch. Strings go
     * through Objects.equals, so two null values count as equal. The class is final, so the
     * instanceof check accepts only this exact type.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentlyViewedPackageEntity)) {
            return false;
        }
        RecentlyViewedPackageEntity recentlyViewedPackageEntity = (RecentlyViewedPackageEntity) other;
        if (packageId != recentlyViewedPackageEntity.packageId) {
            return false;
        }
        if (parentPackageId != recentlyViewedPackageEntity.parentPackageId) {
            return false;
        }
        if (!Objects.equals(title, recentlyViewedPackageEntity.title)) {
            return false;
        }
        if (!Objects.equals(thumbnailUrl, recentlyViewedPackageEntity.thumbnailUrl)) {
            return false;
        }
        if (lastAccessed != recentlyViewedPackageEntity.lastAccessed) {
            return false;
        }
        if (!Objects.equals(category, recentlyViewedPackageEntity.category)) {
            return false;
        }
        if (isSyncedToServer != recentlyViewedPackageEntity.isSyncedToServer) {
            return false;
        }
        return expiry == recentlyViewedPackageEntity.expiry;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isSyncedToServer() {
        return isSyncedToServer;
    }

    public int hashCode() {
        // This uses the usual multiply-by-31 fold over the fields in declaration order. For
        // example, packageId 1 and parentPackageId 2 give 1*31+2 = 33, which is multiplied by 31
        // before the title's hash is added.
        int hashCode = ((((packageId * 31) + parentPackageId) * 31) + title.hashCode()) * 31;
        String url = thumbnailUrl;
        // A null thumbnail URL contributes 0 to the running value.
        int withUrl = hashCode + (url == null ? 0 : url.hashCode());
        // Long fields go through Long.hashCode, which XORs their high and low 32 bits. The sync
        // flag adds 1 when true and 0 when false, so toggling it alone changes the result.
        return ((((((withUrl * 31) + Long.hashCode(lastAccessed)) * 31) + category.hashCode()) * 31) +
                (isSyncedToServer ? 1 : 0)) * 31 + Long.hashCode(expiry);
    }

    public final void setSyncedToServer(boolean synced) {
        isSyncedToServer = synced;
    }

    /**
     * Lists every field, including the mutable sync flag and the expiry.
     */
    public String toString() {
        int id = packageId;
        int parentId = parentPackageId;
        String titleText = title;
        String thumbnail = thumbnailUrl;
        long accessed = lastAccessed;
        String categoryName = category;
        boolean synced = isSyncedToServer;
        return "RecentlyViewedPackagesEntity(packageId=" + id + ", parentPackageId=" + parentId + ", title=" + titleText + ", thumbnailUrl=" + thumbnail + ", lastAccessed=" + accessed + ", category=" + categoryName + ", isSyncedToServer=" + synced + ", expiry=" + expiry + ")";
    }
}
