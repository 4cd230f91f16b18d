/*
 * Shows a user's purchased packages in one RecyclerView built from a ConcatAdapter: a recently
 * viewed row, a heading row, and a paged list of parent packages. For paid users, onCreate starts
 * observers on the view model. Paging load states are reduced to a count per section and sent back
 * to the view model. The resulting section map returns through getSelectedExams and decides which
 * ViewFlipper child is shown. A tap on a package leads to the store, a content screen or
 * PurchaseActivity, and the coroutine jobs that fetch for a tap are kept in fields so cancelJobs
 * can stop them. Internal accessors and companion functions expose private state to helpers such
 * as RecentlyViewedLoader and ObserveChildrenSetup.
 */
package com.torvador.feature.myContent.ui.core.activity

import app.analytics.AnalyticsTracker
import app.mycontent.OptionsAdapter
import app.mycontent.PackageSelectAdapter
import app.mycontent.SectionAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvador.app.AppConfig
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.ui.core.activity.viewmodel.PurchaseListingActivityViewModel
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.webview.WebViewActivity
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import app.binding.ActivityPurchaseListingBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.mapping.domain.ChildPackageMapper
import app.mapping.domain.ParentPackageListMapper
import app.mapping.domain.RecentlyViewedPackageMapper
import app.model.live.PackagesModel
import app.storeutils.ProductNavigator
import result.Result as ApiResult
import app.download.store.RecentSyncScheduler
import usecase.MyContentUseCase
import mycontent.viewmodel.PurchaseListingViewModelFactory

/**
 * ViewFlipper children as this class sets them: 0 while a tapped package is fetched, 1 while the
 * first data loads, 2 for the list, and 3 for an empty list or a user without the paid flag.
 */
class PurchaseListingActivity : BaseActivity() {

    /**
     * Static forwarders that take the activity as an explicit argument, so code outside the class
     * can reach its private members.
     */
    companion object {
        const val GRID_SPAN_COUNT = 8

        // Accessors the split flow helpers reach the screen through.
        internal fun createPurchaseIntentFor(a: PurchaseListingActivity, s: SectionCategories?, m: PackagesModel) = a.createPurchaseIntent(s, m)
        internal fun cancelJobsOf(a: PurchaseListingActivity) = a.cancelJobs()
        internal suspend fun oneParentOneChildFlow(a: PurchaseListingActivity, needsToSync: Boolean, m: PackagesModel) = a.oneParentOneChildFlow(needsToSync, m)
        internal suspend fun observeChildPackages(a: PurchaseListingActivity, m: PackagesModel) = a.oneParentMultiChildFlow(m)
        internal fun getParentPackageAdapter(a: PurchaseListingActivity) = a.parentPackageAdapter
        internal fun getRecentlyViewedAdapter(a: PurchaseListingActivity) = a.recentlyViewedAdapter
        internal fun handleLoadingResultOf(a: PurchaseListingActivity, states: CombinedLoadStates, c: SectionCategories, adapter: SectionAdapter) =
            a.handleLoadingResult(states, c, adapter)
    }

    /**
     * Holds the collection started by the latest parent-package tap; navigateToListing cancels it
     * before starting a new one, so only one tap's updates are handled at a time.
     */
    internal var navigationJob: Job? = null
    /**
     * Without JvmName, this property's getter would have the same JVM name and signature as
     * getActivityViewModel() below, and the two could not both be declared.
     */
    @get:JvmName("activityViewModelValue")
    internal val activityViewModel get() = viewModel
    internal fun activityViewModel() = viewModel
    internal fun getActivityViewModel() = viewModel
    internal fun getBindingOf() = binding
    internal suspend fun isReadyToRenderFor(rv: RecyclerView, position: Int) = isReadyToRender(rv, position)
    internal fun isRecentlyViewedShown() = recentlyViewedShown
    internal fun setRecentlyViewedShown(shown: Boolean) { recentlyViewedShown = shown }
    internal fun getRecentlyViewedAdapter() = recentlyViewedAdapter
    internal fun isRenderPendingOf() = isRenderPending
    internal fun cancelJobsOf() = cancelJobs()
    internal fun createPurchaseIntentFor(s: SectionCategories?, m: PackagesModel) = createPurchaseIntent(s, m)
    internal suspend fun oneParentOneChildFlowOf(needsToSync: Boolean, m: PackagesModel) = oneParentOneChildFlow(needsToSync, m)
    internal suspend fun oneParentMultiChildFlowOf(m: PackagesModel) = oneParentMultiChildFlow(m)
    internal fun isInitialLoadOf() = isInitialLoad
    internal fun setInitialLoad(initialLoad: Boolean) { isInitialLoad = initialLoad }
    internal fun setRecentJob(job: Job) { recentJob = job }
    /**
     * collectLatest suspends for as long as the paged flow lives, so a caller must launch this in
     * its own coroutine.
     */
    internal suspend fun observeRecentlyViewedItems(rv: RecyclerView) =
        viewModel.getRecentlyViewedPackages().collectLatest { recentlyViewedAdapter.packagesAdapter.submitData(it) }
    internal suspend fun observeRecentlyViewedChanges() = RecentlyViewedLoader(this)()

