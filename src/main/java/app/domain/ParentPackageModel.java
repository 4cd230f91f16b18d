/*
 * Describes a parent package: id, title, thumbnail, expiry date, child count, three flags for
 * parent package, exam mode and published, two category lists and a repurchased flag. Only
 * categories, packageCategories and repurchased are mutable, and only categories has a setter.
 * equals and hashCode compare all eleven fields, so changing categories changes both. The mask
 * constructor swaps in defaults per bit, and the no-argument constructor uses it to build an
 * all-default instance.
 */
package app.domain;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParentPackageModel {
	public final int parentPackageId;
	public final String title;
	public final String thumbnailUrl;
	public final Date expiry;
	public final int childPackagesCount;
	public final boolean isParentPackage;
	public final boolean isExamModeEnabled;
	public final boolean isPublished;
	public List<String> categories;
	public List<String> packageCategories;
	public boolean repurchased;

	public ParentPackageModel(int parentPackageId, String title, String thumbnailUrl, Date expiry, int childPackagesCount, boolean isParentPackage, boolean isExamModeEnabled, boolean isPublished, List<String> categories, List<String> packageCategories, boolean repurchased) {

		// title must be non-null; hashCode calls title.hashCode without a null check.
		Intrinsics.checkNotNullParameter(title, "title");
		this.parentPackageId = parentPackageId;
		this.title = title;
		this.thumbnailUrl = thumbnailUrl;
		this.expiry = expiry;
		this.childPackagesCount = childPackagesCount;
		this.isParentPackage = isParentPackage;
		this.isExamModeEnabled = isExamModeEnabled;
		this.isPublished = isPublished;
		this.categories = categories;
		this.packageCategories = packageCategories;
		this.repurchased = repurchased;
	}

	public ParentPackageModel(int parentPackageId, String title, String thumbnailUrl, Date expiry, int childPackagesCount, boolean isParentPackage, boolean isExamModeEnabled, boolean isPublished, List<String> categories, List<String> packageCategories, boolean repurchased, int mask, DefaultConstructorMarker constructorMarker) {
		// One bit per parameter in order: 1 id to 0, 2 title to "", 4 thumbnail to null, 8 expiry
		// to null, 16 count to 0, 32, 64 and 128 flags to false, 256 categories to null, 512
		// packageCategories to null, 1024 repurchased to false. Mask 6 keeps the id but gives
		// title "" and thumbnail null.
		this((mask & 1) != 0 ? 0 : parentPackageId, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? null : thumbnailUrl, (mask & 8) != 0 ? null : expiry, (mask & 16) != 0 ? 0 : childPackagesCount, (mask & 32) != 0 ? false : isParentPackage, (mask & 64) != 0 ? false : isExamModeEnabled, (mask & 128) != 0 ? false : isPublished, (mask & 256) != 0 ? null : categories, (mask & 512) == 0 ? packageCategories : null, (mask & 1024) == 0 ? repurchased : false);
	}

	public ParentPackageModel() {
		// 2047 is 1 + 2 + ... + 1024, all eleven bits, so every argument is replaced; the null
		// title becomes "" before the null check sees it.
		this(0, null, null, null, 0, false, false, false, null, null, false, 2047, null);
	}

	public final List<String> getCategories() {
		return this.categories;
	}

	public final int getChildPackagesCount() {
		return this.childPackagesCount;
	}

	public final Date getExpiry() {
		return this.expiry;
	}

	public final List<String> getPackageCategories() {
		return this.packageCategories;
	}

	public final int getParentPackageId() {
		return this.parentPackageId;
	}

	public final boolean isRepurchased() {
		return this.repurchased;
	}

	public final String getThumbnailUrl() {
		return this.thumbnailUrl;
	}

	public final String getTitle() {
		return this.title;
	}

	public final boolean isExamModeEnabled() {
		return this.isExamModeEnabled;
	}

	public final boolean isParentPackage() {
		return this.isParentPackage;
	}

	public final boolean isPublished() {
		return this.isPublished;
	}

	public final void setCategories(List<String> categories) {
		this.categories = categories;
	}

	@Override
	public String toString() {
		// Log output carries the label ParentPackageDomainModel.
		return "ParentPackageDomainModel(" +
				"parentPackageId=" + this.parentPackageId +
				", title=" + this.title +
				", thumbnailUrl=" + this.thumbnailUrl +
				", expiry=" + this.expiry +
				", childPackagesCount=" + this.childPackagesCount +
				", isParentPackage=" + this.isParentPackage +
				", isExamModeEnabled=" + this.isExamModeEnabled +
				", isPublished=" + this.isPublished +
				", categories=" + this.categories +
				", packageCategories=" + this.packageCategories +
				", repurchased=" + this.repurchased +
				")";
	}

	@Override
	public int hashCode() {
		// Starts from the id and folds each field in declaration order with multiplier 31;
		// booleans add 1 or 0 and null references add 0.
		int result = this.parentPackageId;
		result = result * 31 + this.title.hashCode();
		result *= 31;
		result += this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode();
		result *= 31;
		result += this.expiry == null ? 0 : this.expiry.hashCode();
		result *= 31;
		result += this.childPackagesCount;
		result *= 31;
		int isParentPackageFlag = this.isParentPackage ? 1 : 0;
		result += isParentPackageFlag;
		result *= 31;
		int isExamModeEnabledFlag = this.isExamModeEnabled ? 1 : 0;
		result += isExamModeEnabledFlag;
		result *= 31;
		int isPublishedFlag = this.isPublished ? 1 : 0;
		result += isPublishedFlag;
		result *= 31;
		result += this.categories == null ? 0 : this.categories.hashCode();
		result *= 31;
		result += this.packageCategories == null ? 0 : this.packageCategories.hashCode();
		result *= 31;
		result += this.repurchased ? 1 : 0;
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ParentPackageModel)) return false;
		ParentPackageModel that = (ParentPackageModel) other;
		if (this.parentPackageId != that.parentPackageId) return false;
		if (!Intrinsics.areEqual(this.title, that.title)) return false;
		if (!Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl)) return false;
		if (!Intrinsics.areEqual(this.expiry, that.expiry)) return false;
		if (this.childPackagesCount != that.childPackagesCount) return false;
		if (this.isParentPackage != that.isParentPackage) return false;
		if (this.isExamModeEnabled != that.isExamModeEnabled) return false;
		if (this.isPublished != that.isPublished) return false;
		if (!Intrinsics.areEqual(this.categories, that.categories)) return false;
		if (!Intrinsics.areEqual(this.packageCategories, that.packageCategories)) return false;
		// The comparisons follow the same eleven fields as hashCode, keeping equal objects' hashes
		// equal.
		return this.repurchased == that.repurchased;
	}
}
