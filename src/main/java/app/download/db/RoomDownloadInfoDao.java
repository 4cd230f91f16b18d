/*
 * Persists DownloadInfo records in the SQLite table requests through Room and rebuilds
 * DownloadInfo objects from its rows. Writes go through three statement adapters built once in the
 * constructor, and each adapter binds the entity's fields by position. Every write method wraps
 * its adapter call in a begin, mark-successful, end transaction, so a failure rolls back the whole
 * call. Read methods acquire a pooled query, bind its arguments, map all twenty columns of each
 * cursor row into a fresh DownloadInfo, and close the cursor and release the query in finally.
 * Enum, header and extras fields pass through one shared DownloadConverters instance in both
 * directions, so the stored integers and strings are only meaningful together with that converter.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.Extras;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements DownloadDao against the requests table. Column names appear in four places: the
 * insert SQL, the update SQL, the binders, and the cursor lookups in every read method. Adding or
 * renaming a column means changing all four, or inserts fail on parameter count and reads fail in
 * getColumnIndexOrThrow.
 */
public final class RoomDownloadInfoDao implements DownloadDao {
    /**
     * Every query and transaction in the class runs through this database, and each adapter below
     * is tied to it at construction.
     */
    public final RoomDatabase database;
    /**
     * Shared by the binders, which reach it through getConverters, and by the read methods, which
     * use it directly. A value written with one mapping must be read back with the same one.
     * getByStatus and getAllByStatus also depend on statusToInt matching what the binders stored.
     */
    public final DownloadConverters converters = new DownloadConverters();
    /**
     * Compiles the INSERT once and reuses the compiled statement for each insert, so the bind
     * positions below must stay in step with the column list in createQuery.
     */
    public final EntityInsertionAdapter<DownloadInfo> insertAdapter;
    /**
     * Removes rows by primary key only; every other field of the passed DownloadInfo is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<DownloadInfo> deleteAdapter;
    /**
     * Rewrites every column of the row whose _id equals the entity's id, using the same twenty
     * positions as the insert plus a twenty-first for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<DownloadInfo> updateAdapter;
    /**
     * Holds a parameterless DELETE that empties the table. Because it is a SharedSQLiteStatement,
     * the compiled form is cached and handed out through acquire and release.
     */
    public final SharedSQLiteStatement clearAllStatement;

