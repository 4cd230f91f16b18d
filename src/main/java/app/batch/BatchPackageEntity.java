/*
 * Holds the same six values as BatchPackageDomainModel, a parent id, exam id, package id, title,
 * thumbnail and category list, but every field is final and the thumbnail field is named
 * thumbnail. equals and hashCode compare and fold those fields in the same order, with null
 * references allowed.
 */
package app.batch;

import java.util.List;

public final class BatchPackageEntity {
    /**
     * Final, so the reference cannot be swapped after construction, though the list is stored as
     * passed and is not copied.
     */
    public final List<String> categories;
    public final int examId;
    public final int packageId;
    public final int parentPackageId;
    public final String thumbnail;
    public final String title;

    public BatchPackageEntity(int parentPackageId, int examId, int packageId, String title, String thumbnail, List<String> categories) {
        this.parentPackageId = parentPackageId;
        this.examId = examId;
        this.packageId = packageId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.categories = categories;
    }

    public final int getParentPackageId() {
        return this.parentPackageId;
    }

    public final int getExamId() {
        return this.examId;
    }

    public final int getPackageId() {
        return this.packageId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final List<String> getCategories() {
        return this.categories;
    }

    /**
     * Int ids are compared with !=; title, thumbnail and categories go through
     * Intrinsics.areEqual, where two nulls count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatchPackageEntity)) {
            return false;
        }
        BatchPackageEntity batchPackageEntity = (BatchPackageEntity) obj;
        if (this.parentPackageId != batchPackageEntity.parentPackageId) {
            return false;
        }
        if (this.examId != batchPackageEntity.examId) {
            return false;
        }
        if (this.packageId != batchPackageEntity.packageId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, batchPackageEntity.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnail, batchPackageEntity.thumbnail)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categories, batchPackageEntity.categories)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Same scheme as the domain model: each field is added, then the sum is multiplied by 31,
        // with null giving 0; ids 1, 2, 3 and null references yield 30565566.
        int i = ((((this.parentPackageId * 31) + this.examId) * 31) + this.packageId) * 31;
        String title = this.title;
        int categoriesHash = 0;
        int hashCode = (i + (title == null ? 0 : title.hashCode())) * 31;
        String thumbnail = this.thumbnail;
        int hashCode2 = (hashCode + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;
        List<String> list = this.categories;
        if (list != null) {
            categoriesHash = list.hashCode();
        }
        return hashCode2 + categoriesHash;
    }

    public String toString() {
        return "BatchPackageEntity(parentPackageId=" + this.parentPackageId + ", examId=" + this.examId + ", packageId=" + this.packageId + ", title=" + this.title + ", thumbnail=" + this.thumbnail + ", categories=" + this.categories + ')';
    }
}
