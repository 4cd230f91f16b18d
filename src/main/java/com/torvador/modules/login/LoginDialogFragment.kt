/*
 * Shows a full-screen login dialog whose form is drawn with Jetpack Compose inside a ComposeView
 * from the inflated layout, and passes each user action to the host activity through LoginRequests
 * and LoginFlowUI. The form checks the email-or-phone text and the password when a button is
 * tapped. It then sends login, forgot-password, Google sign-in, sign-up and close taps to private
 * helpers that check connectivity, log analytics and call the activity. The fragment subscribes to
 * the app's EventBus in onCreate and unsubscribes in onDestroy. A failure event sets the
 * OtpViewModel's loading flag, which shows a "not registered" banner; the composable clears it
 * after a countdown or when the user edits the email field.
 */
package com.torvador.modules.login

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import app.base.BaseDialogFragment
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.utils.EventBus
import com.torvador.utils.Utils
import kotlinx.coroutines.delay
import app.theme.typography.AppTypography
import onboarding.OtpViewModel

/**
 * Hosted by an activity that must implement both LoginRequests and LoginFlowUI, which onCreate
 * enforces. View.OnClickListener is met by an empty onClick, so all taps reach the Compose
 * handlers instead.
 */
class LoginDialogFragment : BaseDialogFragment(), View.OnClickListener, EventBus.EventListener {

    /**
     * The same array is spread into subscribe in onCreate and unsubscribe in onDestroy, so the
     * registrations added and removed always match.
     */
    private val eventTypes = arrayOf("login_r_failed")

    /**
     * Created in onCreate. Its loading flag is set by onEvent and cleared by the countdown and by
     * edits to the email field, and it decides whether the not-registered banner shows.
     */
    private lateinit var userInvalidViewModel: OtpViewModel

    /**
     * Supplies the Google button and the not-registered banner composables that Login places in
     * the layout.
     */
    private lateinit var jetpackForLogin: JetpackForLogin

    /**
     * Rejects a wrong host before any setup, then sets the style, subscribes to the bus, paints
     * the activity window and creates both helpers. These steps run on each onCreate, so a
     * recreated fragment gets a fresh view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The condition uses ||, so an activity that implements only one of the two interfaces is
        // still rejected with IllegalStateException.
        if (activity !is LoginRequests || activity !is LoginFlowUI) {
            throw IllegalStateException(
                "Please implement " + LoginRequests::class.java.simpleName +
                        " and " + LoginFlowUI::class.java.simpleName +
                        " on Calling activity"
            )
        }

        // Set here rather than later because DialogFragment reads the style when it builds the
        // dialog in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialogFullScreen)
        val app: EventBus =
            MainApp.getInstance().appHelper
        // From here until onDestroy, events named in eventTypes are delivered to onEvent.
        app.subscribe(this, *eventTypes)
        // Colours the host activity's window with the app-bar colour, behind the full-screen
        // dialog.
        requireActivity().window.setBackgroundDrawableResource(R.color.app_bar_bg_color)
        // Constructed directly and held in a field, not obtained from a ViewModelProvider, so it
        // lives only as long as this fragment instance.
        userInvalidViewModel = OtpViewModel()
        jetpackForLogin = JetpackForLogin()
    }

    /**
     * Keeps the keyboard hidden when the dialog opens and resizes the window when the keyboard
     * appears. The resize is what lets the scrollable Column move its fields above the keyboard.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return dialog
    }

    /**
     * Unsubscribes with the same eventTypes before calling super. After this the bus no longer
     * calls onEvent on a destroyed fragment.
     */
    override fun onDestroy() {
        val app: EventBus =
            MainApp.getInstance().appHelper
        app.unsubscribe(this, *eventTypes)
        super.onDestroy()
    }

    /**
     * Re-applies the login status bar colour each time the dialog starts. dismissWithAnimation
     * calls restoreStatusBarColor to undo it.
     */
    override fun onStart() {
        super.onStart()
        baseActivity.setStatusBarColor(Utils.getColorCompat(baseActivity, R.color.statusbarColor))
    }

