/*
 * Shows a paged list of fixed-period mock tests and sends a tapped test to the registration web
 * page, the live test or its result analysis. The choice depends on the test's start, submit and
 * result times and on its server and local state. onCreate sets up the binding, injection, toolbar
 * and list, then loadContent asks FixedMockViewModel for the list and observes its LiveData.
 * Tapping a row stores it in quizData and either opens a screen at once or requests the server
 * test state, whose reply is routed in observeViewModel. ContentDatabase rows keyed by the mapping
 * and package ids are read and rewritten before each launch, and status updates from the view
 * model or the package_quiz_status_changed event change adapter rows in place.
 */
package com.torvador.modules.quiz.list

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.torvador.app.AppConfig
import com.torvador.app.ContentType
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.manager.EnvironmentManager
import com.torvador.modules.basecomponent.BaseActivity
import com.torvador.modules.quiz.FixedMockTestStateResponse
import com.torvador.modules.quiz.FixedMockViewModelFactory
import com.torvador.modules.quiz.usecase.FixedMockUseCase
import com.torvador.modules.quiz.viewmodels.FixedMockViewModel
import com.torvador.modules.storefront.model.StorefrontQuizData
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity
import com.torvador.modules.storefront.ui.StorefrontQuizActivity
import com.torvador.modules.storefront.utils.StorefrontHelper
import com.torvador.modules.webview.WebViewActivity
import com.torvador.utils.BackgroundHandler
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils
import com.torvador.utils.Utils
import app.binding.FixedMockListBinding as FixedMockListLayoutBinding
import download.ContentDownloadManager
import quiz.StorefrontItem
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.CrashLogger
import app.navigation.DeepLinkHandler

/**
 * A tap is classed by three timestamps on the item: before fixedMockTestStartTime it is
 * pre-launch, between start and fixedMockSubmitTime it is the attempt window, and after submit it
 * is result awaited or declared depending on fixedMockResultTime.
 */
class FixedMockListActivity : BaseActivity(), FixedMockListAdapter.OnItemClickListener {

    /**
     * Null before onCreate inflates it and after onDestroy; code that may run outside that span,
     * such as onEvent, must check the field instead of calling getBinding.
     */
    private var binding: FixedMockListLayoutBinding? = null
    /**
     * Throws a NullPointerException when binding is null, so call it only between onCreate and
     * onDestroy.
     */
    private fun getBinding() = binding!!
    /**
     * Only the first entry is registered in onCreate, and onEvent handles that same name.
     */
    private var eventNames = arrayListOf("package_quiz_status_changed")
    /**
     * The item last tapped. It is set in onItemClick and read later by the test-state observer and
     * by openWebView, startTestActivity and openQuizScreen, so a server reply that arrives after
     * another tap acts on the newer item.
     */
    var quizData: StorefrontQuizData? = null
    /**
     * Filled by appComponent.inject in onCreate; the viewModel factory reads it, so the view model
     * must not be touched before injection.
     */
    @Inject
    lateinit var fixedMockUseCase: FixedMockUseCase
    /**
     * Written by onEvent with the snapshot position of the row named in the latest status event.
     */
    private var matchedIndex: Int = 0


    /**
     * Built with this activity as both context and listener, so row taps reach onItemClick.
     */
    private val adapter = FixedMockListAdapter(this, this)

    /**
     * Created lazily on first access, which happens in loadContent or onResume, both after
     * onCreate has injected fixedMockUseCase.
     */
    private val viewModel: FixedMockViewModel by viewModels { FixedMockViewModelFactory(this, fixedMockUseCase) }

