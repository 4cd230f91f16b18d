/*
 * Shows the purchased content of one parent package, either as an exam-focused list of three rows
 * (live classes, continue material, exams) or as tabbed package listings per category, with a
 * manage-exams filter fragment as a third mode. onCreate copies the intent extras into fields,
 * wires the exam-mode switch and the manage-exam button, then calls refreshSection, which caches
 * the chosen section in the view model and builds the matching view. Each row of the exam list
 * waits for its inner list to lay out, then pages data into it. Load states go back through
 * handleSectionResult into the view model's section map, and its observer, updateSectionCounts,
 * sets row visibility and the flipper page. sectionTypeId, isExamModeEnabled and selectedCategory
 * are shared by most methods, so each must be set before refreshSection or clearSelection reads
 * it.
 */
package com.torvador.feature.myContent.ui.core.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torvador.app.MainApp
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.ui.core.activity.viewmodel.PurchaseActivityViewModel
import com.torvador.feature.myContent.ui.exam.ManageExamsFilterFragment
import com.torvador.feature.myContent.ui.listing.PackagesListingFragment
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.search.content.ContentSearchActivity
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import app.binding.NewPurchaseBinding
import app.feed.PagesAdapter
import app.feed.PagesAdapter.Page
import material.LiveClassesMaterialAdapter
import app.mapping.domain.ContinueMaterialMapper
import app.mapping.domain.LiveClassesMaterialMapper
import app.analytics.AnalyticsTracker
import app.ui.list2.SpacingItemDecoration
import tooltip.ToolTipPopup
import usecase.MyContentUseCase
import app.exam.ExamDataHelper
import app.mycontent.PackageSelectAdapter
import app.mycontent.SectionAdapter
import app.model.live.PackagesModel
import mycontent.viewmodel.PurchaseActivityViewModelFactory
import com.torvador.app.R
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

// The binding names the section list examsList.
private val NewPurchaseBinding.rvYourExamsSection get() = examsList
// The analytics calls name a package's title and id as product.
private val PackagesModel.productName get() = title
private val PackagesModel.productId get() = packageId
// The selected exam's name, in the selected language.
private fun ExamDataHelper.getSelectedExamName() = getExamDisplayName(selectedExamId, selectedLanguageId)
// A package carries no exam, so analytics name the selected one.
private val PackagesModel.examName get() = ExamDataHelper.getInstance().getSelectedExamName()

/**
 * Holds a nullable binding from onCreate to onDestroy. Every view access goes through getBinding,
 * which throws while the binding is null.
 */
