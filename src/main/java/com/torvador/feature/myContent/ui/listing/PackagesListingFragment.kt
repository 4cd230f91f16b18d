package com.torvador.feature.myContent.ui.listing

import app.mycontent.PackageSelectAdapter
import app.mycontent.OptionsAdapter
import app.mycontent.PackageListAdapter
import app.mycontent.SectionAdapter
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.PackagesListingBinding
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.ui.comingsoonsection.ComingSoonSectionActivity
import com.torvador.feature.myContent.ui.core.activity.PurchaseActivity
import com.torvador.feature.myContent.ui.listing.viewmodel.PackagesListingViewModel
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastUtils
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import app.ui.list2.SpacingItemDecoration
import app.exam.ExamDataHelper
import app.mycontent.packages.PackagesListingViewModelFactory
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.mapping.domain.ChildPackageMapper
import app.mapping.domain.ContinueMaterialMapper
import app.mapping.domain.LiveClassesMaterialMapper
import app.mapping.domain.LiveOrComingSoonMapper
import app.mapping.domain.ParentPackageListMapper
import app.mapping.domain.RecentlyViewedPackageMapper
import app.model.live.PackagesModel
import app.download.store.RecentSyncScheduler
import usecase.MyContentUseCase
import javax.inject.Inject

/**
 * The injected fields are filled in onCreate through the app component, so none of them may be
 * read before onCreate. The view model factory reads them only when packagesListingViewModel is
 * first accessed.
 */
class PackagesListingFragment : Fragment() {

    @Inject
    lateinit var myContentUseCase: MyContentUseCase

    @Inject
    lateinit var childPackageUIMapper: ChildPackageMapper

    @Inject
    lateinit var continueLearningUIMapper: ContinueMaterialMapper

    @Inject
    lateinit var liveClassesPackageUIMapper: LiveOrComingSoonMapper

    @Inject
    lateinit var liveClassesContentUIMapper: LiveClassesMaterialMapper

    @Inject
    lateinit var recentlyViewedUIMapper: RecentlyViewedPackageMapper

    @Inject
    lateinit var workManager: RecentSyncScheduler

    @Inject
    lateinit var parentPackageUIMapper: ParentPackageListMapper

    /**
     * Backing field for binding: onCreateView sets it and onDestroyView clears it, so the fragment
     * holds no view hierarchy between one view and the next.
     */
    private var _binding: PackagesListingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that range throws.
     */
    private val binding get() = _binding!!
    /**
     * Set from the PACKAGE_CATEGORY tag in readArguments. It decides which sections load, and also
     * whether the continue-learning row sits at position 1 (LIVE_CLASS, after the live-now row) or
     * at position 0.
     */
    internal var packageCategory: PackageCategories = PackageCategories.LIVE_CLASS
    /**
     * Set by readArguments to 5 on tablets and 3 otherwise. It stays 0 when there is no arguments
     * bundle. It is passed to the coming-soon fetch and compared with the coming-soon count in
     * checkIsInternetAvailable.
     */
    internal var spanCount = 0
    /**
     * Read from PARENT_PACKAGE_ID and 0 when missing. It is the key for every view model query in
     * this fragment, while trackPackageClick reads its own parent id from the host intent instead.
     */
    internal var parentPackageId = 0
    private var isParentPackage = false
    /**
     * When true, the continue-learning fetch starts as soon as its row is laid out; otherwise it
     * waits until the fragment is RESUMED.
     */
    private var isFirstIndexedVisiblePage = false
    private var hasSingleCategory = false
    /**
     * observeDataFromDb reads this only when it runs, and it skips the live-now, coming-soon and
     * continue-learning sections while it is true. checkIsInternetAvailable sets it false on
     * several section results, so the change only takes effect on the next rebuild after a retry.
     */
    private var hasSingleChildPackage = false
    internal var isExamModeEnabled = false
    /**
     * Sizes of the selected pinned live-class list and the selected pinned child list. The
     * collectors in observeDataFromDb keep them current, and pinSelectionAction adds them into its
     * limit check; a null list counts as 0.
     */
    internal var pinnedClassCount: Int = 0
    internal var pinnedChildCount: Int = 0
    /**
     * Assigned by the second callback that updatePinnedValues hands to the pinned toolbar.
     * commitPinnedPackages then writes each of these, together with pinnedChildren, back with
     * false.
     */
    internal var pinnedPackages: List<PackagesModel> = emptyList()
    internal var pinnedChildren: List<PackagesModel> = emptyList()
    /**
     * When true, setupRecyclerView submits no "your courses" header, so the header adapter adds no
     * row.
     */
    private var isBatch = false

