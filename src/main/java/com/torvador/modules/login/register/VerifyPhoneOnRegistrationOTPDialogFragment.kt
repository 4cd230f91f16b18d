/*
 * Runs the one-time-code step of registration for a phone number or email. A companion factory
 * packs the number, uuid, send list and template into arguments, which onCreate reads before
 * subscribing to six otp events on the app helper. onViewInflated draws the Compose dialog and
 * starts the SMS retriever. Events posted back by the host then drive the dialog: send results
 * toggle the progress view and refresh the registration data, and an SMS-read code is stored for
 * the next composition. A six-character entry is sent to the host activity through
 * RegistrationRequests, and a verify-complete event closes the dialog.
 */
package com.torvador.modules.login.register

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

import com.google.android.gms.auth.api.phone.SmsRetriever

import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.login.JetpackForLogin
import com.torvador.utils.EventBus
import com.torvador.utils.Logger2
import com.torvador.utils.Utils

import app.base.BaseDialogFragment

import `in`.aabhasjindal.otptextview.OtpTextView

import kotlinx.coroutines.delay

import app.analytics.AnalyticsTracker
import app.social.KeyHashHelper
import app.model.meta.ContentMeta
import theme.boldFontFamily
import theme.regularFontFamily
import app.extensions.ToastHelper
import onboarding.OtpViewModel

