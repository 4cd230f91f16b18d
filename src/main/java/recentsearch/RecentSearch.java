/*
 * Value type for one stored search, an id plus a query string, with equality and hashing over both
 * fields, so two instances match only when id and query both agree.
 */
package recentsearch;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Represents a unique entry in the StoreRecentSearch table */
public final class RecentSearch {
    public final long searchId;

    public final String searchQuery;

    public RecentSearch(long searchId, String searchQuery) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        this.searchId = searchId;
        this.searchQuery = searchQuery;
    }

    /**
     * Kotlin default-argument bridge: bit 1 of i set means searchId was omitted, so it becomes 0L;
     * for example i = 1 with id 42 yields id 0, which the DAO insert's nullif(?, 0) then sends as
     * NULL.
     */
    public RecentSearch(long searchId, String searchQuery, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0L : searchId, searchQuery);
    }

    public final long getSearchId() {
        return searchId;
    }

    public final String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentSearch)) {
            return false;
        }

        final RecentSearch that = (RecentSearch) other;
        if (this.searchId != that.searchId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchQuery, that.searchQuery)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: id 3 and query "a" give Long.hashCode(3) = 3, then 31 * 3 + 97 = 190.
        int result = Long.hashCode(searchId);
        result = 31 * result + searchQuery.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "StoreRecentSearch(searchId=" + this.searchId + ", searchQuery=" + this.searchQuery + ')';
    }
}
