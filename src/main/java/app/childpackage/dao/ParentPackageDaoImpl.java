/*
 * Maps ParentPackagesEntity objects to and from rows of the ParentPackagesEntity table through
 * Room. Writes go through an insertion adapter, an update adapter, three reusable single-column
 * UPDATE statements, and three DELETE statements whose IN lists are built at call time to fit the
 * id list. Every read turns a cursor row into a new entity the same way: it looks up the thirteen
 * column indexes by name, turns 0/1 integers into booleans, passes the two list columns through
 * the shared ListConverter and the sectionCategory text through the enum name switch. The blocking
 * calls must run outside a suspending transaction. The Flow and PagingSource results rerun their
 * query whenever the table changes.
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

import app.data.entity.ParentPackagesEntity;

import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.modules.gold.shared.io.db.converter.ListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one database and builds its statement objects once in the constructor, so each later call
 * reuses them instead of compiling the same SQL again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParentPackageDaoImpl implements ParentPackageDao {
  // Database that every statement compiles against and whose transactions wrap every write; the
  // paging sources and flows also get it so they can watch the table for changes.
  public final RoomDatabase __db;

  // Adapter behind insertParents; it binds all thirteen columns of each entity and uses INSERT OR
  // REPLACE, so an entity that clashes with an existing row on a uniqueness constraint replaces
  // that row instead of failing.
  public final EntityInsertionAdapter<ParentPackagesEntity> __insertionAdapterOfParentPackagesEntity;

  // One converter instance shared by both adapters, updateCategoryNames and every row reader;
  // listToJson turns a list into the single text stored in categories or packageCategories, and
  // restoreList turns that text back into a list.
  public final ListConverter converter = new ListConverter();

  // Adapter behind updateParents; it binds the same thirteen values as the insertion adapter and
  // then binds the id again as the WHERE key.
  public final EntityDeletionOrUpdateAdapter<ParentPackagesEntity> __updateAdapterOfParentPackagesEntity;

  // Reusable statement for updateCategoryNames; acquire hands out the compiled statement and
  // release must follow in a finally block so that later callers can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfUpdateCategories;

  // Reusable statement for setParentCategories that rewrites only the sectionCategory column of
  // one row.
  public final SharedSQLiteStatement __preparedStmtOfUpdateSectionCategory;

  // Reusable statement for setParentSelected that rewrites only the isExamModeEnabled column of
  // one row.
  public final SharedSQLiteStatement __preparedStmtOfUpdateExamMode;

  // Builds all adapters and shared statements up front; each createQuery only supplies SQL text,
  // and the statement is compiled when it is first acquired.
  public ParentPackageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter reads the shared converter field, so that field must be set before any
    // insert runs; field initialisers run before this constructor body, which guarantees it.
    this.__insertionAdapterOfParentPackagesEntity = new EntityInsertionAdapter<ParentPackagesEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders follow this column order, and bind below must fill indexes 1
        // to 13 in exactly the same order; adding a column means changing both the list and the
        // bind calls.
        return "INSERT OR REPLACE INTO `ParentPackagesEntity` (`parentPackageId`,`title`,`thumbnailUrl`,`expiry`,`childPackagesCount`,`isParentPackage`,`isPublished`,`categories`,`packageCategories`,`packagePurchaseDate`,`sectionCategory`,`isExamModeEnabled`,`repurchased`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentPackagesEntity value) {
        // Placeholder 1 is the id. Nullable strings take bindNull rather than bindString, because
        // the Android binding throws on a null string value.
        stmt.bindLong(1, value.getParentPackageId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnailUrl());
        }
        stmt.bindLong(4, value.getExpiry());
        stmt.bindLong(5, value.getChildPackagesCount());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        final int _tmp = value.isParentPackage() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.isPublished() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // The category list is stored as the converter's single string; when the converter returns
        // null, the column is set to SQL NULL.
        final String _tmp_2 = converter.listToJson(value.getCategories());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = converter.listToJson(value.getPackageCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        // The purchase date is a boxed Long, so a missing date stays NULL instead of becoming 0.
        // This matters for the date comparisons in setSectionIds and updateByIds, where a NULL
        // date never satisfies the test and the row is kept.
        if (value.getPackagePurchaseDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPackagePurchaseDate());
        }
        if (value.getSectionCategory() == null) {
          stmt.bindNull(11);
        } else {
          // The constant is stored as its own name, for example YOUR_EXAMS as the text
          // "YOUR_EXAMS", so that readers can map it back through the matching switch.
          stmt.bindString(11, __SectionCategories_enumToString(value.getSectionCategory()));
        }
        final int _tmp_5 = value.isExamModeEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6 = value.isRepurchased() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
      }
    };
    // The update adapter reuses the insertion adapter's value layout, so both must change together
    // whenever the entity gains or loses a column.
    this.__updateAdapterOfParentPackagesEntity = new EntityDeletionOrUpdateAdapter<ParentPackagesEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets every column, including the id, and finds the row by placeholder
        // 14. Both placeholders hold the same id, so the key itself never changes. An entity with
        // no matching row updates nothing and raises no error.
        return "UPDATE OR REPLACE `ParentPackagesEntity` SET `parentPackageId` = ?,`title` = ?,`thumbnailUrl` = ?,`expiry` = ?,`childPackagesCount` = ?,`isParentPackage` = ?,`isPublished` = ?,`categories` = ?,`packageCategories` = ?,`packagePurchaseDate` = ?,`sectionCategory` = ?,`isExamModeEnabled` = ?,`repurchased` = ? WHERE `parentPackageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentPackagesEntity value) {
        // Indexes 1 to 13 mirror the insertion adapter's bind, including the null handling and the
        // 1/0 flags.
        stmt.bindLong(1, value.getParentPackageId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnailUrl());
        }
        stmt.bindLong(4, value.getExpiry());
        stmt.bindLong(5, value.getChildPackagesCount());
        final int _tmp = value.isParentPackage() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.isPublished() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final String _tmp_2 = converter.listToJson(value.getCategories());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = converter.listToJson(value.getPackageCategories());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        if (value.getPackagePurchaseDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPackagePurchaseDate());
        }
        if (value.getSectionCategory() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, __SectionCategories_enumToString(value.getSectionCategory()));
        }
        final int _tmp_5 = value.isExamModeEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6 = value.isRepurchased() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        // Placeholder 14 is the WHERE key, bound from the same getter as placeholder 1.
        stmt.bindLong(14, value.getParentPackageId());
      }
    };
    // Each shared statement below binds the new value at index 1 and the row id at index 2, and
    // the callers depend on that order.
    this.__preparedStmtOfUpdateCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An id with no row makes this update change nothing, without any error.
        final String _query = "UPDATE ParentPackagesEntity SET categories =?  WHERE parentPackageId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSectionCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new value is the enum name text, or NULL when the caller passes no category.
        final String _query = "UPDATE ParentPackagesEntity SET sectionCategory =?  WHERE parentPackageId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExamMode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag arrives as 1 or 0, converted by setParentSelected before binding.
        final String _query = "UPDATE ParentPackagesEntity SET isExamModeEnabled =?  WHERE parentPackageId =?";
        return _query;
      }
    };
  }

  // Blocking lookup of a single row by id. It returns the first matching row as a new entity, or
  // null when no row matches. The cursor and the pooled query are closed and released in finally,
  // even when a column lookup or an enum conversion throws.
  @Override
  public ParentPackagesEntity findParentPackage(final int id) {
    final String _sql = "SELECT * FROM ParentPackagesEntity WHERE parentPackageId =?";
    // acquire takes a pooled query object sized for one argument; the release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws when called from a coroutine context that holds a suspending transaction, because a
    // blocking query there would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is read directly instead of being copied into memory first,
    // so it must stay open until mapping ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking up each index by name makes the mapping independent of the table's column order; a
      // missing column throws before any row is read.
      final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfChildPackagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childPackagesCount");
      final int _cursorIndexOfIsParentPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "isParentPackage");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfPackageCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCategories");
      final int _cursorIndexOfPackagePurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagePurchaseDate");
      final int _cursorIndexOfSectionCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCategory");
      final int _cursorIndexOfIsExamModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isExamModeEnabled");
      final int _cursorIndexOfRepurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "repurchased");
      final ParentPackagesEntity _result;
      // moveToFirst is false only on an empty result, and that is the only case that returns null;
      // any further rows are ignored.
      if (_cursor.moveToFirst()) {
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
        final long _tmpExpiry;
        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
        final int _tmpChildPackagesCount;
        _tmpChildPackagesCount = _cursor.getInt(_cursorIndexOfChildPackagesCount);
        final boolean _tmpIsParentPackage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsParentPackage);
        // Any nonzero stored integer counts as true, so both 1 and 2 give true, and only 0 gives
        // false.
        _tmpIsParentPackage = _tmp != 0;
        final boolean _tmpIsPublished;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublished);
        _tmpIsPublished = _tmp_1 != 0;
        final List<String> _tmpCategories;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        }
        // restoreList is given null when the column is NULL; what it returns then depends on the
        // converter.
        _tmpCategories = converter.restoreList(_tmp_2);
        final List<String> _tmpPackageCategories;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPackageCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPackageCategories);
        }
        _tmpPackageCategories = converter.restoreList(_tmp_3);
        final Long _tmpPackagePurchaseDate;
        if (_cursor.isNull(_cursorIndexOfPackagePurchaseDate)) {
          _tmpPackagePurchaseDate = null;
        } else {
          _tmpPackagePurchaseDate = _cursor.getLong(_cursorIndexOfPackagePurchaseDate);
        }
        final SectionCategories _tmpSectionCategory;
        final String _tmp_4;
        // getString returns null for a NULL column and stringToEnum maps null to null, so no
        // isNull check is needed. An unknown name throws instead and aborts the whole read.
        _tmp_4 = _cursor.getString(_cursorIndexOfSectionCategory);
        _tmpSectionCategory = __SectionCategories_stringToEnum(_tmp_4);
        final boolean _tmpIsExamModeEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExamModeEnabled);
        _tmpIsExamModeEnabled = _tmp_5 != 0;
        final boolean _tmpRepurchased;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfRepurchased);
        _tmpRepurchased = _tmp_6 != 0;
        // The arguments follow the entity constructor's parameter order, and all thirteen columns
        // are passed.
        _result = new ParentPackagesEntity(_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpExpiry,_tmpChildPackagesCount,_tmpIsParentPackage,_tmpIsPublished,_tmpCategories,_tmpPackageCategories,_tmpPackagePurchaseDate,_tmpSectionCategory,_tmpIsExamModeEnabled,_tmpRepurchased);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled query is free again
      // for later calls.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same id lookup as findParentPackage, with the same mapping and the same null result
  // when no row matches.
  @Override
  public ParentPackagesEntity findById(final int id) {
    final String _sql = "SELECT * FROM ParentPackagesEntity WHERE parentPackageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfChildPackagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childPackagesCount");
      final int _cursorIndexOfIsParentPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "isParentPackage");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfPackageCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCategories");
      final int _cursorIndexOfPackagePurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagePurchaseDate");
      final int _cursorIndexOfSectionCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCategory");
      final int _cursorIndexOfIsExamModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isExamModeEnabled");
      final int _cursorIndexOfRepurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "repurchased");
      final ParentPackagesEntity _result;
      // As in findParentPackage, an empty cursor here is the only route to a null result.
      if (_cursor.moveToFirst()) {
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
        final long _tmpExpiry;
        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
        final int _tmpChildPackagesCount;
        _tmpChildPackagesCount = _cursor.getInt(_cursorIndexOfChildPackagesCount);
        final boolean _tmpIsParentPackage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsParentPackage);
        _tmpIsParentPackage = _tmp != 0;
        final boolean _tmpIsPublished;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublished);
        _tmpIsPublished = _tmp_1 != 0;
        final List<String> _tmpCategories;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        }
        _tmpCategories = converter.restoreList(_tmp_2);
        final List<String> _tmpPackageCategories;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPackageCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPackageCategories);
        }
        _tmpPackageCategories = converter.restoreList(_tmp_3);
        final Long _tmpPackagePurchaseDate;
        if (_cursor.isNull(_cursorIndexOfPackagePurchaseDate)) {
          _tmpPackagePurchaseDate = null;
        } else {
          _tmpPackagePurchaseDate = _cursor.getLong(_cursorIndexOfPackagePurchaseDate);
        }
        final SectionCategories _tmpSectionCategory;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSectionCategory);
        _tmpSectionCategory = __SectionCategories_stringToEnum(_tmp_4);
        final boolean _tmpIsExamModeEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExamModeEnabled);
        _tmpIsExamModeEnabled = _tmp_5 != 0;
        final boolean _tmpRepurchased;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfRepurchased);
        _tmpRepurchased = _tmp_6 != 0;
        _result = new ParentPackagesEntity(_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpExpiry,_tmpChildPackagesCount,_tmpIsParentPackage,_tmpIsPublished,_tmpCategories,_tmpPackageCategories,_tmpPackagePurchaseDate,_tmpSectionCategory,_tmpIsExamModeEnabled,_tmpRepurchased);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs ParentPackageSync.syncParentPackages with this DAO inside one transaction. Writes it
  // makes through this DAO's own methods join the outer transaction, so they all commit together,
  // or none of them do if it throws.
  @Override
  public void insertList(final List<ParentPackagesEntity> children) {
    __db.beginTransaction();
    try {
      ParentPackageSync.syncParentPackages(ParentPackageDaoImpl.this, children);
      // Reached only when the sync returns normally. endTransaction then commits; otherwise it
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces each given entity inside one transaction. An empty array opens and commits
  // a transaction that writes nothing. If any insert throws, the earlier ones roll back too.
  @Override
  public void insertParents(final ParentPackagesEntity... packages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParentPackagesEntity.insert(packages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose packagePurchaseDate is at least fromDate and whose id is not in ids.
  // Example: ids [4, 9] and fromDate 1000 give "... packagePurchaseDate >= ? AND parentPackageId
  // NOT IN (?,?)", binding 1000 at 1, 4 at 2 and 9 at 3. A row with id 5 and date 1200 is deleted,
  // while id 4 and any row dated 900 stay.
  @Override
  public void setSectionIds(final List<Integer> ids, final long fromDate) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ParentPackagesEntity WHERE packagePurchaseDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND parentPackageId NOT IN (");
    // An empty list yields "NOT IN ()", which SQLite treats as true for every row, so every row
    // dated at or after fromDate is deleted.
    final int _inputSize = ids.size();
    // Appends one placeholder per id, separated by commas. The SQL text therefore changes with the
    // list size and is compiled fresh on each call rather than shared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fromDate);
    // The id placeholders start at 2 because index 1 holds fromDate.
    _argIndex = 2;
    for (Integer _item : ids) {
      // A null id binds NULL, which makes NOT IN evaluate to NULL for every row not otherwise
      // listed, so such a list deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled before the transaction starts but runs inside it, so an exception
    // rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replaces only the categories column of the row with the given id, leaving packageCategories
  // untouched. A null result from the converter stores NULL.
  @Override
  public void updateCategoryNames(final List<String> categories, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategories.acquire();
    int _argIndex = 1;
    final String _tmp = converter.listToJson(categories);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside finally, so the shared statement returns to its pool
      // even when the update throws.
      __preparedStmtOfUpdateCategories.release(_stmt);
    }
  }

  // Deletes rows whose packagePurchaseDate passes both bound date comparisons and whose id is not
  // in ids; rows with a NULL date never pass and are kept. Example: ids [2] give "... <= ? AND
  // packagePurchaseDate >= ? AND parentPackageId NOT IN (?)", with startDate at 1, endDate at 2
  // and id 2 at 3. An empty list makes NOT IN true for every row.
  @Override
  public void updateByIds(final List<Integer> ids, final long startDate, final long endDate) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ParentPackagesEntity WHERE packagePurchaseDate <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND packagePurchaseDate >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND parentPackageId NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endDate);
    // The id placeholders start at 3, after the two date values.
    _argIndex = 3;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores the category's enum name in sectionCategory for row id, or NULL when category is null.
  // A row with no match is left unchanged.
  @Override
  public void setParentCategories(final int id, final SectionCategories category) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSectionCategory.acquire();
    int _argIndex = 1;
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __SectionCategories_enumToString(category));
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSectionCategory.release(_stmt);
    }
  }

  // Keeps only the listed ids and deletes every other row. Example: rows 1, 2 and 3 with ids [2]
  // delete rows 1 and 3. An empty list gives "NOT IN ()", which deletes all rows. A null entry
  // makes the test NULL for unlisted rows, so nothing is deleted.
  @Override
  public void deleteByIds(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ParentPackagesEntity WHERE parentPackageId NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the update adapter once per entity inside one transaction, so all the
  // updates commit, or none do if one throws.
  @Override
  public void updateParents(final ParentPackagesEntity... packages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfParentPackagesEntity.handleMultiple(packages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores selected as 1 or 0 in isExamModeEnabled of row id and leaves every other column
  // unchanged.
  @Override
  public void setParentSelected(final int id, final boolean selected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExamMode.acquire();
    int _argIndex = 1;
    final int _tmp = selected ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateExamMode.release(_stmt);
    }
  }

  // Returns a PagingSource over the rows whose parentPackageId equals packageId.
  // asPagingSourceFactory wraps the factory and invoke builds one source from it. That source
  // loads each page by wrapping the shared query with LIMIT and OFFSET.
  @Override
  public PagingSource<Integer, ParentPackagesEntity> pagingByChild(final int packageId) {
    final String _sql = "SELECT * FROM ParentPackagesEntity WHERE parentPackageId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packageId);
    // The acquired query is captured by the factory, so every data source it creates runs that
    // same bound statement.
    return new DataSource.Factory<Integer, ParentPackagesEntity>() {
      @Override
      public LimitOffsetDataSource<ParentPackagesEntity> create() {
        // The first false runs page queries outside a transaction. The table name given here is
        // the one watched for invalidation, so any write to ParentPackagesEntity makes the source
        // reload.
        return new LimitOffsetDataSource<ParentPackagesEntity>(__db, _statement, false, false, "ParentPackagesEntity") {
          @Override
          public List<ParentPackagesEntity> convertRows(Cursor cursor) {
            // The indexes are looked up on each page's cursor, because each load opens a new
            // cursor.
            final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(cursor, "expiry");
            final int _cursorIndexOfChildPackagesCount = CursorUtil.getColumnIndexOrThrow(cursor, "childPackagesCount");
            final int _cursorIndexOfIsParentPackage = CursorUtil.getColumnIndexOrThrow(cursor, "isParentPackage");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            final int _cursorIndexOfPackageCategories = CursorUtil.getColumnIndexOrThrow(cursor, "packageCategories");
            final int _cursorIndexOfPackagePurchaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "packagePurchaseDate");
            final int _cursorIndexOfSectionCategory = CursorUtil.getColumnIndexOrThrow(cursor, "sectionCategory");
            final int _cursorIndexOfIsExamModeEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isExamModeEnabled");
            final int _cursorIndexOfRepurchased = CursorUtil.getColumnIndexOrThrow(cursor, "repurchased");
            // The list is presized to the cursor's row count, and each row becomes one entity in
            // cursor order.
            final List<ParentPackagesEntity> _result = new ArrayList<ParentPackagesEntity>(cursor.getCount());
            // moveToNext starts before the first row, so an empty page yields an empty list rather
            // than null.
            while(cursor.moveToNext()) {
              final ParentPackagesEntity _item;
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
              final long _tmpExpiry;
              _tmpExpiry = cursor.getLong(_cursorIndexOfExpiry);
              final int _tmpChildPackagesCount;
              _tmpChildPackagesCount = cursor.getInt(_cursorIndexOfChildPackagesCount);
              final boolean _tmpIsParentPackage;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsParentPackage);
              _tmpIsParentPackage = _tmp != 0;
              final boolean _tmpIsPublished;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsPublished);
              _tmpIsPublished = _tmp_1 != 0;
              final List<String> _tmpCategories;
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfCategories)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfCategories);
              }
              _tmpCategories = converter.restoreList(_tmp_2);
              final List<String> _tmpPackageCategories;
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfPackageCategories)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfPackageCategories);
              }
              _tmpPackageCategories = converter.restoreList(_tmp_3);
              final Long _tmpPackagePurchaseDate;
              if (cursor.isNull(_cursorIndexOfPackagePurchaseDate)) {
                _tmpPackagePurchaseDate = null;
              } else {
                _tmpPackagePurchaseDate = cursor.getLong(_cursorIndexOfPackagePurchaseDate);
              }
              final SectionCategories _tmpSectionCategory;
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfSectionCategory);
              _tmpSectionCategory = __SectionCategories_stringToEnum(_tmp_4);
              final boolean _tmpIsExamModeEnabled;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsExamModeEnabled);
              _tmpIsExamModeEnabled = _tmp_5 != 0;
              final boolean _tmpRepurchased;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfRepurchased);
              _tmpRepurchased = _tmp_6 != 0;
              // Rebuilt with the same mapping as the blocking readers; a change to the entity
              // constructor must be repeated in every reader in this class.
              _item = new ParentPackagesEntity(_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpExpiry,_tmpChildPackagesCount,_tmpIsParentPackage,_tmpIsPublished,_tmpCategories,_tmpPackageCategories,_tmpPackagePurchaseDate,_tmpSectionCategory,_tmpIsExamModeEnabled,_tmpRepurchased);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Returns a Flow that runs the lookup when collected and again each time ParentPackagesEntity
  // changes. Each emission is a new entity, or null once the row is missing.
  @Override
  public Flow<ParentPackagesEntity> observeParentById(final int id) {
    final String _sql = "SELECT * FROM ParentPackagesEntity WHERE parentPackageId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The false flag means the query runs outside a transaction, and the table array lists what
    // change tracking watches to trigger a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ParentPackagesEntity"}, new Callable<ParentPackagesEntity>() {
      @Override
      public ParentPackagesEntity call() throws Exception {
        // The callable may run many times, once per table change; each run opens and closes its
        // own cursor, while the bound statement is reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
          final int _cursorIndexOfChildPackagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childPackagesCount");
          final int _cursorIndexOfIsParentPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "isParentPackage");
          final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfPackageCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCategories");
          final int _cursorIndexOfPackagePurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagePurchaseDate");
          final int _cursorIndexOfSectionCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCategory");
          final int _cursorIndexOfIsExamModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isExamModeEnabled");
          final int _cursorIndexOfRepurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "repurchased");
          final ParentPackagesEntity _result;
          if (_cursor.moveToFirst()) {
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
            final long _tmpExpiry;
            _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
            final int _tmpChildPackagesCount;
            _tmpChildPackagesCount = _cursor.getInt(_cursorIndexOfChildPackagesCount);
            final boolean _tmpIsParentPackage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsParentPackage);
            _tmpIsParentPackage = _tmp != 0;
            final boolean _tmpIsPublished;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublished);
            _tmpIsPublished = _tmp_1 != 0;
            final List<String> _tmpCategories;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = converter.restoreList(_tmp_2);
            final List<String> _tmpPackageCategories;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPackageCategories)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPackageCategories);
            }
            _tmpPackageCategories = converter.restoreList(_tmp_3);
            final Long _tmpPackagePurchaseDate;
            if (_cursor.isNull(_cursorIndexOfPackagePurchaseDate)) {
              _tmpPackagePurchaseDate = null;
            } else {
              _tmpPackagePurchaseDate = _cursor.getLong(_cursorIndexOfPackagePurchaseDate);
            }
            final SectionCategories _tmpSectionCategory;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSectionCategory);
            _tmpSectionCategory = __SectionCategories_stringToEnum(_tmp_4);
            final boolean _tmpIsExamModeEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsExamModeEnabled);
            _tmpIsExamModeEnabled = _tmp_5 != 0;
            final boolean _tmpRepurchased;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRepurchased);
            _tmpRepurchased = _tmp_6 != 0;
            _result = new ParentPackagesEntity(_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpExpiry,_tmpChildPackagesCount,_tmpIsParentPackage,_tmpIsPublished,_tmpCategories,_tmpPackageCategories,_tmpPackagePurchaseDate,_tmpSectionCategory,_tmpIsExamModeEnabled,_tmpRepurchased);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when the garbage collector finalizes the callable,
      // because the flow may rerun it any number of times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every row, in whatever order SQLite returns them. An empty table returns an
  // empty list, never null.
  @Override
  public List<ParentPackagesEntity> getAllParents() {
    final String _sql = "SELECT * FROM ParentPackagesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfChildPackagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childPackagesCount");
      final int _cursorIndexOfIsParentPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "isParentPackage");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfPackageCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "packageCategories");
      final int _cursorIndexOfPackagePurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "packagePurchaseDate");
      final int _cursorIndexOfSectionCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCategory");
      final int _cursorIndexOfIsExamModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isExamModeEnabled");
      final int _cursorIndexOfRepurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "repurchased");
      // The list is presized from the cursor count, so building a large result does not reallocate
      // it.
      final List<ParentPackagesEntity> _result = new ArrayList<ParentPackagesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ParentPackagesEntity _item;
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
        final long _tmpExpiry;
        _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
        final int _tmpChildPackagesCount;
        _tmpChildPackagesCount = _cursor.getInt(_cursorIndexOfChildPackagesCount);
        final boolean _tmpIsParentPackage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsParentPackage);
        _tmpIsParentPackage = _tmp != 0;
        final boolean _tmpIsPublished;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublished);
        _tmpIsPublished = _tmp_1 != 0;
        final List<String> _tmpCategories;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
        }
        _tmpCategories = converter.restoreList(_tmp_2);
        final List<String> _tmpPackageCategories;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPackageCategories)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPackageCategories);
        }
        _tmpPackageCategories = converter.restoreList(_tmp_3);
        final Long _tmpPackagePurchaseDate;
        if (_cursor.isNull(_cursorIndexOfPackagePurchaseDate)) {
          _tmpPackagePurchaseDate = null;
        } else {
          _tmpPackagePurchaseDate = _cursor.getLong(_cursorIndexOfPackagePurchaseDate);
        }
        final SectionCategories _tmpSectionCategory;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSectionCategory);
        _tmpSectionCategory = __SectionCategories_stringToEnum(_tmp_4);
        final boolean _tmpIsExamModeEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExamModeEnabled);
        _tmpIsExamModeEnabled = _tmp_5 != 0;
        final boolean _tmpRepurchased;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfRepurchased);
        _tmpRepurchased = _tmp_6 != 0;
        // Each loop pass builds one independent entity, so the caller may keep or change the list
        // without affecting the cursor.
        _item = new ParentPackagesEntity(_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpExpiry,_tmpChildPackagesCount,_tmpIsParentPackage,_tmpIsPublished,_tmpCategories,_tmpPackageCategories,_tmpPackagePurchaseDate,_tmpSectionCategory,_tmpIsExamModeEnabled,_tmpRepurchased);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A paged view of all rows, newest purchase date first. SQLite treats NULL as smaller than any
  // value, so with DESC the rows without a purchase date come last.
  @Override
  public PagingSource<Integer, ParentPackagesEntity> pagingAllParents() {
    final String _sql = "SELECT * FROM ParentPackagesEntity ORDER BY packagePurchaseDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, ParentPackagesEntity>() {
      @Override
      public LimitOffsetDataSource<ParentPackagesEntity> create() {
        // Same setup as pagingByChild: outside a transaction, and invalidated by any write to
        // ParentPackagesEntity.
        return new LimitOffsetDataSource<ParentPackagesEntity>(__db, _statement, false, false, "ParentPackagesEntity") {
          @Override
          public List<ParentPackagesEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(cursor, "expiry");
            final int _cursorIndexOfChildPackagesCount = CursorUtil.getColumnIndexOrThrow(cursor, "childPackagesCount");
            final int _cursorIndexOfIsParentPackage = CursorUtil.getColumnIndexOrThrow(cursor, "isParentPackage");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            final int _cursorIndexOfPackageCategories = CursorUtil.getColumnIndexOrThrow(cursor, "packageCategories");
            final int _cursorIndexOfPackagePurchaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "packagePurchaseDate");
            final int _cursorIndexOfSectionCategory = CursorUtil.getColumnIndexOrThrow(cursor, "sectionCategory");
            final int _cursorIndexOfIsExamModeEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isExamModeEnabled");
            final int _cursorIndexOfRepurchased = CursorUtil.getColumnIndexOrThrow(cursor, "repurchased");
            // Each page is mapped on its own, so a bad sectionCategory value fails only the page
            // that contains it.
            final List<ParentPackagesEntity> _result = new ArrayList<ParentPackagesEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ParentPackagesEntity _item;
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
              final long _tmpExpiry;
              _tmpExpiry = cursor.getLong(_cursorIndexOfExpiry);
              final int _tmpChildPackagesCount;
              _tmpChildPackagesCount = cursor.getInt(_cursorIndexOfChildPackagesCount);
              final boolean _tmpIsParentPackage;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsParentPackage);
              _tmpIsParentPackage = _tmp != 0;
              final boolean _tmpIsPublished;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsPublished);
              _tmpIsPublished = _tmp_1 != 0;
              final List<String> _tmpCategories;
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfCategories)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfCategories);
              }
              _tmpCategories = converter.restoreList(_tmp_2);
              final List<String> _tmpPackageCategories;
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfPackageCategories)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfPackageCategories);
              }
              _tmpPackageCategories = converter.restoreList(_tmp_3);
              final Long _tmpPackagePurchaseDate;
              if (cursor.isNull(_cursorIndexOfPackagePurchaseDate)) {
                _tmpPackagePurchaseDate = null;
              } else {
                _tmpPackagePurchaseDate = cursor.getLong(_cursorIndexOfPackagePurchaseDate);
              }
              final SectionCategories _tmpSectionCategory;
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfSectionCategory);
              _tmpSectionCategory = __SectionCategories_stringToEnum(_tmp_4);
              final boolean _tmpIsExamModeEnabled;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsExamModeEnabled);
              _tmpIsExamModeEnabled = _tmp_5 != 0;
              final boolean _tmpRepurchased;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfRepurchased);
              _tmpRepurchased = _tmp_6 != 0;
              _item = new ParentPackagesEntity(_tmpParentPackageId,_tmpTitle,_tmpThumbnailUrl,_tmpExpiry,_tmpChildPackagesCount,_tmpIsParentPackage,_tmpIsPublished,_tmpCategories,_tmpPackageCategories,_tmpPackagePurchaseDate,_tmpSectionCategory,_tmpIsExamModeEnabled,_tmpRepurchased);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Emits the sum of childPackagesCount over all rows and emits again after each table change. For
  // example, rows with counts 3 and 5 emit 8. SUM over an empty table yields NULL, so the flow
  // then emits null rather than 0.
  @Override
  public Flow<Integer> countParents() {
    final String _sql = "SELECT SUM(childPackagesCount) FROM ParentPackagesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ParentPackagesEntity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each rerun queries the whole table again, because the sum depends on every row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query returns one row even for an empty table, and that case shows up as
          // NULL in column 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // getInt reads the sum as an int, so a total beyond the int range is narrowed by the
              // cursor rather than reported.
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

  // Maps each SectionCategories constant to its exact name, and null to null. A constant missing
  // from this switch throws IllegalArgumentException, so a new enum constant needs a case here and
  // in stringToEnum before it can be stored and read.
  public final String __SectionCategories_enumToString(SectionCategories _value) {
    if (_value == null) {
      return null;
    }
    // Switching on the enum value compares by identity, so the result never depends on the
    // constant's toString.
    switch (_value) {
      case RECENTLY_VIEWED_PACKAGE: return "RECENTLY_VIEWED_PACKAGE";
      case YOUR_COURSES: return "YOUR_COURSES";
      case YOUR_EXAMS: return "YOUR_EXAMS";
      case YOUR_COURSES_WITH_MANAGE_EXAM: return "YOUR_COURSES_WITH_MANAGE_EXAM";
      case MANAGE_EXAMS: return "MANAGE_EXAMS";
      case LIVE_CLASSES_MATERIAL: return "LIVE_CLASSES_MATERIAL";
      case CONTINUE_MATERIAL: return "CONTINUE_MATERIAL";
      case COMING_SOON: return "COMING_SOON";
      case LIVE_CLASSES: return "LIVE_CLASSES";
      case PARENT_PACKAGES: return "PARENT_PACKAGES";
      case CHILD_PACKAGES: return "CHILD_PACKAGES";
      case CHILD_PACKAGES_WITH_MULTI_CATEGORIES: return "CHILD_PACKAGES_WITH_MULTI_CATEGORIES";
      case CHILD_PINNED_PACKAGES: return "CHILD_PINNED_PACKAGES";
      case PINNED_LIVE_CLASSES: return "PINNED_LIVE_CLASSES";
      case BATCH_PACKAGES: return "BATCH_PACKAGES";
      case COMING_SOON_EXTENDED: return "COMING_SOON_EXTENDED";
      // Reached only for a constant that has no case above; it fails the insert, update or
      // setParentCategories call that tried to store it.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The inverse of enumToString. A string switch compares with equals, so matching is exact and
  // case-sensitive: "YOUR_EXAMS" gives YOUR_EXAMS, while "your_exams" throws.
  public final SectionCategories __SectionCategories_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "RECENTLY_VIEWED_PACKAGE": return SectionCategories.RECENTLY_VIEWED_PACKAGE;
      case "YOUR_COURSES": return SectionCategories.YOUR_COURSES;
      case "YOUR_EXAMS": return SectionCategories.YOUR_EXAMS;
      case "YOUR_COURSES_WITH_MANAGE_EXAM": return SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM;
      case "MANAGE_EXAMS": return SectionCategories.MANAGE_EXAMS;
      case "LIVE_CLASSES_MATERIAL": return SectionCategories.LIVE_CLASSES_MATERIAL;
      case "CONTINUE_MATERIAL": return SectionCategories.CONTINUE_MATERIAL;
      case "COMING_SOON": return SectionCategories.COMING_SOON;
      case "LIVE_CLASSES": return SectionCategories.LIVE_CLASSES;
      case "PARENT_PACKAGES": return SectionCategories.PARENT_PACKAGES;
      case "CHILD_PACKAGES": return SectionCategories.CHILD_PACKAGES;
      case "CHILD_PACKAGES_WITH_MULTI_CATEGORIES": return SectionCategories.CHILD_PACKAGES_WITH_MULTI_CATEGORIES;
      case "CHILD_PINNED_PACKAGES": return SectionCategories.CHILD_PINNED_PACKAGES;
      case "PINNED_LIVE_CLASSES": return SectionCategories.PINNED_LIVE_CLASSES;
      case "BATCH_PACKAGES": return SectionCategories.BATCH_PACKAGES;
      case "COMING_SOON_EXTENDED": return SectionCategories.COMING_SOON_EXTENDED;
      // This exception fails the whole read, paged load or flow emission that met the row, and the
      // cursor is still closed by the caller's finally block.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Reports that the database needs to supply no type converters for this DAO, because the
  // ListConverter used here is created directly in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