    /**
     * Runs on BackgroundHandler through scheduleQuizUpdate. It sends the locally stored answers
     * when time is left, then marks the local package row COMPLETED whether or not anything was
     * sent.
     */
    private fun updateQuizStateInBackground(
        data: StorefrontQuizData,
        activity: FixedMockListActivity
    ) {
        try {
            // The stored state must parse as a JSON array; otherwise the cast throws, the catch
            // below logs it and the status update is skipped.
            val quizStateJson =
                ContentDatabase.getInstance().getTestState(data.mappingId, data.fixedMockPkgId)
            // The buffer is taken off the submit time. Example: with submit at 10:00:00, a buffer
            // of 60 000 ms and now at 09:58:30, 30 s remain, so the answers are sent; at 09:59:30
            // the result is -30 s and only the status update runs.
            val bufferTime = AppConfig.getInstance().fixedMockBufferTime
            // Submit the stored answers only while the submission window is still open
            if (data.fixedMockSubmitTime - bufferTime - System.currentTimeMillis() > 0) {
                StorefrontHelper.submitFixedTest(
                    data.mappingId,
                    data.fixedMockPkgId,
                    JsonParser.parseString(quizStateJson) as JsonArray,
                    activity.self,
                    false,
                    data.fixedMockResultTime,
                )
            }
            // Runs even when sending was skipped, so a later INCOMPLETE reply from the server
            // finds the local COMPLETED row and goes to openQuizScreen.
            ContentDatabase.getInstance()
                .updatePackageQuizStatus(data.mappingId, data.fixedMockPkgId, "COMPLETED")
        } catch (throwable: Throwable) {
            // Any failure, such as a bad cast or a database error, is only logged; the user sees
            // nothing.
            CrashLogger.getInstance().logError("getQuizStateCursor", throwable)
        }
    }

