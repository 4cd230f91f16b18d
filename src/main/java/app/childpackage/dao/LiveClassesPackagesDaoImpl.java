/*
 * Stores and reads rows of the LiveClassesPackagesEntity table through Room, with a bulk insert,
 * single-column flag updates, scoped deletes, paged reads, observable lists and an observable
 * count. Nearly every query is scoped by a parentPackageId value together with an examIds string,
 * and the isLiveNow and isComingSoon columns split those rows into two groups that each have their
 * own delete, paging and counting queries. Writes are blocking calls that each run in their own
 * transaction and refuse to run inside a suspending transaction. Reads return PagingSource or Flow
 * objects that Room re-runs when this table changes, so a write made here refreshes every open
 * read. All methods share one RoomDatabase plus the pooled statements and insertion adapter built
 * once in the constructor.
 */
package app.childpackage.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.LiveClassesPackagesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ExamDao against the LiveClassesPackagesEntity table. The pooled statements and the
 * adapter are bound to the database passed to the constructor, so an instance works only with that
 * database.
 */
public final class LiveClassesPackagesDaoImpl implements ExamDao {
  /**
   * Database handle used by every method to open transactions, compile SQL, run queries and
   * register table observers for the paging sources and flows.
   */
  public final RoomDatabase __db;

  /**
   * Turns one entity into one INSERT OR IGNORE row. insertAll hands it whole lists, and it binds
   * each entity in turn.
   */
  public final EntityInsertionAdapter<LiveClassesPackagesEntity> __insertionAdapterOfLiveClassesPackagesEntity;

