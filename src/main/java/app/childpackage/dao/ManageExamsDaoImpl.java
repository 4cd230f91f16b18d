/*
 * Implements ManageExamDao over Room for the ManageExamsEntity table, whose rows are matched by
 * examId together with parentPackageId in updates and single-row reads. Writes go through adapters
 * and shared statements built once in the constructor, while reads run a RoomSQLiteQuery, map each
 * cursor row into a ManageExamsEntity and then release the query. The categories list is stored as
 * JSON text: one converter instance turns it into text when binding and back into a list when
 * reading. Flow-returning methods rerun their query whenever Room reports a change to the table;
 * the other methods block the calling thread.
 */
package app.childpackage.dao;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.data.entity.ManageExamsEntity;

import com.torvador.modules.gold.shared.io.db.converter.ListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;




public final class ManageExamsDaoImpl implements ManageExamDao {
   /**
    * Every statement here is compiled against this database and every transaction is opened on it;
    * the anonymous flow callables reach it through getDatabase.
    */
   public final RoomDatabase database;
   /**
    * Binds all seven columns in declaration order; INSERT OR REPLACE means a row whose key already
    * exists is deleted and rewritten rather than rejected.
    */
   public final EntityInsertionAdapter<ManageExamsEntity> insertAdapter;
   /**
    * Shared by the write adapters and the readers, so categories are written with listToJson and
    * read back with restoreList from the same instance.
    */
   public final ListConverter converter = new ListConverter();
   /**
    * Rewrites every column of the row matched by examId and parentPackageId; an entity with no
    * matching row changes nothing.
    */
   public final EntityDeletionOrUpdateAdapter<ManageExamsEntity> updateAdapter;
   /**
    * Reusable statement that sets categories on every row with a given examId, whatever its
    * parent.
    */
   public final SharedSQLiteStatement categoriesUpdateQuery;
   /**
    * Reusable statement that removes all rows of one parentPackageId.
    */
   public final SharedSQLiteStatement deleteByParentQuery;

