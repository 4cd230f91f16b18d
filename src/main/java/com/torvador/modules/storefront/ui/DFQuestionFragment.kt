/*
 * Shows one quiz question whose answer is typed as free text, then either records that answer or
 * grades a stored one. newInstance packs the arguments into a Bundle. onCreate injects the
 * factory, hands the Bundle to the view model and makes sure a user choice exists. onViewReady
 * builds the question and option views and calls updateResult. In review mode updateResult grades
 * the stored answer; otherwise it attaches a TextWatcher that writes each edit into the shared
 * user choice and turns the parent pager's paging on or off. A floating button swaps the answer
 * area for a calculator web view, and the parent's navigation views are hidden or restored around
 * it.
 */
package com.torvador.modules.storefront.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import app.binding.FragmentDfQuestionBinding
import extensions.notifyFragment
import quiz.QuizQuestionArgsVariantB

import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.manager.DownloadWebPageManager
import com.torvador.modules.quiz.QuestionList
import com.torvador.modules.quiz.UserChoiceData
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import com.torvador.utils.ToastUtils
import com.torvador.utils.WebPageSyncScheduler
import com.torvador.utils.focusView
import com.torvador.utils.hide
import com.torvador.utils.show

import javax.inject.Inject

/**
 * Graded in two ways: question type 4 compares text against every accepted answer, and any other
 * type reads the first accepted answer as an inclusive numeric range.
 */
class DFQuestionFragment : BaseQuestionFragment<QuizQuestionArgsVariantB, FragmentDfQuestionBinding>() {

