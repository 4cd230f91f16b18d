package app.storefront.content;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;

import app.contentfilter.ContentFilter;
import app.contentfilter.ContentFilterMapping;

import app.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import o4.i0_2;
import o4.k0_2;
import o4.p_2;
import o4.q_2;

import t4.e_2;
import t4.f_2;

/**
 * Room-backed ContentStore. Each SQL statement and adapter is created once in the constructor and
 * reused on every call.
 */
public final class RoomContentStore extends ContentStore {
    public final RoomDatabase database;
    public final DateFormatter dateConverter = new DateFormatter();
    public final k0_2 clearContentsQuery;
    public final k0_2 clearCategoryMappingsQuery;
    public final k0_2 clearFiltersQuery;
    public final k0_2 clearFilterMappingsQuery;
    public final q_2<ContentRecord> contentInsertAdapter;
    public final q_2<ContentCategoryMapping> categoryMappingInsertAdapter;
    public final q_2<ContentFilter> filterInsertAdapter;
    public final q_2<ContentFilterMapping> filterMappingInsertAdapter;
    public final p_2<ContentRecord> contentDeleteAdapter;

    private class ClearCategoryMappingsStatement extends k0_2 {
        ClearCategoryMappingsStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String d() {
            return "DELETE FROM ContentCategoryMapping";
        }
    }

    private class ClearFilterMappingsStatement extends k0_2 {

         ClearFilterMappingsStatement(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String d() {
             return "DELETE FROM ContentFilterMapping";
         }
     }

    private class ClearFiltersStatement extends k0_2 {

        ClearFiltersStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String d() {
            return "DELETE FROM ContentFilter";
        }
    }

    private class ClearContentsStatement extends k0_2 {

        ClearContentsStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String d() {
            return "DELETE FROM Content";
        }
    }

    private class ContentInsertAdapter extends q_2<ContentRecord> {

         ContentInsertAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String d() {
             // INSERT OR REPLACE removes any row whose key clashes and writes the new one. Syncing
             // the same content again overwrites it instead of failing.
             return "INSERT OR REPLACE INTO `Content` (`id`,`orderId`,`parentId`,`categoryId`,`deleted`,`updatedAt`,`expiryAt`,`title`,`imgUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void g(f_2 statement, ContentRecord contentRecord) {
             // Bind positions follow the column list in the INSERT above. Adding or moving a
             // column means renumbering every later bind.
             statement.d2(1, contentRecord.getContentId());
             if (contentRecord.getOrderId() == null) {
                 statement.A2(2);
             } else {
                 statement.H1(2, contentRecord.getOrderId());
             }
             statement.d2(3, contentRecord.getParentId());
             if (contentRecord.getCategoryId() == null) {
                 statement.A2(4);
             } else {
                 statement.d2(4, contentRecord.getCategoryId().intValue());
             }
             // deleted is stored as 1 or 0; readContent treats any non-zero value as true.
             statement.d2(5, (long) (contentRecord.isDeleted() ? 1 : 0));
             // Dates are stored as text through dateConverter and read back in readContent by the
             // same converter. Changing its format affects rows already stored.
             String updatedAtValue = dateConverter.format(contentRecord.getUpdatedAt());
             if (updatedAtValue == null) {
                 statement.A2(6);
             } else {
                 statement.H1(6, updatedAtValue);
             }
             String expiryAtValue = dateConverter.format(contentRecord.getExpiryAt());
             if (expiryAtValue == null) {
                 statement.A2(7);
             } else {
                 statement.H1(7, expiryAtValue);
             }
             if (contentRecord.getTitle() == null) {
                 statement.A2(8);
             } else {
                 statement.H1(8, contentRecord.getTitle());
             }
             if (contentRecord.getImgUrl() == null) {
                 statement.A2(9);
             } else {
                 statement.H1(9, contentRecord.getImgUrl());
             }
         }
     }

    private class CategoryMappingInsertAdapter extends q_2<ContentCategoryMapping> {

         CategoryMappingInsertAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String d() {
             // As with Content, a row whose key clashes is replaced rather than causing a failure.
             return "INSERT OR REPLACE INTO `ContentCategoryMapping` (`contentId`,`orderId`,`subCategoryId`) VALUES (?,?,?)";
         }

