/*
 * Shared base for a quiz question page. It binds a question's header (review toggle, time spent,
 * level, number, marks and a collapsible HTML instruction), builds question, option and
 * explanation cards from display data, grades the user's stored answer, and hosts calculator and
 * image-zoom helpers. Subclasses supply the question arguments through createViewModel, which
 * initialize calls after checking that the parent fragment implements OptionClickListener. Every
 * other method reads baseQuestionViewModel, so it may only run after onViewReady. Card layouts
 * come from inflateCardLayout by display type and are filled by bindOptionData or bindOptionView.
 * Instruction sizing is shared through the instructionHeight and measuredHeight fields, which
 * bindQuestionData and its layout listener write and setInstructionHeight and a delayed fallback
 * read.
 */
package com.torvador.modules.storefront.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseViewBindingFragment
import app.base.BaseViewModel
import app.binding.QuestionInstructionHeaderBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.torvador.app.AppConfig
import com.torvador.app.ContentType
import com.torvador.app.R
import com.torvador.manager.DownloadWebPageManager
import com.torvador.modules.quiz.QuestionList.QuestionData
import com.torvador.modules.quiz.QuestionList.QuestionData.DisplayData
import com.torvador.modules.storefront.ui.StorefrontSingleQuestionFragment.OptionClickListener
import com.torvador.modules.storefront.utils.StorefrontHelper
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import com.torvador.utils.ViewVisibility
import com.torvador.widget.TestSeriesOptionWebView
import app.navigation.DeepLinkHandler
import app.comment.FullImageFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import questions.QuizQuestionArgs
import app.feed.ShareBottomSheet
import java.io.File
import kotlin.math.max

abstract class BaseQuestionFragment<VM : BaseViewModel?, VB : ViewBinding> : BaseViewBindingFragment<VM, VB>() {
    /**
     * Question arguments returned by createViewModel during initialize; because the property is
     * lateinit, reading it before then throws.
     */
    lateinit var baseQuestionViewModel: QuizQuestionArgs
    /**
     * Collapsed height in pixels for the instruction WebView, computed in bindQuestionData from
     * the dummy text line height; zero means no line-based limit was set and the 100dp cap applies
     * instead.
     */
    var instructionHeight = 0
    /**
     * Last measured height of the instruction WebView, written on every global layout pass and
     * read by the one-second fallback in bindQuestionData to tell whether a real height ever
     * arrived.
     */
    var measuredHeight = 0
    /**
     * Display width in pixels taken in initialize; local option images are decoded at this width
     * minus 20.
     */
    protected var screenWidth = 0
    /**
     * Set to true by loadCalculator; nothing in this class resets it.
     */
    var calculatorLoaded: Boolean = false

    /**
     * Parent fragment cast in initialize; it receives review toggles from the header.
     */
    var optionClickListener: OptionClickListener? = null
    abstract fun createViewModel(): QuizQuestionArgs
    abstract fun setSwipeEnabled(canSwipe: Boolean)

    override fun onViewReady() {
        super.onViewReady()
        // initialize runs before setupViews so subclass setup can rely on baseQuestionViewModel
        // and optionClickListener being set.
        initialize()
        setupViews()
    }

    open fun setupViews() {}

    /**
     * Fails fast with ClassCastException when the parent fragment does not implement
     * OptionClickListener, since header clicks report to it. Screen width stays 0 when the
     * fragment has no activity.
     */
    open fun initialize() {
        if (parentFragment !is OptionClickListener) {
            throw ClassCastException("Please implement OptionClickListener in Parent Fragment")
        }
        optionClickListener = parentFragment as OptionClickListener
        val metrics = DisplayMetrics()
        val activity: Activity? = getActivity()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        baseQuestionViewModel = createViewModel()
    }