    /**
     * Builds each adapter as an anonymous subclass bound to the given database. The SQL is only
     * compiled when an adapter is first used, so building the DAO does no database work.
     */
    public RoomDownloadInfoDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<DownloadInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DownloadInfo entity) {
                // The id is bound as a long even though the read methods take it back with getInt,
                // so ids are expected to stay within int range.
                statement.bindLong(1, entity.getId());
                // Android's SQLite bindString rejects null, so each nullable string gets an
                // explicit bindNull. Namespace, url, file and tag all follow this pattern.
                if (entity.getNamespace() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNamespace());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrl());
                }
                if (entity.getFile() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFile());
                }
                // The group number is stored as a plain integer, and getByGroup later matches it
                // with an equality test.
                statement.bindLong(5, entity.getGroup());
                // Priority is stored as the converter's integer. getByStatus and getAllByStatus
                // sort on this integer with DESC, so the stored number decides which downloads
                // come first.
                statement.bindLong(6, getConverters(RoomDownloadInfoDao.this).priorityToInt(entity.getPriority()));
                // The headers map is flattened to one string column. A null result is stored as
                // NULL, and the readers then pass null to stringToHeaders.
                String tmp = getConverters(RoomDownloadInfoDao.this).headersToString(entity.getHeaders());
                if (tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tmp);
                }
                // The entity's downloaded count goes into _written_bytes and its total into
                // _total_bytes. The readers map these two columns back to setDownloaded and
                // setTotal.
                statement.bindLong(8, entity.getDownloaded());
                statement.bindLong(9, entity.getTotal());
                // The status integer written here is the same value getByStatus and getAllByStatus
                // bind for their WHERE clause, so the filter only works while statusToInt stays
                // the same on both sides.
                statement.bindLong(10, getConverters(RoomDownloadInfoDao.this).statusToInt(entity.getStatus()));
                // Error and network type are also stored as converter integers and decoded with
                // intToError and intToNetworkType on read.
                statement.bindLong(11, getConverters(RoomDownloadInfoDao.this).errorToInt(entity.getError()));
                statement.bindLong(12, getConverters(RoomDownloadInfoDao.this).networkTypeToInt(entity.getNetworkType()));
                // The creation value is stored as a long. The two status queries order ties on it:
                // ascending gives oldest first, descending gives newest first.
                statement.bindLong(13, entity.getCreated());
                if (entity.getTag() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTag());
                }
                // Enqueue action uses the same enum-to-integer scheme as priority and status.
                statement.bindLong(15, getConverters(RoomDownloadInfoDao.this).enqueueActionToInt(entity.getEnqueueAction()));
                statement.bindLong(16, entity.getIdentifier());
                // SQLite has no boolean type, so true is stored as 1 and false as 0. Readers treat
                // any non-zero value as true.
                statement.bindLong(17, (long) (entity.getDownloadOnEnqueue() ? 1 : 0));
                // Extras are serialised to a single string column. As with headers, a null from
                // the converter becomes a NULL column.
                String tmp_1 = getConverters(RoomDownloadInfoDao.this).extrasToString(entity.getExtras());
                if (tmp_1 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, tmp_1);
                }
                // Both retry counters are plain integers, written as longs and read back with
                // getInt.
                statement.bindLong(19, entity.getAutoRetryMaxAttempts());
                statement.bindLong(20, entity.getAutoRetryAttempts());
            }

            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation such as a duplicate key throws and undoes
                // only this statement. The surrounding transaction in insert or insertAll then
                // ends without being marked successful and rolls back. The SQL has twenty columns
                // and twenty placeholders.
                return "INSERT OR ABORT INTO `requests` (`_id`,`_namespace`,`_url`,`_file`,`_group`,`_priority`,`_headers`,`_written_bytes`,`_total_bytes`,`_status`,`_error`,`_network_type`,`_created`,`_tag`,`_enqueue_action`,`_identifier`,`_download_on_enqueue`,`_extras`,`_auto_retry_max_attempts`,`_auto_retry_attempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The delete adapter only needs the primary key, so its binder fills a single placeholder.
        deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadInfo>(database) {
            @Override
            public String createQuery() {
                // A DownloadInfo whose id matches no row deletes nothing and raises no error.
                return "DELETE FROM `requests` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadInfo entity) {
                // Only getId is read here, so a DownloadInfo with just its id set is enough to
                // delete the stored row.
                statement.bindLong(1, entity.getId());
            }

        };
        // The update adapter repeats the insert's twenty bindings and appends the id again for the
        // WHERE clause.
        updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DownloadInfo entity) {
                // Position 1 sets _id to the entity's own id, and position 21 uses that same id to
                // find the row. The key therefore never changes through this statement.
                statement.bindLong(1, entity.getId());
                if (entity.getNamespace() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNamespace());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrl());
                }
                if (entity.getFile() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFile());
                }
                statement.bindLong(5, entity.getGroup());
                statement.bindLong(6, getConverters(RoomDownloadInfoDao.this).priorityToInt(entity.getPriority()));
                String tmp = getConverters(RoomDownloadInfoDao.this).headersToString(entity.getHeaders());
                if (tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tmp);
                }
                statement.bindLong(8, entity.getDownloaded());
                statement.bindLong(9, entity.getTotal());
                statement.bindLong(10, getConverters(RoomDownloadInfoDao.this).statusToInt(entity.getStatus()));
                statement.bindLong(11, getConverters(RoomDownloadInfoDao.this).errorToInt(entity.getError()));
                statement.bindLong(12, getConverters(RoomDownloadInfoDao.this).networkTypeToInt(entity.getNetworkType()));
                statement.bindLong(13, entity.getCreated());
                if (entity.getTag() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTag());
                }
                statement.bindLong(15, getConverters(RoomDownloadInfoDao.this).enqueueActionToInt(entity.getEnqueueAction()));
                statement.bindLong(16, entity.getIdentifier());
                statement.bindLong(17, (long) (entity.getDownloadOnEnqueue() ? 1 : 0));
                String tmp_1 = getConverters(RoomDownloadInfoDao.this).extrasToString(entity.getExtras());
                if (tmp_1 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, tmp_1);
                }
                statement.bindLong(19, entity.getAutoRetryMaxAttempts());
                statement.bindLong(20, entity.getAutoRetryAttempts());
                // This twenty-first parameter fills WHERE `_id` = ?. For an entity with id 7, the
                // statement rewrites row 7's columns and leaves its key at 7.
                statement.bindLong(21, entity.getId());
            }

            @Override
            public String createQuery() {
                // UPDATE OR REPLACE deletes any other row that would clash with a unique
                // constraint and then applies the update. If no row has the given _id, nothing is
                // written and no row is inserted.
                return "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?";
            }
        };
        // Deleting every row needs no arguments, so a plain SharedSQLiteStatement is enough and no
        // entity binder exists.
        clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row of requests in one statement. The table and its schema are
                // left in place.
                return "DELETE FROM requests";
            }
        };
    }

    @Override
    public long insert(DownloadInfo download) {
        // Room throws here if a blocking DAO call is made while a coroutine-based transaction is
        // open, instead of letting it block that transaction. Every method in the class starts
        // with this check.
        database.assertNotSuspendingTransaction();
        // If the caller is already inside a transaction, this nests inside it. The outer
        // transaction then decides the final commit, and any nested level left unmarked makes the
        // whole thing roll back.
        database.beginTransaction();
        long id;
        try {
            // If the insert throws, the next line is skipped, so the transaction is never marked
            // successful and finally rolls it back.
            id = insertAdapter.insertAndReturnId(download);
            // Marks the work for commit. Nothing after this point and before endTransaction may
            // touch the database, because that work would be committed too.
            database.setTransactionSuccessful();
            // The id is computed before finally runs, and endTransaction still commits after the
            // return value is set.
            return id;
        } finally {
            // Commits if setTransactionSuccessful was reached and rolls back otherwise. It runs on
            // both the normal and the exception path, so the transaction is never left open.
            database.endTransaction();

        }

    }
    @Override
    public void insertAll(List<? extends DownloadInfo> downloads) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter executes the compiled INSERT once per element, rebinding all twenty
            // parameters each time. No row ids are returned.
            insertAdapter.insert(downloads);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<? extends DownloadInfo> downloads) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity and returns the total number of rows
            // affected. That count is not used here.
            deleteAdapter.handleMultiple(downloads);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();

        }

    }
    @Override
    public void delete(DownloadInfo download) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The affected-row count from handle is discarded, so callers cannot tell whether a
            // row was actually removed.
            deleteAdapter.handle(download);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();

        }

    }
    @Override
    public void update(DownloadInfo download) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every column is rewritten from the entity, so fields the caller left at defaults
            // overwrite what was stored.
            updateAdapter.handle(download);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();

        }

    }
    @Override
    public void updateAll(List<? extends DownloadInfo> downloads) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs one UPDATE per element in list order, so with duplicate ids the last entity in
            // the list wins.
            updateAdapter.handleMultiple(downloads);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();

        }

    }
    @Override
    public List<DownloadInfo> get() {
        RoomSQLiteQuery _statement;
        String _sql = "SELECT * FROM requests";
        // Takes a pooled query object sized for zero arguments. It must be handed back with
        // release once the cursor is done, which the finally block does.
        _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The check runs before the query so a blocking read inside a suspending transaction fails
        // before any cursor is opened.
        database.assertNotSuspendingTransaction();
        Cursor _cursor;
        final List<DownloadInfo> _result;
        // The query result is not copied into memory first and no cancellation signal is passed,
        // so the cursor reads live from the database until it is closed.
        _cursor = DBUtil.query(database, _statement, false, null);

        try {
            // Column positions are looked up once before the loop rather than per row. A missing
            // column throws here, before any object is built.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // The list is pre-sized from the cursor's row count. An empty table gives an empty
            // list, never null.
            _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            // Each moveToNext advances one row. The loop builds a brand-new DownloadInfo per row,
            // so the returned objects share no state with each other.
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                // The id is read as an int to match setId. Row ids are taken as they are stored,
                // with no check.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpNamespace;
                // getString returns null for a NULL column, so a namespace, url, file or tag
                // stored as NULL comes back as null.
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.setGroup(_tmpGroup);
                final int _tmp;
                // The priority integer goes through the same converter that wrote it. The read
                // only gives the original value while intToPriority inverts priorityToInt.
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                final Priority _tmpPriority;
                _tmpPriority = converters.intToPriority(_tmp);
                _item.setPriority(_tmpPriority);
                final String _tmp_1;
                // Headers come back as the stored string and are rebuilt into a map by
                // stringToHeaders, including when the column is NULL.
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                final Map<String, String> _tmpHeaders;
                _tmpHeaders = converters.stringToHeaders(_tmp_1);
                _item.setHeaders(_tmpHeaders);
                final long _tmpWrittenBytes;
                // _written_bytes feeds setDownloaded and _total_bytes feeds setTotal. These are
                // the column names the binders write these two fields to.
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.setDownloaded(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.setTotal(_tmpTotalBytes);
                final int _tmp_2;
                // Status, error and network type are each read as integers and mapped back to
                // enums in the same way as priority.
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = converters.intToStatus(_tmp_2);
                _item.setStatus(_tmpStatus);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                final Error _tmpError;
                _tmpError = converters.intToError(_tmp_3);
                _item.setError(_tmpError);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                final NetworkType _tmpNetworkType;
                _tmpNetworkType = converters.intToNetworkType(_tmp_4);
                _item.setNetworkType(_tmpNetworkType);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                final EnqueueAction _tmpEnqueueAction;
                _tmpEnqueueAction = converters.intToEnqueueAction(_tmp_5);
                _item.setEnqueueAction(_tmpEnqueueAction);
                final long _tmpIdentifier;
                // The identifier is read as a long, unlike id and group, which are read as int.
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_6;
                // The 1 or 0 written by the binder becomes true or false here. For example a
                // stored 1 gives true, and a stored 0 gives false.
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_6 != 0;
                _item.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_7;
                // Extras are rebuilt from their stored string by stringToExtras, in the same way
                // headers are.
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                final Extras _tmpExtras;
                _tmpExtras = converters.stringToExtras(_tmp_7);
                _item.setExtras(_tmpExtras);
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                // Rows are added in cursor order, which for this query is not defined by SQL.
                _result.add(_item);
            }
        } finally {
            // The cursor is closed before the query is released, and both happen even if mapping a
            // row throws. The query object may go back to the pool and be reused, so it must not
            // be touched after release.
            _cursor.close();
            _statement.release();
        }
        // The return comes after finally, so the list is complete and the cursor already closed
        // when the caller receives it.
        return _result;
    }
    @Override
    public DownloadInfo getByFileUrl(String fileUrl) {
        RoomSQLiteQuery _statement;
        // Matches the _file column exactly. Only the first matching row is used, and the query has
        // no ORDER BY, so which row that is is not defined when several share a file.
        String _sql = "SELECT * FROM requests WHERE _file = ?";
        _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL. In SQL, _file = NULL is never true, so a null fileUrl
        // always yields a null result, even when rows with a NULL file exist.
        if (fileUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileUrl);
        }
        database.assertNotSuspendingTransaction();
        Cursor _cursor;
        final DownloadInfo _result;
        // The cursor opens only after the argument is bound, because the pooled query carries its
        // bindings into DBUtil.query.
        _cursor = DBUtil.query(database, _statement, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // moveToFirst returns false on an empty result, which selects the null branch. Only
            // one row is ever read.
            if (_cursor.moveToFirst()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The single-row mapping sets the same twenty fields in the same order as the list
                // readers, so any field change must be made here as well.
                _item.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.setGroup(_tmpGroup);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                final Priority _tmpPriority;
                _tmpPriority = converters.intToPriority(_tmp);
                _item.setPriority(_tmpPriority);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                final Map<String, String> _tmpHeaders;
                _tmpHeaders = converters.stringToHeaders(_tmp_1);
                _item.setHeaders(_tmpHeaders);
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.setDownloaded(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.setTotal(_tmpTotalBytes);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = converters.intToStatus(_tmp_2);
                _item.setStatus(_tmpStatus);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                final Error _tmpError;
                _tmpError = converters.intToError(_tmp_3);
                _item.setError(_tmpError);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                final NetworkType _tmpNetworkType;
                _tmpNetworkType = converters.intToNetworkType(_tmp_4);
                _item.setNetworkType(_tmpNetworkType);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                final EnqueueAction _tmpEnqueueAction;
                _tmpEnqueueAction = converters.intToEnqueueAction(_tmp_5);
                _item.setEnqueueAction(_tmpEnqueueAction);
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_6 != 0;
                _item.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                final Extras _tmpExtras;
                _tmpExtras = converters.stringToExtras(_tmp_7);
                _item.setExtras(_tmpExtras);
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                _result = _item;
            } else {
                // No match gives null rather than an empty object, so callers must check the
                // result before using it.
                _result = null;
            }
        } finally {
            // Cleanup mirrors get(): the cursor is closed, then the query returns to the pool,
            // whether or not the row was found.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
    @Override
    public List<DownloadInfo> getByIds(List<Integer> ids) {
        // The SQL is assembled per call because the number of placeholders depends on the list
        // size. That is why no fixed query string is used, unlike in the other readers.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM requests WHERE _id IN (");
        // The list must not be null, because size is called on it here.
        final int _inputSize = ids.size();
        // Appends one ? per id, separated by commas. For ids [3, 7, 9] the SQL becomes SELECT *
        // FROM requests WHERE _id IN (?,?,?). An empty list gives IN (), which SQLite accepts and
        // which matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of ids. Very long lists are bound by SQLite's limit
        // on bound parameters.
        final int _argCount = 0 + _inputSize;
        // The pooled query is acquired with exactly as many argument slots as there are
        // placeholders, so binding beyond _argCount would be out of range.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Arguments are bound from position 1 upward in list order. For [3, 7, 9], position 1 gets
        // 3, position 2 gets 7 and position 3 gets 9.
        for (Integer _item : ids) {
            // A null element is bound as NULL, which _id IN (...) never matches, so nulls are
            // skipped rather than causing an error.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                // The Integer is unboxed and widened to long for binding. Duplicate ids in the
                // list still return each matching row only once, because IN matches on set
                // membership.
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        // The cursor is declared final and used only inside the try, so the finally block can
        // always close it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // The list is created inside the try and returned from it. An id list that matches
            // nothing gives an empty list.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each matched row gets its own DownloadInfo, mapped field by field exactly as in
                // get().
                final DownloadInfo _item_1 = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item_1.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item_1.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item_1.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item_1.setGroup(_tmpGroup);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                final Priority _tmpPriority;
                _tmpPriority = converters.intToPriority(_tmp);
                _item_1.setPriority(_tmpPriority);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                final Map<String, String> _tmpHeaders;
                _tmpHeaders = converters.stringToHeaders(_tmp_1);
                _item_1.setHeaders(_tmpHeaders);
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item_1.setDownloaded(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item_1.setTotal(_tmpTotalBytes);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = converters.intToStatus(_tmp_2);
                _item_1.setStatus(_tmpStatus);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                final Error _tmpError;
                _tmpError = converters.intToError(_tmp_3);
                _item_1.setError(_tmpError);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                final NetworkType _tmpNetworkType;
                _tmpNetworkType = converters.intToNetworkType(_tmp_4);
                _item_1.setNetworkType(_tmpNetworkType);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item_1.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item_1.setTag(_tmpTag);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                final EnqueueAction _tmpEnqueueAction;
                _tmpEnqueueAction = converters.intToEnqueueAction(_tmp_5);
                _item_1.setEnqueueAction(_tmpEnqueueAction);
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item_1.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_6 != 0;
                _item_1.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                final Extras _tmpExtras;
                _tmpExtras = converters.stringToExtras(_tmp_7);
                _item_1.setExtras(_tmpExtras);
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item_1.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item_1.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                _result.add(_item_1);
            }
            // Returning inside try still runs the finally block before control leaves, so the
            // cursor and query are freed after the list is complete.
            return _result;
        } finally {
            // Same cleanup order as the other readers: close the cursor first, then release the
            // pooled query.
            _cursor.close();
            _statement.release();
        }
    }
    @Override
    public List<DownloadInfo> getByStatus(Status status) {
        RoomSQLiteQuery _statement;
        // Example with rows given as (priority, created): (0, 50), (1, 100), (1, 80). This query
        // returns (1, 80), (1, 100), (0, 50), because it sorts by priority descending and then by
        // created ascending.
        String _sql = "SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created ASC";
        _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _tmp;
        // The status enum is converted with the same statusToInt the binders use. Otherwise the
        // equality test would compare against numbers that were never stored.
        _tmp = converters.statusToInt(status);
        int _argIndex = 1;
        // The status is bound as a long into the single placeholder, so the query matches integer
        // column values only.
        _statement.bindLong(_argIndex, _tmp);
        database.assertNotSuspendingTransaction();
        Cursor _cursor;
        final List<DownloadInfo> _result;
        _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // The list is pre-sized from the cursor count. A status with no rows gives an empty
            // list, never null.
            _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The row mapping matches get(), so each field still passes through the shared
                // converters.
                _item.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.setGroup(_tmpGroup);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPriority);
                final Priority _tmpPriority;
                _tmpPriority = converters.intToPriority(_tmp_1);
                _item.setPriority(_tmpPriority);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfHeaders);
                final Map<String, String> _tmpHeaders;
                _tmpHeaders = converters.stringToHeaders(_tmp_2);
                _item.setHeaders(_tmpHeaders);
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.setDownloaded(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.setTotal(_tmpTotalBytes);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = converters.intToStatus(_tmp_3);
                _item.setStatus(_tmpStatus);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfError);
                final Error _tmpError;
                _tmpError = converters.intToError(_tmp_4);
                _item.setError(_tmpError);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfNetworkType);
                final NetworkType _tmpNetworkType;
                _tmpNetworkType = converters.intToNetworkType(_tmp_5);
                _item.setNetworkType(_tmpNetworkType);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                final EnqueueAction _tmpEnqueueAction;
                _tmpEnqueueAction = converters.intToEnqueueAction(_tmp_6);
                _item.setEnqueueAction(_tmpEnqueueAction);
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_7 != 0;
                _item.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfExtras);
                final Extras _tmpExtras;
                _tmpExtras = converters.stringToExtras(_tmp_8);
                _item.setExtras(_tmpExtras);
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                // Items keep the SQL ORDER BY sequence, so the first element is the
                // highest-priority, oldest download.
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
    @Override
    public List<DownloadInfo> getAllByStatus(Status status) {
        RoomSQLiteQuery _statement;
        // Only the direction on _created differs from getByStatus. Priority still sorts descending
        // by its stored integer.
        String _sql = "SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created DESC";
        _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _tmp;
        // The status must convert exactly as on write for any row to match. An unmatched status
        // simply yields an empty list.
        _tmp = converters.statusToInt(status);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, _tmp);
        database.assertNotSuspendingTransaction();
        Cursor _cursor;
        final List<DownloadInfo> _result;
        _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // The result list is sized from the cursor count before any row is read.
            _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                _item.setGroup(_tmpGroup);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPriority);
                final Priority _tmpPriority;
                _tmpPriority = converters.intToPriority(_tmp_1);
                _item.setPriority(_tmpPriority);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfHeaders);
                final Map<String, String> _tmpHeaders;
                _tmpHeaders = converters.stringToHeaders(_tmp_2);
                _item.setHeaders(_tmpHeaders);
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.setDownloaded(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.setTotal(_tmpTotalBytes);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = converters.intToStatus(_tmp_3);
                _item.setStatus(_tmpStatus);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfError);
                final Error _tmpError;
                _tmpError = converters.intToError(_tmp_4);
                _item.setError(_tmpError);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfNetworkType);
                final NetworkType _tmpNetworkType;
                _tmpNetworkType = converters.intToNetworkType(_tmp_5);
                _item.setNetworkType(_tmpNetworkType);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                final EnqueueAction _tmpEnqueueAction;
                _tmpEnqueueAction = converters.intToEnqueueAction(_tmp_6);
                _item.setEnqueueAction(_tmpEnqueueAction);
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_7 != 0;
                _item.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfExtras);
                final Extras _tmpExtras;
                _tmpExtras = converters.stringToExtras(_tmp_8);
                _item.setExtras(_tmpExtras);
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                // Appending in cursor order keeps the newest-first sequence within each priority.
                _result.add(_item);
            }
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even if a
            // converter throws while mapping a row.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
    @Override
    public List<DownloadInfo> getByGroup(int group) {
        RoomSQLiteQuery _statement;
        // The group filter is a plain integer equality, so a group that was never stored returns
        // an empty list.
        String _sql = "SELECT * FROM requests WHERE _group = ?";
        _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int group is widened to long for binding. It is the only argument and needs no
        // conversion.
        _statement.bindLong(_argIndex, group);
        database.assertNotSuspendingTransaction();
        Cursor _cursor;
        final List<DownloadInfo> _result;
        _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // The list is pre-sized from the cursor's row count. Reads are not wrapped in a
            // transaction, so each query sees whatever is committed at the time it runs.
            _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                // A fresh object per row, so callers may change the returned downloads without
                // affecting other results or the stored rows until they call update.
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpNamespace;
                _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
                _item.setNamespace(_tmpNamespace);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpFile;
                _tmpFile = _cursor.getString(_cursorIndexOfFile);
                _item.setFile(_tmpFile);
                final int _tmpGroup;
                _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                // The group read back here equals the bound filter value, because rows were
                // selected by it.
                _item.setGroup(_tmpGroup);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPriority);
                final Priority _tmpPriority;
                _tmpPriority = converters.intToPriority(_tmp);
                _item.setPriority(_tmpPriority);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
                final Map<String, String> _tmpHeaders;
                _tmpHeaders = converters.stringToHeaders(_tmp_1);
                _item.setHeaders(_tmpHeaders);
                final long _tmpWrittenBytes;
                _tmpWrittenBytes = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.setDownloaded(_tmpWrittenBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.setTotal(_tmpTotalBytes);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                final Status _tmpStatus;
                _tmpStatus = converters.intToStatus(_tmp_2);
                _item.setStatus(_tmpStatus);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfError);
                final Error _tmpError;
                _tmpError = converters.intToError(_tmp_3);
                _item.setError(_tmpError);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfNetworkType);
                final NetworkType _tmpNetworkType;
                _tmpNetworkType = converters.intToNetworkType(_tmp_4);
                _item.setNetworkType(_tmpNetworkType);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                _item.setCreated(_tmpCreated);
                final String _tmpTag;
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
                _item.setTag(_tmpTag);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                final EnqueueAction _tmpEnqueueAction;
                _tmpEnqueueAction = converters.intToEnqueueAction(_tmp_5);
                _item.setEnqueueAction(_tmpEnqueueAction);
                final long _tmpIdentifier;
                _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.setIdentifier(_tmpIdentifier);
                final boolean _tmpDownloadOnEnqueue;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmpDownloadOnEnqueue = _tmp_6 != 0;
                _item.setDownloadOnEnqueue(_tmpDownloadOnEnqueue);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfExtras);
                final Extras _tmpExtras;
                _tmpExtras = converters.stringToExtras(_tmp_7);
                _item.setExtras(_tmpExtras);
                final int _tmpAutoRetryMaxAttempts;
                _tmpAutoRetryMaxAttempts = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.setAutoRetryMaxAttempts(_tmpAutoRetryMaxAttempts);
                final int _tmpAutoRetryAttempts;
                _tmpAutoRetryAttempts = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.setAutoRetryAttempts(_tmpAutoRetryAttempts);
                // Each mapped row is added in the order the cursor returns it.
                _result.add(_item);
            }
        } finally {
            // The finally block frees the cursor and the pooled query even when mapping a row
            // fails partway.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    // Lets the statement adapters reach the DAO's type converters.
    public static DownloadConverters getConverters(RoomDownloadInfoDao dao) {
        // Returns the same converter instance the read methods use, so writes and reads share one
        // mapping.
        return dao.converters;
    }
}
