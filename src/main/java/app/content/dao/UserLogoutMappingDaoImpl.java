/*
 * Implements the logout-mapping DAO. Writes run inside a transaction, through either an insertion
 * adapter or a shared prepared statement. Reads run raw queries through DBUtil and copy the single
 * userId column into a list. The logout Date is turned into text by the DateFormatter only when
 * binding; it is never read back, because both queries return user ids only. Each operation
 * asserts that it is not inside a suspending transaction before it touches the database.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLogoutMappingDaoImpl extends UserLogoutMappingDao {
  public final RoomDatabase __db;

  // Binds each entity into an INSERT OR REPLACE, so a second insert for the same userId overwrites
  // the earlier row.
  public final EntityInsertionAdapter<UserLogoutMapping> __insertionAdapterOfUserLogoutMapping;

  public final DateFormatter __dateFormatter = new DateFormatter();

  // One statement reused across calls; every use must acquire it first and release it afterwards.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public UserLogoutMappingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLogoutMapping = new EntityInsertionAdapter<UserLogoutMapping>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserLogoutMapping` (`userId`,`logoutTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          UserLogoutMapping entity) {
        // A null id is bound as SQL NULL rather than failing at this point.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        final String _tmp;
        // This text is what the 90-day query's DATE() reads. If the formatter returns null, the
        // column is stored as NULL and that row is never reported as expired.
        _tmp = __dateFormatter.format2(entity.getLogoutTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserLogoutMapping WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserLogoutMapping mapping) {
    __db.assertNotSuspendingTransaction();
    // If setTransactionSuccessful is not reached, endTransaction in the finally block rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserLogoutMapping.insert(mapping);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserId(final String userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding. It is released in the finally block after
    // endTransaction, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public List<String> getExpiredUserIds() {
    final String _sql = "SELECT userId FROM UserLogoutMapping WHERE DATE(logoutTime) <= DATE('now', '-90 day')";
    // The query takes no bind arguments; it is released in the finally block together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is preset to the row count; an empty table yields an empty list, not null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is userId; a NULL cell becomes a null entry in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllUserIds() {
    final String _sql = "SELECT userId FROM UserLogoutMapping ORDER BY logoutTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are declared, because dates are formatted directly through the
  // DateFormatter field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
