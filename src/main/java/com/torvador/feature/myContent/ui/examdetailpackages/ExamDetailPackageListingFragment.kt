/*
 * Shows the packages under one parent package for one exam as a single vertical list. The list is
 * a ConcatAdapter of five sections: pinned live classes, today's live classes, pinned child
 * packages, a coming-soon row and child packages. onViewCreated reads the arguments, attaches the
 * adapter and click handlers, then starts collecting view-model flows into the adapters.
 * handleLoadStates turns each adapter's load states into a per-section count in the view model's
 * section map, and onSectionsUpdated reacts to that map by picking the flipper child, showing a
 * coachmark, removing sections and redrawing rows. Pin and unpin taps write a pinned flag, pause
 * briefly, re-read the selected pinned lists and pass them to the host activity's toolbar, which
 * must be ExamDetailPackagesListingActivity because several methods cast to it.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.ExamDetailPackageListingBinding
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.ui.comingsoonsection.ComingSoonSectionActivity
import com.torvador.feature.myContent.ui.examdetailpackages.viewmodel.ExamDetailPackageListingViewModel
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import com.torvador.utils.ToastUtils
import app.download.store.RecentSyncScheduler
import app.extensions.ToastHelper
import androidx.paging.PagingData
import app.mapping.domain.ChildPackageMapper
import app.mapping.domain.LiveOrComingSoonMapper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.mycontent.PackageListAdapter
import app.mycontent.SectionAdapter
import app.analytics.AnalyticsTracker
import usecase.MyContentUseCase
import content.viewmodel.ExamDetailPackageViewModelFactory
import app.model.live.PackagesModel

/**
 * Create instances through newInstance so readArguments finds the keys it expects. Injection in
 * onCreate must run before viewModel is first read, because its factory uses the injected fields.
 */
class ExamDetailPackageListingFragment : Fragment() {
    /**
     * readArguments replaces this default and falls back to LIVE_CLASS when the tag is missing or
     * fromTag returns null. Many branches below compare against LIVE_CLASS, so this value decides
     * which sections get fed.
     */
    internal var packageCategory: PackageCategories = PackageCategories.LIVE_CLASS
    /**
     * Span count passed to the coming-soon paging call: 5 on tablets, otherwise 3. It is set only
     * inside readArguments' arguments block, so it stays 0 when there are no arguments.
     * onSectionsUpdated compares the coming-soon count against it.
     */
    internal var gridColumns = 0
    /**
     * Read from arguments, 0 when absent. It is passed to every view-model query.
     */
    internal var parentPackageId = 0
    /**
     * Read from arguments, 0 when absent. Most view-model calls receive it as a string.
     */
    internal var examId = 0
    /**
     * Caps the coming-soon scrollToPosition(0) calls: they run while the count is 0, 1 and 2, so
     * three scrolls at most, then the condition stays false.
     */
    private var autoScrollCount = 0

    /**
     * Set in onCreateView and cleared in onDestroy. Every access uses !!, so callers must run
     * while the view exists.
     */
    private var binding: ExamDetailPackageListingBinding? = null

    @Inject
    lateinit var myContentUseCase: MyContentUseCase

    @Inject
    lateinit var childPackageUIMapper: ChildPackageMapper

    @Inject
    lateinit var liveClassesPackageUIMapper: LiveOrComingSoonMapper

    /**
     * Created lazily on first access. The factory receives the injected use case and mappers plus
     * the fragment arguments, so this must not be read before inject runs in onCreate.
     */
    internal val viewModel: ExamDetailPackageListingViewModel by viewModels {
        ExamDetailPackageViewModelFactory(
            this,
            myContentUseCase,
            childPackageUIMapper,
            liveClassesPackageUIMapper,
            arguments
        )
    }

    /**
     * Used only to queue the recent sync when the recently viewed count is positive.
     */
    @Inject
    lateinit var workManager: RecentSyncScheduler

    internal val pinnedLiveAdapter: SectionAdapter = SectionAdapter()
    internal val liveClassesAdapter: SectionAdapter = SectionAdapter()
    internal val comingSoonAdapter: PackageListAdapter = PackageListAdapter()
    internal val childPackagesAdapter: SectionAdapter = SectionAdapter()
    internal val childPinnedAdapter: SectionAdapter = SectionAdapter()
    /**
     * The order here sets adapter positions. The coming-soon row sits at pinned live count + live
     * count + pinned child count, and the scroll listener and fetchComingSoonData both compute
     * that same sum. Reordering these adapters breaks that lookup.
     */
    private val concatAdapter: ConcatAdapter = ConcatAdapter(
        pinnedLiveAdapter,
        liveClassesAdapter,
        childPinnedAdapter,
        comingSoonAdapter,
        childPackagesAdapter
    )