    companion object {
        /**
         * Every value is stored under a fixed string key, and the view model's parseArguments
         * receives this Bundle in onCreate. Nullable strings and parcelables are put in as given.
         */
        fun newInstance(
            questionData: QuestionList.QuestionData?,
            userChoice: UserChoiceData.StorefrontChoice?,
            questionNumber: Int,
            mappingId: String?,
            bookletId: String?,
            isResponse: Boolean,
            isBookmarked: Boolean,
            questionLevel: String?,
            isCalculator: Boolean
        ): DFQuestionFragment {
            val fragment = DFQuestionFragment()
            val args = Bundle()
            args.putString(
                "INTENT_QUIZ_MAPPING_ID",
                mappingId
            )
            args.putString(
                "INTENT_QUIZ_BOOKLET_ID",
                bookletId
            )
            args.putBoolean("in_q_is_res", isResponse)
            args.putBoolean("in_q_is_bookmarked", isBookmarked)
            args.putInt("in_q_no", questionNumber)
            args.putParcelable("in_user_choice", userChoice)
            args.putParcelable(
                "in_ques_data",
                questionData
            )
            args.putString(
                "in_ques_level",
                questionLevel
            )
            args.putBoolean(
                "INTENT_IS_CALCULATOR",
                isCalculator
            )
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Fetched through requireBinding on each access instead of being cached in a field.
     */
    private val binding: FragmentDfQuestionBinding
        get() = requireBinding()

    private fun focusEditText() {
        binding.dfText.focusView()
    }


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * The lazy delegate reads viewModelFactory on first access, so the injection in onCreate has
     * to run before anything touches questionViewModel.
     */
    val questionViewModel: QuizQuestionArgsVariantB by viewModels { viewModelFactory }

    override fun onViewReady() {
        super.onViewReady()
        // The mapping id becomes the EditText's view id when it parses as an Int. For example "42"
        // gives 42, while a missing or non-numeric value such as "abc" gives NO_ID.
        binding.dfText.id = questionViewModel.getMappingId()?.toIntOrNull() ?: View.NO_ID
        // Without question text only the empty view is shown, and no click or focus listeners are
        // attached.
        if (questionViewModel.getQuestionData()?.getQ() == null) {
            binding.emptyView.show()
        } else {
            binding.webViewCalc.hide()
            if (this@DFQuestionFragment.questionViewModel.isCalculator())
                binding.fabCalculator.show()
            else
                binding.fabCalculator.hide()
            binding.layoutHeader.addView(createQuestionView())
            binding.layoutHeader.addView(createOptionView(binding.layoutHeader))
            if (questionViewModel.isResponse()) {
                // A right answer counts as already revealed, so the footer opens with no reveal
                // button.
                if (attemptStatus == AttemptStatus.RIGHT) {
                    questionViewModel.getQuestionData()?.isShowAnsBtnClicked = true
                    populateExplanationFooter(binding.layoutFooter, true)
                } else {
                    // While the answer is not revealed yet the reveal button shows; otherwise the
                    // footer opens at once.
                    if (questionViewModel.getQuestionData() != null && !questionViewModel.getQuestionData()!!
                            .isShowAnsBtnClicked
                    ) {
                        // Typed as View so the utils extension runs instead of the FAB's own show()/hide()
                        (binding.btnShowCorrectAns as View).show()
                    } else {
                        populateExplanationFooter(binding.layoutFooter, true)
                    }
                }
                // The user's answer row is dropped when the reveal button is gone and no answer is
                // stored.
                if (binding.btnShowCorrectAns.visibility == View.GONE && (questionViewModel.getUserChoice()?.fitbAns == null || questionViewModel.getUserChoice()?.fitbAns!!.isEmpty())) {
                    binding.dfResult.fitbAns.hide()
                }
            }
            if (questionViewModel.getQuestionData() != null) {
                // This setText runs before updateResult attaches its watcher, so it does not
                // report a change to optionClickListener.
                binding.dfText.setText(questionViewModel.getUserChoice()?.fitbAns)
                updateResult()
            }

            // Set all click listeners
            setClickListeners()
        }
    }

    /**
     * Review mode fills in the result panel; entry mode wires up the answer field. Each entry-mode
     * call attaches another TextWatcher to dfText.
     */
    fun updateResult() {

        if (questionViewModel.isResponse()) {
            binding.dfTil.hide()
            binding.rlDfRes.show()
            if (!questionViewModel.getQuestionData()?.getFitbAnswer().isNullOrEmpty()) {
                // The first accepted answer is shown with its separator spelled out. For example
                // "2.5<>3" is shown as "2.5 to 3".
                binding.dfResult.fitbAns1.text = questionViewModel.getQuestionData()?.getFitbAnswer()?.get(0).toString()
                    .replace("<>", " to ")
            }
            if (binding.btnShowCorrectAns.visibility == View.VISIBLE) {
                binding.dfResult.correctAns.hide()
            }
            if (!questionViewModel.getUserChoice()?.fitbAns.isNullOrEmpty()) {
                binding.dfResult.yourAnswer.show()
                binding.dfResult.fitbAns.text = questionViewModel.getUserChoice()?.fitbAns
                // Spaces are removed from both sides and case is ignored. For example "1 2"
                // matches "12". The first accepted answer that matches marks the question correct,
                // opens the footer and returns at once. Until a match is found, each mismatch
                // leaves the wrong-answer icon in place.
                if(questionViewModel.getQuestionData()?.getQuestionType() == 4){
                    questionViewModel.getQuestionData()?.getFitbAnswer()?.indices?.forEach { index ->
                        val userInput = questionViewModel.getUserChoice()?.fitbAns?.replace(" ", "")
                        val correctInput = questionViewModel.getQuestionData()?.getFitbAnswer()?.get(index)?.replace(" ", "")
                        if (userInput.equals(correctInput, true)) {
                            binding.dfResult.imgTest.setBackgroundResource(R.drawable.ic_correct_answer)
                            binding.dfResult.correctAns.hide()
                            (binding.btnShowCorrectAns as View).hide()
                            populateExplanationFooter(binding.layoutFooter, true)
                            return
                        } else if (questionViewModel.getUserChoice()?.fitbAns.equals("", false)) {
                            binding.dfResult.imgTest.hide()
                        } else {
                            binding.dfResult.imgTest.setBackgroundResource(R.drawable.ic_wrong_answer)
                        }
                    }
                }
                else{
                    // The first accepted answer is split at "<>" into min and max, and the range
                    // includes both ends. With "2<>5", an input of "3.5" lies inside and is marked
                    // correct. "abc" becomes NaN, which no range contains, so it is marked wrong.
                    val min = questionViewModel.getQuestionData()?.getFitbAnswer()?.get(0)?.split("<>")?.get(0)?.toFloat() ?: 0f
                    val max = questionViewModel.getQuestionData()?.getFitbAnswer()?.get(0)?.split("<>")?.get(1)?.toFloat() ?: 0f
                    val range = min .. max
                    if (!questionViewModel.getUserChoice()?.fitbAns.isNullOrEmpty()) {
                        val input = questionViewModel.getUserChoice()?.fitbAns?.replace(" ", "")?.toFloatOrNull() ?: Float.NaN
                        if (range.contains(input)) {
                            binding.dfResult.imgTest.setBackgroundResource(R.drawable.ic_correct_answer)
                            binding.dfResult.correctAns.hide()
                            (binding.btnShowCorrectAns as View).hide()
                            populateExplanationFooter(binding.layoutFooter, true)
                        } else {
                            binding.dfResult.imgTest.setBackgroundResource(R.drawable.ic_wrong_answer)
                        }
                    }
                }

            } else {
                // The question was not attempted: the not-attempted text is shown in red and the
                // result icon is hidden.
                binding.dfTil.hide()
                binding.rlDfRes.show()
                binding.dfResult.yourAnswer.show()
                binding.dfResult.yrAns.visibility = View.GONE
                binding.dfResult.imgTest.hide()
                binding.dfResult.fitbAns.text = getString(R.string.dtb_question_not_attempt)
                activity?.let {
                    binding.dfResult.fitbAns.setTextColor(Utils.getColor(it, R.color.red_strip))
                }
            }
        } else {
            // The parent must be a StorefrontQuizFragment, because its pager is
            // driven while typing.
            val containerFragment = parentFragment as StorefrontQuizFragment
            binding.dfText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    // A missing choice is created on first edit. The question type and the raw
                    // text are copied into it, and then it is reported with the question's map id.
                    if (questionViewModel.getUserChoice() == null) {
                        questionViewModel.setUserChoice(UserChoiceData.StorefrontChoice())
                    }
                    questionViewModel.getQuestionData()?.getQuestionType()?.let { questionViewModel.getUserChoice()?.questionType = it }
                    questionViewModel.getUserChoice()?.fitbAns = editable.toString()
                    optionClickListener?.onChoiceChanged(
                        questionViewModel.getQuestionData()?.getQMapId(),
                        questionViewModel.getUserChoice()
                    )
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                    // One extra character is allowed when the value holds a decimal point
                    if (charSequence.contains(".")) {
                        // The limit is chosen from the text before the edit is applied. Twenty
                        // digits with no point therefore block a typed ".", and only text that
                        // already holds a point may grow to 21 characters.
                        binding.dfText.filters = arrayOf(InputFilter.LengthFilter(21))
                    } else {
                        binding.dfText.filters = arrayOf(InputFilter.LengthFilter(20))
                    }
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    if (charSequence.toString() == "00" || charSequence.toString() == "-0") {
                        // "00" and "-0" both collapse to "0" with the cursor after it. The setText
                        // runs the watcher again on the new text.
                        binding.dfText.setText("0")
                        binding.dfText.setSelection(1)
                    }
                    // An incomplete number ("-" or a trailing ".") blocks paging to the next question
                    if (charSequence.isNotEmpty() && (charSequence.contains(".") && charSequence.split(".")[1].isEmpty() || charSequence.toString() == "-")) {
                        // For example "3." splits into "3" and an empty part, and "-" alone also
                        // counts as an error. "3.5" and "" do not. The flag is stored on the
                        // choice as the string "Error" or "notError".
                        questionViewModel.getUserChoice()?.isError = "Error"
                        containerFragment.viewPager.setPagingEnabled(false)
                        containerFragment.viewPager.setPagingEnabled(false)
                    } else {
                        // Any complete value clears the field's error display and turns paging
                        // back on.
                        binding.dfTil.isErrorEnabled = false
                        questionViewModel.getUserChoice()?.isError = "notError"
                        if (!containerFragment.viewPager.getPagingEnabled()) {
                            containerFragment.viewPager.setPagingEnabled(true)
                        }
                        containerFragment.viewPager.setPagingEnabled(true)
                    }
                }
            })
            if (!questionViewModel.getUserChoice()?.fitbAns.isNullOrEmpty()) {
                // The stored answer is set after the watcher is attached, so the watcher runs for
                // it and reports it again through optionClickListener.
                binding.dfText.setText(questionViewModel.getUserChoice()?.fitbAns)
            }
            binding.dfText.text?.let {
                // Places the cursor after the last character so that typing continues at the end.
                binding.dfText.setSelection(it.length)
            }
            // Both checks read views by id from the parent fragment's view and need that view to
            // exist. The calculator button is shown only when the navigation bar is visible in
            // entry mode.
            if (requireParentFragment().requireView().findViewById<View>(R.id.next_prev_view)?.visibility == View.VISIBLE
                && !questionViewModel.isResponse() && questionViewModel.isCalculator()) {
                binding.webViewCalc.hide()
                binding.fabCalculator.show()
            }
            if (requireParentFragment().requireView().findViewById<View>(R.id.resView)?.visibility == View.VISIBLE
                && questionViewModel.isResponse() && questionViewModel.isCalculator()) {
                binding.webViewCalc.hide()
                binding.fabCalculator.show()
                if (questionViewModel.getQuestionData() != null && !questionViewModel.getQuestionData()!!.isShowAnsBtnClicked) {
                    (binding.btnShowCorrectAns as View).show()
                }
            }
        }
    }

    /**
     * All listeners read the shared view model state at the moment they fire, not at the time this
     * method runs.
     */
    private fun setClickListeners() {
        // Click listeners on fabCalculator
        binding.fabCalculator.setOnClickListener { view: View ->
            when {
                // With a network the calculator is loaded once (calculatorLoaded) and a web page
                // sync is enqueued. Offline, the calculator is used only if the downloaded file
                // exists, and loadCalculator then gets true instead of false. In both cases the
                // parent's result and navigation views and the reveal button are hidden while the
                // web view shows. With neither, an error toast appears.
                Utils.hasActiveNetwork() -> {
                    if (!calculatorLoaded) {
                        loadCalculator(
                            binding.webViewCalc,
                            binding.fabCalculator,
                            binding.btnShowCorrectAns, false
                        )
                    }
                    WebPageSyncScheduler.INSTANCE.enqueueSync()
                    parentFragment?.view?.findViewById<View>(R.id.resView)?.hide()
                    parentFragment?.view?.findViewById<View>(R.id.next_prev_view)?.hide()
                    (binding.btnShowCorrectAns as View).hide()
                    binding.fabCalculator.hide()
                    binding.webViewCalc.show()
                }
                DownloadWebPageManager.getDownloadedFile().exists() -> {
                    if (!calculatorLoaded) {
                        loadCalculator(
                            binding.webViewCalc,
                            binding.fabCalculator,
                            binding.btnShowCorrectAns, true
                        )
                    }
                    parentFragment?.view?.findViewById<View>(R.id.resView)?.hide()
                    parentFragment?.view?.findViewById<View>(R.id.next_prev_view)?.hide()
                    (binding.btnShowCorrectAns as View).hide()
                    binding.fabCalculator.hide()
                    binding.webViewCalc.show()
                }
                else -> {
                    ToastUtils.showToast(
                        requireActivity(),
                        getString(R.string.no_internate_connection),
                        ToastType.ERROR
                    )
                }
            }
            // Runs after every branch, including the toast branch.
            notifyFragment()
        }

        // Click listeners on btnShowCorrectAns
        binding.btnShowCorrectAns.setOnClickListener { _: View ->
            questionViewModel.getQuestionData()?.isShowAnsBtnClicked = true
            (binding.btnShowCorrectAns as View).hide()
            // The correct-answer view is revealed only for question types 4 and 5. It is looked up
            // by id in this fragment's view.
            if (questionViewModel.getQuestionData()?.getQuestionType() == 4
                || questionViewModel.getQuestionData()?.getQuestionType() == 5) {
                view?.findViewById<View>(R.id.correct_ans)?.show()
            }
            // The footer opens and the separator is hidden. The answer row is hidden when nothing
            // was answered.
            populateExplanationFooter(binding.layoutFooter, true)
            view?.findViewById<View>(R.id.view_sep)?.hide()
            if (questionViewModel.getUserChoice()?.fitbAns.isNullOrEmpty()){
                binding.dfResult.fitbAns.hide()
            }
        }

        // A tap anywhere on the page moves focus to the answer field.
        binding.root.setOnClickListener { _: View ->
            binding.dfText.focusView()
        }

        // Ignored in review mode. When the field gains focus the calculator closes, and with a
        // calculator the floating button and the parent's navigation bar come back.
        binding.dfText.onFocusChangeListener = View.OnFocusChangeListener{ view, hasFocus ->
            if (questionViewModel.isResponse()) {
                return@OnFocusChangeListener
            }
            if(hasFocus){
                binding.webViewCalc.hide()
                if (questionViewModel.isCalculator()) {
                    if (binding.fabCalculator.visibility != View.VISIBLE) {
                        binding.fabCalculator.show()
                    }
                    (parentFragment?.view?.findViewById<View?>(R.id.next_prev_view))?.let {
                        if (it.visibility != View.VISIBLE) {
                            it.show()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before the questionViewModel access below. Until then the lateinit factory is
        // unset, and reading it throws.
        MainApp.getInstance().appComponent.inject(this)

        // Init arguments for our viewmodel
        questionViewModel.parseArguments(arguments)

        // A fresh question gets a choice with an empty answer, so the isNullOrEmpty checks
        // elsewhere treat it as unanswered.
        if (questionViewModel.getUserChoice() == null) {
            questionViewModel.setUserChoice(UserChoiceData.StorefrontChoice())
            questionViewModel.getUserChoice()?.fitbAns = ""
        }
    }

    override fun refreshQuestion() {
        // Does nothing once the fragment is detached or has no activity.
        if (!isAdded || activity == null) {
            return
        }
        // The error toast is shown only while answers can still be entered, not in review mode.
        if(!questionViewModel.isResponse()) Toast.makeText(
            this@DFQuestionFragment.activity,
            this@DFQuestionFragment.resources.getString(R.string.error_df),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Does nothing when detached or in review mode. Otherwise the calculator closes, and the
     * floating button is shown when a calculator is enabled.
     */
    override fun setSwipeEnabled(enabled: Boolean) {
        if (!isAdded || activity == null) {
            return
        }
        if (questionViewModel.isResponse()) {
            return
        }
        binding.webViewCalc.hide()
        if (questionViewModel.isCalculator()) {
            binding.fabCalculator.show()
        }
        if (enabled) {

            // When swiping is enabled, focus is requested after a 200 ms delay; otherwise it is
            // taken at once.
            binding.dfText.postDelayed({ focusEditText() }, 200)

        } else {
            binding.dfText.focusView()
        }
        // A stored answer refills an empty field. The setText runs the TextWatcher, which reports
        // the choice again.
        if (!questionViewModel.getUserChoice()?.fitbAns.isNullOrEmpty() &&
                (binding.dfText.text.isNullOrEmpty())) {
            binding.dfText.setText(questionViewModel.getUserChoice()?.fitbAns)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentDfQuestionBinding {
        // Inflated with attachToParent false, because the fragment's container adds the returned
        // root view itself.
        return FragmentDfQuestionBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): QuizQuestionArgsVariantB {
        // Returns the same instance that the viewModels delegate holds, so the base class and this
        // fragment share one state.
        return questionViewModel
    }

    override fun getShareBitmap(): Bitmap {
        // The share image is taken from layoutMain.
        return Utils.captureView(binding.layoutMain, true)
    }
}
