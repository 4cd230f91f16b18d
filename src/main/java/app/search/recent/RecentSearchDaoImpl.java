package app.search.recent;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import h20.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import o4.i0_2;
import o4.k0_2;
import o4.q_2;

import r4.b_2;
import r4.c_2;

import t4.f_2;

/**
 * Implements RecentSearchDao with hand-written SQL against ContentRecentSearch. Columns are read
 * by name, so these names must match the table.
 */
public final class RecentSearchDaoImpl implements RecentSearchDao {
    public final RoomDatabase database;
    public final q_2<RecentSearch> insertionAdapter;
    public final k0_2 deleteAdapter;

    public RecentSearchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new q_2<RecentSearch>(database) {
            // A searchId of 0 is stored as NULL so that SQLite assigns a new id
            @Override
            public String d() {
                // OR REPLACE overwrites a row whose key clashes instead of failing, so
                // re-inserting a stored search updates it in place.
                return "INSERT OR REPLACE INTO `ContentRecentSearch` (`searchId`,`searchQuery`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void g(f_2 statement, RecentSearch entity) {
                statement.d2(1, entity.getSearchId());
                if (entity.getSearchQuery() == null) {
                    statement.A2(2);
                } else {
                    statement.H1( 2, entity.getSearchQuery());
                }
            }
        };
        this.deleteAdapter = new k0_2(database) {
            @Override
            public String d() {
                return "DELETE FROM ContentRecentSearch";
            }
        };
    }

    @Override
    public LiveData<List<RecentSearch>> getRecentSearches() {
        // Newest first holds only while searchId grows with each insert. Only the ten highest ids
        // are returned.
        final i0_2 query = i0_2.f("SELECT * FROM ContentRecentSearch ORDER BY searchId DESC LIMIT 10", 0);
        return this.database.m().e(new String[]{"ContentRecentSearch"}, false, new Callable<List<RecentSearch>>() {
            @Override
            public List<RecentSearch> call() throws Exception {
                Cursor cursor = c_2.c(database, query, false, null);
                try {
                    int searchIdIndex = b_2.e(cursor, "searchId");
                    int searchQueryIndex = b_2.e(cursor, "searchQuery");

                    // Sized to the row count, which is at most 10.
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

            // Unlike findBySearchQuery, call() leaves query open so a later call() can reuse it.
            // It is released only when this callable is finalized.
            @Override
            public void finalize() {
                query.p();
            }
        });
    }

    @Override
    public void clearAll() {
        database.d();
        f_2 statement = deleteAdapter.a();
        database.e();
        // The finally block still calls database.j() and hands the statement back through
        // deleteAdapter.f if the delete throws. database.C() is skipped in that case.
        try {
            statement.l0();
            database.C();
        } finally {
            database.j();
            deleteAdapter.f(statement);
        }
    }

    @Override
    public Object findBySearchQuery(String searchQuery, l20.c_2<? super RecentSearch> continuation) {
        // searchQuery is a LIKE pattern, so callers add % or _ themselves. SQLite compares ASCII
        // letters without regard to case.
        final i0_2 query = i0_2.f("SELECT * FROM ContentRecentSearch WHERE searchQuery LIKE ?", 1);
        if (searchQuery == null) {
            query.A2(1);
        } else {
            query.H1(1, searchQuery);
        }
        CancellationSignal signal = c_2.a();
        return CoroutinesRoom.b(this.database, false, signal, new Callable<RecentSearch>() {
            @Override
            public RecentSearch call() throws Exception {
                RecentSearch result = null;
                Cursor cursor = c_2.c(database, query, false, null);
                try {
                    int searchIdIndex = b_2.e(cursor, "searchId");
                    int searchQueryIndex = b_2.e(cursor, "searchQuery");
                    // Only the first matching row is read, and without ORDER BY which match comes
                    // first is not fixed. No match returns null.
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
                    // Here query serves a single call, so it is released right after use.
                    query.p();
                }
            }
        }, continuation);
    }

    @Override
    public void clearRecentSearches() {
        RecentSearchDao.DefaultImpls.clearRecentSearches(this);
    }

    @Override
    public Object insertAll(RecentSearch[] entities, l20.c_2<? super m_2> continuation) {
        return CoroutinesRoom.c(this.database, true, new Callable<m_2>() {
            @Override
            public m_2 call() throws Exception {
                database.e();
                try {
                    // If any entity fails, database.C() is skipped but database.j() still runs. An
                    // empty array writes nothing.
                    insertionAdapter.j(entities);
                    database.C();
                    return m_2.a;
                } finally {
                    database.j();
                }
            }
        }, continuation);
    }

    /**
     * Both columns are long or String, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
