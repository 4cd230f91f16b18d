/*
 * Shows a paged list of coming-soon items for one parent package, with a title, back and search
 * buttons, item clicks that open content, and a notify-me toggle on locked items. Paging data from
 * the view model goes into SectionAdapter. handleLoadStates turns the adapter's load states into
 * one number for COMING_SOON_EXTENDED and writes it to the view model. sectionMapLiveData then
 * hands that map to updateCategoryState, which picks the ViewFlipper child. The view model is
 * built lazily from injected fields, so injection in onCreate must run before observeData first
 * touches viewModel.
 */
package com.torvador.feature.myContent.ui.comingsoonsection

import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.AnalyticsTracker
import app.binding.ComingSoonBinding
import app.mapping.domain.LiveOrComingSoonMapper
import app.model.live.PackagesModel
import app.mycontent.SectionAdapter
import torvador.mycontent.factory.ComingSoonSectionViewModelFactory
import usecase.MyContentUseCase
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.ui.comingsoonsection.viewmodel.ComingSoonSectionViewModel
import com.torvador.modules.search.content.ContentSearchActivity
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

class ComingSoonSectionActivity : AppCompatActivity() {
    companion object {
        /**
         * The extra keys must match the literal strings read in setupViews and observeData. The
         * whole extras bundle also goes to the view model factory.
         */
        fun createIntent(
            context: Context,
            parentPackageName: String,
            parentPackageId: Int,
            isExamModeEnabled: Boolean,
            examId: String? = null,
        ): Intent {
            return Intent(context, ComingSoonSectionActivity::class.java).apply {
                putExtra("PARENT_PACKAGE_NAME", parentPackageName)
                putExtra("PARENT_PACKAGE_ID", parentPackageId)
                putExtra("IS_EXAM_MODE_ENABLE", isExamModeEnabled)
                putExtra("EXAM_ID", examId)
            }
        }
    }

    private var _binding: ComingSoonBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var myContentUseCase: MyContentUseCase

    @Inject
    lateinit var liveClassesPackageUIMapper: LiveOrComingSoonMapper

    private val adapter = SectionAdapter()

    /**
     * The factory lambda runs on first access, which happens in observeData. By then the lateinit
     * fields must be injected, or access throws.
     */
    private val viewModel: ComingSoonSectionViewModel by viewModels {
        ComingSoonSectionViewModelFactory(
            this,
            myContentUseCase,
            liveClassesPackageUIMapper,
            intent.extras,
        )
    }

    /**
     * Values follow handleLoadStates: -1 for an error, -2 for an empty list at the end of paging,
     * otherwise the item count. For example, {COMING_SOON_EXTENDED: -2} while online sets the
     * error message and shows child 2. {COMING_SOON_EXTENDED: 5} shows child 1.
     */
    private fun updateCategoryState(mapData: HashMap<SectionCategories, Int>) {
        var isFlipVisible = false

        mapData.forEach {
            // With a network, any entry of zero or less replaces the empty-view message. The check
            // is per entry, so one non-positive category is enough.
            if (Utils.hasActiveNetwork() && it.value <= 0){
                binding.errorLayout.emptyViewMessage.text = getString(R.string.something_went_wrong)
            }

            when (it.key) {
                SectionCategories.COMING_SOON_EXTENDED -> {
                    it.value
                }
                else -> {

                }
            }
        }

        // A missing key falls back to 0, which is not negative, so the list child 1 is shown.
        if (mapData.containsKey(SectionCategories.COMING_SOON_EXTENDED)
            && (mapData[SectionCategories.COMING_SOON_EXTENDED] ?: 0) < 0
        ) {
            isFlipVisible = true
        }

        if (isFlipVisible) {
            binding.viewFlipper.displayedChild = 2
        } else {
            binding.viewFlipper.displayedChild = 1
        }


    }

