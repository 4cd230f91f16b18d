/*
 * Stores and reads child packages in two SQLite tables through Room. ChildPackagesEntity holds
 * each package's details, and ChildPackagesMappingEntity holds pin and selection flags matched on
 * package id, parent package id, category and exam ids. Each write method binds its arguments to a
 * statement defined in the constructor, or built per call in deleteAll, and runs it inside its own
 * transaction. Reads either return one row on the calling thread, return Flows that re-query when
 * a watched table changes, or return a PagingSource that loads joined rows page by page. The
 * joined reads use a LEFT JOIN, so a package with no matching mapping row still appears, with null
 * pin and selection flags.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.ChildPackagesEntity;
import app.data.entity.ChildPackagesMappedDTO;
import app.data.entity.ChildPackagesMappingEntity;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and assigned once in the constructor. Per-call state therefore lives only
 * in locals, in pooled query objects, and in the shared statements while a caller holds them.
 */
public final class ChildPackageDaoImpl implements ChildPackageDao {
    /**
     * Every adapter, statement, query and Flow in this class runs against this database. It also
     * supplies the transaction calls and the invalidation tracking that the Flows and the paging
     * source depend on.
     */
    public final RoomDatabase __db;

    /**
     * Writes link rows with INSERT OR IGNORE. A link that conflicts with a stored row is skipped,
     * and the stored row keeps its pin and selection flags exactly as they were.
     */
    public final EntityInsertionAdapter<ChildPackagesMappingEntity> __insertionAdapterOfChildPackagesMappingEntity;

    /**
     * Writes package rows with INSERT OR REPLACE. A conflicting stored row is deleted and the new
     * values take its place, so every column, nullable ones included, comes from the new entity.
     */
    public final EntityInsertionAdapter<ChildPackagesEntity> __insertionAdapterOfChildPackagesEntity;

    /**
     * Finds the row by packageId, parentPackageId, category and examIds, and writes those same
     * four values back. UPDATE OR REPLACE deletes any other row that a changed value would collide
     * with.
     */
    public final EntityDeletionOrUpdateAdapter<ChildPackagesEntity> __updateAdapterOfChildPackagesEntity;