    /**
     * Handler for the sign-up link. dismissWithCallback tells the activity onRegisterClicked and
     * closes the dialog, and the register click is logged afterwards.
     */
    private fun dismissAndNotify() {
        this.dismissWithCallback()
        AnalyticsTracker.trackRegisterButtonClicked()
    }

    /**
     * Forgot-password path. When the host is a LoginActivity and showNoInternetIfOffline returns
     * true, it returns before any request or analytics. Otherwise it submits the text, already
     * trimmed by the caller, and logs the event.
     */
    private fun onEmailSubmitted(emailInput: String) {
        if (baseActivity is LoginActivity) {
            if ((baseActivity as LoginActivity).showNoInternetIfOffline()) return
        }
        submitEmailLogin(emailInput)
        AnalyticsTracker.trackForgotPasswordClicked()
    }

    /**
     * Login-button path with the same offline guard as onEmailSubmitted. If the guard passes, the
     * trimmed email-or-phone and the untrimmed password go to loginWithEmailPassword.
     */
    private fun onPasswordSubmitted(email: String, password: String) {
        if (baseActivity is LoginActivity) {
            if ((baseActivity as LoginActivity).showNoInternetIfOffline()) return
        }
        loginWithEmailPassword(email, password)
        AnalyticsTracker.trackLoginButtonClicked()
    }

    /**
     * Hides the keyboard first and calls onRegisterClicked while the dialog is still attached,
     * then dismisses without the slide animation.
     */
    private fun dismissWithCallback() {
        Utils.hideKeyboardSafe(baseActivity)

        if (baseActivity is LoginFlowUI) {
            (baseActivity as LoginFlowUI).onRegisterClicked()
        }
        dismiss()
    }

    private fun submitEmailLogin(emailInput: String) {
        val sendEmail = validateInput(emailInput)
        var emailId: String? = null
        var phoneNumber: String? = null
        sendEmail ?: return
        // The split depends only on whether '@' is present, not on which of the two validators
        // accepted the text.
        if (sendEmail.contains("@")) {
            emailId = sendEmail
        } else {
            phoneNumber = sendEmail
        }

        if (baseActivity is LoginRequests) {
            (baseActivity as LoginRequests).onAccountLinked(emailId, phoneNumber, false, true)
        }
    }

    /**
     * Works like submitEmailLogin, but the unused field is an empty string instead of null. It
     * calls onSignUpWithPhone with the literal "email", the password and true. For example, an
     * accepted digit string goes through with emailId "" and phoneNumber set to that string.
     */
    private fun loginWithEmailPassword(
        email: String,
        password: String
    ) {
        Utils.hideKeyboardSafe(baseActivity)
        val sendEmail = validateInput(email)
        val emailId: String
        val phoneNumber: String
        // Login has already checked the trimmed text with the same two validators, so input from
        // the form normally passes this point.
        sendEmail ?: return
        if (sendEmail.contains("@")) {
            emailId = sendEmail
            phoneNumber = ""
        } else {
            phoneNumber = sendEmail
            emailId = ""
        }
        Utils.hideKeyboardSafe(baseActivity)
        if (baseActivity is LoginRequests) {
            (baseActivity as LoginRequests).onSignUpWithPhone(
                emailId,
                phoneNumber,
                "email",
                password,
                true
            )
        }
    }

    /**
     * Same offline guard as the other handlers: if showNoInternetIfOffline reports offline, the
     * method returns before starting sign-in or logging anything.
     */
    private fun handleGoogleSignIn() {
        if (baseActivity is LoginActivity) {
            val b =(baseActivity as? LoginActivity)?.showNoInternetIfOffline() ?: return
            if (b) return
        }
        // Only a LoginActivity host starts Google sign-in. The analytics call below still runs for
        // any host that got past the guard.
        if (baseActivity is LoginActivity) {
            (baseActivity as LoginActivity).startGoogleSignIn()
        }
        AnalyticsTracker.trackEmailSourced("login_byEmail_continueWithGoogle_clicked","login_screen")
    }

