/*
 * Static helpers that pass a DAO's clear request through deleteAll to clearAll.
 */
package app.search.recent;

public final class RecentSearchDaoKt {

    public static void deleteAll(RecentSearchDao $this) {
        $this.clearAll();
    }

    public static void clearAllDefault(RecentSearchDao $this) {
        deleteAll($this);
    }

}