         @Override
         public void g(f_2 statement, ContentCategoryMapping contentCategoryMapping) {
             statement.d2(1, contentCategoryMapping.getContentId());
             if (contentCategoryMapping.getOrderId() == null) {
                 statement.A2(2);
             } else {
                 statement.H1(2, contentCategoryMapping.getOrderId());
             }
             statement.d2(3, contentCategoryMapping.getSubCategoryId());
         }
     }

    private class FilterInsertAdapter extends q_2<ContentFilter> {

         FilterInsertAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String d() {
             return "INSERT OR REPLACE INTO `ContentFilter` (`id`,`filterTypeId`,`name`) VALUES (?,?,?)";
         }

         @Override
         public void g(f_2 supportSQLiteStatement, ContentFilter contentFilter) {
             supportSQLiteStatement.d2(1, contentFilter.getId());
             supportSQLiteStatement.d2(2, (long) contentFilter.getFilterTypeId());
             if (contentFilter.getName() == null) {
                 supportSQLiteStatement.A2(3);
             } else {
                 supportSQLiteStatement.H1(3, contentFilter.getName());
             }
         }
     }

    private class FilterMappingInsertAdapter extends q_2<ContentFilterMapping> {

         FilterMappingInsertAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String d() {
             return "INSERT OR REPLACE INTO `ContentFilterMapping` (`id`,`filterTypeId`,`orderId`,`contentId`) VALUES (?,?,?,?)";
         }

         @Override
         public void g(f_2 supportSQLiteStatement, ContentFilterMapping contentFilterMapping) {
             supportSQLiteStatement.d2(1, contentFilterMapping.getId());
             supportSQLiteStatement.d2(2, (long) contentFilterMapping.getFilterTypeId());
             if (contentFilterMapping.getOrderId() == null) {
                 supportSQLiteStatement.A2(3);
             } else {
                 supportSQLiteStatement.H1(3, contentFilterMapping.getOrderId());
             }
             supportSQLiteStatement.d2(4, contentFilterMapping.getContentId());
         }
     }

    private class ContentDeleteAdapter extends p_2<ContentRecord> {
         ContentDeleteAdapter(RoomDatabase roomDatabase) {
             super(roomDatabase);
         }

         @Override
         public String d() {
             // Matches on both id and orderId. A record whose orderId differs from the stored row
             // deletes nothing, and other orders holding the same contentId are left in place.
             return "DELETE FROM `Content` WHERE `id` = ? AND `orderId` = ?";
         }

        @Override
        public void g(f_2 supportSQLiteStatement, ContentRecord contentRecord) {
            supportSQLiteStatement.d2(1, contentRecord.getContentId());
            if (contentRecord.getOrderId() == null) {
                supportSQLiteStatement.A2(2);
            } else {
                supportSQLiteStatement.H1(2, contentRecord.getOrderId());
            }
        }
    }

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

    @Override
     public void clearCategoryMappings() {
         // The statement is obtained before the try, so if obtaining it throws, the finally block
         // below does not run. The DELETE has no WHERE clause and empties the whole table.
         this.database.d();
         f_2 statement = this.clearCategoryMappingsQuery.a();
         this.database.e();
         try {
             statement.l0();
             this.database.C();
         } finally {
             this.database.j();
            this.clearCategoryMappingsQuery.f(statement);
         }
     }

    @Override
     public void clearContents() {
         // Empties Content only; the mapping and filter tables are emptied by their own methods.
         this.database.d();
         f_2 statement = this.clearContentsQuery.a();
         this.database.e();
         try {
             statement.l0();
             this.database.C();
         } finally {
             this.database.j();
            this.clearContentsQuery.f(statement);
         }
     }

    @Override
     public void clearFilterMappings() {
         this.database.d();
         f_2 statement = this.clearFilterMappingsQuery.a();
         this.database.e();
         try {
             statement.l0();
             this.database.C();
         } finally {
             this.database.j();
            this.clearFilterMappingsQuery.f(statement);
         }
     }

    @Override
     public void clearFilters() {
         this.database.d();
         f_2 statement = this.clearFiltersQuery.a();
         this.database.e();
         try {
             statement.l0();
             this.database.C();
         } finally {
             this.database.j();
            this.clearFiltersQuery.f(statement);
         }
     }

    @Override
     public void deleteContents(List<ContentRecord> list) {
         this.database.d();
         this.database.e();
         try {
             this.contentDeleteAdapter.i(list);
             this.database.C();
         } finally {
             this.database.j();
         }
     }

