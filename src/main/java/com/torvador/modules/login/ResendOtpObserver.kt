/*
 * Handles the reply to an OTP resend for mobileNumber in the same way as the first send. A
 * successful reply logs the returned uuid, sender list and template. Unless skipDialog is set or
 * the activity isn't resumed, it shows the otpDialog, choosing the after-login or registration
 * variant by login state. A rejected reply is only logged, with no toast. An error always shows a
 * toast whose text comes from the JSON error body of an HTTP failure, and the progress dialog is
 * dismissed on each path.
 */
package com.torvador.modules.login

import com.torvador.app.MainApp
import com.torvador.modules.login.model.ResponseMobileVerify
import com.torvador.modules.login.register.VerifyPhoneOnRegistrationOTPDialogFragment
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils

import app.base.ErrorResponse
import app.model.meta.ContentMeta

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.IOException

import io.reactivex.rxjava3.observers.DisposableObserver

import retrofit2.adapter.rxjava3.HttpException

class ResendOtpObserver(
    private val mobileNumber: String,
    protected val skipDialog: Boolean,
    private val activity: LoginActivity
) : DisposableObserver<ResponseMobileVerify>() {

    override fun onComplete() {}

    override fun onNext(responseMobileVerify: ResponseMobileVerify) {
        if (responseMobileVerify.isSuccess) {
            val data = responseMobileVerify.data
            val uuid: String = data.uuid
            val mobile = mobileNumber
            MainApp.getInstance().getAppHelper().logEvent(
                "otp_send_complete",
                ContentMeta(
                    data.uuid,
                    data.senderList,
                    data.template
                )
            )
            // With skipDialog true or a non-resumed activity, the new code is sent but no dialog
            // is opened.
            if (!skipDialog && activity.isResumed()) {
                if (MainApp.getInstance().isLoggedIn()) {
                    activity.showDialogFragment(
                        VerifyPhoneAfterLoginOTPDialogFragment.newInstanceWithArgs(mobile, uuid, data.senderList, data.template),
                        "otpDialog"
                    )
                } else {
                    activity.showDialogFragment(
                        VerifyPhoneOnRegistrationOTPDialogFragment.newInstance(mobile, uuid, data.senderList, data.template),
                        "otpDialog"
                    )
                }
            }
        } else {
            // Unlike the first send, a rejected resend shows the user nothing; only the event is
            // logged.
            MainApp.getInstance().getAppHelper().logEvent("otp_send_failed", responseMobileVerify.responseMessage)
        }
        activity.dismissProgressDialog()
    }

    override fun onError(e: Throwable) {
        // Starts empty, so a non-HTTP error, or a body that fails to read or parse, still shows a
        // toast, with empty text.
        var errorMessage: String? = ""
        if (e is HttpException) {
            val errorBody = e.response()!!.errorBody()
            try {
                // Gson yields null for a null or empty body, and the elvis turns that, or a
                // missing message, into an empty string.
                errorMessage = Gson().fromJson(errorBody?.string(), ErrorResponse::class.java)?.message ?: ""
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            } catch (parseException: JsonParseException) {
                parseException.printStackTrace()
            }
        }
        // The toast appears for every error, not gated by any showToast flag.
        ToastUtils.showToast(activity.getApplicationContext(), errorMessage, ToastType.DEFAULT)
        activity.dismissProgressDialog()
        // The failure event is logged without the parsed message.
        MainApp.getInstance().getAppHelper().logEvent("otp_send_failed", null)
    }
}
