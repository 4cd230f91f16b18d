/*
 * Handles the result of an email login or register request as an RxJava observer. On success it
 * saves the returned user info and tokens, and compares the returned email with the one stored
 * under cpolduseremail to decide whether another user's cached data is wiped on a background
 * thread. It then records analytics with an auth type derived from the source string and the
 * wasUserExists flag, and passes the request tag's account to LoginActivity's success handling. On
 * error it dismisses the dialog, resets login state and logs the server message when the failure
 * is an HTTP error with a JSON body.
 */
package com.torvador.modules.login

import android.text.TextUtils
import android.util.Log

import com.torvador.app.AppConfig
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.modules.login.model.RegisterResponse
import com.torvador.modules.storefront.utils.StorefrontHelper
import com.torvador.utils.Logger2

import app.analytics.AnalyticsTracker
import app.base.ErrorResponse
import app.logging.AnalyticsLogger

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.IOException

import io.reactivex.rxjava3.observers.DisposableObserver

import retrofit2.adapter.rxjava3.HttpException

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * source is only ever tested with contains, so any source string containing "login" is treated as
 * a login.
 */
class LoginRegisterObserver(
    private val source: String,
    private val requestTag: LoginActivity.LoginRequestTagData,
    private val activity: LoginActivity
) : DisposableObserver<RegisterResponse>() {

    /**
     * Nothing to do here: all success and failure work happens in onNext and onError.
     */
    override fun onComplete() {}

    override fun onNext(registerResponse: RegisterResponse) {
        if (AppConfig.getInstance().isDebug()) {
            Logger2.debugLog("LoginActivity", "${registerResponse.userInfo}")
        }
        MainApp.getInstance().saveUserInfo(registerResponse.userInfo)

        // Read before the saveString call below overwrites it, so this is the email of the
        // previous session's user, or null when none was stored.
        val cpOldUserEmail = MainApp.getInstance().getPreferences().getString("cpolduseremail", null)

        // A different user was logged in before: drop the data cached for that user
        if (!TextUtils.isEmpty(cpOldUserEmail) &&
            !TextUtils.isEmpty(registerResponse.userInfo.email) &&
            cpOldUserEmail != registerResponse.userInfo.email
        ) {
            // The subscription is fire-and-forget: onNext goes on to store the new token and run
            // success handling while the deletion may still be running.
            Observable.create<Any> { emitter -> clearCachedData(activity, emitter) }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe()
        } else if (TextUtils.isEmpty(cpOldUserEmail)) {
            // Reached only when no previous email is stored.
            MainApp.getInstance().clearUserEmail()
        } else {
            // Reached when the stored email equals the new one, or when the new email is empty.
            MainApp.getInstance().identifyUserEmail()
        }

        // Example: with no stored email, a source containing "login" always logs a reinstall,
        // while a "register" source logs one only when the server reports the user already
        // existed.
        if (TextUtils.isEmpty(cpOldUserEmail) && (
                    source.contains("login") ||
                            (source.contains("register") && registerResponse.userInfo.wasUserExists)
                    )
        ) {
            AnalyticsLogger.logAppReinstall(
                R.string.AE_app_reinstall,
                R.string.AE_app_reinstall
            )
        }

        // Example: a register source with wasUserExists false gives "signup", but any source
        // containing "login" forces "login" afterwards.
        var cleverTapAuthType = "login"
        if (registerResponse.userInfo != null) {
            MainApp.getInstance().saveString("cpolduseremail", registerResponse.userInfo.email)
            cleverTapAuthType = if (!registerResponse.userInfo.wasUserExists) "signup" else "login"
        }
        if (!TextUtils.isEmpty(source) && source.contains("login")) {
            cleverTapAuthType = "login"
        }

        // The cptoken write stays pending until apply() below, while cptoken256 is saved at once
        // through MainApp.
        val preferences = MainApp.getInstance().getPreferences().edit()
        preferences.putString("cptoken", registerResponse.jwtToken)
        MainApp.getInstance().saveString("cptoken256", registerResponse.jwtTokenNew)

        val tagData = requestTag
        if (tagData is LoginActivity.LoginRequestTagData) {
            // The signup method comes from the request tag and the auth type from above, so logins
            // are reported through the same signup event.
            AnalyticsLogger.logSignUp(registerResponse.userInfo.email, tagData.getSignUpMethod())
            AnalyticsTracker.trackSignupEvent(requestTag.getSignUpMethod(), "success", null, cleverTapAuthType, "onboarding_screen")
        }
        preferences.apply()

        // apply() has already updated the in-memory preferences, so the success handling here
        // reads the new cptoken. The dialog goes first: a finishing activity keeps it shown.
        activity.dismissProgressDialog()
        // The account carried in the request tag is what the activity's success handling receives.
        LoginActivity.onLoginSuccessStatic(activity, requestTag.getAcct())
        AnalyticsLogger.setUserId()
        AnalyticsLogger.setCurrentScreen(registerResponse.userInfo.email)
        MainApp.getInstance().updateUserAttributes()
        MainApp.getInstance().getAppHelper().logEvent("login_r_complete", null)
    }

    /**
     * The dialog and login state are reset first, so the screen is usable again whatever kind of
     * error arrived.
     */
    override fun onError(e: Throwable) {
        activity.dismissProgressDialog()
        activity.resetLoginState()

        var errorMessage: String? = null
        // Only HTTP errors carry a body to parse; other failures, or a body that can't be read or
        // parsed, leave errorMessage null.
        if (e is HttpException) {
            val errorBody = e.response()!!.errorBody()
            try {
                val errorResponse: ErrorResponse? = Gson().fromJson(errorBody?.string(), ErrorResponse::class.java)
                Log.d("LoginActivity", "onError: ${errorResponse?.error}")
                errorMessage = errorResponse?.message
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            } catch (parseException: JsonParseException) {
                parseException.printStackTrace()
            }
        }
        // Both failure events are sent for every error, with the auth type fixed to "login".
        MainApp.getInstance().getAppHelper().logEvent("login_r_failed", errorMessage)
        AnalyticsTracker.trackSignupEvent(requestTag.getSignUpMethod(), "fail", errorMessage, "login", "onboarding_screen")
    }

    companion object {
        /**
         * Called on the io scheduler from onNext. It deletes per-user tables and cached tables,
         * resets the paid-user and package-sync flags, and marks the guided flow as shown. It then
         * clears the storefront cache, the user email and the activity's local database, and
         * finally completes the emitter.
         */
        @JvmStatic
        fun clearCachedData(activity: LoginActivity, e: ObservableEmitter<Any>) {
            // The timing measured here covers only the table deletions and flag writes before
            // trackResponseTime, not the storefront or local database clearing.
            val start = System.currentTimeMillis()
            ContentDatabase.getInstance().deleteTable("package_details")
            ContentDatabase.getInstance().deleteTable("lc_package_details")
            ContentDatabase.getInstance().deleteTable("t_social")
            ContentDatabase.getInstance().deleteTable("t_doubt")
            ContentDatabase.getInstance().deleteTable("t_s_notification")

            ContentDatabase.getInstance().clearCachedTables()
            MainApp.getInstance().saveBoolean("ppc_guided_flow_shown", true)
            MainApp.getInstance().saveBoolean("is_package_expiry_synced_on_login", false)
            MainApp.getInstance().saveBoolean("is_paid_user_", false)
            MainApp.getInstance().saveBoolean("is_paid_user_moengage", false)
            MainApp.getInstance().saveLong("paid_user_update_time_interval", 0L)

            AnalyticsTracker.trackResponseTime(
                "LoginActivityDBTime > deleteTables",
                System.currentTimeMillis() - start
            )

            StorefrontHelper.clearStorefrontCache()

            MainApp.getInstance().clearUserEmail()
            activity.getLocalDatabase().clearAllTables()
            // Completion is skipped if the subscription was disposed in the meantime.
            if (!e.isDisposed()) {
                e.onComplete()
            }
        }
    }
}
