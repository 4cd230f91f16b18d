/*
 * Drives a store product search screen where typed text, intent extras and taps on trending,
 * recent, hot-selling or primary-filter items all end in a search URL or search text handed to the
 * view model. Each text change restarts a 300 ms Timer. When it fires, the debounced task searches
 * (three or more trimmed characters), resets to the landing content (empty box) or only switches
 * the view flipper (one or two characters). Paged results arrive through searchLiveData into
 * filterAdapter, and its load-state flow picks the flipper child: 2 with results, 3 with none. The
 * filter screen reports back through the "filter_url_formed" event, which sets
 * viewModel.searchTerm and reruns the search. Injection must precede the first use of viewModel,
 * and all listeners and observers are wired in onPostCreate after the binding is set.
 */
package com.torvador.modules.nativestore.searchNew.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.nativestore.searchNew.repo.StoreSearchUseCase
import com.torvador.modules.nativestore.searchNew.ui.viewmodel.StoreSearchViewModel
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import app.adapters.PrimaryFilterAdapter
import app.adapters.ProductAdapter
import app.adapters.ProductPagingAdapter
import app.adapters.SearchItemAdapter
import app.adapters.TrendingAdapter
import app.binding.StoreSearchBinding
import app.api.endpoints.PackageSearchUrls
import app.exam.ExamDataHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.nativestore.FilterFragment2
import result.Result
import app.storesearch.StoreSearchViewModelFactory
import app.storeutils.ProductNavigator
import app.storeutils.StoreUrlBuilder
import app.storeutils.StoreUtils
import java.net.URLDecoder
import java.util.Timer
import javax.inject.Inject

class StoreSearchActivity : BaseActivity() {

    /**
     * Non-null only between onCreate and onDestroy. Timer tasks and scroll callbacks that can run
     * later check this field first, because the binding getter throws once it is cleared.
     */
    private var _binding: StoreSearchBinding? = null
    private val binding get() = _binding!!

    /**
     * Feeds the horizontal primary-filter list productsList; its click handler reruns the search
     * with the tapped item's filterTag.
     */
    private val productAdapter = PrimaryFilterAdapter()
    private val recentSearchAdapter = SearchItemAdapter()
    /**
     * The same instance is attached to both topSection and hotSellingSection lists, so one
     * submitList updates both.
     */
    private val hotSellingAdapter = ProductAdapter()
    private val trendingAdapter = TrendingAdapter()
    /**
     * Paged search results shown in resultsList; its snapshot() is read in several places to
     * choose between the results and no-results flipper children.
     */
    private val filterAdapter: ProductPagingAdapter = ProductPagingAdapter()

    /**
     * Replaced on every keystroke, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var textWatchTimer: Timer = Timer()
    /**
     * Holds the delayed "search_started" log set up by scheduleSearch; cancelled by the keyboard
     * search action and in onDestroy.
     */
    private var searchTimer: Timer = Timer()

    private val debounceDelayMs = 300L
    /**
     * Ten seconds after a typed search that was neither tapped nor confirmed with the keyboard,
     * scheduleSearch logs "search_started" if the box still holds three or more characters.
     */
    private val autoSearchDelayMs = 10_000L

    /**
     * Filled in onCreate by appComponent.inject; the view model factory reads it lazily, so
     * viewModel must not be touched before that call.
     */
    @Inject
    lateinit var storeSearchUseCase: StoreSearchUseCase

    /**
     * Passed to appHelper.subscribe and unsubscribe; onEvent matches the same literal.
     */
    private val eventKeys = arrayOf(
        "filter_url_formed"
    )

    /**
     * Created on first access with the launching intent's extras, so the view model can read the
     * same keys handleIntentExtras reads.
     */
    private val viewModel: StoreSearchViewModel by viewModels {
        StoreSearchViewModelFactory(
            this,
            storeSearchUseCase,
            intent.extras,
        )
    }

    /**
     * Posts to the UI thread because handleFilterUrlFormed changes views and starts a load; other
     * keys are ignored.
     */
    override fun onEvent(key: String?, data: Any?) {
        if ("filter_url_formed" == key) {
            runOnUiThread {
                handleFilterUrlFormed(data)
            }
        }
    }

