/*
 * Reads and writes BatchEntity rows in a Room database through hand-written SQL and cursor code.
 * Each write binds fifteen columns and turns the two category lists into JSON text with one shared
 * ListConverter. Each read turns that text back into lists. getBatches returns a Flow that re-runs
 * its query whenever the BatchEntity table changes. replaceBatches wraps one insert per entity in
 * a single outer transaction. The update adapter matches rows on the pair parentPackageId and
 * examId.
 */
package app.batch;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvador.modules.gold.shared.io.db.converter.ListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class BatchDaoImpl implements BatchDao {
  /**
   * Shared by both adapters, the Flow callable and the transaction methods, so every read and
   * write here goes through this one database.
   */
  public final RoomDatabase database;
  public final EntityInsertionAdapter<BatchEntity> insertionAdapter;
  /**
   * One instance serves both directions: listToJson when binding categories1 and categories2, and
   * restoreList when reading them back. Both sides therefore always use the same JSON form.
   */
  public final ListConverter converter = new ListConverter();
  public final EntityDeletionOrUpdateAdapter<BatchEntity> updateAdapter;

  public BatchDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BatchEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key delete and replace the old row
        // instead of failing, so inserting the same batch again overwrites it. The placeholder
        // order here fixes bind indexes 1 to 15 in bind below.
        return "INSERT OR REPLACE INTO `BatchEntity` (`parentPackageId`,`examId`,`liveClass`,`video`,`ebook`,`testSeries`,`packageId1`,`title1`,`thumbnail1`,`categories1`,`packageId2`,`title2`,`thumbnail2`,`categories2`,`subParentCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BatchEntity entity) {
        statement.bindLong(1, (long)entity.getParentPackageId());
        statement.bindLong(2, (long)entity.getExamId());
        statement.bindLong(3, (long)entity.getLiveClass());
        statement.bindLong(4, (long)entity.getVideo());
        statement.bindLong(5, (long)entity.getEbook());
        statement.bindLong(6, (long)entity.getTestSeries());
        statement.bindLong(7, (long)entity.getPackageId1());
        if (entity.getTitle1() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle1());
        }

        if (entity.getThumbnail1() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getThumbnail1());
        }

        // A null result from the converter is stored as NULL. The same local is reused for
        // categories2 at index 14.
        String categoriesJson = BatchDaoImpl.this.converter.listToJson(entity.getCategories1());
        if (categoriesJson == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, categoriesJson);
        }

        statement.bindLong(11, (long)entity.getPackageId2());
        if (entity.getTitle2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTitle2());
        }

        if (entity.getThumbnail2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getThumbnail2());
        }

        categoriesJson = BatchDaoImpl.this.converter.listToJson(entity.getCategories2());
        if (categoriesJson == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, categoriesJson);
        }

        statement.bindLong(15, (long)entity.getSubParentCount());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BatchEntity>(database) {
      @Override
      public String createQuery() {
        // Indexes 1 to 15 set every column, and 16 and 17 repeat parentPackageId and examId for
        // the WHERE clause. The row matched is the one holding the entity's own pair, and those
        // two columns are rewritten with the values they already have.
        return "UPDATE OR REPLACE `BatchEntity` SET `parentPackageId` = ?,`examId` = ?,`liveClass` = ?,`video` = ?,`ebook` = ?,`testSeries` = ?,`packageId1` = ?,`title1` = ?,`thumbnail1` = ?,`categories1` = ?,`packageId2` = ?,`title2` = ?,`thumbnail2` = ?,`categories2` = ?,`subParentCount` = ? WHERE `parentPackageId` = ? AND `examId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BatchEntity entity) {
        statement.bindLong(1, (long)entity.getParentPackageId());
        statement.bindLong(2, (long)entity.getExamId());
        statement.bindLong(3, (long)entity.getLiveClass());
        statement.bindLong(4, (long)entity.getVideo());
        statement.bindLong(5, (long)entity.getEbook());
        statement.bindLong(6, (long)entity.getTestSeries());
        statement.bindLong(7, (long)entity.getPackageId1());
        if (entity.getTitle1() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle1());
        }

        if (entity.getThumbnail1() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getThumbnail1());
        }

        String categoriesJson = BatchDaoImpl.this.converter.listToJson(entity.getCategories1());
        if (categoriesJson == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, categoriesJson);
        }

        statement.bindLong(11, (long)entity.getPackageId2());
        if (entity.getTitle2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTitle2());
        }

        if (entity.getThumbnail2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getThumbnail2());
        }

        categoriesJson = BatchDaoImpl.this.converter.listToJson(entity.getCategories2());
        if (categoriesJson == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, categoriesJson);
        }

        statement.bindLong(15, (long)entity.getSubParentCount());
        statement.bindLong(16, (long)entity.getParentPackageId());
        statement.bindLong(17, (long)entity.getExamId());
      }
    };
  }

  @Override
  public Flow<List<BatchEntity>> getBatches(int parentPackageId, int examId) {
    // Both ids are bound once, before the Flow is built. The query comes from RoomSQLiteQuery's
    // pool and is handed back only in finalize below, not after each run, because the callable
    // re-runs it on every emission.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BatchEntity WHERE parentPackageId = ? AND examId= ? ", 2);
    query.bindLong(1, (long)parentPackageId);
    query.bindLong(2, (long)examId);
    // The table-name array tells Room which table changes trigger a fresh emission, and false
    // means each read runs outside a transaction. The callable runs once per collection and again
    // after each change to BatchEntity.
    return CoroutinesRoom.createFlow(database, false, new String[]{"BatchEntity"}, new Callable<List<BatchEntity>>() {
      @Override
      public List<BatchEntity> call() throws Exception {
        // Each run opens a fresh cursor, and the finally block closes it even when a column lookup
        // throws.
        Cursor cursor = DBUtil.query(BatchDaoImpl.this.database, query, false, null);

        try {
          // Columns are found by name once per run, so the column order of SELECT * does not
          // matter. A missing column throws IllegalArgumentException.
          int _cursorIndexOfParentPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPackageId");
          int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(cursor, "examId");
          int _cursorIndexOfLiveClass = CursorUtil.getColumnIndexOrThrow(cursor, "liveClass");
          int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(cursor, "video");
          int _cursorIndexOfEbook = CursorUtil.getColumnIndexOrThrow(cursor, "ebook");
          int _cursorIndexOfTestSeries = CursorUtil.getColumnIndexOrThrow(cursor, "testSeries");
          int _cursorIndexOfPackageId1 = CursorUtil.getColumnIndexOrThrow(cursor, "packageId1");
          int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(cursor, "title1");
          int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail1");
          int _cursorIndexOfCategories1 = CursorUtil.getColumnIndexOrThrow(cursor, "categories1");
          int _cursorIndexOfPackageId2 = CursorUtil.getColumnIndexOrThrow(cursor, "packageId2");
          int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(cursor, "title2");
          int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail2");
          int _cursorIndexOfCategories2 = CursorUtil.getColumnIndexOrThrow(cursor, "categories2");
          int _cursorIndexOfSubParentCount = CursorUtil.getColumnIndexOrThrow(cursor, "subParentCount");
          // getCount sizes the list up front. With no matching rows the Flow emits an empty list,
          // not null.
          List<BatchEntity> _result = new ArrayList<>(cursor.getCount());

          while(cursor.moveToNext()) {
            int _tmpParentPackageId = cursor.getInt(_cursorIndexOfParentPackageId);
            int _tmpExamId = cursor.getInt(_cursorIndexOfExamId);
            int _tmpLiveClass = cursor.getInt(_cursorIndexOfLiveClass);
            int _tmpVideo = cursor.getInt(_cursorIndexOfVideo);
            int _tmpEbook = cursor.getInt(_cursorIndexOfEbook);
            int _tmpTestSeries = cursor.getInt(_cursorIndexOfTestSeries);
            int _tmpPackageId1 = cursor.getInt(_cursorIndexOfPackageId1);
            String _tmpTitle1;
            // Text columns are checked for NULL so that a stored NULL comes back as null instead
            // of going through getString.
            if (cursor.isNull(_cursorIndexOfTitle1)) {
              _tmpTitle1 = null;

            } else {
              _tmpTitle1 = cursor.getString(_cursorIndexOfTitle1);
            }
            String _tmpThumbnail1;
            if (cursor.isNull(_cursorIndexOfThumbnail1)) {
              _tmpThumbnail1 = null;
            } else {
              _tmpThumbnail1 = cursor.getString(_cursorIndexOfThumbnail1);
            }

            String _tmpCategories1Json;
            if (cursor.isNull(_cursorIndexOfCategories1)) {
              _tmpCategories1Json = null;
            } else {
              _tmpCategories1Json = cursor.getString(_cursorIndexOfCategories1);
            }

            // Reaches the shared converter through the static accessor. The raw JSON string, which
            // may be null, is passed to restoreList to rebuild categories1.
            List<String> _tmpCategories1 = BatchDaoImpl.getConverter(BatchDaoImpl.this).restoreList(_tmpCategories1Json);
            int _tmpPackageId2 = cursor.getInt(_cursorIndexOfPackageId2);
            String _tmpTitle2;
            if (cursor.isNull(_cursorIndexOfTitle2)) {
              _tmpTitle2 = null;
            } else {
              _tmpTitle2 = cursor.getString(_cursorIndexOfTitle2);
            }
            String _tmpThumbnail2;
            if (cursor.isNull(_cursorIndexOfThumbnail2)) {
              _tmpThumbnail2 = null;
            } else {
              _tmpThumbnail2 = cursor.getString(_cursorIndexOfThumbnail2);
            }

            String _tmpCategories2Json;
            if (cursor.isNull(_cursorIndexOfCategories2)) {
              _tmpCategories2Json = null;
            } else {
              _tmpCategories2Json = cursor.getString(_cursorIndexOfCategories2);
            }

            List<String> _tmpCategories2 = BatchDaoImpl.getConverter(BatchDaoImpl.this).restoreList(_tmpCategories2Json);
            int _tmpSubParentCount = cursor.getInt(_cursorIndexOfSubParentCount);
            // The argument order must match BatchEntity's constructor exactly. Many neighbouring
            // parameters share the type int or String, so a swap would still compile and put
            // values in the wrong fields.
            BatchEntity _item = new BatchEntity(_tmpParentPackageId, _tmpExamId, _tmpLiveClass, _tmpVideo, _tmpEbook, _tmpTestSeries, _tmpPackageId1, _tmpTitle1, _tmpThumbnail1, _tmpCategories1, _tmpPackageId2, _tmpTitle2, _tmpThumbnail2, _tmpCategories2, _tmpSubParentCount);
            _result.add(_item);
          }

          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this callable object is garbage-collected, which happens
        // only after the Flow no longer holds it.
        query.release();
      }
    });
  }

  @Override
  public void replaceBatches(List<BatchEntity> manageBatchModel,int parentPackageId,int examId) {
    // Opens an outer transaction around the helper's loop. Each insertBatches call opens a nested
    // transaction, and Android nests these, so all rows commit together when this outer
    // endTransaction runs. If any insert throws, setTransactionSuccessful is skipped and the whole
    // list rolls back.
    this.database.beginTransaction();

    try {
      BatchEntityInsertHelper.insertAll(this, manageBatchModel,parentPackageId,examId);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

  }

  @Override
  public void insertBatches(BatchEntity... batch) {
    // Throws if called from inside a coroutine-based Room transaction, where this blocking entry
    // point must not run.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();

    try {
      // All varargs entities are written under one transaction. With an empty array nothing is
      // written, but the transaction still commits.
      this.insertionAdapter.insert(batch);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

  }

  /**
   * Declares no extra type converters for Room to supply, since the ListConverter is created
   * directly in its field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * These static accessors let the anonymous inner classes reach the DAO's fields. getConverter is
   * the one the read callable uses.
   */
  public static final RoomDatabase getDatabase(BatchDaoImpl dao) {
    return dao.database;
  }
  public static final ListConverter getConverter(BatchDaoImpl dao) {
    return dao.converter;
  }
}
