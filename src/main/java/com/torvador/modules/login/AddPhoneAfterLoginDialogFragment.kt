package com.torvador.modules.login

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.app.PendingIntent
import android.content.IntentSender
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsTracker
import app.base.BaseDialogFragment
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.utils.Utils
import fonts.mediumFontFamily
import fonts.regularFontFamily
import onboarding.OtpRequestListener
import onboarding.PhoneNumberViewModel

class AddPhoneAfterLoginDialogFragment() : BaseDialogFragment(),
    View.OnClickListener {

    companion object {}

    lateinit var numberSelectedViewModel: PhoneNumberViewModel
    private var hintRequestLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches STARTED.
     */
    private val credentialLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result -> onCredentialResult(result) }

    /**
     * Only this constructor sets hintRequestLauncher. An instance made with the no-argument
     * constructor keeps it null, so launchHintPicker fails inside its own catch and no picker is
     * shown.
     */
    constructor(launcher: ActivityResultLauncher<IntentSenderRequest>?) : this() {
        hintRequestLauncher = credentialLauncher
    }

    private fun onCredentialResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val credential = result.data!!
                .getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            // Drops the first three characters of the picked id and keeps the rest, e.g. a
            // 13-character id yields 10 characters, which fits the field's 10-character limit. An
            // id shorter than three characters throws here.
            val phoneNumber: String = credential!!.id.substring(3)
            numberSelectedViewModel.phoneNumberState.value = phoneNumber
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The picker is launched before numberSelectedViewModel is assigned below. This works
            // because its result only arrives after onCreate has finished.
            launchHintPicker()
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }

        numberSelectedViewModel = PhoneNumberViewModel()
        // Fails fast unless the host activity implements both callback interfaces. The Skip and
        // Continue paths rely on those callbacks.
        if (activity !is AddPhoneNumberActionListener || activity !is OtpRequestListener) {
            throw IllegalStateException(
                ("Please implement " + AddPhoneNumberActionListener::class.java.simpleName + " and " + OtpRequestListener::class.java.simpleName
                        + " on Calling activity")
            )
        }
        setStyle(STYLE_NO_TITLE, R.style.AppThemeDialogFullScreen)
        // Back and outside taps cannot close the dialog. It leaves only through the cross, Skip or
        // Continue.
        isCancelable = false
        requireActivity().window.setBackgroundDrawableResource(R.color.app_bar_bg_color)

    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_RESIZE lets the bottom-aligned Continue button move above the keyboard.
        // STATE_HIDDEN keeps the keyboard closed when the dialog opens.
        if (dialog.window != null) dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return dialog
    }

    override fun getLayoutRes(): Int {

        return R.layout.dialog_mobile_number_new_user
    }

    @StringRes
    override fun getStyleRes(): Int {
        return R.string.AC_OnBoarding
    }

    override fun canProceed(): Boolean {

        // Navigates home only when the host is LoginActivity. It returns true in every case.
        if (baseActivity != null && baseActivity is LoginActivity) {
            (baseActivity as LoginActivity).goToHome()
        }
        return true
    }

    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        val userName = MainApp.getInstance().userName

        MainApp.getInstance().isSyncing = true
        val composeView = rootView.findViewById<ComposeView>(R.id.provide_mobile_composeView)!!
        composeView.setContent {
            // Starts with an empty number and no error shown.
            showProvideMobileUI(
                Utils.getFirstWordWithTitleCase(userName),
                "",
                true
            )
        }


        if (baseActivity is LoginFlowUI) {
            (baseActivity as LoginFlowUI).onAddPhoneScreenShown()
        }
    }

@SuppressLint("UnrememberedMutableState")
@Composable
fun showProvideMobileUI(userName: String, mobileNumber: String, isvalid: Boolean) {
    // Wraps the initial values in fresh state that ProvideMobile reads and writes.
    ProvideMobile(userName, mutableStateOf(mobileNumber), mutableStateOf(isvalid))
}