  /**
   * Pooled statement that deletes every row for a parentPackageId and examIds pair, whatever the
   * row's isLiveNow or isComingSoon values are.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePackages;

  /**
   * Pooled statement that writes isNotifyEnable, matched on packageId alone. setExpanded acquires
   * it.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateNotify;

  /**
   * Pooled statement that writes isPackagePinned for one packageId, parentPackageId and examIds
   * combination. updateExamsStatus acquires it.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePinned;

  /**
   * Pooled statement that writes isPackageSelected for one packageId, parentPackageId and examIds
   * combination. updateExamsFlag acquires it.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSelected;

  /**
   * Only defines the statements. Each SQL text is returned from createQuery and compiled when its
   * statement is first acquired, so building an instance does no database work.
   */
  public LiveClassesPackagesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveClassesPackagesEntity = new EntityInsertionAdapter<LiveClassesPackagesEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a uniqueness constraint of the table is skipped and
        // the existing row stays as it was, so flags already stored on that row survive a
        // re-insert. The 14 placeholders follow the column list order, and bind below fills them
        // by that same position.
        return "INSERT OR IGNORE INTO `LiveClassesPackagesEntity` (`packageId`,`parentPackageId`,`parentPackageTitle`,`title`,`examIds`,`thumbnailUrl`,`isLiveNow`,`isComingSoon`,`scheduleId`,`startTime`,`endTime`,`isNotifyEnable`,`isPackagePinned`,`isPackageSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveClassesPackagesEntity value) {
        // Indices 1 to 14 must match the column order in the INSERT text. Moving a column there
        // needs the same index change here, or values land in the wrong columns without any error.
        stmt.bindLong(1, value.getPackageId());
        stmt.bindLong(2, value.getParentPackageId());
        // A null string is stored as SQL NULL rather than as an empty string. The read paths map
        // NULL back to null.
        if (value.getParentPackageTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentPackageTitle());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getExamIds() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExamIds());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }
        final int _tmp;
        // Plain booleans are stored as 1 or 0. The readers treat any nonzero value as true.
        _tmp = value.isLiveNow() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isComingSoon() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // scheduleId is a primitive, so it is always bound and never NULL.
        stmt.bindLong(9, value.getScheduleId());
        // A missing start time is stored as NULL. In the ascending startTime sort of getExams and
        // getExamsPaged, SQLite places NULLs before every number, so such rows come first.
        if (value.getStartTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getEndTime());
        }
        final int _tmp_2;
        _tmp_2 = value.isNotifyEnable() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // isPackagePinned is three-state: null becomes NULL, true becomes 1 and false becomes 0. A
        // NULL row matches neither isPackagePinned = 1 nor isPackagePinned = 0, so getExamsPaged
        // and observeExamsList leave it out for both flag values.
        final Integer _tmp_3;
        if (value.isPackagePinned() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isPackagePinned() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        // isPackageSelected follows the same three-state mapping. A NULL value keeps the row out
        // of observeExams whichever flag is passed.
        final Integer _tmp_4;
        if (value.isPackageSelected() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isPackageSelected() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfDeletePackages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes both live and coming-soon rows of the pair. If examIds is bound as NULL, the
        // comparison never matches and nothing is deleted.
        final String _query = "DELETE FROM LiveClassesPackagesEntity WHERE parentPackageId = ? AND examIds =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotify = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on packageId only. If several parents or exam strings hold the same packageId,
        // all of those rows change together.
        final String _query = "UPDATE LiveClassesPackagesEntity SET isNotifyEnable =?  WHERE packageId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePinned = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The four placeholders are filled by position: the pinned value first, then packageId,
        // parentPackageId and examIds in the order they appear here.
        final String _query = "UPDATE LiveClassesPackagesEntity SET isPackagePinned =?  WHERE packageId =? AND parentPackageId =?  AND examIds =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the pinned update, but it writes isPackageSelected, the column
        // observeExams filters on.
        final String _query = "UPDATE LiveClassesPackagesEntity SET isPackageSelected =?  WHERE packageId =? AND parentPackageId =?  AND examIds =?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either every non-conflicting row is written or,
   * if an exception escapes, none are. For example, with 3 entities where 1 conflicts with a
   * stored row's key, 2 rows are inserted and the stored one is left untouched. An empty list
   * commits an empty transaction.
   */
  @Override
  public void insertAll(final List<LiveClassesPackagesEntity> exams) {
    // Room's guard against running this blocking call inside a suspending transaction. Calling it
    // there throws before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveClassesPackagesEntity.insert(exams);
      // This is reached only if insert returned normally. When an exception skips it,
      // endTransaction in the finally block rolls back every row written so far.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes notifyEnable into isNotifyEnable for every row whose packageId matches, whatever its
   * parent or exam string. For example, setExpanded(42, true) sets isNotifyEnable to 1 on all rows
   * with packageId 42 and leaves other rows alone. A packageId with no rows changes nothing.
   */
  @Override
  public void setExpanded(final int packageId, final boolean notifyEnable) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if another caller holds it. The
    // statement must go back through release, which the finally block below does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotify.acquire();
    int _argIndex = 1;
    final int _tmp = notifyEnable ? 1 : 0;
    // The indices follow the order of ? in the SQL: index 1 is the SET value and index 2 is the
    // WHERE packageId.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, packageId);
    // Binding happens before the transaction opens. Room's invalidation tracker sees the table
    // change when endTransaction commits, and only then do the flows and paging sources built by
    // this class re-query.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in the finally block, so the pooled statement
      // is returned even when the update throws.
      __preparedStmtOfUpdateNotify.release(_stmt);
    }
  }

  /**
   * Writes flag into isPackageSelected on rows matched by the bound packageId, parentPackageId and
   * examIds placeholders. Changing this column re-emits observeExams collectors, because that
   * query filters on isPackageSelected.
   */
  @Override
  public void updateExamsFlag(final int packageId, final int parentPackageId, final boolean flag,
      final String exId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelected.acquire();
    int _argIndex = 1;
    final int _tmp = flag ? 1 : 0;
    // The flag is bound as 1 or 0, so a matched row leaves the NULL state for good.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, parentPackageId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, packageId);
    _argIndex = 4;
    // A null exId is bound as NULL. Since examIds = NULL is never true in SQL, a null exId updates
    // no rows.
    if (exId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exId);
    }
    // The single update runs in its own transaction, which triggers table invalidation on commit.
    // The shared statement is returned to its pool in the finally block.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelected.release(_stmt);
    }
  }

  /**
   * Writes flag into isPackagePinned on rows matched by the bound packageId, parentPackageId and
   * examIds placeholders. getExamsPaged and observeExamsList filter on this column, so their
   * results move rows between the pinned and unpinned sets after this call.
   */
  @Override
  public void updateExamsStatus(final int packageId, final int parentPackageId, final boolean flag,
      final String exId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePinned.acquire();
    int _argIndex = 1;
    final int _tmp = flag ? 1 : 0;
    // Bound as 1 or 0. A pinned value of NULL cannot be written back through this method.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, parentPackageId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, packageId);
    _argIndex = 4;
    // A null exId binds NULL, and that matches no row, so the call changes nothing.
    if (exId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exId);
    }
    // The same transaction and release order as the other updates. Observers refresh once the
    // commit happens.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePinned.release(_stmt);
    }
  }

  /**
   * Trims the live rows (isLiveNow = 1) of one parent and exam string down to the ids in
   * moduleIdsToKeep. Coming-soon rows are never touched. For example, if live rows 3, 4 and 9
   * exist and the list is [4, 9], only row 3 is deleted. The list must not be null, because its
   * size is read before anything is bound.
   */
  @Override
  public void deleteNotIn(final int packageId, final String exId,
      final List<Integer> moduleIdsToKeep) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders depends on the list size.
    // For that reason this statement is compiled fresh each time instead of coming from a pooled
    // SharedSQLiteStatement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LiveClassesPackagesEntity WHERE parentPackageId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND examIds =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND isLiveNow = 1 AND packageId NOT IN (");
    final int _inputSize = moduleIdsToKeep.size();
    // This appends one comma-separated ? per element. A list of size 2 gives NOT IN (?,?), whose
    // values take bind indices 3 and 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // An empty list produces NOT IN (). SQLite accepts that and treats it as true for every row,
    // so all live rows of the pair are deleted.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // The packageId argument fills the first placeholder, which is compared with the
    // parentPackageId column. The individual rows are picked by the keep list, not by this
    // argument.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, packageId);
    _argIndex = 2;
    if (exId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exId);
    }
    // List elements are bound from index 3 in list order. A null element is bound as NULL, and by
    // SQL's NULL rules NOT IN then is never true, so a list holding a null deletes nothing.
    _argIndex = 3;
    for (Integer _item : moduleIdsToKeep) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction. If it throws, the transaction is not marked
    // successful and nothing is removed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Works the same way as deleteNotIn but trims the coming-soon rows (isComingSoon = 1) instead,
   * keeping only the ids in moduleIdsToKeep. Live rows are left alone. A non-null list is
   * required, and an empty one deletes every coming-soon row of the pair.
   */
  @Override
  public void deleteExams(final int packageId, final String exId,
      final List<Integer> moduleIdsToKeep) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LiveClassesPackagesEntity WHERE parentPackageId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND examIds =");
    _stringBuilder.append("?");
    // This filter is the only difference from deleteNotIn's SQL.
    _stringBuilder.append(" AND isComingSoon = 1 AND packageId NOT IN (");
    final int _inputSize = moduleIdsToKeep.size();
    // The placeholder count equals the list size. For example, 3 ids give (?,?,?), and those
    // values take bind indices 3, 4 and 5.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, packageId);
    _argIndex = 2;
    // As elsewhere, a null exId matches no row, so nothing is deleted.
    if (exId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exId);
    }
    _argIndex = 3;
    // A null element in the list leaves every NOT IN test undecided, so no row is deleted.
    for (Integer _item : moduleIdsToKeep) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement runs in its own transaction. A throw leaves the table unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Pages through the live rows of one parent and exam string, oldest startTime first, with NULL
   * start times ahead of all others. Each call builds a new PagingSource. Once a source is
   * invalidated by a table change it cannot be reused, so a Pager needs to call this method again
   * for each replacement source.
   */
  @Override
  public PagingSource<Integer, LiveClassesPackagesEntity> getExams(final int packageId,
      final String exId) {
    final String _sql = "SELECT * FROM LiveClassesPackagesEntity WHERE parentPackageId =? AND examIds =? AND isLiveNow = 1 ORDER BY startTime ASC";
    // Takes a pooled query with room for 2 arguments. The arguments are bound once here, and every
    // page load of the source reuses that binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packageId);
    _argIndex = 2;
    if (exId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exId);
    }
    // asPagingSourceFactory turns the old DataSource.Factory into a PagingSource factory, and
    // invoke() builds one source right away.
    return new DataSource.Factory<Integer, LiveClassesPackagesEntity>() {
      @Override
      public LimitOffsetDataSource<LiveClassesPackagesEntity> create() {
        // LimitOffsetDataSource wraps this SELECT in a COUNT(*) query to get the total, and in a
        // LIMIT/OFFSET query for each page. The table name array makes the source invalidate
        // itself when LiveClassesPackagesEntity changes.
        return new LimitOffsetDataSource<LiveClassesPackagesEntity>(__db, _statement, false, false, new String[]{"LiveClassesPackagesEntity"}) {
          @Override
          public List<LiveClassesPackagesEntity> convertRows(final Cursor cursor) {
            // Column positions are looked up by name once per page and then reused for every row.
            // getColumnIndexOrThrow throws if the table lacks a column, so a schema change that
            // renames a column fails here.
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
            final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
            final int _cursorIndexOfParentPackageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageTitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(cursor, "examIds");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            final int _cursorIndexOfIsLiveNow = CursorUtil.getColumnIndexOrThrow(cursor, "isLiveNow");
            final int _cursorIndexOfIsComingSoon = CursorUtil.getColumnIndexOrThrow(cursor, "isComingSoon");
            final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isNotifyEnable");
            final int _cursorIndexOfPackagePinned = CursorUtil.getColumnIndexOrThrow(cursor, "isPackagePinned");
            final int _cursorIndexOfPackageSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isPackageSelected");
            // The list is presized to the page's row count, and the loop adds exactly one entity
            // per cursor row.
            final List<LiveClassesPackagesEntity> _result = new ArrayList<LiveClassesPackagesEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final LiveClassesPackagesEntity _item;
              final int _tmpPackageId;
              _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
              final int _tmpParentPackageId;
              _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
              final String _tmpParentPackageTitle;
              // Each nullable text column is checked with isNull first, so NULL is returned as
              // null.
              if (cursor.isNull(_cursorIndexOfParentPackageTitle)) {
                _tmpParentPackageTitle = null;
              } else {
                _tmpParentPackageTitle = cursor.getString(_cursorIndexOfParentPackageTitle);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpExamIds;
              if (cursor.isNull(_cursorIndexOfExamIds)) {
                _tmpExamIds = null;
              } else {
                _tmpExamIds = cursor.getString(_cursorIndexOfExamIds);
              }
              final String _tmpThumbnailUrl;
              if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
              }
              final boolean _tmpIsLiveNow;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsLiveNow);
              // Any nonzero stored value becomes true, not only 1.
              _tmpIsLiveNow = _tmp != 0;
              final boolean _tmpIsComingSoon;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsComingSoon);
              _tmpIsComingSoon = _tmp_1 != 0;
              final int _tmpScheduleId;
              _tmpScheduleId = cursor.getInt(_cursorIndexOfScheduleId);
              // Start and end times stay boxed, so that NULL can come back as null instead of 0.
              final Long _tmpStartTime;
              if (cursor.isNull(_cursorIndexOfStartTime)) {
                _tmpStartTime = null;
              } else {
                _tmpStartTime = cursor.getLong(_cursorIndexOfStartTime);
              }
              final Long _tmpEndTime;
              if (cursor.isNull(_cursorIndexOfEndTime)) {
                _tmpEndTime = null;
              } else {
                _tmpEndTime = cursor.getLong(_cursorIndexOfEndTime);
              }
              final boolean _tmpIsNotifyEnable;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsNotifyEnable);
              _tmpIsNotifyEnable = _tmp_2 != 0;
              // The nullable integer maps back to the three-state Boolean: NULL gives null, 0
              // gives false and any other value gives true.
              final Boolean _tmpPackagePinned;
              final Integer _tmp_3;
              if (cursor.isNull(_cursorIndexOfPackagePinned)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfPackagePinned);
              }
              if (_tmp_3 == null) {
                _tmpPackagePinned = null;
              } else {
                _tmpPackagePinned = _tmp_3 != 0;
              }
              final Boolean _tmpPackageSelected;
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfPackageSelected)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfPackageSelected);
              }
              if (_tmp_4 == null) {
                _tmpPackageSelected = null;
              } else {
                _tmpPackageSelected = _tmp_4 != 0;
              }
              // The argument order must match the entity constructor's parameter order. Swapping
              // two same-typed values, such as the two times or the two Booleans, would compile
              // but store them in the wrong fields.
              _item = new LiveClassesPackagesEntity(_tmpPackageId,_tmpParentPackageId,_tmpParentPackageTitle,_tmpTitle,_tmpExamIds,_tmpThumbnailUrl,_tmpIsLiveNow,_tmpIsComingSoon,_tmpScheduleId,_tmpStartTime,_tmpEndTime,_tmpIsNotifyEnable,_tmpPackagePinned,_tmpPackageSelected);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Like getExams, but also filtered on isPackagePinned equal to pinned. Rows with pinned NULL
   * appear for neither value. For example, with three live rows whose pinned values are NULL, 1
   * and 0, pinned=true pages only the 1 row and pinned=false only the 0 row.
   */
  @Override
  public PagingSource<Integer, LiveClassesPackagesEntity> getExamsPaged(final int packageId,
      final String exId, final boolean pinned) {
    final String _sql = "SELECT * FROM LiveClassesPackagesEntity WHERE parentPackageId =? AND examIds =? AND isLiveNow = 1 AND isPackagePinned =? ORDER BY startTime ASC";
    // Three arguments: the parent id, the exam string and the pinned flag, in placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packageId);
    _argIndex = 2;
    if (exId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exId);
    }
    _argIndex = 3;
    final int _tmp = pinned ? 1 : 0;
    // true is bound as 1 and false as 0, matching how the insert and updateExamsStatus store the
    // column.
    _statement.bindLong(_argIndex, _tmp);
    return new DataSource.Factory<Integer, LiveClassesPackagesEntity>() {
      @Override
      public LimitOffsetDataSource<LiveClassesPackagesEntity> create() {
        return new LimitOffsetDataSource<LiveClassesPackagesEntity>(__db, _statement, false, false, new String[]{"LiveClassesPackagesEntity"}) {
          @Override
          public List<LiveClassesPackagesEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
            final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
            final int _cursorIndexOfParentPackageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageTitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(cursor, "examIds");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            final int _cursorIndexOfIsLiveNow = CursorUtil.getColumnIndexOrThrow(cursor, "isLiveNow");
            final int _cursorIndexOfIsComingSoon = CursorUtil.getColumnIndexOrThrow(cursor, "isComingSoon");
            final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isNotifyEnable");
            final int _cursorIndexOfPackagePinned = CursorUtil.getColumnIndexOrThrow(cursor, "isPackagePinned");
            final int _cursorIndexOfPackageSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isPackageSelected");
            final List<LiveClassesPackagesEntity> _result = new ArrayList<LiveClassesPackagesEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final LiveClassesPackagesEntity _item;
              final int _tmpPackageId;
              _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
              final int _tmpParentPackageId;
              _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
              final String _tmpParentPackageTitle;
              if (cursor.isNull(_cursorIndexOfParentPackageTitle)) {
                _tmpParentPackageTitle = null;
              } else {
                _tmpParentPackageTitle = cursor.getString(_cursorIndexOfParentPackageTitle);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpExamIds;
              if (cursor.isNull(_cursorIndexOfExamIds)) {
                _tmpExamIds = null;
              } else {
                _tmpExamIds = cursor.getString(_cursorIndexOfExamIds);
              }
              final String _tmpThumbnailUrl;
              if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
              }
              final boolean _tmpIsLiveNow;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsLiveNow);
              _tmpIsLiveNow = _tmp_1 != 0;
              final boolean _tmpIsComingSoon;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsComingSoon);
              _tmpIsComingSoon = _tmp_2 != 0;
              final int _tmpScheduleId;
              _tmpScheduleId = cursor.getInt(_cursorIndexOfScheduleId);
              final Long _tmpStartTime;
              if (cursor.isNull(_cursorIndexOfStartTime)) {
                _tmpStartTime = null;
              } else {
                _tmpStartTime = cursor.getLong(_cursorIndexOfStartTime);
              }
              final Long _tmpEndTime;
              if (cursor.isNull(_cursorIndexOfEndTime)) {
                _tmpEndTime = null;
              } else {
                _tmpEndTime = cursor.getLong(_cursorIndexOfEndTime);
              }
              final boolean _tmpIsNotifyEnable;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsNotifyEnable);
              _tmpIsNotifyEnable = _tmp_3 != 0;
              final Boolean _tmpPackagePinned;
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfPackagePinned)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfPackagePinned);
              }
              // This single conditional expression gives the same NULL, false or true mapping as
              // the if/else form in getExams.
              _tmpPackagePinned = _tmp_4 == null ? null : _tmp_4 != 0;
              final Boolean _tmpPackageSelected;
              final Integer _tmp_5;
              if (cursor.isNull(_cursorIndexOfPackageSelected)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getInt(_cursorIndexOfPackageSelected);
              }
              _tmpPackageSelected = _tmp_5 == null ? null : _tmp_5 != 0;
              _item = new LiveClassesPackagesEntity(_tmpPackageId,_tmpParentPackageId,_tmpParentPackageTitle,_tmpTitle,_tmpExamIds,_tmpThumbnailUrl,_tmpIsLiveNow,_tmpIsComingSoon,_tmpScheduleId,_tmpStartTime,_tmpEndTime,_tmpIsNotifyEnable,_tmpPackagePinned,_tmpPackageSelected);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Pages through the coming-soon rows of one parent and exam string. The query has no ORDER BY,
   * so row order, and so which rows fall on which LIMIT/OFFSET page, is whatever SQLite returns.
   */
  @Override
  public PagingSource<Integer, LiveClassesPackagesEntity> getExamsPagedByStatus(final int packageId,
      final String exId) {
    final String _sql = "SELECT * FROM LiveClassesPackagesEntity WHERE parentPackageId =? AND examIds =? AND isComingSoon = 1 ";
    // Two arguments: the parent id first and then the exam string. A null exId gives an empty
    // source.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packageId);
    _argIndex = 2;
    if (exId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exId);
    }
    return new DataSource.Factory<Integer, LiveClassesPackagesEntity>() {
      @Override
      public LimitOffsetDataSource<LiveClassesPackagesEntity> create() {
        // Changes to the LiveClassesPackagesEntity table invalidate this source, and the caller
        // then needs a new source from getExamsPagedByStatus.
        return new LimitOffsetDataSource<LiveClassesPackagesEntity>(__db, _statement, false, false, new String[]{"LiveClassesPackagesEntity"}) {
          @Override
          public List<LiveClassesPackagesEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
            final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
            final int _cursorIndexOfParentPackageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageTitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(cursor, "examIds");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            final int _cursorIndexOfIsLiveNow = CursorUtil.getColumnIndexOrThrow(cursor, "isLiveNow");
            final int _cursorIndexOfIsComingSoon = CursorUtil.getColumnIndexOrThrow(cursor, "isComingSoon");
            final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isNotifyEnable");
            final int _cursorIndexOfPackagePinned = CursorUtil.getColumnIndexOrThrow(cursor, "isPackagePinned");
            final int _cursorIndexOfPackageSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isPackageSelected");
            final List<LiveClassesPackagesEntity> _result = new ArrayList<LiveClassesPackagesEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final LiveClassesPackagesEntity _item;
              final int _tmpPackageId;
              _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
              final int _tmpParentPackageId;
              _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
              final String _tmpParentPackageTitle;
              if (cursor.isNull(_cursorIndexOfParentPackageTitle)) {
                _tmpParentPackageTitle = null;
              } else {
                _tmpParentPackageTitle = cursor.getString(_cursorIndexOfParentPackageTitle);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpExamIds;
              if (cursor.isNull(_cursorIndexOfExamIds)) {
                _tmpExamIds = null;
              } else {
                _tmpExamIds = cursor.getString(_cursorIndexOfExamIds);
              }
              final String _tmpThumbnailUrl;
              if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
              }
              final boolean _tmpIsLiveNow;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsLiveNow);
              _tmpIsLiveNow = _tmp != 0;
              final boolean _tmpIsComingSoon;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsComingSoon);
              _tmpIsComingSoon = _tmp_1 != 0;
              final int _tmpScheduleId;
              _tmpScheduleId = cursor.getInt(_cursorIndexOfScheduleId);
              final Long _tmpStartTime;
              if (cursor.isNull(_cursorIndexOfStartTime)) {
                _tmpStartTime = null;
              } else {
                _tmpStartTime = cursor.getLong(_cursorIndexOfStartTime);
              }
              final Long _tmpEndTime;
              if (cursor.isNull(_cursorIndexOfEndTime)) {
                _tmpEndTime = null;
              } else {
                _tmpEndTime = cursor.getLong(_cursorIndexOfEndTime);
              }
              final boolean _tmpIsNotifyEnable;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsNotifyEnable);
              _tmpIsNotifyEnable = _tmp_2 != 0;
              final Boolean _tmpPackagePinned;
              final Integer _tmp_3;
              if (cursor.isNull(_cursorIndexOfPackagePinned)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfPackagePinned);
              }
              _tmpPackagePinned = _tmp_3 == null ? null : _tmp_3 != 0;
              final Boolean _tmpPackageSelected;
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfPackageSelected)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfPackageSelected);
              }
              _tmpPackageSelected = _tmp_4 == null ? null : _tmp_4 != 0;
              _item = new LiveClassesPackagesEntity(_tmpPackageId,_tmpParentPackageId,_tmpParentPackageTitle,_tmpTitle,_tmpExamIds,_tmpThumbnailUrl,_tmpIsLiveNow,_tmpIsComingSoon,_tmpScheduleId,_tmpStartTime,_tmpEndTime,_tmpIsNotifyEnable,_tmpPackagePinned,_tmpPackageSelected);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Like getExamsPagedByStatus, but count caps the rows the source can ever hold.
   * LimitOffsetDataSource places this query inside its own LIMIT/OFFSET and COUNT wrappers. For
   * example, with 12 matching rows and count 5, the total is 5 and paging stops after 5 rows. A
   * count of 0 gives an empty source, and a negative count means no limit in SQLite.
   */
  @Override
  public PagingSource<Integer, LiveClassesPackagesEntity> getExamsPagedCount(final int packageId,
      final String exId, final int count) {
    final String _sql = "SELECT * FROM LiveClassesPackagesEntity WHERE parentPackageId =? AND examIds =? AND isComingSoon = 1 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packageId);
    _argIndex = 2;
    if (exId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exId);
    }
    _argIndex = 3;
    // count is the third placeholder, which is the inner LIMIT, not the page size.
    _statement.bindLong(_argIndex, count);
    return new DataSource.Factory<Integer, LiveClassesPackagesEntity>() {
      @Override
      public LimitOffsetDataSource<LiveClassesPackagesEntity> create() {
        // Each page load runs the wrapped query again with the same bound count, so the cap holds
        // across all pages.
        return new LimitOffsetDataSource<LiveClassesPackagesEntity>(__db, _statement, false, false, new String[]{"LiveClassesPackagesEntity"}) {
          @Override
          public List<LiveClassesPackagesEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
            final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
            final int _cursorIndexOfParentPackageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageTitle");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(cursor, "examIds");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            final int _cursorIndexOfIsLiveNow = CursorUtil.getColumnIndexOrThrow(cursor, "isLiveNow");
            final int _cursorIndexOfIsComingSoon = CursorUtil.getColumnIndexOrThrow(cursor, "isComingSoon");
            final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isNotifyEnable");
            final int _cursorIndexOfPackagePinned = CursorUtil.getColumnIndexOrThrow(cursor, "isPackagePinned");
            final int _cursorIndexOfPackageSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isPackageSelected");
            final List<LiveClassesPackagesEntity> _result = new ArrayList<LiveClassesPackagesEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final LiveClassesPackagesEntity _item;
              final int _tmpPackageId;
              _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
              final int _tmpParentPackageId;
              _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
              final String _tmpParentPackageTitle;
              if (cursor.isNull(_cursorIndexOfParentPackageTitle)) {
                _tmpParentPackageTitle = null;
              } else {
                _tmpParentPackageTitle = cursor.getString(_cursorIndexOfParentPackageTitle);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpExamIds;
              if (cursor.isNull(_cursorIndexOfExamIds)) {
                _tmpExamIds = null;
              } else {
                _tmpExamIds = cursor.getString(_cursorIndexOfExamIds);
              }
              final String _tmpThumbnailUrl;
              if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
              }
              final boolean _tmpIsLiveNow;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsLiveNow);
              _tmpIsLiveNow = _tmp != 0;
              final boolean _tmpIsComingSoon;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsComingSoon);
              _tmpIsComingSoon = _tmp_1 != 0;
              final int _tmpScheduleId;
              _tmpScheduleId = cursor.getInt(_cursorIndexOfScheduleId);
              final Long _tmpStartTime;
              if (cursor.isNull(_cursorIndexOfStartTime)) {
                _tmpStartTime = null;
              } else {
                _tmpStartTime = cursor.getLong(_cursorIndexOfStartTime);
              }
              final Long _tmpEndTime;
              if (cursor.isNull(_cursorIndexOfEndTime)) {
                _tmpEndTime = null;
              } else {
                _tmpEndTime = cursor.getLong(_cursorIndexOfEndTime);
              }
              final boolean _tmpIsNotifyEnable;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsNotifyEnable);
              _tmpIsNotifyEnable = _tmp_2 != 0;
              final Boolean _tmpPackagePinned;
              final Integer _tmp_3;
              if (cursor.isNull(_cursorIndexOfPackagePinned)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getInt(_cursorIndexOfPackagePinned);
              }
              _tmpPackagePinned = _tmp_3 == null ? null : _tmp_3 != 0;
              final Boolean _tmpPackageSelected;
              final Integer _tmp_4;
              if (cursor.isNull(_cursorIndexOfPackageSelected)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getInt(_cursorIndexOfPackageSelected);
              }
              _tmpPackageSelected = _tmp_4 == null ? null : _tmp_4 != 0;
              _item = new LiveClassesPackagesEntity(_tmpPackageId,_tmpParentPackageId,_tmpParentPackageTitle,_tmpTitle,_tmpExamIds,_tmpThumbnailUrl,_tmpIsLiveNow,_tmpIsComingSoon,_tmpScheduleId,_tmpStartTime,_tmpEndTime,_tmpIsNotifyEnable,_tmpPackagePinned,_tmpPackageSelected);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Emits the live rows of one parent and exam string whose isPackageSelected equals flag. A new
   * list is emitted after every change to the table, including changes made by updateExamsFlag.
   * Rows with a NULL selection value are never emitted.
   */
  @Override
  public Flow<List<LiveClassesPackagesEntity>> observeExams(final int packageId,
      final String exId, final boolean flag) {
    final String _sql = "SELECT * FROM LiveClassesPackagesEntity WHERE  examIds =? AND parentPackageId = ?  AND isPackageSelected = ? AND isLiveNow = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // In this query examIds is the first placeholder, so exId takes index 1 and packageId takes
    // index 2, unlike the paged queries.
    int _argIndex = 1;
    if (exId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, packageId);
    _argIndex = 3;
    final int _tmp = flag ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // createFlow runs the callable when the flow is collected and again each time the table is
    // invalidated. false means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LiveClassesPackagesEntity"}, new Callable<List<LiveClassesPackagesEntity>>() {
      @Override
      public List<LiveClassesPackagesEntity> call() throws Exception {
        // Every run reuses the statement bound above and gets a fresh cursor. That cursor is
        // closed in the finally block even if building the list throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
          final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
          final int _cursorIndexOfParentPackageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageTitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(_cursor, "examIds");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfIsLiveNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveNow");
          final int _cursorIndexOfIsComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "isComingSoon");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotifyEnable");
          final int _cursorIndexOfPackagePinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackagePinned");
          final int _cursorIndexOfPackageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackageSelected");
          // Each emission is a new list built from this run's rows, not an update to an earlier
          // list.
          final List<LiveClassesPackagesEntity> _result = new ArrayList<LiveClassesPackagesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiveClassesPackagesEntity _item;
            final int _tmpPackageId;
            _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
            final int _tmpParentPackageId;
            _tmpParentPackageId = _cursor.getInt(_cursorIndexOfParentPackageId);
            final String _tmpParentPackageTitle;
            if (_cursor.isNull(_cursorIndexOfParentPackageTitle)) {
              _tmpParentPackageTitle = null;
            } else {
              _tmpParentPackageTitle = _cursor.getString(_cursorIndexOfParentPackageTitle);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpExamIds;
            if (_cursor.isNull(_cursorIndexOfExamIds)) {
              _tmpExamIds = null;
            } else {
              _tmpExamIds = _cursor.getString(_cursorIndexOfExamIds);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final boolean _tmpIsLiveNow;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveNow);
            _tmpIsLiveNow = _tmp != 0;
            final boolean _tmpIsComingSoon;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsComingSoon);
            _tmpIsComingSoon = _tmp_1 != 0;
            final int _tmpScheduleId;
            _tmpScheduleId = _cursor.getInt(_cursorIndexOfScheduleId);
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsNotifyEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotifyEnable);
            _tmpIsNotifyEnable = _tmp_2 != 0;
            final Boolean _tmpPackagePinned;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPackagePinned)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPackagePinned);
            }
            if (_tmp_3 == null) {
              _tmpPackagePinned = null;
            } else {
              _tmpPackagePinned = _tmp_3 != 0;
            }
            final Boolean _tmpPackageSelected;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPackageSelected)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPackageSelected);
            }
            if (_tmp_4 == null) {
              _tmpPackageSelected = null;
            } else {
              _tmpPackageSelected = _tmp_4 != 0;
            }
            // The argument order here is the same as in the paged readers and must match the
            // entity constructor.
            _item = new LiveClassesPackagesEntity(_tmpPackageId,_tmpParentPackageId,_tmpParentPackageTitle,_tmpTitle,_tmpExamIds,_tmpThumbnailUrl,_tmpIsLiveNow,_tmpIsComingSoon,_tmpScheduleId,_tmpStartTime,_tmpEndTime,_tmpIsNotifyEnable,_tmpPackagePinned,_tmpPackageSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected. It cannot be
      // released after one run, because each later re-run of the flow needs the same bound
      // arguments.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the live rows of one parent and exam string whose isPackagePinned equals flag,
   * re-emitting after each change to the table. It is the non-paged counterpart of getExamsPaged,
   * and NULL-pinned rows are likewise left out for both flag values.
   */
  @Override
  public Flow<List<LiveClassesPackagesEntity>> observeExamsList(final int packageId,
      final String exId, final boolean flag) {
    final String _sql = "SELECT * FROM LiveClassesPackagesEntity WHERE  examIds =? AND parentPackageId = ?  AND isPackagePinned = ? AND isLiveNow = 1";
    // The placeholder order is examIds, then parentPackageId, then the pinned flag, so exId binds
    // first here too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (exId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, packageId);
    _argIndex = 3;
    final int _tmp = flag ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // This flow observes the same table as the others, so any write through this class can trigger
    // a new emission, even when the rows it returns are unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LiveClassesPackagesEntity"}, new Callable<List<LiveClassesPackagesEntity>>() {
      @Override
      public List<LiveClassesPackagesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
          final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
          final int _cursorIndexOfParentPackageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageTitle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfExamIds = CursorUtil.getColumnIndexOrThrow(_cursor, "examIds");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfIsLiveNow = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveNow");
          final int _cursorIndexOfIsComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "isComingSoon");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfIsNotifyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotifyEnable");
          final int _cursorIndexOfPackagePinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackagePinned");
          final int _cursorIndexOfPackageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackageSelected");
          final List<LiveClassesPackagesEntity> _result = new ArrayList<LiveClassesPackagesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiveClassesPackagesEntity _item;
            final int _tmpPackageId;
            _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
            final int _tmpParentPackageId;
            _tmpParentPackageId = _cursor.getInt(_cursorIndexOfParentPackageId);
            final String _tmpParentPackageTitle;
            if (_cursor.isNull(_cursorIndexOfParentPackageTitle)) {
              _tmpParentPackageTitle = null;
            } else {
              _tmpParentPackageTitle = _cursor.getString(_cursorIndexOfParentPackageTitle);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpExamIds;
            if (_cursor.isNull(_cursorIndexOfExamIds)) {
              _tmpExamIds = null;
            } else {
              _tmpExamIds = _cursor.getString(_cursorIndexOfExamIds);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final boolean _tmpIsLiveNow;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiveNow);
            _tmpIsLiveNow = _tmp != 0;
            final boolean _tmpIsComingSoon;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsComingSoon);
            _tmpIsComingSoon = _tmp_1 != 0;
            final int _tmpScheduleId;
            _tmpScheduleId = _cursor.getInt(_cursorIndexOfScheduleId);
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final boolean _tmpIsNotifyEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotifyEnable);
            _tmpIsNotifyEnable = _tmp_2 != 0;
            final Boolean _tmpPackagePinned;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPackagePinned)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPackagePinned);
            }
            if (_tmp_3 == null) {
              _tmpPackagePinned = null;
            } else {
              _tmpPackagePinned = _tmp_3 != 0;
            }
            final Boolean _tmpPackageSelected;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPackageSelected)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfPackageSelected);
            }
            if (_tmp_4 == null) {
              _tmpPackageSelected = null;
            } else {
              _tmpPackageSelected = _tmp_4 != 0;
            }
            _item = new LiveClassesPackagesEntity(_tmpPackageId,_tmpParentPackageId,_tmpParentPackageTitle,_tmpTitle,_tmpExamIds,_tmpThumbnailUrl,_tmpIsLiveNow,_tmpIsComingSoon,_tmpScheduleId,_tmpStartTime,_tmpEndTime,_tmpIsNotifyEnable,_tmpPackagePinned,_tmpPackageSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the bound statement lives on for later runs
          // until finalize releases it.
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
   * Emits how many coming-soon rows exist for one parent and exam string, and emits again after
   * each table change. For example, with 4 such rows it emits 4, and after deleteExams keeps 1 of
   * them it emits 1. COUNT(packageId) counts only rows whose packageId is not NULL.
   */
  @Override
  public Flow<Integer> countExams(final int packageId, final String exId) {
    final String _sql = "SELECT COUNT(packageId) FROM LiveClassesPackagesEntity WHERE parentPackageId =? AND examIds =? AND isComingSoon = 1";
    // Two arguments: the parent id, then the exam string. A null exId binds NULL and so yields a
    // count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packageId);
    _argIndex = 2;
    if (exId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LiveClassesPackagesEntity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT returns one row even when nothing matches, in which case the value is 0. The
          // null results are produced only if the cursor has no row or holds NULL in its first
          // column.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled count query once the callable is collected, for the same reason as in
      // the list flows.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because this class needs no type converters: every column is stored
   * directly as an integer, a long, text, or 1/0 for booleans.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