class VerifyPhoneOnRegistrationOTPDialogFragment : BaseDialogFragment(),
    View.OnClickListener, EventBus.EventListener {

    /**
     * Filled from the arguments in onCreate; applyRegistrationData may overwrite uuid, sendList
     * and template after each successful send.
     */
    private var mobileNumber: String? = null
    private var uuid: String? = null
    private var sendList: Array<String>? = null
    private var template: String? = null
    private var otpView: OtpTextView? = null
    private lateinit var otpViewModel: OtpViewModel
    private lateinit var jetpackForLogin: JetpackForLogin
    /**
     * The events subscribed in onCreate and removed in dismissAndUnsubscribe and onDestroy;
     * onEvent has a branch for each of the six.
     */
    val otpEvents = arrayOf(
        "otp_verify_complete",
        "otp_verify_failed",
        "otp_send_complete",
        "otp_send_failed",
        "otp_sms_read",
        "otp_sms_failed"
    )

    val noOpRunnable = Runnable { }

    /**
     * Returns true and shows a toast when offline, so resend and submit can return before
     * contacting the host activity.
     */
    private fun isNetworkUnavailable(): Boolean {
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
     * Reverses showProgress; the isResumed check keeps requireView from throwing when a posted
     * event runs after the view is gone.
     */
    private fun showOtpInput() {
        if (isResumed){
            requireView().findViewById<View>(R.id.progressBarContainer)!!.visibility = View.GONE
            otpView?.visibility = View.VISIBLE
        }
    }
    /**
     * Cleans up our event handlers and dismisses the dialog.
     */
    private fun dismissAndUnsubscribe() {
        MainApp.getInstance().appHelper.unsubscribe(
            this,
            *otpEvents
        )
        // Unsubscribing before dismissing stops further otp events from reaching the fragment
        // while it closes.
        dismiss()
    }

    /**
     * Restarts the SMS retriever before asking the host to send again, so the new message can
     * still be picked up; the outcome comes back as otp_send_complete or otp_send_failed, which
     * hides the progress again.
     */
    private fun onResendOtp() {
        if (isNetworkUnavailable()) return
        startSmsRetriever()
        AnalyticsTracker.trackEventWithName("onboarding_mobileNum_verificationPopup_resendOTPBtnClicked")

        showProgress(R.string.sending_otp, false)

        if (baseActivity is RegistrationRequests) {
            (baseActivity as RegistrationRequests).onLoginResult(mobileNumber, true, true)
        }
    }

    /**
     * Handles otp_sms_failed; the toast is posted through the app handler and skipped if the
     * fragment has lost its activity by the time it runs.
     */
    private fun onOtpTimeout() {
        otpViewModel.isOtpError = false
        MainApp.getInstance().handler.post{
            if (activity != null) {
                Toast.makeText(activity, "Time out, please resend", Toast.LENGTH_LONG).show()
            }
        }
    }

    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun showEnterOTPUI(mobileNumber:String, otp:String, isvalid: Boolean) {
        // Both states are created without remember, hence the suppressed lint warning; they last
        // only while this scope is not recomposed.
        EnterOtpDialog(mobileNumber, otpEntered = mutableStateOf(otp), open = mutableStateOf(isvalid))
    }

    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        // If the arguments carried no "in_mobile_no", no content is set and the dialog shows
        // nothing from Compose.
        val composeView = rootView.findViewById<ComposeView>(R.id.opt_verification_dialog_compose)!!
        composeView.setContent {
            mobileNumber?.let {
                showEnterOTPUI(mobileNumber = it, otp = "", isvalid = true)
            }
        }
        // Started here so an SMS arriving right after the dialog opens can be read.
        startSmsRetriever()
    }

    /**
     * Shows the given message in the progress container and hides the code field, but only while
     * resumed.
     */
    private fun showProgress(@StringRes messageId: Int, isCancelable: Boolean) {
        if (isResumed) {
            (requireView().findViewById<View>(R.id.progressBar_message) as TextView).setText(messageId)
            requireView().findViewById<View>(R.id.progressBarContainer)!!.visibility = View.VISIBLE
            otpView?.visibility = View.GONE
        }
    }

    private fun startSmsRetriever() {
        // The returned task is not observed; within this class, the SMS outcome arrives only
        // through the otp_sms_read and otp_sms_failed events.
        val client = SmsRetriever.getClient(MainApp.getInstance())
        client.startSmsRetriever()
    }

    private fun applyRegistrationData(item: ContentMeta?) {
        // A null item keeps the previous values; otherwise name becomes the uuid later passed to
        // onPostShared, so verification uses the uuid from the latest send.
        if (item == null) return

        sendList = item.tags
        template = item.url
        uuid = item.name
    }

    private fun submitOtp(otp: String) {
        if (isNetworkUnavailable()) return
         // The result is reported back as otp_verify_complete or otp_verify_failed; no progress is
         // shown while waiting.
         if (baseActivity is RegistrationRequests) {
            (baseActivity as RegistrationRequests).onPostShared(mobileNumber, uuid, otp, true)
        }
    }

    @Composable
    fun EnterOtpDialog(
        mobileNumber: String,
        otpEntered: MutableState<String>,
        open: MutableState<Boolean>
    ){
        // A code stored by handleSmsOtp replaces whatever was typed, once. Six characters, whether
        // read from SMS or typed, trigger submission from inside this composition, once per
        // complete entry (the timer recomposes it every second).
        if(otpViewModel.otp!="") {
            otpEntered.value = otpViewModel.otp
            otpViewModel.otp = ""
        }
        // A remembered array serves as a mutable box that does not trigger recomposition. For
        // example, "12345" clears it, and "123456" submits and stores the code. Another
        // recomposition with "123456" submits nothing, while deleting a digit and retyping submits
        // again.
        val submitted = remember { arrayOf("") }
        if(otpEntered.value.length < 6) submitted[0] = ""
        if(otpEntered.value.length == 6 && submitted[0] != otpEntered.value) {
            submitted[0] = otpEntered.value
            submitOtp(otpEntered.value)
        }
        // Counts down from 60, decrementing before each one-second delay: 59 shows at once and 0
        // is reached after about 59 seconds.
        var timer by remember { mutableStateOf(60) } // Timer duration in seconds
        var restartTimer by remember { mutableStateOf(false) }
        // Keyed on restartTimer, so flipping the flag cancels the running loop and starts a new
        // one from the current timer value.
        LaunchedEffect(restartTimer) {
            while (timer > 0) {
                timer -= 1 // Decrease the timer by 1 second
                delay(1000)
            }
        }
        // Set to false just before dismissal, so nothing is drawn while the fragment closes.
        if(open.value){
            Surface(modifier = Modifier.wrapContentSize()) {
                Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Set by the failed send and verify events; the shared otp_error string is
                        // shown rather than the stored errorMessage text.
                        if (otpViewModel.isOtpError)
                            jetpackForLogin.errorMessage(stringResource(R.string.otp_error))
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
                            modifier = Modifier.padding(horizontal = 57.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val annotatedText = buildAnnotatedString {
                                val promptText = stringResource(R.string.please_enter_the_otp_sent_to) + " " + mobileNumber + " ?"
                                // An "@" in the value is taken to mean an email address, which
                                // gets a literal label; otherwise the edit_number resource is
                                // used.
                                val editText = if (mobileNumber.contains("@")) " Edit Email"
                                else " ${resources.getString(R.string.edit_number)}"
                                val fullText = promptText + editText
                                withStyle(
                                    SpanStyle(
                                        color = colorResource(R.color.signUp_subtitle),
                                        fontSize = 14.sp,
                                        fontFamily = regularFontFamily
                                    )
                                ) { append(promptText) }
                                withStyle(
                                    SpanStyle(
                                        color = colorResource(R.color.active),
                                        fontSize = 14.sp,
                                        fontFamily = regularFontFamily
                                    )
                                ) { append(editText) }
                                // The annotation covers only the label. For a 30-character prompt
                                // and the 11-character " Edit Email", the range is 30 to 41, so
                                // taps on the prompt find no annotation and do nothing.
                                addStringAnnotation(
                                    "edit",
                                    "",
                                    fullText.indexOf(editText),
                                    fullText.indexOf(editText) + editText.length
                                )
                            }
                            // Tapping the edit label closes the dialog so the number or email can be edited
                            ClickableText(
                                text = annotatedText,
                                modifier = Modifier.padding(top = dimensionResource(R.dimen.dp12)),
                                style = TextStyle(textAlign = TextAlign.Center),
                                onClick = { offset ->
                                    annotatedText.getStringAnnotations("edit", offset, offset)
                                        .firstOrNull()?.let {
                                            open.value = false
                                            dismissAndUnsubscribe()
                                        }
                                }
                            )
                        }
                        Box(modifier = Modifier.padding(top = dimensionResource(R.dimen.dp25))){
                            jetpackForLogin.pinView(
                                pinText = otpEntered.value,
                                onPinTextChange = { value: String ->
                                    if (value.length <= 6) {
                                        otpEntered.value = value
                                        otpViewModel.isOtpError = false
                                    }
                                },
                                digitCount = 6
                            )
                        }
                        Text(
                            stringResource(R.string.did_not_receive_otp),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.dimen_40dp)),
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(R.color.caption),
                                fontSize = 15.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = regularFontFamily
                            )
                        )
                        // Enabled only at zero. Resetting to 60 and flipping the key restarts the
                        // countdown. Clearing the typed code drops its length below six, which
                        // also resets the submitted box, so the same code can be sent again after
                        // resend.
                        Button(
                            onClick ={
                                timer=60
                                restartTimer = !restartTimer
                                otpViewModel.otp = ""
                                otpEntered.value = ""
                                otpViewModel.isOtpError = false
                                onResendOtp()
                            },
                            modifier = Modifier.padding(
                                top = dimensionResource(R.dimen.dp12),
                                bottom = dimensionResource(R.dimen.height_30)
                            ),
                            enabled = timer==0,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = if (timer > 0) colorResource(R.color.resend_bg)
                                else colorResource(R.color.active)
                            ))
                        {
                            // At zero it shows resend_otp_1; otherwise the remaining seconds are
                            // appended, for example the resend_otp text followed by " 42s".
                            Text(
                                if(timer==0){
                                    resources.getString(R.string.resend_otp_1)}else{ resources.getString(R.string.resend_otp)+" $timer"+ "s"},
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
                    // The close icon works like the edit label: it hides the content and then
                    // unsubscribes and dismisses.
                    Image(
                        painter = painterResource(R.drawable.ic_cross),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.dp21))
                            .align(Alignment.TopEnd)
                            .pointerInput("") {
                                detectTapGestures(onTap = {
                                    open.value = false
                                    dismissAndUnsubscribe()
                                })
                            }
                    )
                }
            }
        }
    }

    override fun getStyleRes() = R.string.AC_OnBoarding

    override fun getLayoutRes() = R.layout.dialog_fragment_enter_otp_mobile_registeration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys match those written by the companion newInstance; a null bundle leaves every field
        // null.
        arguments?.let {
            mobileNumber = it.getString("in_mobile_no")
            uuid = it.getString("in_uuid")
            sendList = it.getStringArray("in_send_list")
            template = it.getString("in_template")
        }
        otpViewModel = OtpViewModel()
        jetpackForLogin = JetpackForLogin()
        // Checked before subscribing, so a host without RegistrationRequests fails here without
        // leaving a subscription behind.
        if (activity !is RegistrationRequests) {
            throw IllegalStateException("Please implement RegistrationRequests on Calling activity")
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomAlertDialog)
        // onCreate runs after newInstance, so this replaces the true set there and the dialog
        // cannot be cancelled by back press or outside touch.
        isCancelable = false
        // From here on, onEvent receives the listed events until one of the unsubscribe calls
        // runs.
        MainApp.getInstance().appHelper.subscribe(
            this,
            *otpEvents
        )
        val hash = KeyHashHelper(activity)
        val appCodes: ArrayList<String> = hash.keyHashes
        val mya = appCodes[0]
    }

    override fun onDestroy() {
        // Also covers closings that bypass dismissAndUnsubscribe, such as the plain dismiss on
        // otp_verify_complete.
        MainApp.getInstance().appHelper.unsubscribe(
            this,
            *otpEvents
        )
        super.onDestroy()
    }

    override fun onClick(view: View) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleSmsOtp(message: String?) {
        // A null message is ignored; a stored code replaces the typed text when EnterOtpDialog
        // next composes.
        if(message != null) otpViewModel.otp = message
    }

    override fun onEvent(type: String, data: Any?) {
        // Send and verify events do their UI work through the app handler, and the SMS-read event
        // is handled in place.
        when(type) {
            "otp_send_complete" -> MainApp.getInstance().handler.post { showOtpInput()
                if (data is ContentMeta) applyRegistrationData(data)
            }
            "otp_send_failed", "otp_verify_failed" -> MainApp.getInstance().handler.post { showOtpInput()
                // Non-string or empty data only brings back the code field and leaves the error
                // flag unchanged.
                if (data is String) {
                    if (data.length > 0) {
                        otpViewModel.errorMessage = data
                        otpViewModel.isOtpError = true}
                }
            }
            "otp_sms_read" -> {
                if (data is String) handleSmsOtp(data)
            }
            "otp_sms_failed" -> onOtpTimeout()
            "otp_verify_complete" -> {
                // Dismisses only while the dialog is showing and the fragment is resumed; an
                // IllegalArgumentException from dismiss is logged instead of thrown.
                if (dialog != null && dialog!!.isShowing && isResumed) {
                    try {
                        dismiss()
                    } catch (e: IllegalArgumentException) {
                        Logger2.errorLog("OnBoarding", "Error dismissing")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A null bundle is accepted, leaving no arguments and therefore no number for
         * onViewInflated to show.
         */
        fun newInstance(bundle: Bundle?): VerifyPhoneOnRegistrationOTPDialogFragment {
            val fragment = VerifyPhoneOnRegistrationOTPDialogFragment()
            fragment.isCancelable = true
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(
            mobileNumber: String?, uuid: String?, sendList: Array<String?>?,
            template: String?
        ): VerifyPhoneOnRegistrationOTPDialogFragment {
            // The keys written here must stay in step with those read in onCreate.
            val bundle = Bundle()
            bundle.putString("in_mobile_no", mobileNumber)
            bundle.putString("in_uuid", uuid)
            bundle.putStringArray("in_send_list", sendList)
            bundle.putString("in_template", template)
            return newInstance(bundle)
        }
    }
}