    private fun setupViews() {
        binding.title.text = intent.getStringExtra("PARENT_PACKAGE_NAME")

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.searchButton.setOnClickListener {
            startActivity(Intent(this, ContentSearchActivity::class.java))

        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    /**
     * Offline, this only shows an error toast and changes nothing. Online, it flips the local
     * subscribe flag between 1 and 0. Turning it on also marks the popup as shown.
     */
    private fun toggleNotification(packagesModel: PackagesModel) {
        if (Utils.hasActiveNetwork()) {
            if (ContentDatabase.getInstance().getSubscribeNotification(packagesModel.packageId.toString()) == 1) {
                ContentDatabase.getInstance()
                    .setSubscribeNotification(
                        packagesModel.packageId.toString(), 0)
                ToastHelper.show(this, getString(R.string.notifications_are_off), ToastType.DEFAULT)
            } else {
                ContentDatabase.getInstance()
                    .setNotifPopupShown(packagesModel.packageId.toString())
                ContentDatabase.getInstance()
                    .setSubscribeNotification(
                        packagesModel.packageId.toString(), 1)

                ToastHelper.show(this, getString(R.string.notifications_are_on), ToastType.DEFAULT)
            }
            // The flag sent to the server and cache is the inverse of the model's isNotifyOn, not
            // derived from the database value read above.
            val map = HashMap<String, String>()
            map["packageId"] =packagesModel.packageId.toString()
            map["flag"] = (!packagesModel.isNotifyOn()).toString()
            viewModel.updateNotifyMeDataToServer(map)
            // A null packageId is cached under 0.
            viewModel.updateNotifyMeDataToCache(packagesModel.packageId ?: 0, !packagesModel.isNotifyOn())

        } else {
            ToastHelper.show(this, resources.getString(R.string.no_internet_connection), ToastType.ERROR)
        }
    }

    private fun observeData() {
        lifecycleScope.launch {
            // The parent package id goes in as pageNo, the exam-mode flag as shuffle, and the exam
            // id as query. collectLatest cancels a pending submitData when newer PagingData
            // arrives.
            viewModel.fetchComingSoonLiveClasses(
                pageNo = intent.getIntExtra("PARENT_PACKAGE_ID", 0),
                isPinnedQualifyPackageOnTop = true,
                isQualifyPackageOnTop = false,
                shuffle = intent.getBooleanExtra("IS_EXAM_MODE_ENABLE",
                    false),
                query = intent.getStringExtra("EXAM_ID")
            ).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
        adapter.setOnItemClick {
            // Analytics records a null id as 0. If the item can build no intent, an error toast is
            // shown instead.
            val packageId = it.packageId ?: 0
            AnalyticsTracker.trackChildPackageClicked(packageId, it.title, it.primaryCategory, "exam_view", true)
            val intent = it.buildOpenIntent(this)
            if (intent != null) {
                startActivity(intent)
            } else {
                ToastHelper.show(this, resources.getString(R.string.something_went_wrong), ToastType.ERROR)
            }

        }
        lifecycleScope.launch {
            // Every load-state change recomputes the section value, which in turn reselects the
            // flipper child.
            adapter.loadStateFlow.collectLatest {
                handleLoadStates(it, adapter)
            }
        }
        adapter.setOnLockedItemClick {
            toggleNotification(it)
        }

        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.sectionMapLiveData.observe(this) { sizeMap ->
            updateCategoryState(sizeMap)
        }
    }

    /**
     * Nothing is reported while any of the three loads is running.
     */
    private fun handleLoadStates(loadStates: CombinedLoadStates, mainAdapter: SectionAdapter) {

        // Nothing to report while any load is still running
        if (loadStates.refresh is LoadState.Loading)
            return
        if (loadStates.prepend is LoadState.Loading)
            return
        if (loadStates.append is LoadState.Loading)
            return
        // An error with exactly this message reports -1, even when items are already shown.
        if ((loadStates.prepend as? LoadState.Error)?.error?.message == "Something went wrong") {
            viewModel.updateSectionMap(SectionCategories.COMING_SOON_EXTENDED, -1)
            return
        }
        if ((loadStates.append as? LoadState.Error)?.error?.message == "Something went wrong") {
            viewModel.updateSectionMap(SectionCategories.COMING_SOON_EXTENDED, -1)
            return
        }

        if ((loadStates.refresh as? LoadState.Error)?.error?.message == "Something went wrong") {
            viewModel.updateSectionMap(SectionCategories.COMING_SOON_EXTENDED, -1)
            return
        }


        // An empty list at the end of paging reports -2. There is no return here, so a later error
        // in any state overwrites it with -1.
        if (mainAdapter.itemCount == 0) {
            if (loadStates.prepend.endOfPaginationReached || loadStates.refresh.endOfPaginationReached) {
                viewModel.updateSectionMap(SectionCategories.COMING_SOON_EXTENDED, -2)

            }

            if (loadStates.prepend is LoadState.Error || loadStates.append is LoadState.Error
                || loadStates.refresh is LoadState.Error
            ) {
                viewModel.updateSectionMap(SectionCategories.COMING_SOON_EXTENDED, -1)
                return
            }
        } else {
            // A non-empty list reports its count. Errors whose message differs from the one
            // checked above are ignored here, so three items with a failed append still show the
            // list.
            viewModel.updateSectionMap(SectionCategories.COMING_SOON_EXTENDED, mainAdapter.itemCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters. The binding must exist before setContentView and setupViews, and
        // injection must come before observeData builds the view model.
        _binding = ComingSoonBinding.inflate(layoutInflater)
        MainApp.getInstance().appComponent.inject(this)
        setContentView(binding.root)
        setupViews()
        observeData()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view tree. Any binding access after this throws.
        _binding = null
    }
}
