/*
 * Wraps the Play Core in-app update and review APIs. getInstance builds one helper, whose setUp
 * asks for update info and registers an install-state listener. handleUpdateInfo keeps the info
 * only for a flexible update, and startUpdate needs that info. handleInstallState turns download
 * states into installStatus and downloadProgress and reports them as app events through MainApp's
 * helper. The code sets status 1 when an update is found, 2 while downloading, 3 once downloaded
 * and 4 on cancel or failure. Reviews run through the nested ReviewFlow, which reports to an
 * UpdateCallback.
 */
package app.api;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.torvador.app.MainApp;

import java.util.HashMap;

public class AppUpdateHelper {

    /**
     * Shared helper, created by getInstance on first use.
     */
    public static AppUpdateHelper instance;

    public volatile AppUpdateManager appUpdateManager;
    public AppUpdateInfo appUpdateInfo;

    public com.google.android.gms.tasks.Task<AppUpdateInfo> updateInfoTask;
    public com.google.android.play.core.install.InstallStateUpdatedListener installStateListener;

    public ReviewFlow reviewFlow;

    public int downloadProgress = 0;
    public int installStatus = 0;

    public AppUpdateHelper() {
        setUp();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a helper, which would also register a second listener.
     */
    public static AppUpdateHelper getInstance() {
        if (instance == null)
            synchronized (AppUpdateHelper.class) {
                if (instance == null)
                    instance = new AppUpdateHelper();
            }
        return instance;
    }

    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // Info is stored, enabling startUpdate, only when an update is available (2) and flexible updates are
        // allowed.
        if ((appUpdateInfo.updateAvailability() == 2)) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                this.appUpdateInfo = appUpdateInfo;
                setInstallStatus(1);

                HashMap<String, Object> data = new HashMap<>();
                data.put("update_available", true);
                data.put("update_status", installStatus);

                // The event carries update_available true and update_status 1.
                MainApp.getInstance().getAppHelper().sendEvent("com.torvador.app.app_update", data);
            }
        } else {
            // Any value other than 2 leaves appUpdateInfo as it was, and a value of 1 only resets
            // the progress.
            if (appUpdateInfo.updateAvailability() == 1) {
                downloadProgress = 0;
            }
        }
    }

    private void handleInstallState(InstallState installState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADING) {
            long bytesDownloaded = installState.bytesDownloaded();
            long totalBytes = installState.totalBytesToDownload();
            // Equality is tested first, so a report of 0 of 0 bytes never reaches the division
            // below.
            if (bytesDownloaded == totalBytes) {
                setInstallStatus(3);
                downloadProgress = 100;
                sendProgress();
            } else {
                setInstallStatus(2);

                // For example, 2,500,000 of 10,000,000 bytes gives 25.0f, which is cast to 25.
                int progress = (int) (bytesDownloaded * 100.0f / totalBytes);
                // An event goes out only when the whole percent changes, so many byte updates
                // collapse into at most one event per percent.
                if (downloadProgress != progress) {
                    downloadProgress = progress;
                    sendProgress();
                }
            }
        } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            setInstallStatus(3);
            downloadProgress = 100;
            sendProgress();
            // The download event is sent after the progress event and carries no data.
            MainApp.getInstance().getAppHelper().sendEvent("com.torvador.app.app_update_download", null);
        } else if ((installState.installStatus() == InstallStatus.CANCELED) || (installState.installStatus() == InstallStatus.FAILED)) {
            downloadProgress = 0;
            setInstallStatus(4);
            sendProgress();
        }
    }

    /**
     * completeUpdate asks Play Core to install a flexible update that has finished downloading.
     */
    public void release() {
        if (appUpdateManager != null)
            appUpdateManager.completeUpdate();
    }

    /**
     * Works only after handleUpdateInfo has stored info for a flexible update, and uses request
     * code 1. Otherwise it only logs.
     */
    public void startUpdate(Activity activity) throws IntentSender.SendIntentException {
        if (appUpdateInfo != null)
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 1);
        else Log.d("AppUpdateHelper", "mAppUpdateInfo can't be null");
    }

    public final void sendProgress() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("update_progress", downloadProgress);
        data.put("update_status", installStatus);

        MainApp.getInstance().getAppHelper().sendEvent("com.torvador.app.app_update_progress", data);
    }

    public final void setInstallStatus(int status) {
        installStatus = status;
    }

    public void unregisterListeners() {
        if (appUpdateManager != null && installStateListener != null)
            appUpdateManager.unregisterListener(installStateListener);
    }

    /**
     * Called when to set up update manager
     */
    public final void setUp() {
        //Setting up app update information listener
        appUpdateManager = AppUpdateManagerFactory.create(MainApp.getInstance());
        // getAppUpdateInfo returns an asynchronous task, and its result is handled later by
        // handleUpdateInfo.
        updateInfoTask = appUpdateManager.getAppUpdateInfo();

        // updateInfoTask must be set before this call, because registerListeners attaches its
        // success listener to that task.
        registerListeners();
    }

    public final void registerListeners() {
        updateInfoTask.addOnSuccessListener(this::handleUpdateInfo);
        installStateListener = this::handleInstallState;
        appUpdateManager.registerListener(installStateListener);
    }

    /**
     * One ReviewFlow is kept and reused, and each call replaces its callback.
     */
    public void requestReview(Activity activity, UpdateCallback callback) {
        if (reviewFlow == null)
            reviewFlow = new ReviewFlow(callback);
        else
            reviewFlow.setCallback(callback);

        reviewFlow.requestReview(activity);
    }

    public interface UpdateCallback {
        void onUnavailable();

        void onStarted();

        void onFinished();
    }

    /**
     * Requests review info, then launches the review flow, telling the callback onStarted before
     * the launch and onFinished after it, or onUnavailable if the request failed.
     */
    public static final class ReviewFlow {

        public ReviewManager reviewManager;
        public UpdateCallback callback;

        public ReviewFlow(UpdateCallback updateCallback) {
            callback = updateCallback;
            reviewManager = ReviewManagerFactory.create(MainApp.getInstance());
        }

        public void requestReview(Activity activity) {
            reviewManager.requestReviewFlow()
                    .addOnCompleteListener((requestInfoTask) -> launchReview(activity, requestInfoTask));
        }

        private void launchReview(Activity activity, com.google.android.gms.tasks.Task<ReviewInfo> requestInfoTask) {
            // When the request failed, onUnavailable is called and nothing is launched.
            if (requestInfoTask.isSuccessful()) {
                ReviewInfo reviewInfo = requestInfoTask.getResult();

                if (callback != null) callback.onStarted();

                reviewManager.launchReviewFlow(activity, reviewInfo)
                        .addOnCompleteListener((launchReview) -> onReviewComplete(launchReview));
            } else {
                if (callback != null)
                    callback.onUnavailable();
            }
        }

        /**
         * onFinished runs whether or not the launch task succeeded, because its result is never
         * read.
         */
        private void onReviewComplete(com.google.android.gms.tasks.Task<Void> reviewTask) {
            // Task completed
            if (callback != null)
                callback.onFinished();
        }

        public void setCallback(UpdateCallback callback) {
            this.callback = callback;
        }

    }

}
