/*
 * Runs a tabbed content screen with two kinds of list: a purchased-packages list fed by the view
 * model's paged flow, and a fixed downloads list. A ViewFlipper switches between its children as
 * data loads. observeDataFromDb sends the paged data and its load states into handleSyncResult,
 * which reports a count for each section to the view model. The view model's section map comes
 * back through handleSectionCounts, which picks the flipper child, may open a package named in the
 * activity intent, and starts the paid-status sync. Item clicks go through navigateToListing,
 * which routes by expiry, child type and category count. Flags such as shouldRefresh and
 * sourceScreen, and the job fields, are shared with the internal accessors and the two top-level
 * functions below.
 */
package com.torvador.feature.myContent.ui.core.fragment

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentMyContentBinding
import com.torvador.app.AppConfig
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.ui.core.activity.PurchaseActivity
import com.torvador.feature.myContent.ui.core.fragment.viewmodel.MyContentFragmentViewModel
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.home.HomeActivity
import com.torvador.modules.nativestore.MahaPackRecommendationActivity
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import content.MyContentItem
import mycontent.ui.MyContentViewModelFactory
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.mapping.domain.ChildPackageMapper
import app.mapping.domain.ParentPackageListMapper
import app.mapping.domain.RecentlyViewedPackageMapper
import app.model.live.PackagesModel
import app.mycontent.MyContentAdapter
import app.mycontent.OptionsAdapter
import app.mycontent.PackageSelectAdapter
import app.mycontent.SectionAdapter
import app.storeutils.ProductNavigator
import coins.CoinsStore
import result.Result
import usecase.MyContentUseCase
import app.download.store.RecentSyncScheduler

/**
 * Injection must finish in onCreate before viewModel is first read, because the lazy factory
 * captures the injected use case and mappers.
 */
class MyContentFragment : Fragment() {

    private var _binding: FragmentMyContentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the delayed block in cancelJobs
     * reads _binding instead so it can run after the view is gone.
     */
    internal val binding get() = _binding!!

    /**
     * Set only when restored into a HomeActivity with the saved flag; once true,
     * updateTabSelection restyles on every call, even for the same tab.
     */
    private var isRecreated = false

    private var packageAdapter: MyContentAdapter? = null
    /**
     * Passed by reference into MyContentAdapter; showDownloadsTab clears and refills it, then
     * hands it back through setItems.
     */
    private val packageItems: MutableList<MyContentItem> = mutableListOf()
    /**
     * Last tab number shown, 0 until the first tab loads; saved in onSaveInstanceState and read
     * back as the source when the fragment is recreated.
     */
    private var sourceScreen = 0
    /**
     * Becomes true once a recently-viewed count of 1 to 5 is recorded; the decorationAdded
     * accessor reads and writes it too.
     */
    private var isRecentlyViewedRequested = false

    // ─── Jobs ───────────────────────────────────────────────────────────────────
    private var recentlyViewedJob: Job? = null
    /**
     * cancelJobs cancels this job and the next two after its one-second delay;
     * oneParentOneChildJob is also assigned by handleOneParentOneChild and by the setter
     * accessors.
     */
    private var parentPackagesJob: Job? = null
    private var oneParentOneChildJob: Job? = null
    private var oneParentMultiChildJob: Job? = null
    /**
     * Both collector jobs are cancelled and replaced on each observeDataFromDb call, so repeated
     * calls never leave two streams feeding parentPackagesAdapter.
     */
    private var parentPackagesDataJob: Job? = null
    private var parentPackagesLoadStateJob: Job? = null

    // ─── Injected dependencies ──────────────────────────────────────────────────
    @Inject
    lateinit var myContentUseCase: MyContentUseCase

    @Inject
    lateinit var parentPackageUIMapper: ParentPackageListMapper

    @Inject
    lateinit var recentlyViewedUIMapper: RecentlyViewedPackageMapper

    @Inject
    lateinit var childPackageUIMapper: ChildPackageMapper

    /**
     * enqueueRecentSync is called on each positive recently-viewed count observed in
     * observeDataFromDb.
     */
    @Inject
    lateinit var workManager: RecentSyncScheduler

    @Inject
    lateinit var profileSyncHelper: CoinsStore

    // ─── Adapters ───────────────────────────────────────────────────────────────
    private val recentlyViewedAdapter = PackageSelectAdapter()
    private val searchAdapter = OptionsAdapter()
    private val parentPackagesAdapter = SectionAdapter()

