/*
 * Shows a full-screen end-of-class feedback dialog that collects three star ratings and a text
 * comment, then posts them through FeedbackViewModel. Rating changes restyle the submit button,
 * and its result also gates submission. Submitting records an analytics event from the shared
 * AppConfig.feedbackConfig, then sends a StudentFeedbackRequest. The ViewModel's feedbackSubmitted
 * value either closes the host activity or returns the dialog to its form. Skip, back press and a
 * successful submit all set RESULT_OK on the host activity and finish it, so none of them leaves
 * the activity behind.
 */
package com.torvador.ivs.player.dialog.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.FeedbackBinding
import app.requests.StudentFeedbackRequest
import com.torvador.app.R
import app.player.AnalyticsHelper
import app.player.AppConfig
import app.player.StreamListener as IVSMoEngageEventSender
import app.player.ViewModelFactoryAdapter
import com.torvador.ivs.common.isConnected
import com.torvador.ivs.common.views.RatingBar
import dependency.provider.UseCaseProvider
import com.torvador.ivs.player.dialog.viewmodel.FeedbackViewModel
import com.torvador.ivs.player.networking.PlayerRepository
import javax.inject.Inject

class FeedbackDialogFragment : DialogFragment() {

    private var _binding: FeedbackBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var repository: PlayerRepository
    /**
     * Built on first use, which happens in setupViews after onCreate has injected repository;
     * reading it earlier would hit an uninitialized lateinit.
     */
    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryAdapter {
            FeedbackViewModel(
                repository
            )
        })[FeedbackViewModel::class.java]
    }

    override fun getTheme(): Int = R.style.DialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as UseCaseProvider).getUseCase()
            .injectFeedbackDialog(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FeedbackBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireActivity(), theme) {
            // Back press does the same as Skip, minus the analytics event and keyboard hiding.
            override fun onBackPressed() {
                val intent = Intent()
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
                dismiss()
            }
        }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; this stretches it to fill the
        // screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
        // FLAG_KEEP_SCREEN_ON stops the screen sleeping while the form is open.
        dialog?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_SECURE
                .or(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                .or(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        )
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST
        )
        viewModel.feedbackSubmitted.observe(viewLifecycleOwner) { isIt ->
            onFeedbackResult(isIt)
        }
        // A null teacher name is shown as an empty string rather than failing the format.
        binding.tvClassDetail.text = resources.getString(
            R.string.your_class_with_teacher_name_for_topic_has_ended,
            AppConfig.feedbackConfig.teacherName ?: "",
            AppConfig.feedbackConfig.topicName
        )
        binding.submitBtn.setOnClickListener {
            onSubmitClick(it)
        }
        // Tapping the flipper area only dismisses the keyboard.
        binding.viewFlipper.setOnClickListener {
            onCloseClick(it)
        }
        // All three rating bars route to updateSubmitButton, so the button colour follows every
        // rating change.
        binding.rbRate.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onFirstRatingChanged(ratingBar, rating, fromUser)
        }
        binding.rbRateContent.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onSecondRatingChanged(ratingBar, rating, fromUser)
        }
        binding.rbRateInterface.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onThirdRatingChanged(ratingBar, rating, fromUser)
        }
        binding.tvSkip.setOnClickListener {
            onSkipClick(it)
        }
    }

    private fun onSkipClick(view: View) {
        AnalyticsHelper.trackEvent(
            requireActivity().application as IVSMoEngageEventSender, "skip", AppConfig.feedbackConfig
        )
        hideKeyboard()
        val intent = Intent()
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
        dismiss()
    }

    private fun onThirdRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        updateSubmitButton()
    }

    private fun onSecondRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        updateSubmitButton()
    }

    private fun onFirstRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        updateSubmitButton()
    }

    private fun onSubmitClick(view: View) {
        hideKeyboard()
        // Recomputes enablement instead of trusting the colour, so a tap with all three ratings at
        // 0 does nothing.
        val isEnable = updateSubmitButton()
        if (!isEnable) return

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
        // Shows the flipper's second child while the request runs; onFeedbackResult switches back
        // to child 0 on failure.
        binding.viewFlipper.displayedChild = 1

        val feedbackConfig = AppConfig.feedbackConfig
        // The ratings are put on the shared config only for this analytics event and are reset to
        // null right after, so later events sharing feedbackConfig do not carry them.
        feedbackConfig.interfaceRating = binding.rbRateInterface.rating.toFloat()
        feedbackConfig.teacherRating = binding.rbRate.rating.toFloat()
        feedbackConfig.contentRating = binding.rbRateContent.rating.toFloat()
        AnalyticsHelper.trackEvent(
            requireActivity().application as IVSMoEngageEventSender, "submit_feedback", feedbackConfig
        )

        feedbackConfig.interfaceRating = null
        feedbackConfig.teacherRating = null
        feedbackConfig.contentRating = null
        val student_id = requireActivity().intent.getStringExtra("USER_ID")

        // The request reads ratings straight from the bars, not from feedbackConfig, which has
        // already been cleared.
        viewModel.postStudentFeedback(
            StudentFeedbackRequest(
                student_id.toString().let {
                    // An empty id becomes 0; a value such as "42" is parsed to 42.
                    if (it.isNotEmpty()) return@let it.toInt()
                    else return@let 0
                },
                feedbackConfig.scheduleId.let {
                    if (it.isNotEmpty()) return@let it.toInt()
                    else return@let 0
                },
                binding.rbRate.rating,
                binding.rbRateContent.rating,
                binding.rbRateInterface.rating,
                binding.feedbackET.text.toString(),
            )
        )
    }

    private fun onCloseClick(view: View) {
        hideKeyboard()
    }

    /**
     * Enabled when any one rating is above zero. For example, ratings 0, 3 and 0 give true and the
     * primary colour with white text, while 0, 0 and 0 give false, a grey background and black
     * text.
     */
    private fun updateSubmitButton(): Boolean {
        val first = binding.rbRate.rating > 0
        val second = binding.rbRateContent.rating > 0
        val third = binding.rbRateInterface.rating > 0
        return if (first || second || third) {
            binding.submitBtn.backgroundTintList = ColorStateList.valueOf(
                requireActivity().resources.getColor(R.color.colorPrimary)
            )
            binding.submitBtn.setTextColor(
                requireActivity().resources.getColor(
                    R.color.white
                )
            )
            true
        } else {
            binding.submitBtn.backgroundTintList = ColorStateList.valueOf(
                requireActivity().resources.getColor(R.color.btn_bg_grey)
            )
            binding.submitBtn.setTextColor(
                requireActivity().resources.getColor(
                    R.color.colorBlack
                )
            )
            false
        }
    }

    private fun onFeedbackResult(result: Boolean) {
        // On success the host activity is finished with RESULT_OK; on failure the form comes back
        // so the user can retry.
        if (result) {
            Toast.makeText(
                requireContext(),
                R.string.thank_you_for_your_feedback,
                Toast.LENGTH_SHORT
            ).show()
            val intent = Intent()
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
            dismiss()
        } else {
            binding.viewFlipper.displayedChild = 0
            Toast.makeText(
                requireContext(),
                R.string.something_went_wrong_ivs,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun hideKeyboard() {
        try {
            // If the dialog or its context is already gone, the cast below throws and the error is
            // only logged.
            val view = dialog?.window?.decorView?.rootView
            val imm: InputMethodManager =
                dialog?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 2)
        } catch (e: Throwable) {
            Log.d("ElmeVioView", "Error happened: ${e.localizedMessage}")
        }
    }

    companion object
}
