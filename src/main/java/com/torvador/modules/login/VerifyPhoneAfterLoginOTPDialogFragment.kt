/*
 * Runs a phone or email OTP verification dialog whose UI is a Compose tree hosted in a ComposeView
 * inside an inflated layout. Arguments carry the number and uuid, and the app event bus delivers
 * send, verify and SMS-retriever results back to the fragment. Those results update an
 * OtpViewModel that the composable reads when it recomposes. A complete six-digit code sends
 * verification to the host activity through OtpRequestListener. Resend and close go back to the
 * activity through OtpRequestListener and OTPDialogActionListener.
 */
package com.torvador.modules.login

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.utils.EventBus
import com.torvador.utils.Logger2
import com.torvador.utils.Utils

import app.analytics.AnalyticsTracker
import app.base.BaseDialogFragment
import app.model.meta.ContentMeta
import `in`.aabhasjindal.otptextview.OtpTextView
import onboarding.OtpRequestListener
import theme.boldFontFamily
import theme.regularFontFamily
import app.extensions.ToastHelper
import onboarding.OtpViewModel

import kotlinx.coroutines.delay

/**
 * A dialog fragment that listens on the app event bus between onCreate and onDestroy. It needs a
 * host activity that implements OtpRequestListener.
 */
class VerifyPhoneAfterLoginOTPDialogFragment : BaseDialogFragment(), View.OnClickListener, EventBus.Listener {
    private var mobileNumber: String? = null
    /**
     * Identifier passed with each verification request; it is replaced whenever an
     * otp_send_complete result arrives.
     */
    private var uuid: String? = null
    /**
     * Read from the arguments and replaced by send results.
     */
    private var sendList: Array<String>? = null
    private var template: String? = null
    private var otpView: OtpTextView? = null
    /**
     * Set in onAttach. startSmsListener uses it to build the SmsRetriever client.
     */
    private var context: Context? = null
    /**
     * Holds the composable pieces used here: the error message and the pin input.
     */
    private lateinit var jetpackForLogin: JetpackForLogin
    /**
     * Shared between the bus callbacks and the composable. It holds the code read from SMS
     * (promoCode) and the flag that isLoading() returns.
     */
    private lateinit var otpViewModel: OtpViewModel

    /**
     * Both subscribe and unsubscribe use this one array, so the fragment leaves exactly the event
     * types it joined.
     */
    private val eventTypes = arrayOf(
        "otp_verify_complete",
        "otp_verify_failed",
        "otp_send_complete",
        "otp_send_failed",
        "otp_sms_read",
        "otp_sms_failed"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field stays null, and the dialog then composes nothing.
        val bundle = arguments
        if (bundle != null) {
            mobileNumber = bundle.getString("in_mobile_no")
            uuid = bundle.getString("in_uuid")
            sendList = bundle.getStringArray("in_send_list")
            template = bundle.getString("in_template")
        }
        otpViewModel = OtpViewModel()
        jetpackForLogin = JetpackForLogin()
        // The host must implement OtpRequestListener. This fails fast at creation rather than
        // later, when verifying or resending.
        if (activity !is OtpRequestListener) {
            throw IllegalStateException("Please implement OtpRequestListener on Calling activity")
        }
        // isCancelable is set to false here, after newInstance has set it to true, so the dialog
        // can't be dismissed by back press or an outside tap.
        val blueBlackDialog = R.style.CustomAlertDialog
        setStyle(STYLE_NO_TITLE, blueBlackDialog)
        isCancelable = false
        // Events can arrive from here on, possibly before the view exists. That is why the
        // progress helpers check isResumed.
        MainApp.getInstance().appHelper.subscribe(this, *eventTypes)
    }

    override fun onDestroy() {
        // Must mirror the subscribe in onCreate, or the bus would keep calling a destroyed
        // fragment.
        MainApp.getInstance().appHelper.unsubscribe(this, *eventTypes)
        super.onDestroy()
    }

    override fun getStyleRes(): Int {
        return R.string.AC_OnBoarding
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_fragment_enter_otp_mobile_registeration
    }