    /**
     * Close path used by the cross icon and canProceed. It hides the keyboard, restores the status
     * bar colour set in onStart and reports onVerificationFailed to the activity. Then it calls
     * dismiss and plays the slide-up fade-out on the root view, whose end listener calls dismiss
     * once more.
     */
    private fun dismissWithAnimation() {
        Utils.hideKeyboardSafe(baseActivity)
        baseActivity.restoreStatusBarColor()
        if (baseActivity is LoginFlowUI) {
            (baseActivity as LoginFlowUI).onVerificationFailed()
        }
        dismiss()
        val anim = AnimationUtils.loadAnimation(appContext, R.anim.slide_up_fade_out)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // requireView throws if the fragment has no view at this point, so this path assumes the
        // view still exists after the first dismiss.
        requireView().startAnimation(anim)
    }

    override fun getStyleRes(): Int {
        return R.string.AC_OnBoarding
    }

    /**
     * The layout must contain a ComposeView with id loginUI, because onViewInflated looks it up
     * with !!.
     */
    override fun getLayoutRes(): Int {
        return R.layout.dialog_fragment_email_login
    }

    /**
     * Reports onOtpResent to the activity, then hosts the Compose form in the loginUI view. A
     * layout without that id fails here with a NullPointerException.
     */
    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        if (baseActivity is LoginFlowUI) {
            (baseActivity as LoginFlowUI).onOtpResent()
        }

