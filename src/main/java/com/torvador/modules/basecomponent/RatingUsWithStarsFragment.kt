/*
 * Shows a bottom-sheet star-rating dialog for a package, using the id, type and coupon code that
 * newInstance puts in the arguments. On submit, date-based preferences decide whether to open
 * Utils.showInAppUpdate or the host activity's rating prompt. The feedback is then sent through
 * FeedbackViewModel, and the sheet dismisses once the response reports success.
 */
package com.torvador.modules.basecomponent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.nativestore.OrderConfirmActivity
import com.torvador.utils.Utils
import app.binding.FragmentRatingUsWithStarsBinding
import app.base.FeedbackViewModelFactory
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

class RatingUsWithStarsFragment : BottomSheetDialogFragment() {

    private var packageId: String? = null
    private var type = 0
    private var couponCode: String? = null
    private lateinit var binding: FragmentRatingUsWithStarsBinding
    @Inject
    lateinit var feedbackUseCase: FeedbackUseCase

    /**
     * The view model is created lazily on first use, and the factory reads feedbackUseCase at that
     * point.
     */
    private val feedbackViewModel: FeedbackViewModel by viewModels {
        FeedbackViewModelFactory(
            feedbackUseCase
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // This injection must run before feedbackViewModel is first touched, because its factory
        // needs the injected use case.
        MainApp.getInstance().appComponent.inject(this)
    }

     override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRatingUsWithStarsBinding.inflate(inflater, container, false)
        packageId = arguments?.getString(PKG_ID)
        type = arguments?.getInt(TYPE) ?: 0
        couponCode = arguments?.getString(COUPON_CODE)
        val view: View = binding.root
        // This listener runs on each rating change and re-sets the submit handler, so a click
        // always uses the latest rating captured in data.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, _, _ ->
            val data = ratingBar.rating.toInt()
            // The rating is truncated to Int. A rating of 0.5 gives 0 and keeps submit disabled,
            // while 3.5 gives 3 and shows the feedback box.
            binding.submit.isEnabled = data > 0
            if (data <= 3) {
                binding.feedback.visibility = View.VISIBLE
            } else {
                binding.feedback.visibility = View.GONE
            }
            binding.submit.setOnClickListener {
                // An unset save time defaults to now, so a first submit compares today with today
                // and stores the current time.
                if (Utils.isSameDate(
                        Date(
                            MainApp.getInstance().getLongPref(
                                PREF_LAST_SESSION_ORDERS_CONFIRMATION_RATING_SAVE_TIME,
                                System.currentTimeMillis()
                            )
                        ),
                        Date(System.currentTimeMillis())
                    )
                ) {
                    MainApp.getInstance().saveLong(
                        PREF_LAST_SESSION_ORDERS_CONFIRMATION_RATING_SAVE_TIME,
                        System.currentTimeMillis()
                    )
                } else if (Utils.isWithinDaysRange(
                        Date(
                            MainApp.getInstance().getLongPref(
                                PREVIOUS_DATE,
                                System.currentTimeMillis()
                            )
                        ),
                        Date(System.currentTimeMillis())
                    )
                ) {
                    // This is reached only when the saved time falls on another day and
                    // PREVIOUS_DATE passes Utils.isWithinDaysRange. It clears IS_DIALOG_OPEN so a
                    // prompt can show again below.
                    if (MainApp.getInstance().getBooleanPref(IS_DIALOG_OPEN, false)) {
                        MainApp.getInstance().saveBoolean(IS_DIALOG_OPEN, false)
                    }
                }
                // This check runs independently of the branches above, so it also applies on the
                // same-date path. An unset PREVIOUS_DATE defaults to now.
                if (Utils.isWithinDaysRange(
                        Date(
                            MainApp.getInstance().getLongPref(
                                PREVIOUS_DATE,
                                System.currentTimeMillis()
                            )
                        ),
                        Date(System.currentTimeMillis())
                    )
                ) {
                    if (!MainApp.getInstance().getBooleanPref(IS_DIALOG_OPEN, false))
                    {
                        // The flag defaults to true, so the first qualifying submit opens
                        // Utils.showInAppUpdate once and clears the flag. Later submits call
                        // showRatingPrompt, which requires the host activity to be an
                        // OrderConfirmActivity.
                        if (MainApp.getInstance().getBooleanPref(RUN_APP_RATING_PREF_KEY, true))
                        {
                            MainApp.getInstance().saveBoolean(RUN_APP_RATING_PREF_KEY, false)
                            Utils.showInAppUpdate(activity as BaseActivity?)
                        }
                        else
                        {
                            (requireActivity() as OrderConfirmActivity).showRatingPrompt(this)
                        }
                        // Marks a prompt as shown, so later submits skip both prompts until
                        // IS_DIALOG_OPEN is cleared above.
                        MainApp.getInstance().saveBoolean(IS_DIALOG_OPEN, true)
                    }
                }

                val feedback = binding.feedback.text.toString()

                // A null coupon code is sent as an empty string, and packageId must hold a decimal
                // integer for parseInt.
                feedbackViewModel.purchaseFeedback(Integer.parseInt(packageId), data, type, couponCode ?: "", feedback)

                observeData()
            }

            binding.submit.background = resources.getDrawable(R.drawable.store_theme_bg)
        }
        binding.notNow.setOnClickListener { dismiss() }
        return view
    }

    /**
     * The fragment is the lifecycle owner, so updates stop once it is destroyed. A response whose
     * success is false leaves the sheet open for another try.
     */
    private fun observeData() {
        feedbackViewModel.getResultLiveData()
            .observe(this@RatingUsWithStarsFragment) { responseMetadata ->
                lifecycleScope.launch {
                    if (responseMetadata.success) {
                        dismiss()
                    }
                }
            }
    }

    companion object {
        // the fragment creation arguments
        private const val PKG_ID = "PACKAGE_ID"
        private const val TYPE = "TYPE"
        private const val COUPON_CODE = "COUPON_CODE"

        /**
         * These are preference keys kept through MainApp. This class reads PREVIOUS_DATE but never
         * writes it.
         */
        private const val PREF_LAST_SESSION_ORDERS_CONFIRMATION_RATING_SAVE_TIME =
            "pref_last_session_save_time_order_confirm_rating_popup"
        private const val PREVIOUS_DATE = "PREVIOUS_DATE"
        private const val IS_DIALOG_OPEN = "IS_DIALOG_OPEN"
        private const val RUN_APP_RATING_PREF_KEY = "google_app_rating"

        /**
         * Use this instead of the constructor so the arguments bundle is set. A null packageId or
         * couponCode is stored as null.
         */
        fun newInstance(
            packageId: String?,
            type: Int,
            couponCode: String?
        ): RatingUsWithStarsFragment {
            val fragment = RatingUsWithStarsFragment()
            val b = Bundle()
            b.putString(PKG_ID, packageId)
            b.putInt(TYPE, type)
            b.putString(COUPON_CODE, couponCode)
            fragment.arguments = b
            return fragment
        }
    }
}
