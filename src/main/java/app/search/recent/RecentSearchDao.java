package app.search.recent;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Data access for the ContentRecentSearch table.
 */
public interface RecentSearchDao {

    /**
     * Retrieves the ten most recent searches, newest first.
     */
    LiveData<List<RecentSearch>> getRecentSearches();

    /**
     * Try to insert several search queries into the database.
     */
    Object insertAll(RecentSearch[] recentSearches, Continuation<? super Unit> completion);

    /**
     * Deletes all recent searches.
     */
    void clearAll();

    /**
     * Deletes all recent searches.
     */
    void clearRecentSearches();

    /**
     * Finds the first recent search whose query matches the given LIKE pattern.
     */
    Object findBySearchQuery(String searchQuery, Continuation<? super RecentSearch> completion);

    /**
     * clearRecentSearches defaults to clearAll through RecentSearchDaoKt, so both methods delete
     * the same rows.
     */
    final class DefaultImpls {
        @Deprecated
        public static void clearRecentSearches(RecentSearchDao $this) {
            RecentSearchDaoKt.clearAllDefault($this);
        }
    }
}
