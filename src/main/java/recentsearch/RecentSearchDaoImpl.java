/*
 * Room implementation of the recent-search DAO: one insert adapter and one shared delete statement
 * are built once per DAO instance and reused by inserts and deletes. Reads go through either a
 * Flow that re-runs its query whenever Room reports a change to StoreRecentSearch, or a suspending
 * one-shot lookup; both map cursor rows to RecentSearch by column name. Inserts run as suspending
 * calls inside a transaction, while deleteAll blocks the calling thread.
 */
package recentsearch;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-backed implementation of {@link RecentSearchDao} for the StoreRecentSearch table.
 */
public final class RecentSearchDaoImpl implements RecentSearchDao {
    public final RoomDatabase database;

    /**
     * Its INSERT OR REPLACE statement means a row that conflicts with an existing one, such as by
     * id, replaces it rather than failing.
     */
    public final EntityInsertionAdapter<RecentSearch> insertionAdapter;

    /**
     * Shared statement so repeated deleteAll calls reuse one compiled DELETE; each acquire must be
     * matched by a release.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public RecentSearchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RecentSearch>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so the default id from RecentSearch's
                // bridge constructor is never written as 0 itself.
                return "INSERT OR REPLACE INTO `StoreRecentSearch` (`searchId`,`searchQuery`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentSearch value) {
                // Placeholders are 1-based: index 1 is the id, index 2 the query.
                statement.bindLong(1, value.getSearchId());
                if (value.getSearchQuery() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSearchQuery());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM StoreRecentSearch";
            }
        };
    }

    @Override
    public Flow<List<RecentSearch>> getRecentSearches() {
        // Newest first by id, capped at five rows; with fewer rows the list is shorter, and an
        // empty table yields an empty list.
        final String _sql = "SELECT * FROM StoreRecentSearch ORDER BY searchId DESC LIMIT 5";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        // The query object is acquired once here and reused on every re-run; false means the read
        // is not wrapped in a transaction, and the table-name array tells Room which table's
        // changes trigger a new emission.
        return CoroutinesRoom.createFlow(database, false, new String[]{"StoreRecentSearch"}, new Callable<List<RecentSearch>>() {
            @Override
            public List<RecentSearch> call() throws Exception {
                final Cursor query_ = DBUtil.query(database, query, false, null);
                try {
                    // Columns are found by name so SELECT * maps correctly whatever the column
                    // order; a missing column throws.
                    final int searchIdIndex = CursorUtil.getColumnIndexOrThrow(query_, "searchId");
                    final int searchQueryIndex = CursorUtil.getColumnIndexOrThrow(query_, "searchQuery");
                    // Sized from the cursor count so the list does not grow while rows are copied.
                    final List<RecentSearch> result = new ArrayList<RecentSearch>(query_.getCount());
                    while (query_.moveToNext()) {
                        final long searchId;
                        searchId = query_.getLong(searchIdIndex);
                        final String searchQuery;
                        if (query_.isNull(searchQueryIndex)) {
                            searchQuery = null;
                        } else {
                            searchQuery = query_.getString(searchQueryIndex);
                        }
                        final RecentSearch _item = new RecentSearch(searchId, searchQuery);
                        result.add(_item);
                    }
                    return result;
                } finally {
                    // Closing in finally frees the cursor even when mapping a row throws.
                    query_.close();
                }
            }

            @Override
            public void finalize() {
                // Released only when the callable is finalized, because the same query object
                // serves every emission of the flow.
                query.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        // Room rejects this call on the main thread unless main-thread queries are allowed,
        // because the delete runs synchronously.
        database.assertNotMainThread();
        final SupportSQLiteStatement stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception from
            // the delete rolls it back; the statement is released afterwards either way so the
            // shared adapter can hand it out again.
            database.endTransaction();
            deleteAdapter.release(stmt);
        }
    }

    @Override
    public Object findBySearchQuery(String searchQuery, Continuation<? super RecentSearch> continuation) {
        // LIKE with no added wildcards matches the whole string, ignoring ASCII case in SQLite, so
        // "Cats" finds a stored "cats"; a % or _ inside searchQuery still acts as a wildcard.
        final String _sql = "SELECT * FROM StoreRecentSearch WHERE searchQuery LIKE ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null query is bound as NULL, and LIKE NULL matches no row, so the result is null.
        if (searchQuery == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, searchQuery);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The cancellation signal lets cancelling the coroutine abort the running query; false
        // means no transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<RecentSearch>() {
            @Override
            public RecentSearch call() throws Exception {
                final Cursor query_ = DBUtil.query(database, query, false, null);
                try {
                    final int searchIdIndex = CursorUtil.getColumnIndexOrThrow(query_, "searchId");
                    final int searchQueryIndex = CursorUtil.getColumnIndexOrThrow(query_, "searchQuery");
                    final RecentSearch _result;
                    // Only the first matching row is used; other matches are ignored, and with
                    // none the continuation receives null.
                    if (query_.moveToFirst()) {
                        final long searchId;
                        searchId = query_.getLong(searchIdIndex);
                        final String searchQuery;
                        if (query_.isNull(searchQueryIndex)) {
                            searchQuery = null;
                        } else {
                            searchQuery = query_.getString(searchQueryIndex);
                        }
                        _result = new RecentSearch(searchId, searchQuery);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    query_.close();
                    // Unlike the flow's query, this one serves a single run, so it is released
                    // right after use.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed because both columns are plain long and text.
     */
    public static List<Class<?>> getTypeConverterClasses() {
        return Collections.emptyList();
    }

    @Override
    public void clearAll() {
        // Goes through the defaults holder and the helper, which both end back in this class's
        // deleteAll, so it carries the same main-thread restriction.
        RecentSearchDao.RecentSearchDaoDefaults.clearAll(this);
    }

    @Override
    public Object insertAll(final RecentSearch[] recentSearch,
                            Continuation<? super Unit> continuation) {
        // true runs the callable on Room's transaction executor; the explicit begin and end below
        // commit all rows together, so a failure part way through leaves none of them inserted.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // An empty array inserts nothing but still commits an empty transaction.
                    insertionAdapter.insert(recentSearch);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
