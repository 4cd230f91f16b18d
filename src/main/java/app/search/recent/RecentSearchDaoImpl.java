/*
 * Room-backed implementation of RecentSearchDao over the ContentRecentSearch table. The insertion
 * adapter and the delete statement are built once in the constructor and reused by insertAll and
 * clearAll. getRecentSearches returns LiveData whose query reruns whenever the table is
 * invalidated. findBySearchQuery and insertAll run as coroutine calls through CoroutinesRoom.
 * clearAll runs synchronously and must be called off the main thread.
 */
package app.search.recent;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import kotlin.Unit;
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

public final class RecentSearchDaoImpl implements RecentSearchDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<RecentSearch> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public RecentSearchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RecentSearch>(database) {
            // A searchId of 0 is stored as NULL so that SQLite assigns a new id
            @Override
            public String createQuery() {
                // OR REPLACE makes a row with an existing searchId overwrite that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `ContentRecentSearch` (`searchId`,`searchQuery`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentSearch entity) {
                // Parameter 1 is searchId and parameter 2 is searchQuery, matching the column
                // order in the SQL.
                statement.bindLong(1, entity.getSearchId());
                if (entity.getSearchQuery() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString( 2, entity.getSearchQuery());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ContentRecentSearch";
            }
        };
    }

    @Override
    public LiveData<List<RecentSearch>> getRecentSearches() {
        // The query is acquired once and released only in finalize, because the LiveData reruns
        // call() on each table change and needs the query each time. Rows come highest searchId
        // first, at most ten.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ContentRecentSearch ORDER BY searchId DESC LIMIT 10", 0);
        // The false argument means the callable is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ContentRecentSearch"}, false, new Callable<List<RecentSearch>>() {
            @Override
            public List<RecentSearch> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int searchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchId");
                    int searchQueryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchQuery");

                    // The list is sized to the row count; an empty table gives an empty list.
                    List<RecentSearch> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long searchId = cursor.getLong(searchIdIndex);
                        String searchQuery = null;
                        if (!cursor.isNull(searchQueryIndex)) {
                            searchQuery = cursor.getString(searchQueryIndex);
                        }
                        RecentSearch item = new RecentSearch(searchId, searchQuery);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void clearAll() {
        // Room's check throws if this runs on the main thread, unless main-thread queries were
        // allowed on the database.
        database.assertNotMainThread();
        // The shared statement is acquired and then released after the delete, so later calls can
        // reuse it.
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        database.beginTransaction();
        // The finally block still calls database.endTransaction() and hands the statement back
        // through deleteAdapter.release if the delete throws. database.setTransactionSuccessful()
        // is skipped in that case.
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(statement);
        }
    }

    @Override
    public Object findBySearchQuery(String searchQuery, Continuation<? super RecentSearch> continuation) {
        // The argument is used as the LIKE pattern as given, so % and _ in it act as wildcards;
        // when no row matches, the result is null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ContentRecentSearch WHERE searchQuery LIKE ?", 1);
        if (searchQuery == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, searchQuery);
        }
        // The signal lets cancelling the calling coroutine abort the running query.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<RecentSearch>() {
            @Override
            public RecentSearch call() throws Exception {
                RecentSearch result = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int searchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchId");
                    int searchQueryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchQuery");
                    // Only the first matching row is read; any further matches are ignored.
                    if (cursor.moveToFirst()) {
                        long searchId = cursor.getLong(searchIdIndex);
                        String searchQuery = null;
                        if (!cursor.isNull(searchQueryIndex)) {
                            searchQuery = cursor.getString(searchQueryIndex);
                        }
                        result = new RecentSearch(searchId, searchQuery);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // This query runs once, so it is released right after reading, unlike the one
                    // in getRecentSearches.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public void clearRecentSearches() {
        // The call goes through DefaultImpls and RecentSearchDaoKt and ends at clearAll, so it
        // deletes the same rows and keeps the main-thread check.
        RecentSearchDao.DefaultImpls.clearRecentSearches(this);
    }

    @Override
    public Object insertAll(RecentSearch[] entities, Continuation<? super Unit> continuation) {
        // The true argument makes CoroutinesRoom run the callable on Room's transaction
        // dispatcher.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // If any entity fails, database.setTransactionSuccessful() is skipped but
                    // database.endTransaction() still runs. An empty array writes nothing.
                    insertionAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since the two columns are a long and a string.
        return Collections.emptyList();
    }
}