    /**
     * The search row comes first, so it sits above the parent packages in rvContent.
     */
    private val concatAdapter = ConcatAdapter(
        searchAdapter,
        parentPackagesAdapter
    )

    // ─── ViewModel ──────────────────────────────────────────────────────────────
    internal val viewModel: MyContentFragmentViewModel by viewModels {
        // Built on first access of viewModel, which therefore must come after inject in onCreate;
        // the fragment arguments go to the factory as well.
        MyContentViewModelFactory(
            this,
            myContentUseCase,
            parentPackageUIMapper,
            recentlyViewedUIMapper,
            childPackageUIMapper,
            arguments,
        )
    }

    companion object {}

    // Accessors the split flow helpers reach the screen through.
    internal fun getMyContentVm() = viewModel
    internal val listAdapter get() = parentPackagesAdapter
    internal val recentlyViewedSection get() = recentlyViewedAdapter
    /**
     * Returns the same adapter as recentlyViewedSection; the top-level functions below reach its
     * packagesAdapter through this accessor.
     */
    internal val adapterHolder get() = recentlyViewedAdapter
    internal var decorationAdded
        get() = isRecentlyViewedRequested
        set(value) { isRecentlyViewedRequested = value }
    internal var loadingOneChild = false
    internal var oneChildJob
        get() = oneParentOneChildJob
        set(value) { oneParentOneChildJob = value }
    /**
     * This accessor and the next both read shouldRefresh, which handleOneParentOneChild clears and
     * cancelJobs sets back to true.
     */
    internal val isNavigationLocked get() = shouldRefresh
    internal val isBottomSheetDismissed get() = shouldRefresh
    internal fun setBottomSheetLoadingProgress(progress: Boolean) { shouldRefresh = progress }
    internal fun setBottomSheetLodingJob(job: Job) { oneParentOneChildJob = job }
    /**
     * The four accessors that forward to cancelJobs all share its behaviour: shouldRefresh is
     * reset at once, and the flipper and jobs change a second later.
     */
    internal fun completeLoading() = cancelJobs()
    internal fun hideBottomSheetLoading() = cancelJobs()
    /**
     * These two, and buildListingIntent below, all produce the same PurchaseActivity intent from
     * createPurchaseIntent.
     */
    internal fun buildSectionIntent(s: SectionCategories?, m: PackagesModel) = createPurchaseIntent(s, m)
    internal fun getNextScreenIntent(s: SectionCategories?, m: PackagesModel) = createPurchaseIntent(s, m)
    internal suspend fun awaitLayout(rv: RecyclerView, position: Int) = rv.isReadyToRender(position)
    internal fun submitSection(states: CombinedLoadStates, c: SectionCategories, adapter: SectionAdapter) =
        handleSyncResult(states, c, adapter)
    internal suspend fun onBottomSheetNavigate(needsToSync: Boolean, m: PackagesModel) = handleOneParentOneChild(needsToSync, m)
    internal suspend fun navigateToPackageListing(m: PackagesModel) = handleOneParentMultiChild(m)
    internal fun openPackageDetails(m: PackagesModel) = navigateToListing(m)
    internal fun buildListingIntent(f: MyContentFragment, s: SectionCategories?, m: PackagesModel) = f.createPurchaseIntent(s, m)
    /**
     * Each emission of the parent's categories goes to a OneChildResultHandler built with
     * needsToSync false; the call suspends while the flow runs.
     */
    internal suspend fun refreshCategories(m: PackagesModel) =
        viewModel.fetchParentPackageCategories(m.parentPackageId, true).collectLatest { OneChildResultHandler(this, false, m)(it) }
    internal suspend fun awaitCategoryRefresh(needsToSync: Boolean, m: PackagesModel) = handleOneParentOneChild(needsToSync, m)
    internal suspend fun loadCategories(m: PackagesModel) = loadCountAndNavigate(this, m)
    internal fun setCategoryJob(job: Job) { oneParentOneChildJob = job }
    internal fun showEmptyListing() = cancelJobs()
    internal fun handleChildPackages() = cancelJobs()

