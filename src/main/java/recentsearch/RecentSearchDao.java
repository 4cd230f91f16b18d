package recentsearch;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Defines abstract way of accessing the StoreRecentSearch table.
 */
public interface RecentSearchDao {

    /**
     * Emits the five most recent RecentSearch rows, newest first.
     *
     * @return [List] of [RecentSearch] rows, zero to five
     */
    Flow<List<RecentSearch>> getRecentSearches();

    /**
     * In [Coroutine] it inserts rows into the table, replacing rows that have the same id.
     *
     * @param recentSearch array of [RecentSearch] rows
     */
    Object insertAll(RecentSearch[] recentSearch, Continuation<? super Unit> continuation);

    /**
     * Returns the first row whose searchQuery matches the pattern, or null when none does.
     */
    Object findBySearchQuery(String str, Continuation<? super RecentSearch> continuation);

    /**
     * Deletes every row of the table.
     */
    void deleteAll();

    /**
     * Ends in deleteAll, so it removes the same rows.
     */
    void clearAll();

    /**
     * Carries the default body of clearAll, which routes through RecentSearchDaoHelper.
     */
    public final class RecentSearchDaoDefaults {

        @Deprecated
        public static void clearAll(RecentSearchDao recentSearchDao) {
            RecentSearchDaoHelper.clearAll(recentSearchDao);
        }
    }
}