    /**
     * Fills the question header. The review toggle shows only outside response mode, while time
     * spent, graded marks and section bookkeeping appear only in response mode. When instruction
     * text exists, the instruction WebView is loaded and then clamped to instructionHeight once
     * its real height is known, with a 'view more' control that expands it and records the
     * expanded height in the question data.
     */
    fun bindQuestionData(
        binding: QuestionInstructionHeaderBinding, data: QuestionData, instruction: DisplayData?
    ) {
        // Tablet flag from resources; it is false when the fragment is detached from its context.
        val isTablet = context?.resources?.getBoolean(R.bool.isTablet) ?: false
        if (!baseQuestionViewModel.isResponse) {
            // Review state counts as marked only when it equals 1; any other value, or a null
            // userChoice, reads as unmarked.
            binding.imgReview.isSelected = baseQuestionViewModel.userChoice?.review == 1
            binding.tvReview.setText(
                if (baseQuestionViewModel.userChoice?.review == 1) R.string.marked_for_review
                else R.string.mark_for_review
            )
        } else {
            ViewVisibility.gone(binding.layReview)
        }
        if (baseQuestionViewModel.isResponse) {
            ViewVisibility.visible(binding.llTimeSpent)
            ViewVisibility.visible(binding.tvTimeSpent)
            baseQuestionViewModel.userChoice?.let { userChoice ->
                val timeInMilliSecond = userChoice.timeTaken
                binding.tvTimeSpent.text = String.format(
                    "%s: %s",
                    context?.resources?.getString(R.string.time_spent),
                    Utils.formatMinutes((timeInMilliSecond / 1000).toInt(), false)
                )
            }
        }

        // For questionType 6 the level label is left as the layout defines it.
        if (baseQuestionViewModel.questionData?.questionType != 6) {
            setLevelText(baseQuestionViewModel.questionLevel, binding.level)
        }
        // The number label is hidden when q.i is non-empty; otherwise the zero-based questionNo is
        // shown one-based, so 0 displays as 1.
        if (!baseQuestionViewModel.questionData?.q?.i.isNullOrEmpty()) {
            ViewVisibility.gone(binding.qNumber)
        } else {
            binding.qNumber.text = (baseQuestionViewModel.questionNo + 1).toString()
            binding.qNumber.setTextColor(
                Utils.getColor(
                    requireActivity(),
                    R.color.quizQuestionTextColor
                )
            )
        }

        // Toggles review between 1 and 0, refreshes the icon and label, then reports the new
        // choice keyed by qMapId; with a null userChoice nothing flips and null is reported.
        binding.layReview.setOnClickListener { view: View? ->
            if (baseQuestionViewModel.userChoice?.review == 1) baseQuestionViewModel.userChoice?.review =
                0
            else baseQuestionViewModel.userChoice?.review = 1
            binding.imgReview.isSelected = baseQuestionViewModel.userChoice?.review == 1
            binding.tvReview.setText(
                if (baseQuestionViewModel.userChoice?.review == 1) R.string.marked_for_review
                else R.string.mark_for_review
            )
            optionClickListener?.onReviewChanged(
                data.qMapId,
                baseQuestionViewModel.userChoice
            )
        }

        // Both marks are hidden when isMarksHidden is set, either mark string is null or empty, or
        // the question is questionType 6.
        if ((baseQuestionViewModel.isMarksHidden || data.pos.isNullOrEmpty()) || data.neg.isNullOrEmpty() || data.questionType == 6) {
            ViewVisibility.gone(binding.qPos)
            ViewVisibility.gone(binding.qNeg)
        } else {
            if (baseQuestionViewModel.isResponse) {
                // A null parent yields null here, which skips the section bookkeeping; a parent of
                // any other type makes the cast throw.
                val quizFragment = parentFragment as StorefrontQuizFragment?
                when (attemptStatus) {
                    AttemptStatus.RIGHT -> {
                        data.isAttempted = true
                        binding.qPos.text = String.format("+%s", data.pos)
                        binding.qPos.setTextColor(Utils.getColor(requireActivity(), R.color.green))
                        ViewVisibility.gone(binding.qNeg)
                        if (quizFragment != null) {
                            val sections = quizFragment.quizModel.testMetadata.sections
                            val iteratorSec = sections.iterator()
                            while (iteratorSec.hasNext()) {
                                val sectionData = iteratorSec.next()
                                // Each section whose title matches the question subject and still
                                // holds fewer ids than attemptAllowed records this question id in
                                // optQuesArr.
                                if ((StorefrontHelper.getSectionTitle(sectionData) == data.subject && sectionData.optQuesArr.size < sectionData.attemptAllowed)) {
                                    sectionData.optQuesArr.add(data.id)
                                }
                            }
                        }
                    }

                    AttemptStatus.WRONG -> {
                        data.isAttempted = true
                        binding.qNeg.text = String.format("-%s", data.neg)
                        binding.qNeg.setTextColor(Utils.getColor(requireActivity(), R.color.red))
                        ViewVisibility.gone(binding.qPos)
                        if (quizFragment != null) {
                            val sections = quizFragment.quizModel.testMetadata.sections
                            val iteratorSec = sections.iterator()
                            while (iteratorSec.hasNext()) {
                                val sectionData = iteratorSec.next()
                                // Wrong answers get the same section bookkeeping as right ones, so
                                // both count against attemptAllowed.
                                if ((StorefrontHelper.getSectionTitle(sectionData) == data.subject && sectionData.optQuesArr.size < sectionData.attemptAllowed)) {
                                    sectionData.optQuesArr.add(data.id)
                                }
                            }
                        }
                    }

                    // Unattempted answers keep both marks in default colours and are not added to
                    // any section.
                    AttemptStatus.UNATTEMPTED -> {
                        binding.qPos.text = String.format("+%s", data.pos)
                        binding.qNeg.text = String.format("-%s", data.neg)
                    }
                }
            } else {
                binding.qPos.text = String.format("+%s", data.pos)
                binding.qNeg.text = String.format("-%s", data.neg)
            }
        }

        // Runs only for non-empty instruction text; the header starts with the instruction visible
        // and the expand controls hidden until sizing decides otherwise.
        if ((instruction != null && !instruction.t.isNullOrEmpty())) {
            ViewVisibility.visible(binding.toggleInstructionView)
            binding.qInstruction.text = String.format("%s:", context?.getString(R.string.instructions))
            // The qInstruction tag stays true while sizing is pending; setInstructionHeight and
            // setCollapsedInstructionHeight set it to false.
            binding.qInstruction.tag = true
            ViewVisibility.visible(binding.questionDesc)
            ViewVisibility.gone(binding.rlInstructions)
            ViewVisibility.gone(binding.textViewMore)
            // Stretch instruction images to the full width
            if ((instruction.t.contains("<img width = '100%' ") || instruction.t.contains(
                    "<img"
                )) || instruction.t.contains("< img")
            ) instruction.t = instruction.t
                .replace("<img".toRegex(), "<img width = '100%' ")
                .replace("< img".toRegex(), "<img width = '100%' ")
            // Collapsed height is four lines on phones and six on tablets, plus half a line when
            // the language is not English or the subject is Hindi. For example, a 40px line gives
            // 160px for English on a phone and 180px otherwise.
            val lineHeight = binding.textDummy.lineHeight
            instructionHeight =
                if (!baseQuestionViewModel.questionData?.languageId.equals("ENGLISH", ignoreCase = true) || baseQuestionViewModel.questionData?.subject.equals(
                        "HINDI", ignoreCase = true
                    )
                ) (lineHeight * (if (isTablet) 6.5 else 4.5)).toInt() else if (isTablet) lineHeight * 6 else lineHeight * 4
            // Loading rewrites instruction.t in place with its grey wrapper.
            loadInstructionWebView(binding.questionDesc, instruction)
            binding.questionDesc.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            ViewVisibility.visible(binding.questionDesc)
            // Once the user has expanded the instruction, the saved full height is reapplied
            // directly, with no 'view more' control and no remeasuring.
            if (baseQuestionViewModel.questionData?.isInstructionClicked == true) setInstructionHeight(
                binding, baseQuestionViewModel.questionData?.instHeight ?: 0, 0, false
            )
            else {
                // Fallback after one second in case no positive layout height arrived. It clamps
                // to instructionHeight if measuredHeight is still 0, or caps at 100dp when no
                // line-based height exists.
                activity?.lifecycleScope?.launch {
                    delay(1000)
                    if ((measuredHeight == 0 && instructionHeight > 0)) {
                        setInstructionHeight(
                            binding, instructionHeight, 10, false
                        )
                    }
                    if (instructionHeight == 0) {
                        val maxheight = Utils.dpToPx(100f).toInt()
                        setInstructionHeight(binding, maxheight, 10,
                            measuredHeight > maxheight
                        )
                    }
                }
                // Waits for the first layout pass with a positive height, then removes itself, so
                // sizing happens once per bind.
                binding.questionDesc.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The height is recorded even when zero so the delayed fallback can see
                        // that nothing was measured yet.
                        measuredHeight = binding.questionDesc.measuredHeight
                        if (binding.questionDesc.measuredHeight <= 0) return

                        binding.questionDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        if (instructionHeight > 0) {
                            // Content taller than the collapsed height is clamped and shows 'view
                            // more'; for example, a measured 500px against a 160px limit displays
                            // 160px plus the control.
                            if (measuredHeight > instructionHeight) {
                                setInstructionHeight(
                                    binding, instructionHeight,
                                    10, true
                                )
                            } else {
                                ViewVisibility.gone(binding.textDummy)
                                // Content shorter than one line is held at exactly one line
                                // height, and the control is still shown at a zero top margin.
                                // Otherwise the WebView takes its measured height with no control.
                                if (measuredHeight < binding.textDummy.lineHeight) setCollapsedInstructionHeight(
                                    binding,
                                    binding.textDummy.lineHeight
                                )
                                else setInstructionHeight(
                                    binding,
                                    max(
                                        measuredHeight,
                                        binding.textDummy.lineHeight
                                    ),
                                    10, false
                                )
                            }
                        } else {
                            // Without a line-based limit the cap is 100dp, and the control appears
                            // only when the content exceeds it.
                            val maxHeight = Utils.dpToPx(100f).toInt()
                            setInstructionHeight(
                                binding, maxHeight, 10,
                                measuredHeight > maxHeight
                            )
                        }
                    }
                })
            }
            // Expanding stores the full scroll range in instHeight and sets isInstructionClicked,
            // so a later bind restores the expanded height through the branch above.
            binding.textViewMore.setOnClickListener { view: View? ->
                baseQuestionViewModel.questionData?.isInstructionClicked = true
                ViewVisibility.gone(binding.textViewMore)

                // Store the scroll range
                baseQuestionViewModel.questionData?.instHeight =
                    binding.questionDesc.computeVerticalScrollRange()

                // Animate the question description to show the full content
                setInstructionHeight(
                    binding, binding.questionDesc.computeVerticalScrollRange(),
                    400, false
                )
            }
            // JavaScript must be on for the image onClick handlers that InstructionWebViewClient
            // injects after the page loads.
            binding.questionDesc.settings.javaScriptEnabled = true

            // The bridge is exposed as 'Android', the name the injected script calls; it is not
            // registered when the fragment has no activity.
            activity?.supportFragmentManager?.let { fragmentManager ->
                binding.questionDesc.addJavascriptInterface(
                    JavascriptImageBridge(fragmentManager),
                    "Android"
                )
            }
        }
    }

    /**
     * Adds an explanation card to the footer when the so display has an image or text. The footer
     * is cleared first, so repeat calls leave at most one card. The separator is hidden for the
     * last question in response mode, and the card's option index is always hidden.
     */
    fun populateExplanationFooter(layoutFooter: LinearLayout, isLastQuestion: Boolean) {
        var hasExplanationPanel = true
        // The panel is dropped only when both so.i and so.t are null or empty.
        if (baseQuestionViewModel.questionData?.so?.i.isNullOrEmpty()) {
            if (baseQuestionViewModel.questionData?.so?.t.isNullOrEmpty()) {
                hasExplanationPanel = false
            }
        }

        layoutFooter.removeAllViews()
        if (hasExplanationPanel && baseQuestionViewModel.questionData?.so != null) {
            val explanationLay = Utils.getLayoutInflater(requireActivity()).inflate(
                R.layout.explanation_layout, layoutFooter, false
            ) as ViewGroup
            // inflateCardLayout throws for any so.ty outside its known types, including null.
            val child1 = inflateCardLayout(
                        this.requireContext(),
                        layoutFooter,
                        baseQuestionViewModel.questionData?.so?.ty
                    )

            if ((baseQuestionViewModel.isResponse && isLastQuestion)) {
                val viewSep = explanationLay.findViewById<View>(R.id.view_sep)
                if (viewSep != null) ViewVisibility.gone(viewSep)
            }
            if (child1 != null) {
                val optionIndex = child1.findViewById<View>(R.id.option_index)
                if (optionIndex != null) ViewVisibility.gone(optionIndex)
            }
            // Passing no instruction lets bindOptionView apply the option text colour span to the
            // explanation.
            if (child1 != null) bindOptionView(
                child1, baseQuestionViewModel.questionData?.so, null, false
            )
            explanationLay.addView(child1)
            layoutFooter.addView(explanationLay)
        }
    }

    /**
     * Grades userChoice against questionData by questionType; any other or missing type counts as
     * UNATTEMPTED. A blank answer is UNATTEMPTED for questionTypes 3, 4 and 5.
     */
    val attemptStatus: AttemptStatus
        get() {
            if (baseQuestionViewModel.userChoice?.questionType == 4) {
                // Compares the answer, with spaces removed and case ignored, against each listed
                // answer. For example, 'New Delhi' matches 'newdelhi'. No match, or no answer
                // list, gives WRONG.
                if ((baseQuestionViewModel.userChoice?.fitbAns == null || baseQuestionViewModel.userChoice?.fitbAns == "")) return AttemptStatus.UNATTEMPTED

                val answers = baseQuestionViewModel.questionData?.fitbAnswer
                if (answers != null) {
                    for (i in answers.indices) {
                        if (baseQuestionViewModel.userChoice?.fitbAns?.replace(
                                " ".toRegex(), ""
                            )
                                .equals(answers[i].replace(" ".toRegex(), ""), ignoreCase = true)
                        ) {
                            return AttemptStatus.RIGHT
                        }
                    }
                }
                return AttemptStatus.WRONG
            } else if (baseQuestionViewModel.userChoice?.questionType == 5) {
                if ((baseQuestionViewModel.userChoice?.fitbAns == null || baseQuestionViewModel.userChoice?.fitbAns == "")) return AttemptStatus.UNATTEMPTED

                // The first fitbAnswer holds a range written as 'start<>end'. For example,
                // '2.5<>3.5' with the answer '3 .0' strips to 3.0, which lies inside the range, so
                // the result is RIGHT. An answer that does not parse becomes NaN, which no range
                // contains, so it is WRONG. A missing answer list gives the range 0..0.
                val start =
                    baseQuestionViewModel.questionData?.fitbAnswer?.get(0)?.split("<>")?.get(0)?.toFloat() ?: 0f
                val end =
                    baseQuestionViewModel.questionData?.fitbAnswer?.get(0)?.split("<>")?.get(1)?.toFloat() ?: 0f
                val correctRange = start..end
                return if ((baseQuestionViewModel.userChoice?.fitbAns.isNullOrEmpty() || baseQuestionViewModel.userChoice?.fitbAns.equals(""))) AttemptStatus.UNATTEMPTED else if (correctRange.contains(
                        baseQuestionViewModel.userChoice?.fitbAns?.replace(
                            " ".toRegex(), ""
                        )?.toFloatOrNull() ?: Float.NaN
                    )
                ) AttemptStatus.RIGHT else AttemptStatus.WRONG
            } else if (baseQuestionViewModel.userChoice?.questionType == 3) {
                // The answer is a string of option indices with commas removed. Each option with
                // co == 1 must have its index in the string and is then removed from it; a missing
                // correct index or any leftover text is WRONG. For example, correct indices 0 and
                // 2 with '0,2' leave an empty string, so RIGHT; '0,1,2' leaves '1', so WRONG. With
                // no option marked correct, flag stays false and the result is WRONG.
                if (baseQuestionViewModel.userChoice?.fitbAns.isNullOrEmpty()) return AttemptStatus.UNATTEMPTED

                var ans = (baseQuestionViewModel.userChoice?.fitbAns ?: "").replace(",", "")
                var flag = false
                var i = 0

                val options = baseQuestionViewModel.questionData?.opt
                if (options != null) {
                    val iterator = options.iterator()
                    while (iterator.hasNext()) {
                        val data = iterator.next()
                        if (data.co == 1) {
                            if (ans.contains(i.toString())) {
                                flag = true
                                ans = ans.replace(i.toString(), "")
                            } else {
                                return AttemptStatus.WRONG
                            }
                        }
                        i++
                    }
                }
                return if ((ans.isEmpty() && flag)) AttemptStatus.RIGHT else AttemptStatus.WRONG
            } else if (baseQuestionViewModel.userChoice?.questionType == 6) {
                // questionType 6 counts any non-empty dtbAns as RIGHT without comparing it.
                return if (baseQuestionViewModel.userChoice?.dtbAns.isNullOrEmpty()) AttemptStatus.UNATTEMPTED else AttemptStatus.RIGHT
            }
            return AttemptStatus.UNATTEMPTED
        }

    /**
     * Sizes the instruction WebView to height. When scroll is true, it also shows the 'view more'
     * control pinned right, three lines down on phones or five on tablets, with half a line more
     * for non-English text or a Hindi subject. Growth beyond instructionHeight animates up from
     * instructionHeight; any other height animates from itself to itself, which simply applies it
     * over duration ms.
     */
    fun setInstructionHeight(
        binding: QuestionInstructionHeaderBinding,
        height: Int,
        duration: Int,
        scroll: Boolean
    ) {
        ViewVisibility.visible(binding.questionDesc)
        val isTablet = context?.resources?.getBoolean(R.bool.isTablet) ?: false
        if (scroll) {
            ViewVisibility.visible(binding.rlInstructions)
            ViewVisibility.visible(binding.textViewMore)
            val params: RelativeLayout.LayoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            if ((baseQuestionViewModel.questionData?.languageId.equals(
                    "ENGLISH",
                    ignoreCase = true
                ))
                && baseQuestionViewModel.questionData?.subject.equals("HINDI", ignoreCase = true).not()
            ) {
                if (isTablet) params.setMargins(0, (binding.textDummy.lineHeight * 5), 0, 0)
                else params.setMargins(0, (binding.textDummy.lineHeight * 3), 0, 0)
            } else {
                if (isTablet) params.setMargins(0, ((binding.textDummy.lineHeight * 5.5).toInt()), 0, 0)
                else params.setMargins(0, ((binding.textDummy.lineHeight * 3.5).toInt()), 0, 0)
            }
            binding.textViewMore.layoutParams = params
        } else {
            ViewVisibility.gone(binding.rlInstructions)
            ViewVisibility.gone(binding.textViewMore)
        }
        binding.questionDesc.layoutParams.height = height
        binding.qInstruction.tag = false
        ViewVisibility.gone(binding.textDummy)
        if (height > instructionHeight) Utils.animateHeight(
            binding.questionDesc,
            instructionHeight,
            height,
            duration.toLong()
        )
        else Utils.animateHeight(
            binding.questionDesc, height, height, duration.toLong()
        )
    }

    /**
     * Holds the WebView at height, in practice one text line, and places the 'view more' control
     * so its top sits one line above the bottom; when height equals the line height the top margin
     * is 0.
     */
    protected fun setCollapsedInstructionHeight(binding: QuestionInstructionHeaderBinding, height: Int) {
        ViewVisibility.visible(binding.questionDesc)
        ViewVisibility.visible(binding.rlInstructions)
        ViewVisibility.visible(binding.textViewMore)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.setMargins(0, (height - binding.textDummy.lineHeight), 0, 0)
        binding.textViewMore.layoutParams = params
        binding.questionDesc.layoutParams.height = height
        binding.qInstruction.tag = false
        ViewVisibility.gone(binding.textDummy)
        Utils.animateHeight(
            binding.questionDesc, height, height, 10
        )
    }

    /**
     * Shows the share sheet and passes promotional text with referral points and the app link,
     * plus the bitmap from getShareBitmap, to the analytics tracker. A detached fragment gets an
     * error toast instead.
     */
    protected fun shareQuestion() {
        val shareText = StringBuilder()
        shareText.append("I just attempted this question on the ExamPrep mobile app:\n\n")
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            if (isAdded) {
                ShareBottomSheet().show(activity.supportFragmentManager, "")
                val appLink = Utils.getAppShareLink(activity)
                shareText.append("I am preparing for my JEE/NEET using the ExamPrep android app.\n\nJoin now by clicking on the below link and also earn").append(
                        AppConfig.getInstance().referralPoints
                    )
                    .append(" Reward Points.\n ").append(appLink)
                    .append("\n\nStudy faster, Boost your score!")
                val text = shareText.toString()
                // Handler() binds to the calling thread's looper, so the bitmap is taken after the
                // current message finishes; any exception there is printed and dropped.
                Handler().post {
                    try {
                        val bitmap = getShareBitmap()
                        DeepLinkHandler.analyticsTracker.onShareImage(text, "", bitmap, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                ToastHelper.show(activity, "Error Occurred", ToastType.ERROR)
            }
        }
    }

    /**
     * Supplies the image shared alongside the text; a null result is passed on as is.
     */
    abstract fun getShareBitmap(): Bitmap?

    abstract fun refreshQuestion()

    /**
     * Binds a card from inflateCardLayout: type 6 loads HTML into mathView, type 5 loads it into
     * webView with QuestionDescriptionWebViewClient, and types 1 to 4 set text and an optional
     * local image. Other types are left unbound. The option text colour span is applied only when
     * instructionDisplay has no text. Images here use an inline GestureDetector with
     * ImageGestureListener.
     */
    fun bindOptionView(
        convertView: View,
        displayData: DisplayData?,
        instructionDisplay: DisplayData?,
        disableTouch: Boolean
    ) {
        val textView = convertView.findViewById<TextView>(R.id.text)
        val rlMain = convertView.findViewById<RelativeLayout>(R.id.rl_main)
        val imageView = convertView.findViewById<SimpleDraweeView>(R.id.image)
        val cardType = displayData?.ty
        if (displayData != null && cardType == 6) {
            val mathView = convertView.findViewById<TestSeriesOptionWebView>(R.id.mathView)!!
            mathView.loadData(
                "<body style='margin:0;padding:0'>" + displayData.t + "</body>",
                "text/html",
                "utf-8"
            )
            mathView.setDisableWebViewTouchListener(disableTouch)
            Utils.applyFontSize(mathView)
        } else if (displayData != null && cardType == 5) {
            val webView = convertView.findViewById<TestSeriesOptionWebView>(R.id.webView)!!
            webView.setWebViewClient(QuestionDescriptionWebViewClient(baseQuestionViewModel.mappingId))
            webView.setDisableWebViewTouchListener(disableTouch)
            // The page is built from the text as passed in; displayData.t is then replaced in
            // place by its light-span form.
            val html = "<body style='margin:0;padding:0'>" + displayData.t + "</body>"
            displayData.t = Utils.wrapLightSpan(displayData.t)
            webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
            if ((instructionDisplay == null || Utils.isEmpty(instructionDisplay.t))) {
                val span = SpannableStringBuilder(textView?.text.toString())
                span.setSpan(
                    ForegroundColorSpan(
                        Utils.getColor(
                            requireActivity(),
                            R.color.questionOptionTextColor
                        )
                    ),
                    0,
                    textView?.text.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView?.text = span
            }
            Utils.applyTextSize(textView)
            Utils.applyFontSize(webView)
        } else if (displayData != null && (
                cardType == 1 ||
                cardType == 2 ||
                cardType == 3 ||
                cardType == 4
            )
        ) {
            if ((textView != null) && !Utils.isEmpty(displayData.t)) {
                textView.text = displayData.t
                // Text under 105 characters on touchable cards gives rl_main a minimum height of
                // 30.
                if ((displayData.t.length < 105) && !disableTouch) rlMain?.minimumHeight = 30
                if ((instructionDisplay == null || Utils.isEmpty(instructionDisplay.t))) {
                    textView.text = SpannableStringBuilder(textView.text.toString()).apply {
                        setSpan(
                            ForegroundColorSpan(
                                Utils.getColor(
                                    requireActivity(),
                                    R.color.questionOptionTextColor
                                )
                            ),
                            0,
                            textView.text.toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            if ((imageView != null) && !Utils.isEmpty(displayData.i)) {
                // Images are read from the local asset path for this question's qMapId; a missing
                // file leaves the image unset and without a touch handler.
                val fitOut = File(
                    Utils.getAssetPath(
                        ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                        baseQuestionViewModel.userChoice?.qMapId,
                        displayData.i
                    )
                )
                if (fitOut.exists()) {
                    // The image is decoded at the screen width less 20 pixels, and
                    // setOldController hands the view's current controller to the new one.
                    val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(fitOut))
                        .setResizeOptions(ResizeOptions(screenWidth - 20, 0))
                        .build()
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(imageView.controller)
                        .setImageRequest(imageRequest)
                        .build()
                    imageView.controller = controller
                    // A double tap or long press opens the zoom dialog; onDown returning true in
                    // ImageGestureListener lets the detector follow the whole gesture.
                    imageView.setOnTouchListener(object : View.OnTouchListener {
                        private val gestureDetector = GestureDetector(
                            context,
                            ImageGestureListener(imageView, this@BaseQuestionFragment)
                        )

                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            return gestureDetector.onTouchEvent(event)
                        }
                    })
                }
            }
            Utils.applyTextSize(textView)
        }
    }

    /**
     * Shows the level unless it is null, empty or 'UNRATED'.
     */
    protected fun setLevelText(level: String?, textView: TextView) {
        if (!level.isNullOrEmpty() && level != "UNRATED") {
            textView.text = level
            ViewVisibility.visible(textView)
        } else {
            ViewVisibility.gone(textView)
        }
    }

    /**
     * Inflates and binds a fresh header, with pre as the instruction. It returns null when
     * detached and an unbound header when questionData is null.
     */
    fun createQuestionView(): View? {
        val activity: Activity? = getActivity()
        if (activity != null) {
            val binding = QuestionInstructionHeaderBinding.inflate(activity.layoutInflater)
            val data = baseQuestionViewModel.questionData
            if (data != null) bindQuestionData(
                binding, data, data.pre
            )
            return binding.root
        }
        return null
    }

    /**
     * Builds the question card from q, passing pre as the instruction so the option colour span is
     * skipped when an instruction exists. It then applies the question text colour, clears padding
     * and hides the option index. It returns null when there is no q.
     */
    fun createOptionView(parent: ViewGroup): View? {
        val data = baseQuestionViewModel.questionData
        val display = data?.q ?: return null

        val gridItem = inflateCardLayout(this.requireContext(), parent, display.ty)
        if (gridItem != null) bindOptionData(
            gridItem, requireActivity(), display, baseQuestionViewModel.questionData?.pre, false
        )

        val text = gridItem?.findViewById<TextView>(R.id.text)
        text?.setTextColor(Utils.getColor(requireActivity(), R.color.quizQuestionTextColor))
        gridItem?.setPadding(0, 0, 0, 0)
        val optionIndex = gridItem?.findViewById<TextView>(R.id.option_index)
        if (optionIndex != null) ViewVisibility.gone(optionIndex)

        return gridItem
    }

    /**
     * Maps display types 1 to 10 to their card layouts, inflated without attaching to parent; any
     * other value, null included, throws IllegalArgumentException.
     */
    fun inflateCardLayout(context: Context, parent: ViewGroup, cardType: Int?): View? {
        val view = when (cardType) {
            1 -> LayoutInflater.from(context)
                .inflate(R.layout.q_text_tuple, parent, false)

            2 -> LayoutInflater.from(context)
                .inflate(R.layout.q_image_tuple, parent, false)

            3 -> LayoutInflater.from(context)
                .inflate(R.layout.q_text_image, parent, false)

            4 -> LayoutInflater.from(context)
                .inflate(R.layout.q_image_text, parent, false)

            6 -> LayoutInflater.from(context)
                .inflate(R.layout.q_math_view_only, parent, false)

            5 -> LayoutInflater.from(context)
                .inflate(R.layout.q_webview_only, parent, false)

            7 -> LayoutInflater.from(context)
                .inflate(R.layout.question_mark_instruction_header, parent, false)

            8 -> LayoutInflater.from(context).inflate(
                R.layout.test_solution_show_ans_layout,
                parent,
                false
            )

            9 -> LayoutInflater.from(context)
                .inflate(R.layout.q_fitb_tuple, parent, false)

            10 -> LayoutInflater.from(context)
                .inflate(R.layout.q_fitb_result_tuple, parent, false)

            else -> throw IllegalArgumentException("please check type of cardBackground inflated $cardType")
        }
        return view
    }

    /**
     * Loads the calculator page with JavaScript enabled: the downloaded local file, with file and
     * content access on, when isLive, otherwise the remote page. CalculatorWebViewClient restores
     * the surrounding controls when the page asks to close.
     */
    fun loadCalculator(
        webViewCalc: WebView,
        ivCalc: AppCompatImageView?,
        fabNext: ExtendedFloatingActionButton?,
        isLive: Boolean
    ) {
        webViewCalc.settings.javaScriptEnabled = true
        calculatorLoaded = true
        if (isLive) {
            webViewCalc.settings.allowFileAccess = true
            webViewCalc.settings.allowContentAccess = true
            webViewCalc.loadUrl("file://" + DownloadWebPageManager.getCalculatorFile().absolutePath)
        } else webViewCalc.loadUrl("https://www.app.example/calc-new.html")
        webViewCalc.webViewClient = CalculatorWebViewClient(webViewCalc, this, fabNext, ivCalc)
        webViewCalc.requestFocus()
    }

    /**
     * Loads instruction HTML with zero margins and a device-dpi viewport. instructionDisplay.t is
     * rewritten in place with the grey wrapper before loading, and InstructionWebViewClient later
     * attaches image click handlers.
     */
    fun loadInstructionWebView(view: WebView, instructionDisplay: DisplayData) {
        // Software layer rendering is used only when AppConfig enables it.
        if (AppConfig.getInstance().isApplyLayerOnWebView) view.setLayerType(
            View.LAYER_TYPE_SOFTWARE,
            null
        )
        view.webViewClient = InstructionWebViewClient(baseQuestionViewModel.mappingId)
        instructionDisplay.t = Utils.wrapGreySpan(instructionDisplay.t)
        view.setBackgroundColor(Utils.getColor(requireActivity(), R.color.whiteBlack))
        view.loadDataWithBaseURL(
            null,
            "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head><body style='margin:0;padding:0'>" +
                    instructionDisplay.t + "</body>",
            "text/html",
            "UTF-8",
            null
        )
        Utils.applyFontSize(view)
    }

    /**
     * Same binding as bindOptionView, but colours come from the given activity and images use
     * ImageTouchListener, which wraps TouchImageGestureListener. Any ty other than 1 to 6 is left
     * unbound.
     */
    fun bindOptionData(
        view: View,
        activity: Activity,
        displayData: DisplayData,
        instructionDisplay: DisplayData?,
        disableTouch: Boolean
    ) {
        val textView = view.findViewById<TextView>(R.id.text)
        val rlMain = view.findViewById<RelativeLayout>(R.id.rl_main)
        val imageView = view.findViewById<SimpleDraweeView>(R.id.image)
        when (displayData.ty) {
            6 -> {
                val mathView = view.findViewById<TestSeriesOptionWebView>(R.id.mathView)!!
                mathView.loadData(
                    "<body style='margin:0;padding:0'>" + displayData.t + "</body>",
                    "text/html",
                    "utf-8"
                )
                mathView.setDisableWebViewTouchListener(disableTouch)
                Utils.applyFontSize(mathView)
            }

            5 -> {
                val webView = view.findViewById<TestSeriesOptionWebView>(R.id.webView)!!
                webView.setWebViewClient(
                    QuestionDescriptionWebViewClient(baseQuestionViewModel.mappingId)
                )
                webView.setDisableWebViewTouchListener(disableTouch)
                val html = "<body style='margin:0;padding:0'>" + displayData.t + "</body>"
                // As in bindOptionView, the page loads the text as passed in, and displayData.t is
                // then replaced by its light-span form.
                displayData.t = Utils.wrapLightSpan(displayData.t)
                webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
                if ((instructionDisplay == null || Utils.isEmpty(instructionDisplay.t))) {
                    val span = SpannableStringBuilder(textView?.text.toString())
                    span.setSpan(
                        ForegroundColorSpan(
                            Utils.getColor(
                                activity, R.color.questionOptionTextColor
                            )
                        ),
                        0,
                        textView?.text.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView?.text = span
                }
                Utils.applyTextSize(textView)
                Utils.applyFontSize(webView)
            }

            1, 2, 3, 4 -> {
                if ((textView != null) && !Utils.isEmpty(displayData.t)) {
                    textView.text = displayData.t
                    if ((displayData.t.length < 105) && !disableTouch) rlMain?.minimumHeight =
                        30
                    if ((instructionDisplay == null || Utils.isEmpty(instructionDisplay.t))) {
                        val span: Spannable =
                            SpannableStringBuilder(textView.text.toString())
                        span.setSpan(
                            ForegroundColorSpan(
                                Utils.getColor(
                                    activity,
                                    R.color.questionOptionTextColor
                                )
                            ),
                            0,
                            textView.text.toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textView.text = span
                    }
                }
                // A local image is loaded only when its file exists, decoded at screenWidth minus
                // 20.
                if ((imageView != null) && !Utils.isEmpty(displayData.i)) {
                    val fitOut = File(
                        Utils.getAssetPath(
                            ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                            baseQuestionViewModel.userChoice?.qMapId,
                            displayData.i
                        )
                    )
                    if (fitOut.exists()) {
                        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(fitOut))
                            .setResizeOptions(ResizeOptions(screenWidth - 20, 0)).build()
                        val controller =
                            Fresco.newDraweeControllerBuilder().setOldController(imageView.controller)
                                .setImageRequest(imageRequest).build()
                        imageView.controller = controller
                        imageView.setOnTouchListener(
                            ImageTouchListener(activity, imageView, this@BaseQuestionFragment)
                        )
                    }
                }
                Utils.applyTextSize(textView)
            }

            else -> {}
        }
    }

    /**
     * Grading result from attemptStatus, used for marks colouring, section bookkeeping and the
     * calculator's next-button check.
     */
    enum class AttemptStatus {
        RIGHT,
        WRONG,
        UNATTEMPTED
    }

    /**
     * Instruction WebView client that, after each page load, gives every img an onClick calling
     * Android.openImage with its src.
     */
    class InstructionWebViewClient(mappingId: String?) :
        QuestionDescriptionWebViewClient(
            mappingId
        ) {
        override fun onPageFinished(view: WebView, url: String) {
            // Route image taps to the "Android" JavaScript bridge
            view.loadUrl("javascript:var img = document.getElementsByTagName('img');var i = 0;while (i < img.length){img[i].setAttribute('onClick','Android.openImage(this.src)');i++;}")
            super.onPageFinished(view, url)
        }
    }

    /**
     * JavaScript bridge registered as 'Android' in bindQuestionData; it opens the tapped image
     * full screen.
     */
    class JavascriptImageBridge(private val fragmentManager: FragmentManager) {
        @JavascriptInterface
        fun openImage(url: String?) {
            // Null or empty sources are ignored; otherwise FullImageFragment is added into
            // drawer_layout with the tag 'full_screen_image'.
            if (!url.isNullOrEmpty()) {
                val fullImageFragment = FullImageFragment.newInstance(url, 0)
                fragmentManager.beginTransaction()
                    .add(R.id.drawer_layout, fullImageFragment, "full_screen_image")
                    .commit()
            }
        }
    }
}