    /**
     * Item counts copied from the pinned adapters after each load-state emission.
     * pinSelectionAction adds them into its pin-limit check.
     */
    internal var pinnedLiveCount = 0
    internal var pinnedChildCount = 0
    /**
     * Latest selected pinned lists, with null stored as empty. savePinnedState walks both lists to
     * write each package back as not pinned.
     */
    internal var pinnedLiveItems: List<PackagesModel> = emptyList()
    internal var pinnedChildItems: List<PackagesModel> = emptyList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate and come before any use of the injected fields, including the
        // lazy viewModel.
        MainApp.getInstance().getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = ExamDetailPackageListingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Writes the pinned flags back before the state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        savePinnedState()
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs the same reset as state saving and hides any tooltip, so leaving the screen clears
     * selection mode and resets the toolbar.
     */
    override fun onStop() {
        hideTooltip()
        savePinnedState()
        super.onStop()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. The arguments must be read before any query uses parentPackageId, examId
        // or packageCategory. setupRecyclerView must install the LinearLayoutManager before
        // observeDataFromDb checks for it to add its scroll listeners.
        readArguments()
        setupRecyclerView()
        attachListeners()
        observeDataFromDb()

    }

    /**
     * Wires the tap handlers. Info taps on the live and child lists pin an item, and info taps on
     * the two pinned lists unpin it. Long presses toggle notifications. Item and locked-item taps
     * open the intent the model builds, and a null intent is ignored. Every handler hides the
     * tooltip first.
     */
    private fun attachListeners() {
        liveClassesAdapter.setOnItemClick { model ->
            hideTooltip()
            // launchWhenStarted holds the activity launch until the lifecycle is at least STARTED.
            lifecycleScope.launchWhenStarted {
                model.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }
        liveClassesAdapter.setOnItemInfoClick { model ->
            hideTooltip()
            // Setting pendingRefresh makes onSectionsUpdated skip its coming-soon redraw branches.
            // Only the coming-soon header click clears it.
            comingSoonAdapter.pendingRefresh = true
            pinSelectionAction(model)
        }
        childPackagesAdapter.setOnItemInfoClick { model ->
            hideTooltip()
            comingSoonAdapter.pendingRefresh = true
            pinSelectionAction(model)
        }
        childPackagesAdapter.setOnItemClick { model ->
            hideTooltip()
            lifecycleScope.launchWhenStarted {
                model.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }
        pinnedLiveAdapter.setOnItemInfoClick { model ->
            hideTooltip()
            comingSoonAdapter.pendingRefresh = true
            unPinSelectionAction(model)
        }
        childPinnedAdapter.setOnItemInfoClick { model ->
            hideTooltip()
            comingSoonAdapter.pendingRefresh = true
            unPinSelectionAction(model)
        }
        childPinnedAdapter.setOnItemClick { model ->
            hideTooltip()
            comingSoonAdapter.pendingRefresh = true
            lifecycleScope.launchWhenStarted {
                model.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }
        pinnedLiveAdapter.setOnItemClick { model ->
            hideTooltip()
            comingSoonAdapter.pendingRefresh = true
            lifecycleScope.launchWhenStarted {
                model.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }
        childPinnedAdapter.setOnItemLongClick { model ->
            hideTooltip()
            toggleNotification(model)
        }
        pinnedLiveAdapter.setOnItemLongClick { model ->
            hideTooltip()
            toggleNotification(model)
        }
        childPinnedAdapter.setOnLockedItemClick { model ->
            hideTooltip()
            comingSoonAdapter.pendingRefresh = true
            lifecycleScope.launchWhenStarted {
                model.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }
        pinnedLiveAdapter.setOnLockedItemClick { model ->
            hideTooltip()
            comingSoonAdapter.pendingRefresh = true
            lifecycleScope.launchWhenStarted {
                model.buildOpenIntent(requireContext())?.let { startActivity(it) }
            }
        }
        // Retry button: shows flipper child 0, which onSectionsUpdated never picks itself (it
        // picks 1 or 2). It then runs observeDataFromDb again, which starts a fresh set of
        // collectors and observers.
        binding!!.errorLayout.reloadView.setOnClickListener { view ->
            hideTooltip()
            binding!!.viewFlipper.displayedChild = 0
            observeDataFromDb()
        }
        liveClassesAdapter.setOnItemLongClick { model ->
            hideTooltip()
            toggleNotification(model)
        }
        childPackagesAdapter.setOnItemLongClick { model ->
            hideTooltip()
            toggleNotification(model)
        }
    }

    /**
     * Starts one coroutine for each data source and for each adapter's load states. Each runs
     * under launchWhenStarted, so it pauses below STARTED. collectLatest drops work still running
     * for an older value when a newer one arrives. The live-class sources, the coming-soon row and
     * its scroll checks are set up only for LIVE_CLASS.
     */
    private fun observeDataFromDb() {
        viewModel.recentlyViewedCount.observe(viewLifecycleOwner) { watchedCount ->
            if (watchedCount != null) {
                if (watchedCount > 0) {
                    workManager.enqueueRecentSync()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            // Child packages arrive as PagingData and go straight to the paging adapter.
            viewModel.fetchChildPackages(parentPackageId, packageCategory, examId.toString())
                .collectLatest { list ->
                    childPackagesAdapter.submitData(list)
                }
        }
        lifecycleScope.launchWhenStarted {
            // The pinned list arrives as a plain list. PagingData.from wraps it as static paging
            // data so the same paging adapter type can show it.
            viewModel.fetchPinnedCourseList(
                parentPackageId,
                packageCategory,
                true,
                examId.toString(),
                true
            )
                .collectLatest { list ->
                    childPinnedAdapter.submitData(PagingData.from(list))
                }
        }
        // Pinned live classes are fetched only for the live-class category.
        if (packageCategory == PackageCategories.LIVE_CLASS) {
            lifecycleScope.launchWhenStarted {
                viewModel.getPinnedChildLiveClassesPackageList(
                    parentPackageId,
                    packageCategory,
                    true,
                    examId.toString(),
                    true
                )
                    .collectLatest { list ->
                        pinnedLiveAdapter.submitData(PagingData.from(list))
                    }
            }
        }
        // Cached for savePinnedState. A null emission is stored as an empty list.
        lifecycleScope.launchWhenStarted {
            viewModel.getSelectPinnedChildLiveClassesPackageList(
                parentPackageId,
                packageCategory,
                true,
                examId.toString(),
                true
            )
                .collectLatest { list ->
                    pinnedLiveItems = list ?: emptyList()
                }

        }
        lifecycleScope.launchWhenStarted {
            viewModel.getSelectPinnedChildPackageList(
                parentPackageId,
                packageCategory,
                true,
                examId.toString(),
                true
            )
                .collectLatest { list ->
                    pinnedChildItems = list ?: emptyList()
                }

        }
        // Each load-state change updates this section's entry in the section map through
        // handleLoadStates.
        lifecycleScope.launchWhenStarted {
            childPackagesAdapter.loadStateFlow
                .collectLatest { loadStates ->
                    handleLoadStates(loadStates, SectionCategories.CHILD_PACKAGES, childPackagesAdapter)
                }
        }
        lifecycleScope.launchWhenStarted {
            childPinnedAdapter.loadStateFlow
                .collectLatest { loadStates ->
                    handleLoadStates(loadStates, SectionCategories.CHILD_PINNED_PACKAGES, childPinnedAdapter)
                    // Read after handleLoadStates so the pin-limit check uses the current pinned
                    // child count.
                    pinnedChildCount = childPinnedAdapter.itemCount
                }
        }
        // Today's live classes, their load states, the coming-soon row and its scroll checks exist
        // only in this category.
        if (packageCategory == PackageCategories.LIVE_CLASS) {
            lifecycleScope.launchWhenStarted {
                viewModel.fetchTodayLiveClasses(
                    parentPackageId,
                    examId.toString(),
                    false
                )
                    .collectLatest { list ->
                        liveClassesAdapter.submitData(list)
                    }
            }
            lifecycleScope.launchWhenStarted {
                liveClassesAdapter.loadStateFlow
                    .collectLatest { loadStates ->
                        handleLoadStates(loadStates, SectionCategories.LIVE_CLASSES, liveClassesAdapter)
                    }
            }
            lifecycleScope.launchWhenStarted {
                pinnedLiveAdapter.loadStateFlow
                    .collectLatest { loadStates ->
                        handleLoadStates(loadStates, SectionCategories.PINNED_LIVE_CLASSES, pinnedLiveAdapter)
                        pinnedLiveCount = pinnedLiveAdapter.itemCount
                    }
            }
            // setupRecyclerView has already installed a LinearLayoutManager, so this check passes.
            // The captured reference is reused inside the listener.
            val layoutManager = binding!!.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                binding!!.recyclerView.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(rv, dx, dy)
                        // An upward scroll of more than 200 pixels in one callback asks the list
                        // for a fresh layout.
                        if (dy < -200) {
                            lifecycleScope.launch {
                                rv.requestLayout()
                            }


                        }
                        // Once the list cannot scroll further down, retry asks the child packages
                        // adapter to rerun any failed load.
                        if (!rv.canScrollVertically(1)) {
                            // at bottom
                            childPackagesAdapter.retry()
                        }

                        // findLastVisibleItemPosition returns -1 when nothing is laid out, which
                        // the guard below skips.
                        val lastVisible = layoutManager.findLastVisibleItemPosition()

                        if (lastVisible > -1) {
                            // the coming soon section follows the live, pinned live and pinned child items
                            (liveClassesAdapter.itemCount + pinnedLiveAdapter.itemCount + childPinnedAdapter.itemCount).let { comingSectionItemPosition ->
                                if (lastVisible == comingSectionItemPosition && packageCategory == PackageCategories.LIVE_CLASS) {
                                    // Fetches only while the row is still in the list
                                    // (onSectionsUpdated can remove it) and the map has no
                                    // COMING_SOON entry. Writing 0 right after stops later scrolls
                                    // from fetching again. If the map has no value yet, the scroll
                                    // does nothing.
                                    if (concatAdapter.adapters.contains(comingSoonAdapter)) {
                                        val sectionMap = viewModel.sectionMapLiveData.value
                                        if (sectionMap != null && !sectionMap.containsKey(SectionCategories.COMING_SOON)) {
                                            fetchComingSoonData()
                                            viewModel.updateSectionMap(
                                                SectionCategories.COMING_SOON,
                                                0
                                            )
                                        }
                                    }
                                }
                            }

                        }

                    }
                })

            }
            // First shows a single placeholder row titled with the coming-soon string. After 2000
            // ms it fetches if the row is still present and coming soon has not been recorded,
            // which covers users who never scroll to the row.
            lifecycleScope.launchWhenStarted {
                comingSoonAdapter.submitList(listOf(getString(R.string.coming_soon)))
                delay(2000)
                if (concatAdapter.adapters.contains(comingSoonAdapter)) {
                    if (viewModel.sectionMapLiveData.value != null) {
                        if (viewModel.sectionMapLiveData.value?.containsKey(SectionCategories.COMING_SOON) != true) {
                            fetchComingSoonData()
                        }
                    } else {
                        fetchComingSoonData()
                    }


                }
            }
        }
        // Other categories get only the layout refresh and the bottom-retry listener, with no
        // coming-soon check.
        if (packageCategory != PackageCategories.LIVE_CLASS) {
            if (binding!!.recyclerView.layoutManager is LinearLayoutManager) {
                binding!!.recyclerView.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(rv, dx, dy)
                        if (dy < -200) {
                            lifecycleScope.launch {
                                rv.requestLayout()
                            }


                        }
                        if (!rv.canScrollVertically(1)) {
                            // at bottom
                            childPackagesAdapter.retry()
                        }
                    }
                })

            }
        }

        // Every change to the section map re-runs the layout decisions in onSectionsUpdated.
        viewModel.sectionMapLiveData.observe(viewLifecycleOwner) { sectionMap ->
            onSectionsUpdated(sectionMap)
        }
    }

