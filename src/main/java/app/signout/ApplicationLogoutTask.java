/*
 * Signs the user out on a background thread. It clears user rows from the injected Room database,
 * records a logout mapping, and may schedule a unique WorkManager job to process those mappings.
 * It then removes stored preferences, the messaging token, the analytics identity, notification
 * channels and contact tables, and posts a sign-out completed event. Finally it switches to the
 * main thread to optionally restart at the home screen and force light mode. All steps run in
 * order inside one try block, so an exception at any step skips every later one.
 */
package app.signout;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.analytics.AnalyticsTracker;
import app.content.dao.UserLogoutMapping;
import app.helper.AnalyticsHelper;
import app.syvirix.SyviRixAuth;
import app.prefs.PrefsHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.videos.internal.VideoDownloadService;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.Utils;
import com.torvador.workmanager.ContentDownloadMappingLogoutSyncTask;

import java.util.Date;

public class ApplicationLogoutTask {

    /**
     * Set by the app component's inject call in the constructor; logout's task dereferences it, so
     * it must be set before that task runs.
     */
    public GoldAddaDatabase database;

    public ApplicationLogoutTask() {
        super();
        MainApp.getInstance().getAppComponent().inject(this);
    }

    public void enqueueLogoutSyncWork() {
        // Built with no requirements, so the job is eligible to run as soon as WorkManager
        // schedules it.
        Constraints workConstraints = new Constraints.Builder().build();

        final OneTimeWorkRequest processMappingsOnLogoutWorkRequest = new OneTimeWorkRequest.Builder(ContentDownloadMappingLogoutSyncTask.class)
                .addTag("ContentDownloadMappingLogoutSyncTask")
                .setConstraints(workConstraints)
                .build();

        // Unique work with REPLACE cancels any pending or running job under the same name and
        // enqueues this one instead, so at most one such job is active at a time.
        WorkManager.getInstance(MainApp.getInstance())
                .beginUniqueWork("ContentDownloadMappingLogoutSyncTask", ExistingWorkPolicy.REPLACE, processMappingsOnLogoutWorkRequest)
                .enqueue();
    }

    public void logout(final Context context, final boolean navigateHome) {
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // Clear user data from Room
                    database.getDealDao().clearAll();
                    database.getEventDao().clearAll();
                    database.getUserDao().deleteAll();
                    // A mapping with the current user id and the current time is stored for each
                    // logout. The check that follows uses size() > 4, so four stored rows queue
                    // nothing, while a fifth row and each one after it enqueue the job.
                    database.getWatchlistDao().insert(
                            new UserLogoutMapping(MainApp.getInstance().getUserId(), new Date()));
                    // Too many pending logout mappings: sync them in the background
                    if (database.getWatchlistDao().getAllUserIds().size() > 4)
                        enqueueLogoutSyncWork();

                    // Stops the download service so it does not keep running for a signed-out
                    // user.
                    MainApp.getInstance().stopService(new Intent(MainApp.getInstance(), VideoDownloadService.class));

                    PrefsHelper.putBoolean("SHOW_GOLD_ONBOARDING", false);
                    PrefsHelper.putBoolean("SHOW_GOLD_INTRO", false);
                    PrefsHelper.putBoolean("SHOW_GOLD_TESTIMONIAL", false);

                    // These keys are removed in one call below. Gold onboarding flags are written
                    // as false above instead of being removed.
                    String[] keys = {"cptoken",
                            "cpuserid",
                            "cpusername",
                            "cpuseremail",
                            "cpuserstatus",
                            "cpuserphone",
                            "cpuserphone_v",
                            "cpuserprofilepic",
                            "deviceToken",
                            "pref_reward_points",
                            "pref_reward_is_points_pulled",
                            "pref_reward_points_last_synced_points",
                            "pref_last_sync_time_app_config",
                            "PREF_QUIZ_SWIPE_TUT_VIEW",
                            "PREF_WEB_SWIPE_TUT_VIEW",
                            "pref_device_details_uploaded",
                            "ads_updated_time",
                            "should_show_ads",
                            "store_address",
                            "alternate_order_phone",
                            "discourseUserId",
                            "socialUserId",
                            "referral_id",
                            "doubtUserId",
                            "bookmark_sync",
                            "is_paid_user",
                            "google_app_rating",
                            "golddownloadmode",
                            "PREF_MY_CONTENT_SYNC_MODEL",
                            "PREF_MY_CONTENT_OLD_DATA_SYNCED",
                            "videoDownloadFtueShown",
                            "lcvideoDownloadFtueShown"
                    };

                    MainApp.getInstance().removePreferences(keys);

                    // Written as false rather than removed.
                    MainApp.getInstance().saveBoolean("setokse", false);

                    // The token is deleted after the user's keys are cleared and before the logout
                    // event is tracked.
                    FirebaseMessaging.getInstance().deleteToken();
                    AnalyticsTracker.trackEventWithName("logout");

                    AnalyticsHelper.INSTANCE.reset(MainApp.getInstance().getApplicationContext());
                    MainApp.getInstance().deleteNotificationChannels();

                    SyviRixAuth.registerDemoContent();

                    // Only the three contact table deletions are timed, and the result is reported
                    // under its own label.
                    long startDBTime = System.currentTimeMillis();
                    ContentDatabase.getInstance().deleteTable("t_contact");
                    ContentDatabase.getInstance().deleteTable("t_contact_email");
                    ContentDatabase.getInstance().deleteTable("t_contact_phone");

                    long endTime = System.currentTimeMillis();
                    long timeInMs = endTime - startDBTime;
                    AnalyticsTracker.trackResponseTime("ApplicationLogoutTaskDBTime > deleteTables", timeInMs);


                    // Posted after the local data is cleared, so listeners handling it see the
                    // signed-out state. The null is passed as the event's second argument.
                    MainApp.getInstance().getAppHelper().postEvent("APPLICATION_SIGNOUT_COMPLETED", null);

                    MainApp.getInstance().setRefreshNeeded(false);

                    MainApp.getInstance().clearUserAttributes();

                    // The view and theme changes below are posted to the app's main handler,
                    // because the surrounding task runs on the background handler.
                    MainApp.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (navigateHome) {
                                // NEW_TASK with CLEAR_TASK empties the existing back stack, so the
                                // home screen becomes the only activity. The extra marks the
                                // launch as coming from sign-out.
                                final Intent intent = new Intent(context, HomeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("in_from_app_sign_out", true);
                                // The cast requires the context to be a BaseActivity whenever
                                // navigateHome is true; any other context throws here on the main
                                // thread.
                                Utils.startActivitySafely((BaseActivity) context, intent, R.string.AE_SignOut);
                            }
                            // Runs whether or not navigation happened, so every logout resets both
                            // the global night mode and the app's stored mode to light.
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                            MainApp.getInstance().setAppMode(AppCompatDelegate.MODE_NIGHT_NO);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        BackgroundHandler.getInstance().post(task);
    }
}