    companion object {
        /**
         * Packs every flag under a string key. readArguments reads the same keys back, so a key
         * renamed on one side leaves that field at its default. The category travels as its tag
         * string and is turned back into an enum by PackageCategories.fromTag. The same bundle is
         * also handed whole to the view model factory.
         */
        fun newInstance(
            packageCategory: String,
            parentPackageId: Int,
            isParentPackage: Boolean,
            isFirstIndexedVisiblePage: Boolean,
            hasSingleCategory: Boolean,
            hasSingleChildPackage: Boolean,
            isExamModeEnabled: Boolean,
            isBatch: Boolean
        ): PackagesListingFragment {
            val fragment = PackagesListingFragment()
            val bundle = Bundle().apply {
                putInt("PARENT_PACKAGE_ID", parentPackageId)
                putString("PACKAGE_CATEGORY", packageCategory)
                putBoolean("IS_PARENT_PACKAGE", isParentPackage)
                putBoolean("IS_FIRST_INDEXED_VISIBLE_PAGE", isFirstIndexedVisiblePage)
                putBoolean("HAS_SINGLE_CATEGORY", hasSingleCategory)
                putBoolean("HAS_SINGLE_CHILD_PACKAGE", hasSingleChildPackage)
                putBoolean("IS_EXAM_MODE_ENABLED", isExamModeEnabled)
                putBoolean("IS_BATCH", isBatch)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The view model is created lazily on first access, scoped to this fragment, through a factory
     * that takes this fragment, the injected use case and mappers, and the raw arguments bundle.
     * It must not be touched before onCreate has injected those fields.
     */
    internal val packagesListingViewModel: PackagesListingViewModel by viewModels {
        PackagesListingViewModelFactory(
            this,
            myContentUseCase,
            parentPackageUIMapper,
            childPackageUIMapper,
            continueLearningUIMapper,
            liveClassesContentUIMapper,
            liveClassesPackageUIMapper,
            recentlyViewedUIMapper,
            arguments
        )
    }

    /**
     * The adapters are fragment fields, so they outlive each view. Their click handlers are set
     * again in attachListener every time a new view is created.
     */
    internal val liveClassesMaterialAdapter = PackageSelectAdapter()
    internal val continueMaterialAdapter = PackageSelectAdapter()
    private val headerAdapter = OptionsAdapter()
    internal val childPackagesAdapter = SectionAdapter()
    internal val liveClassesAdapter = SectionAdapter()
    internal val comingSoonAdapter = PackageListAdapter()
    internal val pinnedLiveClassesAdapter = SectionAdapter()
    internal val pinnedChildPackagesAdapter = SectionAdapter()

    /**
     * The order here fixes the global row positions. The live-now, continue-learning and header
     * adapters are each treated as one row, followed by the child packages, the pinned courses,
     * the pinned child packages, coming soon and pinned live classes. On a LIVE_CLASS page, for
     * example, live now is row 0, continue learning row 1 and the header row 2. On other pages
     * live now gets no list, so continue learning becomes row 0. fetchComingSoonData,
     * fetchContinueLearningData and the scroll listener all compute positions from this order.
     */
    private val concatAdapter: ConcatAdapter = ConcatAdapter(
        liveClassesMaterialAdapter,
        continueMaterialAdapter,
        headerAdapter,
        childPackagesAdapter,
        liveClassesAdapter,
        pinnedChildPackagesAdapter,
        comingSoonAdapter,
        pinnedLiveClassesAdapter,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated first touches packagesListingViewModel,
        // whose factory needs the injected use case and mappers.
        MainApp.getInstance().appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PackagesListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // commitPinnedPackages runs both here and in onStop. Pending selections are therefore
        // written back with false, and selection mode on both pinned adapters is turned off,
        // whenever the fragment saves state or leaves the started state. It uses the activity and
        // adapters, not binding.
        commitPinnedPackages()
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        commitPinnedPackages()
        // Besides committing pins, onStop clears the header dismissal and hides the coming-soon
        // checkbox through resetLoadingState.
        resetLoadingState()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run first, because setupRecyclerView reads isBatch and
        // observeDataFromDb reads the category and the single-child and parent flags. The
        // collectors started last need the adapter to be attached already.
        readArguments()
        setupRecyclerView()
        attachListener()
        observeDataFromDb()
    }

    private fun readArguments() {
        // With no arguments bundle, every field keeps its default: LIVE_CLASS, id 0, all flags
        // false and spanCount 0. The later safe calls therefore never see a null bundle.
        arguments ?: return
        val fromTag = PackageCategories.Companion.fromTag(arguments?.getString("PACKAGE_CATEGORY") ?: "")
        // A null result from fromTag, for example for a missing tag read as "", falls back to
        // LIVE_CLASS.
        packageCategory = fromTag ?: PackageCategories.LIVE_CLASS
        parentPackageId = arguments?.getInt("PARENT_PACKAGE_ID", 0) ?: 0
        isParentPackage = arguments?.getBoolean("IS_PARENT_PACKAGE") ?: false
        isFirstIndexedVisiblePage = arguments?.getBoolean("IS_FIRST_INDEXED_VISIBLE_PAGE") ?: false
        hasSingleCategory = arguments?.getBoolean("HAS_SINGLE_CATEGORY") ?: false
        hasSingleChildPackage = arguments?.getBoolean("HAS_SINGLE_CHILD_PACKAGE") ?: false
        spanCount = if (resources.getBoolean(R.bool.isTablet)) 5 else 3
        isExamModeEnabled = arguments?.getBoolean("IS_EXAM_MODE_ENABLED") ?: false
        isBatch = arguments?.getBoolean("IS_BATCH") ?: false
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = concatAdapter
        if (!isBatch) {
            headerAdapter.submitList(listOf(getString(R.string.your_courses)))
        }
        // The cast requires the list's item animator to be a SimpleItemAnimator. Turning off
        // change animations makes the many notifyItemRangeChanged calls in
        // checkIsInternetAvailable rebind rows in place, without a change animation.
        val animator = binding.recyclerView.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
    }

    /**
     * Every handler first calls resetLoadingState. Pin-toggle taps on live-class adapters go to
     * pinSelectionAction and those on child adapters go to unPinSelectionAction. Locked-item taps
     * log the click and open the package's intent, dropping the tap when buildOpenIntent returns
     * null, and long presses toggle notifications. pendingRefresh is set true before pin actions
     * so that checkIsInternetAvailable skips its coming-soon show and remove branches for the
     * results that follow.
     */
    private fun attachListener() {
        pinnedLiveClassesAdapter.setOnItemViewClick { packages, _ ->
            resetLoadingState()
            comingSoonAdapter.pendingRefresh = true
            pinSelectionAction(packages)
        }
        // The open call runs in a coroutine on the fragment's lifecycleScope that only starts once
        // the fragment is STARTED, because the click handler it calls is a suspending function.
        pinnedLiveClassesAdapter.setOnItemClick { packages -> resetLoadingState(); lifecycleScope.launchWhenStarted { pinnedLiveClassClick(packages) } }

        liveClassesAdapter.setOnItemViewClick { packages, _ ->
            resetLoadingState()
            comingSoonAdapter.pendingRefresh = true
            pinSelectionAction(packages)
        }
        liveClassesAdapter.setOnItemClick { packages -> resetLoadingState(); lifecycleScope.launchWhenStarted { liveClassClick(packages) } }

        pinnedLiveClassesAdapter.setOnLockedItemClick { packages ->
            resetLoadingState()
            lifecycleScope.launchWhenStarted {
                trackPackageClick(packages)
                packages.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }

        liveClassesAdapter.setOnLockedItemClick { packages ->
            resetLoadingState()
            lifecycleScope.launchWhenStarted {
                trackPackageClick(packages)
                packages.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }

        binding.errorLayout.reloadView.setOnClickListener {
            // The retry button rebuilds every collector through onRetryClicked and
            // showContentAfterDelay.
            onRetryClicked()
        }

        liveClassesAdapter.setOnItemLongClick { packages ->
            resetLoadingState()
            toggleNotification(packages)
        }

        pinnedChildPackagesAdapter.setOnItemViewClick { packages, _ ->
            resetLoadingState()
            comingSoonAdapter.pendingRefresh = true
            unPinSelectionAction(packages)
        }
        pinnedChildPackagesAdapter.setOnItemClick { packages -> resetLoadingState(); lifecycleScope.launchWhenStarted { pinnedChildPackageClick(packages) } }

        childPackagesAdapter.setOnItemViewClick { packages, _ ->
            resetLoadingState()
            comingSoonAdapter.pendingRefresh = true
            unPinSelectionAction(packages)
        }
        childPackagesAdapter.setOnItemClick { packages -> resetLoadingState(); lifecycleScope.launchWhenStarted { childPackageClick(packages) } }

        pinnedChildPackagesAdapter.setOnLockedItemClick { packages ->
            resetLoadingState()
            comingSoonAdapter.pendingRefresh = true
            lifecycleScope.launchWhenStarted {
                trackPackageClick(packages)
                packages.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }

        childPackagesAdapter.setOnLockedItemClick { packages ->
            resetLoadingState()
            comingSoonAdapter.pendingRefresh = true
            lifecycleScope.launchWhenStarted {
                trackPackageClick(packages)
                packages.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }

        pinnedChildPackagesAdapter.setOnItemLongClick { packages ->
            resetLoadingState()
            toggleNotification(packages)
        }

        childPackagesAdapter.setOnItemLongClick { packages ->
            resetLoadingState()
            toggleNotification(packages)
        }

        // Info taps only log the click; they open nothing.
        pinnedChildPackagesAdapter.setOnItemInfoClick { packages ->
            resetLoadingState()
            comingSoonAdapter.pendingRefresh = true
            lifecycleScope.launchWhenStarted {
                trackPackageClick(packages)
            }
        }

        childPackagesAdapter.setOnItemInfoClick { packages ->
            resetLoadingState()
            comingSoonAdapter.pendingRefresh = true
            lifecycleScope.launchWhenStarted {
                trackPackageClick(packages)
            }
        }

        pinnedLiveClassesAdapter.setOnItemLongClick { packages ->
            resetLoadingState()
            toggleNotification(packages)
        }
    }

    private fun onRetryClicked() {
        // Shows the error layout, waits 300 ms and then rebuilds the list. The delayed coroutine
        // lives in the view's scope, so destroying the view within those 300 ms drops the rebuild.
        resetLoadingState()
        binding.errorLayout.root.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300L)
            showContentAfterDelay()
        }
    }

    private fun showContentAfterDelay() {
        // Puts the flipper back on child 0 and tears down everything observeDataFromDb set up, so
        // that calling it again does not register observers and scroll listeners twice.
        // cancelChildren also cancels the coroutine that called this from onRetryClicked. That
        // coroutine has no suspension point left, so the remaining calls still run, and the new
        // launches go to the scope itself, which stays active.
        binding.viewFlipper.displayedChild = 0
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancelChildren()
        packagesListingViewModel.getCountOfRecentlyViewedSyncData.removeObservers(viewLifecycleOwner)
        packagesListingViewModel.sectionMapLiveData.removeObservers(viewLifecycleOwner)
        binding.recyclerView.clearOnScrollListeners()
        observeDataFromDb()
    }

    private fun showEmptyStateIfEmpty() {
        // Runs only when the view model lists no child package ids and the coming-soon adapter has
        // no rows. It then asks for the header-dismiss variant of the coachmark, which in turn
        // does nothing once the coachmark preference is set.
        if (packagesListingViewModel.childPackageIds
                .isEmpty() && comingSoonAdapter.itemCount <= 0
        )
            showCoachmarkIfNeeded(false)
    }

    /**
     * Despite its name, it only clears the header's dismissed state and hides the coming-soon
     * checkbox. It runs at the start of every tap handler and in onStop.
     */
    internal fun resetLoadingState() {
        headerAdapter.setDismissed(false)
        comingSoonAdapter.setCheckboxVisible(false)
    }

    /**
     * For each pending package with a non-null id, updatePinnedPackageSelection is called with false; packages
     * without an id are skipped. Afterwards the toolbar is reset and both modes are left. The cast
     * requires the host to be PurchaseActivity.
     */
    fun commitPinnedPackages() {
        // The two lists are simply concatenated, so a package that appears in both is written
        // twice; only the false write is ever made here.
        val packagesToSave = pinnedPackages + pinnedChildren
        packagesToSave.forEach {
            it.packageId?.let { packageId ->
                packagesListingViewModel.updatePinnedPackageSelection(
                    packageCategory,
                    parentPackageId, packageId,
                    false, "", isExamModeEnabled
                )
            }
        }
        (requireActivity() as PurchaseActivity).resetToolbar()
        // Both pinned adapters leave selection mode here, so pin and unpin taps are accepted again
        // afterwards.
        pinnedLiveClassesAdapter.setSelectionEnabled(false)
        pinnedChildPackagesAdapter.setSelectionEnabled(false)
    }

    /**
     * Attaches the coming-soon paging adapter to the nested list inside the coming-soon row and
     * starts its data and load-state collectors. If that row is not currently laid out,
     * findViewByPosition returns null and nothing happens; observeDataFromDb's delayed call and
     * the scroll listener are the two entry points.
     */
    private fun fetchComingSoonData() {
        val recyclerView = binding.recyclerView
        val sectionType = requireActivity().intent.getIntExtra(
            "SECTION_TYPE_ID",
            0
        )

        // The added count stands for the one-row adapters ahead of the section. For example, with
        // 4 pinned courses, 2 child packages and no pinned children, the row is 4 + 2 + 0 + 3 = 9,
        // or 7 when the host's section type is BATCH_PACKAGES.
        val adaptersCount = if (sectionType == SectionCategories.BATCH_PACKAGES.id) 1 else 3

        val itemPosition =
            liveClassesAdapter.itemCount + childPackagesAdapter.itemCount + pinnedChildPackagesAdapter.itemCount + adaptersCount

        val view =
            recyclerView.layoutManager?.findViewByPosition(itemPosition)?.findViewById<RecyclerView>(
                R.id.comingSoonRv
            )

        view?.let {
            it.adapter = comingSoonAdapter.packagesAdapter
            if (comingSoonAdapter.hasPackagesAdapter()) {
                // collectLatest feeds each new PagingData into the nested adapter. This collector
                // and the load-state collector below belong to the view scope, so
                // showContentAfterDelay's cancelChildren stops them.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    packagesListingViewModel.fetchComingSoonLiveClasses(
                        parentPackageId,
                        false,
                        false,
                        spanCount,
                        isExamModeEnabled
                    ).collectLatest { packages ->
                        comingSoonAdapter.packagesAdapter.submitData(packages)
                    }
                }

                comingSoonAdapter.packagesAdapter.setOnLockedItemClick { packages ->
                    resetLoadingState()
                    // Unlike the type read above, this one defaults to MANAGE_EXAMS when the host
                    // intent has no section type. The user type rule matches trackPackageClick:
                    // "package_m_view" for YOUR_EXAMS and YOUR_COURSES_WITH_MANAGE_EXAM, and
                    // "package_view" otherwise.
                    val sectionType = requireActivity().intent.getIntExtra(
                        "SECTION_TYPE_ID", SectionCategories.MANAGE_EXAMS.id
                    )
                    AnalyticsTracker.trackChildPackageClicked(
                        packages.packageId ?: 0, packages.title, packages.packageName,
                        if (sectionType != SectionCategories.YOUR_EXAMS.id && sectionType != SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM.id) {
                            "package_view"
                        } else {
                            "package_m_view"
                        }, isExamModeEnabled)
                    val intent = packages.buildOpenIntent(requireContext())
                    // A package without an open intent shows the generic error toast instead of
                    // silently doing nothing, unlike the other locked-item handlers.
                    if (intent != null)
                        requireActivity().startActivity(intent)
                    else
                        ToastHelper.showToast(
                            requireActivity(),
                            requireActivity().resources.getString(R.string.something_went_wrong),
                            ToastType.ERROR
                        )
                }

                comingSoonAdapter.setOnHeaderClick {
                    resetLoadingState()
                    // Clearing pendingRefresh here lets the next coming-soon result go through the
                    // show and remove branches of checkIsInternetAvailable again. The parent name
                    // comes from the host intent, or "" when it is absent.
                    comingSoonAdapter.pendingRefresh = false
                    activity?.let { activity ->
                        activity.startActivity(
                            ComingSoonSectionActivity.createIntent(
                                requireContext(),
                                activity.intent?.getStringExtra("PARENT_PACKAGE_NAME") ?: "",
                                parentPackageId,
                                true
                            )
                        )
                    }
                }

                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // Coming-soon load states are reported under COMING_SOON, which is where the
                    // one-second removal check and the spanCount comparison in
                    // checkIsInternetAvailable get their value.
                    comingSoonAdapter.packagesAdapter.loadStateFlow.collectLatest { loadStates ->
                        handleSectionResult(
                            loadStates,
                            SectionCategories.COMING_SOON,
                            comingSoonAdapter.packagesAdapter
                        )
                    }
                }
            }
        }
    }

    internal fun fetchContinueLearningData() {
        val recyclerView = binding.recyclerView
        // Row 1 on LIVE_CLASS pages, because the live-now row comes first; row 0 elsewhere. If
        // that row is not laid out, the whole call does nothing.
        val adapterIndex = if (packageCategory == PackageCategories.LIVE_CLASS) 1 else 0
        recyclerView.layoutManager?.findViewByPosition(adapterIndex)
            ?.findViewById<RecyclerView>(R.id.commonRv)?.let { commonRecyclerView ->
                // A continue-learning card opens its item (nothing set its click before).
                continueMaterialAdapter.packagesAdapter.setOnItemClick(TrackAndOpenPackageAction(this))
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // The cast holds because observeDataFromDb has already set commonRv's adapter
                    // to continueMaterialAdapter.packagesAdapter, which handleSectionResult also
                    // takes as a SectionAdapter. Each call starts a new pair of collectors.
                    packagesListingViewModel.fetchContinueLearningData(
                        parentPackageId,
                        packageCategory
                    ).collectLatest { materials ->
                        (commonRecyclerView.adapter as SectionAdapter).submitData(materials)
                    }
                }

                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    continueMaterialAdapter.packagesAdapter.loadStateFlow.collectLatest { loadStates ->
                        handleSectionResult(
                            loadStates,
                            SectionCategories.CONTINUE_MATERIAL,
                            continueMaterialAdapter.packagesAdapter
                        )
                    }
                }
            }
    }

