/*
 * Sends the stored user data and the first-time flag to the server and records the outcome in
 * SyviRixAuth state. The request runs on the IO scheduler and its result is handled on the Android
 * main thread. A successful response with data goes to onActivationSuccess, while HTTP 464, 468
 * and 467 errors set flags that SyviRixValidator later turns into the same error codes. Any
 * onError and any onActivationSuccess run ends by posting an activation event through the app
 * helper.
 */
package app.syvirix;

import android.content.Context;

import authdata.PaidContentAuthInfo;
import app.torronix.SyviRixPlugRequest;
import com.torvador.app.MainApp;
import com.torvador.modules.syvirix.model.SyviRixUserData;
import com.torvador.modules.syvirix.model.ResponseSyviRixPlug;
import com.torvador.utils.Utils;

public class SyviRixSync {
    public static void syncWithServer(Context context) {
        String uid = SyviRixAuth.getUserId();

        // Preference copy first, then the file, so any activated flag already written by
        // setUserDataFlag is sent as well.
        SyviRixUserData userData = SyviRixAuth.loadUserData(uid);
        boolean firstValidationCall = SyviRixAuth.isFirstTimeValidation(uid);
        SyviRixPlugRequest paidVideoRequest = new SyviRixPlugRequest(userData, firstValidationCall);

        MainApp.getInstance().getAppComponent().getApiService().getSyviRix("1", Utils.toJson(paidVideoRequest))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseSyviRixPlug>() {

                    @Override
                    public void onNext(ResponseSyviRixPlug response) {
                        // A null or unsuccessful response, or one without data, changes no state
                        // and posts no event.
                        if (response != null && response.isSuccess()) {
                            if (response.getData() != null) {
                                SyviRixSync.onActivationSuccess(response.getData().getFirstPlug());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        String userId = SyviRixAuth.getUserId();

                        // -1 is posted for every error other than the three handled HTTP codes,
                        // including network failures.
                        int failureType = -1;

                        if (e instanceof retrofit2.adapter.rxjava3.HttpException && ((retrofit2.adapter.rxjava3.HttpException) e).response() != null &&
                                ((retrofit2.adapter.rxjava3.HttpException) e).response().code() == 464) {
                            // 464 sets valUid on the auth info and 468 sets blocked, both saved
                            // per user, while 467 sets the separate per-device block preference.
                            failureType = 464;
                            PaidContentAuthInfo authInfo = SyviRixAuth.getAuthInfo();
                            authInfo.setValUid(true);
                            SyviRixAuth.saveAuthInfo(userId, authInfo);

                        } else if (e instanceof retrofit2.adapter.rxjava3.HttpException && ((retrofit2.adapter.rxjava3.HttpException) e).response() != null &&
                                ((retrofit2.adapter.rxjava3.HttpException) e).response().code() == 468) {
                            failureType = 468;
                            PaidContentAuthInfo authInfo = SyviRixAuth.getAuthInfo();
                            authInfo.setBlocked(true);
                            SyviRixAuth.saveAuthInfo(userId, authInfo);

                        } else if (e instanceof retrofit2.adapter.rxjava3.HttpException && ((retrofit2.adapter.rxjava3.HttpException) e).response() != null &&
                                ((retrofit2.adapter.rxjava3.HttpException) e).response().code() == 467) {
                            failureType = 467;
                            SyviRixAuth.setBlockedForDevice(userId, true);
                        }
                        MainApp.getInstance().getAppHelper().postEvent("ONLINE_ACTIVATION_FAILURE", failureType);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Clears every block flag that onError can set, marks the user data activated and records the
     * sync time that syncIfDue measures its one-day interval from.
     */
    public static void onActivationSuccess(String firstPlug) {
        String uid = SyviRixAuth.getUserId();

        PaidContentAuthInfo authInfo = SyviRixAuth.getAuthInfo();
        // firstPlug is only replaced when the server sends a different value, and it becomes the
        // start of the validity period checked by isAuthExpired.
        if (!firstPlug.equals(authInfo.getFirstPlug()))
            authInfo.setFirstPlug(firstPlug);
        authInfo.setBlocked(false);
        authInfo.setValUid(false);
        SyviRixAuth.saveAuthInfo(uid, authInfo);

        SyviRixAuth.setUserDataFlag(true);
        SyviRixAuth.setBlockedForDevice(uid, false);
        SyviRixAuth.setFirstTimeValidation(uid, false);
        SyviRixAuth.saveNameSizeList();
        MainApp.getInstance().saveLong("CALL_SYNC_PAID_CONTENT_VALIDITY" + uid, System.currentTimeMillis());
        MainApp.getInstance().getAppHelper().postEvent("ONLINE_ACTIVATION_SUCCESS", null);
    }
}