        rootView.findViewById<ComposeView>(R.id.loginUI)!!.setContent {
            Login(userInvalidViewModel.isLoading)
        }
    }

    /**
     * The whole form as one composable. Field text, password visibility and both error flags are
     * kept in remember state, so they survive recomposition but reset when the composition is
     * rebuilt. Validation runs only on tap; edits just clear the matching error flag.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun Login(validUser: Boolean) {

        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        var emailOrPhone by remember { mutableStateOf("") }
        var passwordVisible by remember { mutableStateOf(false) }
        var password by remember { mutableStateOf("") }
        var emailError by remember { mutableStateOf(false) }
        var passError by remember { mutableStateOf(false) }

        // Countdown in seconds for the banner: 4 while loading, otherwise 0. It is a plain local,
        // not remembered, so every recomposition recomputes it from isLoading.
        var timer = if (userInvalidViewModel.isLoading) 4 else 0

        //Timer logic
        LaunchedEffect(userInvalidViewModel.isLoading) {
            // The effect restarts whenever isLoading changes. While loading, it decrements 4 to 3,
            // 2, 1, 0 with a one-second delay after each step, so the banner stays about four
            // seconds unless an edit clears it sooner.
            if (userInvalidViewModel.isLoading) {
                while (timer > 0) {
                    timer--
                    delay(1000L)
                }
            }
            // After the countdown, timer is 0 and the loading flag is cleared, which hides the
            // banner. When the effect runs with isLoading false, timer starts at 0, so
            // setLoading(false) is called again with no visible change.
            if (timer == 0) {
                timer = 4
                userInvalidViewModel.setLoading(false)
            }

        }
        // The form and the banner share this Box. The banner is declared last, so it is drawn over
        // the form.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            // verticalScroll lets the form scroll when SOFT_INPUT_ADJUST_RESIZE shrinks the window
            // for the keyboard.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 22.dp)
                    .background(color = colorResource(id = R.color.white)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The cross icon closes the dialog through dismissWithAnimation. The
                    // pointerInput key is a constant, so the tap detector is not restarted on
                    // recomposition.
                    Image(painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 1.dp)
                            .pointerInput("c") {
                                detectTapGestures {
                                    dismissWithAnimation()
                                }
                            }
                    )
                }

                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        modifier = Modifier.padding(top = 18.dp),
                        text = stringResource(id = R.string.login),
                        fontFamily = AppTypography.getRobotoFontFamily(),
                        style = TextStyle(
                            fontSize = 18.sp,
                            color = colorResource(id = R.color.signUp),
                            fontWeight = FontWeight(700)
                        )
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.please_enter_your_registered_email_id_or_mobile_number_to_continue),
                        fontFamily = AppTypography.getLatoFontFamily(),
                        style = TextStyle(
                            color = colorResource(id = R.color.signUp_subtitle),
                            fontSize = 15.sp,
                            fontWeight = FontWeight(400)
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 34.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.email_or_mobile),
                        fontFamily = AppTypography.getLatoFontFamily(),
                        style = TextStyle(
                            color = colorResource(id = R.color.mobileText),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400)
                        )
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                // Each edit clears emailError and calls setLoading(false), so the not-registered
                // banner goes away as soon as the user changes the input. The Next action moves
                // focus down to the password field.
                OutlinedTextField(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.dp56))
                        .fillMaxWidth()
                        .border(
                            width = 0.5.dp,
                            color = colorResource(id = R.color.text_f_border),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    value = emailOrPhone,
                    onValueChange = {
                        emailOrPhone = it
                        emailError = false
                        userInvalidViewModel.setLoading(false)
                    },

                    placeholder = { DigitNumberLabel() },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = { focusManager.moveFocus(FocusDirection.Down) }
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = AppTypography.getLatoFontFamily()
                    ),
                    colors = TextFieldDefaults
                        .outlinedTextFieldColors(
                            focusedBorderColor = colorResource(id = R.color.active),
                            cursorColor = colorResource(id = R.color.active)
                        )
                )
                // Shown after a failed email-or-phone check in the forgot-password or login tap,
                // and cleared by the next edit of the field.
                if (emailError) {
                    Text(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.please_check_your_email_id_or_mobile_number),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            color = colorResource(id = R.color.active),
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTypography.getLatoFontFamily()
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.password),
                        fontFamily = AppTypography.getLatoFontFamily(),
                        style = TextStyle(
                            color = colorResource(id = R.color.mobileText),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400)
                        )
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))

                // Masked with '•' unless the trailing icon has toggled passwordVisible. The Done
                // action clears focus and hides the keyboard but does not submit the form.
                OutlinedTextField(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.dp56))
                        .fillMaxWidth()
                        .border(
                            width = 0.5.dp,
                            color = colorResource(id = R.color.text_f_border),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    value = password,
                    onValueChange = {
                        password = it
                        passError = false
                    },


                    placeholder = { PasswordMaskText() },
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation('•'),
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            Icon(
                                painter = painterResource(
                                    id = if (passwordVisible)
                                        R.drawable.ic_password_show
                                    else R.drawable.ic_password_hide
                                ),
                                contentDescription = null,
                                tint = colorResource(id = R.color.payment_grey)
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = AppTypography.getLatoFontFamily()
                    ),
                    colors = TextFieldDefaults
                        .outlinedTextFieldColors(
                            focusedBorderColor = colorResource(id = R.color.active),
                            cursorColor = colorResource(id = R.color.active)
                        ),
                )
                // Set only when the login button is pressed with a valid email-or-phone and an
                // empty password.
                if (passError) {
                    Text(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.please_enter_a_password),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            color = colorResource(id = R.color.active),
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTypography.getLatoFontFamily()
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Text(
                        modifier = Modifier
                            .pointerInput("forgot") {
                                detectTapGestures(
                                    onTap = {
                                        if (emailOrPhone != ""
                                            && (Utils.isValidEmail(emailOrPhone.trim()) || Utils.isValidPhone(
                                                emailOrPhone.trim()
                                            ))

                                        ) {
                                            onEmailSubmitted(emailOrPhone.trim())

                                        } else {
                                            emailError = true
                                        }

                                    }
                                )

                            },
                        text = stringResource(id = R.string.forgot_password_with_ues_mark),
                        style = TextStyle(
                            color = colorResource(id = R.color.forgot_pass),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTypography.getLatoFontFamily()
                        )
                    )
                }

                // Checks the email-or-phone first and flags an empty password only after that
                // passes. With both fields empty, only emailError is set. The password is sent
                // untrimmed, so a password of spaces passes the empty check.
                Button(
                    onClick = {
                        if (emailOrPhone != ""
                            && (Utils.isValidEmail(emailOrPhone.trim()) || Utils.isValidPhone(emailOrPhone.trim()))
                        ) {
                            if (password == "") {
                                passError = true
                            } else {
                                onPasswordSubmitted(emailOrPhone.trim(), password)
                            }

                        } else {
                            emailError = true
                        }
                    },
                    modifier = Modifier
                        .padding(top = 44.dp)
                        .height(48.dp)
                        .fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 10.dp,
                        pressedElevation = 15.dp,
                        disabledElevation = 0.dp
                    ),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.active)
                    )
                ) {
                    LoginButtonContent()
                }

                Box(
                    Modifier
                        .wrapContentSize()
                        .padding(vertical = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The Google button's click goes through handleGoogleSignIn and its offline
                    // guard.
                    jetpackForLogin.googleButton(
                        onClick = {
                            handleGoogleSignIn()
                        }
                    )
                }
                Box(
                    Modifier.padding(top = 70.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.new_to_adda247) + " ",
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = AppTypography.getLatoFontFamily()
                            )
                        )

                        // The sign-up link closes the dialog through dismissAndNotify, which calls
                        // onRegisterClicked on the activity before logging.
                        Text(
                            modifier = Modifier.pointerInput("reg") {
                                detectTapGestures(
                                    onTap = {
                                        dismissAndNotify()
                                    }
                                )
                            },
                            text = stringResource(id = R.string.signup_now),
                            style = TextStyle(
                                color = colorResource(id = R.color.active),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = AppTypography.getLatoFontFamily()
                            )
                        )

                    }
                }
            }

            // The banner is visible while isLoading is true. It fades in over 200 ms and out over
            // 500 ms. onEvent turns it on; the countdown or an edit of the email field turns it
            // off.
            AnimatedVisibility(
                visible = userInvalidViewModel.isLoading,
                enter = fadeIn(
                    animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
                ),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)
                )
            ) {
                jetpackForLogin.userNotRegistered(
                    errorToShow = stringResource(id = R.string.user_is_not_registered_Register_to_continue)
                )

            }

        }
    }

    // The placeholders of the email and password fields, and the login button's label
    @Composable
    private fun DigitNumberLabel() {
        // Uses the same string as the label above the field, in a matching 14 sp Lato style.
        Text(text = stringResource(R.string.email_or_mobile), style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = AppTypography.getLatoFontFamily()))
    }

    @Composable
    private fun PasswordMaskText() {
        Text(text = stringResource(R.string.password), style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = AppTypography.getLatoFontFamily()))
    }

    @Composable
    private fun LoginButtonContent() {
        // White text on the Button's R.color.active background.
        Text(text = stringResource(R.string.login), color = colorResource(R.color.white), textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight(400), fontFamily = AppTypography.getLatoFontFamily()))
    }

    // A failed login or OTP request shows the "not registered" banner
    override fun onEvent(event: String, data: Any?) {
        // Either event name matches, ignoring case. Only a non-empty String payload is acted on;
        // null, other types or an empty string leave the banner as it is. The payload is stored as
        // the mobile input before the loading flag turns the banner on.
        if (event.equals("login_r_failed", true) || event.equals("otp_send_failed", true)) {
            if (data is String) {
                val mobileNumber: String = data
                if (mobileNumber.isNotEmpty()) {
                    userInvalidViewModel.setMobileInput(mobileNumber)
                    userInvalidViewModel.setLoading(true)
                }
            }

        }
    }

    /**
     * Returns the text unchanged if either validator accepts it, otherwise null. It does not trim,
     * so callers pass text that is already trimmed.
     */
    fun validateInput(inputText: String): String? {
        return if (Utils.isValidEmail(inputText) || Utils.isValidPhone(inputText)) {
            inputText
        } else {
            null

        }
    }

    /**
     * Starts the animated close, including onVerificationFailed and restoring the status bar
     * colour, and always returns true.
     */
    override fun canProceed(): Boolean {
        dismissWithAnimation()
        return true
    }

    companion object {

        /**
         * The arguments bundle is empty; nothing in this class reads it. isCancelable set to true
         * lets the back press cancel the dialog.
         */
        fun newInstance(): LoginDialogFragment {
            val args = Bundle()
            val fragment = LoginDialogFragment()
            fragment.isCancelable = true
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * No view in this class registers the fragment as its click listener, so this method does
     * nothing.
     */
    override fun onClick(v: View) {
    }
}
