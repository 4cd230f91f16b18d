/*
 * Handles the result of a Facebook new-user registration as an RxJava observer, following the same
 * steps as the email login observer. On success it saves user info and tokens, and wipes a
 * different previous user's cached data on the io scheduler. It logs a reinstall or signup with an
 * auth type derived from source and wasUserExists, passes the request tag's account to
 * LoginActivity's success handling, and dismisses the progress dialog last. On error it resets the
 * dialog and login state; for an HTTP error with a readable JSON body it takes the message and
 * shows a long toast from a string resource.
 */
package com.torvador.modules.login

import android.text.TextUtils
import android.util.Log
import android.widget.Toast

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

import java.io.IOException

import io.reactivex.rxjava3.observers.DisposableObserver

import retrofit2.adapter.rxjava3.HttpException

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * source is only ever tested with contains, for "login" and "facebook/new-user".
 */
class SocialRegisterObserver(
    private val source: String,
    private val requestTag: LoginActivity.LoginRequestTagDataFbNewUser,
    private val activity: LoginActivity
) : DisposableObserver<RegisterResponse>() {

    override fun onComplete() {}

    override fun onNext(registerResponse: RegisterResponse) {
        if (AppConfig.getInstance().isDebug()) {
            Logger2.debugLog("LoginActivity", "${registerResponse.userInfo}")
        }
        MainApp.getInstance().saveUserInfo(registerResponse.userInfo)

        // Read before the saveString call below overwrites it, so this is the previous session's
        // email, or null when none was stored.
        val cpOldUserEmail = MainApp.getInstance().getPreferences().getString("cpolduseremail", null)

        // A different user was logged in before: drop the data cached for that user
        if (!TextUtils.isEmpty(cpOldUserEmail) &&
            !TextUtils.isEmpty(registerResponse.userInfo.email) &&
            cpOldUserEmail != registerResponse.userInfo.email
        ) {
            // Fire-and-forget: the token writes and success handling below can run while the
            // deletion is still in progress.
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

        // Example: with no stored email, a "facebook/new-user" source logs a reinstall only when
        // the server reports the user already existed; a source containing "login" always does.
        if (TextUtils.isEmpty(cpOldUserEmail) && (
                    source.contains("login") ||
                            (source.contains("facebook/new-user") && registerResponse.userInfo.wasUserExists)
                    )
        ) {
            AnalyticsLogger.logAppReinstall(
                R.string.AE_app_reinstall,
                R.string.AE_app_reinstall
            )
        }

        // Example: wasUserExists false gives "signup", unless the source contains "login", which
        // forces "login".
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
        if (tagData is LoginActivity.LoginRequestTagDataFbNewUser) {
            AnalyticsLogger.logSignUp(registerResponse.userInfo.email, tagData.getSignUpMethod())
            AnalyticsTracker.trackSignupEvent(requestTag.getSignUpMethod(), "success", null, cleverTapAuthType, "onboarding_screen")
        }
        preferences.apply()

        // The account carried in the request tag is what the activity's success handling receives.
        LoginActivity.onLoginSuccessStatic(activity, requestTag.getAcct())
        AnalyticsLogger.setUserId()
        AnalyticsLogger.setCurrentScreen(registerResponse.userInfo.email)
        MainApp.getInstance().updateUserAttributes()
        MainApp.getInstance().getAppHelper().logEvent("login_r_complete", null)
        // Here the dialog is dismissed only after success handling and all analytics calls have
        // run.
        activity.dismissProgressDialog()
    }

    /**
     * The dialog and login state are reset first, whatever kind of error arrived.
     */
    override fun onError(e: Throwable) {
        activity.dismissProgressDialog()
        activity.resetLoginState()

        var errorMessage: String? = null
        if (e is HttpException) {
            val errorBody = e.response()!!.errorBody()
            try {
                // A null body, a null parse result or any read or parse failure throws inside this
                // block and is caught below, skipping the toast and leaving errorMessage null.
                val errorResponse = Gson().fromJson(errorBody!!.string(), ErrorResponse::class.java)
                Log.d("LoginActivity", "onError: ${errorResponse.error}")
                errorMessage = errorResponse.message
                // The toast shows the fixed string resource, not the parsed message, and appears
                // only once the body parsed.
                Toast.makeText(
                    activity.applicationContext,
                    activity.getResources().getString(R.string.internet_is_not_connected_sad_smiley),
                    Toast.LENGTH_LONG
                ).show()
            } catch (ioException: Exception) {
                ioException.printStackTrace()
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
         * clears the storefront cache, the user email and the activity's local database before
         * completing the emitter.
         */
        @JvmStatic
        fun clearCachedData(activity: LoginActivity, e: ObservableEmitter<Any>) {
            // The measured time covers only the table deletions and flag writes before
            // trackResponseTime.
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
