/*
 * Handles the server reply to an OTP verification for mobileNumber. A successful reply stores the
 * number as the verified user phone and records it as a user attribute and preference, then sends
 * a logged-in user home or opens the registration details form. An unsuccessful reply or an error
 * marks the phone unverified and logs the failure, showing a message only when showToast is set.
 * The progress dialog is dismissed on every outcome.
 */
package com.torvador.modules.login

import com.torvador.app.MainApp
import com.torvador.modules.basecomponent.ResponseMetadata
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils

import app.analytics.AnalyticsTracker
import app.extensions.ToastHelper

import io.reactivex.rxjava3.observers.DisposableObserver

class MobileOtpVerifyObserver(
    private val mobileNumber: String,
    private val activity: LoginActivity,
    private val showToast: Boolean
) : DisposableObserver<ResponseMetadata>() {

    override fun onComplete() {}

    override fun onNext(responseMetadata: ResponseMetadata) {
        // A reply with success false is handled here as a failure; onError is not involved.
        if (responseMetadata.isSuccess()) {
            MainApp.getInstance().getAppHelper().logEvent("otp_verify_complete", null)
            MainApp.getInstance().setUserPhone(mobileNumber)
            MainApp.getInstance().setPhoneVerified(true)
            MainApp.getInstance().setUserAttribute("USER_ATTRIBUTE_USER_MOBILE", mobileNumber)
            AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_verified")
            // A new user's verified phone goes on to the registration form; a signed-in one home.
            if (MainApp.getInstance().isLoggedIn()) LoginActivity.goToHomeStatic(activity)
            else activity.showRegistrationDetails(mobileNumber)
        } else {
            // A rejected reply shows the server's responseMessage as an error-style toast.
            if (showToast) {
                ToastUtils.showActivityToast(LoginActivity.getBaseActivity(activity), responseMetadata.responseMessage, ToastType.ERROR)
            }
            MainApp.getInstance().getAppHelper().logEvent("otp_verify_failed", responseMetadata.responseMessage)
            AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_unverified")
        }
        // Dismissed after the navigation or toast, on both branches.
        activity.dismissProgressDialog()
    }

    override fun onError(e: Throwable) {
        if (showToast) {
            ToastHelper.INSTANCE.showToast(activity.getApplicationContext(), e.message.orEmpty())
        }
        activity.dismissProgressDialog()
        AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_unverified")
        // Errors are always tracked as an email signup failure with auth type "login", whatever
        // flow started the verification.
        AnalyticsTracker.trackSignupEvent("email", "fail", "otp_verify_failed", "login", "onboarding_screen")
        MainApp.getInstance().getAppHelper().logEvent("otp_verify_failed", e.message)
    }
}
