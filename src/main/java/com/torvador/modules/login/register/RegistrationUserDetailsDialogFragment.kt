/*
 * Shows a full-screen registration form dialog that collects a full name, an optional email, a
 * password and a password confirmation, then hands them to the host activity to register. The form
 * is built with Compose inside a ComposeView from the inflated layout. It takes one of two paths:
 * newInstance puts a mobile number and uuid in the arguments, while newInstanceWithToken parks the
 * sign-up JSON, access token and verifier token in companion fields that onCreate copies into the
 * instance. On submit, a non-null mobile number leads to a mobile registration and a null one to a
 * social-account registration. Failure events from the app event bus set an error message on the
 * OtpViewModel, which the form shows for a few seconds.
 */
package com.torvador.modules.login.register

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.facebook.AccessToken
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.login.JetpackForLogin
import com.torvador.modules.login.LoginActivity
import com.torvador.modules.login.LoginFlowUI
import com.torvador.utils.EventBus
import com.torvador.utils.Utils
import app.base.BaseDialogFragment
import onboarding.OtpViewModel
import app.theme.typography.AppTypography
import org.json.JSONObject
import kotlinx.coroutines.delay

class RegistrationUserDetailsDialogFragment : BaseDialogFragment(),
    View.OnClickListener, EventBus.EventListener {
    /**
     * Read from the "in_mobile_no" argument in onCreate; whether it is null picks which
     * registration call submitRegistration makes.
     */
    private var mobileNo: String? = null
    /**
     * Read from the "in_uuid" argument in onCreate and passed only on the mobile registration
     * path.
     */
    private var uuid: String? = null
    /**
     * Dereferenced with !! in hideTimerIfVisible, so it must be set before that method runs while
     * the dialog is visible and resumed.
     */
    private var timerView: TextView? = null
    /**
     * Created in onCreate; holds isLoading and errorMessage, which drive the error banner and its
     * countdown in AlmostThere.
     */
    private lateinit var otpViewModel: OtpViewModel
    /**
     * Copied from the companion's pendingJson in onCreate and passed on only when registering with
     * a social account.
     */
    private var signUpJson: JSONObject? = null
    private var accessToken: AccessToken? = null
    private var verifierToken: String? = null
    /**
     * Created in onCreate; its errorMessage composable renders the error banner at the bottom of
     * the form.
     */
    private lateinit var jetpackForLogin: JetpackForLogin

    companion object {
        /**
         * These three companion fields carry newInstanceWithToken's values to onCreate of the next
         * instance, because that factory puts nothing into the arguments bundle. They belong to
         * the class rather than to one dialog, so each call overwrites the values left by the
         * previous one.
         */
        private var pendingJson: JSONObject? = null
        private var pendingAccessToken: AccessToken? = null
        private var pendingVerifierToken: String? = null

        /* =========================
           INSTANCE CREATION
           ========================= */

        fun newInstance(
            mobileNo: String?,
            uuid: String?
        ): RegistrationUserDetailsDialogFragment {

            // Either value may be null; onCreate then reads null back through getString.
            val bundle = Bundle().apply {
                putString("in_mobile_no", mobileNo)
                putString("in_uuid", uuid)
            }

            // isCancelable is true, so back or an outside tap can dismiss the dialog without going
            // through showQuitDialog.
            return RegistrationUserDetailsDialogFragment().apply {
                isCancelable = true
                arguments = bundle
            }
        }

        /**
         * Use this factory for the social-account path. It leaves mobileNo unset, so
         * submitRegistration calls registerWithSocialAccount.
         */
        fun newInstanceWithToken(
            signUpJsonExtra: JSONObject?,
            accessToken: AccessToken?,
            verifierToken: String
        ): RegistrationUserDetailsDialogFragment {

            // Left empty on purpose: onCreate's getString calls return null for both keys, and a
            // null mobileNo selects the social path. Example: newInstanceWithToken(json, token,
            // "v") gives mobileNo = null, signUpJson = json, verifierToken = "v".
            val bundle = Bundle()

            pendingJson = signUpJsonExtra
            pendingAccessToken = accessToken
            pendingVerifierToken = verifierToken

            return RegistrationUserDetailsDialogFragment().apply {
                isCancelable = true
                arguments = bundle
            }
        }

        /* =========================
           METHODS
           ========================= */

        fun getAccessToken() : AccessToken? {
            // Returns whatever the last newInstanceWithToken call stored, or null if it has never
            // been called.
            return pendingAccessToken
        }

        fun getSignUpJson(): JSONObject? {
            return pendingJson
        }

        fun getVerifierToken(): String? {
            return pendingVerifierToken
        }

        // Used by the form's listener classes: each sets or reads one error flag of the form.
        fun requestQuitDialog(fragment: RegistrationUserDetailsDialogFragment) {
            fragment.showQuitDialog()
        }

        /**
         * All four update helpers write the given flag directly. Because the state object is the
         * one AlmostThere's remembered error flags use, the next recomposition shows or hides the
         * matching error text.
         */
        fun updateEmailError(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun updatePasswordError(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun updateNameError(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun updateConfirmError(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * These checks only read the current flag. They do not run any validation, so the result
         * reflects the last validateForm call or a later edit that cleared the flag.
         */
        fun checkEmailError(state: MutableState<Boolean>): Boolean = state.value

        fun checkPasswordError(state: MutableState<Boolean>): Boolean = state.value

        fun checkNameError(state: MutableState<Boolean>): Boolean = state.value

        fun checkConfirmError(state: MutableState<Boolean>): Boolean = state.value

        /**
         * Forwards to the private submitRegistration, so the in-progress guard and path selection
         * apply here too.
         */
        fun submitRegistrationStatic(fragment: RegistrationUserDetailsDialogFragment, fullName: String, email: String?, password: String) {
            fragment.submitRegistration(fullName, email, password)
        }

        /**
         * Throws if called before onCreate has run, because otpViewModel is lateinit.
         */
        fun getOtpViewModel(fragment: RegistrationUserDetailsDialogFragment): OtpViewModel = fragment.otpViewModel

    }

    /**
     * These are the event names this dialog subscribes to in onCreate and unsubscribes from in
     * onDestroy. Both calls must use the same array so that the subscription is removed.
     */
    private val eventTypes = arrayOf(
        "login_r_failed"
    )

    /**
     * Holds the view ids whose input errors clearInvalidFields resets. The list is emptied after
     * each reset.
     */
    private val invalidFieldIds = ArrayList<Int>()

    // Clears the error state of invalid fields whenever the text changes
    private val inputWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Runs on every keystroke in a field this watcher is attached to, so any error shown
            // is cleared as soon as the user edits.
            clearInvalidFields()
        }
    }

    /**
     * Posted to the app handler elsewhere; onDestroy removes it so it cannot run after the
     * fragment is destroyed.
     */
    private val hideTimerTask = Runnable { hideTimerIfVisible() }

    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        // Tells a LoginFlowUI host before the form content is set.
        if (baseActivity is LoginFlowUI) {
            (baseActivity as LoginFlowUI).onOtpResent()
        }
        // The !! makes inflation fail fast if the layout returned by getLayoutRes lacks this
        // ComposeView.
        val composeView = rootView.findViewById<ComposeView>(R.id.alomost_there_composeview)!!
        composeView.setContent {
            // Starts with empty fields, both passwords hidden and a null email. A null email hides
            // the email section and skips email validation, so submitRegistration receives a null
            // email.
            showAlmostThereUI("","",false, "",false,"")
        }
    }

    /**
     * Clears the error state of the fields marked invalid.
     */
    private fun clearInvalidFields() {
        // Resets the error display on each recorded field under the dialog's root view. The list
        // is cleared afterwards so the same ids are not reset again on the next keystroke.
        Utils.clearInputErrors(view, *invalidFieldIds.toIntArray())
        invalidFieldIds.clear()
    }

    private fun submitRegistration(fullName: String, email: String?, password: String) {
        // This check stops a second registration request while LoginActivity reports one already
        // running, for example after a double tap on the submit button.
        if (baseActivity is LoginActivity) {
            if ((baseActivity as LoginActivity).isRegistrationInProgress()) {
                return
            }
        }
        // Mobile path: passes the literal "email" and true along with the form values and uuid.
        // The meaning of those two arguments lies with RegistrationRequests.
        if (mobileNo != null && baseActivity is RegistrationRequests) {
            (baseActivity as RegistrationRequests).registerWithMobile(
                fullName, email, mobileNo, "email", password, uuid, true
            )
        }
        // Social path: uses the values copied from the companion in onCreate, which may each be
        // null.
        if (mobileNo == null && baseActivity is RegistrationRequests) {
            (baseActivity as? RegistrationRequests)?.registerWithSocialAccount(
                fullName, email, password, signUpJson, accessToken, verifierToken
            )
        }
    }

    private fun onBackClicked() {
        // The back arrow does not dismiss directly; it goes through the confirmation dialog.
        showQuitDialog()
    }

    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun showAlmostThereUI(fullName:String,
                          password:String,
                          pass_vis:Boolean,
                          confirm_pass:String,
                          confirm_pass_vis:Boolean,
                          email:String?) {
        // Builds the state holders that AlmostThere reads and writes from the given initial
        // values. The lint suppression covers creating them without remember.
        val fullNameState = mutableStateOf(fullName)
        val passwordState = mutableStateOf(password)
        val passVisiblityState = mutableStateOf(pass_vis)
        val confirmState = mutableStateOf(confirm_pass)
        val confirmVisibilityState = mutableStateOf(confirm_pass_vis)
        // A null email gives a null state, which AlmostThere uses as its signal to leave out the
        // email field.
        val emailState = if (email != null) {
            mutableStateOf(email)
        } else null
        AlmostThere(
            fullName = fullNameState,
            password = passwordState,
            pass_visiblity = passVisiblityState,
            confirmPass = confirmState,
            confirmPass_visibilty = confirmVisibilityState,
            email = emailState
        )
    }

    /******************************************************************************************************
     *MARK: ERROR Handling
     */

    override fun onEvent(type: String, data: Any?) {
        // Compares case-insensitively. The onCreate subscription lists only "login_r_failed", so
        // "otp_send_failed" is handled only if the bus delivers it to this listener.
        if (type.equals("login_r_failed", true) ||
            type.equals("otp_send_failed", true)
        ) {
            // Non-string payloads, including null, are ignored, so no error is shown for them.
            if (data != null && data is String) {
                handleOtpError(data)
            }
        }
    }

    private fun handleOtpError(error: String) {
        // isLoading here means "error banner showing". Setting it to true makes the
        // AnimatedVisibility show the message and starts the countdown in AlmostThere that later
        // sets it back to false.
        otpViewModel.isLoading = true
        otpViewModel.errorMessage = error
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun AlmostThere(
        fullName: MutableState<String>,
        password: MutableState<String>,
        pass_visiblity: MutableState<Boolean>,
        confirmPass: MutableState<String>,
        confirmPass_visibilty: MutableState<Boolean>,
        email:MutableState<String>?
    ) {
        // These error flags are remembered across recompositions. Each is set only by validateForm
        // and cleared by its own field's change handler.
        var nameError by remember { mutableStateOf(false) }
        var emailError by remember { mutableStateOf(false) }
        var passwordError by remember { mutableStateOf(false) }
        var confirmError by remember { mutableStateOf(false) }
        // Worked example: when isLoading is true the countdown starts at 4, and the LaunchedEffect
        // below takes it to 0 over about four seconds.
        var timer = if (otpViewModel.isLoading) 4 else 0

        // The effect is keyed on isLoading, so it restarts whenever a recomposition sees that
        // value change, for example after handleOtpError sets it to true.
        LaunchedEffect(otpViewModel.isLoading) {
            // Decrement logic
            if (otpViewModel.isLoading) {
                // Each pass waits one second. From 4 the loop runs four times: 4→3, 3→2, 2→1, 1→0.
                while (timer > 0) {
                    timer -= 1
                    delay(1000)
                }
            }
            // Once the countdown reaches 0, it is reset to 4 and isLoading is cleared, which makes
            // the banner fade out over 500 ms. When isLoading was already false, timer starts at
            // 0, so this branch also runs and writes false again.
            if (timer == 0) {
                timer = 4
                otpViewModel.isLoading = false
            }
        }

        val focusManager = LocalFocusManager.current
        val focusKeyboard = LocalSoftwareKeyboardController.current
        // Checks every field before submitting, so all errors show together. Example: name "A", no
        // email field, password "abc", confirm "abd" gives only confirmError = true, and nothing
        // is submitted.
        fun validateForm(){
            nameError = fullName.value.isBlank()
            // The email is checked only when the email field exists; a null email state always
            // passes.
            emailError = email != null && !Utils.isValidEmail(email.value)
            passwordError = password.value.isBlank()
            // A blank confirmation or one that differs from the password fails. Both blank still
            // fails because of the isBlank test.
            confirmError = confirmPass.value.isBlank() || password.value != confirmPass.value
            if (!nameError && !emailError && !passwordError && !confirmError) {
                submitRegistration(fullName.value, email?.value, password.value)
            }
        }

        // Each change handler stores the new text and clears only its own error flag, so other
        // fields' errors stay visible until the next validateForm.
        fun onFullNameChanged(newText: String) {
            fullName.value = newText
            nameError = false
        }

        fun onEmailChanged(newText: String) {
            // The safe call means typing cannot reach a null state, since the email field is shown
            // only when the state exists.
            email?.value = newText
            emailError = false
        }

        fun onPasswordChanged(newText: String) {
            password.value = newText
            passwordError = false
        }

        fun onConfirmPassChanged(newText: String) {
            confirmPass.value = newText
            confirmError = false
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.white)),

            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(id = R.drawable.ic_back_for_jetpack),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 16.dp, top = 20.dp)
                    .pointerInput("") {
                        // The tap is caught with pointerInput rather than a clickable Image, and
                        // it leads to the quit confirmation.
                        detectTapGestures(onTap = {
                            onBackClicked()
                        })
                    }
            )

            // Submitting always goes through validateForm; submitRegistration is never called
            // directly from here.
            Button(
                onClick = {
                    validateForm()
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .align(Alignment.BottomCenter),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.active))
            ) {
                Text(stringResource(R.string.almost_there))
            }

            Column(
                modifier = Modifier.padding(16.dp, top = 60.dp, end = 16.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.almost_there),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTypography.getLatoFontFamily()
                )

                Text(
                    stringResource(R.string.please_enter_below_details_to_complete_your_profile),
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(R.color.signUp_subtitle),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = AppTypography.getRobotoFontFamily()
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 34.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        stringResource(R.string.full_name),
                        fontFamily = AppTypography.getRobotoFontFamily(),
                        color = colorResource(R.color.mobileText),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400)
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))

                OutlinedTextField(
                    value = fullName.value,
                    shape = RoundedCornerShape(8.dp),
                    onValueChange = { newText ->
                        onFullNameChanged(newText)
                    },
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = AppTypography.getRobotoFontFamily(),
                        textAlign = TextAlign.Start
                    ),
                    placeholder = { Text(stringResource(R.string.full_name)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        cursorColor = colorResource(R.color.active),
                        focusedBorderColor = colorResource(R.color.active)
                    ),
                    modifier = Modifier
                        .height(54.dp)
                        .fillMaxWidth()
                        .border(
                            0.5.dp,
                            colorResource(R.color.text_f_border),
                            shape = RoundedCornerShape(8.dp)
                        )
                )
                // This text is shown only after a failed validateForm, and editing the name hides
                // it again.
                if (nameError) {
                    Text(
                        stringResource(R.string.enter_full_name),
                        color = colorResource(R.color.active),
                        fontSize = 10.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTypography.getRobotoFontFamily(),
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth()
                    )
                }
                // The whole email section, label, field and error, is composed only when an email
                // state was passed in.
                if(email!=null){

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            stringResource(R.string.email),
                            fontFamily = AppTypography.getRobotoFontFamily(),
                            color = colorResource(R.color.mobileText),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400)
                        )
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    OutlinedTextField(
                        value = email.value,
                        onValueChange = { newText ->
                            onEmailChanged(newText)
                        },
                        textStyle = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight(450),
                            fontFamily = AppTypography.getRobotoFontFamily(),
                            textAlign = TextAlign.Start
                        ),
                        placeholder = { Text(stringResource(R.string.email)) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            focusManager.moveFocus(FocusDirection.Down)
                        }),
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            cursorColor = colorResource(R.color.active),
                            focusedBorderColor = colorResource(R.color.active)
                        ),
                        modifier = Modifier
                            .height(54.dp)
                            .fillMaxWidth()
                            .border(
                                0.5.dp,
                                colorResource(R.color.text_f_border),
                                shape = RoundedCornerShape(8.dp)
                            )
                    )

                    // The message is chosen from the current value: an invalid address shows the
                    // string resource, otherwise the literal "Enter your Email" is shown.
                    if (emailError) {
                        Text(
                            if (email.value != null && !Utils.isValidEmail(email.value))
                                (stringResource(R.string.please_enter_vaild_email_id)) else "Enter your Email",
                            color = colorResource(R.color.active),
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTypography.getRobotoFontFamily(),
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .fillMaxWidth()
                        )
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        stringResource(R.string.password),
                        fontFamily = AppTypography.getRobotoFontFamily(),
                        color = colorResource(R.color.mobileText),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400)
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                OutlinedTextField(
                    value = password.value,
                    onValueChange = { newText ->
                        onPasswordChanged(newText)

                    },
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = AppTypography.getRobotoFontFamily()
                    ),
                    placeholder = { Text(stringResource(R.string.password)) },
                    trailingIcon = {
                        IconButton(onClick = { pass_visiblity.value = !pass_visiblity.value }) {
                            Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    }),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        cursorColor = colorResource(R.color.active),
                        focusedBorderColor = colorResource(R.color.active)
                    ),

                    modifier = Modifier
                        .height(54.dp)
                        .fillMaxWidth()
                        .border(
                            0.5.dp,
                            colorResource(R.color.text_f_border),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    visualTransformation = if (!pass_visiblity.value) {
                        PasswordVisualTransformation()
                    } else {
                        VisualTransformation.None
                    }
                )
                // Shown for a blank password; a mismatch is reported under the confirmation field
                // instead.
                if (passwordError) {
                    Text(
                        stringResource(R.string.please_enter_password),
                        color = colorResource(R.color.active),
                        fontSize = 10.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTypography.getRobotoFontFamily(),
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth()
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        stringResource(R.string.confirm_passowrd),
                        fontFamily = AppTypography.getRobotoFontFamily(),
                        color = colorResource(R.color.mobileText),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400)
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                OutlinedTextField(
                    value = confirmPass.value,
                    onValueChange = { newText ->
                        onConfirmPassChanged(newText)
                    },
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = AppTypography.getRobotoFontFamily()
                    ),
                    placeholder = { Text(stringResource(R.string.confirm_passowrd)) },
                    trailingIcon = {
                        IconButton(onClick = { confirmPass_visibilty.value = !confirmPass_visibilty.value }) {
                            Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        focusKeyboard?.hide()
                    }),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        cursorColor = colorResource(R.color.active),
                        focusedBorderColor = colorResource(R.color.active)
                    ),
                    modifier = Modifier
                        .height(54.dp)
                        .fillMaxWidth()
                        .border(
                            0.5.dp,
                            colorResource(R.color.text_f_border),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    visualTransformation = if (!confirmPass_visibilty.value) {
                        PasswordVisualTransformation()
                    } else {
                        VisualTransformation.None
                    }
                )

                // Example: password "abc" and confirm "" differ, so the mismatch message is shown.
                // When both are blank they are equal, so the confirm hint is shown instead.
                if (confirmError) {
                    val confirmHint = stringResource(R.string.confirm_passowrd)
                    Text(
                        if (confirmPass.value != null && password.value != null && (password.value != confirmPass.value)) (stringResource(
                            R.string.passwords_do_not_match
                        )) else confirmHint,
                        color = colorResource(R.color.active),
                        fontSize = 10.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = AppTypography.getRobotoFontFamily(),
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.dp10))
                            .fillMaxWidth()
                    )
                }
            }

            // Visible while isLoading is true: fades in over 200 ms and out over 500 ms once the
            // countdown clears the flag.
            AnimatedVisibility(
                visible = otpViewModel.isLoading,
                enter = fadeIn(tween(200)),
                exit = fadeOut(tween(500))
            ) {
                jetpackForLogin.errorMessage(otpViewModel.errorMessage)
            }
        }
    }

    private fun hideTimerIfVisible() {
        // Touches the view only while the fragment is visible and resumed, so a task that runs
        // late after pause does nothing.
        if (isVisible && isResumed) {
            timerView!!.visibility = View.GONE
        }
    }

    /**
     * Shows the confirmation and returns true right away, whether or not the dialog was actually
     * shown.
     */
    fun showQuitDialog(): Boolean {
        val alertBuilder = AlertDialog.Builder(baseActivity, R.style.AlertDialog).apply {
            setTitle(Utils.getStringRes(R.string.quit_signup))
            setMessage(Utils.getStringRes(R.string.quit_signup_message))
            // Cancel only closes the alert, leaving the registration form as it was.
            setNegativeButton(R.string.cancel) { _, _ ->
            }
            setPositiveButton(R.string.okay) { _, _ ->
                val activity = baseActivity
                // OK clears the sign-up session on a LoginActivity host and notifies a LoginFlowUI
                // host. The form is dismissed in every case, even when baseActivity is null.
                if (activity != null) {
                    (activity as? LoginActivity)?.clearSignupSession()
                    if (baseActivity is LoginFlowUI) {
                        (baseActivity as LoginFlowUI).onRegistrationCancelled()
                    }
                }
                dismiss()
            }
        }

        showDialogSafely(alertBuilder)
        return true
    }

    private fun showDialogSafely(builder: AlertDialog.Builder) {
        // The alert is shown only when neither this fragment nor its activity is finishing or
        // destroyed; otherwise the request is dropped without any message.
        val safe = !this@RegistrationUserDetailsDialogFragment.isDestroyed &&
                !baseActivity.isFinishing &&
                !baseActivity.isDestroyed

        if (safe) {
            builder.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys are read back from the arguments. With newInstanceWithToken's empty bundle,
        // both come back null.
        arguments?.apply {
            mobileNo = requireArguments().getString("in_mobile_no")
            uuid = requireArguments().getString("in_uuid")
        }

        // This must run on an instance built by newInstanceWithToken before any later call
        // overwrites the companion fields. On the mobile path these values are whatever an earlier
        // call left there, and the mobile registration does not use them.
        signUpJson = getSignUpJson()
        verifierToken = getVerifierToken()
        accessToken = getAccessToken()
        otpViewModel = OtpViewModel()
        jetpackForLogin = JetpackForLogin()

        // The host must implement RegistrationRequests. Otherwise creating the fragment throws,
        // since submitRegistration needs that interface to do anything.
        if (activity !is RegistrationRequests) {
            throw IllegalStateException("Please implement RegistrationRequests on Calling activity")
        }

        // Uses a full-screen dialog theme without a title bar.
        setStyle(
            STYLE_NO_TITLE,
            R.style.AppThemeDialogFullScreenShadowBackground
        )

        val eventBus = MainApp.getInstance().appHelper
        // Subscribes this dialog to the event types listed in eventTypes, so failures reach
        // onEvent. onDestroy must unsubscribe the same types.
        eventBus.subscribe(this, *eventTypes)

        // This changes the host activity's window background, not the dialog's, and nothing in
        // onDestroy restores it.
        requireActivity().window.setBackgroundDrawableResource(R.color.app_bar_bg_color)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the keyboard closed when the dialog opens, and lets the window resize when it
        // appears so the fields can stay in view.
        dialog.window!!.setSoftInputMode(
            android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return dialog
    }

    override fun onDestroy() {
        // Removes any pending hideTimerTask and the bus subscription before super.onDestroy, so
        // neither can reach this fragment afterwards.
        MainApp.getInstance().handler.removeCallbacks(hideTimerTask)
        MainApp.getInstance().appHelper.unsubscribe(this, *eventTypes)
        super.onDestroy()
    }

    /******************************************************************************************************
     *MARK: Handling NONUI
     */
    override fun onClick(v: View) {
    }

    override fun onStart() {
        super.onStart()
        // Sets the status bar color each time the dialog starts, overriding whatever color the
        // host set.
        baseActivity.setStatusBarColor(Utils.getColorValue(baseActivity, R.color.statusbarColor))
    }

    override fun getLayoutRes(): Int {
        // This layout must contain the ComposeView that onViewInflated looks up by id.
        return R.layout.dialog_fragment_email_registration
    }

    override fun getStyleRes(): Int {
        return R.string.AC_OnBoarding
    }
}