    /**
     * Ignores null and any payload that is not a FilterFragment2.FilterUrl.
     */
    private fun handleFilterUrlFormed(data: Any?) {
        if (data == null) return
        if (data is FilterFragment2.FilterUrl) {
            // A disabled filter clears the filter key and reruns the search; loadingMore makes
            // the next successful load scroll the results to the top.
            if (!data.isEnabled) {
                binding.filterTagView.visibility = View.GONE
                viewModel.searchTerm = ""
                viewModel.loadingMore = true
                viewModel.getSearchResult()
            } else {
                // key is the filter part that the view model stores in searchTerm and that
                // openFilterScreen reports back as "filter applied".
                val key = data.key
                // Skip when the filter URL is empty or unchanged.
                if (key.isNullOrEmpty() || key == viewModel.searchTerm) return
                viewModel.searchTerm = key
                binding.filterTagView.visibility = View.VISIBLE
                viewModel.loadingMore = true
                viewModel.getSearchResult()
                // Logs the visible search text together with the filter's value after the new
                // search has been requested.
                viewModel.logEvent(binding.searchEditText.text.toString(), data.value)
            }
        }
    }

    /**
     * While a FilterFragment2 is visible and its canProceed() returns true, back is consumed and
     * the activity stays open.
     */
    override fun onBackPressed() {
        if (isFilterScreenVisible()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Inflates first so the binding exists, injects before anything can create viewModel, then
     * subscribes to the event keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = StoreSearchBinding.inflate(layoutInflater)
        MainApp.getInstance().appComponent.inject(this)
        MainApp.getInstance().appHelper.subscribe(this, *eventKeys)
        setContentView(binding.root)

    }

    /**
     * Unsubscribes and cancels both timers before dropping the binding, so pending debounce or
     * auto-log tasks do not run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        MainApp.getInstance().appHelper.unsubscribe(this, *eventKeys)
        searchTimer.cancel()
        textWatchTimer.cancel()
        _binding = null
    }

    /**
     * handleIntentExtras runs before setupRecyclerViews attaches the text watcher, so text it puts
     * in the box does not pass through SearchTextWatcher. Only a pkg_list_url extra fills
     * searchQuery here, and in that case the landing data is not loaded.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        handleIntentExtras()
        setupRecyclerViews()
        attachListeners()
        trackDataLoadingStatus()
        observeViewModel()
        if (viewModel.searchQuery.isEmpty()) {
            viewModel.loadData()
        }


    }

    /**
     * Marks emptyResults, so a later cleared box shows flipper child 1 instead of reloading
     * landing data. It locks the box against focus and decodes the term once more. For example,
     * "%2520" arriving from the tab extra is decoded to "%20" in handleIntentExtras and then to a
     * space here.
     */
    fun performSearch(searchingTerm: String) {
        viewModel.emptyResults = true
        adjustResultsPadding()
        val decoded = URLDecoder.decode(searchingTerm, "UTF-8")
        setSearchTextValue(decoded)
    }

    /**
     * Local viewModel shadows the binding scope, so the handlers below refer to the activity's
     * view model.
     */
    private fun attachListeners() = with(binding) {
        val viewModel = this@StoreSearchActivity.viewModel
        backButton.setOnClickListener {
            closeScreen()
        }

        // Logs the trimmed text before clearing it; the empty text then reaches SearchTextWatcher,
        // which resets the screen after the debounce delay.
        clearButton.setOnClickListener {
            searchEditText.text?.trim()
                .also { viewModel.logSearchAction(it.toString(), "search_cleared") }
            searchEditText.apply {
                this.setText("", TextView.BufferType.EDITABLE)
                this.setSelection(this.length())
                this.requestFocus()
            }
        }

        // Passes null as the search text when the box is empty, and logs "most_buyed_courses" only
        // in that case.
        hotSellingAdapter.setOnItemClickListener { item, position ->
            viewModel.logAnalytics(item.title, position)
            if (binding.searchEditText.text.toString().isEmpty())
                viewModel.logPrimaryFilter("most_buyed_courses")
            viewModel.logSearchEvent(
                binding.searchEditText.text.toString().ifEmpty { null }, item.title
            )
            Utils.hideKeyboardSafe(this@StoreSearchActivity)
            ProductNavigator.openRepurchaseProduct(
                this@StoreSearchActivity,
                item.categories,
                item.id,
                ProductPagingAdapter::class.java.simpleName
            )
        }

        // Setting loaded makes the debounce task that follows setSearchTextValue skip the "search"
        // primary-filter log and the auto-log timer, then reset the flag.
        trendingAdapter.setOnItemClickListener { item, position ->
            viewModel.logTrendSelected(item.key, position)
            viewModel.loaded = true
            viewModel.logPrimaryFilter("trending_search")
            setSearchTextValue(item.key)
        }

        // Same flow as a trending tap, using the stored searchQuery of the recent item.
        recentSearchAdapter.setOnItemClickListener {
            viewModel.logSearchTerm(it.searchQuery)
            viewModel.loaded = true
            viewModel.logPrimaryFilter("recent_search")
            setSearchTextValue(it.searchQuery)
        }

        // Searches again only when the tapped filter differs from the selected one, then scrolls
        // results to the top and the filter list to the tapped chip. selectedFilter is stored in
        // both cases.
        productAdapter.setOnItemClickListener { item, position ->
            if (item.filter != viewModel.selectedFilter) {
                Utils.hideKeyboardSafe(this@StoreSearchActivity)
                startSearchQuery(searchEditText.text.toString(), item.filterTag)
                resultsList.scrollToPosition(0)
                productsList.scrollToPosition(position)
                viewModel.selectPrimaryFilter(position)
            }
            viewModel.selectedFilter = item.filter
        }

        // Records a recent search and posts trending data only when there is search text and the
        // filter bar is not in use. In both cases it opens the product.
        filterAdapter.setOnItemClickListener { item ->
            Utils.hideKeyboardSafe(this@StoreSearchActivity)
            viewModel.logSearchEvent(binding.searchEditText.text.toString(), item.title)

            if (!binding.searchEditText.text.isNullOrEmpty() && !viewModel.filterVisible) {
                viewModel.insertRecentSearch(binding.searchEditText.text.toString())
                viewModel.postTrending(
                    item.id,
                    item.categories,
                    binding.searchEditText.text.toString()
                )
            }
            ProductNavigator.openRepurchaseProduct(
                this@StoreSearchActivity,
                item.categories,
                item.id,
                ProductPagingAdapter::class.java.simpleName
            )
        }

        filterButton.setOnClickListener {
            openFilterScreen()
        }

        filterBar.setOnClickListener {
            openFilterScreen()
        }

        // With text, it repeats the request for the current searchQuery. With an empty box, it
        // returns to child 0 and reloads the landing data.
        searchBar.retryButton.setOnClickListener {
            searchEditText.text?.toString()?.let {
                if (it.isNotEmpty())
                    viewModel.getSearchResult()
                else {
                    viewFlipper.displayedChild = 0
                    viewModel.loadData()
                }
            }
        }


    }

    /**
     * pkg_list_url is handled on its own. After it, only the first non-empty extra of search_text,
     * tab, cat and product_name is used. When none is present, productName is null, decoding
     * throws, and runCatching swallows the error, leaving the box empty.
     */
    fun handleIntentExtras() {
        val cat = intent.getStringExtra("cat")
        val tab = intent.getStringExtra("tab")
        val searchText = intent.getStringExtra("search_text")
        val productName = intent.getStringExtra("product_name")
        val pkgListUrl = intent.getStringExtra("pkg_list_url")


        // A package-list URL is used as the search query directly
        pkgListUrl?.let {
            viewModel.searchQuery = it
            viewModel.getSearchResult()
        }
        if (!TextUtils.isEmpty(searchText)) {
            searchText?.let {
                performSearch(it)
            }
        } else if (!TextUtils.isEmpty(tab)) {
            runCatching {
                val decodedTab = URLDecoder.decode(tab, "UTF-8")
                performSearch(decodedTab)
            }

        } else if (!TextUtils.isEmpty(cat)) {
            runCatching {
                // The category label is decoded twice here and a third time in performSearch.
                StoreUtils.getCategoryLabel(this, cat)?.let {
                    val decoded = URLDecoder.decode(it, "UTF-8")
                    performSearch(URLDecoder.decode(decoded, "UTF-8"))

                }
            }

        } else {
            runCatching {
                val decodedTab = URLDecoder.decode(productName, "UTF-8")
                performSearch(decodedTab)
            }

        }
    }

    /**
     * Called from the debounce task on a Timer thread and from the filter chip click. View work is
     * posted to the UI thread and skipped once the binding is gone. Only a search without a filter
     * tag clears the chip list.
     */
    fun startSearchQuery(search: String, currentCourseFilter: String?) {
        if (Utils.hasActiveNetwork()) {
            viewModel.searchQuery = buildSearchUrl(search, currentCourseFilter)
            if (currentCourseFilter.isNullOrEmpty()) runOnUiThread { if (_binding != null) clearResultsAndScrollToTop() }
            viewModel.getSearchResult()
        } else {
            runOnUiThread { if (_binding != null) showErrorState() }
        }
    }

    /**
     * Example: search "math" with filter "SCIENCE" gives searchTerm=math, coursesFacets=<exam id
     * or empty>, categoryFacets=SCIENCE, primaryFilter=true, in that order because LinkedHashMap
     * keeps insertion order. With "ALL" or no filter, categoryFacets is left out. It also clears
     * any applied filter key. Any non-empty filter sets hasMore, so the next successful load
     * scrolls to the top.
     */
    fun buildSearchUrl(search: String, currentCourseFilter: String?): String {
        val queryParams = buildQueryParams(search)
        viewModel.searchTerm = ""
        if (!currentCourseFilter.isNullOrEmpty()) viewModel.hasMore = true
        if (!currentCourseFilter.isNullOrEmpty() && currentCourseFilter != "ALL") {
            queryParams["categoryFacets"] = currentCourseFilter
        }
        queryParams["primaryFilter"] = "true"
        return StoreUrlBuilder.buildQueryUrlFromBase(
            PackageSearchUrls.url, queryParams
        )
    }

    /**
     * Besides padding, it makes the search box non-focusable and non-clickable. The right padding,
     * in pixels, is 30 on ten-inch tablets, 20 on other tablets and 40 on phones; the bottom is
     * always 140.
     */
    private fun adjustResultsPadding() {
        with(binding) {
            searchEditText.isFocusable = false
            searchEditText.isFocusableInTouchMode = false
            searchEditText.isClickable = false
            val isTablet = resources.getBoolean(R.bool.isTablet)
            val isTenInchesTablet = resources.getBoolean(R.bool.isTenInchesTablet)
            if (isTablet) {
                if (isTenInchesTablet) {
                    resultsList.setPadding(0, 0, 30, 140)
                } else {
                    resultsList.setPadding(0, 0, 20, 140)
                }
            } else {
                resultsList.setPadding(0, 0, 40, 140)
            }
        }
    }

    /**
     * Child 4 is shown when there is no network and on a failed landing load.
     */
    private fun showErrorState() {
        binding.viewFlipper.displayedChild = 4
    }

    private fun clearResultsAndScrollToTop() {
        productAdapter.submitList(null)
        binding.productsList.scrollToPosition(0)
    }

    /**
     * The searchTerm entry is left out when the search text is null or empty.
     */
    private fun buildQueryParams(search: String?): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()

        if (!TextUtils.isEmpty(search)) {
            params["searchTerm"] = search!!
        }

        // coursesFacets is the selected exam (course), as the store's other searches send it; with
        // none selected it is still sent, with an empty value.
        val selectedLanguageCode = ExamDataHelper.getInstance().selectedExamId ?: ""
        params["coursesFacets"] = selectedLanguageCode
        return params
    }


