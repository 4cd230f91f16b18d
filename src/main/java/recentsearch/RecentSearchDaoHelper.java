package recentsearch;

/**
 * Static helpers that clear the StoreRecentSearch table through a {@link RecentSearchDao}.
 */
public final class RecentSearchDaoHelper {

    /**
     * Runs the DAO's DELETE of every row at once, without suspending.
     */
    public static void deleteAll(RecentSearchDao recentSearchDao) {
        recentSearchDao.deleteAll();
    }

    /**
     * Delegates to {@link #deleteAll(RecentSearchDao)}.
     */
    public static void clearAll(RecentSearchDao recentSearchDao) {
        deleteAll(recentSearchDao);
    }
}
