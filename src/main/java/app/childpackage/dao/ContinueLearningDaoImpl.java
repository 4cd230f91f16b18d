/*
 * Implements ContinueLearningDao on a RoomDatabase, storing content rows per parent package and
 * categories string. Writes use prepared statements inside a transaction that commits only if the
 * statement finished, and each write asserts it is off the main thread. Both read methods bind
 * their arguments once into a pooled RoomSQLiteQuery and wrap it in a LimitOffsetDataSource
 * exposed as a PagingSource. That source converts each page's cursor rows into entities and is
 * tied to the ContinueLearningEntity table for invalidation. The static getDatabase accessor lets
 * the anonymous inner classes reach the database field.
 */
package app.childpackage.dao;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.RoomDatabase;

import app.data.entity.ContinueLearningEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContinueLearningDaoImpl implements ContinueLearningDao {
    /**
     * Database every statement and query runs against; the inner data source classes read it
     * through getDatabase.
     */
    public final RoomDatabase database;

    /**
     * Plain insert used by insertAll: a row that hits a constraint conflict is skipped and the
     * stored row kept.
     */
    public final EntityInsertionAdapter<ContinueLearningEntity> insertAdapter;

    /**
     * Insert used by upsertAll that replaces any row it conflicts with.
     */
    public final EntityInsertionAdapter<ContinueLearningEntity> replaceAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    /**
     * Only builds the statement adapters; no SQL runs until a DAO method is called.
     */
    public ContinueLearningDaoImpl(RoomDatabase __db) {
        super();
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<ContinueLearningEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the bind positions used in bind below: contentId is 1 and
                // packageCategories is 8.
                return "INSERT OR IGNORE INTO `ContinueLearningEntity` (`contentId`,`parentPackageId`,`childPackageId`,`title`,`thumbnailUrl`,`lastAccessedAt`,`onEbookPageNumber`,`packageCategories`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContinueLearningEntity value) {
                stmt.bindLong(1, value.getContentId());
                stmt.bindLong(2, value.getParentPackageId());
                stmt.bindLong(3, value.getChildPackageId());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getThumbnailUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getThumbnailUrl());
                }
                // lastAccessedAt is a primitive long bound directly; both read methods sort on it.
                stmt.bindLong(6, value.getLastAccessedAt());
                if (value.getOnEbookPageNumber() == null) {
                    stmt.bindNull(7);
                } else {
                    // The page number is an Integer, so it is unboxed only after the null check.
                    stmt.bindLong(7, value.getOnEbookPageNumber());
                }
                if (value.getPackageCategories() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPackageCategories());
                }
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter<ContinueLearningEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ContinueLearningEntity` (`contentId`,`parentPackageId`,`childPackageId`,`title`,`thumbnailUrl`,`lastAccessedAt`,`onEbookPageNumber`,`packageCategories`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContinueLearningEntity value) {
                // Same binding as the insert adapter; the positions must stay in step with the
                // column list above.
                stmt.bindLong(1, value.getContentId());
                stmt.bindLong(2, value.getParentPackageId());
                stmt.bindLong(3, value.getChildPackageId());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getThumbnailUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getThumbnailUrl());
                }
                stmt.bindLong(6, value.getLastAccessedAt());
                if (value.getOnEbookPageNumber() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getOnEbookPageNumber());
                }
                if (value.getPackageCategories() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPackageCategories());
                }
            }
        };
        // A single reusable statement. deleteEntry takes it with acquire() and hands it back with
        // release().
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ContinueLearningEntity WHERE childPackageId = ? AND contentId = ? AND packageCategories =?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<ContinueLearningEntity> items) {
        // Room throws here if called on the main thread, so callers must use a background thread.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All rows go in one transaction: if any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every row of the list.
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public PagingSource<Integer, ContinueLearningEntity> getPagedByParent(final int parentPackageId,
            final String categories) {
        // The inner LIMIT 10 caps the whole result, because the paging source applies its own
        // limit and offset around this query; the most recent lastAccessedAt comes first.
        final String _sql = "SELECT * FROM ContinueLearningEntity WHERE parentPackageId =? AND packageCategories =? ORDER BY lastAccessedAt DESC LIMIT 10";
        // acquire takes a query object from Room's pool sized for two arguments; it is bound once
        // here and reused by every page the source loads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentPackageId);
        _argIndex = 2;
        // A null categories value binds NULL, and packageCategories = NULL is never true in SQL,
        // so the result is then empty.
        if (categories == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categories);
        }
        // The legacy DataSource.Factory is turned into a PagingSource factory and invoked once, so
        // each call to this method yields a fresh source that shares the bound statement.
        return (PagingSource) new DataSource.Factory<Integer, ContinueLearningEntity>() {
            @Override
            public LimitOffsetDataSource<ContinueLearningEntity> create() {
                // Listing the table invalidates the data source when that table changes, so the
                // pager reloads instead of keeping stale rows.
                return new LimitOffsetDataSource<ContinueLearningEntity>(ContinueLearningDaoImpl.getDatabase(ContinueLearningDaoImpl.this), _statement, false, false, new String[]{"ContinueLearningEntity"}) {
                    @Override
                    public List<ContinueLearningEntity> convertRows(Cursor cursor) {
                        // Column positions are looked up by name once per page; a missing column
                        // throws instead of reading the wrong field.
                        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                        final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
                        final int _cursorIndexOfChildPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "childPackageId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                        final int _cursorIndexOfLastAccessedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastAccessedAt");
                        final int _cursorIndexOfOnEbookPageNumber = CursorUtil.getColumnIndexOrThrow(cursor, "onEbookPageNumber");
                        final int _cursorIndexOfPackageCategories = CursorUtil.getColumnIndexOrThrow(cursor, "packageCategories");
                        // Sized to the page's row count so the list does not need to grow.
                        final List<ContinueLearningEntity> _result = new ArrayList<ContinueLearningEntity>(cursor.getCount());
                        // The cursor starts before the first row, so each row of the page is
                        // visited once, and an empty page returns an empty list.
                        while (cursor.moveToNext()) {
                            final ContinueLearningEntity _item;
                            final int _tmpContentId;
                            _tmpContentId = cursor.getInt(_cursorIndexOfContentId);
                            final int _tmpParentPackageId;
                            _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
                            final int _tmpChildPackageId;
                            _tmpChildPackageId = cursor.getInt(_cursorIndexOfChildPackageId);
                            final String _tmpTitle;
                            // Each nullable column is checked with isNull first so that SQL NULL
                            // becomes Java null; this matters most for the Integer page number,
                            // whose getInt result cannot signal NULL.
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
                            final long _tmpLastAccessedAt;
                            _tmpLastAccessedAt = cursor.getLong(_cursorIndexOfLastAccessedAt);
                            final Integer _tmpOnEbookPageNumber;
                            if (cursor.isNull(_cursorIndexOfOnEbookPageNumber)) {
                                _tmpOnEbookPageNumber = null;
                            } else {
                                _tmpOnEbookPageNumber = cursor.getInt(_cursorIndexOfOnEbookPageNumber);
                            }
                            final String _tmpPackageCategories;
                            if (cursor.isNull(_cursorIndexOfPackageCategories)) {
                                _tmpPackageCategories = null;
                            } else {
                                _tmpPackageCategories = cursor.getString(_cursorIndexOfPackageCategories);
                            }
                            _item = new ContinueLearningEntity(_tmpContentId,_tmpParentPackageId,_tmpChildPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpLastAccessedAt,_tmpOnEbookPageNumber,_tmpPackageCategories);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    @Override
    public void deleteNotIn(final int parentPackageId, final String categories,
                            final List<Integer> contentIds) {
        this.database.assertNotMainThread();
        // The SQL is built per call because the NOT IN list needs one placeholder per id. Example:
        // contentIds [5, 9] gives NOT IN (?,?), with argument 1 parentPackageId, 2 categories, 3
        // the value 5 and 4 the value 9.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ContinueLearningEntity WHERE parentPackageId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND packageCategories =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND contentId NOT IN (");
        final int _inputSize = contentIds.size();
        // With an empty list no placeholders are written; SQLite accepts NOT IN (), which is true
        // for every row, so all rows for that parent and categories are deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, parentPackageId);
        _argIndex = 2;
        if (categories == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, categories);
        }
        _argIndex = 3;
        // Ids bind from position 3 on, in list order, matching the placeholders appended above.
        for (Integer _item : contentIds) {
            // A null id binds NULL, and NOT IN with a NULL in its list is never true, so such a
            // call deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is fully bound before the transaction starts; only the delete itself runs
        // inside it.
        this.database.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void upsertAll(final List<ContinueLearningEntity> entries) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Unlike insertAll, rows that conflict with stored ones are replaced, not skipped; the
            // whole list is again one transaction.
            replaceAdapter.insert(entries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteEntry(final int childPackageId, final int contentId,
                            final String categories) {
        this.database.assertNotMainThread();
        // acquire hands back the shared compiled statement; all three bindings are overwritten
        // below before it runs.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, childPackageId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, contentId);
        _argIndex = 3;
        // As in the reads, a null categories value matches no row, so nothing is deleted.
        if (categories == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, categories);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally, after the transaction ends, so the shared statement is returned
            // even when the delete throws.
            deleteAdapter.release(_stmt);
        }
    }

    @Override
    public PagingSource<Integer, ContinueLearningEntity> getPagedRecent(final int parentPackageId) {
        // Same capped, newest-first read as getPagedByParent, but across all categories of the
        // parent, with no nullable argument.
        final String _sql = "SELECT * FROM ContinueLearningEntity WHERE parentPackageId =? ORDER BY lastAccessedAt DESC LIMIT 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentPackageId);
        // Built like getPagedByParent, with the same cursor mapping and table invalidation.
        return (PagingSource) new DataSource.Factory<Integer, ContinueLearningEntity>() {
            @Override
            public LimitOffsetDataSource<ContinueLearningEntity> create() {
                return new LimitOffsetDataSource<ContinueLearningEntity>(ContinueLearningDaoImpl.getDatabase(ContinueLearningDaoImpl.this), _statement, false, false, new String[]{"ContinueLearningEntity"}) {
                    @Override
                    public List<ContinueLearningEntity> convertRows(Cursor cursor) {
                        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                        final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
                        final int _cursorIndexOfChildPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "childPackageId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                        final int _cursorIndexOfLastAccessedAt = CursorUtil.getColumnIndexOrThrow(cursor, "lastAccessedAt");
                        final int _cursorIndexOfOnEbookPageNumber = CursorUtil.getColumnIndexOrThrow(cursor, "onEbookPageNumber");
                        final int _cursorIndexOfPackageCategories = CursorUtil.getColumnIndexOrThrow(cursor, "packageCategories");
                        final List<ContinueLearningEntity> _result = new ArrayList<ContinueLearningEntity>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final ContinueLearningEntity _item;
                            final int _tmpContentId;
                            _tmpContentId = cursor.getInt(_cursorIndexOfContentId);
                            final int _tmpParentPackageId;
                            _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
                            final int _tmpChildPackageId;
                            _tmpChildPackageId = cursor.getInt(_cursorIndexOfChildPackageId);
                            final String _tmpTitle;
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
                            final long _tmpLastAccessedAt;
                            _tmpLastAccessedAt = cursor.getLong(_cursorIndexOfLastAccessedAt);
                            final Integer _tmpOnEbookPageNumber;
                            if (cursor.isNull(_cursorIndexOfOnEbookPageNumber)) {
                                _tmpOnEbookPageNumber = null;
                            } else {
                                _tmpOnEbookPageNumber = cursor.getInt(_cursorIndexOfOnEbookPageNumber);
                            }
                            final String _tmpPackageCategories;
                            if (cursor.isNull(_cursorIndexOfPackageCategories)) {
                                _tmpPackageCategories = null;
                            } else {
                                _tmpPackageCategories = cursor.getString(_cursorIndexOfPackageCategories);
                            }
                            _item = new ContinueLearningEntity(_tmpContentId,_tmpParentPackageId,_tmpChildPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpLastAccessedAt,_tmpOnEbookPageNumber,_tmpPackageCategories);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    /**
     * Static accessor the anonymous data sources use to reach the enclosing instance's database
     * field.
     */
    public static RoomDatabase getDatabase(ContinueLearningDaoImpl dao) {
        return dao.database;
    }

    /**
     * Returns an empty list, so this DAO declares no dependent classes.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
