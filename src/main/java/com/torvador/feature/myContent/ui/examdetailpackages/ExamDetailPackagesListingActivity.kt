/*
 * Shows an exam's packages as tabs, one per category tag that the view model reports for the
 * parent package and exam. onCreate inflates the binding, injects the use case and mappers, reads
 * the intent extras and starts observeData, whose success result feeds showTabs and whose error
 * result shows the empty screen. showPinnedToolbar puts the toolbar into a selection mode with its
 * own actions, and resetToolbar restores the normal toolbar. clearSelection unpins every selected
 * package of one category. selectedCategory is shared between tab setup, the tab listener and
 * clearSelection.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import app.feed.PagesAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ExamPackagesListingBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.ui.examdetailpackages.viewmodel.ExamDetailPackageListingViewModel
import com.torvador.modules.search.content.ContentSearchActivity
import com.torvador.utils.Utils
import content.viewmodel.ExamDetailPackageViewModelFactory
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.mapping.domain.ChildPackageMapper
import app.mapping.domain.LiveOrComingSoonMapper
import app.model.live.PackagesModel
import result.Result
import usecase.MyContentUseCase

class ExamDetailPackagesListingActivity : AppCompatActivity() {
    companion object

    /**
     * Set in onCreate and cleared in onDestroy, so getBinding throws if the views are touched
     * outside that window.
     */
    private var binding: ExamPackagesListingBinding? = null
    var parentPackageId = 0
    var examId = 0
    var examName = ""
    /**
     * Filled by the injection in onCreate; the viewModel factory reads these fields, so the view
     * model must not be accessed before that call.
     */
    lateinit var myContentUseCase: MyContentUseCase

    lateinit var childPackageUIMapper: ChildPackageMapper
    lateinit var liveClassesPackageUIMapper: LiveOrComingSoonMapper
    private val getBinding get() = binding!!

    /**
     * The factory is built lazily on first access and passes the intent extras along with the
     * injected dependencies.
     */
    private val viewModel: ExamDetailPackageListingViewModel by viewModels {
        ExamDetailPackageViewModelFactory(
            this,
            myContentUseCase,
            childPackageUIMapper,
            liveClassesPackageUIMapper,
            intent.extras
        )
    }

    /**
     * Starts as LIVE_CLASS, is moved by showTabs and tab selection, and is read when a tab is left
     * to pick which selection to clear.
     */
    var selectedCategory = PackageCategories.LIVE_CLASS

    /**
     * selectModeActive picks the search button icon, ic_pinned when true and ic_unpin when false.
     * Both new click actions run the caller's callback first, then resetToolbar, which replaces
     * these listeners again.
     */
    fun showPinnedToolbar(
        selectModeActive: Boolean,
        pinnedList: List<PackagesModel?>,
        clearSelectionAction: () -> Unit,
        pinUnPinnedAction: () -> Unit
    ) {
        getBinding.title.setBackgroundColor(Utils.getColor(this@ExamDetailPackagesListingActivity, R.color.pinnedToolbarSelectedBg))
        getBinding.ivBack.setBackgroundColor(Utils.getColor(this@ExamDetailPackagesListingActivity, R.color.pinnedToolbarSelectedBg))
        getBinding.searchBtn.setBackgroundColor(Utils.getColor(this@ExamDetailPackagesListingActivity, R.color.pinnedToolbarSelectedBg))
        // Counts null entries too, so a list of three items, one of them null, shows "3 Selected".
        getBinding.title.text = "${pinnedList.size} Selected"
        getBinding.ivBack.setImageResource(R.drawable.ic_pin_cross)
        if (selectModeActive) {
            getBinding.searchBtn.setImageResource(R.drawable.ic_pinned)
        } else {
            getBinding.searchBtn.setImageResource(R.drawable.ic_unpin)

        }
        getBinding.searchBtn.setOnClickListener {
            pinUnPinnedAction.invoke()
            resetToolbar()
        }
        getBinding.ivBack.setOnClickListener {
            clearSelectionAction.invoke()
            resetToolbar()
        }
    }

    /**
     * Reinstalls the back and search listeners, which undoes the selection-mode actions set by
     * showPinnedToolbar.
     */
    fun resetToolbar() {
        getBinding.title.setBackgroundColor(Utils.getColor(this@ExamDetailPackagesListingActivity, R.color.navigationDrawerBgColor))
        getBinding.ivBack.setBackgroundColor(Utils.getColor(this@ExamDetailPackagesListingActivity, R.color.navigationDrawerBgColor))
        getBinding.searchBtn.setBackgroundColor(Utils.getColor(this@ExamDetailPackagesListingActivity, R.color.navigationDrawerBgColor))
        getBinding.title.text = examName
        getBinding.ivBack.setImageResource(R.drawable.ic_back_search)
        getBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        getBinding.searchBtn.setImageResource(R.drawable.ic_search)
        getBinding.searchBtn.setOnClickListener {
            startActivity(Intent(this@ExamDetailPackagesListingActivity, ContentSearchActivity::class.java))
        }
    }

    fun showTabs(categories: List<String>?) {
        val tabs = ArrayList<PagesAdapter.Page>()
        // A null or empty list leaves selectedCategory and the pager untouched and never switches
        // the flipper to the tab view.
        if (categories.isNullOrEmpty()) return

        // The first known category becomes selected because the pager opens on position 0. If no
        // tag is known, the current selection is kept.
        selectedCategory = categories.firstNotNullOfOrNull { PackageCategories.Companion.fromTag(it) } ?: selectedCategory

        // Tags that match no known category are skipped. A fragment is created for each known tag
        // before the contains check, so a tag whose page is already present still builds a
        // fragment that is then discarded.
        categories.forEach {
            when (it) {
                PackageCategories.LIVE_CLASS.tag -> {
                    val page = PagesAdapter.Page(
                        getString(R.string.live_classes_title),
                        createTabFragment(PackageCategories.LIVE_CLASS)
                    )
                    if (!tabs.contains(page)) tabs.add(page)
                }

                PackageCategories.TEST_SERIES.tag -> {
                    val page = PagesAdapter.Page(
                        getString(R.string.my_test_series),
                        createTabFragment(PackageCategories.TEST_SERIES)
                    )
                    if (!tabs.contains(page)) tabs.add(page)
                }

                PackageCategories.VIDEO_COURSES.tag -> {
                    val page = PagesAdapter.Page(
                        getString(R.string.video_courses),
                        createTabFragment(PackageCategories.VIDEO_COURSES)
                    )
                    if (!tabs.contains(page)) tabs.add(page)
                }

                PackageCategories.E_BOOKS.tag -> {
                    val page = PagesAdapter.Page(
                        getString(R.string.ebooks),
                        createTabFragment(PackageCategories.E_BOOKS)
                    )
                    if (!tabs.contains(page)) tabs.add(page)
                }
            }
        }

        val pagerAdapter = PagesAdapter(
            supportFragmentManager, lifecycle, tabs
        )
        getBinding.pager.adapter = pagerAdapter
        // With at most four category pages, a limit of four keeps every tab's fragment alive while
        // the user swipes.
        getBinding.pager.offscreenPageLimit = 4
        // Tab titles come from the same tabs list by position, so tab order follows the order of
        // the incoming categories.
        TabLayoutMediator(
            getBinding.tabs,
            getBinding.pager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabs[position].title
        }.attach()
        getBinding.tabs.setTabRippleColorResource(android.R.color.transparent)
        // Reached only when categories is non-empty; observeData set child 0 just before this
        // call.
        getBinding.viewFlipper.displayedChild = 1
        getBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tab text is matched against the same string resources used as titles. A text
            // that matches none leaves selectedCategory unchanged. TabLayout reports the old tab
            // as unselected before this call, so onTabUnselected still sees the category being
            // left.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    when (tab.text.toString()) {
                        getString(R.string.live_classes_title) -> selectedCategory = PackageCategories.LIVE_CLASS
                        getString(R.string.my_test_series)  -> selectedCategory = PackageCategories.TEST_SERIES
                        getString(R.string.video_courses) -> selectedCategory = PackageCategories.VIDEO_COURSES
                        getString(R.string.ebooks) -> selectedCategory = PackageCategories.E_BOOKS
                    }
                }
            }

            // clears the pinned selection of the category being left
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab!= null) {
                    clearSelection(selectedCategory)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy; coroutines in lifecycleScope are cancelled with the
        // destroyed lifecycle.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExamPackagesListingBinding.inflate(layoutInflater)
        MainApp.getInstance().getAppComponent().inject(this)
        setContentView(getBinding.root)

        // Missing extras fall back to 0 for the ids and to an empty title.
        parentPackageId = intent.getIntExtra("PARENT_PACKAGE_ID", 0)
        examId = intent.getIntExtra("EXAM_ID", 0)
        examName = intent.getStringExtra("EXAM_NAME").orEmpty()

        getBinding.title.text = examName

        getBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        getBinding.searchBtn.setOnClickListener {
            startActivity(Intent(this@ExamDetailPackagesListingActivity, ContentSearchActivity::class.java))
        }

        // Applies the normal toolbar colours and icons before any data arrives.
        resetToolbar()
        observeData()
    }

    /**
     * Runs in lifecycleScope, so it stops if the activity is destroyed midway.
     */
    fun clearSelection(category: PackageCategories) {
        lifecycleScope.launch {
            // firstOrNull takes only the current emission of each flow, and orEmpty turns a flow
            // that ends without emitting into an empty list.
            val packagesList = viewModel.getSelectPinnedChildPackageList(parentPackageId, category, true, examId.toString(), true).firstOrNull().orEmpty()
            val liveClassesPackagesList = viewModel.getSelectPinnedChildLiveClassesPackageList(parentPackageId, category, true, examId.toString(), true).firstOrNull().orEmpty()
            // Both lists are merged and each entry with a non-null packageId is set to false for
            // this category. Entries without an id are skipped. The mapped results are discarded.
            packagesList.plus(liveClassesPackagesList).map {
                run {
                    val packageId = it.packageId
                    packageId?.let {
                        viewModel.updatePinnedPackageSelection(category, parentPackageId, it, false, examId.toString(), true)
                    }
                }
            }
            // Runs after every update call has returned, so the toolbar leaves selection mode only
            // once the unpinning is done.
            resetToolbar()
        }
    }

    /**
     * Each tab fragment receives the category tag plus the parent package and exam ids read in
     * onCreate.
     */
    fun createTabFragment(category: PackageCategories): ExamDetailPackageListingFragment {
        return ExamDetailPackageListingFragment.newInstance(
            packageCategory = category.tag, parentPackageId = parentPackageId, examId = examId
        )
    }

    private fun observeData() {
        lifecycleScope.launch {
            intent?.let { intent ->
                val parentID = intent.getIntExtra("PARENT_PACKAGE_ID", 0)
                // collectLatest cancels handling of an older emission when a newer one arrives.
                // Each success result rebuilds the pager from scratch.
                viewModel.fetchExamSpecificCategories(parentID, examId.toString()).collectLatest {
                    when (it) {
                        is Result.Success -> {
                            getBinding.viewFlipper.displayedChild = 0
                            showTabs(it.data)
                        }

                        is Result.Error -> {
                            // The empty screen (child 2) is shown only while a network is active.
                            // Offline, an error leaves the flipper on whatever child it already
                            // shows.
                            if (Utils.hasActiveNetwork()) {
                                getBinding.emptyContentScreen.descriptionTitle.visibility = View.GONE
                                getBinding.emptyContentScreen.emptyTextView.text = resources.getText(R.string.no_content_found)
                                getBinding.viewFlipper.displayedChild = 2
                            }
                        }
                    }
                }
            }
        }
    }
}