    /**
     * Sets isNotifyEnable for one packageId and is the statement that setExpanded binds and runs.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateNotifyEnable;

    /**
     * Sets isPackagePinned on mapping rows matched by all four link columns and is the statement
     * updatePackageStatus binds and runs.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdatePackageSelfAndLinks;

    /**
     * Sets isPackageSelected on mapping rows matched by all four link columns and is the statement
     * updateCache binds and runs.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdatePackageSelected;

    /**
     * Deletes every row of ChildPackagesEntity with no WHERE clause and leaves the mapping table
     * untouched.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Used by deletePackage, it matches category, packageId and examIds. parentPackageId is not
     * part of the match, so the same package stored under several parents is removed from all of
     * them at once.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeletePackage;

    /**
     * Only the SQL of each adapter and shared statement is supplied here, and Room compiles a
     * statement when it is first acquired. The anonymous subclasses capture __db, so they stay
     * bound to this database for the life of the DAO.
     */
    public ChildPackageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChildPackagesMappingEntity = new EntityInsertionAdapter<ChildPackagesMappingEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes bind indexes 1 to 6 in bind() below. Adding a column means
                // changing both this list and those indexes in the same order.
                return "INSERT OR IGNORE INTO `ChildPackagesMappingEntity` (`mappingPackageId`,`mappingParentPackageId`,`mappingCategory`,`mappingExamIds`,`isPackagePinned`,`isPackageSelected`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChildPackagesMappingEntity value) {
                stmt.bindLong(1, value.getMappingPackageId());
                stmt.bindLong(2, value.getMappingParentPackageId());
                // A null text value binds SQL NULL, not an empty string. Later equality filters on
                // that column then never match it, because comparing with NULL is never true in
                // SQL.
                if (value.getMappingCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMappingCategory());
                }
                if (value.getMappingExamIds() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMappingExamIds());
                }
                final Integer _tmp;
                // A nullable Boolean becomes a three-state integer: null gives NULL, true gives 1
                // and false gives 0. The joined readers reverse this, turning NULL back into null
                // and any non-zero value into true.
                _tmp = value.isPackagePinned() == null ? null : (value.isPackagePinned() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                final Integer _tmp_1;
                // isPackageSelected uses the same three-state encoding at index 6, so a link can
                // be stored with its selection state unknown.
                _tmp_1 = value.isPackageSelected() == null ? null : (value.isPackageSelected() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
            }
        };
        // Used by insertPackages. bind() writes all nine columns, and batchStartDate is the only
        // nullable number among them.
        this.__insertionAdapterOfChildPackagesEntity = new EntityInsertionAdapter<ChildPackagesEntity>(__db) {
            @Override
            public String createQuery() {
                // Bind indexes 1 to 9 follow this column order, and the update adapter repeats the
                // same order for its SET list.
                return "INSERT OR REPLACE INTO `ChildPackagesEntity` (`packageId`,`parentPackageId`,`title`,`thumbnailUrl`,`category`,`examIds`,`isNotifyEnable`,`expiry`,`batchStartDate`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChildPackagesEntity value) {
                stmt.bindLong(1, value.getPackageId());
                stmt.bindLong(2, value.getParentPackageId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getThumbnailUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getThumbnailUrl());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCategory());
                }
                if (value.getExamIds() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExamIds());
                }
                final int _tmp;
                // isNotifyEnable is read as a primitive here, so it is always written as 0 or 1
                // and never as NULL, unlike the two mapping flags.
                _tmp = value.isNotifyEnable() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // expiry always binds as a long. batchStartDate below binds NULL when the entity
                // has no value.
                stmt.bindLong(8, value.getExpiry());
                if (value.getBatchStartDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getBatchStartDate());
                }
            }
        };
        // handleMultiple() in updatePackages runs this once per entity.
        this.__updateAdapterOfChildPackagesEntity = new EntityDeletionOrUpdateAdapter<ChildPackagesEntity>(__db) {
            @Override
            public String createQuery() {
                // The SET list rewrites the key columns with the same values that WHERE uses, so
                // an updated row keeps its key. Indexes 10 to 13 bind that key.
                return "UPDATE OR REPLACE `ChildPackagesEntity` SET `packageId` = ?,`parentPackageId` = ?,`title` = ?,`thumbnailUrl` = ?,`category` = ?,`examIds` = ?,`isNotifyEnable` = ?,`expiry` = ?,`batchStartDate` = ? WHERE `packageId` = ? AND `parentPackageId` = ? AND `category` = ? AND `examIds` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChildPackagesEntity value) {
                stmt.bindLong(1, value.getPackageId());
                stmt.bindLong(2, value.getParentPackageId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getThumbnailUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getThumbnailUrl());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCategory());
                }
                if (value.getExamIds() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExamIds());
                }
                final int _tmp;
                _tmp = value.isNotifyEnable() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                stmt.bindLong(8, value.getExpiry());
                if (value.getBatchStartDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getBatchStartDate());
                }
                // The WHERE values come from the same entity as the SET values. An entity whose
                // key matches no stored row updates nothing, and so does one with a null category
                // or examIds, since binding NULL makes the equality false.
                stmt.bindLong(10, value.getPackageId());
                stmt.bindLong(11, value.getParentPackageId());
                if (value.getCategory() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCategory());
                }
                if (value.getExamIds() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getExamIds());
                }
            }
        };
        // SharedSQLiteStatement keeps one compiled statement for reuse. While a caller holds it
        // between acquire() and release(), another acquire() gets a separate new statement instead
        // of waiting.
        this.__preparedStmtOfUpdateNotifyEnable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The match is on packageId alone, so every row with that id gets the new value,
                // whatever its parent, category or exam ids.
                final String _query = "UPDATE ChildPackagesEntity SET isNotifyEnable =?  WHERE packageId =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePackageSelfAndLinks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // All four mapping columns must match. A null category or exam-id string binds
                // NULL and then matches no row.
                final String _query = "UPDATE ChildPackagesMappingEntity SET isPackagePinned =?  WHERE mappingPackageId =? AND mappingParentPackageId =? AND mappingCategory =? AND mappingExamIds =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePackageSelected = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses the same four-column matching as the pin statement, but writes
                // isPackageSelected.
                final String _query = "UPDATE ChildPackagesMappingEntity SET isPackageSelected =?  WHERE mappingPackageId =? AND mappingParentPackageId =? AND mappingCategory=? AND mappingExamIds=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ChildPackagesEntity";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePackage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders read category, packageId, examIds from left to right, and
                // deletePackage binds its arguments in that order.
                final String _query = "DELETE FROM ChildPackagesEntity WHERE category =? AND packageId = ? AND examIds = ?";
                return _query;
            }
        };
    }

    /**
     * insertAll passes this DAO to the default implementation. If that implementation calls other
     * methods here, their own beginTransaction()/endTransaction() pairs nest inside this one. With
     * Android's nested transactions, their work commits only when this outermost transaction ends
     * successfully.
     */
    @Override
    public void insertAll(final List<ChildPackagesEntity> packages) {
        __db.beginTransaction();
        try {
            // The interface's default implementation runs inside one transaction.
            ChildPackageDaoDefaults.syncChildPackages(this, packages);
            // setTransactionSuccessful() runs only after the default implementation returns, and
            // endTransaction() sits in finally. An exception from any step therefore skips
            // setTransactionSuccessful() and still reaches endTransaction().
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts every link in one transaction through the OR IGNORE adapter. Conflicting links are
     * skipped rather than reported, and an empty array commits an empty transaction.
     */
    @Override
    public void insertPackageLinks(final ChildPackagesMappingEntity... links) {
        // assertNotSuspendingTransaction() throws IllegalStateException when the call comes from a
        // coroutine context inherited from a suspending Room transaction but is not on that
        // transaction's thread. Each blocking method below starts with the same check.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfChildPackagesMappingEntity.insert(links);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Each package replaces a conflicting row. The batch shares one beginTransaction()/
     * setTransactionSuccessful()/endTransaction() bracket, so an exception from any item skips
     * setTransactionSuccessful() for all of them.
     */
    @Override
    public void insertPackages(final ChildPackagesEntity... insertItems) {
        // Items are written in array order. When two items in one call conflict, the later one
        // replaces the earlier.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfChildPackagesEntity.insert(insertItems);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handleMultiple() runs the UPDATE once per item and returns the total of changed rows, which
     * this method drops. An item that matches no row is passed over without any signal.
     */
    @Override
    public void updatePackages(final ChildPackagesEntity... updateItems) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfChildPackagesEntity.handleMultiple(updateItems);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * setExpanded only writes isNotifyEnable, with true bound as 1 and false as 0, on every row
     * whose packageId equals the argument. For example, setExpanded(42, true) runs SET
     * isNotifyEnable = 1 WHERE packageId = 42.
     */
    @Override
    public void setExpanded(final int packageId, final boolean isNotifyEnable) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is bound before beginTransaction(). It is released in finally, so it
        // goes back even when the write throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotifyEnable.acquire();
        int _argIndex = 1;
        final int _tmp = isNotifyEnable ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, packageId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateNotifyEnable.release(_stmt);
        }
    }

    /**
     * Writes isPackagePinned on one mapping link. The arguments bind in the statement's order, not
     * the parameter order: pin flag, packageId, parentPackageId, category, then batchId. For
     * example, ("c", 7, 3, true, "e") binds 1, 3, 7, "c", "e".
     */
    @Override
    public void updatePackageStatus(final String category, final int parentPackageId,
            final int packageId, final boolean isPackagePinned, final String batchId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackageSelfAndLinks.acquire();
        int _argIndex = 1;
        final int _tmp = isPackagePinned ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, packageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, parentPackageId);
        _argIndex = 4;
        if (category == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, category);
        }
        _argIndex = 5;
        // batchId fills the mappingExamIds slot, so it only matches a link stored with exactly
        // that exam-id string.
        if (batchId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, batchId);
        }
        // The statement is fully bound before the transaction opens and is released only after
        // endTransaction(). No other caller receives the shared statement while this one still
        // uses it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePackageSelfAndLinks.release(_stmt);
        }
    }

    /**
     * Writes isPackageSelected on the link identified by childPackageId, parentPackageId, category
     * and examIds, binding flag, child id, parent id, category, exam ids in that order. If no
     * mapping row exists yet, nothing changes, because this is an UPDATE and never inserts.
     */
    @Override
    public void updateCache(final String category, final int parentPackageId, final int childPackageId,
            final boolean isSelected, final String examIds) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackageSelected.acquire();
        int _argIndex = 1;
        final int _tmp = isSelected ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, childPackageId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, parentPackageId);
        _argIndex = 4;
        if (category == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, category);
        }
        _argIndex = 5;
        if (examIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, examIds);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePackageSelected.release(_stmt);
        }
    }

    /**
     * Deletes package rows for one category, parent and exam-id string, keeping those whose
     * packageId is in packageIds. A row is deleted only when some mapping row with the same
     * package id has the given pin state. That subquery matches on mappingPackageId alone, so a
     * mapping from another parent or category also satisfies it.
     */
    @Override
    public void deleteAll(final int parentPackageId, final String category, final String examIds,
            final List<Integer> packageIds, final boolean isPackagePinned) {
        __db.assertNotSuspendingTransaction();
        // Removes the packages not listed in packageIds whose mapping has the given pin state.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ChildPackagesEntity WHERE category =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND parentPackageId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND examIds = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND packageId NOT IN (");
        // The statement text depends on how many ids are given, so it is assembled and compiled on
        // every call instead of coming from a shared statement.
        final int _inputSize = packageIds.size();
        // appendPlaceholders writes one "?" per id, separated by commas, so three ids give
        // "?,?,?". An empty list leaves NOT IN (), which SQLite accepts and which keeps no row out
        // of the delete.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The subquery is correlated. Its unqualified packageId refers to the outer
        // ChildPackagesEntity row, because the mapping table's columns all carry the mapping
        // prefix.
        _stringBuilder.append(") AND EXISTS (SELECT * FROM ChildPackagesMappingEntity WHERE mappingPackageId == packageId AND isPackagePinned =");
        _stringBuilder.append("?");
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (category == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, category);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, parentPackageId);
        _argIndex = 3;
        if (examIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, examIds);
        }
        // The three fixed parameters use indexes 1 to 3, so the first id binds at 4.
        _argIndex = 4;
        for (Integer _item : packageIds) {
            // A null element binds NULL. Under SQL's NOT IN rules, a NULL in the list makes the
            // test unknown for every row, so the call then deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The pin flag goes in the slot after the last id. For ids [5, 9], the ids bind at 4 and
        // 5, and the flag goes to 4 + 2 = 6.
        _argIndex = 4 + _inputSize;
        final int _tmp;
        _tmp = isPackagePinned ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            // executeUpdateDelete() returns a row count that is dropped here, so callers cannot
            // tell how many packages were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every package row with this category and packageId whose examIds equals batchId,
     * under all parents. Mapping rows are left as they are.
     */
    @Override
    public void deletePackage(final int childPackageId, final String category,
            final String batchId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePackage.acquire();
        int _argIndex = 1;
        if (category == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, category);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, childPackageId);
        _argIndex = 3;
        if (batchId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, batchId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePackage.release(_stmt);
        }
    }

    /**
     * The lookup runs on the calling thread and returns the first row with this packageId, or
     * null. Only packageId is matched, so when the package is stored under several parents or
     * categories, the row SQLite returns first wins and the rest are ignored.
     */
    @Override
    public ChildPackagesEntity getPackageById(final int childPackageId) {
        final String _sql = "SELECT * FROM ChildPackagesEntity WHERE packageId = ?";
        // The query object comes from Room's pool, sized for one bound argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, childPackageId);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed and release() is called on the query in finally. Both therefore
        // happen even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
            // renamed column fails here instead of filling the wrong field.
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
            final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(_cursor, "examIds");
            final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotifyEnable");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
            final int _cursorIndexOfBatchStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batchStartDate");
            final ChildPackagesEntity _result;
            // moveToFirst() is false for an empty result, which is the only path to the null
            // return.
            if (_cursor.moveToFirst()) {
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
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpExamIds;
                if (_cursor.isNull(_cursorIndexOfExamIds)) {
                    _tmpExamIds = null;
                } else {
                    _tmpExamIds = _cursor.getString(_cursorIndexOfExamIds);
                }
                final boolean _tmpIsNotifyEnable;
                final int _tmp;
                // Any non-zero stored integer reads as true, which matches the 0 or 1 that the
                // insert and update adapters write.
                _tmp = _cursor.getInt(_cursorIndexOfIsNotifyEnable);
                _tmpIsNotifyEnable = _tmp != 0;
                final long _tmpExpiry;
                _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                final Long _tmpBatchStartDate;
                // isNull is checked before getLong, so a NULL batch start date reaches the entity
                // as null and not as a number.
                if (_cursor.isNull(_cursorIndexOfBatchStartDate)) {
                    _tmpBatchStartDate = null;
                } else {
                    _tmpBatchStartDate = _cursor.getLong(_cursorIndexOfBatchStartDate);
                }
                // The arguments follow the table's column order, the same order the insert adapter
                // binds.
                _result = new ChildPackagesEntity(_tmpPackageId,_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpCategory,_tmpExamIds,_tmpIsNotifyEnable,_tmpExpiry,_tmpBatchStartDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The Flow queries when collection starts and again after each change to either table. It
     * emits the joined row for one child package, or null once that package row is gone. Because
     * of the LEFT JOIN, a package with no matching link is still emitted, with null pin and
     * selection flags.
     */
    @Override
    public Flow<ChildPackagesMappedDTO> observeChildPackage(final int parentPackageId,
            final int childPackageId, final String category, final String examIds) {
        // Rows pair only when all four link columns are equal. A package with NULL in any of them
        // never pairs, since == with NULL is never true.
        final String _sql = "SELECT * FROM ChildPackagesEntity LEFT JOIN ChildPackagesMappingEntity ON packageId == mappingPackageId AND parentPackageId == mappingParentPackageId AND category == mappingCategory AND examIds == mappingExamIds WHERE category =? AND parentPackageId = ? AND  packageId = ? AND examIds = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentPackageId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, childPackageId);
        _argIndex = 4;
        if (examIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examIds);
        }
        // Both tables are listed, so a change to the mapping flags re-runs the query as well. The
        // false argument runs each query outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"ChildPackagesEntity",
            "ChildPackagesMappingEntity"}, new Callable<ChildPackagesMappedDTO>() {
            @Override
            public ChildPackagesMappedDTO call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(_cursor, "examIds");
                    final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotifyEnable");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    final int _cursorIndexOfBatchStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batchStartDate");
                    // These two columns come from the mapping table and are NULL when the LEFT
                    // JOIN found no partner.
                    final int _cursorIndexOfIsPackagePinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackagePinned");
                    final int _cursorIndexOfIsPackageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackageSelected");
                    final ChildPackagesMappedDTO _result;
                    // Only the first row is read. If several mapping rows pair with the package,
                    // the others are ignored.
                    if (_cursor.moveToFirst()) {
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
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpExamIds;
                        if (_cursor.isNull(_cursorIndexOfExamIds)) {
                            _tmpExamIds = null;
                        } else {
                            _tmpExamIds = _cursor.getString(_cursorIndexOfExamIds);
                        }
                        final boolean _tmpIsNotifyEnable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsNotifyEnable);
                        _tmpIsNotifyEnable = _tmp != 0;
                        final long _tmpExpiry;
                        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                        final Long _tmpBatchStartDate;
                        if (_cursor.isNull(_cursorIndexOfBatchStartDate)) {
                            _tmpBatchStartDate = null;
                        } else {
                            _tmpBatchStartDate = _cursor.getLong(_cursorIndexOfBatchStartDate);
                        }
                        final Boolean _tmpIsPackagePinned;
                        final Integer _tmp_1;
                        // Three-state decoding: NULL stays null, and otherwise any non-zero value
                        // is true.
                        if (_cursor.isNull(_cursorIndexOfIsPackagePinned)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPackagePinned);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsPackagePinned = null;
                        } else {
                            _tmpIsPackagePinned = _tmp_1 != 0;
                        }
                        final Boolean _tmpIsPackageSelected;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsPackageSelected)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPackageSelected);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsPackageSelected = null;
                        } else {
                            _tmpIsPackageSelected = _tmp_2 != 0;
                        }
                        // The DTO takes batchStartDate before isNotifyEnable and expiry, unlike
                        // the order in ChildPackagesEntity's constructor.
                        _result = new ChildPackagesMappedDTO(_tmpPackageId,_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpCategory,_tmpExamIds,_tmpBatchStartDate,_tmpIsNotifyEnable,_tmpExpiry,_tmpIsPackagePinned,_tmpIsPackageSelected);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // call() reuses the same bound _statement on every re-run. For that reason release()
            // is not called in call()'s finally block, only here.
            @Override
            public void finalize() {
                // finalize() runs only when the garbage collector reclaims this callable, so the
                // pooled query goes back to Room at some later point, not when collection of the
                // Flow stops.
                _statement.release();
            }
        });
    }

    /**
     * Emits the first package row for this category, parent and exam-id string, or null, and
     * re-queries after any ChildPackagesEntity change. Mapping changes do not trigger it, and the
     * DTO's pin and selection flags are always null because this query reads no mapping columns.
     */
    @Override
    public Flow<ChildPackagesMappedDTO> observePackage(final String category,
            final int parentPackageId, final String examIds) {
        // There is no ORDER BY, so when several packages share these three values, SQLite decides
        // which one is emitted.
        final String _sql = "SELECT * FROM ChildPackagesEntity WHERE category =? AND parentPackageId = ? AND examIds = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentPackageId);
        _argIndex = 3;
        if (examIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examIds);
        }
        // Only ChildPackagesEntity is watched, which is the single table this query reads.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"ChildPackagesEntity"}, new Callable<ChildPackagesMappedDTO>() {
            @Override
            public ChildPackagesMappedDTO call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(_cursor, "examIds");
                    final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotifyEnable");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    final int _cursorIndexOfBatchStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batchStartDate");
                    final ChildPackagesMappedDTO _result;
                    if (_cursor.moveToFirst()) {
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
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpExamIds;
                        if (_cursor.isNull(_cursorIndexOfExamIds)) {
                            _tmpExamIds = null;
                        } else {
                            _tmpExamIds = _cursor.getString(_cursorIndexOfExamIds);
                        }
                        final boolean _tmpIsNotifyEnable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsNotifyEnable);
                        _tmpIsNotifyEnable = _tmp != 0;
                        final long _tmpExpiry;
                        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                        final Long _tmpBatchStartDate;
                        if (_cursor.isNull(_cursorIndexOfBatchStartDate)) {
                            _tmpBatchStartDate = null;
                        } else {
                            _tmpBatchStartDate = _cursor.getLong(_cursorIndexOfBatchStartDate);
                        }
                        _result = new ChildPackagesMappedDTO(_tmpPackageId,_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpCategory,_tmpExamIds,_tmpBatchStartDate,_tmpIsNotifyEnable,_tmpExpiry,null,null);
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

    /**
     * Emits every joined row for one category, exam-id string and parent whose link has the given
     * selection flag, re-querying after changes to either table. When nothing matches, the Flow
     * emits an empty list, never null.
     */
    @Override
    public Flow<List<ChildPackagesMappedDTO>> observeChildPackages(final String category,
            final int parentPackageId, final String examIds, final boolean isPackageSelected) {
        // The isPackageSelected filter in WHERE drops packages without a link, whose joined value
        // is NULL. Every emitted item therefore has a non-null selection flag, for example 0 when
        // isPackageSelected is false.
        final String _sql = "SELECT * FROM ChildPackagesEntity LEFT JOIN ChildPackagesMappingEntity ON packageId == mappingPackageId AND parentPackageId == mappingParentPackageId AND category == mappingCategory AND examIds == mappingExamIds WHERE category =? AND examIds =? AND parentPackageId = ?  AND isPackageSelected = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Binding order is category, examIds, parentPackageId, flag. This differs from
        // observeChildPackage, where parentPackageId binds second.
        int _argIndex = 1;
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        if (examIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examIds);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, parentPackageId);
        _argIndex = 4;
        final int _tmp;
        _tmp = isPackageSelected ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"ChildPackagesEntity",
            "ChildPackagesMappingEntity"}, new Callable<List<ChildPackagesMappedDTO>>() {
            @Override
            public List<ChildPackagesMappedDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(_cursor, "examIds");
                    final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotifyEnable");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    final int _cursorIndexOfBatchStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batchStartDate");
                    final int _cursorIndexOfIsPackagePinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackagePinned");
                    final int _cursorIndexOfIsPackageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackageSelected");
                    // getCount() presizes the list to the full row total of this run.
                    final List<ChildPackagesMappedDTO> _result = new ArrayList<ChildPackagesMappedDTO>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext() visits each row
                    // exactly once.
                    while (_cursor.moveToNext()) {
                        final ChildPackagesMappedDTO _item;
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
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpExamIds;
                        if (_cursor.isNull(_cursorIndexOfExamIds)) {
                            _tmpExamIds = null;
                        } else {
                            _tmpExamIds = _cursor.getString(_cursorIndexOfExamIds);
                        }
                        final boolean _tmpIsNotifyEnable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsNotifyEnable);
                        _tmpIsNotifyEnable = _tmp != 0;
                        final long _tmpExpiry;
                        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                        final Long _tmpBatchStartDate;
                        if (_cursor.isNull(_cursorIndexOfBatchStartDate)) {
                            _tmpBatchStartDate = null;
                        } else {
                            _tmpBatchStartDate = _cursor.getLong(_cursorIndexOfBatchStartDate);
                        }
                        final Boolean _tmpIsPackagePinned;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsPackagePinned)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPackagePinned);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsPackagePinned = null;
                        } else {
                            _tmpIsPackagePinned = _tmp_1 != 0;
                        }
                        final Boolean _tmpIsPackageSelected;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsPackageSelected)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPackageSelected);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsPackageSelected = null;
                        } else {
                            _tmpIsPackageSelected = _tmp_2 != 0;
                        }
                        _item = new ChildPackagesMappedDTO(_tmpPackageId,_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpCategory,_tmpExamIds,_tmpBatchStartDate,_tmpIsNotifyEnable,_tmpExpiry,_tmpIsPackagePinned,_tmpIsPackageSelected);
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

    /**
     * Works like observeChildPackages but filters on isPackagePinned instead. Packages with no
     * link, or with a NULL pin flag, are left out, so every emitted item has a non-null pin flag.
     */
    @Override
    public Flow<List<ChildPackagesMappedDTO>> observeChildPackagesList(final String category,
            final int parentPackageId, final String examIds, final boolean isPackagePinned) {
        final String _sql = "SELECT * FROM ChildPackagesEntity LEFT JOIN ChildPackagesMappingEntity ON packageId == mappingPackageId AND parentPackageId == mappingParentPackageId AND category == mappingCategory AND examIds == mappingExamIds WHERE category =? AND examIds =? AND parentPackageId = ?  AND isPackagePinned = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        if (examIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examIds);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, parentPackageId);
        _argIndex = 4;
        final int _tmp;
        _tmp = isPackagePinned ? 1 : 0;
        // true binds 1 and false binds 0, matching the adapters' encoding.
        _statement.bindLong(_argIndex, _tmp);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"ChildPackagesEntity",
            "ChildPackagesMappingEntity"}, new Callable<List<ChildPackagesMappedDTO>>() {
            @Override
            public List<ChildPackagesMappedDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(_cursor, "examIds");
                    final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotifyEnable");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    final int _cursorIndexOfBatchStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batchStartDate");
                    final int _cursorIndexOfIsPackagePinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackagePinned");
                    final int _cursorIndexOfIsPackageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackageSelected");
                    final List<ChildPackagesMappedDTO> _result = new ArrayList<ChildPackagesMappedDTO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChildPackagesMappedDTO _item;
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
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpExamIds;
                        if (_cursor.isNull(_cursorIndexOfExamIds)) {
                            _tmpExamIds = null;
                        } else {
                            _tmpExamIds = _cursor.getString(_cursorIndexOfExamIds);
                        }
                        final boolean _tmpIsNotifyEnable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsNotifyEnable);
                        _tmpIsNotifyEnable = _tmp != 0;
                        final long _tmpExpiry;
                        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                        final Long _tmpBatchStartDate;
                        if (_cursor.isNull(_cursorIndexOfBatchStartDate)) {
                            _tmpBatchStartDate = null;
                        } else {
                            _tmpBatchStartDate = _cursor.getLong(_cursorIndexOfBatchStartDate);
                        }
                        final Boolean _tmpIsPackagePinned;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsPackagePinned)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPackagePinned);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsPackagePinned = null;
                        } else {
                            _tmpIsPackagePinned = _tmp_1 != 0;
                        }
                        final Boolean _tmpIsPackageSelected;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsPackageSelected)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPackageSelected);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsPackageSelected = null;
                        } else {
                            _tmpIsPackageSelected = _tmp_2 != 0;
                        }
                        _item = new ChildPackagesMappedDTO(_tmpPackageId,_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpCategory,_tmpExamIds,_tmpBatchStartDate,_tmpIsNotifyEnable,_tmpExpiry,_tmpIsPackagePinned,_tmpIsPackageSelected);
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

    /**
     * Emits the number of package rows for the category, parent and exam-id string, re-querying
     * after each ChildPackagesEntity change. Changes to the mapping table do not re-run it.
     */
    @Override
    public Flow<Integer> countPackages(final int parentPackageId, final String category,
            final String examIds) {
        // COUNT(packageId) counts rows with a non-NULL packageId and always returns one row, so a
        // query with no matches emits 0.
        final String _sql = "SELECT COUNT(packageId) FROM ChildPackagesEntity WHERE category =? AND parentPackageId = ? AND examIds = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentPackageId);
        _argIndex = 3;
        if (examIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examIds);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[]{"ChildPackagesEntity"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Each run reuses the already bound _statement; only the cursor is opened and
                // closed per run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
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
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * asPagingSourceFactory() turns the DataSource.Factory into a factory function, and invoke()
     * calls it once to get the returned PagingSource. The query and its bound arguments are
     * prepared here and shared by every page load.
     */
    @Override
    public PagingSource<Integer, ChildPackagesMappedDTO> getChildPackagesPaged(final String category,
            final int parentPackageId, final String examIds, final boolean isPackagePinned) {
        // The pin filter in WHERE drops packages without a link. With no ORDER BY, the order of
        // rows across pages is whatever SQLite produces for this query.
        final String _sql = "SELECT * FROM ChildPackagesEntity LEFT JOIN ChildPackagesMappingEntity ON packageId == mappingPackageId AND parentPackageId == mappingParentPackageId AND category == mappingCategory AND examIds == mappingExamIds WHERE category =? AND parentPackageId = ? AND examIds = ? AND isPackagePinned =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentPackageId);
        _argIndex = 3;
        if (examIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examIds);
        }
        _argIndex = 4;
        final int _tmp;
        _tmp = isPackagePinned ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        return new DataSource.Factory<Integer, ChildPackagesMappedDTO>() {
            @Override
            public LimitOffsetDataSource<ChildPackagesMappedDTO> create() {
                // LimitOffsetDataSource counts the total rows and runs the query with LIMIT and
                // OFFSET for each page. It invalidates itself when either listed table changes,
                // after which a new source has to be created to see fresh data.
                return new LimitOffsetDataSource<ChildPackagesMappedDTO>(__db, _statement, false, false, new String[]{"ChildPackagesEntity","ChildPackagesMappingEntity"}) {
                    // Maps one page's cursor. LimitOffsetDataSource opens and closes that cursor,
                    // so it is not closed here.
                    @Override
                    public List<ChildPackagesMappedDTO> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
                        final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(cursor, "examIds");
                        final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isNotifyEnable");
                        final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(cursor, "expiry");
                        final int _cursorIndexOfBatchStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "batchStartDate");
                        final int _cursorIndexOfIsPackagePinned = CursorUtil.getColumnIndexOrThrow(cursor, "isPackagePinned");
                        final int _cursorIndexOfIsPackageSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isPackageSelected");
                        final List<ChildPackagesMappedDTO> _result = new ArrayList<ChildPackagesMappedDTO>(cursor.getCount());
                        // The cursor holds only the current page's window, so each call builds at
                        // most one page of items.
                        while (cursor.moveToNext()) {
                            final ChildPackagesMappedDTO _item;
                            final int _tmpPackageId;
                            _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
                            final int _tmpParentPackageId;
                            _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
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
                            final String _tmpCategory;
                            if (cursor.isNull(_cursorIndexOfCategory)) {
                                _tmpCategory = null;
                            } else {
                                _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                            }
                            final String _tmpExamIds;
                            if (cursor.isNull(_cursorIndexOfExamIds)) {
                                _tmpExamIds = null;
                            } else {
                                _tmpExamIds = cursor.getString(_cursorIndexOfExamIds);
                            }
                            final boolean _tmpIsNotifyEnable;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfIsNotifyEnable);
                            _tmpIsNotifyEnable = _tmp != 0;
                            final long _tmpExpiry;
                            _tmpExpiry = cursor.getLong(_cursorIndexOfExpiry);
                            final Long _tmpBatchStartDate;
                            if (cursor.isNull(_cursorIndexOfBatchStartDate)) {
                                _tmpBatchStartDate = null;
                            } else {
                                _tmpBatchStartDate = cursor.getLong(_cursorIndexOfBatchStartDate);
                            }
                            final Boolean _tmpIsPackagePinned;
                            final Integer _tmp_1;
                            if (cursor.isNull(_cursorIndexOfIsPackagePinned)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getInt(_cursorIndexOfIsPackagePinned);
                            }
                            if (_tmp_1 == null) {
                                _tmpIsPackagePinned = null;
                            } else {
                                _tmpIsPackagePinned = _tmp_1 != 0;
                            }
                            final Boolean _tmpIsPackageSelected;
                            final Integer _tmp_2;
                            if (cursor.isNull(_cursorIndexOfIsPackageSelected)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfIsPackageSelected);
                            }
                            if (_tmp_2 == null) {
                                _tmpIsPackageSelected = null;
                            } else {
                                _tmpIsPackageSelected = _tmp_2 != 0;
                            }
                            _item = new ChildPackagesMappedDTO(_tmpPackageId,_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpCategory,_tmpExamIds,_tmpBatchStartDate,_tmpIsNotifyEnable,_tmpExpiry,_tmpIsPackagePinned,_tmpIsPackageSelected);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    /**
     * Returns an empty list on every call. Collections.emptyList() gives a shared immutable list,
     * so callers cannot add to it.
     */
    public static List<Class<?>> getNoClasses() {
        return Collections.emptyList();
    }
}