    private fun setupRecyclerViews() = with(binding) {
        recentSection.resultsList.adapter = recentSearchAdapter
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        recentSection.resultsList.layoutManager = LinearLayoutManager(this@StoreSearchActivity, 0, false)
        trendingSection.resultsList.adapter = trendingAdapter
        topSection.resultsList.adapter = hotSellingAdapter
        hotSellingSection.includedLayout.resultsList.adapter = hotSellingAdapter
        resultsList.adapter = filterAdapter
        productsList.setAdapter(productAdapter)
        searchEditText.addTextChangedListener(SearchTextWatcher(binding, this@StoreSearchActivity))

        searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The action is consumed even below three characters. At three or more,
                // allowSearch stops the next debounce run from scheduling the auto-log, and the
                // pending auto-log is cancelled.
                if (binding.searchEditText.text?.length ?: 0 >= 3) {
                    viewModel.allowSearch = true
                    searchTimer.cancel()
                    viewModel.logSearchAction(
                        binding.searchEditText.text?.trim().toString(),
                        "search_started"
                    )
                    Utils.hideKeyboardSafe(this@StoreSearchActivity)
                }
                return@setOnEditorActionListener true
            }
            false
        }


        recentSection.flag = getString(R.string.recent_searches)
        trendingSection.flag = getString(R.string.trending_searches)
        topSection.flag = getString(R.string.courses_bought_by_most)
        hotSellingSection.includedLayout.flag = getString(R.string.courses_bought_by_most)
        // The filter bar slides down by its own height while the list settles after a fling and
        // returns when scrolling stops. Starting a drag hides the keyboard.
        resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (_binding != null) {
                            binding.filterBar.animate().translationY(0f)
                                .setInterpolator(DecelerateInterpolator(2f))
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Utils.hideKeyboard(this@StoreSearchActivity)
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        if (_binding != null) {
                            binding.filterBar.animate()
                                .translationY(binding.filterBar.height.toFloat())
                                .setInterpolator(AccelerateInterpolator(2f))
                        }
                    }
                }

            }
        })

        // The arrow-alpha listener is attached only if productsList already has a
        // LinearLayoutManager at this point.
        productsList.layoutManager?.let {
            if (it is LinearLayoutManager) {
                productsList.addOnScrollListener(ScrollAlphaListener(it, binding, this@StoreSearchActivity))
            }
        }

    }

    /**
     * Example: typing "abc" quickly schedules three tasks, but each new keystroke cancels the
     * previous timer, so only the task holding length 3 runs, 300 ms after the last key.
     */
    private class SearchTextWatcher(
        private val binding: StoreSearchBinding,
        private val activity: StoreSearchActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Trimmed length, so spaces alone count as empty for the clear button and for the
            // thresholds in SearchDebounceTask.
            val textLength = s?.trim()?.length ?: 0
            binding.clearButton.visibility = if (textLength > 0) View.VISIBLE else View.GONE
            activity.binding.resultsList.scrollToPosition(0)

            activity.textWatchTimer.cancel()
            activity.textWatchTimer = Timer()
            activity.textWatchTimer.schedule(
                SearchDebounceTask(
                    textLength,
                    activity,
                    s,
                    binding
                ), activity.debounceDelayMs
            )
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Runs the search or the results screen update once the debounce delay has passed.
     */
    private class SearchDebounceTask(
        private val textLength: Int,
        private val activity: StoreSearchActivity,
        private val s: CharSequence?,
        private val binding: StoreSearchBinding,
    ) : java.util.TimerTask() {
        /**
         * Runs on the Timer thread. Example: "ab" gives length 2, so no request is made and only
         * the flipper is updated.
         */
        override fun run() {
            if (textLength >= 3) {
                activity.startSearchQuery(s.toString(), null)
                // loaded and allowSearch are one-shot flags set by taps and the keyboard action;
                // both are cleared after each search run.
                if (!activity.viewModel.loaded)
                    activity.viewModel.logPrimaryFilter("search")
                if (!activity.viewModel.loaded && !activity.viewModel.allowSearch)
                    activity.scheduleSearch()
                activity.viewModel.loaded = false
                activity.viewModel.allowSearch = false

            } else if (textLength == 0) {
                // After performSearch the box is locked, so an emptied box shows child 1 instead
                // of reloading landing data.
                if (activity.viewModel.emptyResults) activity.runOnUiThread(
                    ShowLoadingRunnable(
                        binding
                    )
                ) else {
                    activity.runOnUiThread(HideLoadingRunnable(binding))
                    activity.viewModel.loadData()
                }
                // Clearing searchQuery and the paged data makes UpdateResultStateRunnable and
                // later checks treat the screen as having no search.
                activity.viewModel.searchQuery = ""
                activity.filterAdapter.submitData(activity.lifecycle, PagingData.empty())
            } else activity.runOnUiThread(UpdateResultStateRunnable(activity, binding))
        }
    }

    /**
     * Runnables that switch the displayed child of the results flipper.
     */
    private class ShowLoadingRunnable(private val binding: StoreSearchBinding) : Runnable {
        override fun run() {
            binding.viewFlipper.displayedChild = 1
        }
    }

    private class HideLoadingRunnable(private val binding: StoreSearchBinding) : Runnable {
        override fun run() {
            binding.viewFlipper.displayedChild = 0
        }
    }

    private class UpdateResultStateRunnable(
        private val activity: StoreSearchActivity,
        private val binding: StoreSearchBinding
    ) : Runnable {
        override fun run() {
            // Shows child 1 only when there are no loaded results and no active query; otherwise
            // it shows 2.
            binding.viewFlipper.displayedChild =
                if (activity.filterAdapter.snapshot().isEmpty() && activity.viewModel.searchQuery.isEmpty()) 1 else 2
        }
    }

    /**
     * The task checks _binding so it does nothing once the activity is destroyed. It only logs and
     * starts no request.
     */
    private fun scheduleSearch() {
        searchTimer.cancel()
        searchTimer = Timer()
        searchTimer.schedule(object : java.util.TimerTask() {
            override fun run() {
                val searchBinding = _binding ?: return
                if (searchBinding.searchEditText.text?.length ?: 0 >= 3)
                    viewModel.logSearchAction(
                        searchBinding.searchEditText.text?.trim().toString(),
                        "search_started"
                    )
            }
        }, autoSearchDelayMs)
    }

    private fun observeViewModel() {
        viewModel.searchLiveData.observe(this) { result ->
            lifecycleScope.launch {
                // submitData suspends until the next PagingData arrives, so it is launched in
                // lifecycleScope.
                filterAdapter.submitData(result)
            }

        }
        viewModel.primaryFilterLiveData.observe(this) { data ->
            productAdapter.submitList(null)
            productAdapter.submitList(data)
            productAdapter.notifyDataSetChanged()
            binding.showEmpty = !data.isNullOrEmpty()
        }

        // first is the recent-search list and second the landing Result. On success the child is 1
        // with an empty box, 2 when results are loaded, and 3 otherwise. On error it is 1 after
        // performSearch, and 4 otherwise.
        viewModel.trendingApiResponse.observe(this) { searchResult ->
            with(binding) {
                showSearchBar = !searchResult.first.isNullOrEmpty()
                if (!searchResult.first.isNullOrEmpty()) {
                    recentSearchAdapter.submitList(searchResult.first)
                }
                if (searchResult.second is Result.Success) {
                    (searchResult.second as? Result.Success)?.data?.let {
                        viewFlipper.displayedChild =
                            if (searchEditText.text.isNullOrEmpty()) 1 else if (filterAdapter.snapshot().isNotEmpty()) 2 else 3
                        showProgress = !it.hotSellingPackages.isNullOrEmpty()
                        hotSellingSection.flag = !it.hotSellingPackages.isNullOrEmpty()
                        showFilters = !it.trendingSearch.isNullOrEmpty()
                        if (!it.hotSellingPackages.isNullOrEmpty()) {
                            hotSellingAdapter.submitList(it.hotSellingPackages)
                        }
                        if (!it.trendingSearch.isNullOrEmpty()) {
                            trendingAdapter.submitList(it.trendingSearch)
                        }
                    }
                } else if (searchResult.second is Result.Error) {
                    viewFlipper.displayedChild = if (viewModel.emptyResults) 1 else 4
                }
            }
        }
    }

    /**
     * Without network it only shows an error toast. Otherwise it removes toolbar elevation and
     * replaces R.id.container with a FilterFragment2 built from the current searchQuery and
     * whether a filter key is set.
     */
    private fun openFilterScreen() {
        if (Utils.isNetworkAvailable(this)) {
            setToolbarElevation(false)
            Utils.hideKeyboardSafe(this@StoreSearchActivity)
            viewModel.logSearchAction(
                binding.searchEditText.text?.trim().toString(),
                "filter_tapped"
            )
            val fragment = FilterFragment2.newInstance(
                null,
                "null",
                null,
                viewModel.searchQuery,
                23,
                viewModel.searchTerm.isNotEmpty()
            )
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        } else {
            ToastHelper.show(
                this@StoreSearchActivity,
                this@StoreSearchActivity.getString(R.string.no_internate_connection),
                ToastType.ERROR
            )
        }
    }

    /**
     * Applies the same elevation, 5 or 0, to the back button, search box and clear button.
     */
    fun setToolbarElevation(enabled: Boolean) {
        with(binding) {
            backButton.setElevation(if (enabled) 5f else 0f)
            searchEditText.setElevation(if (enabled) 5f else 0f)
            clearButton.setElevation(if (enabled) 5f else 0f)
        }
    }

    /**
     * Moves the cursor to the end. Once the watcher is attached, this starts the debounce flow
     * like typing would.
     */
    private fun setSearchTextValue(text: String) {
        with(binding.searchEditText) {
            setText(text, TextView.BufferType.EDITABLE)
            setSelection(binding.searchEditText.length())
            Utils.hideKeyboardSafe(this@StoreSearchActivity)
        }
    }


    /**
     * Dims to 0.2 the arrow whose end of the chip list has been reached; both arrows stay at 0.5
     * in between.
     */
    private class ScrollAlphaListener(
        private val layoutManager: RecyclerView.LayoutManager,
        private val binding: StoreSearchBinding,
        private val activity: com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity
    ) : RecyclerView.OnScrollListener() {
        /**
         * Handles scrolled
         * @param recyclerView The recycler view
         * @param dx The horizontal pixels scrolled
         * @param dy The vertical pixels scrolled
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Example: with 5 filters, last visible index 4 and first visible index 2, the left
            // arrow is 0.5 and the right 0.2. A first visible index of 0 takes precedence, and
            // with no filter data the last index is compared with 0.
            super.onScrolled(recyclerView, dx, dy)
            val firstItem =
                (this.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastItem =
                (this.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (firstItem > -1 && firstItem == 0) {
                binding.leftArrow.alpha = 0.2f
                binding.rightArrow.alpha = 0.5f
            } else if (lastItem == (activity.viewModel.primaryFilterLiveData.value?.size?.minus(1)
                    ?: 0)
            ) {
                binding.leftArrow.alpha = 0.5f
                binding.rightArrow.alpha = 0.2f
            } else {
                binding.leftArrow.alpha = 0.5f
                binding.rightArrow.alpha = 0.5f
            }
        }
    }


    /**
     * collectLatest drops work for a superseded load state. Apart from the loading case, the
     * flipper is changed only while the search box has text.
     */
    private fun trackDataLoadingStatus() {
        lifecycleScope.launch {
            with(binding) {
                with(viewModel) {
                    filterAdapter.loadStateFlow.collectLatest { loadState ->
                        if (loadState.refresh is LoadState.Loading)
                            viewFlipper.displayedChild = 0
                        if (loadState.refresh !is LoadState.Loading && !binding.searchEditText.text.isNullOrEmpty()) {
                            if (filterAdapter.snapshot().isEmpty()) {
                                viewFlipper.displayedChild = 3
                                // Without the filter bar, it logs the empty result and quotes the
                                // trimmed term in the message. With it, a generic message is shown
                                // and the subtitle is hidden.
                                if (!filterVisible) {
                                    logPrimaryFilter("no_result_screen")
                                    hotSellingSection.noResultText.text = getString(
                                        R.string.no_result_found_for,
                                        "'${binding.searchEditText.text.toString().trim()}'"
                                    )
                                    viewModel.logSearchAction(
                                        binding.searchEditText.text?.trim().toString(),
                                        "no_results_found"
                                    )
                                } else {
                                    hotSellingSection.noResultText.text =
                                        getString(R.string.no_result_found)
                                    hotSellingSection.subtitleText.visibility = View.GONE
                                }
                            } else {
                                // loadingMore and hasMore are one-shot: the first non-empty load
                                // after a filter change scrolls to the top and clears both.
                                if (loadingMore || hasMore) {
                                    resultsList.scrollToPosition(0)
                                    loadingMore = false
                                    hasMore = false
                                }
                                if (filterVisible) binding.filterBar.visibility = View.VISIBLE
                                viewFlipper.displayedChild = 2
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The return inside forEach leaves the whole function, so the first matching fragment ends the
     * scan.
     */
    private fun isFilterScreenVisible(): Boolean {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment?.isVisible == true && fragment is FilterFragment2 && fragment.canProceed()) {
                return true
            }
        }
        return false
    }

    /**
     * Hides the keyboard before finishing so it does not stay open over the previous screen.
     */
    private fun closeScreen() {
        Utils.hideKeyboardSafe(this)
        finish()
    }
}
