/*
 * Implements DrmLicenceDao over Room for DRM video licence rows keyed by package id, provider id
 * and video id. upsertLicence writes through a replace-on-conflict insert inside a transaction.
 * Both reads return LiveData from the invalidation tracker, whose Callable re-runs the bound query
 * whenever the DrmVideoLicenceEntity table changes while it is observed. Each read binds its
 * arguments once into a pooled query and returns it to the pool when the Callable is finalized.
 */
package app.childpackage.dao;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.data.entity.DrmVideoLicenceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DrmLicenceDaoImpl implements DrmLicenceDao {
    /**
     * Database every query and write runs against.
     */
    public final RoomDatabase database;

    /**
     * Insert that replaces a conflicting row, which makes upsertLicence an insert-or-overwrite.
     */
    public final EntityInsertionAdapter<DrmVideoLicenceEntity> insertAdapter;

    public final SharedSQLiteStatement updateAdapter;

    public DrmLicenceDaoImpl(RoomDatabase __db) {
        super();
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<DrmVideoLicenceEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DrmVideoLicenceEntity` (`packageId`,`drmProviderId`,`licence`,`videoId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DrmVideoLicenceEntity value) {
                if (value.getPackageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageId());
                }
                stmt.bindLong(2, value.getDrmProviderId());
                if (value.getLicence() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLicence());
                }
                if (value.getVideoId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVideoId());
                }
            }
        };
        this.updateAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE DrmVideoLicenceEntity SET licence =?  WHERE packageId =? AND drmProviderId =?";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<DrmVideoLicenceEntity>> observeLicences(final String pckId) {
        final String _sql = "SELECT * FROM DrmVideoLicenceEntity WHERE packageId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pckId binds NULL, and packageId = NULL is never true, so the list then stays
        // empty.
        if (pckId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pckId);
        }
        // The false argument runs the query outside a transaction; the table name ties the
        // LiveData to changes in that table.
        return database.getInvalidationTracker().createLiveData(new String[]{"DrmVideoLicenceEntity"}, false, new Callable<List<DrmVideoLicenceEntity>>() {
            @Override
            public List<DrmVideoLicenceEntity> call() throws Exception {
                // DBUtil.query runs the bound statement; the finally block closes the cursor even
                // when mapping throws.
                final Cursor _cursor = DBUtil.query(DrmLicenceDaoImpl.getDatabase(DrmLicenceDaoImpl.this), _statement, false, null);
                    try {
                        // Columns are found by name, and getColumnIndexOrThrow fails at once if
                        // the schema lacks one.
                        final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                        final int _cursorIndexOfDrmProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "drmProviderId");
                        final int _cursorIndexOfLicence = CursorUtil.getColumnIndexOrThrow(_cursor, "licence");
                        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                        final List<DrmVideoLicenceEntity> _result = new ArrayList<DrmVideoLicenceEntity>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final DrmVideoLicenceEntity _item;
                            final String _tmpPackageId;
                            // Nullable string columns are checked with isNull so SQL NULL stays
                            // null; the provider id is read as a primitive int.
                            if (_cursor.isNull(_cursorIndexOfPackageId)) {
                                _tmpPackageId = null;
                            } else {
                                _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                            }
                            final int _tmpDrmProviderId;
                            _tmpDrmProviderId = _cursor.getInt(_cursorIndexOfDrmProviderId);
                            final String _tmpLicence;
                            if (_cursor.isNull(_cursorIndexOfLicence)) {
                                _tmpLicence = null;
                            } else {
                                _tmpLicence = _cursor.getString(_cursorIndexOfLicence);
                            }
                            final String _tmpVideoId;
                            if (_cursor.isNull(_cursorIndexOfVideoId)) {
                                _tmpVideoId = null;
                            } else {
                                _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                            }
                            _item = new DrmVideoLicenceEntity(_tmpPackageId,_tmpDrmProviderId,_tmpLicence,_tmpVideoId);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
            }

            // Returns the pooled query only when the Callable is garbage collected, since the
            // LiveData may re-run it at any time before then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<String> observeLicence(final String packageId, final int providerId,
            final String videoId) {
        // Only the licence column is selected, so the cursor reads it at index 0.
        final String _sql = "SELECT licence FROM DrmVideoLicenceEntity WHERE packageId =? AND drmProviderId =? AND videoId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (packageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, providerId);
        _argIndex = 3;
        // A null packageId or videoId binds NULL and matches no row, giving a null licence.
        if (videoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        // Same LiveData wiring as observeLicences: the query re-runs when the table changes.
        return database.getInvalidationTracker().createLiveData(new String[]{"DrmVideoLicenceEntity"}, false, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(DrmLicenceDaoImpl.getDatabase(DrmLicenceDaoImpl.this), _statement, false, null);
                try {
                    final String _result;
                    // Only the first matching row is read, and with no ORDER BY, which row comes
                    // first among several matches is not fixed; no row, or a NULL licence, yields
                    // null.
                    if(_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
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

    @Override
    public void upsertLicence(final DrmVideoLicenceEntity entity) {
        // Must run off the main thread; the write is wrapped in a transaction so that
        // endTransaction rolls back a failed insert.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Static accessor through which the anonymous Callables reach the database field.
     */
    public static RoomDatabase getDatabase(DrmLicenceDaoImpl dao) {
        return dao.database;
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
