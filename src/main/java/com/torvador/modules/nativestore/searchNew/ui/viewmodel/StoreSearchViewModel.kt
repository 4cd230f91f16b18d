/*
 * Drives a store search screen: it pairs recent searches with trending data for the initial view,
 * runs paged product searches, logs analytics and posts trending picks. loadData joins the
 * recent-search flow with a trending fetch run on the IO dispatcher and publishes each distinct
 * pair. getSearchResult cancels any earlier search before publishing new paging data. The screen
 * sets searchQuery, searchTerm and the filter fields directly, and they are read only when a
 * search runs or an event is logged, so they must be set before that call.
 */
package com.torvador.modules.nativestore.searchNew.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvador.app.MainApp
import com.torvador.modules.nativestore.pojo.Pair
import com.torvador.modules.nativestore.searchNew.repo.StoreSearchUseCase
import com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel
import com.torvador.modules.nativestore.searchNew.repo.response.ProductData
import com.torvador.modules.nativestore.searchNew.repo.response.TrendingResponseData
import com.torvador.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity
import app.logging.CrashLogger
import app.search.TrendingSearchPostRequest
import recentsearch.RecentSearch
import app.exam.ExamDataHelper
import androidx.paging.PagingData
import result.Result

class StoreSearchViewModel(
    private val searchUseCase: StoreSearchUseCase,

    ) : ViewModel() {
    /**
     * Written by loadData's collector each time a new pair arrives.
     */
    var allowSearch: Boolean = false
    var searchQuery: String = ""
    /**
     * When non-empty, searchTerm wins over searchQuery in getSearchResult and also sets the flag
     * passed to letSearchResultFlow.
     */
    var searchTerm: String = ""
    var filterVisible: Boolean = false
    /**
     * Starts as "All" and is replaced by selectPrimaryFilter; logSearchEvent sends it with
     * courseFilter.
     */
    var selectedFilter:String="All"
    var courseFilter:String="most_buyed_courses"
    val primaryFilterLiveData by lazy { MutableLiveData<ArrayList<PrimaryFilterModel>?>() }
    val primaryFilterList: LiveData<ArrayList<PrimaryFilterModel>?> get() = primaryFilterLiveData
    /**
     * These flags are not read here; getSearchFlow hands this whole view model to the use case.
     */
    var loaded: Boolean=false
    var hasMore: Boolean=false
    var loadingMore: Boolean=false
    var emptyResults: Boolean=false
    private val _searchLiveData by lazy { MutableLiveData<PagingData<ProductData>>() }
    val searchLiveData: LiveData<PagingData<ProductData>> get() = _searchLiveData
    private val _trendingApiResponse by lazy { MutableLiveData<Pair<List<RecentSearch>,Result<TrendingResponseData>>>() }
    val trendingApiResponse: LiveData<Pair<List<RecentSearch>,Result<TrendingResponseData>>> get() = _trendingApiResponse
    fun loadData(): Job =
        viewModelScope.launch {
            // combine emits only after both flows have emitted once, then re-pairs on each new
            // recent-search list with the single trending result; the catch below also covers
            // failures of recentSearches.
            searchUseCase.recentSearches()
                .combine(fetchTrendingData()) { res1, res2 ->
                    Pair(res1, res2)
                }.catch { exception ->
                    // Log the exception
                    CrashLogger.getInstance().logException(exception)
                    // After this fallback the flow completes, so no later recent-search updates
                    // arrive.
                    emit(
                        Pair(
                            emptyList(),
                            Result.Error(exception, null, null, 6, null) as Result<TrendingResponseData>
                        )
                    )
                }
                .distinctUntilChanged()
            .collectLatest { data ->
                // Only when trending failed and there are no recent searches does the network state decide
                allowSearch = if (data.second is Result.Error && data.first.isNullOrEmpty()) Utils.hasActiveNetwork() else true
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                _trendingApiResponse.value = data
            }
        }
    fun logSearchAction(searchTerm:String,event:String){
        AnalyticsTracker.trackStoreSearchTerm(searchTerm,event)
    }

    fun logSearchEvent(event:String?,sourceSection:String?){
        AnalyticsTracker.trackFilteredResults(courseFilter, event, sourceSection, selectedFilter)
    }

    fun logEvent(name:String?,type:String?){
        AnalyticsTracker.trackFilteredResults(name,type)
    }
    fun logAnalytics(name:String?,tap:Int){
        AnalyticsTracker.trackMostBoughtCourseTapped(name,tap)
    }
    fun logTrendSelected(trendSelected:String,position:Int){
        AnalyticsTracker.trackTrendingTapped(trendSelected,position)
    }

    fun logPrimaryFilter(selectedPrimaryFilter: String) {
        AnalyticsTracker.trackSourceScreenEvent(selectedPrimaryFilter, StoreSearchActivity::class.java.simpleName)
    }

    fun logSearchTerm(searchTerm: String) {
        AnalyticsTracker.trackRecentSearchTapped(searchTerm)
    }


    fun postTrending(count:Int,name:String?,searchTerm:String){
        // The exam id is read when the tap is posted, not when trending was loaded.
        val examId= ExamDataHelper.getInstance().selectedExamId
        // A signed-out user has no discourseUserName: the request's default user id 0 goes. The
        // count is sent as text.
        val request=TrendingSearchPostRequest(name,examId,
            count.toString(),searchTerm,"PACKAGE", MainApp.getInstance().discourseUserName?.toLongOrNull() ?: 0, 0, "true")
        viewModelScope.launch {
            searchUseCase.postTrendingData(request)
        }
    }

    /**
     * The same URL gives a different flow depending on whether searchTerm is empty.
     */
    fun getSearchFlow(searchUrl: String): Flow<PagingData<ProductData>> =
        searchUseCase.letSearchResultFlow(searchUrl, this, searchTerm.isNotEmpty())

    private var searchJob: Job? = null

    fun getSearchResult() {
        // Cancelling first stops an older, slower search from overwriting newer results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // For example, with searchTerm empty and searchQuery "maths", the search runs for
            // "maths".
            getSearchFlow(if(searchTerm.isEmpty()) searchQuery else searchTerm)
                .distinctUntilChanged()
                .collectLatest { state ->
                    _searchLiveData.value = state
                }
        }
    }

    fun insertRecentSearch(searchQueryString: String): Job =
        viewModelScope.launch {
            searchUseCase.insertRecentSearch(searchQueryString)
        }

    /**
     * An error result is thrown and caught again so it is logged before being emitted; if its
     * exception is null, the resulting NullPointerException goes through the same catch.
     */
    private fun fetchTrendingData(): Flow<Result<TrendingResponseData>> = flow {
        val uiItems = searchUseCase.fetchTrendingData(ExamDataHelper.getInstance().selectedExamId)
        if (uiItems is Result.Error) {
            throw uiItems.exception!!
        } else {
            emit(uiItems)
        }
    }.catch { exception ->
        // Log the exception
        CrashLogger.getInstance().logException(exception)
        emit(Result.Error(exception, null, null, 6, null) as Result<TrendingResponseData>)
    }.flowOn(Dispatchers.IO)
    /**
     * Changes the list objects in place: with three filters and position 1, only item 1 stays
     * selected. An out-of-range position deselects all and leaves selectedFilter unchanged; a null
     * list does nothing.
     */
    fun selectPrimaryFilter(position: Int) {

        val currentFilters = primaryFilterList.value
        // Select only the item at the given position
        currentFilters?.forEachIndexed { i, filterModel ->
            currentFilters[i].isSelected = i == position

            if (i == position){
                selectedFilter=filterModel.filter
            }

        }
        // Posting the same list instance again is still needed so observers see the changed flags.
        primaryFilterLiveData.value = currentFilters
    }
}
