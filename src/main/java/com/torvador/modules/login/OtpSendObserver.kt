/*
 * Handles the outcome of an OTP send request for the login screen, covering a success, a failed
 * response and a thrown error. Every path dismisses the activity's progress dialog and logs an
 * analytics event through the app helper. A successful first send opens the OTP entry dialog,
 * passing along the sender list and template from the response. Failures show a toast instead, and
 * onError takes that toast's text from a parsed HTTP error body when one can be read.
 */
package com.torvador.modules.login

import android.util.Log
import android.widget.Toast
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.login.model.ForgotPasswordResponse
import app.base.ErrorResponse
import com.google.gson.Gson
import app.model.meta.ContentMeta
import observers.ResponseObserver
import retrofit2.adapter.rxjava3.HttpException
import app.extensions.ToastHelper
import java.io.IOException

class OtpSendObserver(
    private val isResend: Boolean,
    private val activity: LoginActivity,
    private val email: String, private val mobileNumber: String
) : ResponseObserver<ForgotPasswordResponse>() {
    override fun onNext(response: ForgotPasswordResponse) {
        if (isResend) {
            Log.d("LoginActivity","onNext: loggin resend")
        } else {
            Log.d("LoginActivity","onNext: loggin not resend")
        }
        activity.dismissProgressDialog()
        if (response.isSuccess) {
            // The success event carries the response's sender list and template so the analytics
            // record matches what the dialog is given.
            MainApp.getInstance().appHelper.logEvent("otp_send_complete", ContentMeta(null,response.data.senderList,response.data.template))
            // The OTP entry dialog is only opened for the first send, not for a resend
            if (!isResend) {
                activity.showDialogFragment(EmailEnterOTPDialogFragment.newInstance(email,mobileNumber,response.data.senderList,response.data.template), "EmailEnterOTPDialogFragment")
            }
        } else {
            MainApp.getInstance().appHelper.logEvent("otp_send_failed", null)
            // A failed response always shows this fixed resource string; nothing from the response
            // itself reaches the user.
            Toast.makeText(activity.applicationContext, activity.resources.getString(R.string.internet_is_not_connected_sad_smiley), Toast.LENGTH_LONG).show()
        }
    }

    override fun onError(t: Throwable) {
        // Stays empty unless an HttpException body parses, so other errors show a toast with empty
        // text.
        var msg: String? = ""
        if (t is HttpException) {
            val body = t.response()!!.errorBody()
            // Parse failures are caught and printed, so the progress dialog is still dismissed and
            // the toast and event still follow.
            try {
                val codec = Gson()
                val errorResponse = codec.fromJson(body!!.string(), ErrorResponse::class.java)
                Log.d("LoginActivity", "onError: ${errorResponse.error}")
                msg = errorResponse.message
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        activity.dismissProgressDialog()
        ToastHelper.INSTANCE.showToast(activity.applicationContext,
                "" + msg)
        // Unlike the failed-response branch in onNext, this event passes a ContentMeta with all
        // fields null rather than null itself.
        MainApp.getInstance().appHelper.logEvent("otp_send_failed", ContentMeta(null,null,null))
    }

    override fun onComplete() {
    }
}
