package app.storefront.content;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.paging.DataSource;

import app.contentfilter.ContentFilter;
import app.contentfilter.ContentFilterMapping;

import java.util.List;


import kotlin.jvm.internal.Intrinsics;

/**
 * DAO for contents(video,live,E-book).
 */
public abstract class ContentStore {
    /**
     * Clear all the contents, filter-mappings, filters and category mappings from the database.
     */
    public final void clearAll() {
        // RoomContentStore does not override this, so the four clears run as separate calls. If
        // one throws, the tables cleared before it stay empty and the later ones are untouched.
        clearContents();
        clearCategoryMappings();
        clearFilters();
        clearFilterMappings();
    }

    /**
     * Insert the updated contents, mappings and filters and delete the removed contents.
     */
    public void replaceAll(
            List<ContentRecord> contentList,
            List<ContentCategoryMapping> contentCategoryMappingList,
            List<ContentFilter> contentFilterList,
            List<ContentFilterMapping> contentFilterMappingList,
            List<ContentRecord> deletedContentList
    ) {
        // The five writes run in a fixed order, with deletion last. A record that appears in both
        // contentList and deletedContentList therefore ends up removed. An override should keep
        // this order.
        Intrinsics.checkNotNullParameter(contentList, "contentList");
        Intrinsics.checkNotNullParameter(contentCategoryMappingList, "contentCategoryMappingList");
        Intrinsics.checkNotNullParameter(contentFilterList, "contentFilterList");
        Intrinsics.checkNotNullParameter(contentFilterMappingList, "contentFilterMappingList");
        Intrinsics.checkNotNullParameter(deletedContentList, "deletedContentList");

        //Insert the new contents to the database.
        insertContents(contentList);

        //create mappings for the contents and its corresponding categories.
        insertCategoryMappings(contentCategoryMappingList);

        //Insert the filters.
        insertFilters(contentFilterList);

        //Create mappings for the contents and the respective filters.
        insertFilterMappings(contentFilterMappingList);

        //Delete the removed contents.
        deleteContents(deletedContentList);
    }

    /**
     * Delete the given contents.
     */
    public abstract void deleteContents(List<ContentRecord> contents);

    /**
     * Loads the filters of the given filter type.
     */
    public abstract DataSource.Factory<Integer,ContentFilter> loadFiltersByType(int filterTypeId);

    /**
     * Load the contents from database as paged list.
     */
    public abstract DataSource.Factory<Integer, ContentRecord> loadContents(SupportSQLiteQuery query);

    /**
     * Create mappings for the contents and its corresponding categories and sub categories.
     */
    public abstract void insertCategoryMappings(List<ContentCategoryMapping> mappings);

    /**
     * Insert filters.
     */
    public abstract void insertFilters(List<ContentFilter> filters);

    /**
     * Create mappings for the content and the corresponding filters.
     */
    public abstract void insertFilterMappings(List<ContentFilterMapping> mappings);

    /**
     * Insert new contents to the database.
     */
    public abstract void insertContents(List<ContentRecord> contents);

    /**
     * Delete all the category mappings from the database.
     */
    public abstract void clearCategoryMappings();

    /**
     * Delete all the filter mappings from the database.
     */
    public abstract void clearFilterMappings();

    /**
     * Delete all the filters from the database.
     */
    public abstract void clearFilters();

    /**
     * Delete all the contents from the database.
     */
    public abstract void clearContents();
}
