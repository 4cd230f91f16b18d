/*
 * Stores and reads recently viewed package rows in a Room table through hand-written SQL. The
 * constructor prepares an insert-or-replace adapter, an entity delete adapter and two reusable
 * delete statements, and each write method runs one of these in a transaction off the main thread.
 * Reads come back as a PagingSource of at most five unexpired rows ordered by lastAccessed, or as
 * Flows of the unsynced rows and their count, which re-run when the table changes. Every read maps
 * columns by name into the eight-argument entity constructor. The boolean isSyncedToServer is
 * stored as 1 or 0 so the unsynced queries can filter on 0.
 */
package app.childpackage.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.RecentlyViewedPackageEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for recently viewed packages.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentPackageDaoImpl implements ChildItemDao {

    // Core Room components
    public final RoomDatabase __db;
    // Built once per DAO; insert binds each entity into the eight placeholders and executes the
    // statement once per element.
    public final EntityInsertionAdapter<RecentlyViewedPackageEntity> __insertionAdapterOfRecentlyViewedPackageEntity;
    // Compiled once and shared, so callers must acquire it, bind, execute and then release it in a
    // finally block, letting later calls reuse the compiled statement.
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    // Has no placeholders, so deleteAllItems acquires and executes it without binding anything.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    // Matches rows only by the packageId and category of the passed entity; the entity's other
    // fields are ignored.
    public final EntityDeletionOrUpdateAdapter<RecentlyViewedPackageEntity> __deletionAdapterOfRecentlyViewedPackageEntity;

    /**
     * Constructor initializes database operations.
     * Sets up insertion adapter and prepared statements for delete operations.
     */
    public RecentPackageDaoImpl(final RoomDatabase __db) {
        // All adapters below and every query method share this database for statements,
        // transactions and table invalidation.
        this.__db = __db;

        // Initialize insertion adapter with replace strategy
        this.__insertionAdapterOfRecentlyViewedPackageEntity = new EntityInsertionAdapter<RecentlyViewedPackageEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert whose key matches an existing row overwrites that row
                // instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `RecentlyViewedPackagesEntity` (`packageId`,`parentPackageId`,`title`,`thumbnailUrl`,`lastAccessed`,`category`,`isSyncedToServer`,`expiry`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentlyViewedPackageEntity item) {
                // Placeholder indexes follow the column order in createQuery, and reordering
                // either side shifts values into the wrong columns.
                stmt.bindLong(1, item.getPackageId());
                stmt.bindLong(2, item.getParentPackageId());

                // Nullable strings go through bindNull because bindString does not accept null.
                if (item.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, item.getTitle());
                }
                if (item.getThumbnailUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, item.getThumbnailUrl());
                }
                stmt.bindLong(5, item.getLastAccessed());
                if (item.getCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, item.getCategory());
                }

                // True becomes 1 and false becomes 0; countItems and observeAllItems select
                // isSyncedToServer = 0, so this encoding decides which rows count as unsynced.
                final int _tmp = item.isSyncedToServer() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                stmt.bindLong(8, item.getExpiry());
            }
        };

        // Deletes a row by the table's primary key (packageId, category).
        this.__deletionAdapterOfRecentlyViewedPackageEntity = new EntityDeletionOrUpdateAdapter<RecentlyViewedPackageEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `RecentlyViewedPackagesEntity` WHERE `packageId` = ? AND `category` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentlyViewedPackageEntity item) {
                stmt.bindLong(1, item.getPackageId());
                // A null category binds SQL NULL, and because NULL = NULL is not true in SQL, a
                // row with a null category is not matched by this delete.
                if (item.getCategory() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, item.getCategory());
                }
            }
        };

        // Prepare statement for delete by id
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 takes packageId and placeholder 2 takes parentPackageId, matching
                // the bind order in setItemSelected.
                return "DELETE FROM RecentlyViewedPackagesEntity WHERE packageId =? AND parentPackageId =?";
            }
        };

        // Prepare statement for delete all
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM RecentlyViewedPackagesEntity";
            }
        };
    }

    /**
     * Returns a paging source of at most five unexpired packages, most recently accessed first.
     */
    @Override
    public PagingSource<Integer, RecentlyViewedPackageEntity> pagingByExam(long currentTime) {
        // The comparison is strict: with currentTime 1000, a row whose expiry is 1000 is left out
        // and a row at 1001 is kept.
        final String _sql = "SELECT * FROM RecentlyViewedPackagesEntity WHERE expiry > ? ORDER BY lastAccessed DESC LIMIT 5";
        // Taken from Room's shared query pool with room for one argument; the data source below
        // holds it and uses it for every load.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // currentTime is bound once here, so the cut-off stays fixed for the life of the returned
        // source and for any source the same factory creates after invalidation.
        _statement.bindLong(_argIndex, currentTime);

        // The DataSource.Factory is converted to a PagingSource factory and invoked at once, so
        // each call to this method returns a fresh source.
        return new DataSource.Factory<Integer, RecentlyViewedPackageEntity>() {
            @Override
            public LimitOffsetDataSource<RecentlyViewedPackageEntity> create() {
                // LimitOffsetDataSource applies its own LIMIT/OFFSET paging around this query, so
                // the inner LIMIT 5 caps the total at five rows whatever the page size. The table
                // name makes the source invalidate when that table changes.
                return new LimitOffsetDataSource<RecentlyViewedPackageEntity>(__db, _statement, false, false,
                        new String[]{"RecentlyViewedPackagesEntity"}) {
                    @Override
                    public List<RecentlyViewedPackageEntity> convertRows(Cursor cursor) {
                        // Indexes are looked up by name once per page, and getColumnIndexOrThrow
                        // fails if a column is missing from the result.
                        final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
                        final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                        final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(cursor, "lastAccessed");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        final int _cursorIndexOfIsSyncedToServer = CursorUtil.getColumnIndexOrThrow(cursor, "isSyncedToServer");
                        final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(cursor, "expiry");
                        // The list is presized to the cursor's row count so it does not have to
                        // grow.
                        final List<RecentlyViewedPackageEntity> _result = new ArrayList<RecentlyViewedPackageEntity>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final RecentlyViewedPackageEntity _item;
                            final int _tmpPackageId;
                            // packageId and parentPackageId are read as int to match the entity
                            // constructor, while lastAccessed and expiry stay long.
                            _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
                            final int _tmpParentPackageId;
                            _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
                            final String _tmpTitle;
                            // The isNull checks keep SQL NULL as Java null for the nullable text
                            // columns.
                            if (cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpThumbnailUrl;
                            if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                                _tmpThumbnailUrl = null;
                            } else {
                                _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
                            }
                            final long _tmpLastAccessed;
                            _tmpLastAccessed = cursor.getLong(_cursorIndexOfLastAccessed);
                            final String _tmpCategory;
                            if (cursor.isNull(_cursorIndexOfCategory)) {
                                _tmpCategory = null;
                            } else {
                                _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                            }
                            final boolean _tmpIsSyncedToServer;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfIsSyncedToServer);
                            // Any non-zero stored value reads back as true, the reverse of the 1/0
                            // binding used on insert.
                            _tmpIsSyncedToServer = _tmp != 0;
                            final long _tmpExpiry;
                            _tmpExpiry = cursor.getLong(_cursorIndexOfExpiry);
                            _item = new RecentlyViewedPackageEntity(_tmpPackageId, _tmpParentPackageId, _tmpTitle, _tmpThumbnailUrl, _tmpLastAccessed, _tmpCategory, _tmpIsSyncedToServer, _tmpExpiry);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    /**
     * Inserts list of packages in a transaction.
     * Uses Room's built-in transaction support for atomic operations.
     */
    @Override
    public void insertItems(final List<RecentlyViewedPackageEntity> items) {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed when the database was built.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Items are inserted one by one. If any insert fails, the transaction is never marked
            // successful and endTransaction rolls back the rows already written, so the list is
            // stored all or nothing.
            __insertionAdapterOfRecentlyViewedPackageEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes each given entity by packageId and category in one transaction. An empty list
    // commits an empty transaction, and a failure on any item rolls back the whole batch.
    @Override
    public void deleteItems(final List<RecentlyViewedPackageEntity> items) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __deletionAdapterOfRecentlyViewedPackageEntity.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns count of unsynced items as observable flow.
     * Implements coroutine-based real-time updates using Room's Flow API.
     */
    @Override
    public Flow<Integer> countItems() {
        // Counts only rows stored with isSyncedToServer = 0, which is the false encoding used by
        // bind.
        final String _sql = "SELECT COUNT(*) FROM RecentlyViewedPackagesEntity WHERE isSyncedToServer = 0";
        // Takes no arguments; the same pooled query object is reused for every emission of the
        // flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        // createFlow runs the callable once when collected and again after each change to the
        // named table, emitting each new count. False means the query is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"RecentlyViewedPackagesEntity"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) always returns one row, so an empty table emits 0; the null
                    // branches only cover a cursor with no row or a NULL cell.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run; only the query object outlives a
                    // single emission.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // All re-runs share the pooled query, so it goes back to the pool only when the
                // callable itself is garbage collected, not after each query.
                _statement.release();
            }
        });
    }

    /**
     * Deletes all records from the table.
     */
    @Override
    public void deleteAllItems() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned even if the delete throws.
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes a package by its id and parent package id.
     * Uses prepared statement for parameterized queries.
     */
    @Override
    public void setItemSelected(final int id, final int parentId) {
        // This call removes rows: for id 7 and parentId 3, only rows with packageId 7 and
        // parentPackageId 3 are deleted, across every category.
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, parentId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Returns observable flow of all unsynced packages.
     * Provides real-time updates when data changes.
     */
    @Override
    public Flow<List<RecentlyViewedPackageEntity>> observeAllItems() {
        // Uses the same unsynced filter as countItems but has no ORDER BY, so rows come back in
        // whatever order SQLite returns them.
        final String _sql = "SELECT * FROM RecentlyViewedPackagesEntity WHERE isSyncedToServer = 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        // Re-queries on each change to the table and emits a new list; an empty table yields an
        // empty list, not null.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"RecentlyViewedPackagesEntity"}, new Callable<List<RecentlyViewedPackageEntity>>() {
            @Override
            public List<RecentlyViewedPackageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Uses the same name-based mapping as convertRows in pagingByExam, so both
                    // must change together if the entity gains or loses a column.
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessed");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfIsSyncedToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncedToServer");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    final List<RecentlyViewedPackageEntity> _result = new ArrayList<RecentlyViewedPackageEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecentlyViewedPackageEntity _item;
                        final int _tmpPackageId;
                        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
                        final int _tmpParentPackageId;
                        _tmpParentPackageId = _cursor.getInt(_cursorIndexOfParentPackageId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpThumbnailUrl;
                        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                            _tmpThumbnailUrl = null;
                        } else {
                            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                        }
                        final long _tmpLastAccessed;
                        _tmpLastAccessed = _cursor.getLong(_cursorIndexOfLastAccessed);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final boolean _tmpIsSyncedToServer;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSyncedToServer);
                        _tmpIsSyncedToServer = _tmp != 0;
                        final long _tmpExpiry;
                        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                        _item = new RecentlyViewedPackageEntity(_tmpPackageId, _tmpParentPackageId, _tmpTitle, _tmpThumbnailUrl, _tmpLastAccessed, _tmpCategory, _tmpIsSyncedToServer, _tmpExpiry);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Static accessor for the database this DAO was built with.
    public static RoomDatabase getDatabase(RecentPackageDaoImpl daoImpl) {
        return daoImpl.__db;
    }

    // Returns the shared immutable empty list from Collections, so callers cannot add to it.
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