    /**
     * The parameter shadows the field: pinSelectionAction passes true and unPinSelectionAction
     * passes false. An empty selection resets the toolbar and ends both selection modes. Otherwise
     * the toolbar gets two callbacks: the first commits and ends both modes, and the second stores
     * this list in pinnedPackages so that a later commitPinnedPackages writes it back.
     */
    private fun updatePinnedValues(
        isParentPackage: Boolean,
        pinnedPackages: List<PackagesModel>
    ) {
        if (pinnedPackages.isEmpty()) {
            (requireActivity() as PurchaseActivity).resetToolbar()
            pinnedLiveClassesAdapter.setSelectionEnabled(false)
            pinnedChildPackagesAdapter.setSelectionEnabled(false)
        } else {
            (requireActivity() as PurchaseActivity).showPinnedToolbar(
                isParentPackage,
                pinnedPackages,
                {
                    commitPinnedPackages()
                    pinnedLiveClassesAdapter.setSelectionEnabled(false)
                    pinnedChildPackagesAdapter.setSelectionEnabled(false)
                },
                { this.pinnedPackages = pinnedPackages }
            )
        }
    }

    /**
     * Runs for every change of the view model's section map. A value there is an item count when
     * positive, 0 once the scroll listener has started the coming-soon fetch, -1 after an error
     * and -2 for an empty, fully loaded section. Every entry is processed again on each change, so
     * each branch must tolerate repeats.
     */
    private fun checkIsInternetAvailable(result: HashMap<SectionCategories, Int>) {
        // Set once the CHILD_PACKAGES entry meets the retry rule below
        var shouldRetry = false

        for ((key, value) in result) {

            // When the device is online, every non-positive entry switches the error layout's icon
            // and texts to the no-content wording and hides its root. The work repeats once per
            // such entry.
            if (Utils.isNetworkAvailable() && value <= 0) {
                binding.apply {
                    errorLayout.root.visibility = View.GONE
                    errorLayout.thumbnail.setImageResource(R.drawable.ic_update_failed)
                    errorLayout.emptyViewMessageTitle.text = getString(R.string.content_will_be_added_soon)
                    errorLayout.emptyViewMessageTitle.setTextColor(resources.getColor(R.color.adda_black))
                    errorLayout.emptyViewMessage.visibility = View.VISIBLE
                    errorLayout.emptyViewMessage.text = getString(R.string.content_is_not_available_right_now)
                }
            }

            when (key) {
                SectionCategories.LIVE_CLASSES_MATERIAL -> {
                    // An empty or failed live-now section hides both loading and content. A
                    // positive count shows the content, may dismiss the header through the
                    // coachmark, and removes the pinned live-classes section when that adapter has
                    // exactly one row.
                    if (value <= 0) {
                        liveClassesMaterialAdapter.setLoadingVisible(false)
                        liveClassesMaterialAdapter.setContentVisible(false)
                        liveClassesMaterialAdapter.notifyItemRangeChanged(0, liveClassesMaterialAdapter.itemCount)
                    } else {
                        liveClassesMaterialAdapter.setLoadingVisible(false)
                        liveClassesMaterialAdapter.setContentVisible(true)
                        liveClassesMaterialAdapter.notifyItemRangeChanged(0, liveClassesMaterialAdapter.itemCount)
                        showCoachmarkIfNeeded(false)
                        if (pinnedLiveClassesAdapter.itemCount == 1)
                            concatAdapter.removeAdapter(pinnedLiveClassesAdapter)
                    }
                }

                SectionCategories.CONTINUE_MATERIAL -> {
                    // Only on a positive count are the nested continue-learning rows rebound, and
                    // only when the nested paging adapter exists.
                    if (value <= 0) {
                        continueMaterialAdapter.setLoadingVisible(false)
                        continueMaterialAdapter.setContentVisible(false)
                    } else {
                        continueMaterialAdapter.setLoadingVisible(false)
                        continueMaterialAdapter.setContentVisible(true)
                        if (continueMaterialAdapter.hasPackagesAdapter())
                            continueMaterialAdapter.packagesAdapter.notifyItemRangeChanged(
                                0,
                                continueMaterialAdapter.packagesAdapter.itemCount
                            )
                    }
                }

                SectionCategories.COMING_SOON -> {
                    // Example with spanCount 3: a count of 3 runs this block and the positive
                    // block below, and starts a new count collector through updateComingSoonUi. A
                    // count of 2 runs only the positive block, and 0 runs neither. For -1 or -2,
                    // the check after one second removes the whole coming-soon section when it is
                    // still empty and no refresh is pending, and dismisses the header when there
                    // are no child package ids either.
                    if (value != -2 && value != -1) {
                        if (value == spanCount && !comingSoonAdapter.pendingRefresh) {
                            comingSoonAdapter.pendingRefresh = false
                            comingSoonAdapter.setLoadingVisible(true)
                            showCoachmarkIfNeeded(true)
                            if (comingSoonAdapter.hasPackagesAdapter())
                                comingSoonAdapter.packagesAdapter.notifyItemRangeChanged(
                                    0,
                                    comingSoonAdapter.packagesAdapter.itemCount
                                )
                            updateComingSoonUi()
                        }
                    } else {
                        // This uses the fragment's lifecycleScope, so the delayed check is not
                        // cancelled by showContentAfterDelay.
                        lifecycleScope.launchWhenStarted {
                            delay(1000L)
                            if (comingSoonAdapter.hasPackagesAdapter() && !comingSoonAdapter.pendingRefresh && comingSoonAdapter.packagesAdapter.itemCount == 0) {
                                concatAdapter.removeAdapter(comingSoonAdapter)
                                comingSoonAdapter.pendingRefresh = false
                                comingSoonAdapter.setLoadingVisible(false)
                                if (packagesListingViewModel.childPackageIds.isEmpty())
                                    showCoachmarkIfNeeded(false)
                            }
                        }
                    }
                    if (value > 0 && !comingSoonAdapter.pendingRefresh) {
                        comingSoonAdapter.pendingRefresh = false
                        comingSoonAdapter.setLoadingVisible(true)
                        showCoachmarkIfNeeded(true)
                        if (comingSoonAdapter.hasPackagesAdapter())
                            comingSoonAdapter.packagesAdapter.notifyItemRangeChanged(
                                0,
                                comingSoonAdapter.packagesAdapter.itemCount
                            )
                    }
                }

                SectionCategories.CHILD_PINNED_PACKAGES -> {
                    // Any result from either pinned section, the pinned courses or the child
                    // packages clears both single flags. The cleared hasSingleChildPackage is only
                    // read again when observeDataFromDb runs after a retry.
                    hasSingleChildPackage = false
                    hasSingleCategory = false
                    if (value <= 0) {
                        pinnedChildPackagesAdapter.notifyItemRangeChanged(0, pinnedChildPackagesAdapter.itemCount)
                    } else {
                        pinnedChildPackagesAdapter.notifyItemRangeChanged(0, pinnedChildPackagesAdapter.itemCount)
                    }
                }

                SectionCategories.PINNED_LIVE_CLASSES -> {
                    hasSingleChildPackage = false
                    hasSingleCategory = false
                }

                SectionCategories.LIVE_CLASSES -> {
                    hasSingleChildPackage = false
                    hasSingleCategory = false
                }

                SectionCategories.CHILD_PACKAGES -> {
                    hasSingleChildPackage = false
                    hasSingleCategory = false
                }

                else -> {}
            }

            // Once true, it stays true for the rest of the loop, and only the CHILD_PACKAGES entry
            // can set it. On a LIVE_CLASS page it needs CHILD_PACKAGES ≤ 0 and all four of pinned
            // children, pinned live classes, pinned courses and coming soon present and negative.
            // For example, a map with no COMING_SOON key gives false. Other pages need only the
            // two pinned entries to be negative.
            shouldRetry = shouldRetry || if (packageCategory == PackageCategories.LIVE_CLASS) {
                key == SectionCategories.CHILD_PACKAGES &&
                    result.containsKey(SectionCategories.CHILD_PINNED_PACKAGES) &&
                    (result[SectionCategories.CHILD_PINNED_PACKAGES] ?: 0) < 0 &&
                    result.containsKey(SectionCategories.PINNED_LIVE_CLASSES) &&
                    (result[SectionCategories.PINNED_LIVE_CLASSES] ?: 0) < 0 &&
                    result.containsKey(SectionCategories.LIVE_CLASSES) &&
                    (result[SectionCategories.LIVE_CLASSES] ?: 0) < 0 &&
                    result.containsKey(SectionCategories.COMING_SOON) &&
                    (result[SectionCategories.COMING_SOON] ?: 0) < 0 &&
                    value <= 0
            } else {
                key == SectionCategories.CHILD_PACKAGES &&
                    value <= 0 &&
                    result.containsKey(SectionCategories.CHILD_PINNED_PACKAGES) &&
                    (result[SectionCategories.CHILD_PINNED_PACKAGES] ?: 0) < 0 &&
                    result.containsKey(SectionCategories.PINNED_LIVE_CLASSES) &&
                    (result[SectionCategories.PINNED_LIVE_CLASSES] ?: 0) < 0
            }
        }

        if (shouldRetry) {
            // Child 2 is chosen when shouldRetry holds and child 1 otherwise. The empty check is
            // posted on the app's handler and is not tied to the view; showCoachmarkIfNeeded
            // returns early when the fragment has no activity or is not added.
            binding.viewFlipper.displayedChild = 2
        } else {
            binding.viewFlipper.displayedChild = 1
            MainApp.getInstance().handler.postDelayed({ showEmptyStateIfEmpty() }, 500L)
        }
    }

