/*
 * Shows an onboarding screen where the user picks an exam category, with the list drawn in Compose
 * inside a fragment layout. On bindView the fragment either reuses its current exams or starts an
 * Rx chain that reads exams when the data is downloaded and not stale. Otherwise it asks
 * ExamDataHelper to sync, and the sync's success or failure comes back through the event bus to
 * onEvent. Every list received goes through applyExams, which marks the stored selection and hands
 * the list to ExamViewModel, whose Compose states decide whether ExamChooserScreen shows the list,
 * an error or progress. Tapping a card runs selectExam, which moves the selection flags, writes
 * preferences and reports the exam to the host activity.
 */
package com.torvador.modules.onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import coil.compose.rememberAsyncImagePainter
import com.torvador.app.AppConfig
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.exam.model.Exam
import com.torvador.utils.Utils
import com.torvador.utils.EventBus
import app.base.BaseFragment
import app.analytics.AnalyticsTracker
import app.logging.CrashLogger
import app.exam.ExamDataHelper
import app.theme.AppTypography
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Acts as the click listener for the retry button and as the listener for the download events that
 * onCreate registers.
 */
class ExamChooser : BaseFragment(), View.OnClickListener, EventBus.EventListener {

    /**
     * Holds the host activity, cast at the end of bindView; it receives every chosen exam from
     * selectExam and from the deep-link path in onEvent.
     */
    private var listener: OnBoardingExamSelectionListener? = null
    /**
     * Created in onCreate and disposed in onDestroy; each Rx subscription here is added to it, so
     * results stop arriving once the fragment is destroyed.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Set to true once a download-completed event delivers a result.
     */
    private var examsLoaded = false
    /**
     * Read from the "source_screen" argument; when it is null, selectExam clears the stored state
     * and wrapper exam ids before saving a new choice.
     */
    private var sourceScreen: String? = null
    /**
     * Read from "deeplink_type"; when true, the first successful download with a stored wrapper
     * exam id selects that exam directly and skips showing the list.
     */
    private var openedFromDeepLink: Boolean = false
    /**
     * Counts syncs retried after "exam_data_download_failed"; it is reset to 0 on a completed
     * download or when onEvent gives up with an empty list.
     */
    private var retryCount: Int = 0
    private lateinit var jetpack: Jetpack
    private lateinit var viewModel: ExamViewModel
    /**
     * The same array is passed to subscribe and unsubscribe, so registration and removal always
     * cover the same events.
     */
    private val downloadEvents = arrayOf(
        "exam_data_download_competed",
        "exam_data_download_failed"
    )
    /**
     * The list currently shown; applyExams replaces it, and selectExam flips the isSelected flags
     * of its entries in place.
     */
    var exams: List<Exam?> = ArrayList<Exam?>()
    /**
     * Index into exams of the selected entry, or -1 when nothing is selected.
     */
    var selectedIndex: Int = -1