    private fun setupRecyclerView() {
        getBinding().rvMockList.adapter = adapter
        getBinding().rvMockList.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Shows flipper page 2, the loading page, until the first load state arrives, starts the list
     * request, then collects load states and attaches the LiveData observers. It is also the retry
     * action in onCreate.
     */
    private fun loadContent() {
        getBinding().viewFlipper.setDisplayedChild(2)
        viewModel.getFixedMockList()
        // loadState suspends inside collectLatest for as long as the scope lives, so it needs its
        // own coroutine, which ends with lifecycleScope.
        lifecycleScope.launch {
            loadState()
        }
        observeViewModel()

    }

    /**
     * Opens the fixed mock page for quizData in WebViewActivity. quizData must be set, because the
     * startTime line uses !! and throws otherwise.
     */
    private fun openWebView(
        state: String?,
        remainingTime: Long?,
        origin: String,
        prizeType: String?
    ) {
        // appMode 2 selects the night theme for the page; every other value gives day.
        val appMode = if (MainApp.getInstance().appMode == 2) "night" else "day"
        // Example: with mappingId abc in day mode, the site URL is followed by
        // fpm/abc?platform=and&mode=day&from_app=1.
        val url =
            EnvironmentManager.siteUrl + "fpm/" + quizData?.mappingId + ("?platform=and&mode=" + appMode + "&from_app=1")

        val intent = Intent(self, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("intent_webpage_title", quizData?.title)
        bundle.putString("intent_webpage_url", url)
        bundle.putString("mappingId", quizData?.mappingId)
        bundle.putString("packageId", quizData?.fixedMockPkgId)
        bundle.putString("testState", state)
        bundle.putString("contentLink", quizData?.contentLink)
        bundle.putString("title", quizData?.title)
        // When no remaining time is known, expireTime is left out rather than sent as zero.
        remainingTime?.let {
            bundle.putLong("expireTime", remainingTime)
        }
        quizData?.let {
            bundle.putLong("result_time", quizData!!.fixedMockResultTime)
        }
        quizData?.let {
            bundle.putLong("submit_time", quizData!!.fixedMockSubmitTime)
        }
        // A missing calculator flag, cut-off or marks value is sent as false or 0f.
        bundle.putBoolean("INTENT_IS_CALCULATOR", quizData?.isCalculator ?: false)
        bundle.putString("screen", origin)
        bundle.putString("webviewType", "fixed-mock")
        bundle.putString("awardType", prizeType)
        bundle.putLong("startTime", quizData!!.fixedMockTestStartTime)
        bundle.putFloat("cutOffMarks", quizData?.cutOffMarks ?: 0f)
        bundle.putFloat("marks", quizData?.marks ?: 0f)

        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Attaches four observers with this activity as lifecycle owner. The row updates act on the
     * adapter snapshot, which holds only the pages loaded so far.
     */
    private fun observeViewModel() {

        // Each updated item is compared with every loaded row by mappingId, so all rows sharing a
        // mappingId change. The status is written into the row's own data object, then only that
        // row is redrawn.
        viewModel.getFixedMockStatusList().observe(this) { updatedList: List<StorefrontQuizData> ->
            for (data in updatedList) {
                for ((index, item) in adapter.snapshot().items.withIndex()) {
                    if (item is StorefrontItem.QuizDataItem && data.mappingId == (item.item).mappingId) {
                        item.item.status = data.status
                        adapter.notifyItemChanged(index)
                    }
                }
            }

        }

        viewModel.getRegistrationStatus().observe(this) { isRegistered ->
            if (isRegistered) {
                // True redraws every loaded row so each can rebind its registration state; false
                // changes nothing.
                adapter.notifyItemRangeChanged(0, adapter.snapshot().items.size)
            }
        }
        viewModel.getFixedMockListData().observe(this) { items ->
            lifecycleScope.launch {
                adapter.submitData(items)
            }
        }

        // Handles the reply to the getFixedMockState request made in onItemClick. NOT_STARTED
        // before submit time opens the web page. INCOMPLETE before submit time opens results if
        // the local row is COMPLETED, queues a background submit and opens results if the server
        // reports zero time left, and otherwise resumes the test. Every other case goes to
        // openQuizScreen, including INCOMPLETE or NOT_STARTED after submit time and unknown
        // states.
        viewModel.getFixedMockStateLiveData().observe(this) { response ->
            lifecycleScope.launch {

                // A new token from the server replaces cptoken256, the preference onItemClick
                // checks before it skips the state request.
                if (response.data?.jwtTokenNew != null) {
                    MainApp.getInstance()
                        .saveString("cptoken256", response.data.jwtTokenNew)
                }
                (quizData ?: return@launch).let { quizData ->
                    if (response.data?.testState.equals(
                            "NOT_STARTED"
                        ) && quizData.fixedMockSubmitTime > System.currentTimeMillis()
                    ) {
                        openWebView(
                            "NOT_STARTED",
                            response.data?.userRemainingTime,
                            "event listing",
                            quizData.fixedMockPrizeType
                        )
                    } else if (response.data?.testState.equals(
                            "INCOMPLETE"
                        )
                    ) {
                        if (quizData.fixedMockSubmitTime > System.currentTimeMillis()) {
                            val localState =
                                ContentDatabase.getInstance().getPackageStatus(
                                    quizData.mappingId,
                                    quizData.fixedMockPkgId
                                )
                            // A local COMPLETED row, for example one written by
                            // updateQuizStateInBackground, takes precedence over the server's
                            // INCOMPLETE.
                            if (localState != null && localState == "COMPLETED") {
                                openQuizScreen()
                            } else {
                                // Only an exact 0 counts; a null remaining time is not zero and
                                // resumes the test.
                                val isServerTimeZero =
                                    response.data?.userRemainingTime == 0L
                                if (isServerTimeZero) {
                                    // Only queues the background work; openQuizScreen runs at once
                                    // and may still read the old local status.
                                    scheduleQuizUpdate(quizData)
                                    openQuizScreen()
                                } else {
                                    startTestActivity(response)
                                }
                            }
                        } else {
                            openQuizScreen()
                        }
                    } else {
                        openQuizScreen()
                    }
                }
            }
        }
    }


    /**
     * Prepares the local rows the quiz screen reads, then opens StorefrontQuizActivity to resume
     * an INCOMPLETE test. The remaining time, start bookmark and time limit are read before the
     * row is deleted and reinserted, then written back below.
     */
    private fun startTestActivity(response: FixedMockTestStateResponse) {
        val userTimeRemain = ContentDatabase.getInstance().getUserTimeRemain(
            quizData?.mappingId,
            quizData?.fixedMockPkgId
        )
        // A missing value or the text 0 gives 0L; any other text must be a whole number or toLong
        // throws. Example: "125000" becomes 125000L.
        val remainingQuizTime = if (userTimeRemain == null || userTimeRemain == "0") 0L else
            userTimeRemain.toLong()
        val bookmark = ContentDatabase.getInstance().getUserStartTime(
            quizData?.mappingId,
            quizData?.fixedMockPkgId
        )
        val allowedTimeMin = ContentDatabase.getInstance().getTimeLimit(
            quizData?.mappingId,
            quizData?.fixedMockPkgId
        )
        // Fetches the test content again for this mapping id and content link.
        ContentDownloadManager.getInstance().redownloadContent(
            ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
            quizData?.mappingId,
            quizData?.contentLink,
            ""
        )
        ContentDatabase.getInstance()
            .deletePChildPaid(quizData?.fixedMockPkgId, quizData?.mappingId)
        // The server's remaining time is stored as text, so a missing value becomes the string
        // null; the locally saved remaining time is written separately right after.
        ContentDatabase.getInstance().insertFreeQuizRow(
            "t_p_child_paid",
            quizData?.fixedMockPkgId,
            quizData?.title,
            quizData?.contentLink,
            quizData?.mappingId,
            "INCOMPLETE",
            response.data?.userRemainingTime.toString(),

        )
        ContentDatabase.getInstance().updateUserTimeRemain(
            quizData?.mappingId,
            quizData?.fixedMockPkgId,
            remainingQuizTime
        )
        // Estimates server time by adding the stored local-to-server offset, which defaults to 0.
        // Example: a local 1 000 000 ms with an offset of -2 000 gives 998 000.
        val serverNow = System.currentTimeMillis() + MainApp.getInstance()
            .getLongPref("LOCAL_TO_SERVER_TIME_DIFF", 0L)
        // A stored bookmark must be numeric text and is kept as the start; without one, the
        // estimated server time is used as the start.
        ContentDatabase.getInstance().updateQuizStatus(
            quizData?.mappingId,
            quizData?.fixedMockPkgId,
            "INCOMPLETE",
            bookmark?.toLong() ?: serverNow,
            serverNow,
            allowedTimeMin
        )
        val intent = Intent(this, StorefrontQuizActivity::class.java)
        // The same key is put again two lines down, so the quiz screen receives the title.
        intent.putExtra("INTENT_PACKAGE_NAME", quizData.toString())
        intent.putExtra("INTENT_PARENT_PACKAGE_CAT", "7")
        intent.putExtra("INTENT_PACKAGE_NAME", quizData?.title)
        intent.putExtra("INTENT_QUIZ_CHILD_ID", quizData?.mappingId)
        intent.putExtra(
            "INTENT_QUIZ_MAPPING_ID", quizData?.mappingId
        )
        intent.putExtra("INTENT_PACKAGE_ID", quizData?.fixedMockPkgId)
        intent.putExtra("type", "5")
        intent.putExtra("GETURL", response.data?.getSignedUrl)
        intent.putExtra("POSTURL", response.data?.postSignedUrl)
        // expire_time carries the server's remaining time, while result_time stays the absolute
        // result timestamp.
        intent.putExtra(
            "expire_time",
            response.data?.userRemainingTime
        )
        intent.putExtra(
            "result_time",
            quizData?.fixedMockResultTime
        )
        // Sent as milliseconds left until submit time; the observer only calls this method while
        // that is positive.
        intent.putExtra(
            "submit_time", quizData?.fixedMockSubmitTime?.minus(
                System.currentTimeMillis()
            )
        )
        intent.putExtra("INTENT_IS_CALCULATOR", quizData?.isCalculator)
        intent.putExtra("cutOffMarks", quizData?.cutOffMarks ?: 0f)
        intent.putExtra("marks", quizData?.marks ?: 0f)

        intent.putExtra("INTENT_TIME_LIMIT", quizData?.timeLimitMinutes)

        startActivity(intent)
    }

    /**
     * Uses the display_name extra, or a fixed title when it is null or empty.
     */
    private fun setToolbarTitle() {
        val intent = intent ?: return
        val displayTitle = intent.getStringExtra("display_name")
        if (!Utils.isNullOrEmpty(displayTitle)) {
            getBinding().toolbar.title = displayTitle
        } else getBinding().toolbar.title = "Mega Quiz Events"
    }

    /**
     * Replaces the action bar with the layout toolbar and shows the back arrow.
     */
    private fun setupToolbar() {
        setToolbarTitle()
        setSupportActionBar(getBinding().toolbar)

        val navigationIcon =
            resources.getDrawable(R.drawable.ic_back)
        supportActionBar?.setHomeAsUpIndicator(navigationIcon)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Opens the quiz or its analysis from a second local record, keyed by the mapping and package
     * ids with 1 appended (abc becomes abc1). Exactly one matching row selects by that record's
     * status: INCOMPLETE or NOT_STARTED opens the quiz, COMPLETED opens the analysis, and any
     * other status opens nothing. With zero or several rows, the plain-id record is marked
     * COMPLETED and the analysis opens.
     */
    private fun openQuizScreen() {
        // Removes the plain-id row first; the else branch inserts it again as COMPLETED.
        ContentDatabase.getInstance()
            .deletePChildPaid(quizData?.fixedMockPkgId, quizData?.mappingId)
        val state = ContentDatabase.getInstance().queryPTestState(
                   "${quizData?.mappingId}1", "${quizData?.fixedMockPkgId}1"
        ).count
        // Any count other than 1, whether 0 or more than one, goes to the else branch.
        if (state == 1) {
            val state: String? = ContentDatabase.getInstance().getPackageStatus(
                       "${quizData?.mappingId}1", "${quizData?.fixedMockPkgId}1"
            )
            // equals on a nullable String returns false for null, so a missing status opens
            // nothing.
            if (state.equals("INCOMPLETE")
                || state.equals("NOT_STARTED")
            ) {
                // Type 6 with the suffixed ids points the quiz screen at the 1-suffixed record.
                val intent = Intent(self, StorefrontQuizActivity::class.java)
                intent.putExtra("INTENT_PACKAGE_NAME", quizData?.title)
                intent.putExtra(
                    "INTENT_PARENT_PACKAGE_CAT",
                    "7"
                )
                intent.putExtra(
                    "INTENT_QUIZ_CHILD_ID",
                    "${quizData?.mappingId}1"
                )
                intent.putExtra(
                    "INTENT_QUIZ_MAPPING_ID",
                    "${quizData?.mappingId}1"
                )
                intent.putExtra("INTENT_PACKAGE_ID", "${quizData?.fixedMockPkgId}1")
                intent.putExtra(
                    "type",
                    "6"
                )
                intent.putExtra("INTENT_IS_CALCULATOR", quizData?.isCalculator)
                // These !! calls throw if quizData is null, as in the analysis branch below.
                intent.putExtra("cutOffMarks", quizData!!.cutOffMarks)
                intent.putExtra("marks", quizData!!.marks)
                intent.putExtra(
                    "INTENT_TIME_LIMIT",
                    quizData?.timeLimitMinutes
                )
                startActivity(intent)
            } else if (state.equals(
                    "COMPLETED"
                )
            ) {
                val intent = Intent(self, DetailTestAnalysisActivity::class.java)
                intent.putExtra("INTENT_PACKAGE_NAME", quizData?.title)
                intent.putExtra(
                    "INTENT_PARENT_PACKAGE_CAT",
                    "7"
                )
                intent.putExtra(
                    "INTENT_QUIZ_CHILD_ID",
                    "${quizData?.mappingId}1"
                )
                intent.putExtra(
                    "INTENT_QUIZ_MAPPING_ID",
                    "${quizData?.mappingId}1"
                )
                intent.putExtra("INTENT_PACKAGE_ID", "${quizData?.fixedMockPkgId}1")
                intent.putExtra("type", "6")
                intent.putExtra("CONTENTLINK", quizData?.contentLink)
                intent.putExtra("default title for doubt", quizData?.title)
                intent.putExtra("INTENT_IS_CALCULATOR", quizData?.isCalculator)
                intent.putExtra("cutOffMarks", quizData!!.cutOffMarks)
                intent.putExtra("marks", quizData!!.marks)
                startActivity(intent)
            }
        } else {
            // Stores the plain-id record as COMPLETED with 0 time left, so later taps read
            // COMPLETED from getPackageStatus.
            ContentDatabase.getInstance().insertFreeQuizRow(
                "t_p_child_paid",
                quizData?.fixedMockPkgId,
                quizData?.title,
                quizData?.contentLink,
                quizData?.mappingId,
                "COMPLETED",
                "0"
            )
            ContentDatabase.getInstance().updatePackageQuizStatus(
                quizData?.mappingId,
                quizData?.fixedMockPkgId,
                "COMPLETED"
            )
            val intent = Intent(this, DetailTestAnalysisActivity::class.java)
            // Replaced by the title two lines below.
            intent.putExtra("INTENT_PACKAGE_NAME", quizData.toString())
            intent.putExtra("INTENT_PARENT_PACKAGE_CAT", "7")
            intent.putExtra("INTENT_PACKAGE_NAME", quizData?.title)
            intent.putExtra("INTENT_QUIZ_CHILD_ID", quizData?.mappingId)
            intent.putExtra(
                "INTENT_QUIZ_MAPPING_ID", quizData?.mappingId
            )
            intent.putExtra("INTENT_PACKAGE_ID", quizData?.fixedMockPkgId)
            // Type 5 with the plain ids, unlike the 6 used with the suffixed ids above.
            intent.putExtra("type", "5")
            intent.putExtra("status", "COMPLETED")
            intent.putExtra(
                "result_time",
                quizData?.fixedMockResultTime
            )
            intent.putExtra("CONTENTLINK", quizData?.contentLink)
            intent.putExtra("default title for doubt", quizData?.title)
            intent.putExtra("INTENT_IS_CALCULATOR", quizData?.isCalculator)
            intent.putExtra(
                "INTENT_TIME_LIMIT",
                quizData?.timeLimitMinutes
            )
            startActivity(intent)
        }
    }

    /**
     * Ignored for null items, and without a network, where a toast is shown instead. Otherwise the
     * item becomes quizData and is routed by time. Before start it opens the REGISTER web page;
     * after submit, with a saved cptoken256, it goes straight to openQuizScreen. Any other case
     * sends a server state request whose reply is handled in observeViewModel, and each route logs
     * an analytics event.
     */
    override fun onItemClick(
        index: Int,
        item: StorefrontQuizData?
    ) {
        if (item == null) return
        if (!Utils.hasActiveNetwork()) {
            ToastUtils.showToast(
                baseContext,
                getString(R.string.no_internet_connection),
                ToastType.INFO
            )
            return
        }
        quizData = item
        // Analytics only: a test that has started is reported as downloaded, with its web link.
        if (quizData!!.fixedMockTestStartTime < System.currentTimeMillis()) {
            val withUrl = DeepLinkHandler.buildWebUrl("FMV", quizData?.id)
            AnalyticsTracker.trackTestQuiz(
                quizData,
                "free", "", "", "quiz_downloaded", 0, withUrl
            )
        }

        // Example: with start at 12:00 and now at 11:30 the pre-launch path runs, and endTime is
        // passed as the page's remaining time.
        if (quizData!!.fixedMockTestStartTime > System.currentTimeMillis()) {
            AnalyticsTracker.trackFixedPeriodMock(
                "event listing", "pre launch", quizData?.title, quizData?.fixedMockPrizeType, Date(
                    quizData!!.fixedMockTestStartTime
                ).toString(),
                Date(quizData!!.fixedMockResultTime).toString()
            )
            openWebView(
                "REGISTER",
                quizData!!.endTime,
                "event listing",
                quizData!!.fixedMockPrizeType
            )
        } else {
            // Without a saved token, the state request below runs even after the submit time.
            if (quizData!!.fixedMockSubmitTime <= System.currentTimeMillis() && MainApp.getInstance()
                    .getStringPref("cptoken256", null) != null
            ) {
                // The label depends on whether the result time has passed, but both cases lead to
                // openQuizScreen.
                if (quizData!!.fixedMockResultTime > System.currentTimeMillis()) {
                    AnalyticsTracker.trackFixedPeriodMock(
                        "event listing", "result awaited", quizData?.title, quizData?.fixedMockPrizeType, Date(
                            quizData!!.fixedMockTestStartTime
                        ).toString(),
                        Date(quizData!!.fixedMockResultTime).toString()
                    )
                } else {
                    AnalyticsTracker.trackFixedPeriodMock(
                        "event listing", "result declared", quizData?.title, quizData?.fixedMockPrizeType, Date(
                            quizData!!.fixedMockTestStartTime
                        ).toString(),
                        Date(quizData!!.fixedMockResultTime).toString()
                    )
                }
                openQuizScreen()
            } else {
                // The request is asynchronous and navigation waits for the test-state observer;
                // the local status read next only picks the analytics label.
                viewModel.getFixedMockState(quizData!!.fixedMockPkgId, quizData!!.mappingId)
                val status = ContentDatabase.getInstance().getPackageStatus(
                    quizData?.mappingId, quizData?.fixedMockPkgId
                )
                if (status != null && status == "COMPLETED") {
                    AnalyticsTracker.trackFixedPeriodMock(
                        "event listing", "result awaited", quizData?.title, quizData?.fixedMockPrizeType, Date(
                            quizData!!.fixedMockTestStartTime
                        ).toString(),
                        Date(quizData!!.fixedMockResultTime).toString()
                    )
                } else {
                    AnalyticsTracker.trackFixedPeriodMock(
                        "event listing", "attempt window", quizData?.title, quizData?.fixedMockPrizeType, Date(
                            quizData!!.fixedMockTestStartTime
                        ).toString(),
                        Date(quizData!!.fixedMockResultTime).toString()
                    )
                }
            }
        }
    }


    /**
     * Handles package_quiz_status_changed. The payload is an android.util.Pair whose first value
     * is the package id and whose second holds the mapping id and the new status. A null or
     * differently shaped payload makes the cast or the field reads throw.
     */
    override fun onEvent(
        eventName: String,
        data: Any?
    ) {
        super.onEvent(eventName, data)
        if (eventName == "package_quiz_status_changed") {
            val mappingData = data as Pair<String, Pair<String, String>>
            val mappingId = mappingData.second.first
            val packageId = mappingData.first
            val newStatus = mappingData.second.second
            // Returns after onDestroy, once the field has been cleared.
            val binding =
                binding ?: return
            val adapter = binding.rvMockList.adapter as FixedMockListAdapter
            val items = adapter.snapshot().items
            // Stops at the first row whose mapping and package ids both match. A Registered status
            // only records the position; any other status is written into the row's data without a
            // redraw here.
            for (item in items) {
                if (item is StorefrontItem.QuizDataItem && item.item.mappingId == mappingId && item.item.fixedMockPkgId == packageId) {
                    if (newStatus == "Registered") {
                        matchedIndex = items.lastIndexOf(item)
                    } else {
                        matchedIndex = items.lastIndexOf(item)
                        item.item.status = newStatus
                    }
                    break
                }
            }
            // Posted to the main looper, so the scroll runs on the UI thread whatever thread sent
            // the event, and it runs whether or not a row matched.
            Handler(Looper.getMainLooper()).post {
                updateAdapterItem(
                    adapter, mappingId, items
                )
            }
        }
    }

    /**
     * The list passed in is the snapshot taken in onEvent before the post, not a fresh one.
     */
    private fun updateAdapterItem(
        adapter: FixedMockListAdapter,
        mappingId: String,
        items: List<StorefrontItem?>
    ) {
        adapter.scrollToQuiz(mappingId, items)
    }

    /**
     * Order matters: the view model needs injection first, and binding must be set before
     * setupToolbar and setupRecyclerView call getBinding. When offline, page 1 is shown, and the
     * retry button loads only once a network is found.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before binding exists; onEvent returns early until binding is set.
        MainApp.getInstance().appHelper.register(this, eventNames[0])
        binding = FixedMockListLayoutBinding.inflate(layoutInflater)
        val appComponent = MainApp.getInstance().appComponent
        appComponent.inject(this)
        setContentView(getBinding().root)
        setupToolbar()
        setupRecyclerView()
        if (Utils.isNetworkConnected(this)) {
            loadContent()
        } else {
            getBinding().viewFlipper.setDisplayedChild(1)
            getBinding().layoutNoInternet.retryButton.setOnClickListener {
                if (Utils.isNetworkConnected(this)) {
                    loadContent()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter recycles the rows, which cancels their countdowns.
        binding?.rvMockList?.adapter = null
        // After this, getBinding throws; onEvent reads the field directly and returns early.
        binding = null
    }

    /**
     * Gathers the quiz items from the loaded rows and asks the view model for registration and
     * state updates; the replies come back through the registration-status and status-list
     * observers. Before the first page arrives, the list is empty.
     */
    override fun onResume() {
        super.onResume()
        val currentList = mutableListOf<StorefrontQuizData>()

        for (item in adapter.snapshot().items) {
            if (item is StorefrontItem.QuizDataItem) {
                currentList.add(item.item)
            }
        }
        viewModel.getFixedMockRegisterState(currentList)
        viewModel.syncFixedMockStates(currentList)

    }

    /**
     * Error uses page 1, the same page shown when offline in onCreate, and any loading state shows
     * page 2.
     */
    private suspend fun loadState() {
        adapter.loadStateFlow.collectLatest { loadStates ->
            // Switch the flipper page by the current load state
            when (loadStates.refresh) {
                is LoadState.NotLoading -> {
                    getBinding().viewFlipper.setDisplayedChild(0)
                }

                is LoadState.Error -> {
                    getBinding().viewFlipper.setDisplayedChild(1)
                }

                else -> {
                    getBinding().viewFlipper.setDisplayedChild(2)
                }
            }
        }
    }


    /**
     * Posts the work to BackgroundHandler so the caller does not wait for the database read and
     * the answer upload.
     */
    fun scheduleQuizUpdate(data: StorefrontQuizData) {
        BackgroundHandler.getInstance().post {
            updateQuizStateInBackground(data, this)
        }
    }
}