    /**
     * Set in onCreate and cleared in onDestroy; the binding getter below reads it.
     */
    private var _binding: ActivityPurchaseListingBinding? = null

    /**
     * These fields are filled by appComponent.inject in onCreate, which must run before viewModel
     * is first read, because the factory lambda passes them in.
     */
    @Inject
    lateinit var workManager: RecentSyncScheduler
    @Inject lateinit var myContentUseCase: MyContentUseCase
    @Inject lateinit var parentPackageUIMapper: ParentPackageListMapper
    @Inject lateinit var recentlyViewedUIMapper: RecentlyViewedPackageMapper
    @Inject lateinit var childPackageUIMapper: ChildPackageMapper

    /**
     * Becomes true once the recently viewed row has been handled, so the large-count branch in
     * observeDataFromDb runs at most once.
     */
    private var recentlyViewedShown = false
    /**
     * While true, updateSectionVisibility may switch the flipper and refresh parent rows;
     * oneParentOneChildFlow clears it and cancelJobs sets it again.
     */
    internal var isRenderPending = true
    private val recentlyViewedAdapter = PackageSelectAdapter()
    private val purchasedAdapter = OptionsAdapter()
    private val parentPackageAdapter = SectionAdapter()

    /**
     * The order fixes adapter positions: position 0 is the single recently viewed row, which
     * isReadyToRender(rv, 0) waits for.
     */
    private val concatAdapter =
        ConcatAdapter(recentlyViewedAdapter, purchasedAdapter, parentPackageAdapter)

    private var packagesJob: Job? = null
    internal var childJob: Job? = null
    private var oneChildJob: Job? = null
    private var recentJob: Job? = null
    private var isInitialLoad = true

    /** Binding accessor - throws if Activity is not in a valid state */
    private val binding: ActivityPurchaseListingBinding
        get() = _binding!!