    /**
     * Offline, it shows an error toast and writes nothing. Online, it flips the local subscription
     * by the database's popup flag, where 1 means turn notifications off. It then sends
     * !isNotifyOn to both the server and the cache, whichever branch ran. A null packageId becomes
     * the string "null" for the database keys and the attribute, and 0 for the cache.
     */
    private fun toggleNotification(packages: PackagesModel) {
        if (Utils.isNetworkAvailable()) {
            if (ContentDatabase.getInstance()
                    .getShowNotifPopup(packages.packageId.toString()) == 1
            ) {
                ContentDatabase.getInstance()
                    .setSubscribeNotification(packages.packageId.toString(), 0)
                ToastUtils.showContextToast(context, getString(R.string.notifications_are_off), ToastType.DEFAULT)
            } else {
                ContentDatabase.getInstance()
                    .setNotifPopupShown(packages.packageId.toString())
                ContentDatabase.getInstance()
                    .setSubscribeNotification(packages.packageId.toString(), 1)
                ToastUtils.showContextToast(context, getString(R.string.notifications_are_on), ToastType.DEFAULT)
            }

            val attributes = HashMap<String, String>()
            attributes["packageId"] = packages.packageId.toString()
            attributes["flag"] = (!packages.isNotifyOn).toString()

            packagesListingViewModel.updateNotifyMeDataToServer(attributes)
            packagesListingViewModel.updateNotifyMeDataToCache(packages.packageId ?: 0, !packages.isNotifyOn)
        } else {
            ToastHelper.showToast(
                requireActivity(),
                requireActivity().resources.getString(R.string.no_internet_connection),
                ToastType.ERROR
            )
        }
    }

