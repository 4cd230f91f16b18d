/*
 * Shows a sized dialog listing issue titles from a string array, lets the user pick one, and posts
 * it as an IssueReportRequest through ReportViewModel. The selected title is kept in
 * viewModel.issueDescription and mirrored as selection flags on the shared AppConfig.issueOptions
 * list, which the adapter displays. Submission checks connectivity and that an issue was picked,
 * logs an analytics event, then posts the report. The ViewModel's issueSubmitted value either
 * dismisses the dialog or restores the list with an error toast. Closing only dismisses the
 * dialog; the host activity stays.
 */
package com.torvador.ivs.player.dialog.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ReportBinding
import app.chat.ItemListAdapter
import app.requests.IssueReportRequest
import com.torvador.app.R
import app.player.AnalyticsHelper
import app.player.AppConfig
import app.player.StreamListener as IVSMoEngageEventSender
import app.player.ViewModelFactoryAdapter
import com.torvador.ivs.common.isConnected
import dependency.provider.UseCaseProvider
import com.torvador.ivs.player.dialog.viewmodel.ReportViewModel
import com.torvador.ivs.player.networking.PlayerRepository
import javax.inject.Inject
import model.Issue

class ReportDialogFragment : DialogFragment() {

    private var _binding: ReportBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var repository: PlayerRepository
    private val viewModel: ReportViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryAdapter {
            ReportViewModel(
                repository
            )
        })[ReportViewModel::class.java]
    }
    private val reportIssueAdapter by lazy { ItemListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as UseCaseProvider).getUseCase()
            .injectReportDialog(this)
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme_transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Tablets get a fixed 550 by 460 dp window. Phones get 320 dp wide and 90% of the screen
        // height, e.g. 1800 px on a 2000 px tall display.
        if (resources.getBoolean(R.bool.isTablet)) {
            dialog?.window?.setLayout(dpToPx(550f).toInt(), dpToPx(460f).toInt())
        } else {
            dialog?.window?.setLayout(
                dpToPx(320f).toInt(),
                (resources.displayMetrics.heightPixels * 0.9).toInt()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun dpToPx(dp: Float): Float {
        // Scales by densityDpi over the 160 dpi baseline; for example, 550 dp at 480 dpi gives 550
        // × 3 = 1650 px.
        val pixels = (dp * (resources.displayMetrics.densityDpi.toFloat() / 160)).toFloat()
        return pixels
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        val list = requireActivity().resources.getStringArray(R.array.ivs_reporting_dialog_list)
        // Every setup rebuilds the options with none selected and replaces the shared list, so an
        // earlier choice is not carried over.
        val issues = arrayListOf<Issue>()
        list.forEach {
            issues.add(Issue(it, false))
        }
        AppConfig.issueOptions = issues

        reportIssueAdapter.submitList(AppConfig.issueOptions)
        binding.recyclerView.adapter = reportIssueAdapter
        binding.imageView.setOnClickListener {
            onCancelClick(it)
        }
        binding.button.setOnClickListener {
            onCloseClick(it)
        }
        binding.button1.setOnClickListener {
            onSubmitClick(it)
        }
        reportIssueAdapter.setOnItemClick {
            // Single selection by title: only items whose title equals the tapped one are flagged,
            // so two entries with the same title would both appear selected.
            viewModel.issueDescription = it.title
            AppConfig.issueOptions.forEach { i ->
                i.selected = i.title == it.title
            }
            // The same list object is resubmitted with its items changed in place, so
            // notifyDataSetChanged forces the rows to rebind.
            reportIssueAdapter.submitList(AppConfig.issueOptions)
            reportIssueAdapter.notifyDataSetChanged()
        }
        viewModel.issueSubmitted.observe(viewLifecycleOwner) { isSubmitted ->
            onReportResult(isSubmitted)
        }
    }

    private fun onSubmitClick(view: View) {
        val context = requireActivity()
        val isConnected = context.isConnected()
        if (!isConnected) {
            Toast.makeText(
                requireContext(),
                R.string.internet_is_not_connected_ivs,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // An empty description means no issue has been tapped yet.
        val viewLength = viewModel.issueDescription.length
        if (viewLength == 0)
            Toast.makeText(
                requireContext(),
                R.string.please_select_one_issue,
                Toast.LENGTH_SHORT
            ).show()
        else {
            binding.viewFlipper.displayedChild = 1

            val feedbackConfig = AppConfig.feedbackConfig
            // The comment is set on the shared config only for this analytics event and cleared
            // afterwards, so later events sharing feedbackConfig do not include it.
            feedbackConfig.comment = viewModel.issueDescription
            AnalyticsHelper.trackEvent(
                requireActivity().application as IVSMoEngageEventSender, "report", feedbackConfig
            )

            feedbackConfig.comment = null
            val student_id =
                requireActivity().intent.getStringExtra("USER_ID")
            try {
                viewModel.postIssueReport(
                    IssueReportRequest(
                        student_id.toString().let {
                            // An empty id becomes 0; any other text is parsed as an integer.
                            if (it.isNotEmpty()) return@let it.toInt()
                            else return@let 0
                        },
                        feedbackConfig.scheduleId.let {
                            if (it.isNotEmpty()) return@let it.toInt()
                            else return@let 0
                        },
                        viewModel.issueDescription,
                    )
                )
            } catch (e: Exception) {
                // A report whose ids cannot be parsed is not sent; the list comes back with a message
                onReportResult(false)
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Close and cancel both just dismiss; unlike the feedback dialog, the host activity is not
     * finished.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onReportResult(result: Boolean) {
        if (result) {
            dismiss()
            Toast.makeText(
                requireContext(),
                R.string.successfull_reported,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            binding.viewFlipper.displayedChild = 0
            Toast.makeText(
                requireContext(),
                R.string.something_went_wrong_ivs,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object
}