   /**
    * Only creates the statement holders; Room compiles each SQL text when the holder is first
    * acquired.
    */
   public ManageExamsDaoImpl(RoomDatabase roomDatabase) {
      this.database = roomDatabase;
      this.insertAdapter = new EntityInsertionAdapter<ManageExamsEntity>(roomDatabase) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `ManageExamsEntity` (`examId`,`parentPackageId`,`childPackageCount`,`examName`,`thumbnailUrl`,`isSelected`,`categories`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement supportSQLiteStatement, ManageExamsEntity manageExamsEntity) {
            // Parameter positions 1 to 7 must follow the column order in createQuery; nullable
            // strings go through bindNull because bindString does not accept null.
            supportSQLiteStatement.bindLong(1, manageExamsEntity.getExamId());
            supportSQLiteStatement.bindLong(2, manageExamsEntity.getParentPackageId());
            supportSQLiteStatement.bindLong(3, manageExamsEntity.getChildPackageCount());
            if (manageExamsEntity.getExamName() == null) {
               supportSQLiteStatement.bindNull(4);
            } else {
               supportSQLiteStatement.bindString(4, manageExamsEntity.getExamName());
            }

            if (manageExamsEntity.getThumbnailUrl() == null) {
               supportSQLiteStatement.bindNull(5);
            } else {
               supportSQLiteStatement.bindString(5, manageExamsEntity.getThumbnailUrl());
            }

            // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below treat
            // any nonzero value as true.
            supportSQLiteStatement.bindLong(6, (long)(manageExamsEntity.isSelected() ? 1 : 0));
            // The category list becomes JSON text; a null result from the converter is stored as
            // SQL NULL.
            String categoriesJson = ManageExamsDaoImpl.getConverter(ManageExamsDaoImpl.this).listToJson(manageExamsEntity.getCategories());
            if (categoriesJson == null) {
               supportSQLiteStatement.bindNull(7);
            } else {
               supportSQLiteStatement.bindString(7, categoriesJson);
            }

         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<ManageExamsEntity>(roomDatabase) {
         @Override
         public String createQuery() {
            return "UPDATE OR REPLACE `ManageExamsEntity` SET `examId` = ?,`parentPackageId` = ?,`childPackageCount` = ?,`examName` = ?,`thumbnailUrl` = ?,`isSelected` = ?,`categories` = ? WHERE `examId` = ? AND `parentPackageId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement supportSQLiteStatement, ManageExamsEntity manageExamsEntity) {
            // Positions 1 to 7 are the SET values, bound in the same order and with the same null
            // handling as the insert adapter.
            supportSQLiteStatement.bindLong(1, manageExamsEntity.getExamId());
            supportSQLiteStatement.bindLong(2, manageExamsEntity.getParentPackageId());
            supportSQLiteStatement.bindLong(3, manageExamsEntity.getChildPackageCount());
            if (manageExamsEntity.getExamName() == null) {
               supportSQLiteStatement.bindNull(4);
            } else {
               supportSQLiteStatement.bindString(4, manageExamsEntity.getExamName());
            }

            if (manageExamsEntity.getThumbnailUrl() == null) {
               supportSQLiteStatement.bindNull(5);
            } else {
               supportSQLiteStatement.bindString(5, manageExamsEntity.getThumbnailUrl());
            }

            supportSQLiteStatement.bindLong(6, (long)(manageExamsEntity.isSelected() ? 1 : 0));
            String categoriesJson = ManageExamsDaoImpl.getConverter(ManageExamsDaoImpl.this).listToJson(manageExamsEntity.getCategories());
            if (categoriesJson == null) {
               supportSQLiteStatement.bindNull(7);
            } else {
               supportSQLiteStatement.bindString(7, categoriesJson);
            }

            // Positions 8 and 9 fill the WHERE clause with the entity's own key, so an entity with
            // examId 12 and parentPackageId 3 rewrites only the row (12, 3).
            supportSQLiteStatement.bindLong(8, manageExamsEntity.getExamId());
            supportSQLiteStatement.bindLong(9, manageExamsEntity.getParentPackageId());
         }
      };
      // Unlike the update adapter, this matches on examId alone, so one call can change rows under
      // several parents.
      this.categoriesUpdateQuery = new SharedSQLiteStatement(roomDatabase) {
         @Override
         public String createQuery() {
            return "UPDATE ManageExamsEntity SET categories =?  WHERE examId =?";
         }
      };
      this.deleteByParentQuery = new SharedSQLiteStatement(roomDatabase) {
         @Override
         public String createQuery() {
            return "DELETE FROM ManageExamsEntity WHERE parentPackageId =?";
         }
      };
   }

   /**
    * Static accessors let the anonymous adapter and callable classes reach the converter and
    * database of the enclosing instance.
    */
   public static ListConverter getConverter(ManageExamsDaoImpl dao) {
      return dao.converter;
   }

   public static RoomDatabase getDatabase(ManageExamsDaoImpl dao) {
      return dao.database;
   }

   @Override
   public void clearSelection(int parentPackageId, List<Long> selectedExamIds) {
      this.database.assertNotSuspendingTransaction();
      // The SQL is assembled on each call because the NOT IN list needs one placeholder per id, so
      // it cannot be a shared precompiled statement.
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("DELETE FROM ManageExamsEntity WHERE parentPackageId =");
      builder.append("?");
      builder.append(" AND examId NOT IN (");
      // appendPlaceholders writes one comma-separated question mark per id; for parent 7 and ids
      // [3, 5] the text ends "parentPackageId =? AND examId NOT IN (?,?)", which deletes every
      // exam of parent 7 except 3 and 5.
      StringUtil.appendPlaceholders(builder, selectedExamIds.size());
      builder.append(")");
      String sql = builder.toString();
      SupportSQLiteStatement stmt = this.database.compileStatement(sql);
      stmt.bindLong(1, parentPackageId);
      // Position 1 holds the parent id, so the ids start at position 2 and are bound in list
      // order.
      int index = 2;
      Iterator<Long> iterator = selectedExamIds.iterator();

      while(iterator.hasNext()) {
         Long examId = iterator.next();
         // A null id binds SQL NULL; under SQL rules a NOT IN test against a list containing NULL
         // is never true, so such a call deletes nothing.
         if (examId == null) {
            stmt.bindNull(index);
         } else {
            stmt.bindLong(index, examId);
         }

         ++index;
      }

      // Only the execution is inside the transaction; setTransactionSuccessful commits it, and
      // endTransaction rolls it back if executeUpdateDelete throws.
      this.database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Counts the parent's rows with isSelected = 1. COUNT without GROUP BY always returns one
    * non-null row, so a parent with no selected rows gives 0; the null branch covers only a cursor
    * with no readable first value.
    */
   @Override
   public Integer countSelected(int parentPackageId) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(examId) FROM ManageExamsEntity WHERE parentPackageId = ? AND isSelected = 1", 1);
      _statement.bindLong(1, parentPackageId);
      // Room's guard for blocking calls; it throws if it detects a suspending transaction that
      // this call cannot join.
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, _statement, false, null);

      Integer result;
      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            result = cursor.getInt(0);
         } else {
            result = null;
         }
      } finally {
         // Closing the cursor and releasing the pooled query in finally returns both even when
         // reading throws; _statement must not be used after release.
         cursor.close();
         _statement.release();
      }

      return result;
   }

   /**
    * Same path as countSelected, but counts every row of the parent regardless of isSelected.
    */
   @Override
   public Integer countCourses(int parentPackageId) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(examId) FROM ManageExamsEntity WHERE parentPackageId = ?", 1);
      _statement.bindLong(1, parentPackageId);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, _statement, false, null);

      Integer result;
      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            result = cursor.getInt(0);
         } else {
            result = null;
         }
      } finally {
         cursor.close();
         _statement.release();
      }

      return result;
   }

   /**
    * Deletes every row of the parent, selected or not; the shared statement is released in finally
    * so the next caller can acquire it even after a failure.
    */
   @Override
   public void deleteByStatus(int parentId) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement stmt = this.deleteByParentQuery.acquire();
      stmt.bindLong(1, parentId);
      this.database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByParentQuery.release(stmt);
      }

   }

   /**
    * All entities are written in one transaction, so if any insert throws, none of them are kept.
    */
   @Override
   public void insertExams(ManageExamsEntity... manageExams) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(manageExams);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * ExamSelectionHelper.syncExams runs with this DAO inside one transaction, so its writes commit
    * together or roll back together if it throws.
    */
   @Override
   public void deleteExamsNotIn(List<ManageExamsEntity> exams, int parentId, List<Long> currentExamIds) {
      this.database.beginTransaction();

      try {
         ExamSelectionHelper.syncExams(this, exams, parentId, currentExamIds);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Returns the row matching both examId and parentPackageId, or null when there is none; only
    * the first cursor row is read.
    */
   @Override
   public ManageExamsEntity getExamById(long examId, int parentId) {
      String sql = "SELECT * FROM ManageExamsEntity WHERE examId = ? AND parentPackageId =?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
      _statement.bindLong(1, examId);
      _statement.bindLong(2, parentId);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, _statement, false, null);

      ManageExamsEntity result;
      try {
         // Column positions are looked up by name once before reading; getColumnIndexOrThrow
         // throws if the result lacks one of these columns.
         int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(cursor, "examId");
         int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
         int _cursorIndexOfChildPackageCount = CursorUtil.getColumnIndexOrThrow(cursor, "childPackageCount");
         int _cursorIndexOfExamName = CursorUtil.getColumnIndexOrThrow(cursor, "examName");
         int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
         int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
         int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
         ManageExamsEntity entity;
         if (cursor.moveToFirst()) {
            long _tmpExamId = cursor.getLong(_cursorIndexOfExamId);
            int _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
            int _tmpChildPackageCount = cursor.getInt(_cursorIndexOfChildPackageCount);
            // value is reused for the three nullable text columns and reset to null before each,
            // so a NULL column stays null instead of keeping the previous column's text.
            String value;
            if (cursor.isNull(_cursorIndexOfExamName)) {
               value = null;
            } else {
               value = cursor.getString(_cursorIndexOfExamName);
            }

            String _tmpExamName = value;
            value = null;
            if (!cursor.isNull(_cursorIndexOfThumbnailUrl)) {
               value = cursor.getString(_cursorIndexOfThumbnailUrl);
            }

            String _tmpThumbnailUrl = value;
            boolean _tmpIsSelected = cursor.getInt(_cursorIndexOfIsSelected) != 0;
            value = null;
            if (!cursor.isNull(_cursorIndexOfCategories)) {
               value = cursor.getString(_cursorIndexOfCategories);
            }

            String _tmp = value;
            // A NULL categories column reaches restoreList as null; the list that comes back
            // depends on the converter.
            List _tmpCategories = this.converter.restoreList(_tmp);
            entity = new ManageExamsEntity(_tmpExamId, _tmpParentPackageId, _tmpChildPackageCount, _tmpExamName, _tmpThumbnailUrl, _tmpIsSelected, _tmpCategories);
         } else {
            entity = null;
         }

         result = entity;
      } finally {
         cursor.close();
         _statement.release();
      }

      return result;
   }

   /**
    * GROUP_CONCAT without GROUP BY returns exactly one row, so the list holds one string: the
    * selected examIds joined by commas, such as "4,9" for selected exams 4 and 9 (SQLite does not
    * fix the order), or null when the parent has no selected exam.
    */
   @Override
   public List<String> getNames(int parentPackageId) {
      String sql = "SELECT GROUP_CONCAT(examId) AS examIdsList FROM ManageExamsEntity WHERE parentPackageId = ? AND isSelected = 1";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
      _statement.bindLong(1, parentPackageId);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, _statement, false, null);

      List result;
      try {
         ArrayList _result = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String _item;
            if (cursor.isNull(0)) {
               _item = null;
            } else {
               _item = cursor.getString(0);
            }

            _result.add(_item);
         }

         result = (List)_result;
      } finally {
         cursor.close();
         _statement.release();
      }

      return result;
   }

   /**
    * Maps every row of the parent in the order SQLite returns them; an unknown parent gives an
    * empty list, not null.
    */
   @Override
   public List<ManageExamsEntity> getExamsForCourse(int parentPackageId) {
      String sql = "SELECT * FROM ManageExamsEntity WHERE parentPackageId = ? ";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
      _statement.bindLong(1, parentPackageId);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, _statement, false, null);

      List result;
      try {
         int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(cursor, "examId");
         int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
         int _cursorIndexOfChildPackageCount = CursorUtil.getColumnIndexOrThrow(cursor, "childPackageCount");
         int _cursorIndexOfExamName = CursorUtil.getColumnIndexOrThrow(cursor, "examName");
         int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
         int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
         int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
         ArrayList _result = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long _tmpExamId = cursor.getLong(_cursorIndexOfExamId);
            int _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
            int _tmpChildPackageCount = cursor.getInt(_cursorIndexOfChildPackageCount);
            String value;
            if (cursor.isNull(_cursorIndexOfExamName)) {
               value = null;
            } else {
               value = cursor.getString(_cursorIndexOfExamName);
            }

            String _tmpExamName = value;
            value = null;
            if (!cursor.isNull(_cursorIndexOfThumbnailUrl)) {
               value = cursor.getString(_cursorIndexOfThumbnailUrl);
            }

            String _tmpThumbnailUrl = value;
            boolean _tmpIsSelected = cursor.getInt(_cursorIndexOfIsSelected) != 0;
            value = null;
            if (!cursor.isNull(_cursorIndexOfCategories)) {
               value = cursor.getString(_cursorIndexOfCategories);
            }

            String _tmp = value;
            List _tmpCategories = this.converter.restoreList(_tmp);
            ManageExamsEntity _item = new ManageExamsEntity(_tmpExamId, _tmpParentPackageId, _tmpChildPackageCount, _tmpExamName, _tmpThumbnailUrl, _tmpIsSelected, _tmpCategories);
            _result.add(_item);
         }

         List list = (List)_result;
         result = list;
      } finally {
         cursor.close();
         _statement.release();
      }

      return result;
   }

   /**
    * Flow form of getNames: createFlow reruns the callable and emits a new single-element list
    * each time Room invalidates the ManageExamsEntity table.
    */
   @Override
   public Flow<List<String>> observeNames(final int parentPackageId) {
      String sql = "SELECT GROUP_CONCAT(examId) AS examIdsList FROM ManageExamsEntity WHERE parentPackageId = ? AND isSelected = 1";
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
      query.bindLong(1, parentPackageId);
      // false runs the callable outside a transaction; the same bound query is reused on every
      // rerun, so it is released in finalize instead of after each call.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ManageExamsEntity"}, new Callable<List<String>>() {
         @Override
         public List<String> call() throws Exception {
            Cursor _cursor = DBUtil.query(getDatabase(ManageExamsDaoImpl.this), query, false, null);

            List result;
            try {
               ArrayList _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _item;
                  if (_cursor.isNull(0)) {
                     _item = null;
                  } else {
                     _item = _cursor.getString(0);
                  }

                  _result.add(_item);
               }

               result = (List)_result;
            } finally {
               // Only the cursor is closed on each run; the query stays bound for the next
               // emission.
               _cursor.close();
            }
            return result;
         }

         // Returns the query to Room's pool when the callable is garbage collected, once the flow
         // can no longer rerun it.
         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   /**
    * Emits the parent's rows with isSelected = 1, refreshed on every table change, mapped the same
    * way as in getExamsForCourse.
    */
   @Override
   public Flow<List<ManageExamsEntity>> observeExamsByStatus(int parentId) {
      String sql = "SELECT * FROM ManageExamsEntity WHERE parentPackageId = ? AND isSelected = 1 ";
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
      query.bindLong(1, parentId);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ManageExamsEntity"}, new Callable<List<ManageExamsEntity>>() {
         @Override
         public List<ManageExamsEntity> call() throws Exception {
            Cursor cursor = DBUtil.query(getDatabase(ManageExamsDaoImpl.this), query, false, null);

            List<ManageExamsEntity> result;
            try {
               int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(cursor, "examId");
               int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
               int _cursorIndexOfChildPackageCount = CursorUtil.getColumnIndexOrThrow(cursor, "childPackageCount");
               int _cursorIndexOfExamName = CursorUtil.getColumnIndexOrThrow(cursor, "examName");
               int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
               int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
               int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
               ArrayList _result = new ArrayList(cursor.getCount());

               while (cursor.moveToNext()) {
                  long _tmpExamId = cursor.getLong(_cursorIndexOfExamId);
                  int _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
                  int _tmpChildPackageCount = cursor.getInt(_cursorIndexOfChildPackageCount);
                  String value;
                  if (cursor.isNull(_cursorIndexOfExamName)) {
                     value = null;
                  } else {
                     value = cursor.getString(_cursorIndexOfExamName);
                  }

                  String _tmpExamName = value;
                  value = null;
                  if (!cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                     value = cursor.getString(_cursorIndexOfThumbnailUrl);
                  }

                  String _tmpThumbnailUrl = value;
                  boolean _tmpIsSelected = cursor.getInt(_cursorIndexOfIsSelected) != 0;
                  value = null;
                  if (!cursor.isNull(_cursorIndexOfCategories)) {
                     value = cursor.getString(_cursorIndexOfCategories);
                  }

                  String _tmp = value;
                  // Reads the converter field of the enclosing instance directly, the same object
                  // that getConverter returns.
                  List _tmpCategories = converter.restoreList(_tmp);
                  ManageExamsEntity _item = new ManageExamsEntity(_tmpExamId, _tmpParentPackageId, _tmpChildPackageCount, _tmpExamName, _tmpThumbnailUrl, _tmpIsSelected, _tmpCategories);
                  _result.add(_item);
               }

               result = (List) _result;
            } finally {
               cursor.close();
            }
            return result;
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   /**
    * parentId comes first in the parameters, but the query binds examId to position 1 and parentId
    * to position 2. Each emission is the matching entity, or null while the row does not exist.
    */
   @Override
   public Flow<ManageExamsEntity> observeExamById(int parentId, long examId) {
      final String sql = "SELECT * FROM ManageExamsEntity WHERE examId = ? AND parentPackageId =?";
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
      query.bindLong(1, examId);
      query.bindLong(2, parentId);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ManageExamsEntity"}, new Callable<ManageExamsEntity>() {
         @Override
         public ManageExamsEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(getDatabase(ManageExamsDaoImpl.this), query, false, null);

            ManageExamsEntity result;
            try {
               int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "examId");
               int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
               int _cursorIndexOfChildPackageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childPackageCount");
               int _cursorIndexOfExamName = CursorUtil.getColumnIndexOrThrow(_cursor, "examName");
               int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
               int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
               int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
               ManageExamsEntity entity;
               if (_cursor.moveToFirst()) {
                  long _tmpExamId = _cursor.getLong(_cursorIndexOfExamId);
                  int _tmpParentPackageId = _cursor.getInt(_cursorIndexOfParentPackageId);
                  int _tmpChildPackageCount = _cursor.getInt(_cursorIndexOfChildPackageCount);
                  String value;
                  if (_cursor.isNull(_cursorIndexOfExamName)) {
                     value = null;
                  } else {
                     value = _cursor.getString(_cursorIndexOfExamName);
                  }

                  String _tmpExamName = value;
                  value = null;
                  if (!_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                     value = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  }

                  String _tmpThumbnailUrl = value;
                  boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                  value = null;
                  if (!_cursor.isNull(_cursorIndexOfCategories)) {
                     value = _cursor.getString(_cursorIndexOfCategories);
                  }

                  String _tmp = value;
                  List _tmpCategories = ManageExamsDaoImpl.getConverter(ManageExamsDaoImpl.this).restoreList(_tmp);
                  entity = new ManageExamsEntity(_tmpExamId, _tmpParentPackageId, _tmpChildPackageCount, _tmpExamName, _tmpThumbnailUrl, _tmpIsSelected, _tmpCategories);
               } else {
                  entity = null;
               }

               result = entity;
            } finally {
               _cursor.close();
            }

            return result;
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   /**
    * Emits every row of the parent, selected or not, with the highest childPackageCount first;
    * counts 2, 9 and 5 come out as 9, 5, 2.
    */
   @Override
   public Flow<List<ManageExamsEntity>> observeSelected(final int parentPackageId) {
      String sql = "SELECT * FROM ManageExamsEntity WHERE parentPackageId = ? ORDER BY childPackageCount DESC";
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
      query.bindLong(1, parentPackageId);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"ManageExamsEntity"}, new Callable<List<ManageExamsEntity>>() {
         @Override
         public List<ManageExamsEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(getDatabase(ManageExamsDaoImpl.this), query, false, null);

            List result;
            try {
               int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "examId");
               int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPackageId");
               int _cursorIndexOfChildPackageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childPackageCount");
               int _cursorIndexOfExamName = CursorUtil.getColumnIndexOrThrow(_cursor, "examName");
               int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
               int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
               int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
               ArrayList _result = new ArrayList(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpExamId = _cursor.getLong(_cursorIndexOfExamId);
                  int _tmpParentPackageId = _cursor.getInt(_cursorIndexOfParentPackageId);
                  int _tmpChildPackageCount = _cursor.getInt(_cursorIndexOfChildPackageCount);
                  String value;
                  if (_cursor.isNull(_cursorIndexOfExamName)) {
                     value = null;
                  } else {
                     value = _cursor.getString(_cursorIndexOfExamName);
                  }

                  String _tmpExamName = value;
                  value = null;
                  if (!_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                     value = _cursor.getString(_cursorIndexOfThumbnailUrl);
                  }

                  String _tmpThumbnailUrl = value;
                  boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                  value = null;
                  if (!_cursor.isNull(_cursorIndexOfCategories)) {
                     value = _cursor.getString(_cursorIndexOfCategories);
                  }

                  String _tmp = value;
                  List _tmpCategories = ManageExamsDaoImpl.getConverter(ManageExamsDaoImpl.this).restoreList(_tmp);
                  ManageExamsEntity _item = new ManageExamsEntity(_tmpExamId, _tmpParentPackageId, _tmpChildPackageCount, _tmpExamName, _tmpThumbnailUrl, _tmpIsSelected, _tmpCategories);
                  _result.add(_item);
               }

               result = (List)_result;
            } finally {
               _cursor.close();
            }
            return result;
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   /**
    * handleMultiple runs the UPDATE OR REPLACE once for each entity inside this single
    * transaction; entities whose key matches no row are skipped without error.
    */
   @Override
   public void updateExams(ManageExamsEntity... manageExamsEntity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.updateAdapter.handleMultiple(manageExamsEntity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Runs ExamSelectionHelper.updateSelection with this DAO inside one transaction, so its writes
    * commit or roll back as a unit.
    */
   @Override
   public void updateExamsByIds(List<Long> examIds, List<Long> selectedIds, int parentPackageId) {
      this.database.beginTransaction();

      try {
         ExamSelectionHelper.updateSelection(this, examIds, selectedIds, parentPackageId);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Stores categories as JSON on every row whose examId matches, across all parents; examId 12
    * stored under parents 3 and 8 gets the same list in both rows.
    */
   @Override
   public void updateTitles(List<String> categories, long examId) {
      this.database.assertNotSuspendingTransaction();
      // The shared statement is acquired before binding and released in finally, after the
      // transaction has ended.
      SupportSQLiteStatement stmt = this.categoriesUpdateQuery.acquire();
      String categoriesJson = this.converter.listToJson(categories);
      if (categoriesJson == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, categoriesJson);
      }

      stmt.bindLong(2, examId);
      this.database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.categoriesUpdateQuery.release(stmt);
      }

   }

   /**
    * Returns the shared immutable empty list from Collections, so callers cannot add to it.
    */
   public static List<Class<?>> emptyClassList() {
      return Collections.emptyList();
   }
}
