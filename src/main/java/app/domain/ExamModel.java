/*
 * Holds one exam entry: id, name, thumbnail, parent package id, optional child package count and
 * categories, plus a mutable selection flag and a mutable categories list. equals and hashCode
 * cover all seven fields, including isSelected, so toggling selection changes both; an instance
 * used as a hashed key or set member should not be toggled while stored. The second constructor
 * swaps in defaults chosen by bits of a mask.
 */
package app.domain;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExamModel {
	public final long examId;
	public final String examName;
	public final String thumbnailUrl;
	public boolean isSelected;
	public final int parentPackageId;
	public final Integer childPackageCount;
	public List<String> categories;

	public ExamModel(long examId, String examName, String thumbnailUrl, boolean isSelected, int parentPackageId, Integer childPackageCount, List<String> categories) {

		// Only examName is rejected when null; thumbnailUrl, childPackageCount and categories may
		// be null.
		Intrinsics.checkNotNullParameter(examName, "examName");
		this.examId = examId;
		this.examName = examName;
		this.thumbnailUrl = thumbnailUrl;
		this.isSelected = isSelected;
		this.parentPackageId = parentPackageId;
		this.childPackageCount = childPackageCount;
		this.categories = categories;
	}

	public ExamModel(long examId, String examName, String thumbnailUrl, boolean isSelected, int parentPackageId, Integer childPackageCount, List<String> categories, int mask, DefaultConstructorMarker constructorMarker) {
		// Bit 8 forces isSelected to false and bit 64 forces categories to null; other bits change
		// nothing. Mask 72 sets both defaults.
		this(examId, examName, thumbnailUrl, (mask & 8) != 0 ? false : isSelected, parentPackageId, childPackageCount, (mask & 64) != 0 ? null : categories);
	}

	public final List<String> getCategories() {
		return this.categories;
	}

	public final Integer getChildPackageCount() {
		return this.childPackageCount;
	}

	public final long getExamId() {
		return this.examId;
	}

	public final String getExamName() {
		return this.examName;
	}

	/** The exam's name, as the exam lists show it. */
	public final String getName() {
		// Returns the same field as getExamName.
		return this.examName;
	}

	public final int getParentPackageId() {
		return this.parentPackageId;
	}

	public final String getThumbnailUrl() {
		return this.thumbnailUrl;
	}

	public final boolean isSelected() {
		return this.isSelected;
	}

	public final void setSelected(boolean selected) {
		this.isSelected = selected;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ExamModel)) return false;
		ExamModel that = (ExamModel) other;
		if (this.examId != that.examId) return false;
		if (!Intrinsics.areEqual(this.examName, that.examName)) return false;
		if (!Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl)) return false;
		if (this.isSelected != that.isSelected) return false;
		if (this.parentPackageId != that.parentPackageId) return false;
		if (!Intrinsics.areEqual(this.childPackageCount, that.childPackageCount)) return false;
		return Intrinsics.areEqual(this.categories, that.categories);
	}

	@Override
	public int hashCode() {
		// Fields are folded in declaration order with multiplier 31, nulls counting 0 and
		// isSelected as 1 or 0; examName is used directly because the constructor rejects null.
		int hash = Long.hashCode(this.examId);
		hash = hash * 31 + this.examName.hashCode();
		hash = hash * 31;
		int thumbnailHash = this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode();
		hash += thumbnailHash;
		hash *= 31;
		int selectedBit = this.isSelected ? 1 : 0;
		hash += selectedBit;
		hash = hash * 31 + this.parentPackageId;
		hash *= 31;
		int childHash = this.childPackageCount == null ? 0 : this.childPackageCount.hashCode();
		hash += childHash;
		hash *= 31;
		int categoriesHash = this.categories == null ? 0 : this.categories.hashCode();
		hash += categoriesHash;
		return hash;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Log output carries the label ManageExamsDomainModel, so search logs for that text.
		sb.append("ManageExamsDomainModel(examId=").append(this.examId);
		sb.append(", examName=").append(this.examName);
		sb.append(", thumbnailUrl=").append(this.thumbnailUrl);
		sb.append(", isSelected=").append(this.isSelected);
		sb.append(", parentPackageId=").append(this.parentPackageId);
		sb.append(", childPackageCount=").append(this.childPackageCount);
		sb.append(", categories=").append(this.categories);
		sb.append(")");
		return sb.toString();
	}
}
