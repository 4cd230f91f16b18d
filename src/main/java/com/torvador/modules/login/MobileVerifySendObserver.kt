/*
 * Handles the reply to a request that sends an OTP to mobileNumber. On success it logs the send
 * with the returned uuid, sender list and template. Unless skipDialog is set or the activity isn't
 * resumed, it then shows the OTP entry dialog under the tag otpDialog: the after-login variant for
 * a logged-in user, the registration variant otherwise. Failed replies and errors log
 * otp_send_failed and show a toast only when showToast is set. The progress dialog is dismissed in
 * every case.
 */
package com.torvador.modules.login

import com.torvador.app.MainApp
import com.torvador.modules.login.model.ResponseMobileVerify
import com.torvador.modules.login.register.VerifyPhoneOnRegistrationOTPDialogFragment
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils

import app.model.meta.ContentMeta

import io.reactivex.rxjava3.observers.DisposableObserver

class MobileVerifySendObserver(
    protected val skipDialog: Boolean,
    private val activity: LoginActivity,
    private val mobileNumber: String,
    private val showToast: Boolean
) : DisposableObserver<ResponseMobileVerify>() {

    override fun onComplete() {}

    override fun onNext(responseMobileVerify: ResponseMobileVerify) {
        if (responseMobileVerify.isSuccess) {
            val data = responseMobileVerify.data
            val uuid: String = data.uuid
            MainApp.getInstance().getAppHelper().logEvent(
                "otp_send_complete",
                ContentMeta(
                    data.uuid,
                    data.senderList,
                    data.template
                )
            )
            // With skipDialog true or the activity not resumed, the code is still sent but no
            // entry dialog is shown.
            if (!skipDialog && activity.isResumed()) {
                // The login state at the time of the reply decides which dialog variant is used.
                if (MainApp.getInstance().isLoggedIn()) {
                    activity.showDialogFragment(
                        VerifyPhoneAfterLoginOTPDialogFragment.newInstanceWithArgs(mobileNumber, uuid, data.senderList, data.template),
                        "otpDialog"
                    )
                } else {
                    activity.showDialogFragment(
                        VerifyPhoneOnRegistrationOTPDialogFragment.newInstance(mobileNumber, uuid, data.senderList, data.template),
                        "otpDialog"
                    )
                }
            }
        } else {
            if (showToast) {
                ToastUtils.showActivityToast(LoginActivity.getBaseActivity(activity), responseMobileVerify.responseMessage, ToastType.ERROR)
            }
            MainApp.getInstance().getAppHelper().logEvent("otp_send_failed", responseMobileVerify.responseMessage)
        }
        activity.dismissProgressDialog()
    }

    override fun onError(e: Throwable) {
        activity.dismissProgressDialog()
        if (showToast) {
            // Errors show the raw exception message in a default-style toast, unlike the
            // error-style toast with the server message for a rejected reply.
            ToastUtils.showToast(activity.getApplicationContext(), e.message, ToastType.DEFAULT)
        }
        MainApp.getInstance().getAppHelper().logEvent("otp_send_failed", e.message)
    }
}
