/*
 * Stores and reads BatchPackageEntity rows in Room. Each row holds parentPackageId, examId,
 * packageId, title, thumbnail and a category list kept as JSON text through one shared
 * ListConverter. Writes go through an INSERT OR REPLACE adapter, through one insert per entity
 * inside a single transaction, or through a shared UPDATE statement that changes only categories.
 * Reads come back either as Flows that re-query when the BatchPackageEntity table changes, or as a
 * PagingSource that loads the filtered rows page by page.
 */
package app.batch;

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

import com.torvador.modules.gold.shared.io.db.converter.ListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class BatchPackageDaoImpl implements BatchPackageDao {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<BatchPackageEntity> insertionAdapter;
  /**
   * Every write calls listToJson and every read calls restoreList on this one instance, so stored
   * JSON and parsed lists stay in one format.
   */
  public final ListConverter converter = new ListConverter();
  public final EntityDeletionOrUpdateAdapter<BatchPackageEntity> updateAdapter;
  /**
   * Compiled once and reused. acquire hands out the statement, and release must follow each use so
   * the next caller can take it.
   */
  public final SharedSQLiteStatement updateCategoriesStatement;

  public BatchPackageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BatchPackageEntity>(database) {
      @Override
      public String createQuery() {
        // A row that collides on the table's key is deleted and replaced. Inserting a package
        // again therefore overwrites its title, thumbnail and categories.
        return "INSERT OR REPLACE INTO `BatchPackageEntity` (`parentPackageId`,`examId`,`packageId`,`title`,`thumbnail`,`categories`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BatchPackageEntity entity) {
        statement.bindLong(1, (long)entity.getParentPackageId());
        statement.bindLong(2, (long)entity.getExamId());
        statement.bindLong(3, (long)entity.getPackageId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }

        if (entity.getThumbnail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getThumbnail());
        }

        String categoriesJson = BatchPackageDaoImpl.this.converter.listToJson(entity.getCategories());
        if (categoriesJson == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, categoriesJson);
        }

      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BatchPackageEntity>(database) {
      @Override
      public String createQuery() {
        // The WHERE clause uses indexes 7 to 9, bound from the same entity. The matched row is the
        // one with the entity's own three ids, and those columns keep their values.
        return "UPDATE OR REPLACE `BatchPackageEntity` SET `parentPackageId` = ?,`examId` = ?,`packageId` = ?,`title` = ?,`thumbnail` = ?,`categories` = ? WHERE `parentPackageId` = ? AND `examId` = ? AND `packageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BatchPackageEntity entity) {
        statement.bindLong(1, (long)entity.getParentPackageId());
        statement.bindLong(2, (long)entity.getExamId());
        statement.bindLong(3, (long)entity.getPackageId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }

        if (entity.getThumbnail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getThumbnail());
        }

        String categoriesJson = BatchPackageDaoImpl.this.converter.listToJson(entity.getCategories());
        if (categoriesJson == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, categoriesJson);
        }

        statement.bindLong(7, (long)entity.getParentPackageId());
        statement.bindLong(8, (long)entity.getExamId());
        statement.bindLong(9, (long)entity.getPackageId());
      }
    };
    this.updateCategoriesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches on packageId alone. Every row with that package id gets the new categories,
        // whatever its parentPackageId or examId.
        String query = "UPDATE BatchPackageEntity SET categories =?  WHERE packageId = ?";
        return query;
      }
    };
  }

  @Override
  public Flow<BatchPackageEntity> getBatchPackage(int packageId) {
    // The query comes from the pool and is released only in finalize, because the Flow re-runs it
    // after each change to the table.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BatchPackageEntity WHERE packageId = ?", 1);
    query.bindLong(1, (long)packageId);
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"BatchPackageEntity"}, new Callable<BatchPackageEntity>() {
      @Override
      public BatchPackageEntity call() throws Exception {
        Cursor cursor = DBUtil.query(BatchPackageDaoImpl.this.database, query, false, null);

        BatchPackageEntity result;
        try {
          int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
          int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(cursor, "examId");
          int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
          int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
          int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
          // Only the first row is mapped. If several rows share the packageId under different
          // parent or exam ids, the rest are skipped. With no match, the Flow emits null.
          if (cursor.moveToFirst()) {
            int _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
            int _tmpExamId = cursor.getInt(_cursorIndexOfExamId);
            int _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
            String _tmpTitle;
            if (cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            String _tmpThumbnail;
            if (cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
            }

            String _tmpCategoriesJson;
            if (cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategoriesJson = null;
            } else {
              _tmpCategoriesJson = cursor.getString(_cursorIndexOfCategories);
            }

            List<String> _tmpCategories = BatchPackageDaoImpl.getConverter(BatchPackageDaoImpl.this).restoreList(_tmpCategoriesJson);
            result = new BatchPackageEntity(_tmpParentPackageId, _tmpExamId, _tmpPackageId, _tmpTitle, _tmpThumbnail, _tmpCategories);
          } else {
            result = null;
          }

          return result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public PagingSource<Integer, BatchPackageEntity> getPagedBatchPackages(int  parentPackageId,int examId) {
    // Bound once. LimitOffsetDataSource wraps this query in its own LIMIT and OFFSET to load each
    // page, so the same bound values serve every page.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BatchPackageEntity WHERE parentPackageId = ? AND examId= ? ", 2);
    query.bindLong(1, (long)parentPackageId);
    query.bindLong(2, (long)examId);
    DataSource.Factory<Integer, BatchPackageEntity> sourceFactory = new DataSource.Factory<Integer, BatchPackageEntity>() {

      @Override
      public LimitOffsetDataSource<BatchPackageEntity> create() {
        // Room invalidates this data source when BatchPackageEntity changes. The paging library
        // then calls create again for a fresh one.
        return new LimitOffsetDataSource<BatchPackageEntity>(BatchPackageDaoImpl.this.database, query, false, false, new String[]{"BatchPackageEntity"}) {
          @Override
          public List<BatchPackageEntity> convertRows(Cursor cursor) {
            int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
            int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(cursor, "examId");
            int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "packageId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(cursor, "categories");

            List<BatchPackageEntity> _result = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
              int _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
              int _tmpExamId = cursor.getInt(_cursorIndexOfExamId);
              int _tmpPackageId = cursor.getInt(_cursorIndexOfPackageId);
              String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }

              String _tmpThumbnail;
              String _tmpCategoriesJson;
              if (cursor.isNull(_cursorIndexOfThumbnail)) {
                _tmpThumbnail = null;

              } else {
                _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);

              }
              if (cursor.isNull(_cursorIndexOfCategories)) {
                _tmpCategoriesJson = null;
              } else {
                _tmpCategoriesJson = cursor.getString(_cursorIndexOfCategories);
              }

              List<String> _tmpCategories = BatchPackageDaoImpl.getConverter(BatchPackageDaoImpl.this).restoreList(_tmpCategoriesJson);
              BatchPackageEntity _item = new BatchPackageEntity(_tmpParentPackageId, _tmpExamId, _tmpPackageId, _tmpTitle, _tmpThumbnail, _tmpCategories);
              _result.add(_item);
            }

            return _result;
          }
        };
      }
    };
    // asPagingSourceFactory adapts the DataSource.Factory to the newer paging API, and invoke
    // builds one PagingSource from it. The raw cast only satisfies the declared return type.
    return (PagingSource) sourceFactory.asPagingSourceFactory().invoke();
  }

  @Override
  public void insertBatchPackages(BatchPackageEntity... batchPackages) {
    // Throws if called from inside a coroutine-based Room transaction. The varargs are then
    // written under one transaction, so if any insert throws, none of them commits.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();

    try {
      this.insertionAdapter.insert(batchPackages);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

  }

  @Override
  public void replaceBatchPackages(List<BatchPackageEntity> theList) {
    // An outer transaction wraps one insertBatchPackages call per entity. Each call's nested
    // transaction joins this one, so the whole list commits at the final endTransaction, or rolls
    // back together if any insert throws.
    this.database.beginTransaction();

    try {
      BatchPackageInsertHelper.insertAll(this, theList);
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
    }

  }

  @Override
  public void updateCategories(List<String> categories,int packageId) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is taken before binding. Argument 1 is the categories JSON, or NULL
    // when the converter returns null, and argument 2 is packageId.
    SupportSQLiteStatement stmt = this.updateCategoriesStatement.acquire();
    int _argIndex = 1;

    String categoriesJson = this.converter.listToJson(categories);
    if (categoriesJson == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, categoriesJson);
    }

    ++_argIndex;
    stmt.bindLong(_argIndex, (long)packageId);
    this.database.beginTransaction();

    try {
      // The finally block ends the transaction and returns the statement to the pool even when the
      // update throws. A packageId that matches no rows updates nothing and raises no error.
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateCategoriesStatement.release(stmt);
    }

  }

  @Override
  public Flow<List<String>> getExamIds (int packageId) {
    // GROUP_CONCAT without GROUP BY always yields exactly one row. For example, matching rows with
    // examId 3 and 7 give the text "3,7", in no guaranteed order. With no matching rows the value
    // is NULL, so the emitted list then holds a single null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT GROUP_CONCAT(examId) AS examIdsList FROM BatchPackageEntity WHERE packageId = ? ", 1);
    query.bindLong(1, (long)packageId);
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"BatchPackageEntity"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        Cursor cursor = DBUtil.query(BatchPackageDaoImpl.this.database, query, false, null);

        List<String> result;
        try {
          // Reads column 0 by position, because the query returns only the alias examIdsList. Each
          // row adds one string, so the list has one element.
          List<String> _result = new ArrayList<>(cursor.getCount());

          String examIds;
          while(cursor.moveToNext()) {
              if(cursor.isNull(0))
                  examIds=null;
              else
                  examIds=cursor.getString(0);
            _result.add(examIds);
          }

          result = _result;
        } finally {
          cursor.close();
        }

        return result;
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }
  /**
   * Declares no extra converters for Room to supply, since the converter is built in its field.
   */
  public static List<Class<?>> getRequiredConverters () {
    return Collections.emptyList();
  }

  /**
   * These static accessors let the anonymous classes reach the DAO's fields. getConverter feeds
   * restoreList in every reader.
   */
  public static final RoomDatabase getDatabase(BatchPackageDaoImpl dao) {
    return dao.database;
  }
  public static final ListConverter getConverter(BatchPackageDaoImpl dao) {
    return dao.converter;
  }
}