    override fun getLayoutRes(): Int = R.layout.fragment_onboarding_choose_exam

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when the fragment has no arguments, so instances should come
        // from newInstance.
        sourceScreen = requireArguments().getString("source_screen")
        openedFromDeepLink = requireArguments().getBoolean("deeplink_type")
        disposables = CompositeDisposable()
        // A new ExamViewModel is built directly on each onCreate, so its state lasts only as long
        // as this fragment instance.
        this.viewModel = ExamViewModel(disposables!!)
        this.jetpack = Jetpack()
        // The spread operator passes the event names as varargs; from here on those events reach
        // onEvent until onDestroy unsubscribes.
        MainApp.getInstance().appHelper.subscribe(this, *this.downloadEvents)
        // Changes the background of the whole activity window, not just this fragment's view.
        requireActivity().window.setBackgroundDrawableResource(R.color.onboarding_bg)
    }

    override fun onDestroy() {
        disposables?.dispose()
        MainApp.getInstance().appHelper.unsubscribe(this, *this.downloadEvents)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout from getLayoutRes must contain compose_view; the Compose screen is hosted
        // inside it and reads the view model's state.
        val composeView: ComposeView = view.findViewById<ComposeView>(R.id.compose_view)!!
        composeView.setContent {
            ExamChooserScreen()
        }
    }

    /**
     * With an empty list this shows progress and starts loading; otherwise it restores the
     * selection from preferences and reapplies the list. Either way it ends by binding the host as
     * listener.
     */
    override fun bindView(rootView: View, bundle: Bundle?) {
        if (exams.isEmpty()) {
            // The View-based progress container and the Compose loading state are both set, so
            // either UI shows that work is under way.
            requireView().findViewById<View>(R.id.progressBarContainer)!!.visibility = View.VISIBLE
            this.viewModel.setLoading(true)
        }


        // The Single emits true only if the exam data is downloaded and the sync is not stale.
        // Example: downloaded but stale gives false, fetchExamsSingle yields an empty list, and
        // onExamsReceived then calls refreshExams, whose result later arrives through onEvent.
        if (exams.isEmpty()) {
            disposables?.add(
                Single.create { emitter: SingleEmitter<Boolean> ->
                    emitter.onSuccess(
                        ExamDataHelper.getInstance().isExamDataDownloaded() &&
                            !ExamDataHelper.getInstance().isSyncStale()
                    )
                }
                    .flatMap { connected: Boolean -> fetchExamsSingle(connected) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { exams: List<Exam> -> onExamsReceived(this, exams) },
                        { throwable: Throwable -> onExamsError(this, throwable) }
                    )
            )
        } else {
            /**
             * if it found selected exam in exam list
             */
            val selectedExamId = MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", "")
            // Example: the stored id matches index 2, so index 2 is flagged and selectedIndex
            // becomes 2. If index 0 was already flagged, the second loop then unflags index 2 and
            // moves selectedIndex to 0, so the earlier-flagged entry wins.
            if (!Utils.isNullOrEmpty(selectedExamId)) {
                for (i in exams.indices) {
                    if (exams[i]!!.id == selectedExamId) {
                        exams[i]!!.isSelected = true
                        selectedIndex = i
                        break
                    }
                }
                for (i in exams.indices) {
                    if (exams[i]!!.isSelected && selectedIndex != i) {
                        if (selectedIndex != -1) {
                            exams[selectedIndex]!!.isSelected = false
                        }
                        selectedIndex = i
                        break
                    }
                }
            } else {
                // With no stored wrapper id, the first entry already flagged becomes the
                // selection, and selectedIndex stays as it was if none is flagged.
                for (i in exams.indices) {
                    if (exams[i]!!.isSelected) {
                        selectedIndex = i
                        break
                    }
                }
            }
            // applyExams runs a similar match, falling back to the plain exam id preference, and
            // pushes the list to the view model.
            applyExams(exams)
        }
        // The host must implement OnBoardingExamSelectionListener; otherwise this throws a
        // ClassCastException after the list work has already started.
        if (baseActivity !is OnBoardingExamSelectionListener) {
            throw ClassCastException(baseActivity.toString() + " must implement OnLanguageSelectionListener.")
        }
        listener = baseActivity as OnBoardingExamSelectionListener
    }

    /**
     * Uses selectedLanguageId when it is non-null and non-empty, and "ENGLISH" otherwise, as the
     * language for the exam query.
     */
    override fun onEvent(type: String, `object`: Any) {
        var languageCode = "ENGLISH"
        if (ExamDataHelper.getInstance().selectedLanguageId != null && ExamDataHelper.getInstance().selectedLanguageId.length > 0)
            languageCode = ExamDataHelper.getInstance().selectedLanguageId

        if ("exam_data_download_competed" == type) {
            retryCount = 0
            // On a completed download the exams for that language are read on the io scheduler and
            // handled on the main thread, and the subscription is tracked so onDestroy can cancel
            // it.
            disposables!!.add(
                ExamDataHelper.getInstance().getExamsForLanguageAsync(languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { exams: List<Exam?> ->
                            view?.findViewById<View>(R.id.progressBarContainer)?.visibility = View.GONE
                            // Progress is cleared before any branch so that none of the outcomes
                            // below leaves the spinner showing.
                            viewModel.setLoading(false)
                            examsLoaded = true
                            if (!exams.isEmpty()) {
                                // Deep-link path: it runs only when there is a non-empty stored
                                // wrapper exam id. Example: stored id "x" with an exam whose id is
                                // "x" saves its type, name and id and reports it to the listener.
                                if (openedFromDeepLink) {
                                    val examId = MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", "")
                                    if (examId.isNotEmpty()) {
                                        // The filter compares each exam's id with the wrapper exam
                                        // id preference, and firstOrNull takes the first match, or
                                        // null when none matches.
                                        val selectedExam: List<Exam?> =
                                            exams.filter { it?.id == MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", "") }
                                        val exam = selectedExam.firstOrNull()
                                        if (exam != null) {
                                            MainApp.getInstance().saveInt("pref_selected_wrapper_exam_type", exam.type)
                                            MainApp.getInstance().saveString("pref_selected_wrapper_exam_name", exam.displayName)
                                            MainApp.getInstance().saveString("pref_selected_exam_id", exam.id)
                                            listener?.onExamSelected(exam)
                                        }
                                        // The flag is reset and the lambda returns whether or not
                                        // a match was found, so the shortcut runs at most once and
                                        // applyExams is skipped on that delivery.
                                        openedFromDeepLink = false
                                        return@subscribe
                                    }
                                }
                                applyExams(exams)
                            } else {
                                // An empty async result falls back to a synchronous read with
                                // selectedLanguageId. If that is empty too, nothing is applied,
                                // and with loading already false the screen shows only its header.
                                val examList: List<Exam> =
                                    ExamDataHelper.getInstance().getExamsForLanguage(ExamDataHelper.getInstance().selectedLanguageId)
                                if (!examList.isEmpty()) applyExams(examList)
                            }
                        },
                        { throwable: Throwable ->
                            AnalyticsTracker.trackExamCategoryError(
                                "OnBoardingExamChooserFragment",
                                throwable.message,
                                "Failed in onEventReceived"
                            )
                            // Failures are reported to analytics and the crash logger, then the
                            // screen switches to the error view by clearing loading and setting
                            // error.
                            CrashLogger.getInstance().logException(throwable)
                            view?.findViewById<View>(R.id.progressBarContainer)?.visibility = View.GONE
                            viewModel.setLoading(false)
                            viewModel.setError(true)
                        }
                    ))
        } else if ("exam_data_download_failed" == type) {
            // The check lets retryCount go 0→1→2→3→4, so up to four syncs are retried. The fifth
            // failure sees retryCount 4 and takes the branch below.
            if (retryCount <= 3) {
                retryCount++
                refreshExams()
            } else {
                // Giving up shows the error view only when nothing is on screen; retryCount is
                // reset so that a later retry gets its four attempts again.
                if (exams.isEmpty()) {
                    retryCount = 0
                    // The view and the Compose state are updated through runOnUiThread, so this
                    // branch does not depend on which thread delivered the event.
                    baseActivity.runOnUiThread {
                        view?.findViewById<View>(R.id.progressBarContainer)?.visibility = View.GONE
                        viewModel.setLoading(false)
                        viewModel.setError(true)
                    }
                }
            }
        }
    }

    /**
     * The host activity implements this to receive the chosen exam; bindView enforces it with a
     * cast check.
     */
    interface OnBoardingExamSelectionListener {
        fun onExamSelected(exam: Exam?)
    }

    /**
     * Only the retry id is handled; clicks from other views are ignored.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.retry) {
            retryLoad()
        }
    }

    /**
     * Hides the no-internet layout and shows progress, then requests a sync; the outcome returns
     * through onEvent.
     */
    fun retryLoad() {
        requireView().findViewById<View>(R.id.layout_internet_not_connected)!!.visibility = View.GONE
        requireView().findViewById<View>(R.id.progressBarContainer)!!.visibility = View.VISIBLE
        refreshExams()
    }

    /**
     * Used as the header callback; in debug builds it toggles the keyboard, and in other builds it
     * does nothing.
     */
    private fun openSettings() {
        if (AppConfig.getInstance().isDebug) {
            Utils.toggleKeyboard(baseActivity)
        }
    }

    /**
     * Requests a sync only if the data is stale; completion or failure arrives later as a bus
     * event, not as a return value.
     */
    private fun refreshExams() {
        ExamDataHelper.getInstance().syncIfStale()
    }

    /**
     * Example: selectedIndex is 1 and the user taps index 3. Entry 1 is unflagged, entry 3 is
     * flagged, selectedIndex becomes 3, and the preferences are saved before the listener hears of
     * it.
     */
    private fun selectExam(exam: Exam?, index: Int) {
        if (exam != null) {
            if (selectedIndex != -1) exams[selectedIndex]?.isSelected = false
            exams[index]?.isSelected = true
            selectedIndex = index
            // Both stored ids are cleared when no source screen was given or the exam has type 2,
            // so an earlier wrapper or state choice does not carry over.
            if (sourceScreen == null || exam.type == 2) {
                MainApp.getInstance().saveString("pref_selected_state_exam_id", "")
                MainApp.getInstance().saveString("pref_selected_wrapper_exam_id", "")
            }
            // Only type 2 exams write the wrapper preferences, under the same keys that bindView,
            // applyExams and onEvent read back.
            if (exam.type == 2) {
                MainApp.getInstance().saveInt("pref_selected_wrapper_exam_type", exam.type)
                MainApp.getInstance().saveString("pref_selected_wrapper_exam_id", exam.id)
                MainApp.getInstance().saveString("pref_selected_wrapper_exam_name", exam.displayName)
                MainApp.getInstance().saveString("pref_selected_state_exam_diplay_name", exam.displayName)
            }
            listener!!.onExamSelected(exam)
            // A copy of the list is pushed so the Compose state receives a fresh value that
            // reflects the changed selection flags.
            viewModel.setExams(exams.toList())
        }
    }

    /**
     * A null list is ignored; otherwise it becomes the shown list, is matched against the stored
     * selection and is pushed to the view model.
     */
    fun applyExams(exams: List<Exam?>?) {
        if (exams != null) {
            this.exams = exams

            MainApp.getInstance().getIntPref("pref_selected_wrapper_exam_type", 0)
            // The wrapper exam id is preferred; when it is the empty string the plain
            // "pref_selected_exam_id" is used, so either key can restore the selection.
            var selectedExamId = MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", "")
            if (selectedExamId == "") {
                selectedExamId = MainApp.getInstance().getStringPref("pref_selected_exam_id", "")
            }
            // The same two-pass match as in bindView: the stored id's entry is flagged first, and
            // then an earlier entry that was already flagged takes over the selection.
            if (!Utils.isNullOrEmpty(selectedExamId)) {
                for (i in exams.indices) {
                    if (exams[i]!!.id == selectedExamId) {
                        exams[i]!!.isSelected = true
                        selectedIndex = i
                        break
                    }
                }
                for (i in exams.indices) {
                    if (exams[i]!!.isSelected && selectedIndex != i) {
                        if (selectedIndex != -1) {
                            exams[selectedIndex]!!.isSelected = false
                        }
                        selectedIndex = i
                        break
                    }
                }
            }
            this.exams = exams
            // Loading and error are cleared so that ExamChooserScreen, which checks the list
            // first, has no stale state left if the list becomes empty later.
            if (viewModel.isLoading()) {
                viewModel.setLoading(false)
            }
            if (viewModel.hasError()) {
                viewModel.setError(false)
            }
            // Because examsState uses neverEqualPolicy, this triggers recomposition even when the
            // same list instance is set again.
            viewModel.setExams(exams)
        }
    }

    /**
     * Wraps the fetching_exam_layout XML in AndroidView, centered to fill the screen, while the
     * view model reports loading with no exams.
     */
    @Composable
    private fun showFetchingExamProgressBar() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            AndroidView(
                factory = {
                    View.inflate(it, R.layout.fetching_exam_layout, null)
                }
            )


        }


    }

    /**
     * The update lambda runs again on recomposition, so the retry listener is reattached and the
     * message is chosen again from the current connectivity.
     */
    @Composable
    private fun showInternetIssue() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            AndroidView(
                factory = {
                    View.inflate(it, R.layout.fragment_onboarding_choose_exam_internet_is_not_connected, null)
                },
                update = { view ->
                    view.findViewById<View>(R.id.retry)!!.setOnClickListener {
                        // Clearing error and setting loading switches the screen to the progress
                        // view before the sync starts; the result returns through onEvent.
                        viewModel.setError(false)
                        viewModel.setLoading(true)
                        refreshExams()
                    }
                    if (Utils.isInternetConnected(context)) {
                        (view.findViewById<View>(R.id.onboarding_title) as TextView).setText(R.string.something_went_wrong)
                        (view.findViewById<View>(R.id.onboarding_des) as TextView).setText(R.string.error_loading_content)
                    } else {
                        (view.findViewById<View>(R.id.onboarding_title) as TextView).setText(R.string.internet_is_not_connected_sad_smiley)
                        (view.findViewById<View>(R.id.onboarding_des) as TextView).setText(R.string.please_check_internet_and_click_retry)
                    }

                }
            )


        }


    }

    /**
     * Each index gets one item. Selected exams use the bordered card, others use the plain card,
     * and null entries produce no content.
     */
    @Composable
    fun ExamRecycler(list: List<Exam?>) {
        LazyColumn(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp16),
                    bottom = dimensionResource(id = R.dimen.dp16),
                    end = dimensionResource(id = R.dimen.dp16)
                )
                .fillMaxSize()
        ) {

            items(count = list.size) {
                // A fresh, unremembered state is created for every composition of the item
                val clicked = mutableStateOf(false)

                val exam = list[it]
                if (exam != null) {
                    if (exam.isSelected) {
                        ClickedExamTabUi(exam, clicked, it)
                    } else {
                        examTabUi(exam, clicked, it)
                    }
                }
            }
        }
    }

    /**
     * The bordered card used for the selected exam or right after a tap; tapping it again calls
     * selectExam for the same position.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ClickedExamTabUi(exam: Exam, state: MutableState<Boolean>, currentPos: Int) {
        Card(
            onClick =
            {

                state.value = true
                selectExam(exam, currentPos)
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(64.dp)
                .border(
                    2.dp,
                    color = colorResource(id = R.color.exam_tab_border),
                    shape = RoundedCornerShape(8)
                ),
            shape = RoundedCornerShape(8),
            backgroundColor = colorResource(id = R.color.tab_bg),
            elevation = 2.dp
        ) {

            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Loads s3Url with Coil when it is present; otherwise it falls back to a
                    // bundled drawable.
                    val painter: Painter = if (exam.s3Url != null) {
                        rememberAsyncImagePainter(exam.s3Url)
                    } else {
                        painterResource(id = R.drawable.ic_new_adda_logo_3)
                    }
                    Image(
                        painter = painter, null, modifier = Modifier
                            .padding(horizontal = dimensionResource(id = R.dimen.dp8))
                            .size(24.dp, 24.dp)
                    )


                    Column(
                        verticalArrangement = Arrangement.Center, horizontalAlignment =
                        Alignment.Start, modifier = Modifier.padding(
                            top = dimensionResource(id = R.dimen.dp8),
                            end = dimensionResource(id = R.dimen.dp20),
                            bottom = dimensionResource(id = R.dimen.dp8)
                        )
                    ) {
                        Text(
                            text = exam.displayName,
                            fontFamily = AppTypography.fontFamily,
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(R.color.wrapper_exam_header),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = exam.description,
                            fontFamily = AppTypography.fontFamily,
                            maxLines = 1,
                            style = TextStyle(color = colorResource(R.color.wrapper_exam_sub_header),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400)
                        )


                    }


                }

                // A marker image placed at the top end of the card, drawn only in this selected
                // variant.
                Image(
                    painter = painterResource(id = R.drawable.ic_shape),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.dp6),
                            end = dimensionResource(id = R.dimen.dp6)
                        )
                        .align(Alignment.TopEnd)
                )


            }
        }
    }

    /**
     * Draws an unbordered card until it is tapped. A tap sets state to true, so the card switches
     * at once to ClickedExamTabUi, and the list then recomposes from selectExam's update.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun examTabUi(exam: Exam, state: MutableState<Boolean>, currentPos: Int) {
        if (!state.value) {
            Card(
                onClick =
                {
                    state.value = true
                    selectExam(exam, currentPos)

                },
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp16))
                    .fillMaxWidth()
                    .height(64.dp),
                shape = RoundedCornerShape(8),
                backgroundColor = colorResource(id = R.color.tab_bg),
                elevation = 2.dp
            ) {

                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {

                    Row(
                        modifier = Modifier.align(Alignment.CenterStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val painter: Painter = if (exam.s3Url != null) {
                            rememberAsyncImagePainter(exam.s3Url)
                        } else {
                            painterResource(id = R.drawable.ic_new_adda_logo_3)
                        }
                        Image(
                            painter = painter, null, modifier = Modifier
                                .padding(horizontal = dimensionResource(id = R.dimen.dp8))
                                .size(24.dp, 24.dp)
                        )


                        Column(
                            verticalArrangement = Arrangement.Center, horizontalAlignment =
                            Alignment.Start, modifier = Modifier.padding(
                                top = dimensionResource(id = R.dimen.dp8),
                                end = dimensionResource(id = R.dimen.dp20),
                                bottom = dimensionResource(id = R.dimen.dp8)
                            )
                        ) {
                            Text(
                                text = exam.displayName,
                                fontFamily = AppTypography.fontFamily,
                                maxLines = 1,
                                style = TextStyle(
                                    color = colorResource(R.color.wrapper_exam_header),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W500
                                )
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = exam.description,
                                fontFamily = AppTypography.fontFamily,
                                maxLines = 1,
                                style = TextStyle(
                                    color = colorResource(R.color.wrapper_exam_sub_header),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W400
                                )
                            )


                        }


                    }


                }
            }
        } else {
            ClickedExamTabUi(exam, state, currentPos)

        }


    }

    /**
     * Shows the header row, then at most one body: the list if the view model has exams, otherwise
     * the error view, otherwise the progress view.
     */
    @Composable
    fun ExamChooserScreen() {
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.screen_bg))

        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header gets its two string resources and openSettings as its callback.
                this@ExamChooser.jetpack.ExamHeader(
                    Modifier.padding(
                        start = dimensionResource(id = R.dimen.dp16), top = dimensionResource(
                            id = R.dimen.dp56
                        )
                    ),
                    R.string.select_your_category, R.string.you_can_switch_between_exam_later
                ) { openSettings() }
                Image(
                    painter = painterResource(id = R.drawable.ic_exam_onboarding_icon),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp)
                )
            }
            // The list is checked first, so a non-empty list hides any error or loading state that
            // is still set.
            if (this@ExamChooser.viewModel.getExams().isNotEmpty()) {
                ExamRecycler(this@ExamChooser.viewModel.getExams())
            } else if (this@ExamChooser.viewModel.hasError()) {
                showInternetIssue()
            } else if (this@ExamChooser.viewModel.isLoading()) {
                showFetchingExamProgressBar()
            }


        }
    }

    /**
     * Holds the three Compose states that ExamChooserScreen reads; each setter writes one state
     * and causes recomposition of the code that reads it.
     */
    class ExamViewModel(private val disposables: CompositeDisposable) : ViewModel() {
        /**
         * neverEqualPolicy makes each setExams count as a change even when the same list is
         * passed, which matters because the Exam flags are changed in place.
         */
        private val examsState: MutableState<List<Exam?>> = mutableStateOf(emptyList(), neverEqualPolicy())
        private val loadingState: MutableState<Boolean> = mutableStateOf(false)
        private val errorState: MutableState<Boolean> = mutableStateOf(false)
        private var exams: ArrayList<Exam> = ArrayList()
        private var selectedIndex = -1
        fun hasError(): Boolean {
            return errorState.value
        }

        fun isLoading(): Boolean {
            return loadingState.value
        }

        fun getExams(): List<Exam?> {
            return examsState.value
        }

        fun setError(value: Boolean) {
            this.errorState.value = value
        }

        fun setLoading(value: Boolean) {
            this.loadingState.value = value
        }

        fun setExams(value: List<Exam?>) {
            this.examsState.value = value
        }
    }

    /**
     * True takes the first emission of the async English query, and firstOrError fails if that
     * stream completes without one. False yields an empty list, which leads to a sync.
     */
    private fun fetchExamsSingle(shouldProceed: Boolean): Single<List<Exam>> {
        return if (shouldProceed) {
            ExamDataHelper.getInstance().getExamsForLanguageAsync("ENGLISH").firstOrError()
        } else {
            Single.fromCallable<List<Exam>> { ArrayList() }
        }
    }

    /**
     * A non-empty list is applied; an empty one triggers refreshExams, and the result then comes
     * back through onEvent.
     */
    private fun onExamsReceived(examChooser: ExamChooser, exams: List<Exam>) {
        if (!exams.isEmpty()) {
            examChooser.applyExams(exams)
        } else {
            examChooser.refreshExams()
        }
    }

    /**
     * Hides the View-based progress and sets the Compose error state, then reports the failure
     * with a bindView label to analytics and the crash logger.
     */
    private fun onExamsError(examChooser: ExamChooser, error: Throwable) {
        examChooser.requireView().findViewById<View>(R.id.progressBarContainer)!!.visibility = View.GONE
        examChooser.viewModel.setLoading(false)
        examChooser.viewModel.setError(true)
        AnalyticsTracker.trackExamCategoryError(
            "OnBoardingExamChooserFragment",
            error.message,
            "Failed in onBindView"
        )
        CrashLogger.getInstance().logException(error)
    }

    companion object {
        /**
         * Builds the argument bundle with the same keys that onCreate reads; a null sourceScreen
         * is stored and read back as null.
         */
        fun newInstance(sourceScreen: String?, openedFromDeepLink: Boolean): ExamChooser {
            val fragment = ExamChooser()
            val bundle = Bundle()
            bundle.putString("source_screen", sourceScreen)
            bundle.putBoolean("deeplink_type", openedFromDeepLink)
            fragment.arguments = bundle
            return fragment
        }
    }
}
