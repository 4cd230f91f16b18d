/*
 * Records one recently viewed package: ids, expiry as a long, title, thumbnail, last-accessed
 * date, category and a mutable isSyncedToServer flag. The constructor rejects a null title,
 * lastAccessed or category, which lets hashCode call their hashCode directly; only thumbnailUrl
 * may be null. equals and hashCode include the sync flag, so marking an instance synced changes
 * both.
 */
package app.domain;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class RecentlyViewedModel {
	public final int packageId;
	public final int parentPackageId;
	public final long expiry;
	public final String title;
	public final String thumbnailUrl;
	public final Date lastAccessed;
	public final String category;
	public boolean isSyncedToServer;

	public RecentlyViewedModel(int packageId, int parentPackageId, long expiry, String title, String thumbnailUrl, Date lastAccessed, String category, boolean isSyncedToServer) {

		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(lastAccessed, "lastAccessed");
		this.packageId = packageId;
		this.parentPackageId = parentPackageId;
		this.expiry = expiry;
		this.title = title;
		this.thumbnailUrl = thumbnailUrl;
		// The caller's Date reference is stored as given, so later changes to that Date show up in
		// equals and hashCode.
		this.lastAccessed = lastAccessed;
		// category is checked after the other fields are set, but a null still throws before the
		// constructor returns, so no half-built instance is handed out.
		Intrinsics.checkNotNullParameter(category, "category");
		this.category = category;
		this.isSyncedToServer = isSyncedToServer;
	}

	public final String getCategory() {
		return this.category;
	}

	public final long getExpiry() {
		return this.expiry;
	}

	public final Date getLastAccessed() {
		return this.lastAccessed;
	}

	public final int getPackageId() {
		return this.packageId;
	}

	public final int getParentPackageId() {
		return this.parentPackageId;
	}

	public final String getThumbnailUrl() {
		return this.thumbnailUrl;
	}

	public final String getTitle() {
		return this.title;
	}

	public final boolean isSyncedToServer() {
		return this.isSyncedToServer;
	}

	public final void setSyncedToServer(boolean syncedToServer) {
		this.isSyncedToServer = syncedToServer;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RecentlyViewedModel)) {
			return false;
		}
		RecentlyViewedModel other = (RecentlyViewedModel) obj;
		if (this.packageId != other.packageId) {
			return false;
		}
		if (this.parentPackageId != other.parentPackageId) {
			return false;
		}
		if (this.expiry != other.expiry) {
			return false;
		}
		if (!Intrinsics.areEqual(this.title, other.title)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.thumbnailUrl, other.thumbnailUrl)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.lastAccessed, other.lastAccessed)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.category, other.category)) {
			return false;
		}
		return this.isSyncedToServer == other.isSyncedToServer;
	}

	@Override
	public int hashCode() {
		int result = this.packageId;
		result = 31 * result + this.parentPackageId;
		// Long.hashCode folds the 64-bit expiry into an int by XOR of its high and low halves.
		result = 31 * result + Long.hashCode(this.expiry);
		result = 31 * result + this.title.hashCode();
		int thumbnailHash = this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode();
		result = 31 * result + thumbnailHash;
		result = 31 * result + this.lastAccessed.hashCode();
		result = 31 * result + this.category.hashCode();
		int syncedBit = this.isSyncedToServer ? 1 : 0;
		result = 31 * result + syncedBit;
		// Folds the eight fields in declaration order with multiplier 31; a null thumbnail adds 0
		// and the sync flag adds 1 or 0.
		return result;
	}

	@Override
	public String toString() {
		// Log output carries the label RecentlyViewedDomainModel.
		return "RecentlyViewedDomainModel(" +
				"packageId=" + this.packageId +
				", parentPackageId=" + this.parentPackageId +
				", expiry=" + this.expiry +
				", title=" + this.title +
				", thumbnailUrl=" + this.thumbnailUrl +
				", lastAccessed=" + this.lastAccessed +
				", category=" + this.category +
				", isSyncedToServer=" + this.isSyncedToServer +
				")";
	}
}
