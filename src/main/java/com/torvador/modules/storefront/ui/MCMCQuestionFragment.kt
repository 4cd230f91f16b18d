/*
 * Shows one question where several options can be correct and records which options the user
 * picks. newInstance packs the inputs into a Bundle. onCreate injects dependencies, hands that
 * Bundle to the view model and makes sure a user choice exists. onViewReady then builds the
 * header, the option list and the answer footer. Each option tap goes through updateAnswer, which
 * rebuilds the saved answer as a comma-separated index string and reports it through
 * optionClickListener. A calculator web view can cover the question; it hides the parent's
 * navigation views, and setSwipeEnabled brings them back.
 */
package com.torvador.modules.storefront.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.manager.DownloadWebPageManager
import com.torvador.modules.quiz.QuestionList
import com.torvador.modules.quiz.UserChoiceData
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import com.torvador.utils.ViewVisibility
import com.torvador.utils.WebPageSyncScheduler
import app.binding.McmcQuestionBinding
import quizoption.QuestionOptionAdapter
import quiz.QuizQuestionArgsVariantC
import zoom.ImageZoomDialog

class MCMCQuestionFragment : BaseQuestionFragment<QuizQuestionArgsVariantC, McmcQuestionBinding>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily through viewModelFactory, so the factory must be set before the first
     * access; onCreate calls the injector before it first reads viewModel.
     */
    val viewModel: QuizQuestionArgsVariantC by viewModels { viewModelFactory }
    private var adapter: QuestionOptionAdapter? = null
    /**
     * Holds one flag per option, where 1 means selected and the index is the adapter position. It
     * stays null until onViewReady finds question data.
     */
    private var selectedOptions: IntArray? = null
    /**
     * requireBinding is only usable while the fragment's view exists, so every member that touches
     * binding depends on the view lifecycle.
     */
    private val binding: McmcQuestionBinding
        get() = requireBinding()
    companion object {
        // Stores every input under string keys. onCreate passes this Bundle to
        // viewModel.parseArguments, so the keys here must match the ones read there.
        fun newInstance(
            questionData: QuestionList.QuestionData?,
            userChoice: UserChoiceData.StorefrontChoice?,
            questionNo: Int,
            mappingId: String?,
            bookletId: String?,
            isResponse: Boolean,
            isBookmarked: Boolean,
            questionLevel: String?,
            isCalculator: Boolean
        ): MCMCQuestionFragment {
            val fragment = MCMCQuestionFragment()
            val args = Bundle()

            args.putString("INTENT_QUIZ_MAPPING_ID", mappingId)
            args.putString("INTENT_QUIZ_BOOKLET_ID", bookletId)
            args.putBoolean("in_q_is_res", isResponse)
            args.putBoolean("in_q_is_bookmarked", isBookmarked)
            args.putInt("in_q_no", questionNo)
            args.putParcelable("in_user_choice", userChoice)
            args.putParcelable("in_ques_data", questionData)
            args.putString("in_ques_level", questionLevel)
            args.putBoolean("INTENT_IS_CALCULATOR", isCalculator)

            fragment.setArguments(args)
            return fragment
        }
    }

    override fun createViewModel(): QuizQuestionArgsVariantC {
        return viewModel
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): McmcQuestionBinding {
        return McmcQuestionBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        super.onViewReady()
        val data = viewModel.questionData
        // Without question text only the empty view is shown. No adapter or calculator listener is
        // set up, and selectedOptions stays null.
        if (data?.q == null) {
            ViewVisibility.show(binding.emptyView)
            return
        }

        // The question view is added before the option view, so it sits above the options in the
        // header.
        binding.layoutHeader.addView(createQuestionView())
        binding.layoutHeader.addView(createOptionView(binding.layoutHeader))

        if (viewModel.isCalculator) {
            ViewVisibility.show(binding.fabCalculator)
        } else {
            ViewVisibility.hide(binding.fabCalculator)
        }

        if (viewModel.isResponse) {
            ViewVisibility.hide(binding.tvMultipleView)
            ViewVisibility.show(binding.tvAnsLabel)

            // When the attempt was right, the correct-answer label and the explanation are shown
            // at once. The question is also marked as revealed, so no reveal button is offered.
            if (attemptStatus == BaseQuestionFragment.AttemptStatus.RIGHT) {
                val questionData = viewModel.questionData
                questionData?.isShowAnsBtnClicked = true
                binding.tvAnsLabel.text = resources.getText(R.string.c_ans)
                populateExplanationFooter(binding.layoutFooter, false)
            } else {
                // The non-null assertion throws if inflateCardLayout returns null.
                val footerView: View =
                    inflateCardLayout(requireContext(), binding.layoutFooter, 8)!!
                binding.layoutFooter.addView(footerView)
                val ques = viewModel.questionData
                // The reveal button appears only while the question is unanswered.
                // onShowAnswerClick sets isShowAnsBtnClicked, so a later rebuild takes the else branch.
                if (ques != null && !ques.isShowAnsBtnClicked) {
                    ViewVisibility.show(binding.btnShowCorrectAns)
                } else {
                    binding.tvAnsLabel.text = resources.getText(R.string.c_ans)
                    populateExplanationFooter(binding.layoutFooter, false)
                }
                binding.btnShowCorrectAns.setOnClickListener(View.OnClickListener { v: View? ->
                    onShowAnswerClick(
                        v
                    )
                })
                binding.tvAnsLabel.text = resources.getText(R.string.y_ans)
            }
        } else {
            ViewVisibility.show(binding.tvMultipleView)
            ViewVisibility.hide(binding.tvAnsLabel)
        }
        val question = viewModel.questionData

        if (question != null) {
            val optionCount = question.opt.size

            // One slot per option, seeded from any saved answer. updateAnswer writes into it by
            // adapter position, so the size has to match the list the adapter shows.
            selectedOptions = IntArray(optionCount)
            // Restores a saved answer. For example, "0, 2" with four options gives [1,0,1,0].
            // Parts that are not integers or fall outside 0 until optionCount are skipped, so an
            // empty string leaves every flag at 0.
            viewModel.userChoice?.fitbAns?.split(",")?.forEach { part ->
                val index = part.trim().toIntOrNull()
                if (index != null && index in 0 until optionCount) {
                    selectedOptions!![index] = 1
                }
            }

            val userChoice = viewModel.userChoice

            // onCreate puts a default choice in place when none was parsed, so the null branch
            // normally leaves the list without an adapter only if userChoice is cleared later.
            adapter = if (userChoice != null) {
                QuestionOptionAdapter(
                    requireActivity(),
                    question,
                    userChoice,
                    viewModel.isResponse,
                    viewModel.questionData?.isShowAnsBtnClicked ?: false,
                    correctAnswerIndices,
                    viewModel.mappingId,
                    screenWidth,

                    object : QuestionOptionAdapter.OptionClickListener {
                        // The adapter reports the new flag value and the option's position, and
                        // updateAnswer stores them in selectedOptions.
                        override fun onOptionSelected(optionValue: Int, index: Int) {
                            updateAnswer(optionValue, index)
                        }
                        override fun onImageClick(drawable: Drawable) {
                            ImageZoomDialog.newInstance(drawable).show(childFragmentManager, "image")
                        }
                    }
                )
            } else {
                null
            }
            binding.rvOption.setLayoutManager(LinearLayoutManager(context))
            binding.rvOption.setAdapter(adapter)
        }
        setupCalculatorButton()
    }

    /**
     * When a network is active, the calculator is loaded with a last argument of false and a web
     * page sync is queued. When offline, it opens only if the downloaded calculator file exists,
     * loading with true. Otherwise an error toast is shown and nothing is hidden. calculatorLoaded
     * keeps loadCalculator from running more than once.
     */
    private fun onCalculatorClick(view: View?) {
        if (Utils.hasActiveNetwork()) {
            if (!calculatorLoaded) {
                loadCalculator(binding.webViewCalc, binding.fabCalculator, binding.btnShowCorrectAns, false)
            }
            WebPageSyncScheduler.INSTANCE.enqueueSync()
            if (parentFragment != null && parentFragment!!.view != null) {
                // The parent's result and next/previous views are hidden while the calculator
                // covers the question; setSwipeEnabled restores the next/previous view.
                val resView = parentFragment!!.requireView().findViewById<View?>(R.id.resView)
                if (resView != null) {
                    ViewVisibility.hide(resView)
                }
            }
            if (parentFragment != null && parentFragment!!.view != null) {
                val nextPrevView =
                    parentFragment!!.requireView().findViewById<View?>(R.id.next_prev_view)
                if (nextPrevView != null) {
                    ViewVisibility.hide(nextPrevView)
                }
            }
            ViewVisibility.hide(binding.btnShowCorrectAns)

            ViewVisibility.hide(binding.fabCalculator)
            ViewVisibility.show(binding.webViewCalc)
        } else {
            val calculatorFile = DownloadWebPageManager.calculatorFile
            if (calculatorFile.exists()) {
                if (!calculatorLoaded) {
                    loadCalculator(binding.webViewCalc, binding.fabCalculator, binding.btnShowCorrectAns, true)
                }
                if (parentFragment != null && parentFragment!!.view != null) {
                    val resView =
                        parentFragment!!.requireView().findViewById<View?>(R.id.resView)
                    if (resView != null) {
                        ViewVisibility.hide(resView)
                    }
                }
                if (parentFragment != null && parentFragment!!.view != null) {
                    val nextPrevView =
                        parentFragment!!.requireView().findViewById<View?>(R.id.next_prev_view)
                    if (nextPrevView != null) {
                        ViewVisibility.hide(nextPrevView)
                    }
                }
                ViewVisibility.hide(binding.btnShowCorrectAns)

                ViewVisibility.hide(binding.fabCalculator)
                ViewVisibility.show(binding.webViewCalc)
            } else {
                ToastHelper.show(
                    requireActivity(),
                    getString(R.string.no_internate_connection),
                    ToastType.ERROR
                )
            }
        }
    }

    /**
     * Sets up the calculator button's click listener.
     */
    private fun setupCalculatorButton() {
        binding.fabCalculator.setOnClickListener(View.OnClickListener { view: View? -> this.onCalculatorClick(view) })
    }

    /**
     * Makes the adapter editable and marks the question as revealed, so a later rebuild of
     * onViewReady shows the explanation instead of the button. It then swaps the label and fills
     * the footer. The separator is looked up in this fragment's view and hidden only if found.
     */
    private fun onShowAnswerClick(v: View?) {
        adapter?.setEditable(true)
        val ques = viewModel.questionData
        ques?.isShowAnsBtnClicked = true
        ViewVisibility.hide(binding.btnShowCorrectAns)
        binding.tvAnsLabel.text = resources.getText(R.string.c_ans)
        populateExplanationFooter(binding.layoutFooter, false)
        val v = view?.findViewById<View?>(R.id.view_sep)
        if(v!=null)ViewVisibility.hide(v)
    }
    /**
     * Walks the options in order and collects the positions where co equals 1. For example, co
     * values [0,1,1] give "1,2", and no correct option gives "". A null option list counts as
     * empty.
     */
    val correctAnswerIndices: String
        /** Comma-separated indices of the options marked as correct. */
        get() {
            var s = ""
            var pos = 0
            val question = viewModel.questionData
            if (question != null) {
                for (option in question.opt ?: emptyList()) {
                    if (option.co == 1) {
                        if (s.isNotEmpty()) {
                            s += "," + pos
                        } else {
                            s += pos.toString() + ""
                        }
                    }
                    pos++
                }
            }
            return s
        }

    /**
     * Overwrites the flag at the given position, then rebuilds the answer from every flag. For
     * example, [1,0,0] with position 2 set to 1 becomes [1,0,1] and "0,2". A position outside the
     * array throws. If selectedOptions is null, an empty answer is saved.
     */
    private fun updateAnswer(optionValue: Int ,position: Int) {
        var answer=""
        if(selectedOptions!=null){
            selectedOptions!![position] = optionValue
            // build the comma separated string
            var pos = 0
            for (value in selectedOptions!!) {
                if (value == 1) {
                    if (answer.isNotEmpty()) {
                        answer += "," + pos
                    } else {
                        answer += pos.toString() + ""
                    }
                }
                pos++
            }
        }
        val userChoice = viewModel.userChoice
        if (userChoice != null) {
            userChoice.fitbAns = answer
            // Marks the choice with question type 3 before it is passed on through
            // optionClickListener together with the question's qMapId.
            userChoice.questionType = 3
            val optionClickListener = this.optionClickListener
            if (optionClickListener != null) {
                optionClickListener.onChoiceChanged(
                    viewModel.questionData?.qMapId,
                    userChoice
                )
            }
        }
    }
    /**
     * Left as a no-op, so refresh requests from the base class do nothing for this question type.
     */
    override fun refreshQuestion() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApp.getInstance().appComponent.inject(this)
        // Must run after injection, because reading viewModel resolves it through
        // viewModelFactory.
        viewModel.parseArguments(getArguments())


        // Ensures a non-null choice, so onViewReady can build the adapter and updateAnswer can
        // save into it.
        if (viewModel.userChoice == null) {
            viewModel.userChoice = UserChoiceData.StorefrontChoice()
        }
    }

    /**
     * Closes an open calculator and shows the floating button again when the calculator is
     * allowed. The parent's next/previous view is restored only outside response mode, and the
     * parent's result view is not restored here.
     */
    override fun setSwipeEnabled(isEnable: Boolean) {
        if (binding.webViewCalc.getVisibility() == View.VISIBLE) {
            ViewVisibility.hide(binding.webViewCalc)
        }
        if (viewModel.isCalculator) {
            ViewVisibility.show(binding.fabCalculator)
        }
        if (!viewModel.isResponse && getParentFragment() != null && getParentFragment()!!
                .getView() != null
        ) {
            val nextPrevView: View? =
                getParentFragment()!!.requireView().findViewById(R.id.next_prev_view)
            if (nextPrevView != null) {
                ViewVisibility.show(nextPrevView)
            }
        }
    }

    /**
     * Renders the whole main layout into a bitmap through Utils.getViewBitmap.
     */
    override fun getShareBitmap(): Bitmap {
        return Utils.getViewBitmap(binding.layoutMain, true)
    }
}