    // Suspends until the nested list at the given position has been laid out
    private suspend fun isReadyToRender(
        recyclerView: RecyclerView,
        position: Int,
        isComingSoon: Boolean
    ): Boolean {
        // Polls every 100 ms and returns only true. The loop ends when the row and its nested list
        // exist, or when the coroutine is cancelled. Both callers run in the view scope, so
        // destroying the view stops the polling.
        while (true) {
            val nestedRecyclerView = recyclerView.layoutManager?.findViewByPosition(position)
                ?.findViewById<RecyclerView>(if (isComingSoon) R.id.comingSoonRv else R.id.commonRv)
            if (nestedRecyclerView != null) {
                return true
            }
            delay(100L)
        }
    }

    /**
     * Starts every data and load-state collector and the section-map observer. It runs from
     * onViewCreated and again from showContentAfterDelay, after the earlier collectors, observers
     * and scroll listeners have been removed.
     */
    private fun observeDataFromDb() {
        packagesListingViewModel.getCountOfRecentlyViewedSyncData.observe(viewLifecycleOwner) { examId ->
            if (examId != null && examId > 0) {
                workManager.enqueueRecentSync()
            }
        }

        // A parent page lists the packages under parentPackageId, while other pages list child
        // packages filtered by category and exam mode; both go into childPackagesAdapter.
        if (isParentPackage) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                packagesListingViewModel.fetchParentPackageUsingId(parentPackageId).collectLatest { packages ->
                    childPackagesAdapter.submitData(packages)
                }
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                packagesListingViewModel.fetchChildPackages(parentPackageId, packageCategory, isExamModeEnabled)
                    .collectLatest { packages ->
                        childPackagesAdapter.submitData(packages)
                    }
            }
        }

        // The pinned course list arrives as a plain list, and PagingData.from wraps it so the
        // paging adapter can show it. Each emission replaces the whole section.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            packagesListingViewModel.fetchPinnedCourseList(
                parentPackageId,
                packageCategory,
                isExamModeEnabled,
                "",
                true
            ).collectLatest { packageList ->
                liveClassesAdapter.submitData(PagingData.from(packageList))
            }
        }

        // Pinned live classes are loaded only on LIVE_CLASS pages, although their load-state
        // collector below runs on every page.
        if (packageCategory == PackageCategories.LIVE_CLASS)
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                packagesListingViewModel.getPinnedChildLiveClassesPackageList(
                    parentPackageId,
                    packageCategory,
                    isExamModeEnabled,
                    "",
                    true
                ).collectLatest { packageList ->
                    pinnedLiveClassesAdapter.submitData(PagingData.from(packageList))
                }
            }

        // These two collectors only keep pinnedClassCount and pinnedChildCount current for the pin
        // limit check.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            packagesListingViewModel.getSelectPinnedChildLiveClassesPackageList(
                parentPackageId,
                packageCategory,
                isExamModeEnabled,
                "",
                true
            ).collectLatest { packageList ->
                pinnedClassCount = packageList?.size ?: 0
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            packagesListingViewModel.getSelectPinnedChildPackageList(
                parentPackageId,
                packageCategory,
                isExamModeEnabled,
                "",
                true
            ).collectLatest { packageList ->
                pinnedChildCount = packageList?.size ?: 0
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            pinnedLiveClassesAdapter.loadStateFlow.collectLatest { loadStates ->
                handleSectionResult(loadStates, SectionCategories.PINNED_LIVE_CLASSES, pinnedLiveClassesAdapter)
            }
        }

        // Live now, coming soon, the position scroll listener and the live and pinned load state
        // collectors run only on LIVE_CLASS pages that are neither parent nor single child.
        if (packageCategory == PackageCategories.LIVE_CLASS && !isParentPackage && !hasSingleChildPackage) {
            // The header row is submitted first so the section has a row. After 2 s, the fetch
            // runs only if checkIsInternetAvailable has not removed the section yet, and only if
            // the map is null or has no COMING_SOON entry, which means the scroll listener has not
            // fetched it.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                comingSoonAdapter.submitList(listOf(getString(R.string.coming_soon)))
                delay(2000L)
                if (concatAdapter.adapters.contains(comingSoonAdapter)) {
                    if (packagesListingViewModel.sectionMapLiveData.value != null) {
                        val sectionCounts = packagesListingViewModel.sectionMapLiveData.value
                        if (sectionCounts != null && !sectionCounts.containsKey(SectionCategories.COMING_SOON)) {
                            fetchComingSoonData()
                        }
                    } else {
                        fetchComingSoonData()
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                liveClassesMaterialAdapter.submitList(listOf(getString(R.string.live_now_small)))
                // Waits for row 0 to be laid out, then gives its nested list spacing and the
                // live-now paging adapter. The decoration is added on each run of
                // observeDataFromDb.
                isReadyToRender(binding.recyclerView, 0, false)
                binding.recyclerView.layoutManager?.findViewByPosition(0)
                    ?.findViewById<RecyclerView>(R.id.commonRv)?.let { commonRecyclerView ->
                        commonRecyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 3, null))
                        commonRecyclerView.adapter = liveClassesMaterialAdapter.packagesAdapter
                        if (liveClassesMaterialAdapter.hasPackagesAdapter()) {
                            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                commonRecyclerView.scrollToPosition(0)
                            }
                            // Locked live-now items log the click and open directly, without
                            // resetting the header or checkbox state.
                            liveClassesMaterialAdapter.packagesAdapter.setOnLockedItemClick { packages ->
                                trackPackageClick(packages)
                                packages.buildOpenIntent(requireContext())?.let { startActivity(it) }
                            }
                            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                liveClassesMaterialAdapter.packagesAdapter.loadStateFlow.collectLatest { loadStates ->
                                    handleSectionResult(
                                        loadStates,
                                        SectionCategories.LIVE_CLASSES_MATERIAL,
                                        liveClassesMaterialAdapter.packagesAdapter
                                    )
                                }
                            }
                        }
                    }
            }

            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // An upward scroll of more than 200 px in one callback jumps smoothly back
                        // to the top. Reaching the bottom retries the pinned live-classes load.
                        if (dy < -200) {
                            lifecycleScope.launch {
                                recyclerView.smoothScrollToPosition(0)
                            }
                        }
                        if (!recyclerView.canScrollVertically(1)) {
                            pinnedLiveClassesAdapter.retry()
                        }
                        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                        // The same row formula as fetchComingSoonData with 3 leading rows. Writing
                        // 0 for COMING_SOON right after the fetch puts the key in the map, so
                        // later scrolls and the delayed check do not fetch again.
                        if (firstVisiblePosition > -1 &&
                            firstVisiblePosition == liveClassesAdapter.itemCount + childPackagesAdapter.itemCount + pinnedChildPackagesAdapter.itemCount + 3 &&
                            packageCategory == PackageCategories.LIVE_CLASS
                        ) {
                            if (concatAdapter.adapters.contains(comingSoonAdapter)) {
                                val sectionCounts = packagesListingViewModel.sectionMapLiveData.value
                                if (sectionCounts != null && !sectionCounts.containsKey(SectionCategories.COMING_SOON)) {
                                    fetchComingSoonData()
                                    packagesListingViewModel.updateSectionMap(SectionCategories.COMING_SOON, 0)
                                }
                            }
                        }
                    }
                })
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Today's live content is collected straight into the nested adapter of the
                // live-now section, whether or not its row has been bound yet.
                packagesListingViewModel.fetchTodayLiveClassesContent(
                    parentPackageId,
                    isExamModeEnabled,
                    false
                ).collectLatest { materials ->
                    liveClassesMaterialAdapter.packagesAdapter.submitData(materials)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                liveClassesAdapter.loadStateFlow.collectLatest { loadStates ->
                    handleSectionResult(loadStates, SectionCategories.LIVE_CLASSES, liveClassesAdapter)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                pinnedChildPackagesAdapter.loadStateFlow.collectLatest { loadStates ->
                    handleSectionResult(
                        loadStates,
                        SectionCategories.CHILD_PINNED_PACKAGES,
                        pinnedChildPackagesAdapter
                    )
                }
            }
        }

        // Every page reports its child packages' count, which takes the page off its loader.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            childPackagesAdapter.loadStateFlow.collectLatest { loadStates ->
                handleSectionResult(loadStates, SectionCategories.CHILD_PACKAGES, childPackagesAdapter)
            }
        }

        // Pages other than LIVE_CLASS get the same scroll-to-top and bottom-retry behaviour,
        // without the coming-soon trigger.
        if (packageCategory != PackageCategories.LIVE_CLASS && binding.recyclerView.layoutManager is LinearLayoutManager) {
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy < -200) {
                        lifecycleScope.launch {
                            recyclerView.smoothScrollToPosition(0)
                        }
                    }
                    if (!recyclerView.canScrollVertically(1)) {
                        pinnedLiveClassesAdapter.retry()
                    }
                }
            })
        }

        val sectionType = requireActivity().intent.getIntExtra(
            "SECTION_TYPE_ID",
            0
        )

        // Continue learning is skipped on parent pages, on single-child pages and when the host's
        // section type is BATCH_PACKAGES (0 when that extra is missing).
        if (!isParentPackage && !hasSingleChildPackage && sectionType != SectionCategories.BATCH_PACKAGES.id)
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                continueMaterialAdapter.submitList(listOf(getString(R.string.continue_from_where_you_left)))
                isReadyToRender(
                    binding.recyclerView,
                    if (packageCategory == PackageCategories.LIVE_CLASS) 1 else 0,
                    false
                )
                binding.recyclerView.layoutManager
                    ?.findViewByPosition(if (packageCategory == PackageCategories.LIVE_CLASS) 1 else 0)
                    ?.findViewById<RecyclerView>(R.id.commonRv)?.let { commonRecyclerView ->
                        commonRecyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 3, null))
                        // The nested adapter is attached only when it exists. On the first visible
                        // page the fetch starts at once; other pages defer it until the fragment
                        // reaches RESUMED.
                        if (continueMaterialAdapter.hasPackagesAdapter()) {
                            commonRecyclerView.adapter = continueMaterialAdapter.packagesAdapter
                            if (isFirstIndexedVisiblePage) {
                                fetchContinueLearningData()
                            } else {
                                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    fetchContinueLearningData()
                                }
                            }
                            continueMaterialAdapter.packagesAdapter.setOnLockedItemClick { packages ->
                                trackPackageClick(packages)
                                packages.buildOpenIntent(requireContext())?.let { startActivity(it) }
                            }
                        }
                    }
            }

        // Registered last, so by the time the first map change arrives, the collectors whose
        // results it handles are already in place.
        packagesListingViewModel.sectionMapLiveData.observe(viewLifecycleOwner) { result ->
            checkIsInternetAvailable(result)
        }
    }

    internal fun handleSectionResult(
        result: CombinedLoadStates,
        sectionId: SectionCategories,
        adapter: SectionAdapter
    ) {
        // Example: with nothing loading, no error and append at the end of pagination, an empty
        // adapter writes -2 and returns, while 5 rows write 5. Any load still in progress writes
        // nothing. An error whose message is exactly "Something went wrong" writes -1 even when
        // rows exist. An empty adapter with any other error writes -1, after -2 when pagination
        // has also ended.
        if (result.refresh is LoadState.Loading || result.append is LoadState.Loading || result.prepend is LoadState.Loading) {
            return
        }
        if ((result.append as? LoadState.Error)?.error?.message == "Something went wrong" ||
            (result.prepend as? LoadState.Error)?.error?.message == "Something went wrong" ||
            (result.refresh as? LoadState.Error)?.error?.message == "Something went wrong"
        ) {
            packagesListingViewModel.updateSectionMap(sectionId, -1)
            return
        }
        if (adapter.itemCount == 0) {
            if (result.append.endOfPaginationReached) {
                packagesListingViewModel.updateSectionMap(sectionId, -2)
            }
            if (result.append !is LoadState.Error && result.prepend !is LoadState.Error &&
                result.refresh !is LoadState.Error
            ) {
                return
            }
            packagesListingViewModel.updateSectionMap(sectionId, -1)
            return
        }
        packagesListingViewModel.updateSectionMap(sectionId, adapter.itemCount)
    }

    internal fun trackPackageClick(item: PackagesModel) {
        // The analytics event is picked by matching item.packageName against a category tag; any
        // other name logs nothing. The user type is "package_m_view" for YOUR_EXAMS and
        // YOUR_COURSES_WITH_MANAGE_EXAM and "package_view" otherwise, including the MANAGE_EXAMS
        // default used when the host intent has no section type.
        val activity = requireActivity()
        val sectionType =
            activity.intent.getIntExtra("SECTION_TYPE_ID", SectionCategories.MANAGE_EXAMS.id)
        val userType =
            if (sectionType != SectionCategories.YOUR_EXAMS.id && sectionType != SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM.id) {
                "package_view"
            } else {
                "package_m_view"
            }
        val packageTitle = item.packageName
        when (packageTitle) {
            PackageCategories.E_BOOKS.tag -> {
                val pdfName = item.title
                AnalyticsTracker.trackEbookEvent(
                    null,
                    null,
                    "ebook",
                    "free",
                    "",
                    Utils.getStringRes(R.string.magazines),
                    "",
                    pdfName,
                    "",
                    "ebook_downloaded",
                    userType,
                    "",
                    item.contentId.toString(),
                    "epub",
                    "",
                    "",
                    true,
                    "",
                    if (isExamModeEnabled) "On" else "Off"
                )
            }

            PackageCategories.VIDEO_COURSES.tag -> {
                val packageId = item.packageId.toString()
                // This local parentPackageId shadows the field and comes from the host intent,
                // defaulting to 0, not from the fragment's arguments.
                val parentPackageId = activity.intent
                    .getIntExtra("PARENT_PACKAGE_ID", 0).toString()
                val childPackageId = item.packageName
                val selectedExamId = ExamDataHelper.getInstance().selectedExamId
                val parentPackageName = activity.intent
                    .getStringExtra("PARENT_PACKAGE_NAME")

                val subjectName = item.title
                val selectedLanguage = ExamDataHelper.getInstance().selectedLanguageDisplayName

                AnalyticsTracker.trackVideoEvent(
                    "inapp",
                    "paid",
                    packageId,
                    parentPackageId,
                    childPackageId,
                    "",
                    selectedExamId,
                    "video_watched",
                    parentPackageName.orEmpty(),
                    subjectName,
                    selectedLanguage,
                    null,
                    null,
                    "resume_video",
                    "my_videos",
                    true,
                    "purchased",
                    -1L,
                    -1L,
                    "",
                    userType,
                    item.contentId.toString(),
                    if (isExamModeEnabled) "On" else "Off"
                )
            }

            PackageCategories.LIVE_CLASS.tag -> {
                val packageId = item.packageId.toString()
                val parentPackageId = activity.intent
                    .getIntExtra("PARENT_PACKAGE_ID", 0).toString()
                val childPackageId = item.packageName
                val selectedExamId = ExamDataHelper.getInstance().selectedExamId
                val parentPackageName = activity.intent
                    .getStringExtra("PARENT_PACKAGE_NAME")

                val subjectName = item.title
                val selectedLanguage = ExamDataHelper.getInstance().selectedLanguageDisplayName

                AnalyticsTracker.trackVideoEvent(
                    "inapp",
                    "paid",
                    packageId,
                    parentPackageId,
                    childPackageId,
                    "",
                    selectedExamId,
                    "liveClass_recordedvideo_watched",
                    parentPackageName.orEmpty(),
                    subjectName,
                    selectedLanguage,
                    null,
                    null,
                    "resume_video",
                    "live_videos",
                    true,
                    "purchased",
                    -1L,
                    -1L,
                    "",
                    userType,
                    item.contentId.toString(),
                    if (isExamModeEnabled) "On" else "Off"
                )
            }

            PackageCategories.TEST_SERIES.tag -> {
                val parentPackageId = activity.intent
                    .getIntExtra("PARENT_PACKAGE_ID", 0).toString()
                val childPackageId = item.packageName
                val parentPackageName = item.title
                val selectedExamId = item.packageId.toString()
                val contentIdStr = ""
                val sectionId = 0L
                val categoryId = 0L

                AnalyticsTracker.trackTestPurchase(
                    parentPackageId, childPackageId,
                    "paid",
                    parentPackageName, selectedExamId, userType, contentIdStr,
                    sectionId, categoryId, "test_package_clicked",
                    "purchased", "",
                    if (isExamModeEnabled) "On" else "Off"
                )
            }
        }
    }

    /**
     * Acts only for the page whose category id matches the host PurchaseActivity's selected
     * category, and only until the preference is set. true shows the coming-soon checkbox and
     * false dismisses the header. Either way the preference is then saved, so every later call
     * returns at the preference check.
     */
    private fun showCoachmarkIfNeeded(shouldShow: Boolean) {
        val activity = activity ?: return
        if (!isAdded || packageCategory.id != (activity as PurchaseActivity).selectedCategory.id) return

        if (MainApp.getInstance().getBooleanPref("ppc_pinned_purchase_coachmark_shown", false)) return

        if (shouldShow) {
            comingSoonAdapter.setCheckboxVisible(true)
        } else {
            headerAdapter.setDismissed(true)
        }

        MainApp.getInstance().saveBoolean("ppc_pinned_purchase_coachmark_shown", true)
    }

    /**
     * Pins are blocked while unpin mode is active. Live class items go through updatePinnedPackageSelection
     * with false and refresh the toolbar. Other items go through it with true, after a limit
     * check.
     */
    internal fun pinSelectionAction(packages: PackagesModel) {
        // Example with the collectors caught up: pinnedClassCount and pinnedChildCount come from
        // the same two queries read here, so each selected item counts twice. One selected live
        // class gives 1 + 1 = 2 and the pin goes ahead, while two give 4 and the limit toast is
        // shown. firstOrNull takes only the first emission of each flow after the 300 ms pause.
        lifecycleScope.launchWhenStarted {
            if (!pinnedChildPackagesAdapter.getSelectionEnabled()) {
                if (packages.isLiveClass) {
                    packages.packageId?.let {
                        packagesListingViewModel.updatePinnedPackageSelection(
                            packageCategory,
                            parentPackageId,
                            it,
                            false,
                            "",
                            isExamModeEnabled
                        )
                        delay(300L)
                        val subjects = packagesListingViewModel.getSelectPinnedChildLiveClassesPackageList(
                            parentPackageId, packageCategory, isExamModeEnabled, "", true
                        ).firstOrNull() ?: emptyList()
                        val languages = packagesListingViewModel.getSelectPinnedChildPackageList(
                            parentPackageId, packageCategory, isExamModeEnabled, "", true
                        ).firstOrNull()
                        updatePinnedValues(true, subjects + (languages ?: emptyList()))
                    }
                } else {
                    val subjects = packagesListingViewModel.getSelectPinnedChildLiveClassesPackageList(
                        parentPackageId, packageCategory, isExamModeEnabled, "", true
                    ).firstOrNull() ?: emptyList()
                    val languages = packagesListingViewModel.getSelectPinnedChildPackageList(
                        parentPackageId, packageCategory, isExamModeEnabled, "", true
                    ).firstOrNull()
                    if ((subjects + (languages ?: emptyList())).size + pinnedClassCount + pinnedChildCount >= 3) {
                        ToastUtils.showContextToast(
                            MainApp.getInstance().applicationContext,
                            getString(R.string.pin_selection_alert),
                            ToastType.DEFAULT
                        )
                    } else {
                        // Entering pin selection mode on the pinned live-classes adapter is what
                        // makes unPinSelectionAction refuse taps until the toolbar commits or is
                        // reset.
                        pinnedLiveClassesAdapter.setSelectionEnabled(true)
                        packages.packageId?.let {
                            packagesListingViewModel.updatePinnedPackageSelection(
                                packageCategory,
                                parentPackageId,
                                it,
                                true,
                                "",
                                isExamModeEnabled
                            )
                            delay(300L)
                            val pinnedSubjects = packagesListingViewModel.getSelectPinnedChildLiveClassesPackageList(
                                parentPackageId, packageCategory, isExamModeEnabled, "", true
                            ).firstOrNull() ?: emptyList()
                            val pinnedLanguages = packagesListingViewModel.getSelectPinnedChildPackageList(
                                parentPackageId, packageCategory, isExamModeEnabled, "", true
                            ).firstOrNull()
                            updatePinnedValues(true, pinnedSubjects + (pinnedLanguages ?: emptyList()))
                        }
                    }
                }
            } else
                ToastUtils.showContextToast(
                    MainApp.getInstance().applicationContext,
                    getString(R.string.un_pin_mode_selection_alert),
                    ToastType.DEFAULT
                )
        }
    }

    internal fun unPinSelectionAction(packages: PackagesModel) {
        // The mirror of pinSelectionAction, but with no limit check. It is refused while the
        // pinned live-classes adapter is selecting. A live class is written with false; any other
        // item puts the pinned child adapter into selection mode and is written with true. The
        // toolbar is then refreshed with isParentPackage false.
        lifecycleScope.launchWhenStarted {
            if (!pinnedLiveClassesAdapter.getSelectionEnabled()) {
                if (packages.isLiveClass) {
                    packages.packageId?.let {
                        packagesListingViewModel.updatePinnedPackageSelection(
                            packageCategory,
                            parentPackageId,
                            it,
                            false,
                            "",
                            isExamModeEnabled
                        )
                        delay(300L)
                        val subjects = packagesListingViewModel.getSelectPinnedChildLiveClassesPackageList(
                            parentPackageId, packageCategory, isExamModeEnabled, "", true
                        ).firstOrNull() ?: emptyList()
                        val languages = packagesListingViewModel.getSelectPinnedChildPackageList(
                            parentPackageId, packageCategory, isExamModeEnabled, "", true
                        ).firstOrNull()
                        updatePinnedValues(false, subjects + (languages ?: emptyList()))
                    }
                } else {
                    pinnedChildPackagesAdapter.setSelectionEnabled(true)
                    packages.packageId?.let {
                        packagesListingViewModel.updatePinnedPackageSelection(
                            packageCategory,
                            parentPackageId,
                            it,
                            true,
                            "",
                            isExamModeEnabled
                        )
                        delay(300L)
                        val subjects = packagesListingViewModel.getSelectPinnedChildLiveClassesPackageList(
                            parentPackageId, packageCategory, isExamModeEnabled, "", true
                        ).firstOrNull() ?: emptyList()
                        val languages = packagesListingViewModel.getSelectPinnedChildPackageList(
                            parentPackageId, packageCategory, isExamModeEnabled, "", true
                        ).firstOrNull()
                        updatePinnedValues(false, subjects + (languages ?: emptyList()))
                    }
                }
            } else
                ToastUtils.showContextToast(
                    MainApp.getInstance().applicationContext,
                    getString(R.string.pin_mode_selection_alert),
                    ToastType.DEFAULT
                )
        }
    }

    /**
     * The count's value is ignored: every emission redraws the whole coming-soon section. Each
     * call starts another collector in the view scope, and checkIsInternetAvailable calls it
     * whenever the coming-soon count equals spanCount with no refresh pending.
     */
    private fun updateComingSoonUi() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            packagesListingViewModel.getComingSoonPackageCount(
                parentPackageId,
                null,
                isExamModeEnabled
            ).collectLatest {
                comingSoonAdapter.notifyDataSetChanged()
            }
        }
    }
}
