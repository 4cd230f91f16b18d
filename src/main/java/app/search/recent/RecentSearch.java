/*
 * Immutable value for one saved search, holding an id and a query; equality and hashing use both
 * fields, so two entries match only when id and query are both the same.
 */
package app.search.recent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A saved recent search, stored as a row of the ContentRecentSearch table.
 */
public final class RecentSearch {

    public final long searchId;

    public final String searchQuery;

    public RecentSearch(long searchId, String searchQuery) {
        // A null query makes Kotlin's Intrinsics throw before any field is set.
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        this.searchId =  searchId;
        this.searchQuery = searchQuery;
    }

    /**
     * Default-argument constructor: bit 0 of the mask makes searchId 0.
     */
    public RecentSearch(long searchId, String searchQuery, int defaultsMask, DefaultConstructorMarker marker) {
        // An id of 0 is the value the DAO's insert turns into NULL, so SQLite assigns the id.
        this((defaultsMask & 1) != 0 ? 0L : searchId, searchQuery);
    }

    public final long getSearchId() {
        return this.searchId;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentSearch)) {
            return false;
        }
        RecentSearch recentSearch = (RecentSearch) other;
        if (searchId != recentSearch.searchId) {
            return false;
        }
        if (!Intrinsics.areEqual(searchQuery, recentSearch.searchQuery)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Id hash times 31 plus query hash: id 5 has Long.hashCode 5, giving 155 plus the query's
        // hashCode.
        return Long.hashCode(searchId) * 31 + searchQuery.hashCode();
    }

    @Override
    public String toString() {
        // The text names the table, ContentRecentSearch, rather than the class.
        return "ContentRecentSearch(searchId=" + searchId + ", searchQuery=" + searchQuery + ")";
    }
}