@Composable
fun ProvideMobile(userName: String, mobileNumber: MutableState<String>,
                  isvalid: MutableState<Boolean>
) {
    // Runs on every recomposition. When the view model holds a newly picked number, it replaces
    // whatever the field holds once, and the view model value is then cleared. Reading
    // phoneNumberState here is what makes a picker result redraw the screen.
    if(!(numberSelectedViewModel.phoneNumberState.value == "")){
            mobileNumber.value = numberSelectedViewModel.phoneNumberState.value
            numberSelectedViewModel.phoneNumberState.value = ""
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
    ) {

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 11.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_cross),
                contentDescription = null,
                modifier = Modifier.pointerInput("back") {
                    // onPress fires on touch-down, not on release.
                    detectTapGestures(onPress = { canProceed() })
                }
            )

            TextButton(
                onClick = { onVerificationSkipped() },
                modifier = Modifier
                    .width(80.dp)
                    .height(34.dp),
                border = BorderStroke(1.dp, colorResource(R.color.active))
            ) {
                Text(text = "Skip")
            }
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 60.dp, end = 16.dp)
                .fillMaxWidth()
        ) {

            Text(
                text = "Hi $userName",
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = mediumFontFamily
                )
            )

            Text(
                text = stringResource(R.string.provide_your_mobile),
                modifier = Modifier.padding(top = 10.dp),
                style = TextStyle(
                    color = colorResource(R.color.signUp_subtitle),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = regularFontFamily
                )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 34.dp)
            ) {
                Text(
                    text = stringResource(R.string.email_or_mobile),
                    fontFamily = regularFontFamily,
                    style = TextStyle(
                        color = colorResource(R.color.mobileText),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400)
                    )
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            OutlinedTextField(
                value = mobileNumber.value,
                onValueChange = {
                    if (it.length <= 10) {
                        mobileNumber.value = it
                    }
                    isvalid.value = true
                },
                modifier = Modifier
                    .height(52.dp)
                    .fillMaxWidth()
                    .border(0.5.dp, colorResource(R.color.text_f_border), RoundedCornerShape(8.dp)),
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(450),
                    fontFamily = regularFontFamily,
                    textAlign = TextAlign.Start
                ),
                placeholder = { Text(text = "Enter mobile number") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    cursorColor = colorResource(R.color.active),
                    focusedBorderColor = colorResource(R.color.active)
                )
            )


            if(!isvalid.value){
                Text(
                    text = stringResource(R.string.please_check_your_contact_number),
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(R.color.active),
                        fontSize = 10.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = regularFontFamily
                    )
                )

            }

        }

        Button(onClick = {
            if(!Utils.isValidPhone(mobileNumber.value)){
                isvalid .value = false
            }else{
                onContinueClicked(mobileNumber.value)
            }

        }, modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
            .fillMaxWidth()
            .height(48.dp)
            .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.active))
        ){
            Text(text = "Continue")
        }
    }

}

    override fun onClick(v: View) {
    }

    interface AddPhoneNumberActionListener {
        fun onSkip()
    }

    private fun onContinueClicked(phoneNumber:String) {
        AnalyticsTracker.trackEventWithLanguage("onboarding_mobileNum_verificationPopup_continueBtn_clicked")
        // Hides the keyboard before handing the number to the host.
        Utils.hideKeyboardSafe(baseActivity)
        // Passes false for isOnlyForCall, the OTP request path used by Continue.
        requestOtp(phoneNumber, false)
    }

    private fun onSkipClicked() {
        AnalyticsTracker.trackEventWithLanguage("onboarding_mobileNum_verificationPopup_SkipBtn_clicked")
        // Does nothing if the host does not implement the listener.
        if (baseActivity is AddPhoneNumberActionListener) {
            (baseActivity as AddPhoneNumberActionListener).onSkip()
        }
    }

    fun requestOtp(phoneNumber: String, isOnlyForCall: Boolean) {
        // Does nothing if the host does not implement OtpRequestListener.
        if (baseActivity is OtpRequestListener) {
            (baseActivity as OtpRequestListener).onMobileSubmitted(phoneNumber, isOnlyForCall, true)
        }
    }

    // Construct a request for phone numbers and show the picker
    @Throws(IntentSender.SendIntentException::class)
    private fun launchHintPicker() {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val intent: PendingIntent =
            Credentials.getClient(baseActivity).getHintPickerIntent(hintRequest)
        val intentSenderRequest = IntentSenderRequest.Builder(intent.intentSender).build()
        try {
            // A launch failure is only printed, not rethrown, so the dialog still opens without
            // the picker.
            hintRequestLauncher!!.launch(intentSenderRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onVerificationSkipped() {
        // Records the user as mobile-unverified before the skip is forwarded to the host.
        AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_unverified")
        onSkipClicked()
    }

}