    // ─── Lifecycle ──────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel, since the factory needs these fields.
        MainApp.instance.appComponent.inject(this)
        // The same restoration check is repeated in setupRecyclerView, which also reloads the
        // saved tab.
        if (requireActivity() is HomeActivity
            && savedInstanceState != null
            && savedInstanceState.getBoolean("is_recreated", false)
        ) {
            (requireActivity() as HomeActivity).setMyContentFragment(this)
            isRecreated = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecyclerView can already call showPurchasedTab, which starts collecting into
        // parentPackagesAdapter before setupClickListeners attaches concatAdapter to rvContent.
        setupRecyclerView(savedInstanceState)
        setupClickListeners()
        attachListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both onCreate and setupRecyclerView read this flag to recognise a recreated fragment.
        outState.putBoolean("is_recreated", true)
        outState.putInt("source_screen", sourceScreen)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // A one-shot preference: it triggers one reload and is cleared, so the next resume does
        // nothing unless it is set again.
        val needRefresh = MainApp.instance.getBooleanPref("refresh_my_content", false)
        if (needRefresh) {
            observeDataFromDb()
            MainApp.instance.saveBoolean("refresh_my_content", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, so code that can outlive the view must go through _binding.
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // On return to the purchased tab (1), the data observers are rebuilt so the list reloads.
        if (!hidden && sourceScreen == 1) {
            observeDataFromDb()
        }
        // The toolbar action shows only when the fragment is visible and the flipper is on child
        // 3; every other case hides it.
        if (!hidden && binding.viewFlipper.displayedChild == 3) {
            (requireActivity() as HomeActivity).setToolbarActionVisible(true)
        } else {
            (requireActivity() as HomeActivity).setToolbarActionVisible(false)
        }
    }

    // ─── Utilities ──────────────────────────────────────────────────────────────

    // Polls until the item at [position] has inflated its inner list.
    private suspend fun RecyclerView.isReadyToRender(position: Int): Boolean {
        // Never returns false. For example, if the item is not laid out yet, findViewByPosition
        // gives null, the loop waits 100 ms and tries again, and this repeats until commonRv
        // exists or the coroutine is cancelled during delay.
        while (true) {
            val viewAtPos = layoutManager?.findViewByPosition(position)
            val commonRv = viewAtPos?.findViewById<RecyclerView>(R.id.commonRv)
            if (commonRv != null) {
                return true
            }
            delay(100)
        }
    }

    private fun createPurchaseIntent(
        sectionCategories: SectionCategories?,
        packagesModel: PackagesModel,
    ): Intent {
        // A null section falls back to PARENT_PACKAGES; typing the value as Serializable selects
        // the Serializable putExtra overload.
        val sectionTypeId: Serializable = sectionCategories?.id ?: SectionCategories.PARENT_PACKAGES
        return Intent(requireContext(), PurchaseActivity::class.java)
            .putExtra("PARENT_PACKAGE_ID", packagesModel.parentPackageId)
            .putExtra("PARENT_PACKAGE_NAME", packagesModel.title)
            .putExtra("CHILD_PACKAGES_COUNT", packagesModel.childPackagesCount)
            .putExtra("IS_EXAM_MODE_ENABLED", packagesModel.isExamModeEnabled)
            .putExtra("SECTION_TYPE_ID", sectionTypeId)
    }

    // ─── Setup ──────────────────────────────────────────────────────────────────

    private fun setupRecyclerView(savedInstanceState: Bundle?) {
        // packageAdapter is non-null from here on, which ends the recursion in
        // loadContentForSource.
        val linearLayoutManager = LinearLayoutManager(activity)
        packageAdapter = MyContentAdapter(requireActivity(), packageItems)
        binding.rvDownloads.layoutManager = linearLayoutManager
        binding.rvDownloads.adapter = packageAdapter

        // Restoration uses the saved tab (default 2), the paid-user preference gives 1, and
        // anything else gives 2.
        when {
            requireActivity() is HomeActivity
                    && savedInstanceState != null
                    && savedInstanceState.getBoolean("is_recreated", false) -> {
                (requireActivity() as HomeActivity).setMyContentFragment(this)
                isRecreated = true
                loadContentForSource(savedInstanceState.getInt("source_screen", 2))
            }

            MainApp.instance.getBooleanPref("is_paid_user_", false) -> {
                loadContentForSource(1)
            }

            else -> {
                loadContentForSource(2)
            }
        }
    }

    private fun loadContentForSource(source: Int) {
        // With no adapter yet, setupRecyclerView(null) creates it and calls back here with 1 or 2,
        // so the recursion stops after one level; with an adapter, every source value leads to
        // showPurchasedTab.
        if (packageAdapter == null) {
            setupRecyclerView(null)
        } else {
            when (source) {
                1 -> showPurchasedTab()

                else -> showPurchasedTab()
            }
        }
    }

    // ─── Pure UI Functions (no viewModel calls) ─────────────────────────────────

    private fun updateTabSelection(selectedButton: Int) {
        val mTabSelected = selectedButton
        // Unless recreated, nothing happens when the tab is unchanged or the host isn't a
        // HomeActivity; for example, tapping tab 1 while sourceScreen is 1 returns here.
        if (!isRecreated && (selectedButton == sourceScreen || requireActivity() !is HomeActivity)) {
            return
        }
        (requireActivity() as HomeActivity).getAppBarLayout().setExpanded(true, true)
        sourceScreen = mTabSelected
        // Every tab is reset to a plain, unselected style before the chosen one is made bold, so
        // at most one tab is shown as selected.
        binding.tabPurchased.typeface = Typeface.DEFAULT
        binding.tabFree.typeface = Typeface.DEFAULT
        binding.tabDownloads.typeface = Typeface.DEFAULT
        binding.tabSaved.typeface = Typeface.DEFAULT
        binding.tabGold.typeface = Typeface.DEFAULT
        binding.tabPurchased.isSelected = false
        binding.tabFree.isSelected = false
        binding.tabDownloads.isSelected = false
        binding.tabSaved.isSelected = false
        binding.tabGold.isSelected = false

        // The gold tab is hidden each time outside legacy mode; nothing here makes it visible
        // again.
        if (!AppConfig.instance.isLegacyMode) {
            binding.tabGold.visibility = View.GONE
        }
        // A tab number outside 1 to 5 leaves every tab unselected.
        when (mTabSelected) {
            1 -> {
                binding.tabPurchased.isSelected = true
                binding.tabPurchased.setTypeface(Typeface.DEFAULT_BOLD)
            }

            2 -> {
                binding.tabFree.isSelected = true
                binding.tabFree.setTypeface(Typeface.DEFAULT_BOLD)
            }

            3 -> {
                binding.tabDownloads.isSelected = true
                binding.tabDownloads.setTypeface(Typeface.DEFAULT_BOLD)
            }

            4 -> {
                binding.tabSaved.isSelected = true
                binding.tabSaved.setTypeface(Typeface.DEFAULT_BOLD)
            }

            5 -> {
                binding.tabGold.isSelected = true
                binding.tabGold.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
    }

    // ─── Tab Loading ────────────────────────────────────────────────────────────

    private fun setupClickListeners() {
        with(binding) {
            tabPurchased.setOnClickListener { showPurchasedTab() }
            tabSaved.setOnClickListener { showPurchasedTab() }
            tabFree.setOnClickListener { showPurchasedTab() }
            tabDownloads.setOnClickListener { showDownloadsTab() }
            tabGold.setOnClickListener { showPurchasedTab() }
        }
        // Purchased mode is set before the list is attached to rvContent.
        parentPackagesAdapter.setPurchasedMode(true)
        binding.rvContent.adapter = concatAdapter
        // One row: the search row's title points at the toolbar's search (an empty title left the row blank).
        searchAdapter.submitList(listOf(getString(R.string.mycontent_search_coach)))
    }

    /**
     * Gates parentPackagesAdapter.refresh and the flipper change in handleSectionCounts; it is
     * false while a one-child load from handleOneParentOneChild is running, until cancelJobs
     * resets it.
     */
    private var shouldRefresh = true

    /**
     * Stays false until the first showPurchasedTab, so that first call leaves the flipper to
     * observeDataFromDb, which shows child 2.
     */
    private var isPurchasedLoaded: Boolean = false


    fun showDownloadsTab() {
        if (sourceScreen == 3) {
            return
        }

        // Child 0 holds the downloads list.
        binding.viewFlipper.displayedChild = 0
        (requireActivity() as HomeActivity).setToolbarActionVisible(false)
        binding.tabScrollView.smoothScrollTo(binding.tabDownloads.x.toInt(), 0)

        // The list is rebuilt from scratch: four entries in legacy mode (gold first), otherwise
        // three.
        packageItems.clear()
        if (AppConfig.instance.isLegacyMode) {
            packageItems.add(
                MyContentItem(
                    getString(R.string.gold),
                 10, "Downloads"
                )
            )
        }
        packageItems.add(
            MyContentItem(
                MainApp.instance.resources.getString(R.string.quizzes_space), 10, "Downloads"
            )
        )
        packageItems.add(
            MyContentItem(
                MainApp.instance.resources.getString(R.string.videos_space), 10, "Downloads"
            )
        )
        packageItems.add(
            MyContentItem(
                MainApp.instance.resources.getString(R.string.ebooks), 10, "Downloads"
            )
        )
        packageAdapter?.setItems(packageItems)
        // Must come before sourceScreen is set, because the guard in updateTabSelection compares
        // the requested tab with the previous value.
        updateTabSelection(3)
        sourceScreen = 3
        AnalyticsTracker.trackHomeTabSelected("myContent_downloads_btnClicked", "my_content")
    }

    fun showPurchasedTab() {
        // On later visits, the flipper is chosen from the current item count: child 3 if the
        // adapter has any items, child 4 if it is empty.
        if (isPurchasedLoaded) {
            binding.viewFlipper.displayedChild = if (parentPackagesAdapter.itemCount > 0) 3 else 4
        }
        if (binding.viewFlipper.displayedChild == 3) {
            (requireActivity() as HomeActivity).setToolbarActionVisible(true)
        }
        binding.tabScrollView.smoothScrollTo(binding.tabPurchased.x.toInt(), 0)
        // On a first visit, sourceScreen goes from 0 to 1 here, so observeDataFromDb below already
        // sees tab 1 and shows child 2.
        updateTabSelection(1)
        isPurchasedLoaded = true
        observeDataFromDb()
        sourceScreen = 1
        AnalyticsTracker.trackHomeTabSelected("myContent_purchased_btnClicked", "my_content")
    }


    private var isLoadingPackages: Boolean = true

    // ─── Sync Flow ──────────────────────────────────────────────────────────────

    private fun syncPaidStatus() {
        val context = MainApp.instance
        // The onboarded flag is cleared before the request, so the sync runs once per flag even
        // though handleSectionCounts calls this on every map update.
        if (!context.isOnboarded) {
            return
        }
        context.setOnboarded(false)
        // The expiry is read once before launching, with 0 when the preference is absent.
        val packageExpiry = MainApp.instance.getLongPref("paid_user_package_expiry", 0L)
        lifecycleScope.launch {
            viewModel.getPaidStatus().collect { handleSyncPaidStatusResult(packageExpiry, it) }
        }
    }

    // ─── Observer Setup ─────────────────────────────────────────────────────────

    fun observeDataFromDb() {
        // Removing the earlier observers first means repeated calls from tab clicks, onResume and
        // onHiddenChanged don't stack observers on the view lifecycle.
        viewModel.getCountOfRecentlyViewedSyncData.removeObservers(viewLifecycleOwner)
        viewModel.sectionMapLiveData.removeObservers(viewLifecycleOwner)
        // A null or zero count does nothing; each positive value enqueues another sync.
        viewModel.getCountOfRecentlyViewedSyncData.observe(viewLifecycleOwner) { viewingCount ->

            if (viewingCount != null && viewingCount > 0) {
                workManager.enqueueRecentSync()
            }
        }
        // Child 2 is shown on the purchased tab while the new data loads.
        if (sourceScreen == 1) {
            binding.viewFlipper.displayedChild = 2
        }

        parentPackagesDataJob?.cancel()
        parentPackagesDataJob = lifecycleScope.launch {
            viewModel.fetchParentPackages().collectLatest {
                parentPackagesAdapter.submitData(it)
            }
        }
        parentPackagesLoadStateJob?.cancel()
        parentPackagesLoadStateJob = lifecycleScope.launch {
            parentPackagesAdapter.loadStateFlow.collectLatest {
                handleSyncResult(it, SectionCategories.PARENT_PACKAGES, parentPackagesAdapter)
            }
        }
        // A second observer on the same count: a count of 1 to 5 marks the section requested and
        // records -1 for recently viewed; for example, 3 gives
        // updateSectionMap(RECENTLY_VIEWED_PACKAGE, -1), and 0 changes nothing.
        viewModel.getCountOfRecentlyViewedSyncData.observe(viewLifecycleOwner) { count ->
            if (count != null && count > 5 && !isRecentlyViewedRequested) {
                lifecycleScope.launch {
                }
            } else if (count != null && count > 0 && count <= 5) {
                isRecentlyViewedRequested = true
                viewModel.updateSectionMap(SectionCategories.RECENTLY_VIEWED_PACKAGE, -1)
            }
        }

        // Each section-map update runs handleSectionCounts, which completes the cycle started by
        // handleSyncResult.
        viewModel.sectionMapLiveData.observe(viewLifecycleOwner) { categoryMap ->
            handleSectionCounts(categoryMap)
        }
    }

    private fun handleSectionCounts(categoryMap: HashMap<SectionCategories, Int>) {
        // && binds tighter than ||, so each entry computes (PARENT_PACKAGES with a count of 0 or
        // less) or (the adapter has no items); for example, PARENT_PACKAGES=5 with 5 items gives
        // false, and any entry seen while the adapter is empty gives true.
        var isAllSectionsEmpty = false
        for (entry in categoryMap) {
            val sectionCat = entry.key
            when (sectionCat) {
                SectionCategories.RECENTLY_VIEWED_PACKAGE -> {
                    // A count of 0 or less, including the -1 error marker, hides both the loading
                    // and content views of the recently-viewed section.
                    if (entry.value > 0) {
                        recentlyViewedAdapter.setLoadingVisible(false)
                        recentlyViewedAdapter.setContentVisible(true)
                        if (recentlyViewedAdapter.hasPackagesAdapter()) {
                            recentlyViewedAdapter.packagesAdapter.refresh()
                        }
                    } else {
                        recentlyViewedAdapter.setLoadingVisible(false)
                        recentlyViewedAdapter.setContentVisible(false)
                    }
                }

                // A positive count refreshes the list only while shouldRefresh is true; a
                // PACKAGE_ID extra above 0 then opens that package.
                SectionCategories.PARENT_PACKAGES -> if (entry.value > 0) {
                    if (shouldRefresh) {
                        parentPackagesAdapter.refresh()
                    }
                    requireActivity().intent?.let {
                        val id = it.getIntExtra("PACKAGE_ID", 0)
                        if (id > 0) {
                            // openPackage writes 0 back into the intent, so later map updates skip
                            // the extra.
                            openPackage(id)
                        }
                    }
                }

                else -> {}
            }
            // The last processed section decides the empty state
            isAllSectionsEmpty = sectionCat == SectionCategories.PARENT_PACKAGES
                && entry.value <= 0 || parentPackagesAdapter.itemCount <= 0
        }
        // The flipper and toolbar are only changed on the purchased tab, and the flipper only
        // while shouldRefresh is true: child 4 when empty, child 3 otherwise.
        if (sourceScreen == 1) {
            if (shouldRefresh) {
                binding.viewFlipper.displayedChild = if (isAllSectionsEmpty) 4 else 3
            }
            if (!isAllSectionsEmpty) {
                (requireActivity() as HomeActivity).setToolbarActionVisible(true)
            }
        }
        syncPaidStatus()
    }

    /**
     * shouldRefresh is reset at once; the rest waits one second, checks _binding because
     * lifecycleScope can outlive the view, then shows child 3 and cancels the four jobs.
     */
    private fun cancelJobs() {
        shouldRefresh = true
        lifecycleScope.launch {
            delay(1000L)
            _binding?.let { it.viewFlipper.displayedChild = 3 }
            recentlyViewedJob?.cancel()
            parentPackagesJob?.cancel()
            oneParentOneChildJob?.cancel()
            oneParentMultiChildJob?.cancel()
        }
    }

    // ─── Click Listener Setup ───────────────────────────────────────────────────

    fun attachListeners() {

        // A tap on a row logs analytics and then routes through navigateToListing.
        parentPackagesAdapter.setOnItemClick { parentPackage ->

            AnalyticsTracker.trackParentPackageClicked(
                parentPackage.packageId,
                parentPackage.packageName,
                "purchased",
                parentPackage.isExamModeEnabled
            )

            navigateToListing(parentPackage)

        }

        parentPackagesAdapter.setOnItemInfoClick { parentPackage ->

            AnalyticsTracker.trackParentPackageClicked(
                parentPackage.packageId,
                parentPackage.packageName,
                "purchased",
                parentPackage.isExamModeEnabled
            )

            // For unpurchased packages the route depends only on isMahaPack: mahapacks open
            // through ProductNavigator and others through MahaPackRecommendationActivity;
            // multi-child and single-child packages reach the same two calls.
            parentPackagesAdapter.refresh()
            if(!parentPackage.isPurchased) {
                if (parentPackage.isMultiChildParent) {
                    if (parentPackage.isMahaPack) {
                        ProductNavigator.openMahapackProduct(
                            requireActivity() as? BaseActivity,
                            parentPackage.categories?.joinToString { it },
                            parentPackage.packageId,
                            parentPackage.isMahaPack,
                            parentPackage.isPublished,
                            SectionAdapter::class.java.simpleName,
                            parentPackage.packageId,
                            false
                        )
                    } else {
                        startActivity(
                            MahaPackRecommendationActivity.createPublishIntent(
                                requireContext(),
                                parentPackage.isMahaPack,
                                parentPackage.packageId,
                            ),
                        )
                    }
                } else {
                    if (parentPackage.isMahaPack) {
                        ProductNavigator.openMahapackProduct(
                            requireActivity() as? BaseActivity,
                            parentPackage.categories?.joinToString { it },
                            parentPackage.packageId,
                            parentPackage.isMahaPack,
                            parentPackage.isPublished,
                            SectionAdapter::class.java.simpleName,
                            parentPackage.packageId,
                            false
                        )
                    } else {
                        startActivity(
                            MahaPackRecommendationActivity.createPublishIntent(
                                requireContext(),
                                parentPackage.isMahaPack,
                                parentPackage.packageId,
                            ),
                        )
                    }
                }
            }else {

            // Existing purchased flow
                AnalyticsTracker.trackParentPackageClicked(
                    parentPackage.packageId,
                    parentPackage.packageName,
                    "purchased",
                    parentPackage.isExamModeEnabled
                )

                navigateToListing(parentPackage)
            }
        }

        // The explore button in the empty layout opens the store tab.
        binding.emptyLayout.btnExplore.setOnClickListener {
            (requireActivity() as HomeActivity).openStoreTab(false)
        }
    }

    /**
     * Expired packages go to repurchase or the store. A non-multi-child package with exactly one
     * category opens directly (books only show a toast). Zero or several categories open
     * PurchaseActivity. Multi-child parents load their children first.
     */
    private fun navigateToListing(packagesModel: PackagesModel) {
        val isExpired = packagesModel.isExpired

        if (isExpired) {
            parentPackagesAdapter.refresh()
            if (packagesModel.isMahaPack) {
                ProductNavigator.openRepurchaseProduct(
                    requireActivity() as? BaseActivity,
                    packagesModel.categories?.joinToString { it },
                    packagesModel.packageId,
                    SectionAdapter::class.java.simpleName
                )
            } else {
                (requireActivity() as HomeActivity).openStoreTab(false)
            }
        } else if (!packagesModel.isMultiChildParent) {
            val categories = packagesModel.categories
            // Null categories count as 0, so a package without categories takes the
            // PurchaseActivity branch with CHILD_PACKAGES_WITH_MULTI_CATEGORIES.
            if ((categories?.size ?: 0) == 1) {
                if (categories != null
                    && categories.size == 1
                    && categories.contains(PackageCategories.BOOKS.tag)
                ) {
                    ToastHelper.showToast(
                        requireContext(),
                        getString(R.string.this_is_a_book_order),
                        ToastType.DEFAULT
                    )
                } else {
                    // If the model can't build an intent, an error toast is shown instead.
                    packagesModel.buildOpenIntent(requireContext())?.let {
                        requireActivity().startActivity(it)
                    } ?: ToastHelper.showMessage(
                        requireActivity(),
                        requireActivity().resources.getString(R.string.something_went_wrong),
                        ToastType.ERROR
                    )
                }
            } else {
                requireActivity().startActivity(
                    createPurchaseIntent(
                        SectionCategories.CHILD_PACKAGES_WITH_MULTI_CATEGORIES,
                        packagesModel
                    )
                )
            }
        } else {
            // Each emission from getChildPackages starts PurchaseActivity: 20 children gives
            // YOUR_COURSES, 21 gives CHILD_PACKAGES_WITH_MULTI_CATEGORIES. This launch isn't
            // stored in a job, so cancelJobs doesn't stop it.
            binding.viewFlipper.displayedChild = 3
            lifecycleScope.launch {
                viewModel.getChildPackages(packagesModel.parentPackageId).collectLatest {
                    val intent = createPurchaseIntent(
                        if (packagesModel.childPackagesCount <= 20) SectionCategories.YOUR_COURSES
                        else SectionCategories.CHILD_PACKAGES_WITH_MULTI_CATEGORIES,
                        packagesModel
                    )
                    requireActivity().startActivity(intent)
                }
            }
        }
    }

    /**
     * Turns a paging load state into a section count in the view model's map: -1 for failure, 0
     * for a finished empty list, or the item count.
     */
    private fun handleSyncResult(
        loadStates: CombinedLoadStates,
        sectionCategories: SectionCategories,
        adapter: SectionAdapter,
    ) {
        // If any are still loading, wait for the final state
        if (loadStates.refresh is LoadState.Loading
            || loadStates.append is LoadState.Loading
            || loadStates.prepend is LoadState.Loading
        ) {
            // Intermediate states are skipped, so only settled states reach the map.
            return
        }

        // Only an error whose message is exactly this string counts here; other errors fall
        // through to the empty-list checks below.
        val isNetworkError = (loadStates.append as? LoadState.Error)?.error?.message ==
                "Something went wrong"
                || (loadStates.prepend as? LoadState.Error)?.error?.message ==
                "Something went wrong" || (loadStates.refresh as? LoadState.Error)?.error
            ?.message == "Something went wrong"

        if (isNetworkError) {
            viewModel.updateSectionMap(sectionCategories, -1)
            return
        }
        if (adapter.itemCount == 0) {
            // For example, no items with append at the end of pagination records 0; if an error is
            // also present, -1 is recorded right after it.
            if (loadStates.append.endOfPaginationReached) {
                viewModel.updateSectionMap(
                    sectionCategories,
                    adapter.itemCount
                )
            }

            // Any load error marks the section as failed
            if (loadStates.append is LoadState.Error
                || loadStates.prepend is LoadState.Error
                || loadStates.refresh is LoadState.Error
            ) {
                viewModel.updateSectionMap(sectionCategories, -1)
            }
        } else {
            // With items present, any error is ignored and the count is recorded; for example, 12
            // rows records 12.
            viewModel.updateSectionMap(sectionCategories, adapter.itemCount)
        }
    }

    private suspend fun handleOneParentOneChild(
        needsToSync: Boolean,
        packagesModel: PackagesModel
    ) {
        // Clearing shouldRefresh stops handleSectionCounts from refreshing the list or switching
        // the flipper until cancelJobs runs.
        isLoadingPackages = false
        shouldRefresh = false
        if (!needsToSync) {
            // Child 1 is shown only when no sync is requested.
            binding.viewFlipper.displayedChild = 1
        }
        // Stored so cancelJobs can cancel it; each emission goes to a OneChildResultHandler
        // carrying the same needsToSync flag.
        oneParentOneChildJob = lifecycleScope.launch {
            viewModel.getSingleChildPackage(
                packagesModel.parentPackageId,
                Utils.getUserId()
            ).collectLatest { OneChildResultHandler(this@MyContentFragment, needsToSync, packagesModel)(it) }
        }
    }

    private suspend fun handleOneParentMultiChild(packagesModel: PackagesModel) {
        // Child 1 is shown for every package; only exam-mode packages go on to fetch data, and
        // collectLatest suspends the caller while that flow runs.
        binding.viewFlipper.displayedChild = 1
        if (packagesModel.isExamModeEnabled) {

            viewModel.getManageExamsDataOnClickParentPackage(
                packagesModel.parentPackageId,
                packagesModel.childPackagesCount
            ).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        // Up to 20 children opens YOUR_COURSES; more children uses the section
                        // returned in the result. Errors show a toast, and other result types are
                        // ignored.
                        requireActivity().startActivity(
                            createPurchaseIntent(
                                if (packagesModel.childPackagesCount <= 20) SectionCategories.YOUR_COURSES else result.data,
                                packagesModel
                            )
                        )

                    }

                    is Result.Error -> ToastHelper.showMessage(
                        requireActivity(),
                        requireActivity().resources.getString(R.string.something_went_wrong),
                        ToastType.ERROR
                    )

                    else -> {}
                }
                lifecycleScope.launch { }
            }
        }
    }

    private fun openPackage(packageId: Int) {
        lifecycleScope.launch {
            // Resetting the extra stops handleSectionCounts from opening the same package on later
            // updates.
            requireActivity().intent?.putExtra("PACKAGE_ID", 0)
            viewModel.getPackageDataUsingId(packageId).collect {
            }
        }
    }
}

/**
 * Each new PagingData replaces the previous one in the recently-viewed inner adapter; the call
 * suspends until the flow ends or its coroutine is cancelled.
 */
internal suspend fun observeAdapterItems(fragment: MyContentFragment, rv: RecyclerView) =
    fragment.viewModel.getRecentlyViewedPackages().collectLatest { fragment.adapterHolder.packagesAdapter.submitData(it) }

/**
 * Recently-viewed load states go through the same handleSyncResult rules as the parent list, so
 * that section's map count is -1, 0 or the item count.
 */
internal suspend fun observeFetchStatus(fragment: MyContentFragment) =
    fragment.adapterHolder.packagesAdapter.loadStateFlow.collectLatest {
        fragment.submitSection(it, SectionCategories.RECENTLY_VIEWED_PACKAGE, fragment.adapterHolder.packagesAdapter)
    }
