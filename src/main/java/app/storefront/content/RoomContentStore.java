/*
 * Implements the content store on a Room database, writing and reading the Content,
 * ContentCategoryMapping, ContentFilter and ContentFilterMapping tables. Writes go through
 * insertion, deletion and delete-all statements built once in the constructor. Every write method
 * opens its own transaction, and replaceAll wraps the base class sequence in one outer transaction
 * so all five steps commit or roll back together. A shared DateFormatter turns dates into strings
 * on insert, and readContent parses them back. Reads return paging factories whose
 * LimitOffsetDataSource pages the query and is invalidated when the named tables change.
 */
package app.storefront.content;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.util.CursorUtil;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.RoomDatabase;

import app.contentfilter.ContentFilter;
import app.contentfilter.ContentFilterMapping;

import app.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;



/**
 * All fields are final and set once, so the same statements and adapters serve every call on this
 * store.
 */
public final class RoomContentStore extends ContentStore {
    public final RoomDatabase database;
    /**
     * Converts the Date fields into the stored string form in ContentInsertAdapter and back into
     * dates in readContent.
     */
    public final DateFormatter dateConverter = new DateFormatter();
    /**
     * Reusable delete-all statements, one per table. Each is acquired, executed and released
     * within a single clear call.
     */
    public final SharedSQLiteStatement clearContentsQuery;
    public final SharedSQLiteStatement clearCategoryMappingsQuery;
    public final SharedSQLiteStatement clearFiltersQuery;
    public final SharedSQLiteStatement clearFilterMappingsQuery;
    /**
     * The insertion adapters bind one entity at a time into their prepared statement. Their OR
     * REPLACE SQL overwrites a row with a clashing key instead of failing.
     */
    public final EntityInsertionAdapter<ContentRecord> contentInsertAdapter;
    public final EntityInsertionAdapter<ContentCategoryMapping> categoryMappingInsertAdapter;
    public final EntityInsertionAdapter<ContentFilter> filterInsertAdapter;
    public final EntityInsertionAdapter<ContentFilterMapping> filterMappingInsertAdapter;
    /**
     * Deletes Content rows that match both the id and the orderId of each given record.
     */
    public final EntityDeletionOrUpdateAdapter<ContentRecord> contentDeleteAdapter;