    @Override
     public void insertCategoryMappings(List<ContentCategoryMapping> list) {
         this.database.d();
         this.database.e();
         try {
             this.categoryMappingInsertAdapter.h(list);
             this.database.C();
         } finally {
             this.database.j();
         }
     }

    @Override
     public void insertContents(List<ContentRecord> list) {
         this.database.d();
         this.database.e();
         try {
             this.contentInsertAdapter.h(list);
             this.database.C();
         } finally {
             this.database.j();
         }
     }

    @Override
     public void insertFilterMappings(List<ContentFilterMapping> list) {
         this.database.d();
         this.database.e();
         try {
             this.filterMappingInsertAdapter.h(list);
             this.database.C();
         } finally {
             this.database.j();
         }
     }

    @Override
     public void insertFilters(List<ContentFilter> list) {
         this.database.d();
         this.database.e();
         try {
             this.filterInsertAdapter.h(list);
             this.database.C();
         } finally {
             this.database.j();
         }
     }



    @Override
     public DataSource.Factory<Integer, ContentFilter> loadFiltersByType(final int filterTypeId) {
         // The single placeholder is bound to filterTypeId. A type with no rows yields an empty
         // list rather than an error.
         final i0_2 acquire = i0_2.f("SELECT * FROM ContentFilter WHERE filterTypeId = ?", 1);
         acquire.d2(1, (long) filterTypeId);
         return new DataSource.Factory<Integer, ContentFilter>() {

             @Override
             public q4.a_2<ContentFilter> d() {
                 return new q4.a_2<ContentFilter>(database, acquire, false, true, new String[]{"ContentFilter"}) {

                     @Override
                     public List<ContentFilter> o(Cursor cursor) {
                         int idIndex = r4.b_2.e(cursor, "id");
                         int filterTypeIdIndex = r4.b_2.e(cursor, "filterTypeId");
                         int nameIndex = r4.b_2.e(cursor, "name");
                         List<ContentFilter> arrayList = new ArrayList<>(cursor.getCount());
                         while (cursor.moveToNext()) {
                             arrayList.add(new ContentFilter(cursor.getLong(idIndex), cursor.getInt(filterTypeIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)));
                         }
                         return arrayList;
                     }
                 };
             }
         };
     }

    @Override
     public void replaceAll(List<ContentRecord> contentList, List<ContentCategoryMapping> contentCategoryMappingList, List<ContentFilter> contentFilterList, List<ContentFilterMapping> contentFilterMappingList, List<ContentRecord> deletedContentList) {
         // The base method runs the five writes in order. Each write it calls repeats the same e,
         // C, j pattern nested inside this one, and the finally here runs whether or not a step
         // throws.
         this.database.e();
         try {
             super.replaceAll(contentList, contentCategoryMappingList, contentFilterList, contentFilterMappingList, deletedContentList);
             this.database.C();
         } finally {
             this.database.j();
         }
     }
 
     /**
      * Columns are looked up by name, and getColumnIndex returns -1 when one is absent. A query
      * selecting fewer columns still yields a record, with 0 for contentId and parentId, false for
      * deleted and null for the rest. For example, SELECT id, title gives parentId 0 and
      * categoryId null, and that record's createLaunchIntent returns null.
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
         // A NULL categoryId stays null instead of becoming 0, so it cannot match a search tag
         // whose id is 0.
         Integer categoryId = categoryIdIndex == -1 || cursor.isNull(categoryIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryIdIndex));
         boolean deleted = deletedIndex == -1 ? false : cursor.getInt(deletedIndex) != 0;
         Date updatedAt = updatedAtIndex == -1 ? null : dateConverter.parse(cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex));
         Date expiresAt = expiryAtIndex == -1 ? null : dateConverter.parse(cursor.isNull(expiryAtIndex) ? null : cursor.getString(expiryAtIndex));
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

     public static List<Class<?>> getDependencies() {
         return Collections.emptyList();
     }

     @Override
     public DataSource.Factory<Integer,ContentRecord> loadContents(e_2 acquire) {
         return new DataSource.Factory<Integer, ContentRecord>() {
             @Override
             public q4.a_2<ContentRecord> d() {
                 return new q4.a_2<ContentRecord>(database, acquire, false, true, new String[]{"Content", "ContentFilter"}) {
                     @Override
                     public List<ContentRecord> o(Cursor cursor) {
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
