/*
 * Holds one batch package as three integer ids, a title, a thumbnail URL and a list of category
 * strings, with value-based equality. equals and hashCode read the same six fields in the same
 * order, so equal instances hash alike, and a null title, thumbnailUrl or categories is accepted
 * throughout.
 */
package app.batch;

import java.util.List;

public final class BatchPackageDomainModel {
    /**
     * The only field that is not final, so it can be reassigned after construction; equals,
     * hashCode and toString read whatever list it holds at call time, and the constructor stores
     * the caller's list as given, without copying it.
     */
    public List<String> categories;
    public final int examId;
    public final int packageId;
    public final int parentPackageId;
    public final String thumbnailUrl;
    public final String title;

    /**
     * The three ids are adjacent int parameters, so a swapped argument still compiles.
     */
    public BatchPackageDomainModel(int parentPackageId, int examId, int packageId, String title, String thumbnailUrl, List<String> categories) {
        this.parentPackageId = parentPackageId;
        this.examId = examId;
        this.packageId = packageId;

        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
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

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final List<String> getCategories() {
        return this.categories;
    }

    /**
     * Compares the ids first, then the three references through Intrinsics.areEqual, which treats
     * two nulls as equal and otherwise calls equals on the left value.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatchPackageDomainModel)) {
            return false;
        }
        BatchPackageDomainModel batchPackageDomainModel = (BatchPackageDomainModel) obj;
        if (this.parentPackageId != batchPackageDomainModel.parentPackageId) {
            return false;
        }
        if (this.examId != batchPackageDomainModel.examId) {
            return false;
        }
        if (this.packageId != batchPackageDomainModel.packageId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, batchPackageDomainModel.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnailUrl, batchPackageDomainModel.thumbnailUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categories, batchPackageDomainModel.categories)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31, with a null reference counting as 0; e.g. ids 1, 2,
        // 3 with all references null give ((1*31+2)*31+3)*31 = 31806, then 985986, then 30565566,
        // and larger values overflow silently in int.
        int i = ((((this.parentPackageId * 31) + this.examId) * 31) + this.packageId) * 31;
        String title = this.title;
        int categoriesHash = 0;
        int hashCode = (i + (title == null ? 0 : title.hashCode())) * 31;
        String thumbnailUrl = this.thumbnailUrl;
        int hashCode2 = (hashCode + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode())) * 31;
        List<String> list = this.categories;
        if (list != null) {
            categoriesHash = list.hashCode();
        }
        return hashCode2 + categoriesHash;
    }

    public String toString() {
        return "BatchPackageDomainModel(parentPackageId=" + this.parentPackageId + ", examId=" + this.examId + ", packageId=" + this.packageId + ", title=" + this.title + ", thumbnailUrl=" + this.thumbnailUrl + ", categories=" + this.categories + ')';
    }
}
