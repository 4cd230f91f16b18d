/*
 * Shows one free-text answer question, either as a rich-text editor the learner types into or, in
 * response mode, as a read-only view of their answer next to the model answer. onCreate must run
 * first: it injects the factory, parses the arguments and makes sure a choice object exists.
 * setupViews then builds the screen from that state and finishes by calling setListeners and
 * observeData. Each edit is saved after a pause in typing, through saveChoice. Short HTML is
 * stored directly on the choice; longer HTML goes through a state request, and the stateResponse
 * observer uploads it and stores the returned link. Both paths report to optionClickListener.
 */
package com.torvador.modules.storefront.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.DtbQuestionBinding
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.app.UserData.StorefrontTestMetadata
import com.torvador.manager.DownloadWebPageManager
import com.torvador.modules.quiz.QuestionList.QuestionData
import com.torvador.modules.quiz.UserChoiceData.StorefrontChoice
import com.torvador.modules.storefront.model.DTBStateRequest
import com.torvador.modules.storefront.ui.viewmodel.DTBQuestionViewModel
import com.torvador.utils.RichEditor
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import com.torvador.utils.ViewVisibility
import com.torvador.utils.WebPageSyncScheduler
import org.jsoup.Jsoup
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DTBQuestionFragment : BaseQuestionFragment<DTBQuestionViewModel, DtbQuestionBinding>() {

    /**
     * Filled by the inject call in onCreate. It must be set before viewModel is first read,
     * because the viewModels delegate builds the view model lazily with this factory. That first
     * read is parseArguments, which comes right after the inject call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: DTBQuestionViewModel by viewModels { viewModelFactory }
    /**
     * Holds the pending debounced save. It is lateinit, so onTextChange checks isInitialized
     * before it cancels the job.
     */
    private lateinit var job: Job
    /**
     * Calls requireBinding on every access, so it can be used only while the base class holds a
     * binding.
     */
    private val binding: DtbQuestionBinding
        get() = requireBinding()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DtbQuestionBinding.inflate(inflater, container, false)

    /**
     * Injection has to come before parseArguments, because that call is the first access to
     * viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApp.getInstance().getAppComponent().inject(this)
        viewModel.parseArguments(arguments)
        // Gives the later null-safe writes and restore checks an empty choice to work on when the
        // arguments carried none.
        if (viewModel.userChoice == null) viewModel.userChoice = StorefrontChoice()
    }

    override fun setupViews() {
        super.setupViews()
        // The question view is added before the option view, so they appear in that order in the
        // header.
        binding.layoutHeader.addView(createQuestionView())
        binding.layoutHeader.addView(createOptionView(binding.layoutHeader))
        // Each digit found in the style string shows one toolbar icon. For example, "13" shows
        // bold and bullet, and icons whose digit is absent keep the visibility the layout gives
        // them. Bold and underline also start unselected.
        viewModel.testMetadata?.dtbFontStyles?.english?.let { style ->
            if (style.contains("1")) {
                ViewVisibility.show(binding.dtbEditor.iconBold)
                binding.dtbEditor.iconBold.isSelected = false
            }
            if (style.contains("2")) {
                ViewVisibility.show(binding.dtbEditor.iconUnderline)
                binding.dtbEditor.iconUnderline.isSelected = false
            }
            if (style.contains("3")) {
                ViewVisibility.show(binding.dtbEditor.iconBullet)
            }
            if (style.contains("4")) {
                ViewVisibility.show(binding.dtbEditor.iconNumberBullet)
            }
        }
        if (viewModel.isCalculator) {
            ViewVisibility.show(binding.fabCalculator)
        } else ViewVisibility.hide(binding.fabCalculator)

        // Response mode swaps the editor for two collapsible panels, your answer and the model
        // answer. The model answer is loaded asynchronously.
        if (viewModel.isResponse) {
            ViewVisibility.hide(binding.layoutMainEditor)
            ViewVisibility.show(binding.layoutYourAns)
            ViewVisibility.show(binding.layoutModelAns)
            viewLifecycleOwner.lifecycleScope.launch {
                // The answer URL (dtbAnswerUrl) takes precedence over the model answer (dtbAnswer). Unshuffling runs on IO, and the result
                // is applied on Main.
                if (viewModel.getQuestionData()?.dtbAnswerUrl != null) {
                    // The text is unshuffled off the main thread. The Main child coroutine
                    // suspends on await, so the WebView is touched only once the text is ready.
                    val ansJob = async(Dispatchers.IO) {
                        Utils.unshuffleText(viewModel.getQuestionData()?.dtbAnswerUrl ?: "")
                    }

                    launch(Dispatchers.Main) {
                        val spanned = HtmlCompat.fromHtml(
                            ansJob.await(),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        // The HTML-decoded string is passed to loadUrl as the page address. The
                        // other branch loads its string as HTML content instead.
                        binding.tvModelAnsFill.loadUrl(spanned.toString())
                        binding.iconDropDown2.setImageResource(R.drawable.ic_drop_down)
                        binding.tvModelAnsFill.isVerticalScrollBarEnabled = true
                        binding.tvModelAns.isHorizontalScrollBarEnabled = false
                    }
                } else {
                    val ansJob = async(Dispatchers.IO) {
                        Utils.unshuffleText(viewModel.getQuestionData()?.dtbAnswer ?: "")
                    }

                    launch(Dispatchers.Main) {
                        val spanned = HtmlCompat.fromHtml(
                            ansJob.await(),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        // The unshuffled model answer is loaded as inline HTML content, with UTF-8
                        // encoding.
                        binding.tvModelAnsFill.loadData(
                            spanned.toString(),
                            "text/html",
                            "UTF-8"
                        )
                        binding.tvModelAnsFill.isVerticalScrollBarEnabled = true
                        binding.tvModelAns.isHorizontalScrollBarEnabled = false
                    }
                }

            }
        } else {
            ViewVisibility.hide(binding.layoutYourAns)
            ViewVisibility.hide(binding.layoutModelAns)


            // The editable path makes the rich editor blend into the page: a transparent
            // background, the option text colour, no zoom controls, a scrollbar that is always
            // visible and a placeholder prompt.
            binding.dtbEditor.editor.apply {
                setEditorBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.transparent
                    )
                )
                setEditorFontColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.questionOptionTextColor
                    )
                )
                isLongClickable = false
                isVerticalScrollBarEnabled = true
                settings.apply {
                    builtInZoomControls = false
                }
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                isScrollbarFadingEnabled = false
                setPlaceholder(getString(R.string.type_your_ans_here))
            }

            // The word limit label shows the unshuffled word limit text, and only when that text is
            // non-empty.
            if (viewModel.getQuestionData()?.wordLimit.isNullOrEmpty().not()) {
                binding.dtbEditor.tvWordLimitCount.text =
                    Utils.unshuffleText(viewModel.getQuestionData()?.wordLimit)
            }
        }

        // With no saved answer, the model answer WebView stays hidden until its page finishes
        // loading. The client set here then reveals it and flips the arrow to up. The other
        // branches set no client here.
        if (viewModel.userChoice?.dtbAns.isNullOrEmpty()) {
            ViewVisibility.hide(binding.layoutYourAns)
            ViewVisibility.hide(binding.tvModelAnsFill)
            binding.tvModelAnsFill.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    binding.iconDropDown2.setImageResource(R.drawable.ic_drop_up)
                    ViewVisibility.show(binding.tvModelAnsFill)
                }
            }
        } else {
            // An answer that starts with the fixed URL prefix is a stored link, not inline HTML.
            // Its content comes either from dtbTemp or, when that is null, from the view model's
            // tempState.
            if (viewModel.userChoice?.dtbAns?.startsWith("https://cdn.example/") == true) {
                // A null dtbTemp means this session has no cached copy of the HTML. The content is
                // requested, and it is rendered when tempState emits, as text in response mode or
                // into the editor otherwise.
                if (viewModel.userChoice?.dtbTemp == null) {
                    viewModel.userChoice?.dtbAns?.let {
                        viewModel.requestTempState(it)
                    }

                    // The observer is bound to the view's lifecycle, so a recreated view adds no second one.
                    viewModel.tempState.observe(viewLifecycleOwner) { temp ->
                        lifecycleScope.launch {
                            if (viewModel.isResponse) binding.tvYourAnsFill.text =
                                HtmlCompat.fromHtml(
                                    temp,
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                            else {
                                binding.dtbEditor.editor.setHtml(temp)
                                updateWordCount()
                            }
                        }
                    }
                } else {
                    // The cached HTML is used directly, and an empty cache leaves the editor
                    // blank.
                    viewModel.userChoice?.dtbTemp?.takeIf { it.isNotEmpty() }?.let { temp ->
                        binding.dtbEditor.editor.setHtml(temp)
                        updateWordCount()
                    }
                }
            } else {
                // Inline HTML answers are rendered straight from dtbAns. updateWordCount follows
                // setHtml so the counter matches restored text.
                viewModel.userChoice?.dtbAns?.let { ans ->
                    if (viewModel.isResponse) {
                        binding.tvYourAnsFill.text =
                            HtmlCompat.fromHtml(ans, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        binding.dtbEditor.editor.setHtml(ans)
                        updateWordCount()
                    }
                }
            }
        }
        // The view scrolls to the top only after the content is placed. Listeners are attached
        // after the restore above.
        binding.layoutScroll.scrollTo(0, 0)
        setListeners()
        observeData()
    }

    /**
     * Completes the long-answer path of saveChoice. The editor HTML is read at the moment the
     * response arrives, not the text that triggered the request. The code then points dtbAns at
     * tempS3Url, sets s3Link and caches the HTML in dtbTemp, so a later setupViews restores from
     * the cache without requesting tempState. Finally it reports the updated choice.
     */
    private fun observeData() {
        viewModel.stateResponse.observe(viewLifecycleOwner) { data ->
            lifecycleScope.launch {
                if (data != null && data.data != null) {
                    context?.let { ctx ->
                        data.data?.signedUrl?.let {
                            val html = binding.dtbEditor.editor.html
                            viewModel.uploadAnswerToS3(html, ctx, it)
                        }
                    }

                    viewModel.userChoice?.dtbAns = data.data?.tempS3Url
                    viewModel.userChoice?.s3Link = true
                    viewModel.userChoice?.dtbTemp = binding.dtbEditor.editor.html
                    viewModel.userChoice?.questionType = 6
                    optionClickListener?.onChoiceChanged(
                        viewModel.getQuestionData()?.qMapId,
                        viewModel.userChoice
                    )
                }
            }
        }
    }

    /**
     * The threshold is the length of the HTML string, not a word count. For example, 2500
     * characters sends a request whose second value is "2500" and leaves dtbAns unchanged until
     * observeData handles the response. 1500 characters stores the HTML inline with s3Link false.
     * In both cases the choice is reported right away, so on the long path the listener first sees
     * the previous answer.
     */
    fun saveChoice(dtbAns: String, userChoice: StorefrontChoice?) {
        if (dtbAns.length > 2000) {
            val stateRequest = DTBStateRequest("DTB_TS_DOC", dtbAns.length.toString())
            viewModel.requestDtbState(stateRequest)
        } else {
            userChoice?.dtbAns = dtbAns
            userChoice?.s3Link = false
        }
        userChoice?.questionType = 6
        optionClickListener?.onChoiceChanged(viewModel.getQuestionData()?.qMapId, userChoice)
    }

    /**
     * Does nothing in response mode or when the fragment is detached. Otherwise it only shows a
     * short toast.
     */
    override fun refreshQuestion() {
        if (activity == null || !isAdded || viewModel.isResponse) return
        Toast.makeText(activity, resources.getString(R.string.q_change), Toast.LENGTH_SHORT).show()
    }

    /**
     * Captures the layoutMain view as the image to share.
     */
    override fun getShareBitmap(): Bitmap {
        return Utils.getViewBitmap(binding.layoutMain, true)
    }

    override fun createViewModel() = viewModel

    /**
     * Whatever enabled is, this closes the calculator panel and restores the calculator button and
     * the parent's navigation bar. It skips all of this in response mode or when detached.
     */
    override fun setSwipeEnabled(enabled: Boolean) {
        if (activity == null || !isAdded) return
        if (viewModel.isResponse) return
        ViewVisibility.hide(binding.webViewCalc)
        if (viewModel.isCalculator) {
            ViewVisibility.show(binding.fabCalculator)
        }
        parentFragment?.view?.findViewById<View>(R.id.next_prev_view)
            ?.let { ViewVisibility.show(it) }
    }

    /**
     * The cast is unchecked, so this method can run only under a StorefrontQuizFragment. The
     * viewPager calls below depend on that parent.
     */
    private fun setListeners() {
        val editorBinding = binding.dtbEditor
        // parentFragment must be a StorefrontQuizFragment; any other parent throws
        // here.
        val parentFrag = (parentFragment as StorefrontQuizFragment)
        // Content that counts as empty after trimming resets the editor to blank and clears the
        // counter without saving. Anything else schedules a debounced save, clears the error
        // marker, re-enables paging and shows the word count.
        editorBinding.editor.setOnTextChangeListener { text ->
            // Empty list markup is counted as is; any other HTML is reduced to its text
            val textToCount = when {
                // A list holding only an empty item is kept as raw markup. It therefore counts as
                // non-empty, so the editor is not wiped while the learner starts a list.
                text == "<ol><li><br></li></ol>" -> text
                text == "<ul><li><br></li></ul>" -> text
                else -> Jsoup.parse(text)?.text()
            }
            val textTrimedd = textToCount?.trim()?.toString()
            if (textTrimedd.isNullOrEmpty()) {
                editorBinding.editor.setHtml("")
                editorBinding.tvWordCount.text = ""
            } else {
                val html = editorBinding.editor.html
                onTextChange(html, viewModel.userChoice)
                viewModel.userChoice?.isError = "notError"
                if (!parentFrag.viewPager.getPagingEnabled()) parentFrag.viewPager.setPagingEnabled(true)
                parentFrag.viewPager.setPagingEnabled(true)
                ViewVisibility.hide(editorBinding.editorError)
                ViewVisibility.show(editorBinding.tvWordCount)
            }
            // Words are counted by splitting on single spaces. Jsoup's text() collapses
            // whitespace, so "Hello <b>big</b> world" gives "Hello big world", which splits into 3
            // parts. The empty-list markup contains no space, so it counts as 1.
            val isValueSet = editorBinding.editor.html.isNotEmpty() && text.trim() != "&nbsp"
            if (isValueSet) {
                if (textToCount.isNullOrEmpty())
                    editorBinding.tvWordCount.text = ""
                else {
                    val length = textToCount.split(" ").size
                    editorBinding.tvWordCount.text =
                        resources.getQuantityString(R.plurals.count_length, length, length)
                }
            } else {
                editorBinding.tvWordCount.text = ""
            }
        }

        // Toggles the learner's answer panel and keeps the arrow in step with its visibility.
        binding.layoutYourAns.setOnClickListener {
            val ansTv = binding.tvYourAnsFill
            if (ansTv.visibility == View.VISIBLE) {
                ViewVisibility.hide(ansTv)
                binding.iconDropDown.setImageResource(R.drawable.ic_drop_down)
            } else {
                ViewVisibility.show(ansTv)
                binding.iconDropDown.setImageResource(R.drawable.ic_drop_up)
            }
        }
        binding.tvYourAnsFill.setOnClickListener {
        }

        // Toggles the model answer WebView and its arrow the same way.
        binding.layoutModelAns.setOnClickListener {
            val ansWebView = binding.tvModelAnsFill
            if (ansWebView.visibility == View.VISIBLE) {
                ViewVisibility.hide(ansWebView)
                binding.iconDropDown2.setImageResource(R.drawable.ic_drop_down)
            } else {
                ViewVisibility.show(ansWebView)
                binding.iconDropDown2.setImageResource(R.drawable.ic_drop_up)
            }
        }

        // Online, the calculator loads with false as the last argument and a page sync is queued.
        // Offline, it loads with true only if the downloaded file exists. Otherwise an error toast
        // is shown. loadCalculator runs only while calculatorLoaded is false. Whenever the panel
        // opens, the parent's result and navigation views are hidden, and editor focus is cleared
        // in every case.
        binding.fabCalculator.setOnClickListener {
            if (Utils.hasActiveNetwork()) {
                if (!calculatorLoaded)
                    loadCalculator(binding.webViewCalc, binding.fabCalculator, null, false)

                WebPageSyncScheduler.INSTANCE.enqueueSync()
                parentFragment?.view?.findViewById<View>(R.id.resView)
                    ?.let { ViewVisibility.hide(it) }
                parentFragment?.view?.findViewById<View>(R.id.next_prev_view)
                    ?.let { ViewVisibility.hide(it) }
                ViewVisibility.hide(binding.fabCalculator)
                ViewVisibility.show(binding.webViewCalc)
            } else if (DownloadWebPageManager.getFile().exists()) {
                if (!calculatorLoaded)
                    loadCalculator(binding.webViewCalc, binding.fabCalculator, null, true)

                parentFragment?.view?.findViewById<View>(R.id.resView)
                    ?.let { ViewVisibility.hide(it) }
                parentFragment?.view?.findViewById<View>(R.id.next_prev_view)
                    ?.let { ViewVisibility.hide(it) }
                ViewVisibility.hide(binding.fabCalculator)
                ViewVisibility.show(binding.webViewCalc)
            } else {
                val errorText = getString(R.string.no_internate_connection)
                ToastHelper.showToast(requireActivity(), errorText, ToastType.ERROR)
            }
            ViewVisibility.clearFocus(editorBinding.editor)
        }

        // Bullet and numbered-list icons are mutually exclusive. Selecting one deselects the other
        // before the list command is sent to the editor.
        editorBinding.iconBullet.setOnClickListener {
            if (editorBinding.iconNumberBullet.isSelected)
                editorBinding.iconNumberBullet.isSelected = false
            it.isSelected = !it.isSelected
            editorBinding.editor.applyBullets()
        }

        editorBinding.iconNumberBullet.setOnClickListener {
            if (editorBinding.iconBullet.isSelected)
                editorBinding.iconBullet.isSelected = false
            it.isSelected = !it.isSelected
            editorBinding.editor.applyNumbers()
        }

        // Each tap flips the icon state and sends the matching toggle command to the editor.
        editorBinding.iconBold.setOnClickListener {
            it.isSelected = !it.isSelected
            editorBinding.editor.applyBold()
        }

        editorBinding.iconUnderline.setOnClickListener {
            it.isSelected = !it.isSelected
            editorBinding.editor.applyUnderline()
        }
        // Long presses are consumed, so no text-selection menu appears.
        editorBinding.editor.setOnLongClickListener {
            return@setOnLongClickListener true
        }
        // Decorator change
        editorBinding.editor.setOnDecorationChangeListener { _, types ->
            if (editorBinding.iconBold.isSelected && types != null && !types.contains(RichEditor.Type.BOLD)) {
                editorBinding.iconBold.isSelected = true
                editorBinding.editor.applyBold()
            } else
                editorBinding.iconBold.isSelected = types != null && types.contains(RichEditor.Type.BOLD)
            if (editorBinding.iconUnderline.isSelected && types != null && !types.contains(RichEditor.Type.UNDERLINE)) {
                editorBinding.iconUnderline.isSelected = true
                editorBinding.editor.applyUnderline()
            } else
                editorBinding.iconUnderline.isSelected =
                    types != null && types.contains(RichEditor.Type.UNDERLINE)

            // When both list types are reported, the bullet icon wins and the listener returns
            // early, skipping the numbered-list sync below.
            if (types.contains(RichEditor.Type.ORDEREDLIST) && types.contains
                    (RichEditor.Type.UNORDEREDLIST)
            ) {
                editorBinding.iconBullet.isSelected = true
                editorBinding.iconNumberBullet.isSelected = false
                return@setOnDecorationChangeListener
            } else if (editorBinding.iconBullet.isSelected && (!types.contains(RichEditor.Type.UNORDEREDLIST) && !types.contains(
                    RichEditor.Type.DIV
                ))
            ) {
                editorBinding.iconBullet.isSelected = true
                editorBinding.editor.applyBullets()
            } else
                editorBinding.iconBullet.isSelected =
                    types.contains(RichEditor.Type.UNORDEREDLIST)

            // The numbered-list icon follows the same rule, using ordered lists.
            if (editorBinding.iconNumberBullet.isSelected && (!types.contains(RichEditor.Type.ORDEREDLIST) && !types.contains(
                    RichEditor.Type.DIV
                ))
            ) {
                editorBinding.iconNumberBullet.isSelected = true
                editorBinding.editor.applyNumbers()
            } else
                editorBinding.iconNumberBullet.isSelected =
                    types.contains(RichEditor.Type.ORDEREDLIST)
        }

        // A press on the editor closes the calculator panel, and in calculator mode it brings back
        // the calculator button and the navigation bar. Returning false lets the editor still
        // handle the touch.
        editorBinding.editor.setOnTouchListener { _, p1 ->
            if (p1?.action == MotionEvent.ACTION_DOWN) {
                if (!viewModel.isResponse) {
                    ViewVisibility.hide(binding.webViewCalc)
                    if (viewModel.isCalculator) {
                        if (binding.fabCalculator.visibility != View.VISIBLE)
                            ViewVisibility.show(binding.fabCalculator)
                        parentFragment?.view?.findViewById<View>(
                            R.id.next_prev_view
                        )
                            ?.let { if (it.visibility != View.VISIBLE) ViewVisibility.show(it) }
                    }
                }
            }
            return@setOnTouchListener false
        }
        editorBinding.editor.isLongClickable = false
        // Gaining focus has the same effect as a press, so keyboard navigation into the editor
        // also closes the calculator.
        editorBinding.editor.setOnFocusChangeListener { _, hasFocus ->
            if (!viewModel.isResponse && hasFocus) {
                ViewVisibility.hide(binding.webViewCalc)
                if (viewModel.isCalculator) {
                    if (binding.fabCalculator.visibility != View.VISIBLE)
                        ViewVisibility.show(binding.fabCalculator)
                    parentFragment?.view?.findViewById<View>(
                        R.id.next_prev_view
                    )
                        ?.let { if (it.visibility != View.VISIBLE) ViewVisibility.show(it) }
                }
            }
        }
        editorBinding.editor.isLongClickable = false
    }

    /**
     * Used after HTML is set in code, when the text-change listener cannot be relied on to
     * recount. It uses the same space-split rule, without the empty-list special case.
     */
    fun updateWordCount() {
        val doc = Jsoup.parse(binding.dtbEditor.editor.html)
        val textToCount = doc?.text()
        if (textToCount.isNullOrEmpty())
            binding.dtbEditor.tvWordCount.text = ""
        else {
            val length = textToCount.split(" ").size
            binding.dtbEditor.tvWordCount.text =
                resources.getQuantityString(R.plurals.count_length, length, length)
        }
    }

    // Saves the answer only after typing has paused for 1.2 seconds
    private fun onTextChange(ans: String, mCurrentChoice: StorefrontChoice?) {
        if (this::job.isInitialized && job.isActive) {
            job.cancel()
        }
        job = viewLifecycleOwner.lifecycleScope.launch {
            delay(1200)
            saveChoice(ans, mCurrentChoice)
        }
    }

    companion object {

        /**
         * Packs all inputs into the arguments bundle under these keys, which onCreate hands to
         * parseArguments. The question and choice travel as Parcelables and the metadata as a
         * Serializable.
         */
        fun createInstance(
            question: QuestionData?,
            userChoice: StorefrontChoice?,
            pos: Int,
            mappingId: String?,
            bookletId: String?,
            isResponse: Boolean,
            isBookmarked: Boolean,
            questionLevel: String?,
            isCalculator: Boolean,
            storefrontMetadata: StorefrontTestMetadata?
        ): DTBQuestionFragment {
            return DTBQuestionFragment().apply {
                arguments = Bundle().apply {
                    putString("INTENT_QUIZ_MAPPING_ID", mappingId)
                    putString("INTENT_QUIZ_BOOKLET_ID", bookletId)
                    putBoolean("in_q_is_res", isResponse)
                    putBoolean("in_q_is_bookmarked", isBookmarked)
                    putInt("in_q_no", pos)
                    putParcelable("in_user_choice", userChoice)
                    putParcelable("in_ques_data", question)
                    putString("in_ques_level", questionLevel)
                    putBoolean("INTENT_IS_CALCULATOR", isCalculator)
                    putSerializable("store_test_meta", storefrontMetadata)
                }
            }
        }
    }
}