    /**
     * The keys match those written by newInstance. Without arguments, every field keeps its
     * default, and gridColumns stays 0.
     */
    private fun readArguments() {
        arguments?.let {
            packageCategory =
                PackageCategories.Companion.fromTag(it.getString("PACKAGE_CATEGORY") ?: "")
                    ?: PackageCategories.LIVE_CLASS
            parentPackageId = it.getInt("PARENT_PACKAGE_ID", 0)
            examId = it.getInt("EXAM_ID", 0)
            gridColumns =
                if (requireActivity().resources.getBoolean(R.bool.isTablet)) 5 else 3
        }
    }

    private fun setupRecyclerView() {
        // The ConcatAdapter is installed before the layout manager, and both are set before
        // observeDataFromDb runs.
        binding!!.recyclerView.adapter = concatAdapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        (binding!!.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    /**
     * Reduces one adapter's load states to a section count. While any load is running it writes
     * nothing. An error whose message equals the exact string below gives -1. An empty adapter
     * gives -2 when pagination ended and -1 on any error; if both hold, the later -1 is the one
     * kept. Otherwise it writes the item count, for example 4. An empty adapter with no end and no
     * error leaves the map unchanged.
     */
    internal fun handleLoadStates(
        loadState: CombinedLoadStates,
        sectionType: SectionCategories,
        adapter: SectionAdapter,
    ) {
        if (loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading || loadState.prepend is LoadState.Loading) return
        if ((loadState.append as? LoadState.Error)?.error?.message == "Something went wrong"
            || (loadState.prepend as? LoadState.Error)?.error?.message == "Something went wrong"
            || (loadState.refresh as? LoadState.Error)?.error?.message == "Something went wrong"
        ) {
            viewModel.updateSectionMap(sectionType, -1)
            return
        }
        if (adapter.itemCount == 0) {
            if (loadState.append.endOfPaginationReached || loadState.refresh.endOfPaginationReached) {
                viewModel.updateSectionMap(sectionType, -2)
            }
            if (loadState.append is LoadState.Error || loadState.prepend is LoadState.Error || loadState.refresh is LoadState.Error) {
                viewModel.updateSectionMap(sectionType, -1)
            }
        } else {
            viewModel.updateSectionMap(sectionType, adapter.itemCount)
        }
    }

    private fun toggleNotification(model: PackagesModel) {
        // With no active network, nothing changes and an error toast appears on the activity.
        if (Utils.hasActiveNetwork()) {
            // The local flag is keyed by the package id as a string and flips between 1 and 0.
            // Switching it on also records that the notification popup was shown.
            if (ContentDatabase.getInstance()
                    .getSubscribeNotification("" + model.getPackageId()) == 1
            ) {
                ContentDatabase.getInstance()
                    .setSubscribeNotification("" + model.getPackageId(), 0)
                ToastUtils.showToast(
                    context,
                    getString(R.string.notifications_are_off),
                    ToastType.DEFAULT
                )
            } else {
                ContentDatabase.getInstance()
                    .setNotifPopupShown("" + model.getPackageId())
                ContentDatabase.getInstance()
                    .setSubscribeNotification("" + model.getPackageId(), 1)
                ToastUtils.showToast(
                    context,
                    getString(R.string.notifications_are_on),
                    ToastType.DEFAULT
                )
            }
            // The server and cache receive the inverse of model.isNotifyOn(), which does not
            // depend on the database flag toggled above. For example, isNotifyOn() false sends
            // flag "true". The cache uses 0 when the id is null.
            val body = HashMap<String, String>()
            body["packageId"] = "${model.getPackageId()}"
            body["flag"] = "" + !model.isNotifyOn()
            viewModel.updateNotifyMeDataToServer(body)
            viewModel.updateNotifyMeDataToCache(model.getPackageId() ?: 0, !model.isNotifyOn())


        } else {
            ToastUtils.showToastOnActivity(
                requireActivity(), requireActivity().resources.getString(
                    R.string.no_internet_connection
                ), ToastType.ERROR
            )
        }
    }

    /**
     * Shows the coachmark at most once per stored preference. It only runs when attached, when the
     * host's selected tab matches this category, and when the preference is not yet set. It then
     * shows either the coming-soon checkboxes or the tooltip in the first list row.
     */
    private fun showCoachmark(isPackagesAdapter: Boolean) {

        if (activity == null || !isAdded) return

        val selectedTab =
            (requireActivity() as ExamDetailPackagesListingActivity).selectedCategory

        if (packageCategory.id != selectedTab.id) return

        if (MainApp.getInstance().getBooleanPref(
                "ppc_pinned_purchase_coachmark_shown",
                false
            )
        ) return

        if (isPackagesAdapter) {
            comingSoonAdapter.setCheckboxVisible(true)
        } else {
            (binding!!.recyclerView.layoutManager?.findViewByPosition(0)
                ?.findViewById<RelativeLayout>(R.id.mainTooltip))?.visibility = View.VISIBLE
        }

        MainApp.getInstance().saveBoolean("ppc_pinned_purchase_coachmark_shown", true)
    }

    /**
     * Each emission of the coming-soon count flow triggers a full notifyDataSetChanged on the
     * coming-soon adapter.
     */
    private fun updateComingSoonUi() {
        lifecycleScope.launchWhenStarted {
            viewModel.getComingSoonPackageCount(parentPackageId, null)
                .collectLatest { itCount ->
                    comingSoonAdapter.notifyDataSetChanged()
                }
        }
    }

    /**
     * An empty list resets the toolbar and turns off selection on both child adapters. Otherwise
     * the host shows the pinned toolbar with the list. The first lambda passed to it saves pinned
     * state and turns off selection, and the second redraws the whole list.
     */
    private fun updatePinnedValues(
        isPinnedSelect: Boolean,
        list: List<PackagesModel>,
    ) {
        if (list.isEmpty()) {
            (requireActivity() as ExamDetailPackagesListingActivity).resetToolbar()
            childPackagesAdapter.setSelectionEnabled(false)
            childPinnedAdapter.setSelectionEnabled(false)
        } else {
            // Show the toolbar with data
            (requireActivity() as ExamDetailPackagesListingActivity).showPinnedToolbar(
                isPinnedSelect,
                list,
                {
                    savePinnedState()
                    childPackagesAdapter.setSelectionEnabled(false)
                    childPinnedAdapter.setSelectionEnabled(false)
                },
                {
                    concatAdapter.notifyDataSetChanged()
                }
            )
        }
    }

    /**
     * Writes isCoursePinned = false for every package in the two cached selected lists, skipping
     * null ids. It then resets the toolbar and leaves selection mode. requireActivity means it
     * must run while attached.
     */
    private fun savePinnedState() {
        val list = pinnedLiveItems + pinnedChildItems
        list.forEach { model ->
            model.getPackageId()?.let {
                viewModel.updateCoursePinnedValue(
                    packageCategory,
                    parentPackageId,
                    it,
                    isCoursePinned = false, examId.toString(), true
                )
            }
        }
        (requireActivity() as ExamDetailPackagesListingActivity).resetToolbar()
        childPackagesAdapter.setSelectionEnabled(false)
        childPinnedAdapter.setSelectionEnabled(false)
    }

    /**
     * Refused with a toast while the pinned child adapter is in selection mode. For an item
     * already pinned, it writes false and refreshes the toolbar. Otherwise it checks the limit
     * first. Example: 1 selected + 1 pinned live + 1 pinned child = 3 shows the alert, while a
     * total of 2 enables selection on child packages and writes true.
     */
    internal fun pinSelectionAction(model: PackagesModel) {
        lifecycleScope.launchWhenStarted {
            if (!childPinnedAdapter.getSelectionEnabled()) {
                if (model.isCoursePinned()) {
                    model.getPackageId()?.let {
                        viewModel.updateCoursePinnedValue(
                            category = packageCategory,
                            parentPackageId = parentPackageId,
                            packageId = it,
                            isCoursePinned = false,
                            examId = examId.toString(),
                            isExamModeEnabled = true
                        )
                        // The 300 ms pause comes before the re-read. The re-read takes only the
                        // first value each flow emits, so the toolbar shows the update only if the
                        // write has landed by then.
                        delay(300)
                        val childLiveClasses =
                            viewModel.getSelectPinnedChildLiveClassesPackageList(
                                parentPackageId,
                                packageCategory,
                                true,
                                examId.toString(),
                                true
                            )
                                .first() ?: emptyList()
                        val childPackages = viewModel.getSelectPinnedChildPackageList(
                            parentPackageId,
                            packageCategory,
                            true,
                            examId.toString(),
                            true
                        ).first()
                        updatePinnedValues(true, childLiveClasses + (childPackages ?: emptyList()))
                    }
                } else {
                    val childLiveClasses =
                        viewModel.getSelectPinnedChildLiveClassesPackageList(
                            parentPackageId,
                            packageCategory,
                            true,
                            examId.toString(),
                            true
                        )
                            .first() ?: emptyList()
                    val childPackages = viewModel.getSelectPinnedChildPackageList(
                        parentPackageId,
                        packageCategory,
                        true,
                        examId.toString(),
                        true
                    ).first()
                    // at most three packages can be pinned in total
                    if ((childLiveClasses + (childPackages ?: emptyList())).size + pinnedLiveCount + pinnedChildCount >= 3) {
                        ToastHelper.INSTANCE.showToast(
                            requireContext(),
                            getString(R.string.pin_selection_alert)
                        )
                    } else {
                        childPackagesAdapter.setSelectionEnabled(true)
                        model.getPackageId()?.let {
                            viewModel.updateCoursePinnedValue(
                                category = packageCategory,
                                parentPackageId = parentPackageId,
                                packageId = it,
                                isCoursePinned = true,
                                examId = examId.toString(),
                                isExamModeEnabled = true
                            )
                            delay(300)
                            val pinnedLiveClasses =
                                viewModel.getSelectPinnedChildLiveClassesPackageList(
                                    parentPackageId,
                                    packageCategory,
                                    true,
                                    examId.toString(),
                                    true
                                )
                                    .first() ?: emptyList()
                            val pinnedPackages = viewModel.getSelectPinnedChildPackageList(
                                parentPackageId,
                                packageCategory,
                                true,
                                examId.toString(),
                                true
                            ).first()
                            updatePinnedValues(true, pinnedLiveClasses + (pinnedPackages ?: emptyList()))
                        }
                    }
                }
            } else {
                ToastHelper.INSTANCE.showToast(
                    MainApp.getInstance().applicationContext,
                    getString(R.string.un_pin_mode_selection_alert)
                )
            }
        }
    }

    /**
     * Mirrors pinSelectionAction for the pinned lists. It is refused while child packages are in
     * selection mode, applies no count limit, and passes false as isPinnedSelect to the toolbar.
     * An item not yet pinned turns on selection for the pinned child adapter before it is written
     * as pinned.
     */
    internal fun unPinSelectionAction(model: PackagesModel) {
        lifecycleScope.launchWhenStarted {

            if (!childPackagesAdapter.getSelectionEnabled()) {
                if (model.isCoursePinned()) {
                    model.getPackageId()?.let {
                        viewModel.updateCoursePinnedValue(
                            category = packageCategory,
                            parentPackageId = parentPackageId,
                            packageId = it,
                            isCoursePinned = false,
                            examId = examId.toString(),
                            isExamModeEnabled = true
                        )
                        delay(300)
                        val childLiveClasses =
                            viewModel.getSelectPinnedChildLiveClassesPackageList(
                                parentPackageId,
                                packageCategory,
                                true,
                                examId.toString(),
                                true
                            )
                                .first() ?: emptyList()
                        val childPackages = viewModel.getSelectPinnedChildPackageList(
                            parentPackageId,
                            packageCategory,
                            true,
                            examId.toString(),
                            true
                        ).first()
                        // Refreshes the toolbar, or resets it when both re-read lists are empty.
                        updatePinnedValues(false, childLiveClasses + (childPackages ?: emptyList()))
                    }
                } else {
                    childPinnedAdapter.setSelectionEnabled(true)
                    model.getPackageId()?.let {
                        viewModel.updateCoursePinnedValue(
                            category = packageCategory,
                            parentPackageId = parentPackageId,
                            packageId = it,
                            isCoursePinned = true,
                            examId = examId.toString(),
                            isExamModeEnabled = true
                        )
                        delay(300)
                        val childLiveClasses =
                            viewModel.getSelectPinnedChildLiveClassesPackageList(
                                parentPackageId,
                                packageCategory,
                                true,
                                examId.toString(),
                                true
                            )
                                .first() ?: emptyList()
                        val childPackages = viewModel.getSelectPinnedChildPackageList(
                            parentPackageId,
                            packageCategory,
                            true,
                            examId.toString(),
                            true
                        ).first()
                        updatePinnedValues(false, childLiveClasses + (childPackages ?: emptyList()))
                    }
                }
            } else {
                ToastHelper.INSTANCE.showToast(
                    MainApp.getInstance().applicationContext,
                    getString(R.string.pin_mode_selection_alert)
                )
            }
        }

    }

    /**
     * Looks up the laid-out coming-soon row at the same summed position the scroll listener uses,
     * then finds its nested list and attaches the inner packages adapter. If the row is not laid
     * out, nothing happens. Otherwise it starts paging with gridColumns as span count, wires item
     * and header clicks, and feeds load states back as COMING_SOON.
     */
    private fun fetchComingSoonData() {
        binding!!.recyclerView.layoutManager?.findViewByPosition(
            liveClassesAdapter.itemCount + pinnedLiveAdapter.itemCount + childPinnedAdapter.itemCount
        )
            ?.findViewById<RecyclerView>(R.id.comingSoonRv)?.apply {
            adapter = comingSoonAdapter.packagesAdapter
            if (comingSoonAdapter.hasPackagesAdapter()) {
                lifecycleScope.launchWhenStarted {
                    viewModel.fetchComingSoonLiveClasses(
                        parentPackageId = parentPackageId,
                        isPinned = false,
                        isMyCoursesScreen = false,
                        spanCount = gridColumns
                    )
                        .collectLatest { pagingData ->
                            comingSoonAdapter.packagesAdapter.submitData(pagingData)
                        }
                }
                comingSoonAdapter.packagesAdapter.setOnItemClick { packageModel ->
                    hideTooltip()
                    AnalyticsTracker.trackChildPackageClicked(
                        packageModel.getPackageId() ?: 0,
                        packageModel.getTitle(),
                        packageModel.getPackageType(),
                        "exam_view",
                        true
                    )
                    // Each tap is tracked first. A null intent shows an error toast instead of
                    // opening anything.
                    val context = requireContext()
                    val intent = packageModel.buildOpenIntent(context)

                    if (intent != null) {
                        requireActivity().startActivity(intent)
                    } else {
                        ToastUtils.showToastOnActivity(
                            requireActivity(),
                            requireActivity().resources.getString(
                                R.string.something_went_wrong
                            ),
                            ToastType.ERROR
                        )
                    }
                }
                comingSoonAdapter.setOnHeaderClick {
                    hideTooltip()
                    // Clearing pendingRefresh lets onSectionsUpdated resume its coming-soon
                    // redraws. The exam name comes from the host activity's intent extra, or an
                    // empty string.
                    comingSoonAdapter.pendingRefresh = false
                    activity?.startActivity(
                        ComingSoonSectionActivity.createIntent(
                            requireContext(),
                            activity?.intent?.getStringExtra("EXAM_NAME") ?: "",
                            parentPackageId,
                            true
                        )
                    )
                }
                lifecycleScope.launchWhenStarted {
                    comingSoonAdapter.packagesAdapter.loadStateFlow.collectLatest { loadStates ->
                        handleLoadStates(
                            loadStates,
                            SectionCategories.COMING_SOON,
                            comingSoonAdapter.packagesAdapter
                        )
                    }
                }

            }
        }
    }

    /**
     * Walks every section entry on each map change. When online, any count of 0 or below sets the
     * error message text. It then applies the section-specific rules and finally shows flipper
     * child 2 if any entry marked the error state, otherwise child 1.
     */
    private fun onSectionsUpdated(sectionMap: HashMap<SectionCategories, Int>) {
        var isErrorLayout = false
        sectionMap.forEach { (sectionCategory, count) ->
            if (Utils.hasActiveNetwork()) {
                if (count <= 0) {
                    binding!!.errorLayout.emptyViewMessage.text =
                        getString(R.string.something_went_wrong)
                }
            }
            when (sectionCategory) {
                SectionCategories.LIVE_CLASSES -> {
                    // Example: live count 2 with 1 child item and 0 pinned child items removes the
                    // child packages section and shows the tooltip coachmark.
                    if (count > 0 && (childPackagesAdapter.itemCount + childPinnedAdapter.itemCount) == 1) {
                        showCoachmark(false)
                        concatAdapter.removeAdapter(childPackagesAdapter)
                    }

                }

                SectionCategories.COMING_SOON -> {
                    // -1 and -2 are the error and empty values from handleLoadStates. A count
                    // equal to gridColumns, for example 3 on a phone, redraws the row and starts
                    // the count collector. A sentinel with an empty inner adapter removes the row
                    // from the list.
                    if (count != -2 && count != -1) {
                        if (count == gridColumns && !comingSoonAdapter.pendingRefresh) {
                            if (comingSoonAdapter.hasPackagesAdapter()) {
                                comingSoonAdapter.packagesAdapter
                                    .notifyItemRangeChanged(
                                        0,
                                        comingSoonAdapter.packagesAdapter.itemCount
                                    )
                            }
                            comingSoonAdapter.setLoadingVisible(false)
                            comingSoonAdapter.setProgressVisible(true)
                            showCoachmark(true)
                            updateComingSoonUi()
                        }
                    } else if (comingSoonAdapter.hasPackagesAdapter()
                        && !comingSoonAdapter.pendingRefresh
                        && comingSoonAdapter.packagesAdapter.itemCount == 0
                    ) {
                        concatAdapter.removeAdapter(comingSoonAdapter)
                        comingSoonAdapter.setLoadingVisible(false)
                        comingSoonAdapter.setProgressVisible(false)
                        if (viewModel.countList.isEmpty()) {
                            showCoachmark(false)
                        }
                    }
                    // Any positive count also reaches this block, so a count equal to gridColumns
                    // runs both blocks. The scroll to the top happens only while autoScrollCount
                    // allows it.
                    if (count > 0 && !comingSoonAdapter.pendingRefresh) {
                        if (comingSoonAdapter.hasPackagesAdapter()) {
                            comingSoonAdapter.packagesAdapter
                                .notifyItemRangeChanged(
                                    0, comingSoonAdapter.packagesAdapter.itemCount
                                )
                        }
                        comingSoonAdapter.setLoadingVisible(false)
                        comingSoonAdapter.setProgressVisible(true)
                        showCoachmark(true)
                        if (autoScrollCount <= 2) {
                            binding!!.recyclerView.scrollToPosition(0)
                            autoScrollCount++
                        }
                    }
                }

                // The pinned sections redraw all their rows on every map change, with no animation
                // because change animations are off.
                SectionCategories.CHILD_PINNED_PACKAGES -> {
                    childPinnedAdapter.notifyItemRangeChanged(
                        0,
                        childPinnedAdapter.itemCount
                    )
                }

                SectionCategories.PINNED_LIVE_CLASSES -> {
                    pinnedLiveAdapter.notifyItemRangeChanged(
                        0,
                        pinnedLiveAdapter.itemCount
                    )
                }

                else -> {}
            }
            // every section is empty or failed: show the empty state
            isErrorLayout = isErrorLayout || if (packageCategory == PackageCategories.LIVE_CLASS) {
                // Counts as empty only while visiting CHILD_PACKAGES with a count of 0 or below
                // and all four other sections present and negative. The 0 that the scroll listener
                // writes for COMING_SOON therefore keeps the list visible.
                sectionCategory == SectionCategories.CHILD_PACKAGES && sectionMap.contains(
                    SectionCategories.CHILD_PINNED_PACKAGES
                ) && (sectionMap[SectionCategories.CHILD_PINNED_PACKAGES]
                    ?: 0) < 0 && sectionMap.contains(SectionCategories.PINNED_LIVE_CLASSES) && (sectionMap[
                    SectionCategories.PINNED_LIVE_CLASSES
                ] ?: 0) < 0 && sectionMap.contains(SectionCategories.LIVE_CLASSES) && (sectionMap[SectionCategories.LIVE_CLASSES]
                    ?: 0) < 0 && sectionMap.contains(SectionCategories.COMING_SOON) && (sectionMap[SectionCategories.COMING_SOON]
                    ?: 0) < 0 && count <= 0
            } else {
                // Outside the live category, only the two pinned sections need to be present and
                // negative alongside empty child packages.
                sectionCategory == SectionCategories.CHILD_PACKAGES && count <= 0 && sectionMap.contains(
                    SectionCategories.CHILD_PINNED_PACKAGES
                ) && (sectionMap[SectionCategories.CHILD_PINNED_PACKAGES]
                    ?: 0) < 0 && sectionMap.contains(SectionCategories.PINNED_LIVE_CLASSES) && (sectionMap[SectionCategories.PINNED_LIVE_CLASSES]
                    ?: 0) < 0
            }
        }
        if (isErrorLayout) {
            binding!!.viewFlipper.displayedChild = 2
        } else {
            binding!!.viewFlipper.displayedChild = 1
            // The delayed check runs 500 ms later on the app handler. showCoachmark returns early
            // if the fragment has lost its activity by then.
            MainApp.getInstance().handler.postDelayed({
                if (viewModel.countList.isEmpty() && comingSoonAdapter.itemCount <= 0) {
                    showCoachmark(false)
                }
            }, 500)

        }
    }

    /**
     * Hides the tooltip in the first laid-out row and the coming-soon checkboxes. Every tap
     * handler calls it, and onStop does too.
     */
    private fun hideTooltip() {
        (binding!!.recyclerView.layoutManager?.findViewByPosition(0)
            ?.findViewById<RelativeLayout>(R.id.mainTooltip))?.visibility = View.GONE
        comingSoonAdapter.setCheckboxVisible(false)
    }

    companion object {
        /**
         * The bundle keys must match readArguments. packageCategory is a tag that
         * PackageCategories.fromTag parses, and an unknown tag falls back to LIVE_CLASS.
         */
        fun newInstance(
            packageCategory: String,
            parentPackageId: Int,
            examId: Int,
        ): ExamDetailPackageListingFragment {
            val fragment = ExamDetailPackageListingFragment()
            val bundle = Bundle()
            bundle.putInt("PARENT_PACKAGE_ID", parentPackageId);
            bundle.putString("PACKAGE_CATEGORY", packageCategory)
            bundle.putInt("EXAM_ID", examId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
