/*
 * Stores and reads HandoutsEntity rows through Room, turning each DAO call into one SQL statement
 * bound from entity getters or method arguments. Writes go through the two entity adapters or
 * through updateProgressQuery. Reads build a RoomSQLiteQuery, walk its Cursor column by column and
 * rebuild entities with the six-argument constructor. upsertAll hands this object to
 * HandoutsUpserter, which calls back into getHandout, update and insert, so those calls run inside
 * the transaction that upsertAll opened. getHandoutsByChannel returns a Flow that reruns its query
 * whenever Room reports a change to the HandoutsEntity table.
 */
package app.handouts;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;



/**
 * Room-backed store for HandoutsEntity rows. Each write runs its statement inside try, calls
 * setTransactionSuccessful() only after the statement returns without throwing, and calls
 * endTransaction() in finally on every path.
 */
public final class HandoutsDaoImpl implements HandoutsDao {
    /**
     * The database handle shared by every method here; each adapter and statement below is created
     * against it.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<HandoutsEntity> __insertionAdapterOfHandoutsEntity;
    public final EntityDeletionOrUpdateAdapter<HandoutsEntity> __updateAdapterOfHandoutsEntity;
    public final SharedSQLiteStatement deleteAllQuery;
    public final SharedSQLiteStatement deleteByFileAndChannelQuery;
    /**
     * updateDownloadingProgress acquires this reusable UPDATE statement; its parameters are, in
     * order, progress, id and fileId.
     */
    public final SharedSQLiteStatement updateProgressQuery;

