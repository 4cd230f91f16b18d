/*
 * Shows a full-screen sign-up dialog whose Compose content asks for a mobile number and offers
 * login or Google sign-in instead. onViewInflated hides the host's login_composeview and installs
 * the Compose tree, and onDestroyView shows that view again. The number and its error flag live in
 * state holders made by ShowSignUpOTP and passed to SignUp_OTP. SignUp_OTP refuses edits longer
 * than ten characters, checks the number with Utils.isValidPhone on tap, and on success hands it
 * to submitMobileNumber, which forwards it to a LoginActivity host. The cross icon, the login row
 * and the Google button each end in a method that calls back into the host activity.
 */
package com.example.my_jetpack

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import com.torvador.app.R
import com.torvador.modules.login.JetpackForLogin
import com.torvador.modules.login.LoginActivity
import com.torvador.modules.login.LoginFlowUI
import com.torvador.utils.Utils
import app.base.BaseDialogFragment
import app.analytics.AnalyticsTracker
import app.theme.typography.AppTypography

/**
 * Host callbacks go through LoginFlowUI or LoginActivity checks and are skipped for other hosts,
 * except continueWithGoogle, which casts the activity directly.
 */
class RegistrationPhoneVerificationDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Assigned in onCreate, before the view exists, so SignUp_OTP can use it for the Google button
     * without hitting an uninitialized lateinit.
     */
    lateinit var jetpackForLogin: JetpackForLogin
    private val textWatcher: TextWatcher = TextTrimWatcher()

    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        // The !! means the layout from getLayoutRes must contain this ComposeView; a missing id
        // throws here rather than showing an empty dialog.
        val composeView = rootView.findViewById<ComposeView>(R.id.generateOTP_compose_view)!!
        // GONE rather than INVISIBLE, so the hidden login view also gives up its layout space
        // while this dialog covers it.
        baseActivity.findViewById<View>(R.id.login_composeview)!!.visibility = HIDDEN_VISIBILITY
        composeView.setContent {
            ShowSignUpOTP()
        }
    }

    override fun onDestroyView() {
        // Closed, it uncovers the activity's login view again.
        baseActivity?.findViewById<View>(R.id.login_composeview)?.visibility = View.VISIBLE
        super.onDestroyView()
    }

    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun ShowSignUpOTP() {
        // The suppression covers holders created without remember; they start as an empty number
        // and a valid flag, so no error text shows on first display.
        SignUp_OTP(mutableStateOf(""), mutableStateOf(true))
    }

    @Composable
    fun SignUp_OTP(mobileNumber: MutableState<String>, isValid: MutableState<Boolean>) {
        // Upper bound on the typed number's length, applied in onValueChange below.
        val maxChar = 10
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            Column(
                modifier = Modifier.padding(
                    dimensionResource(id = R.dimen.dp16),
                    dimensionResource(id = R.dimen.margin_22)
                ).background(colorResource(id = R.color.white)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                Box(modifier = Modifier.fillMaxWidth()) {

                    // Tapping the cross runs the animated exit, which also reports a failed
                    // verification to a LoginFlowUI host; the constant key keeps the tap detector
                    // from being restarted on recomposition.
                    Image(painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = null,
                        modifier = Modifier.pointerInput("back") {
                            detectTapGestures(
                                onTap = { animateOutAndDismiss() })
                        })

                }

                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(id = R.string.sign_up),
                        modifier = Modifier.padding(
                            top = dimensionResource(
                                id = R.dimen.dimen_20dp
                            )
                        ),
                        fontFamily = AppTypography.robotoFontFamily,
                        style = TextStyle(
                            color = colorResource(id = R.color.signUp),
                            fontSize = 18.sp,
                            fontWeight = FontWeight(700)
                        )

                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen.dp10))
                ) {
                    Text(
                        text = stringResource(id = R.string.please_enter_your_mobile_number_to_continue),
                        color = colorResource(id = R.color.signUp_subtitle),
                        fontFamily = AppTypography.latoFontFamily,
                        style = TextStyle(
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
                        text = stringResource(id = R.string.mobile_no__),
                        fontFamily = AppTypography.latoFontFamily,
                        style = TextStyle(
                            color = colorResource(id = R.color.mobileText),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400)
                        )
                    )

                }
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp6)))
                //mobile number
                OutlinedTextField(
                    value = mobileNumber.value,
                    onValueChange = {
                        if (it.length <= maxChar) {
                            // An edit that would go past maxChar is dropped whole, so the field
                            // keeps its old text: pasting an 11-digit string into an empty field
                            // leaves it empty. Every edit, kept or dropped, then sets the flag
                            // back to valid and hides the error.
                            mobileNumber.value = it
                        }
                        isValid.value = true
                    },
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.dp52))
                        .fillMaxWidth()
                        .border(
                            width = 0.5.dp,
                            color = colorResource(id = R.color.text_f_border),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp8))
                        ),
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = AppTypography.latoFontFamily
                    ),
                    placeholder = {
                        Text(text = stringResource(id = R.string.mobile_no__))
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp8)),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = colorResource(id = R.color.active),
                        cursorColor = colorResource(id = R.color.active)
                    )
                )
                // The flag turns false only when the Sign up button's Utils.isValidPhone check
                // fails; a passing number goes to submitMobileNumber with requestOtpFlow true,
                // marking a first OTP request rather than a resend.
                if (!isValid.value) {
                    Text(
                        text = stringResource(id = R.string.please_check_your_contact_number),
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.dp6))
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(id = R.color.active),
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTypography.latoFontFamily
                        )
                    )
                }

                //continue button

                Button(
                    onClick = {
                        if (!Utils.isValidPhone(mobileNumber.value)) isValid.value =
                            false else submitMobileNumber(mobileNumber.value, true)
                    },
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.dimen_20dp))
                        .height(dimensionResource(id = R.dimen.height_48))
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp6)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.active))
                ) {
                    Text(text = stringResource(id = R.string.sign_up),

                        color = colorResource(id = R.color.white)
                    )
                }

                Text(
                    text = stringResource(id = R.string.or),
                    modifier = Modifier.padding(
                        vertical = dimensionResource(
                            id = R.dimen.margin_36
                        )
                    ),
                    fontFamily = AppTypography.latoFontFamily,
                    style = TextStyle(
                        color = colorResource(id = R.color.or_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400)
                    )

                )
                // The whole bordered row is the tap target, not just the Login word; a tap runs
                // closeLoginFlow, which tells a LoginFlowUI host the user was not verified here.
                Box(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.height_48))
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white))
                        .border(
                            width = 1.dp,
                            color = colorResource(id = R.color.active),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp6))
                        )
                        .pointerInput("") {
                            detectTapGestures(onTap = { closeLoginFlow() })
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.already_have_an_account),
                            style = TextStyle(
                                color = colorResource(id = R.color.signtext),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = AppTypography.latoFontFamily
                            )
                        )
                        Text(
                            text = stringResource(id = R.string.login),
                            modifier = Modifier.padding(
                                start = dimensionResource(
                                    id = R.dimen.dp4
                                )
                            ),
                            style = TextStyle(
                                color = colorResource(id = R.color.active),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(500),
                                fontFamily = AppTypography.latoFontFamily
                            )
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(vertical = dimensionResource(id = R.dimen.dimen_20dp)),
                    contentAlignment = Alignment.Center
                )
                {
                    // The button's look comes from JetpackForLogin; its click is routed to
                    // continueWithGoogle in this fragment.
                    jetpackForLogin.googleButton({ continueWithGoogle() })
                }


            }


        }


    }


    /**
     * Clears the keyboard and status bar color first, then notifies the host, and only dismisses
     * once the exit animation has played.
     */
    fun animateOutAndDismiss() {
        Utils.hideKeyboardSafe(baseActivity)
        baseActivity.restoreStatusBarColor()
        if (baseActivity is LoginFlowUI) (baseActivity as LoginFlowUI).onVerificationFailed()
        // appContext is enough to load the animation resource; it is then run on this fragment's
        // own root view.
        val anim = AnimationUtils.loadAnimation(appContext, R.anim.slide_up_fade_out)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Dismissal waits for the animation's end, so the view stays attached and visible
                // while it slides out.
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
        // requireView throws if the view is already gone, so this must run while the dialog is
        // shown.
        requireView().startAnimation(anim)
    }

    /**
     * Dismisses before notifying, so the host's onVerified(false) runs with this dialog already on
     * its way out; hosts that are not LoginFlowUI get no effect.
     */
    fun closeLoginFlow() {
        if (baseActivity is LoginFlowUI) {
            dismiss()
            Utils.hideKeyboardSafe(baseActivity)

            (baseActivity as LoginFlowUI).onVerified(false)

        }
    }


    fun continueWithGoogle() {
        // The nullable cast fails for a host that is not LoginActivity; when the host reports
        // offline, neither sign-in nor tracking happens.
        if ((activity as LoginActivity?)?.showNoInternetIfOffline() == true) return
        (activity as LoginActivity?)!!.startGoogleSignIn()
        // Tracked only after the sign-in request has been started, so each logged click matches a
        // started Google sign-in.
        AnalyticsTracker.trackEmailSourced(
            "singup_byEmail_continueWithGoogle_clicked",
            "signup_screen"
        )


    }

    /**
     * A null number is ignored without feedback, while a missing connection shows a long toast and
     * stops before the host is called.
     */
    fun submitMobileNumber(phoneNumber: String?, requestOtpFlow: Boolean) {
        if (phoneNumber == null) return
        if (!Utils.isNetworkConnected(appContext)) {
            Toast.makeText(
                appContext,
                resources.getString(R.string.internet_is_not_connected_sad_smiley),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // Only a LoginActivity host receives the number. With any other host the tap has no
        // effect. A first send (not a resend) of the OTP flow opens the OTP dialog.
        if (baseActivity is LoginActivity) (baseActivity as LoginActivity).onLoginResult(
            phoneNumber,
            requestOtpFlow,
            false
        )
    }

    /**
     * Starts the animated exit and answers true at once; the actual dismiss follows when the
     * animation ends.
     */
    override fun canProceed(): Boolean {
        animateOutAndDismiss()
        return true
    }

    /**
     * This layout must hold generateOTP_compose_view, which onViewInflated requires.
     */
    override fun getLayoutRes(): Int {
        return R.layout.dialog_fragment_registration_mobile_verification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before onViewInflated builds the Compose tree that reads it.
        jetpackForLogin = JetpackForLogin()
        // No title bar and a full-screen theme, so the Compose content fills the dialog window.
        setStyle(STYLE_NO_TITLE, R.style.AppThemeDialogFullScreenShadowBackground)
        // Changes the host activity's window background, not the dialog's, and is not reset when
        // the dialog closes.
        requireActivity().window.setBackgroundDrawableResource(R.color.app_bar_bg_color)
    }



    /**
     * Keeps the base dialog and only adjusts how the soft keyboard treats its window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val window: Window = dialog.window!!
        // ADJUST_RESIZE shrinks the window so the field and buttons stay reachable above the
        // keyboard; STATE_HIDDEN keeps the keyboard closed when the dialog opens.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including returns from the Google sign-in screen;
        // animateOutAndDismiss puts the host's color back through restoreStatusBarColor.
        baseActivity.setStatusBarColor(Utils.getColor(baseActivity, R.color.statusbarColor))

    }

    override fun getStyleRes(): Int {
        return R.string.AC_OnBoarding
    }


    /**
     * Any view using this fragment as its click listener only closes the keyboard.
     */
    override fun onClick(v: View) {
        Utils.hideKeyboardSafe(baseActivity)

    }


    /**
     * Finds the bounds of the text without leading and trailing characters whose code is 0x20 or
     * below, which covers space and control characters.
     */
    class TextTrimWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Works on a copy, so the edited text itself is never changed here.
            val buff = StringBuilder(s.toString())
            var index = 0
            var lastIndex = buff.length - 1
            var trailingSpace = false
            // The loop first moves index past leading blanks, then, after the first non-blank,
            // moves lastIndex back past trailing ones. For "  ab " index stops at 2 on 'a',
            // lastIndex drops from 4 to 3 on 'b', giving "ab".
            while (index <= lastIndex) {
                val ch = if (trailingSpace) buff[lastIndex] else buff[index]
                val isSpace = ch.code <= 0x20
                if (trailingSpace) {
                    if (!isSpace) break
                    lastIndex--
                } else {
                    if (!isSpace) {
                        trailingSpace = true
                    } else {
                        index++
                    }
                }
            }
            // All-blank input such as "   " pushes index to 3, past lastIndex 2, so this yields an
            // empty string; empty input skips the loop and yields substring(0, 0).
            val substring = buff.substring(index, lastIndex + 1)
            if (TextUtils.isEmpty(substring)) {
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    companion object Factory {
        /**
         * GONE is used so the hidden login view also takes no space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE

        /**
         * Each call builds a new fragment with an empty argument bundle, so there are no arguments
         * to restore.
         */
        fun newInstance(): RegistrationPhoneVerificationDialogFragment {
            val bundle = Bundle()
            val dialogFragment = RegistrationPhoneVerificationDialogFragment()
            // Cancelable, so back or an outside touch can close it without passing through
            // animateOutAndDismiss.
            dialogFragment.isCancelable = true
            dialogFragment.arguments = bundle
            return dialogFragment
        }


    }
}