    /**
     * Removes every row of ContentCategoryMapping when run by clearCategoryMappings.
     */
    private class ClearCategoryMappingsStatement extends SharedSQLiteStatement {
        ClearCategoryMappingsStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM ContentCategoryMapping";
        }
    }

    /**
     * Removes every row of ContentFilterMapping when run by clearFilterMappings.
     */
    private class ClearFilterMappingsStatement extends SharedSQLiteStatement {

         ClearFilterMappingsStatement(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String createQuery() {
             return "DELETE FROM ContentFilterMapping";
         }
     }

    /**
     * Removes every row of ContentFilter when run by clearFilters.
     */
    private class ClearFiltersStatement extends SharedSQLiteStatement {

        ClearFiltersStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM ContentFilter";
        }
    }

    /**
     * Removes every row of Content when run by clearContents.
     */
    private class ClearContentsStatement extends SharedSQLiteStatement {

        ClearContentsStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM Content";
        }
    }

    /**
     * Writes a ContentRecord into Content. OR REPLACE overwrites a row with the same key, so
     * sending updated content again acts as an upsert.
     */
    private class ContentInsertAdapter extends EntityInsertionAdapter<ContentRecord> {

         ContentInsertAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String createQuery() {
             return "INSERT OR REPLACE INTO `Content` (`id`,`orderId`,`parentId`,`categoryId`,`deleted`,`updatedAt`,`expiryAt`,`title`,`imgUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ContentRecord contentRecord) {
             // Placeholder positions follow the column list in createQuery: 1 id, 2 orderId, 3
             // parentId, 4 categoryId, 5 deleted, 6 updatedAt, 7 expiryAt, 8 title and 9 imgUrl.
             // Changing one side without the other shifts every later value.
             statement.bindLong(1, contentRecord.getContentId());
             if (contentRecord.getOrderId() == null) {
                 statement.bindNull(2);
             } else {
                 statement.bindString(2, contentRecord.getOrderId());
             }
             statement.bindLong(3, contentRecord.getParentId());
             if (contentRecord.getCategoryId() == null) {
                 statement.bindNull(4);
             } else {
                 statement.bindLong(4, contentRecord.getCategoryId().intValue());
             }
             // Stored as 1 or 0. readContent reads any non-zero value back as true.
             statement.bindLong(5, (long) (contentRecord.isDeleted() ? 1 : 0));
             // Dates are stored as the string from format2. When format2 returns null the column
             // gets NULL, which readContent passes to parse2 as null.
             String updatedAtValue = dateConverter.format2(contentRecord.getUpdatedAt());
             if (updatedAtValue == null) {
                 statement.bindNull(6);
             } else {
                 statement.bindString(6, updatedAtValue);
             }
             String expiryAtValue = dateConverter.format2(contentRecord.getExpiryAt());
             if (expiryAtValue == null) {
                 statement.bindNull(7);
             } else {
                 statement.bindString(7, expiryAtValue);
             }
             if (contentRecord.getTitle() == null) {
                 statement.bindNull(8);
             } else {
                 statement.bindString(8, contentRecord.getTitle());
             }
             if (contentRecord.getImgUrl() == null) {
                 statement.bindNull(9);
             } else {
                 statement.bindString(9, contentRecord.getImgUrl());
             }
         }
     }

    /**
     * Writes one ContentCategoryMapping row per mapping, replacing any row with a clashing key.
     */
    private class CategoryMappingInsertAdapter extends EntityInsertionAdapter<ContentCategoryMapping> {

         CategoryMappingInsertAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String createQuery() {
             return "INSERT OR REPLACE INTO `ContentCategoryMapping` (`contentId`,`orderId`,`subCategoryId`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ContentCategoryMapping contentCategoryMapping) {
             statement.bindLong(1, contentCategoryMapping.getContentId());
             if (contentCategoryMapping.getOrderId() == null) {
                 statement.bindNull(2);
             } else {
                 statement.bindString(2, contentCategoryMapping.getOrderId());
             }
             statement.bindLong(3, contentCategoryMapping.getSubCategoryId());
         }
     }

    /**
     * Writes filters with their id, type id and optional name. A null name is bound as NULL, and
     * loadFiltersByType reads it back as null.
     */
    private class FilterInsertAdapter extends EntityInsertionAdapter<ContentFilter> {

         FilterInsertAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String createQuery() {
             return "INSERT OR REPLACE INTO `ContentFilter` (`id`,`filterTypeId`,`name`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement supportSQLiteStatement, ContentFilter contentFilter) {
             supportSQLiteStatement.bindLong(1, contentFilter.getId());
             supportSQLiteStatement.bindLong(2, (long) contentFilter.getFilterTypeId());
             if (contentFilter.getName() == null) {
                 supportSQLiteStatement.bindNull(3);
             } else {
                 supportSQLiteStatement.bindString(3, contentFilter.getName());
             }
         }
     }

    /**
     * Writes content-to-filter links. Position 4 carries contentId after orderId, matching the
     * column order in createQuery.
     */
    private class FilterMappingInsertAdapter extends EntityInsertionAdapter<ContentFilterMapping> {

         FilterMappingInsertAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String createQuery() {
             return "INSERT OR REPLACE INTO `ContentFilterMapping` (`id`,`filterTypeId`,`orderId`,`contentId`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement supportSQLiteStatement, ContentFilterMapping contentFilterMapping) {
             supportSQLiteStatement.bindLong(1, contentFilterMapping.getId());
             supportSQLiteStatement.bindLong(2, (long) contentFilterMapping.getFilterTypeId());
             if (contentFilterMapping.getOrderId() == null) {
                 supportSQLiteStatement.bindNull(3);
             } else {
                 supportSQLiteStatement.bindString(3, contentFilterMapping.getOrderId());
             }
             supportSQLiteStatement.bindLong(4, contentFilterMapping.getContentId());
         }
     }

    /**
     * Deletion matches on both id and orderId, so a record with the right id but a different order
     * id removes nothing.
     */
    private class ContentDeleteAdapter extends EntityDeletionOrUpdateAdapter<ContentRecord> {
         ContentDeleteAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String createQuery() {
             return "DELETE FROM `Content` WHERE `id` = ? AND `orderId` = ?";
         }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, ContentRecord contentRecord) {
            supportSQLiteStatement.bindLong(1, contentRecord.getContentId());
            if (contentRecord.getOrderId() == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindString(2, contentRecord.getOrderId());
            }
        }
    }

     /**
      * All adapters and statements are bound to the database passed in here. dateConverter is
      * already set by its field initializer before this body runs.
      */
     public RoomContentStore(final RoomDatabase roomDatabase) {
         this.database = roomDatabase;
         this.contentInsertAdapter = new ContentInsertAdapter(roomDatabase);
         this.categoryMappingInsertAdapter = new CategoryMappingInsertAdapter(roomDatabase);
         this.filterInsertAdapter = new FilterInsertAdapter(roomDatabase);
         this.filterMappingInsertAdapter = new FilterMappingInsertAdapter(roomDatabase);
         this.contentDeleteAdapter = new ContentDeleteAdapter(roomDatabase);
         this.clearContentsQuery = new ClearContentsStatement(roomDatabase);
         this.clearCategoryMappingsQuery = new ClearCategoryMappingsStatement(roomDatabase);
         this.clearFiltersQuery = new ClearFiltersStatement(roomDatabase);
         this.clearFilterMappingsQuery = new ClearFilterMappingsStatement(roomDatabase);
     }

    /**
     * Shared by the four clear methods: check Room's suspending-transaction guard, take the shared
     * statement, and run it inside a transaction. The finally block ends the transaction, which
     * rolls back unless setTransactionSuccessful ran. It also returns the statement for reuse,
     * even when the delete throws.
     */
    @Override
     public void clearCategoryMappings() {
         this.database.assertNotSuspendingTransaction();
         SupportSQLiteStatement statement = this.clearCategoryMappingsQuery.acquire();
         this.database.beginTransaction();
         try {
             statement.executeUpdateDelete();
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
            this.clearCategoryMappingsQuery.release(statement);
         }
     }

    /**
     * Same pattern, emptying Content. Mappings that point at the removed contents stay unless
     * their own clear methods also run, as clearAll does.
     */
    @Override
     public void clearContents() {
         this.database.assertNotSuspendingTransaction();
         SupportSQLiteStatement statement = this.clearContentsQuery.acquire();
         this.database.beginTransaction();
         try {
             statement.executeUpdateDelete();
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
            this.clearContentsQuery.release(statement);
         }
     }

    /**
     * Same pattern, emptying ContentFilterMapping.
     */
    @Override
     public void clearFilterMappings() {
         this.database.assertNotSuspendingTransaction();
         SupportSQLiteStatement statement = this.clearFilterMappingsQuery.acquire();
         this.database.beginTransaction();
         try {
             statement.executeUpdateDelete();
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
            this.clearFilterMappingsQuery.release(statement);
         }
     }

    /**
     * Same pattern, emptying ContentFilter.
     */
    @Override
     public void clearFilters() {
         this.database.assertNotSuspendingTransaction();
         SupportSQLiteStatement statement = this.clearFiltersQuery.acquire();
         this.database.beginTransaction();
         try {
             statement.executeUpdateDelete();
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
            this.clearFiltersQuery.release(statement);
         }
     }

    /**
     * handleMultiple runs the delete once per record inside this single transaction. If it throws
     * partway, setTransactionSuccessful is skipped and none of the deletes are kept.
     */
    @Override
     public void deleteContents(List<ContentRecord> list) {
         this.database.assertNotSuspendingTransaction();
         this.database.beginTransaction();
         try {
             this.contentDeleteAdapter.handleMultiple(list);
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
         }
     }

    /**
     * The whole list is inserted inside one transaction, so an exception on any element rolls back
     * the batch. An empty list just commits an empty transaction.
     */
    @Override
     public void insertCategoryMappings(List<ContentCategoryMapping> list) {
         this.database.assertNotSuspendingTransaction();
         this.database.beginTransaction();
         try {
             this.categoryMappingInsertAdapter.insert(list);
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
         }
     }

    /**
     * Same single-transaction batch as the other inserts. A record whose key already exists
     * replaces the stored row.
     */
    @Override
     public void insertContents(List<ContentRecord> list) {
         this.database.assertNotSuspendingTransaction();
         this.database.beginTransaction();
         try {
             this.contentInsertAdapter.insert(list);
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
         }
     }

    /**
     * Same single-transaction batch, for content-to-filter links.
     */
    @Override
     public void insertFilterMappings(List<ContentFilterMapping> list) {
         this.database.assertNotSuspendingTransaction();
         this.database.beginTransaction();
         try {
             this.filterMappingInsertAdapter.insert(list);
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
         }
     }

    /**
     * Same single-transaction batch, for filters.
     */
    @Override
     public void insertFilters(List<ContentFilter> list) {
         this.database.assertNotSuspendingTransaction();
         this.database.beginTransaction();
         try {
             this.filterInsertAdapter.insert(list);
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
         }
     }



    /**
     * Builds the query once and binds the type id. Every data source the returned factory creates
     * reuses this same bound query, and only changes to ContentFilter invalidate it.
     */
    @Override
     public DataSource.Factory<Integer, ContentFilter> loadFiltersByType(final int filterTypeId) {
         final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ContentFilter WHERE filterTypeId = ?", 1);
         acquire.bindLong(1, (long) filterTypeId);
         return new DataSource.Factory<Integer, ContentFilter>() {

             @Override
             public LimitOffsetDataSource<ContentFilter> create() {
                 return new LimitOffsetDataSource<ContentFilter>(database, acquire, false, true, new String[]{"ContentFilter"}) {

                     @Override
                     public List<ContentFilter> convertRows(Cursor cursor) {
                         // getColumnIndexOrThrow fails at once if the query lacks a column, unlike
                         // readContent, which falls back to defaults.
                         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                         int filterTypeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterTypeId");
                         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                         // Sized to the rows the cursor holds for the current page.
                         List<ContentFilter> arrayList = new ArrayList<>(cursor.getCount());
                         while (cursor.moveToNext()) {
                             // name may be NULL in the table and is read back as a null name
                             // rather than an empty string.
                             arrayList.add(new ContentFilter(cursor.getLong(idIndex), cursor.getInt(filterTypeIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)));
                         }
                         return arrayList;
                     }
                 };
             }
         };
     }

    /**
     * The outer transaction turns the base class inserts and deletes into one unit. Each inner
     * method opens a nested transaction, and when one throws, the outer setTransactionSuccessful
     * never runs, so nothing is committed.
     */
    @Override
     public void replaceAll(List<ContentRecord> contentList, List<ContentCategoryMapping> contentCategoryMappingList, List<ContentFilter> contentFilterList, List<ContentFilterMapping> contentFilterMappingList, List<ContentRecord> deletedContentList) {
         this.database.beginTransaction();
         try {
             // The base class inserts before it deletes, so a record listed in both contentList
             // and deletedContentList ends up removed. If insertFilters throws after the contents
             // and category mappings were inserted, those rows roll back as well.
             super.replaceAll(contentList, contentCategoryMappingList, contentFilterList, contentFilterMappingList, deletedContentList);
             this.database.setTransactionSuccessful();
         } finally {
             this.database.endTransaction();
         }
     }
 
     /**
      * Reads the current cursor row without throwing on missing columns. getColumnIndex returns -1
      * for a column the query did not select, and that field then takes a default of 0, false or
      * null. For example, a query selecting only id and title yields parentId 0, categoryId null
      * and deleted false.
      */
     public final ContentRecord readContent(Cursor cursor) {
         int idIndex = cursor.getColumnIndex("id");
         int orderIdIndex = cursor.getColumnIndex("orderId");
         int parentIdIndex = cursor.getColumnIndex("parentId");
         int categoryIdIndex = cursor.getColumnIndex("categoryId");
         int deletedIndex = cursor.getColumnIndex("deleted");
         int updatedAtIndex = cursor.getColumnIndex("updatedAt");
         int expiryAtIndex = cursor.getColumnIndex("expiryAt");
         int titleIndex = cursor.getColumnIndex("title");
         int imgUrlIndex = cursor.getColumnIndex("imgUrl");

         final long contentId = idIndex == -1 ? 0L : cursor.getLong(idIndex);
         String orderId = orderIdIndex == -1 || cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex);
         int parentId = parentIdIndex == -1 ? 0 : cursor.getInt(parentIdIndex);
         // A NULL categoryId stays null instead of becoming 0, which keeps the null branch of
         // createLaunchIntent reachable.
         Integer categoryId = categoryIdIndex == -1 || cursor.isNull(categoryIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryIdIndex));
         boolean deleted = deletedIndex == -1 ? false : cursor.getInt(deletedIndex) != 0;
         // A missing date column gives null directly. A NULL one is passed to parse2 as null, and
         // any stored string becomes whatever parse2 returns for it.
         Date updatedAt = updatedAtIndex == -1 ? null : dateConverter.parse2(cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex));
         Date expiresAt = expiryAtIndex == -1 ? null : dateConverter.parse2(cursor.isNull(expiryAtIndex) ? null : cursor.getString(expiryAtIndex));
         String title = titleIndex == -1 || cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
         String imgUrl = imgUrlIndex == -1 || cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);

         return new ContentRecord(
                 contentId,
                 orderId,
                 parentId,
                 categoryId,
                 deleted,
                 updatedAt,
                 expiresAt,
                 title,
                 imgUrl
         );
     }

     /**
      * Always returns the same empty, immutable list.
      */
     public static List<Class<?>> getDependencies() {
         return Collections.emptyList();
     }

     /**
      * The caller supplies the whole query, which is why readContent tolerates missing columns.
      * The data sources observe Content and ContentFilter, so a change to either table invalidates
      * loaded pages.
      */
     @Override
     public DataSource.Factory<Integer,ContentRecord> loadContents(SupportSQLiteQuery acquire) {
         return new DataSource.Factory<Integer, ContentRecord>() {
             @Override
             public LimitOffsetDataSource<ContentRecord> create() {
                 return new LimitOffsetDataSource<ContentRecord>(database, acquire, false, true, new String[]{"Content", "ContentFilter"}) {
                     @Override
                     public List<ContentRecord> convertRows(Cursor cursor) {
                         // Converts every row the cursor holds for this page, in cursor order,
                         // through readContent.
                         List<ContentRecord> contentList = new ArrayList<>(cursor.getCount());
                         while(cursor.moveToNext()) {
                             contentList.add(readContent(cursor));
                         }
                         return contentList;
                     }
                 };
             }
         };
     }
}