    public HandoutsDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        // With INSERT OR REPLACE, SQLite deletes any stored row that conflicts on a unique or
        // primary key before inserting. Inserting an entity whose key is already stored therefore
        // overwrites that row instead of failing.
        this.__insertionAdapterOfHandoutsEntity = new EntityInsertionAdapter<HandoutsEntity>(__db2) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `HandoutsEntity` (`fileId`,`channelId`,`fileName`,`fileUrl`,`downloadingProgress`,`downloadingId`) VALUES (?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list in createQuery; a string column
            // binds NULL when its getter returns null, and the two int fields are widened to long.
            @Override
            public void bind(SupportSQLiteStatement stmt, HandoutsEntity entity) {
                if (entity.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getFileId());
                }
                if (entity.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getChannelId());
                }
                if (entity.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getFileName());
                }
                if (entity.getFileUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getFileUrl());
                }
                stmt.bindLong(5, entity.getDownloadingProgress());
                stmt.bindLong(6, entity.getDownloadingId());
            }
        };
        // Rewrites all six columns of the row whose fileId equals the entity's own fileId. With OR
        // REPLACE, an update that would collide with another row's key replaces that row.
        this.__updateAdapterOfHandoutsEntity = new EntityDeletionOrUpdateAdapter<HandoutsEntity>(__db2) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `HandoutsEntity` SET `fileId` = ?,`channelId` = ?,`fileName` = ?,`fileUrl` = ?,`downloadingProgress` = ?,`downloadingId` = ? WHERE `fileId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HandoutsEntity entity) {
                if (entity.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getFileId());
                }
                if (entity.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getChannelId());
                }
                if (entity.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getFileName());
                }
                if (entity.getFileUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getFileUrl());
                }
                stmt.bindLong(5, entity.getDownloadingProgress());
                stmt.bindLong(6, entity.getDownloadingId());
                // Parameter 7 feeds the WHERE clause, so fileId is bound a second time.
                if (entity.getFileId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getFileId());
                }
            }
        };
        this.updateProgressQuery = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "UPDATE HandoutsEntity SET downloadingProgress =?, downloadingId =? WHERE fileId =?";
            }
        };
        this.deleteByFileAndChannelQuery = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "DELETE FROM HandoutsEntity WHERE fileId = ? AND channelId =?";
            }
        };
        this.deleteAllQuery = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "DELETE FROM HandoutsEntity";
            }
        };
    }

    @Override
    public void update(HandoutsEntity... entities) {
        this.__db.beginTransaction();
        this.__db.assertNotSuspendingTransaction();
        try {
            // handleMultiple runs the UPDATE once for each entity in the array; an empty array
            // runs nothing and still commits.
            this.__updateAdapterOfHandoutsEntity.handleMultiple(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(HandoutsEntity... entities) {
        this.__db.beginTransaction();
        this.__db.assertNotSuspendingTransaction();
        try {
            // Each entity is inserted in turn, and they commit together: if one throws,
            // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
            this.__insertionAdapterOfHandoutsEntity.insert(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<HandoutsEntity>> getHandoutsByChannel(final String channelId) {
        // The query is acquired and bound once here; the Callable below runs it again on every
        // emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HandoutsEntity WHERE channelId = ?", 1);
        // A null channelId binds SQL NULL, and because a comparison with NULL is never true in
        // SQL, such a Flow emits only empty lists.
        if (channelId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, channelId);
        }
        // false means the query is not wrapped in a transaction. The table array is what Room
        // watches, so any write to HandoutsEntity, including the ones this class makes, triggers a
        // fresh call().
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"HandoutsEntity"}, new Callable<List<HandoutsEntity>>() {
            @Override
            public List<HandoutsEntity> call() throws Exception {
                String rowFileId;
                String rowChannelId;
                Cursor _cursor = androidx.room.util.DBUtil.query(HandoutsDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, and a missing column
                    // throws before any row is read.
                    int _cursorIndexOfFileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
                    int _cursorIndexOfChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
                    int _cursorIndexOfDownloadingProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingProgress");
                    int _cursorIndexOfDownloadingId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingId");
                    // The list is presized to the row count and stays empty when no row matches;
                    // each emission gets a new list.
                    List<HandoutsEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            rowFileId = null;
                        } else {
                            rowFileId = _cursor.getString(_cursorIndexOfFileId);
                        }
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            rowChannelId = null;
                        } else {
                            rowChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        // A NULL in fileId, channelId, fileName or fileUrl reaches the entity
                        // constructor, and its null checks throw for any of these four.
                        _result.add(new HandoutsEntity(rowFileId, rowChannelId, _cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName), _cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl), _cursor.getInt(_cursorIndexOfDownloadingProgress), _cursor.getInt(_cursorIndexOfDownloadingId)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every call() run reuses _statement, so it is handed to release() only here and not
            // after each query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void upsertAll(List<HandoutsEntity> list) {
        // The whole lookup-then-write loop runs inside one transaction, marked successful only
        // after every entity in the list has been handled.
        this.__db.beginTransaction();
        this.__db.assertNotSuspendingTransaction();
        try {
            // HandoutsUpserter calls getHandout, update and insert on this same DAO. Their own
            // begin and end pairs nest inside this transaction, so a failure for any one entity
            // rolls back the writes for the whole list.
            HandoutsUpserter.upsert(this, list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public HandoutsEntity getHandout(String fileId, String channelId) {
        String rowFileId;
        String rowChannelId;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HandoutsEntity WHERE fileId = ? AND channelId =?", 2);
        // As in the channel query, a null argument binds NULL and matches no row, so the method
        // returns null.
        if (fileId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fileId);
        }
        if (channelId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, channelId);
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfFileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            int _cursorIndexOfChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
            int _cursorIndexOfDownloadingProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingProgress");
            int _cursorIndexOfDownloadingId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadingId");
            HandoutsEntity handoutsEntity = null;
            // Only the first row is read: the method returns null when no row matches and ignores
            // any further matching rows.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    rowFileId = null;
                } else {
                    rowFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    rowChannelId = null;
                } else {
                    rowChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                handoutsEntity = new HandoutsEntity(rowFileId, rowChannelId, _cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName), _cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl), _cursor.getInt(_cursorIndexOfDownloadingProgress), _cursor.getInt(_cursorIndexOfDownloadingId));
            }
            return handoutsEntity;
        } finally {
            // Unlike getHandoutsByChannel, the statement is used once, so it goes to release()
            // together with closing the cursor.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateDownloadingProgress(String fileId, int downloadingProgress, int downloadingId) {
        this.__db.beginTransaction();
        // The statement comes from updateProgressQuery.acquire() and is always returned through
        // release(_stmt) in finally, even if executeUpdateDelete() throws.
        SupportSQLiteStatement _stmt = this.updateProgressQuery.acquire();
        _stmt.bindLong(1, downloadingProgress);
        _stmt.bindLong(2, downloadingId);
        if (fileId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, fileId);
        }
        this.__db.assertNotSuspendingTransaction();
        try {
            // If no row has this fileId, no row changes, and the transaction still commits without
            // error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.updateProgressQuery.release(_stmt);
        }
    }

    /**
     * Returns an empty list because no column here needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
