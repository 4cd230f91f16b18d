/*
 * Shows where the one-time password was sent, reads the code the user types, and passes email,
 * phone and code to the host LoginActivity's loginWithOtp before closing. newInstance packs the
 * arguments that onViewInflated reads back. The message names the email when there is one, and
 * otherwise the phone.
 */
package com.torvador.modules.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.base.BaseDialogFragment
import com.torvador.app.R

/**
 * Asks for the one-time password sent to the email or phone that the user typed in the login
 * dialog, and signs in with it through the host LoginActivity.
 */
class EmailEnterOTPDialogFragment : BaseDialogFragment() {

    override fun getLayoutRes(): Int = R.layout.dialog_email_enter_otp

    override fun getStyleRes(): Int = R.string.AC_OnBoarding

    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        // Missing arguments become empty strings, so the message and loginWithOtp never get null.
        // For example, with no email and a phone given, ifEmpty makes the message end with the
        // phone number.
        val email = arguments?.getString("in_email").orEmpty()
        val mobile = arguments?.getString("in_mobile_no").orEmpty()
        rootView.requireViewById<TextView>(R.id.otp_message).text =
            getString(R.string.please_enter_the_otp_sent_to) + " " + email.ifEmpty { mobile }
        val otpInput = rootView.requireViewById<EditText>(R.id.otp)
        rootView.requireViewById<View>(R.id.verify).setOnClickListener {
            val otp = otpInput.text.toString().trim()
            // A blank or whitespace-only entry marks the field with an error and keeps the dialog
            // open, so nothing is sent.
            if (otp.isEmpty()) {
                otpInput.error = getString(R.string.enter_otp)
                return@setOnClickListener
            }
            (activity as? LoginActivity)?.loginWithOtp(email, mobile, otp)
            dismiss()
        }
    }

    companion object {
        fun newInstance(email: String?, mobileNumber: String?, senderList: Array<String?>?, template: String?): EmailEnterOTPDialogFragment {
            val fragment = EmailEnterOTPDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("in_email", email)
                putString("in_mobile_no", mobileNumber)
                putStringArray("in_send_list", senderList)
                putString("in_template", template)
            }
            return fragment
        }
    }
}