    /**
     * The lazy delegate runs the factory on first access, using the injected fields and the intent
     * extras as the view model's arguments.
     */
    private val viewModel by viewModels<PurchaseListingActivityViewModel> {
        PurchaseListingViewModelFactory(
            this,
            myContentUseCase,
            parentPackageUIMapper,
            recentlyViewedUIMapper,
            childPackageUIMapper,
            intent.extras
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPurchaseListingBinding.inflate(layoutInflater)
        // Injection has to happen before observeDataFromDb touches viewModel or workManager.
        MainApp.getInstance().appComponent.inject(this)
        setContentView(binding.root)
        setupRecyclerViews()
        setSupportActionBar(this@PurchaseListingActivity.binding.toolbar)

        if (supportActionBar != null) {
            val actionBar = supportActionBar!!
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        setTitle(getString(R.string.purchased))
        attachListeners()

        // Without the paid flag, no data is observed and child 3 is shown at once.
        if(MainApp.getInstance().getBooleanPref("is_paid_user_", false)){
            observeDataFromDb()
        }else{
            binding.viewFlipper.displayedChild = 3
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun attachListeners() {
        // Each parent-package tap is logged with "purchased" as its source before it is routed.
        parentPackageAdapter.onItemClick = { parentPackage ->
            AnalyticsTracker.trackParentPackageClicked(
                parentPackage.effectivePackageId,
                parentPackage.title,
                "purchased",
                parentPackage.isExamModeEnabled
            )
            navigateToListing(parentPackage)
        }

        binding.emptyLayout.helpAndSupportBtn.setOnClickListener {
            ProductNavigator.openStore(this@PurchaseListingActivity)
        }

        // A nullable binding property means this view exists only in some layout variants; the
        // safe call skips it where it is absent.
        binding.helpAndSupportBtn?.setOnClickListener {
            AnalyticsTracker.trackSourceScreenEvent("help_and_support_clicked", "purchased")
            val bundle = Bundle()
            bundle.putString("intent_webpage_title", getString(R.string.nav_home_help))
            bundle.putString("intent_webpage_url", AppConfig.getInstance().helpChatUrl)
            bundle.putBoolean("SHOW_LOADER", true)
            val intent = Intent(this@PurchaseListingActivity, WebViewActivity::class.java)
            intent.putExtras(bundle)
            Utils.launchActivity(this@PurchaseListingActivity, intent, R.string.AE_Nav_Help)
        }
    }

    /**
     * Marks rendering as pending at once, then in a new lifecycleScope coroutine waits one second
     * before showing child 2 and cancelling the packages, child, one-child and recent jobs. Those
     * jobs can keep emitting during that second, and the coroutine outlives a caller that is
     * itself being cancelled.
     */
    private fun cancelJobs() {
        isRenderPending = true
        lifecycleScope.launch {
            delay(1000L)
            binding.viewFlipper.displayedChild = 2
            packagesJob?.cancel()
            childJob?.cancel()
            oneChildJob?.cancel()
            recentJob?.cancel()
        }
    }

    /**
     *  setup recycler views
     *  details: sets the adapter and the section headers
     * */
    private fun setupRecyclerViews() {
        binding.rvMyContent.adapter = concatAdapter

        // Each heading adapter gets a one-string list, so each adds exactly one row to the concat
        // list.
        recentlyViewedAdapter.submitList(listOf(getString(R.string.recently_viewed_courses)))
        purchasedAdapter.submitList(listOf(getString(R.string.your_purchased_courses)))
    }

    /**
     * A count of zero or less, such as the -1 reported for errors or for a small recently viewed
     * list, hides that section. isEmptyList is overwritten on every entry, so its value after the
     * loop comes from the entry the HashMap visits last. An empty map leaves it false, so child 2
     * is shown while rendering is pending. For example, PARENT_PACKAGES=0 with no rows gives true
     * and child 3.
     */
    private fun updateSectionVisibility(sectionMap: HashMap<SectionCategories, Int>) {
        var isEmptyList = false
        for (entry in sectionMap) {
            when (entry.key) {
                SectionCategories.RECENTLY_VIEWED_PACKAGE -> {
                    if (entry.value > 0) {
                        recentlyViewedAdapter.loadingVisible.set(false)
                        recentlyViewedAdapter.contentVisible.set(true)
                        if (recentlyViewedAdapter.hasPackagesAdapter())
                            recentlyViewedAdapter.packagesAdapter.notifyDataSetChanged()
                    } else {
                        recentlyViewedAdapter.loadingVisible.set(false)
                        recentlyViewedAdapter.contentVisible.set(false)
                    }
                }

                SectionCategories.PARENT_PACKAGES -> {
                    if (entry.value > 0 && isRenderPending)
                        parentPackageAdapter.notifyDataSetChanged()
                }

                else -> {}
            }

            if ((entry.key == SectionCategories.PARENT_PACKAGES && entry.value <= 0) || parentPackageAdapter.itemCount <= 0)
                isEmptyList = true
            else {
                isEmptyList = false
            }
        }

        if (isRenderPending) {
            binding.viewFlipper.displayedChild = if (isEmptyList) 3 else 2
        }
        // The help button is only ever made visible here and is never hidden again.
        if (!isEmptyList) {
            binding.helpAndSupportBtn?.visibility = View.VISIBLE
        }
    }

    /**
     * Observes the purchased packages and the section counts and updates the screen.
     * */
    private fun observeDataFromDb() {

        // Any positive sync count enqueues background sync of recently viewed items.
        viewModel.getRecentlyViewedSyncCount().observe(this) { count ->
            if (count != null && count > 0) {
                workManager.enqueueRecentSync()
            }
        }

        // Child 1 stays up until updateSectionVisibility picks child 2 or 3.
        binding.viewFlipper.displayedChild = 1

        // The recently viewed row's own list and its load states, once the row is laid out.
        lifecycleScope.launch { ObserveChildrenSetup(this@PurchaseListingActivity).start() }

        // submitData suspends until the next PagingData arrives, so collectLatest cancels the old
        // submission and the newest page source replaces it.
        lifecycleScope.launch {
            viewModel.fetchParentPackages()
                .collectLatest { pagingData ->
                    parentPackageAdapter.submitData(pagingData)
                }
        }

        // Each change in load state is reduced to a section count by handleLoadingResult.
        lifecycleScope.launch {
            parentPackageAdapter.loadStateFlow.collectLatest { loadStates ->
                handleLoadingResult(
                    loadStates,
                    SectionCategories.PARENT_PACKAGES,
                    parentPackageAdapter
                )
            }
        }

        // With a count above 5, the code waits until row 0 holds its inner list and then rebinds
        // it, once. With a count of 1 to 5 it reports -1, so the row is hidden. Example: a count
        // of 3 sends -1 and contentVisible becomes false. A null or zero count does nothing.
        viewModel.getRecentlyViewedSyncCount()
            .observe(this) { count ->
                if (count != null && count > 5 && !recentlyViewedShown) {
                    lifecycleScope.launch {
                        if (isReadyToRender(binding.rvMyContent, 0)) {
                            recentlyViewedShown = true
                            recentlyViewedAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    if (count != null && count > 0 && count <= 5) {
                        recentlyViewedShown = true
                        viewModel.updateSectionMap(SectionCategories.RECENTLY_VIEWED_PACKAGE, -1)
                    }
                }
            }

        // The emitted map is the per-section counts that handleLoadingResult and the observer
        // above report.
        viewModel.getSelectedExams().observe(this) {
            updateSectionVisibility(it)
        }
    }

    /**
     *
     * Waits until the item at the given position holds its inner recycler view
     *
     * */
    private suspend fun isReadyToRender(rv: RecyclerView, position: Int): Boolean {
        // Polls every 100 ms until the item at that position is laid out and contains commonRv. It
        // never returns false: it loops until the view appears or the coroutine is cancelled.
        while (true) {
            val layoutManager = rv.layoutManager
            val itemView = layoutManager?.findViewByPosition(position)

            val inlineRv = itemView?.findViewById<RecyclerView>(R.id.commonRv)
            if (inlineRv != null) {
                return true
            }
            delay(100L)
        }
    }

    /**
     *  Reports the section count to the view model once loading has finished
     * */
    private fun handleLoadingResult(
        loadStates: CombinedLoadStates,
        categories: SectionCategories,
        adapter: SectionAdapter
    ) {
        // Only settled states are reported; any refresh, append or prepend that is still loading
        // skips the update.
        if (loadStates.refresh is LoadState.Loading || loadStates.append is LoadState.Loading || loadStates.prepend is LoadState.Loading) return

        // An error whose message is exactly "Something went wrong" reports -1. With no rows,
        // reaching the end of pagination reports 0, and any other error then reports -1, which
        // wins because it is sent second. With no rows, no error and no end reached, nothing is
        // sent. Example: 0 rows with endOfPaginationReached sends 0, and the screen then shows as
        // empty.
        if ((loadStates.append as? LoadState.Error)?.error?.message != "Something went wrong" &&
            (loadStates.prepend as? LoadState.Error)?.error?.message != "Something went wrong" &&
            (loadStates.refresh as? LoadState.Error)?.error?.message != "Something went wrong"
        ) {

            if (adapter.itemCount == 0) {
                if (loadStates.append.endOfPaginationReached)
                    viewModel.updateSectionMap(categories, adapter.itemCount)

                if (loadStates.append is LoadState.Error || loadStates.prepend is LoadState.Error || loadStates.refresh is LoadState.Error)
                    viewModel.updateSectionMap(categories, -1)
            } else
                viewModel.updateSectionMap(categories, adapter.itemCount)

        } else
            viewModel.updateSectionMap(categories, -1)
    }

    private fun navigateToListing(packagesModel: PackagesModel) {
        // Expired packages go to repurchase if published and to the store otherwise. The
        // categories are joined with joinToString's default ", " separator.
        if (packagesModel.isExpired) {
            parentPackageAdapter.notifyDataSetChanged()
            if (packagesModel.isPublished) {
                val categories = packagesModel.categories?.let {
                    it.joinToString {category -> category }
                }
                ProductNavigator.openRepurchaseProduct(
                    this,
                    categories,
                    packagesModel.effectivePackageId,
                    SectionAdapter::class.java.simpleName
                )
            } else
                ProductNavigator.openStore(this)
        } else {
            if (!packagesModel.isParentPackage) {
                // Null categories count as size 0 and, like several categories, lead to the
                // multi-category PurchaseActivity intent.
                if ((packagesModel.categories?.size ?: 0) == 1) {
                    if (((packagesModel.categories?.size == 1) && packagesModel.categories?.contains(
                            PackageCategories.BOOKS.tag
                        ) == true)
                    ) {
                        ToastHelper.show(
                            this,
                            getString(R.string.this_is_a_book_order),
                            ToastType.DEFAULT
                        )
                    } else
                        packagesModel.buildOpenIntent(this)?.let {
                            startActivity(it)
                        } ?: run { ToastHelper.show(this, resources.getString(R.string.something_went_wrong), ToastType.ERROR) }
                } else {
                    val intent = createPurchaseIntent(SectionCategories.CHILD_PACKAGES_WITH_MULTI_CATEGORIES, packagesModel)
                    startActivity(intent)
                }
            } else {
                // For a parent package, each sync flag from parentPackageUpdates re-runs the flow:
                // more than one child uses the multi-child path, and 0 or 1 child uses the
                // one-child path.
                binding.viewFlipper.displayedChild = 2
                navigationJob?.cancel()
                navigationJob = lifecycleScope.launch {
                    viewModel.parentPackageUpdates(packagesModel.parentPackageId)
                        .collectLatest { needsToSync ->
                            if (packagesModel.childPackagesCount > 1)
                                oneParentMultiChildFlow(packagesModel)
                            else
                                oneParentOneChildFlow(needsToSync, packagesModel)
                        }
                }
            }
        }
    }

    /**
     *
     *  details :
     *     case: package has one parent and multi child
     * */
    private suspend fun oneParentMultiChildFlow(
        packagesModel: PackagesModel,
    ) {
        // Only exam-mode packages fetch anything; for others this only shows child 0. Up to 20
        // children open YOUR_COURSES, and more open the section returned by the call. Every
        // emission, whether success, error or neither, ends with cancelJobs, which brings child 2
        // back after one second.
        binding.viewFlipper.displayedChild = 0

        if(packagesModel.isExamModeEnabled)
            viewModel.getManageExamsDataOnClickParentPackage(packagesModel.parentPackageId, packagesModel.childPackagesCount)
            .collectLatest { result ->
                if (result is ApiResult.Success<*>) {
                    startActivity(
                        createPurchaseIntent(
                            if (packagesModel.childPackagesCount <= 20) SectionCategories.YOUR_COURSES else result.data,
                            packagesModel
                        )
                    )
                } else if (result is ApiResult.Error) {
                    ToastHelper.show(
                        this@PurchaseListingActivity,
                        resources.getString(if (Utils.isNetworkAvailable()) R.string.something_went_wrong else R.string.no_internet_connection),
                        ToastType.ERROR
                    )
                }
                lifecycleScope.launch {
                    cancelJobs()
                }
            }
    }

    /**
     *     details:
     *     case: package has one parent and one child
     * */
    private suspend fun oneParentOneChildFlow(
        needsToSync: Boolean,
        packagesModel: PackagesModel
    ) {
        // Clearing isRenderPending stops later section updates from switching the flipper. Child 0
        // is shown only when no sync is needed, and a previous one-child job is replaced. A failed
        // result shows a toast only when a sync was requested.
        isInitialLoad = false
        isRenderPending = false
        if (!needsToSync) binding.viewFlipper.displayedChild = 0
        oneChildJob?.cancel()
        oneChildJob = lifecycleScope.launch {
            viewModel.childPackages(packagesModel.parentPackageId, Utils.isNetworkAvailable()).collectLatest { result ->
                if (result is ApiResult.Success) {
                    startActivity(createPurchaseIntent(result.data, packagesModel))
                } else if (needsToSync) {
                    ToastHelper.show(
                        this@PurchaseListingActivity,
                        resources.getString(R.string.something_went_wrong),
                        ToastType.ERROR
                    )
                }
            }
        }
    }

    private fun createPurchaseIntent(
        sectionType: SectionCategories?,
        packagesModel: PackagesModel
    ): Intent {
        // A null section falls back to SectionCategories.PARENT_PACKAGES for SECTION_TYPE_ID.
        return Intent(this, PurchaseActivity::class.java)
            .putExtra("PARENT_PACKAGE_ID", packagesModel.parentPackageId)
            .putExtra("PARENT_PACKAGE_NAME", packagesModel.title)
            .putExtra("CHILD_PACKAGES_COUNT", packagesModel.childPackagesCount)
            .putExtra("IS_EXAM_MODE_ENABLED", packagesModel.isExamModeEnabled)
            .putExtra(
                "SECTION_TYPE_ID",
                sectionType?.id ?: SectionCategories.PARENT_PACKAGES
            )
    }

}

// A title as a URL slug: trimmed, lower case, runs of spaces as one hyphen.
internal fun String.formatToSlug() = trim().lowercase().replace(Regex("\\s+"), "-")