class PurchaseActivity:
    BaseActivity() {

    // Set in onCreate before setContentView and set back to null in onDestroy.
    internal var binding: NewPurchaseBinding? = null

    // Read from the PARENT_PACKAGE_ID extra, or 0 when it is absent. It keys every view model call
    // and analytics event. The name below falls back to "" and is also the toolbar title.
    internal var parentPackageId = 0
    internal var parentPackageName = ""

    // Used only by createPackagesListingFragment. A value of exactly 1 is one of the three
    // conditions that turn on that fragment's sixth argument.
    private var childPackagesCount = 0

    // Guards observeDataForYourExamSection so it runs once. Each call registers four LiveData
    // observers and launches three row coroutines, so a second call would add a duplicate of each.
    private var yourExamsObserved = false
    // When true, onCreate shows the empty page and never calls refreshSection, so no section
    // loads.
    private var noContentAvailable = false

    // The true default never takes effect, because onCreate overwrites it from
    // IS_EXAM_MODE_ENABLED, which defaults to false.
    internal var isExamModeEnabled = true
    private var isBatch = false

    // Selects the branch of refreshSection, the flipper page in updateSectionCounts and the flags
    // given to listing fragments. switchSection also writes it back into the intent.
    private var sectionTypeId: Int = SectionCategories.MANAGE_EXAMS.id

    // Injected in onCreate, before the first access to the view model, whose factory reads these
    // fields.
    @Inject
    lateinit var myContentUseCase: MyContentUseCase
    @Inject
    lateinit var continueLearningUIMapper: ContinueMaterialMapper

    @Inject
    lateinit var liveClassesContentUIMapper: LiveClassesMaterialMapper

    // The ConcatAdapter order fixes the rows at positions 0, 1 and 2.
    // observeDataForYourExamSection relies on this when it looks them up with findViewByPosition,
    // since each adapter is given a one-item list (its header string).
    private val liveClassAdapter = PackageSelectAdapter()
    private val continueMaterialAdapter = PackageSelectAdapter()
    internal val yourExamsAdapter = LiveClassesMaterialAdapter()
    private val concatAdapter = ConcatAdapter(liveClassAdapter, continueMaterialAdapter, yourExamsAdapter)

    // Created lazily on first access, so injection in onCreate must come first. The factory also
    // receives the intent extras.
    private val purchaseActivityViewModel: PurchaseActivityViewModel by viewModels {
            PurchaseActivityViewModelFactory(
                this,
                myContentUseCase,
                continueLearningUIMapper,
                liveClassesContentUIMapper,
                intent.extras
            )
    }
    // Set by renderPackageTabs and by the tab listener. clearSelection reads it to know which
    // category's selections to drop.
    var selectedCategory: PackageCategories = PackageCategories.LIVE_CLASS

    // While a visible ManageExamsFilterFragment reports canProceed, back is consumed here and the
    // activity neither pops nor finishes.
    override fun onBackPressed() {
        if(hasVisibleExamFilter()) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy. Any later getBinding call throws a NullPointerException.
        binding = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate and inject come before setContentView and before any view model use, because the
        // lazy view model factory needs the injected use case and mappers.
        binding = NewPurchaseBinding.inflate(layoutInflater)
        MainApp.getInstance().getAppComponent().inject(this)
        setContentView(getBinding().root)
        parentPackageId = intent.getIntExtra("PARENT_PACKAGE_ID", 0)
        childPackagesCount = intent.getIntExtra("CHILD_PACKAGES_COUNT", 0)
        parentPackageName = intent.getStringExtra("PARENT_PACKAGE_NAME") ?: ""
        noContentAvailable = intent.getBooleanExtra("NO_CONTENT_AVAILABLE", false)
        isExamModeEnabled = intent.getBooleanExtra("IS_EXAM_MODE_ENABLED", false)
        // With exam mode off, the SECTION_TYPE_ID extra is ignored and the
        // courses-with-manage-exam section is used. With it on and no extra, the MANAGE_EXAMS
        // default opens the filter fragment in refreshSection.
        sectionTypeId = if(isExamModeEnabled) intent.getIntExtra("SECTION_TYPE_ID", SectionCategories.MANAGE_EXAMS.id)
        else SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM.id
        isBatch = intent.getBooleanExtra("IS_BATCH", false)

        // Set before the click listener is attached, so this initial state triggers no toggle
        // handling.
        getBinding().examModeSwitch.isChecked = isExamModeEnabled
        resetToolbar()

        getBinding().examModeSwitch.setOnClickListener {
            if (Utils.isNetworkAvailable()) {
                isExamModeEnabled = getBinding().examModeSwitch.isChecked
                updateExamModeToggle(isExamModeEnabled)
                sectionTypeId = (if (!isExamModeEnabled) SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM
                else SectionCategories.YOUR_EXAMS).id
                purchaseActivityViewModel.updateExamMode(parentPackageId, isExamModeEnabled)
                AnalyticsTracker.trackExamMode(parentPackageId, parentPackageName, isExamModeEnabled)
                refreshSection()
            } else {
                getBinding().examModeSwitch.isChecked = isExamModeEnabled
                ToastHelper.showToast(this, resources.getString(R.string.no_internet_connection),
                    ToastType.ERROR)
            }
        }
        getBinding().manageExamButton.setOnClickListener {
            // The click is tracked even when openManageExamsFilter refuses to open the filter
            // because the device is offline.
            openManageExamsFilter(parentPackageId, parentPackageName)
            AnalyticsTracker.trackManageExamClicked(parentPackageId, parentPackageName)
        }
        getBinding().rvYourExamsSection.adapter = concatAdapter
        getBinding().rvYourExamsSection.layoutManager = LinearLayoutManager(this)
        (getBinding().rvYourExamsSection.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        if (noContentAvailable) {
            getBinding().emptyContent.icon.visibility = View.GONE
            getBinding().emptyContent.message.text = resources.getText(R.string.no_content_found)
            // Flipper page 4 is the empty page. The icon is hidden and only the no-content message
            // shows.
            getBinding().viewFlipper.displayedChild = 4
        } else {
            updateExamModeToggle(isExamModeEnabled)
            refreshSection()
        }
        // The tooltip shows once. The flag defaults to true and is saved as false only after show
        // returns. If a step throws first, the flag stays true and the tooltip is tried again next
        // time. The 1.5 s delay gives the list time to lay out a view tagged "firstItem" to anchor
        // on.
        if(MainApp.getInstance().getBoolean("EXAM_TOOLTIP", true)){
            lifecycleScope.launch {
                delay(1500)
                try {
                    val firstItemView = getBinding().rvYourExamsSection.findViewWithTag<RecyclerView>("firstItem")
                    val view = layoutInflater.inflate(R.layout.tooltip_filter_end, null)
                    ToolTipPopup(this@PurchaseActivity, view, firstItemView, R.string.tool_tip_subjects, Gravity.END, object :
                        ToolTipPopup.DismissListener {
                        override fun onDismiss() {}
                    }).show()
                    MainApp.getInstance().saveBoolean("EXAM_TOOLTIP", false)
                }catch (e: Exception){
                    // The tooltip is optional; a failure to show it is ignored
                }

            }
        }
    }

    // Returns true only when some fragment is visible, is a ManageExamsFilterFragment and its
    // canProceed returns true. If no fragments are attached, it returns false.
    fun hasVisibleExamFilter(): Boolean {
        return supportFragmentManager.fragments.any {
            it?.isVisible == true && it is ManageExamsFilterFragment && it.canProceed()
        }
    }

    // Accessors the split section helpers reach the screen through.
    internal fun getContinueMaterialAdapter() = continueMaterialAdapter
    internal fun getLiveClassAdapter() = liveClassAdapter
    // Entry points that pass straight through to the private and public members below, for the
    // section helpers that work outside this class.
    internal fun handleSectionResultStatic(r: androidx.paging.CombinedLoadStates, s: SectionCategories, a: SectionAdapter) =
        handleSectionResult(r, s, a)
    internal fun trackPackageClickStatic(m: PackagesModel) = trackPackageClick(m)
    internal fun getViewModelStatic() = purchaseActivityViewModel
    internal val viewModel get() = purchaseActivityViewModel
    // The JVM name keeps this function's signature apart from the getter generated for the
    // parentPackageId property, which has the same name.
    @JvmName("parentPackageIdOf")
    internal fun getParentPackageId() = parentPackageId

    companion object

    // Counts come from handleSectionResult: above 0 means items, 0 means empty and -1 means error.
    // contentNotFound becomes false as soon as any count is positive. A -1 while online replaces
    // the error layout's description text. Example: with sectionTypeId YOUR_EXAMS and a map
    // {LIVE_CLASSES=0, CONTINUE_MATERIAL=-1}, the first branch picks page 2. With {YOUR_EXAMS=0}
    // it picks page 3. For a courses section, any positive count picks page 0.
    fun updateSectionCounts(sectionMap: HashMap<SectionCategories, Int>) {
        var contentNotFound = true
        for ((section, count) in sectionMap) {
            if (count > 0) contentNotFound = false
            if (Utils.isNetworkAvailable() && count == - 1) {
                getBinding().errorLayout.descriptionText.text = getString(R.string.something_went_wrong)
            }

            when (section) {
                SectionCategories.LIVE_CLASSES -> updateLiveClasses(count)

                SectionCategories.CONTINUE_MATERIAL -> updateContinueMaterial(count)

                // A count of 0 or less detaches the exams adapter from the ConcatAdapter, which
                // removes row position 2. A positive count hides that row's loader.
                SectionCategories.YOUR_EXAMS -> if(count <=0) concatAdapter.removeAdapter(yourExamsAdapter) else updateYourExams()

                else -> {}
            }
        }

        getBinding().viewFlipper.displayedChild = when {
            // The exams row lays out (and so loads) only while its section shows.
            sectionTypeId == SectionCategories.YOUR_EXAMS.id && !sectionMap.containsKey(SectionCategories.YOUR_EXAMS) -> 2
            contentNotFound -> 3
            sectionTypeId == SectionCategories.YOUR_EXAMS.id -> 2
            else -> 0
        }
    }

    // The loader is hidden either way. The row's content shows only when the count is positive.
    private fun updateLiveClasses(count: Int) {
        if(count <=0 ) {
            liveClassAdapter.setLoadingVisible(false)
            liveClassAdapter.setContentVisible(false)
            return
        }
        liveClassAdapter.setLoadingVisible(false)
        liveClassAdapter.setContentVisible(true)

    }

    // Same as updateLiveClasses, but the inner packages adapter is also redrawn when the row has
    // one.
    private fun updateContinueMaterial(count: Int) {
        if(count <=0){
            continueMaterialAdapter.setLoadingVisible(false)
            continueMaterialAdapter.setContentVisible(false)
            return
        }
        continueMaterialAdapter.setLoadingVisible(false)
        continueMaterialAdapter.setContentVisible(true)

        if (continueMaterialAdapter.hasPackagesAdapter()) {
            continueMaterialAdapter.packagesAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Deselects all selected packages of the given category and restores the toolbar.
     */
    fun clearSelection(category: PackageCategories) {
        // Waits until the activity is started. Takes the first emission of both the selected and
        // the pinned flows, treating a missing emission as an empty list. Then it deselects every
        // package with a non-null packageId, one view model call each, and restores the normal
        // toolbar. map is used only for its side effects, and its results are dropped.
        lifecycleScope.launchWhenStarted {
            val selectedPackages = purchaseActivityViewModel.getSelectedPackages(
                parentPackageId, category, isExamModeEnabled, "", true
            ).firstOrNull() ?: emptyList()
            val selectedPinnedPackages = purchaseActivityViewModel.getSelectedPinnedPackages(
                parentPackageId, category, isExamModeEnabled, "", true
            ).firstOrNull()
            (selectedPackages + (selectedPinnedPackages ?: emptyList())).map { item ->
                item.packageId?.let { productId ->
                    purchaseActivityViewModel.updatePackageSelection(
                        category, parentPackageId, productId, false, "", isExamModeEnabled
                    )
                }
            }
            resetToolbar()
        }
    }

    private fun updateYourExams() {
        // The exams have loaded: the row's loader gives way to them, as the other rows' do.
        yourExamsAdapter.setLoadingVisible(false)
        // Hides the row's checkboxes, so exam items cannot be picked for selection.
        yourExamsAdapter.setCheckboxVisible(false)
        if (yourExamsAdapter.hasPackagesAdapter()) {
            yourExamsAdapter.packagesAdapter.notifyDataSetChanged()
        }
    }

    // Throws a NullPointerException before onCreate inflates the binding or after onDestroy clears
    // it.
    fun getBinding() = binding!!

    // The third argument is true only for the CHILD_PACKAGES_WITH_MULTI_CATEGORIES section. The
    // sixth is true only when all of these hold: childPackagesCount is 1, the section is not
    // multi-category, and showBatchAlso is true. Example: with one child package, sectionTypeId
    // YOUR_COURSES and a single tab, the sixth argument is true. With two tabs it is false.
    fun createPackagesListingFragment(category: PackageCategories, isEnabled: Boolean, showBatchAlso: Boolean): PackagesListingFragment {
        return PackagesListingFragment.newInstance(
            category.tag,
            parentPackageId,
            sectionTypeId == SectionCategories.CHILD_PACKAGES_WITH_MULTI_CATEGORIES.id,
            isEnabled,
            showBatchAlso,
            childPackagesCount == 1 && sectionTypeId != SectionCategories.CHILD_PACKAGES_WITH_MULTI_CATEGORIES.id && showBatchAlso,
            isExamModeEnabled,
            isBatch
        )
    }


    // The description text and the manage-exam button with its background follow isOn, while the
    // tabs are always made visible. Switching modes also drops any selection in the current
    // category.
    fun updateExamModeToggle(isOn: Boolean) {
        val binding = getBinding()
        binding.descriptionText.text = resources.getString(
            if (isOn) R.string.turn_off_for_old_view
            else R.string.turn_on_for_exam_focussed_learning
        )

        binding.manageExamButton.visibility = if (isOn) View.VISIBLE else View.GONE
        binding.manageExamBackground.visibility = if (isOn) View.VISIBLE else View.GONE

        binding.tabs.visibility = View.VISIBLE
        clearSelection(selectedCategory)
    }

    fun renderPackageTabs(availableTabs: List<String>?) {
        // An empty or null tab list ends a batch screen with a toast and finish. A non-batch
        // screen just returns, leaving the pager without an adapter. After these checks
        // availableTabs is known to be non-null.
        if((availableTabs == null || availableTabs.isEmpty()) &&  isBatch) {
            Toast.makeText(this, R.string.this_is_a_book_order, Toast.LENGTH_LONG).show()
            finish()
            return
        }else {
            if (availableTabs.isNullOrEmpty()) return
        }
        val fragmentList = arrayListOf<Page>()
        val tabs: List<String> = availableTabs


        // The first known tag sets the initial category. If no tag is known, the current
        // selection is kept.
        selectedCategory = tabs.firstNotNullOfOrNull { PackageCategories.Companion.fromTag(it) } ?: selectedCategory

        // Tags that match no category add no page. Each fragment is enabled only when its tag sits
        // at index 0, and showBatchAlso is true only when the list has exactly one tag. Example:
        // for tabs [an unknown tag, the LIVE_CLASS tag], selectedCategory becomes LIVE_CLASS, but
        // its fragment is created with isEnabled false because its index is 1. A repeated tag is
        // added once, if Page equality matches the two pages.
        tabs.forEachIndexed { index, tabTag ->
            when (tabTag) {
                PackageCategories.LIVE_CLASS.tag -> {
                    val title = getString(R.string.live_classes_title)
                    val fragment =createPackagesListingFragment(PackageCategories.LIVE_CLASS, index == 0, tabs.size == 1)
                    val page = Page(title, fragment)
                    if (!fragmentList.contains(page)) fragmentList.add(page)
                }

                PackageCategories.TEST_SERIES.tag -> {
                    val title = getString(R.string.my_test_series)
                    val fragment = createPackagesListingFragment(PackageCategories.TEST_SERIES, index == 0, tabs.size == 1)
                    val page = Page(title, fragment)
                    if (!fragmentList.contains(page)) fragmentList.add(page)
                }


                PackageCategories.VIDEO_COURSES.tag -> {
                    val title = getString(R.string.video_courses)
                    val fragment = createPackagesListingFragment(PackageCategories.VIDEO_COURSES, index == 0, tabs.size == 1)
                    val page = Page(title, fragment)
                    if (!fragmentList.contains(page)) fragmentList.add(page)

                }

                PackageCategories.E_BOOKS.tag -> {
                    val title = getString(R.string.ebooks)
                    val fragment = createPackagesListingFragment(PackageCategories.E_BOOKS, index == 0, tabs.size == 1)
                    val page = Page(title, fragment)
                    if (!fragmentList.contains(page)) fragmentList.add(page)

                }

                else -> {
                }
            }
        }

        val adapter = PagesAdapter(supportFragmentManager, lifecycle, fragmentList)
        getBinding().pager.adapter = adapter
        // Keeps up to four pages alive on each side of the current one, which covers all four
        // categories, so switching tabs does not recreate listing fragments.
        getBinding().pager.offscreenPageLimit = 4
        // Tab titles come from the page titles. The listener below maps a selected tab back to its
        // category by comparing this text with the same strings.
        TabLayoutMediator(getBinding().tabs, getBinding().pager) { tab, position ->
            tab.text = fragmentList[position].title
        }.attach()
        getBinding().tabs.setTabRippleColorResource(android.R.color.transparent)

        // TabLayout reports the old tab as unselected before it reports the new one as selected.
        // So onTabUnselected clears the old category while selectedCategory still holds it, and
        // only then does onTabSelected move selectedCategory on.
        getBinding().tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.text.toString()) {
                        getString(R.string.live_classes_title) -> {
                            selectedCategory = PackageCategories.LIVE_CLASS
                        }

                        getString(R.string.my_test_series) -> {
                            selectedCategory = PackageCategories.TEST_SERIES
                        }

                        getString(R.string.video_courses) -> {
                            selectedCategory = PackageCategories.VIDEO_COURSES
                        }

                        getString(R.string.ebooks) -> {
                            selectedCategory = PackageCategories.E_BOOKS
                        }
                        else -> {

                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    clearSelection(selectedCategory)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }


    // The manage-exam button shows only when showViewBatch and exam mode are both true. The switch
    // row depends only on showViewBatch. Example: refreshSection passes false for YOUR_COURSES,
    // which hides both the switch and the button.
    fun showCoursesSection(showViewBatch: Boolean) {
        val binding = getBinding()
       binding.manageExamButton.visibility = if(showViewBatch && isExamModeEnabled) View.VISIBLE else View.GONE
        binding.manageExamBackground.visibility =if(showViewBatch && isExamModeEnabled) View.VISIBLE else View.GONE
        binding.examModeSwitchLayout.visibility =if(showViewBatch) View.VISIBLE else View.GONE
        binding.tabs.visibility = View.VISIBLE
        clearSelection(selectedCategory)
    }

    // Shows the exam controls, hides the category tabs and moves the flipper to page 2, the row
    // list.
    fun showExamSection() {
        val binding = getBinding()
        binding.manageExamButton.visibility = View.VISIBLE
        binding.manageExamBackground.visibility = View.VISIBLE
        binding.examModeSwitchLayout.visibility = View.VISIBLE
        binding.tabs.visibility = View.GONE
        getBinding().viewFlipper.displayedChild = 2

    }

    /**
     * Suspends until the item at [position] has laid out its inner list.
     */
    suspend fun isReadyToRender(
        rv: RecyclerView,
        position: Int
    ): Boolean {
        // Polls every 100 ms until the row at the given position is laid out and contains
        // commonRv. The loop exits only by returning true or by cancellation of the calling
        // coroutine, which happens at the delay.
        while (true) {
            val vh = rv.layoutManager?.findViewByPosition(position)
                ?.findViewById<RecyclerView>(R.id.commonRv)

            if (vh != null) {
                return true
            }
            delay(100)
        }
    }


    // Runs once, guarded by yourExamsObserved. Each of the three coroutines gives its row adapter
    // a single header item, waits for that row's inner commonRv to exist, then wires data into it.
    // Paging collection and load-state collection run in separate coroutines because collectLatest
    // does not return while its flow is active.
    fun observeDataForYourExamSection() {
        lifecycleScope.launchWhenStarted {
            yourExamsAdapter.submitList(listOf(getString(R.string.your_exams)))
            isReadyToRender(getBinding().rvYourExamsSection, 2)
            // getIntExtra never returns null, so a missing extra gives 0 and the return branch is
            // not reached.
            val packageId = intent?.getIntExtra("PARENT_PACKAGE_ID",0) ?: return@launchWhenStarted
            val recyclerView = getBinding().rvYourExamsSection.layoutManager?.findViewByPosition(2)?.findViewById<RecyclerView>(R.id.commonRv)
            // Stops touches from being split across two exam items at once.
            recyclerView?.setMotionEventSplittingEnabled(false)
            if (recyclerView != null) {
                // The row lists the package's exams (its display adapter); a tapped exam opens its
                // batches or its packages (handleExamSectionResult). collectLatest does not return
                // while the flow is active, so nothing after it in this coroutine runs until
                // cancellation.
                purchaseActivityViewModel.fetchManageExamFromCache(packageId).collectLatest {
                    handleExamSectionResult(recyclerView, packageId, it)
                }
            }
        }
        // Observed only so that the sources start loading; the values are not used here
        purchaseActivityViewModel.getLiveClassesLiveData(parentPackageId).observe(this) { }
        purchaseActivityViewModel.getYourExamsLiveData(parentPackageId).observe(this) { }
        purchaseActivityViewModel.getContinueLearningLiveData(parentPackageId).observe(this) { }
        purchaseActivityViewModel.getExamSectionLiveData(parentPackageId).observe(this) { }
        // Row 0 (live classes): the inner list gets the packages adapter, its paging data,
        // item-click tracking, and load states reported to handleSectionResult.
        lifecycleScope.launchWhenStarted {
            liveClassAdapter.submitList(listOf(getString(R.string.live_now)))
            isReadyToRender(getBinding().rvYourExamsSection, 0)
            val recyclerView = getBinding().rvYourExamsSection.layoutManager?.findViewByPosition(0)?.findViewById<RecyclerView>(R.id.commonRv)
            if (recyclerView != null) {
                recyclerView.adapter = liveClassAdapter.packagesAdapter
                if (liveClassAdapter.hasPackagesAdapter()) {
                    lifecycleScope.launchWhenStarted {
                        purchaseActivityViewModel.getLiveClassesPagingData(parentPackageId).collectLatest {
                            liveClassAdapter.packagesAdapter.submitData(it)
                        }
                    }
                    liveClassAdapter.packagesAdapter.setOnItemClick { trackPackageClick(it) }
                    lifecycleScope.launchWhenStarted {
                        liveClassAdapter.packagesAdapter.loadStateFlow.collectLatest {
                            handleSectionResult(it, SectionCategories.LIVE_CLASSES, liveClassAdapter.packagesAdapter)
                        }
                    }
                }
            }
        }

        // Row 1 (continue material) is wired like row 0, with a spacing decoration added. Here the
        // adapter is attached only when a packages adapter exists.
        lifecycleScope.launchWhenStarted {
            continueMaterialAdapter.submitList(listOf(getString(R.string.continue_from_where_you_left)))
            isReadyToRender(getBinding().rvYourExamsSection, 1)
            val recyclerView = getBinding().rvYourExamsSection.layoutManager?.findViewByPosition(1)?.findViewById<RecyclerView>(R.id.commonRv)
            if (recyclerView != null) {
                recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 3, null))
                if (continueMaterialAdapter.hasPackagesAdapter()) {
                    recyclerView.adapter = continueMaterialAdapter.packagesAdapter
                    lifecycleScope.launchWhenStarted {
                        purchaseActivityViewModel.getContinueLearningPagingData(parentPackageId).collectLatest {
                            continueMaterialAdapter.packagesAdapter.submitData(it)
                        }
                    }
                    continueMaterialAdapter.packagesAdapter.setOnItemClick { trackPackageClick(it) }
                    lifecycleScope.launchWhenStarted {
                        continueMaterialAdapter.packagesAdapter.loadStateFlow.collectLatest {
                            handleSectionResult(it, SectionCategories.CONTINUE_MATERIAL, continueMaterialAdapter.packagesAdapter)
                        }
                    }
                }
            }
        }
        // Every change to the section map, including the -1 and item counts from
        // handleSectionResult, redraws the rows and the flipper page.
        purchaseActivityViewModel.getSectionMapLiveData().observe(this, Observer { sectionMap: HashMap<SectionCategories, Int> -> updateSectionCounts(sectionMap) })
    }

    // Online, lowers the toolbar elevation and replaces whatever is in the container with a new
    // filter fragment. Offline, it only shows an error toast.
    fun openManageExamsFilter(parentPackageId: Int, parentPackageName: String) {
        if(Utils.isNetworkAvailable()) {
            setToolbarElevation(false)
            val fragment = ManageExamsFilterFragment.newInstance(parentPackageId, parentPackageName)
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }else{
            ToastHelper.showToast( this, resources.getString(R.string.no_internet_connection),
                ToastType.ERROR)
        }
    }


    // Reports one section's state to the view model as a count: -1 for an error, otherwise the
    // adapter's item count. While any of refresh, append or prepend is loading, nothing is
    // reported. An empty adapter is reported as 0 only when pagination has ended, and as -1 when
    // any state is an error, so both can be sent. Example: refresh Error("Timeout") with 0 items
    // gives -1, while the same error with 5 items gives 5.
    fun handleSectionResult(
        results: androidx.paging.CombinedLoadStates,
        section: SectionCategories,
        adapter: SectionAdapter
    ) {
        // If any of refresh, append or prepend is Loading, nothing is recorded yet.
        if (results.refresh is androidx.paging.LoadState.Loading || results.append is androidx.paging.LoadState.Loading || results.prepend is androidx.paging.LoadState.Loading) return

        // Checked in the order append, prepend, refresh. The first error whose message matches
        // exactly reports -1 and ends the method.
        val error1 = (results.append as? androidx.paging.LoadState.Error)?.error?.message
        if (error1 == "Something went wrong") {
            purchaseActivityViewModel.updateSectionMap(section, -1)
            return
        }

        val error2 = (results.prepend as? androidx.paging.LoadState.Error)?.error?.message
        if (error2 == "Something went wrong") {
            purchaseActivityViewModel.updateSectionMap(section, -1)
            return
        }

        val error3 = (results.refresh as? androidx.paging.LoadState.Error)?.error?.message
        if (error3 == "Something went wrong") {
            purchaseActivityViewModel.updateSectionMap(section, -1)
            return
        }

        // Everything is good so far
        if (adapter.itemCount == 0) {
            if (results.append.endOfPaginationReached || results.refresh.endOfPaginationReached) {
                purchaseActivityViewModel.updateSectionMap(section, adapter.itemCount)
            }
            if (results.append is androidx.paging.LoadState.Error || results.prepend is androidx.paging.LoadState.Error || results.refresh is androidx.paging.LoadState.Error) {
                purchaseActivityViewModel.updateSectionMap(section, -1)
            }
            return
        }

        purchaseActivityViewModel.updateSectionMap(section, adapter.itemCount)
    }

    fun trackPackageClick(
        thePackage: PackagesModel
    ) {
        // Dispatches on packageType against the four category tags. E-books send an ebook event,
        // video courses and live classes send video events that differ only in event and list
        // names, and test series send a test event. Any other type sends nothing. The exam-mode
        // flag is sent as "On" or "Off".
        if (thePackage.packageType == PackageCategories.E_BOOKS.tag) {
            AnalyticsTracker.trackEbookEvent(
                null,
                null,
                "ebook",
                "free",
                "",
                Utils.getResourceString(R.string.magazines),
                "",
                thePackage.productName,
                "",
                "ebook_downloaded",
                "exam_view",
                "",
                thePackage.examName.toString(), "epub", "", "", true, "", if(isExamModeEnabled) "On" else "Off"
            )
        }else if (thePackage.packageType == PackageCategories.VIDEO_COURSES.tag) {

            AnalyticsTracker.trackVideoEvent(
                "inapp",
                "paid",
                thePackage.productId.toString(),
                intent.getIntExtra("PARENT_PACKAGE_ID",0).toString(),
                thePackage.packageType,
                "",
                ExamDataHelper.getInstance().getSelectedExamName(),
                "video_watched",
                intent.getStringExtra("PARENT_PACKAGE_NAME") ?: "",
                thePackage.productName,
                ExamDataHelper.getInstance().getSelectedExamId(),
                null,
                null, "resume_video",
                "my_videos",
                true,
                "purchased",
                -1L,
                -1L,
                "",
                "exam_view",
                thePackage.examName.toString(),
                if(isExamModeEnabled) "On" else "Off"
            )
        }else if (thePackage.packageType == PackageCategories.LIVE_CLASS.tag) {

            AnalyticsTracker.trackVideoEvent(
                "inapp",
                "paid",
                thePackage.productId.toString(),
                intent.getIntExtra("PARENT_PACKAGE_ID",0).toString(),
                thePackage.packageType,
                "",
                ExamDataHelper.getInstance().getSelectedExamName(),
                "liveClass_recordedvideo_watched",
                intent.getStringExtra("PARENT_PACKAGE_NAME") ?: "",
                thePackage.productName,
                ExamDataHelper.getInstance().getSelectedExamId(),
                null,
                null, "resume_video",
                "live_videos",
                true,
                "purchased",
                -1L,
                -1L,
                "",
                "exam_view",
                thePackage.examName.toString(),
                if(isExamModeEnabled) "On" else "Off"
            )
        }else if (thePackage.packageType == PackageCategories.TEST_SERIES.tag) {
            AnalyticsTracker.trackTestPurchase(
                intent.getIntExtra("PARENT_PACKAGE_ID", 0).toString(),
                thePackage.packageType,
                "paid",
                thePackage.productName,
                thePackage.productId.toString(),
                "exam_view",
                "",
                0L,
                0L,
                "test_package_clicked",
                "purchased",
                "",
                if(isExamModeEnabled) "On" else "Off"
            )
        }
    }

    // true raises the toolbar parts to 5 and the button to 6. false drops them to 0 and the button
    // to 1. switchSection passes true and openManageExamsFilter passes false.
    fun setToolbarElevation(showManageExams:Boolean) {
        val binding = getBinding()
        binding.manageExamBackground.elevation = if(showManageExams) 5f else 0f
        binding.manageExamButton.elevation = if(showManageExams) 6f else 1f

        binding.backButton.elevation = if(showManageExams) 5f else 0f
        binding.title.elevation = if(showManageExams) 5f else 0f
        binding.searchIcon.elevation = if(showManageExams) 5f else 0f
    }

    // Puts the toolbar into selection mode: a highlighted background, a "<n> Selected" title and
    // pin/unpin or clear icons. Each action runs its callback, then resetToolbar puts back the
    // normal icons and listeners. Only the size of pinnedList is used.
    fun showPinnedToolbar(
        showPinned:Boolean,
        pinnedList: List<PackagesModel>,
        clearSelectionAction: () -> Unit,
        pinUnPinnedAction: () -> Unit
    ) {
        getBinding().title.setBackgroundColor(Utils.getColor(this, R.color.pinnedToolbarSelectedBg))
        getBinding().backButton.setBackgroundColor(Utils.getColor(this, R.color.pinnedToolbarSelectedBg))
        getBinding().searchIcon.setBackgroundColor(Utils.getColor(this, R.color.pinnedToolbarSelectedBg))

        getBinding().title.text = "${pinnedList.size} Selected"
        getBinding().backButton.setImageResource(R.drawable.ic_pin_cross)
        if(showPinned){
            getBinding().searchIcon.setImageResource(R.drawable.ic_pinned)
        }else{
            getBinding().searchIcon.setImageResource(R.drawable.ic_unpin)
        }
        getBinding().searchIcon.setOnClickListener {
            pinUnPinnedAction()
            resetToolbar()
        }
        getBinding().backButton.setOnClickListener {
            clearSelectionAction()
            resetToolbar()
        }

    }

    // Shows once, controlled by the ppc_purchase_coachmark_shown preference. The flag picks one of
    // two coachmark variants, and both pointer images play the same animated resource. Opening
    // search from either highlight, or pressing done, saves the flag and hides the overlay. These
    // views are nullable in the binding, so a layout without them skips those steps.
    fun setupCoachmarks(showManageExamCoachMark: Boolean) {

        val pref = MainApp.getInstance()

        if (pref.getBoolean("ppc_purchase_coachmark_shown", false)) {
            return
        }

        getBinding().coachMarkLayout?.visibility = View.VISIBLE

        getBinding().highlightSearchIcon?.visibility = if(showManageExamCoachMark) View.GONE else View.VISIBLE
        getBinding().searchInstructionButton?.visibility = if(showManageExamCoachMark) View.GONE else View.VISIBLE

        getBinding().searchPointerImage?.visibility = if(showManageExamCoachMark) View.GONE else View.VISIBLE
        getBinding().highlightSearchWithManageExamIcon?.visibility = if(showManageExamCoachMark) View.VISIBLE else View.GONE
        getBinding().searchInstructionButton2?.visibility = if(showManageExamCoachMark) View.VISIBLE else View.GONE
        getBinding().searchPointerImageSecond?.visibility = if(showManageExamCoachMark) View.VISIBLE else View.GONE

        val imageRequest = ImageRequestBuilder.newBuilderWithResourceId(R.raw.swipe_diagonal).build()
        getBinding().searchPointerImage?.controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setAutoPlayAnimations(true).build()
        getBinding().searchPointerImageSecond?.controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setAutoPlayAnimations(true).build()

        getBinding().highlightSearchIcon?.setOnClickListener {
            startActivity(Intent(this, ContentSearchActivity::class.java))
            MainApp.getInstance().saveBoolean("ppc_purchase_coachmark_shown", true)
            getBinding().coachMarkLayout?.visibility = View.GONE
        }
        getBinding().highlightSearchWithManageExamIcon?.setOnClickListener {
            startActivity(Intent(this, ContentSearchActivity::class.java))
            MainApp.getInstance().saveBoolean("ppc_purchase_coachmark_shown", true)
            getBinding().coachMarkLayout?.visibility = View.GONE
        }

        getBinding().doneButton?.setOnClickListener {
            MainApp.getInstance().saveBoolean("ppc_purchase_coachmark_shown", true)
            getBinding().coachMarkLayout?.visibility = View.GONE
        }

    }

    // Always raises the toolbar. Rebuilds only when the current or the requested section is not
    // YOUR_EXAMS, so repeating YOUR_EXAMS does nothing more. The new id is written into the
    // intent, which onCreate reads again if the activity is recreated with exam mode on.
    fun switchSection(sectionType: SectionCategories) {
        setToolbarElevation(true)
        if (sectionTypeId != SectionCategories.YOUR_EXAMS.id || sectionType != SectionCategories.YOUR_EXAMS) {
            sectionTypeId = sectionType.id
            intent.putExtra("SECTION_TYPE_ID", sectionTypeId)
            refreshSection()
        }
    }

    /**
     * A helper method to reset the toolbar UI
     * and set all the texts and drawables.
     */

    fun resetToolbar() {
        getBinding().title.text = parentPackageName
        getBinding().title.setBackgroundColor(Utils.getColor(this, R.color.navigationDrawerBgColor))
        getBinding().backButton.setBackgroundColor(Utils.getColor(this, R.color.navigationDrawerBgColor))
        getBinding().searchIcon.setBackgroundColor(Utils.getColor(this, R.color.navigationDrawerBgColor))

        getBinding().backButton.setImageResource(R.drawable.ic_back_search)
        // Back goes through onBackPressed, so an open exam filter still blocks it.
        getBinding().backButton.setOnClickListener { onBackPressed() }
        getBinding().searchIcon.setImageResource(R.drawable.ic_search)
        getBinding().searchIcon.setOnClickListener { startActivity(Intent(this, ContentSearchActivity::class.java)) }
    }

    /**
     * A method to refresh the section of the PurchaseActivity based on the
     * current section type.
     */

    fun refreshSection() {
        // The section is cached before the view is built. An id that matches no branch below only
        // updates this cache. The courses branches launch a new collection on every call, unlike
        // the exams branch, which is guarded.
        purchaseActivityViewModel.updateSectionCategoryToCache(parentPackageId, SectionCategories.Companion.fromId(sectionTypeId))
        when (sectionTypeId) {
            SectionCategories.MANAGE_EXAMS.id -> {
                openManageExamsFilter(parentPackageId, parentPackageName)
            }

            SectionCategories.YOUR_EXAMS.id -> {

                showExamSection()
                if (!yourExamsObserved) {
                    observeDataForYourExamSection()
                    yourExamsObserved = true
                }
                setupCoachmarks(true)


            }

            SectionCategories.YOUR_COURSES.id,
            SectionCategories.CHILD_PACKAGES_WITH_MULTI_CATEGORIES.id -> {
                showCoursesSection(false)
                observeDataForYourCoursesSection()
                setupCoachmarks(false)
            }

            SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM.id -> {

                showCoursesSection(true)
                observeDataForYourCoursesSection()
                setupCoachmarks(true)
            }
        }

    }

    fun observeDataForYourCoursesSection() {
        // Uses launch rather than launchWhenStarted, so it starts at once. The current network
        // state is passed only for sections that are not multi-category. Multi-category sections
        // always pass false. Each emission goes to handleCoursesSectionResult.
        lifecycleScope.launch {
            if (isBatch) {
                getBinding().examModeSwitchLayout.visibility = View.GONE
            }
            val packageId = intent?.getIntExtra("PARENT_PACKAGE_ID",0) ?: return@launch

            val isTerminal = sectionTypeId != SectionCategories.CHILD_PACKAGES_WITH_MULTI_CATEGORIES.id
            purchaseActivityViewModel.fetchParentPackageCategories(packageId, if(isTerminal) Utils.isNetworkAvailable() else false, isExamModeEnabled, isBatch).collectLatest { handleCoursesSectionResult(it) }

        }
    }

}
