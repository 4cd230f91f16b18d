/*
 * Supplies the store search screen with remote data through goldApi and with recent-search rows
 * through a database DAO. Search results come as a paging flow cached in the view model's scope.
 * Trending terms are fetched on the IO dispatcher and wrapped in a Result. Trending posts are sent
 * without waiting for a reply. Recent searches are read as a Flow and written by a suspend insert
 * on the IO dispatcher.
 */
package com.torvador.modules.nativestore.searchNew.repo

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.di.factory.MultiApiInterface
import app.search.TrendingSearchPostRequest
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase
import com.torvador.modules.nativestore.searchNew.repo.response.TrendingResponseData
import com.torvador.modules.nativestore.searchNew.ui.viewmodel.StoreSearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import recentsearch.RecentSearch
import recentsearch.RecentSearchDao
import result.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreSearchUseCase(
    private val goldApi: MultiApiInterface,
    private val goldAddaDatabase: GoldAddaDatabase,
) {


    /**
     * Resolved on first access, so the database's userDao is not touched until a recent-search
     * method runs.
     */
    private val recentSearchDao: RecentSearchDao by lazy {
        goldAddaDatabase.userDao
    }
    companion object

    /**
     * Each call builds a new Pager with pages of 20 items and placeholders enabled, and every
     * refresh creates a fresh SearchPagingSource from the same arguments. Caching in
     * viewModelScope lets later collectors reuse pages already loaded.
     */
    fun letSearchResultFlow(searchUrl: String, viewModel: StoreSearchViewModel, isFilterFlow: Boolean) = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = true),
        pagingSourceFactory = { SearchPagingSource(searchUrl, goldApi, viewModel, isFilterFlow) }
    ).flow.cachedIn(viewModel.viewModelScope)

    suspend fun fetchTrendingData(category: String): Result<TrendingResponseData> = withContext(
        Dispatchers.IO) {
        val response = goldApi.getTrendingData(category)
        // Success needs an OK status, a body and non-null data; if any of these is missing, the
        // method returns the same generic error.
        return@withContext if (response.isSuccessful && response.body() != null) {
            response.body()?.data?.let { Result.Success(it) }
                ?: (Result.Error(Throwable("Something went wrong!!"), null, null, 6, null) as Result<TrendingResponseData>)
        } else {
            Result.Error(Throwable("Something went wrong!!"), null, null, 6, null) as Result<TrendingResponseData>
        }
    }

    fun recentSearches(): Flow<List<RecentSearch>> {
        return recentSearchDao.getRecentSearches()
    }

    suspend fun insertRecentSearch(searchQueryString: String) {
        withContext(Dispatchers.IO) {
            // Every path inserts one row with id 0L; only the query text chosen differs.
            val previousSearch = recentSearchDao.findBySearchQuery(searchQueryString)
            if (previousSearch != null) {
                // A query differing only in letter case keeps the stored spelling
                if (searchQueryString.lowercase() == previousSearch.searchQuery.lowercase()) {
                    recentSearchDao.insertAll(arrayOf(RecentSearch(0L, previousSearch.searchQuery)))
                } else recentSearchDao.insertAll(arrayOf(RecentSearch(0L, searchQueryString)))

            } else recentSearchDao.insertAll(arrayOf(RecentSearch(0L, searchQueryString)))
        }
    }
    suspend fun postTrendingData(trendingSearchPostRequest: TrendingSearchPostRequest) {
        withContext(Dispatchers.IO) {
            // Enqueue returns at once, and both callbacks are empty, so the outcome of the request
            // is ignored.
            goldApi.storePostTrending(trendingSearchPostRequest).enqueue(object : Callback<Void>{
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                }
                override fun onFailure(call: Call<Void>, t: Throwable) {
                }
            })
        }
    }
}
