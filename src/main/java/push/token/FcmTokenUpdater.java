/*
 * Sends the device push token to the server in a JSON request assembled from saved preferences.
 * updateFcmToken skips the call when the stored "deviceToken" preference equals the new token
 * (ignoring case) and the "setokse" flag is true. Otherwise it sets that flag, builds the request
 * with buildTokenRequest and posts it on the IO scheduler, observing the result on the main
 * thread. The flag is set again on success and cleared on error, so a failed sync is retried on
 * the next call even if the token is unchanged.
 */
package push.token;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.JsonObject;

import app.exam.ExamDataHelper;

import mainthread.MainThreadScheduler;

import schedulers.IoScheduler;

import observer.ResponseObserver;

public class FcmTokenUpdater {

    /**
     * An empty languageId is filled from the selected-language helper and an empty token from the
     * "deviceToken" preference. A missing user id is sent as -1, and a missing email or exam id
     * becomes a JSON null, because Gson stores a null string as JsonNull.
     */
    public static JsonObject buildTokenRequest(String token, String languageId, boolean reload) {

        JsonObject requestParams = new JsonObject();
        try {

            if (TextUtils.isEmpty(languageId))
                languageId = ExamDataHelper.getInstance().getSelectedLanguageId();

            if (TextUtils.isEmpty(token))
                token = MainApp.getInstance().getStringPref("deviceToken", null);

            SharedPreferences preferences = MainApp.getInstance().getPreferences();
            requestParams.addProperty("userId", preferences.getLong("cpuserid", -1));
            String email = preferences.getString("cpuseremail", null);
            requestParams.addProperty("email", email);

            requestParams.addProperty("deviceType", "android");
            requestParams.addProperty("deviceToken", token);

            String cl = preferences.getString("pref_selected_exam_id", null);
            requestParams.addProperty("examId", cl);
            requestParams.addProperty("language", languageId);
            requestParams.addProperty("appVersion", 10);

            // The "upd" field is only present for reload requests; otherwise it is left out rather
            // than sent as 0.
            if (reload)
                requestParams.addProperty("upd", 1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestParams;
    }

    public static void updateFcmToken(final String refreshedToken, final boolean reload) {

        // This method never writes the new token to "deviceToken". A null refreshedToken never
        // matches, because equalsIgnoreCase(null) is false, so the request is sent and
        // buildTokenRequest falls back to the stored token.
        String savedToken = MainApp.getInstance().getStringPref("deviceToken", null);

        // Do not sync token if not changed from last
        if (savedToken != null && savedToken.equalsIgnoreCase(refreshedToken)
                && MainApp.getInstance().getBooleanPref("setokse", false))
            return;

        // The flag is raised before the request completes, so a repeat call with the same token
        // while the request is still in flight returns early.
        MainApp.getInstance().getPreferences().edit().putBoolean("setokse", true).apply();
        JsonObject requestParams = buildTokenRequest(refreshedToken, null, reload);

        MainApp.getInstance().getAppComponent().getApi().sendFCMTokenToServer(requestParams)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ResponseObserver<ResponseMetadata>() {
                    @Override
                    public void onNext(ResponseMetadata responseMetadata) {

                        Log.e("dss", responseMetadata.toString());
                        MainApp.getInstance().getPreferences().edit().putBoolean("setokse", true).apply();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag makes the next updateFcmToken call resend even when
                        // the token has not changed.
                        MainApp.getInstance().getPreferences().edit().putBoolean("setokse", false).apply();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