    override fun onClick(v: View) {


    }

    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        // The !! throws if the layout lacks this ComposeView id.
        val composeView = rootView.findViewById<ComposeView>(R.id.opt_verification_dialog_compose)!!
        composeView.setContent {
            // When mobileNumber is null, the content is empty and no OTP UI appears.
            mobileNumber?.let {
                EnterOtpDialog(
                    mobileNumber = it,
                    otpEntered = mutableStateOf(""),
                    open = mutableStateOf(true)
                )
            }
        }
        // Starts listening for the OTP SMS as soon as the view is ready; a resend starts it again.
        startSmsListener()

    }

    /**
     * A null code is ignored. Otherwise the code is stored as promoCode, and EnterOtpDialog copies
     * it into the input on its next composition.
     */
    private fun onSmsRead(otp: String?) {
        if (otp != null) {
            otpViewModel.setPromoCode(otp)
        }
    }

    private fun onSmsReadFailed() {
        // Clears the error flag so the otp_error message is hidden before the timeout toast.
        otpViewModel.setLoading(false)
        // Posted to the main handler so the toast is made on the UI thread. It is skipped when the
        // fragment is no longer attached to an activity.
        MainApp.getInstance().handler.post {
            if (activity != null) {
                Toast.makeText(activity, "Time out, please resend", Toast.LENGTH_LONG).show()
            }
        }
    }


    override fun onEvent(type: String, data: Any?) {
        when (type) {

            "otp_verify_complete" -> if (dialog != null && dialog!!.isShowing && isResumed) {
                try {
                    dismiss()
                } catch (e: IllegalArgumentException) {
                    Logger2.errorLog("OnBoarding", "Error dismissing")
                }
            }

            "otp_send_complete" -> MainApp.getInstance().handler.post {
                hideProgress()
                if (data is ContentMeta) {
                    applyOtpSendResult(data)
                }
            }

            "otp_verify_failed", "otp_send_failed" -> MainApp.getInstance().handler.post {
                hideProgress()
                if (data is String && data.isNotEmpty()) {
                    otpViewModel.setErrorMessage(data)
                }
                otpViewModel.setLoading(true)
            }

            "otp_sms_read" -> if (data is String) {
                onSmsRead(data)
            }

            "otp_sms_failed" -> onSmsReadFailed()

            else -> {
            }
        }
    }


    @Composable
    fun EnterOtpDialog(
        mobileNumber: String,
        otpEntered: MutableState<String>,
        open: MutableState<Boolean>
    ) {
        // Only a non-empty promoCode, which is set from an SMS, overrides what the user typed.
        // Typing clears promoCode, so this doesn't fight manual input.
        if (otpViewModel.promoCode != "") {
            otpEntered.value = otpViewModel.promoCode
        }
        // A complete six-digit code sends verification straight from composition, once per entry
        // (the timer recomposes it every second). There is no submit button.
        val verified = remember { arrayOf("") }
        // Dropping below six digits clears the memo, so re-entering the same code verifies again.
        // Example: "123456" verifies, backspace to "12345" clears the memo, and typing "6" again
        // sends a second request.
        if (otpEntered.value.length < 6) verified[0] = ""
        if (otpEntered.value.length == 6 && verified[0] != otpEntered.value) {
            verified[0] = otpEntered.value
            verifyOtp(otpEntered.value)
        }

        // remember keeps both values across recompositions. Resend resets timer and flips
        // restartTimer.
        var timer by remember { mutableStateOf(60) }
        var restartTimer by remember { mutableStateOf(false) }

        // Counts the resend timer down once per second; restarts when restartTimer flips
        LaunchedEffect(key1 = restartTimer) {
            // The decrement comes before the delay, so from 60 the label shows 59s at once and
            // reaches 0 after about 59 seconds. Flipping restartTimer cancels this loop and starts
            // a new one.
            while (timer > 0) {
                timer--
                delay(1000L)
            }
        }

        // After close or edit sets open to false, nothing is drawn while dismiss takes effect.
        if (open.value) {
            Surface(modifier = Modifier.wrapContentSize()) {
                Box(
                    modifier = Modifier
                        .wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This flag is set by a failed send or verify and cleared by typing,
                        // resend or an SMS timeout.
                        if (otpViewModel.isLoading()) {
                            jetpackForLogin.errorMessage(stringResource(R.string.otp_error))
                        }
                        Text(
                            stringResource(R.string.enter_otp),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.dimen_40dp)),
                            style = TextStyle(
                                color = colorResource(R.color.signUp),
                                fontSize = 18.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = boldFontFamily
                            )
                        )
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(R.dimen.dp54)),
                        ) {
                            // The trailing " ?" turns the number into a question before the edit
                            // link.
                            val sentToText =
                                stringResource(R.string.please_enter_the_otp_sent_to) + " " +
                                        "$mobileNumber ?"
                            // An "@" in the value is taken to mean an email, so the link reads
                            // Edit Email instead of the edit-number string.
                            val editText =
                                if (mobileNumber.contains("@")) {
                                    " Edit Email"
                                } else {
                                    " ${resources.getString(R.string.edit_number)}"
                                }
                            val fullText = sentToText + editText

                            // The two styled segments make a plain copy of fullText, so offsets
                            // into fullText match offsets into the annotated string.
                            val annotatedString = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(R.color.signUp_subtitle),
                                        fontSize = 14.sp,
                                        fontFamily = regularFontFamily
                                    )
                                ) {
                                    append(sentToText)
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(R.color.active),
                                        fontSize = 14.sp,
                                        fontFamily = regularFontFamily
                                    )
                                ) {
                                    append(editText)
                                }
                                // The tag covers only the edit text. Example: if sentToText is 30
                                // characters and editText is " Edit Email" with 11, the range runs
                                // from 30 to 41.
                                addStringAnnotation(
                                    "edit",
                                    "",
                                    fullText.indexOf(editText),
                                    fullText.indexOf(editText) + editText.length
                                )
                            }

                            // Only a tap inside the "edit" range returns an annotation. That tap
                            // closes the dialog the same way the cross icon does.
                            ClickableText(
                                text = annotatedString,
                                modifier = Modifier.padding(top = dimensionResource(R.dimen.dp12)),
                                style = TextStyle(textAlign = TextAlign.Center),
                                onClick = { offset ->
                                    annotatedString.getStringAnnotations("edit", offset, offset)
                                        .firstOrNull()?.let {
                                            open.value = false
                                            onCloseClicked()
                                        }
                                })
                        }

                        Box(
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.dp25))
                        ) {
                            // Input longer than six characters is rejected. An accepted change
                            // clears promoCode, so an earlier SMS code doesn't overwrite the
                            // typing, and it also clears the error flag.
                            jetpackForLogin.pinView(
                                pinText = otpEntered.value,
                                onPinTextChange = {
                                    if (it.length <= 6) {
                                        otpEntered.value = it
                                        otpViewModel.setPromoCode("")
                                        otpViewModel.setLoading(false)
                                    }
                                },
                                digitCount = 6
                            )


                        }

                        Text(
                            text = stringResource(R.string.did_not_receive_otp),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.dp40)),
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(R.color.caption),
                                fontSize = 15.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = regularFontFamily
                            )
                        )
                        // The button is enabled only at zero. Its click resets the input, the SMS
                        // code and the error flag before asking for a new OTP.
                        Button(
                            onClick = {
                                otpViewModel.setPromoCode("")
                                otpEntered.value = ""
                                otpViewModel.setLoading(false)
                                timer = 60
                                restartTimer = !restartTimer
                                onResendClicked()
                            },
                            modifier = Modifier.padding(
                                top = dimensionResource(R.dimen.dp12),
                                bottom = dimensionResource(R.dimen.dimen_30dp)
                            ),
                            enabled = timer == 0,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = if (timer > 0) {
                                    colorResource(R.color.resend_bg)
                                } else {
                                    colorResource(R.color.active)
                                }
                            )
                        ) {
                            Text(
                                text = if (timer == 0) {
                                    resources.getString(R.string.resend_otp_1)
                                } else {
                                    "${resources.getString(R.string.resend_otp)} ${timer}s"
                                },
                                modifier = Modifier.padding(
                                    horizontal = dimensionResource(R.dimen.dp10),
                                    vertical = dimensionResource(R.dimen.dimen_5dp)
                                ),
                                style = TextStyle(
                                    color = colorResource(R.color.white),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(500),
                                    fontFamily = regularFontFamily
                                )
                            )
                        }
                    }


                    // The close icon sits at the top-right of the Box and responds to a tap
                    // gesture rather than a click.
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.dp21))
                            .align(Alignment.TopEnd)
                            .pointerInput("") {
                                detectTapGestures(onTap = {
                                    open.value = false
                                    onCloseClicked()
                                })
                            }
                    )
                }
            }
        }
    }

    //<editor-fold desc="Resend OTP Impl">
    protected fun onResendClicked() {
        // check if network is available
        if (baseActivity is LoginActivity) {
            val activity = baseActivity as LoginActivity?
            if (activity!!.showNoInternetIfOffline()) {
                return
            }
        }
        // Each resend waits for a new SMS.
        startSmsListener()
        AnalyticsTracker.trackEventWithName("mobileNum_verificationPopup_resendOTPBtnClicked")

        // change to set loading state
        showProgress(R.string.sending_otp, false)

        // Request a new OTP from the calling activity
        if (baseActivity is OtpRequestListener) {
            (baseActivity as OtpRequestListener).onMobileSubmitted(mobileNumber, true, false)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Close Impl">
    protected fun onCloseClicked() {
        // The activity is told only if it implements the listener. Analytics and dismiss happen in
        // either case.
        if (baseActivity is OTPDialogActionListener) {
            val listener: OTPDialogActionListener? =
                (baseActivity as OTPDialogActionListener?)
            listener!!.onOtpDialogCancelled(mobileNumber)
        }
        AnalyticsTracker.trackEventWithName("mobileNum_verificationPopup_crossBtnClicked")
        dismiss()
    }
    //</editor-fold>

    //<editor-fold desc="Internal Update APIs">
    private fun checkNoInternet(): Boolean {
        // Shows a toast and returns true when there is no network. The caller then sends nothing.
        if (!Utils.isNetworkConnected(getContext())) {
            ToastHelper.INSTANCE.showToast(
                getContext(),
                resources.getString(R.string.internet_is_not_connected_sad_smiley)
            )
            return true
        }
        return false
    }

    /**
     * No-op unless resumed, so bus events that arrive while paused don't touch the view. The !!
     * throws if progressBarContainer is missing from the layout.
     */
    protected fun hideProgress() {
        if (isResumed) {
            val progressBarContainer =
                requireView().findViewById<View>(R.id.progressBarContainer)!!
            progressBarContainer.visibility = View.GONE
            otpView?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the message and shows the progress container over the OTP view. The success argument
     * isn't read.
     */
    protected fun showProgress(messageId: Int, success: Boolean) {
        if (isResumed) {
            val progressMessage =
                requireView().findViewById<View>(R.id.progressBar_message) as TextView
            progressMessage.setText(messageId)
            val progressBarContainer =
                requireView().findViewById<View>(R.id.progressBarContainer)!!
            progressBarContainer.visibility = View.VISIBLE
            otpView?.visibility = View.GONE
        }
    }
    //</editor-fold>

    private fun startSmsListener() {
        // Start the SMS Retriever and show a toast on success or failure
        val client = context?.let { SmsRetriever.getClient(it) }
        val task = client?.startSmsRetriever()

        // The callback may arrive after the fragment is detached, so isAdded guards
        // requireContext, which would throw otherwise.
        task?.addOnSuccessListener {
            if (isAdded && requireContext() != null) {
                Toast.makeText(requireContext(), "Fetching OTP", Toast.LENGTH_LONG).show()
            }
        }

        task?.addOnFailureListener { e ->
            if (isAdded && requireContext() != null) {
                Toast.makeText(
                    requireContext(),
                    "Error",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * A null result leaves the earlier uuid, sendList and template as they were.
     */
    private fun applyOtpSendResult(result: ContentMeta?) {
        if (result == null) {
            return
        }
        sendList = result.tags
        // The send result's tags, url and name become sendList, template and uuid.
        template = result.url
        uuid = result.name
    }

    private fun verifyOtp(code: String?) {

        // check if network is available
        if (checkNoInternet()) {
            return
        }
        // Verification is sent only when number, uuid and code are all non-null and the host
        // implements OtpRequestListener. Otherwise nothing happens.
        val number = mobileNumber
        if (number != null) {
            val otpUuid = uuid
            if (otpUuid != null && code != null && baseActivity is OtpRequestListener) {
                (baseActivity as OtpRequestListener).onOtpRequested(number, otpUuid, code, false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the attach context in a private field that shadows Fragment.getContext for code in
        // this class.
        this.context = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lets the host learn which number's dialog the user closed.
     */
    interface OTPDialogActionListener {
        fun onOtpDialogCancelled(mobileNumber: String?)
    }

    companion object {
        /**
         * Packs the values under the same keys onCreate reads.
         */
        fun newInstanceWithArgs(
            mobileNumber: String?,
            uuid: String?,
            sendList: Array<String?>?,
            template: String?
        ): VerifyPhoneAfterLoginOTPDialogFragment {
            val bundle = Bundle()
            bundle.putString("in_mobile_no", mobileNumber)
            bundle.putString("in_uuid", uuid)
            bundle.putStringArray("in_send_list", sendList)
            bundle.putString("in_template", template)
            return newInstance(bundle)
        }

        fun newInstance(bundle: Bundle?): VerifyPhoneAfterLoginOTPDialogFragment {
            val fragment = VerifyPhoneAfterLoginOTPDialogFragment()
            // onCreate overrides this with false later.
            fragment.isCancelable = true
            fragment.arguments = bundle
            return fragment
        }
    }
}
