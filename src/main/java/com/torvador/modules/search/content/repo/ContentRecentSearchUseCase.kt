/*
 * Reads and writes search data in GoldAddaDatabase. searchContent turns a query and filter map
 * into SQL through ContentSearchQueryBuilder and pages the matching ContentRecord rows as
 * LiveData. The recent-search methods read and store RecentSearch rows through a DAO.
 */
package com.torvador.modules.search.content.repo

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.search.recent.RecentSearch
import app.search.recent.RecentSearchDao
import app.search2.ContentSearchQueryBuilder
import app.storefront.content.ContentRecord
import app.storefront.content.ContentStore
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class ContentRecentSearchUseCase(
    private val goldAddaDatabase: GoldAddaDatabase,
    private val contentSearchQueryBuilder: ContentSearchQueryBuilder
) {

    fun searchContent(
        searchQueryString: String,
        filterMap: Map<Int, Set<Long>>
    ): LiveData<PagedList<ContentRecord>> {
        val searchQueryBuilt = contentSearchQueryBuilder.buildQuery(searchQueryString, filterMap)
        // Rows are loaded 30 at a time as the list is observed.
        return searchDao.loadContents(SimpleSQLiteQuery(searchQueryBuilt))
            .toLiveData(pageSize = 30)
    }

    /**
     * Fetched from the database on each access; this class keeps no DAO of its own.
     */
    private val searchDao: ContentStore
        get() = goldAddaDatabase.dealDao

    private val contentDao: RecentSearchDao
        get() = goldAddaDatabase.eventDao

    fun getRecentSearches(): LiveData<List<RecentSearch>> {
        return contentDao.getRecentSearches()
    }

    /**
     * Switches to the IO dispatcher, so callers may call it from the main thread.
     */
    suspend fun insertRecentSearch(searchQueryString: String): Unit = withContext(Dispatchers.IO) {
        // When a stored search exists, a new row is still inserted. If the two differ only in
        // case, the stored text is reused; for example, stored "Kotlin" and new "kotlin" inserts
        // "Kotlin".
        val existingSearch = contentDao.findBySearchQuery(searchQueryString)
        if (existingSearch == null) {
            contentDao.insertAll(
                arrayOf(RecentSearch(
                    0L, searchQueryString
                ))
            )
        } else {
            // Keeps the stored spelling when the query only differs in case
            contentDao.insertAll(
                arrayOf(RecentSearch(
                    0L, if (searchQueryString.lowercase(Locale.ROOT) == existingSearch.searchQuery.lowercase(
                            Locale.ROOT
                        )
                    ) existingSearch.searchQuery else searchQueryString
                ))
            )
        }
    }
}
