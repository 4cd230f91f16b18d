/*
 * Routes an incoming PushData by its type code, either into background work or into direct
 * actions. handleWorkPush turns sync types into one-time WorkManager requests. Each request needs
 * a connected network, waits for the delay from getPushDelay, and is enqueued as unique work named
 * after the type code. handleImmediatePush instead calls SyncDataHelper directly. Both entry
 * points drop pushes flagged with metadata 1 while SyviRixAuth reports content not ready, and skip
 * TS pushes aimed at another exam. They share the same notification and refresh helpers, which
 * build an Intent and pass it to Utils.fetchImageAndNotify with a fixed id and the "general"
 * channel.
 */
package app.work.push;

import android.content.Intent;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import app.syvirix.SyviRixAuth;
import app.syvirix.SyviRixSync;
import app.syvirix.SyviRixValidator;
import app.youtube.YoutubeUtils;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.fcm.model.PushData;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.referral.InviteNEarnAcitivity;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.Logger2;
import com.torvador.utils.ReferralPrefs;
import com.torvador.utils.Utils;
import com.torvador.workmanager.ArticlesSyncTask;
import com.torvador.workmanager.CapsulesSyncTask;
import com.torvador.workmanager.PelvaZoSyncTask;
import com.torvador.workmanager.JobAlertSyncTask;
import com.torvador.workmanager.MagazineSyncTask;
import com.torvador.workmanager.PaidAuthorSyncTask;
import com.torvador.workmanager.TestSeriesSyncTask;
import com.torvador.workmanager.YoutubeLiveVideoPullTask;

import androidx.work.WorkManager;
import androidx.work.Constraints;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PushHandler {

    /**
     * The caller's builder is mutated and then built, so input keys added inside a case (TS, YLV)
     * travel with that request. Unknown type codes reach default and do nothing.
     */
    public static void handleWorkPush(PushData pushData, Data.Builder builder, String selectedExamId) {
        try {
            // Computed once, before any check, and used as the initial delay of whichever request
            // the switch builds.
            long randomDelay = getPushDelay();
            // Returns before any work is built; the debug line is written only when strict mode is
            // on.
            if (pushData.metadata == 1 && !SyviRixAuth.isContentReady()) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("kestrel_gcm", "inside push, md = 1, but no SD card or content so returning");
                }
                return;
            }
            // With this constraint WorkManager holds each request until a connected network is
            // available.
            Constraints workConstraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            // A null type makes the String switch throw NullPointerException, which the catch
            // below logs with the type printed as "null".
            switch (pushData.type) {
                case "CA":
                    OneTimeWorkRequest pelvaZoSyncWorkReq = new OneTimeWorkRequest.Builder(PelvaZoSyncTask.class)
                            .addTag("CA")
                            .setConstraints(workConstraints)
                            .setInitialDelay(randomDelay, TimeUnit.MILLISECONDS)
                            .setInputData(builder.build())
                            .build();

                    // With ExistingWorkPolicy.KEEP, if unfinished work named "CA" already exists,
                    // this request is discarded. Repeated pushes of one type therefore collapse
                    // into the pending one.
                    WorkManager.getInstance(MainApp.getInstance())
                            .beginUniqueWork("CA", ExistingWorkPolicy.KEEP, pelvaZoSyncWorkReq).enqueue();
                    break;
                case "JA":
                    OneTimeWorkRequest jobAlertSyncWorkReq = new OneTimeWorkRequest.Builder(JobAlertSyncTask.class)
                            .addTag("JA")
                            .setConstraints(workConstraints)
                            .setInitialDelay(randomDelay, TimeUnit.MILLISECONDS)
                            .setInputData(builder.build())
                            .build();

                    WorkManager.getInstance(MainApp.getInstance())
                            .beginUniqueWork("JA", ExistingWorkPolicy.KEEP, jobAlertSyncWorkReq).enqueue();
                    break;
                case "MZ":
                    OneTimeWorkRequest magazineSyncWorkReq = new OneTimeWorkRequest.Builder(MagazineSyncTask.class)
                            .addTag("MZ")
                            .setConstraints(workConstraints)
                            .setInitialDelay(randomDelay, TimeUnit.MILLISECONDS)
                            .setInputData(builder.build())
                            .build();

                    WorkManager.getInstance(MainApp.getInstance())
                            .beginUniqueWork("MZ", ExistingWorkPolicy.KEEP, magazineSyncWorkReq).enqueue();
                    break;
                case "CS":
                    OneTimeWorkRequest capsulesSyncWorkReq = new OneTimeWorkRequest.Builder(CapsulesSyncTask.class)
                            .addTag("CS")
                            .setConstraints(workConstraints)
                            .setInitialDelay(randomDelay, TimeUnit.MILLISECONDS)
                            .setInputData(builder.build())
                            .build();

                    WorkManager.getInstance(MainApp.getInstance())
                            .beginUniqueWork("CS", ExistingWorkPolicy.KEEP, capsulesSyncWorkReq).enqueue();
                    break;
                case "TS":
                    // The push is skipped only when both ids are present and differ. For example,
                    // selected "12" with push "15" returns here, while a null selected id lets the
                    // push through.
                    if (selectedExamId != null && pushData.examId != null) {
                        if (pushData.examId != null && !selectedExamId.equals(pushData.examId)) {
                            return;
                        }
                    }

                    // Written into the shared builder, so the TestSeriesSyncTask input carries
                    // these keys. Either value may be null.
                    builder.putString("examId", pushData.examId);
                    builder.putString("subjectId", pushData.subjectId);

                    OneTimeWorkRequest testSeriesSyncWorkReq = new OneTimeWorkRequest.Builder(TestSeriesSyncTask.class)
                            .addTag("TS")
                            .setConstraints(workConstraints)
                            .setInitialDelay(randomDelay, TimeUnit.MILLISECONDS)
                            .setInputData(builder.build())
                            .build();

                    WorkManager.getInstance(MainApp.getInstance())
                            .beginUniqueWork("TS", ExistingWorkPolicy.KEEP, testSeriesSyncWorkReq).enqueue();
                    break;
                case "PCVC":
                        // Work is enqueued only when checkEligibility returns true; otherwise this
                        // type has no effect.
                        SyviRixValidator validator = new SyviRixValidator(MainApp.getInstance().getApplicationContext());
                        if(validator.checkEligibility()) {
                            OneTimeWorkRequest syviRixSyncWorkReq = new OneTimeWorkRequest.Builder(PaidAuthorSyncTask.class)
                                    .addTag("PCVC")
                                    .setConstraints(workConstraints)
                                    .setInitialDelay(randomDelay, TimeUnit.MILLISECONDS)
                                    .setInputData(builder.build())
                                    .build();

                            WorkManager.getInstance(MainApp.getInstance())
                                    .beginUniqueWork("PCVC",
                                            ExistingWorkPolicy.KEEP,
                                            syviRixSyncWorkReq).enqueue();
                        }
                    break;
                case "AR":
                    OneTimeWorkRequest articlesSyncWorkReq = new OneTimeWorkRequest.Builder(ArticlesSyncTask.class)
                            .addTag("AR")
                            .setConstraints(workConstraints)
                            .setInitialDelay(randomDelay, TimeUnit.MILLISECONDS)
                            .setInputData(builder.build())
                            .build();

                    WorkManager.getInstance(MainApp.getInstance())
                            .beginUniqueWork("AR", ExistingWorkPolicy.KEEP, articlesSyncWorkReq).enqueue();
                    break;
                case "YLV":
                    // Added to the input data before build() so that only this YLV request carries
                    // INTENT_FETCH_TYPE 2.
                    builder.putInt("INTENT_FETCH_TYPE", 2);
                    OneTimeWorkRequest youtubeLivePushWorkReq = new OneTimeWorkRequest.Builder(YoutubeLiveVideoPullTask.class)
                            .addTag("YLV")
                            .setConstraints(workConstraints)
                            .setInitialDelay(randomDelay, TimeUnit.MILLISECONDS)
                            .setInputData(builder.build())
                            .build();

                    WorkManager.getInstance(MainApp.getInstance())
                            .beginUniqueWork("YLV", ExistingWorkPolicy.KEEP, youtubeLivePushWorkReq).enqueue();
                    break;
                // Non-sync types run at once on the calling thread, with no delay or network
                // constraint, just as in handleImmediatePush.
                case "RP":
                    showReferralNotification(pushData);
                    break;
                case "EU":
                    refreshUserSession();
                    break;
                case "UD":
                    noOpUserData();
                    break;
                case "WB":
                    showUrlNotification(pushData);
                    break;
                case "WV":
                    showWebViewNotification(pushData);
                    break;
                case "YV":
                    showVideoNotification(pushData);
                    break;
                case "UA":
                    refreshAppConfig();
                    break;
                case "CV":
                    doNothing();
                    break;
                case "OA":
                    showActionNotification(pushData);
                    break;
                case "AU":
                    showAppUpdateNotification(pushData);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // Any exception from building or enqueueing work is logged here rather than thrown to
            // the caller.
            CrashLogger.getInstance().logError("WorkManager Push Crone issue " + pushData.type, ex);
        }
    }

    /**
     * Returns false when no exam is selected or the set is null. For example, a selected "12"
     * matches {"12","15"}, but not {} or null.
     */
    public static boolean matchesCurrentExam(HashSet<String> exams) {
        String currentExam = ExamDataHelper.getInstance().getSelectedExamId();
        return currentExam != null && exams != null && exams.contains(currentExam);
    }

    /**
     * Runs each sync immediately through SyncDataHelper, passing forceSync along, instead of
     * scheduling work. Unlike handleWorkPush, it has no catch, so exceptions reach the caller.
     */
    public static void handleImmediatePush(PushData pushData, boolean forceSync, String selectedExamId) {
        if (pushData.metadata == 1 && !SyviRixAuth.isContentReady()) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("kestrel_gcm", "inside push, md = 1, but no SD card or content so returning");
            }
            return;
        }

        // A null type throws NullPointerException here, and it is not caught in this method.
        switch (pushData.type) {
            case "CA":
                // The second argument picks the sync kind for each type: CA 1, JA 2, AR 3, MZ 4,
                // TS 5 (via requestSync), CS 6.
                SyncDataHelper.requestSyncWithSize(MainApp.getInstance(), 1, true, forceSync, 1000);
                break;
            case "JA":
                SyncDataHelper.requestSyncWithSize(MainApp.getInstance(), 2, true, forceSync, 1000);
                break;
            case "MZ":
                SyncDataHelper.requestSyncWithSize(MainApp.getInstance(), 4, true, forceSync, 1000);
                break;
            case "CS":
                SyncDataHelper.requestSyncWithSize(MainApp.getInstance(), 6, true, forceSync, 1000);
                break;
            case "TS":
                if (selectedExamId != null && pushData.examId != null) {
                    if (pushData.examId != null && !selectedExamId.equals(pushData.examId)) {
                        return;
                    }
                }
                // The subject goes under the key "subject" here, while the work path uses
                // "subjectId". The string argument is the plain concatenation of examId and
                // subjectId: "12" and "7" give "127", and a null part appears as "null".
                HashMap<String, String> params = new HashMap<>();
                params.put("examId", pushData.examId);
                params.put("subject", pushData.subjectId);
                SyncDataHelper.requestSync(MainApp.getInstance().getApplicationContext(), 5, true, params, pushData.examId + pushData.subjectId, forceSync, 1000);
                break;
            case "AR":
                SyncDataHelper.requestSyncWithSize(MainApp.getInstance(), 3, true, forceSync, 1000);
                break;
            case "PCVC":
                    // For eligible users, initContent syncs in place rather than through
                    // PaidAuthorSyncTask.
                    SyviRixValidator validator = new SyviRixValidator(MainApp.getInstance().getApplicationContext());
                    if(validator.checkEligibility()) {
                        initContent();
                    }
                break;
            case "RP":
                showReferralNotification(pushData);
                break;
            case "EU":
                refreshUserSession();
                break;
            case "UD":
                noOpUserData();
                break;
            case "WB":
                showUrlNotification(pushData);
                break;
            case "WV":
                showWebViewNotification(pushData);
                break;
            case "OA":
                showActionNotification(pushData);
                break;
            case "YV":
                showVideoNotification(pushData);
                break;
            case "YLV":
                // The immediate path shows notifications from the push's list, while
                // handleWorkPush enqueues YoutubeLiveVideoPullTask for YLV.
                showYoutubeLiveNotifications(pushData);
                break;
            case "UA":
                refreshAppConfig();
                break;
            case "CV":
                doNothing();
                break;
            case "AU":
                showAppUpdateNotification(pushData);
                break;
            default:
                break;
        }
    }

    public static void showAppUpdateNotification(PushData pushData) {
        // Notifies only when latestAppVersion exceeds 10; the intent comes from
        // Utils.getPlayStoreUpdateIntent and the notification uses id 11.
        if (pushData.latestAppVersion > 10) {
            Intent intent = Utils.getPlayStoreUpdateIntent(MainApp.getInstance().getApplicationContext());
            Utils.fetchImageAndNotify(
                    11,
                    pushData.title,
                    pushData.description,
                    intent,
                    pushData.addBackStack,
                    "general",
                    pushData.thumbnailUrl
            );
        }
    }

    /**
     * The intent is built from actionJson, and the notification uses id 10, the same id
     * showWebViewNotification passes.
     */
    public static void showActionNotification(PushData pushData) {
        Intent intent = Utils.buildIntentFromJson(pushData.actionJson);
        Utils.fetchImageAndNotify(
                10,
                pushData.title,
                pushData.description,
                intent,
                pushData.addBackStack,
                "general",
                pushData.thumbnailUrl
        );
    }

    /**
     * Uses notification id 7 in both branches and always passes true for addBackStack, whatever
     * the push carries.
     */
    public static void showReferralNotification(PushData pushData) {
        int refer_id = 7;
        Intent intent;
        if (pushData.referralCount >= 0) {
            intent = new Intent(MainApp.getInstance(), InviteNEarnAcitivity.class);
            // The count is stored and then read back, so the value shown is whatever ReferralPrefs
            // returns.
            ReferralPrefs.setReferralCount(pushData.referralCount);
            int referralCount = ReferralPrefs.getReferralCount();
            // Only counts 1 to 3 notify; a count of 0 or above 3 shows nothing. For example, a
            // count of 2 gives a title with "2" and "3" and a subtitle with 1 remaining, while a
            // count of 3 uses the last-message subtitle.
            if (referralCount > 0 && referralCount <= 3) {
                //message to show
                int maxReferCount = 3;
                String line_1 = MainApp.getInstance().getString(R.string.notification_invite_accepted_title,
                        String.valueOf(referralCount), String.valueOf(maxReferCount));
                String line_2;
                if (referralCount == maxReferCount) {//last message
                    line_2 = Utils.getStringRes(R.string.notification_invite_accepted_sub_title_last_message);
                } else {
                    line_2 = Utils.getStringWithArgs(R.string.notification_invite_accepted_sub_title, maxReferCount - referralCount);
                }

                Utils.fetchImageAndNotify(
                        refer_id,
                        line_1,
                        line_2,
                        intent,
                        true,
                        "general",
                        pushData.thumbnailUrl
                );
            }
        } else {
            // A negative referralCount opens HomeActivity, and its title includes the referrer
            // points from AppConfig.
            intent = new Intent(MainApp.getInstance(), HomeActivity.class);
            String title = "Congrats!" + AppConfig.getInstance().getReferrerPoints() + "Reward Points added !";
            String message = "Your friend just accepted your invitation to join Brightpath App";
            Utils.fetchImageAndNotify(
                    refer_id,
                    title,
                    message,
                    intent,
                    true,
                    "general",
                    pushData.thumbnailUrl
            );
        }
    }

    public static void showUrlNotification(PushData pushData) {
        // The URL is opened with ACTION_VIEW in a new task, and the notification uses id 9.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Sets the flags and data of the intent
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(pushData.url));

        Utils.fetchImageAndNotify(
                9,
                pushData.title,
                pushData.description,
                intent,
                pushData.addBackStack,
                "general",
                pushData.thumbnailUrl
        );
    }

    public static void showWebViewNotification(PushData pushData) {
        // The page title and URL go into WebViewActivity extras, with SHOW_LOADER set to true.
        Intent intent = new Intent(MainApp.getInstance(), WebViewActivity.class);
        intent.putExtra("intent_webpage_title", pushData.title);
        intent.putExtra("intent_webpage_url", pushData.url);
        intent.putExtra("SHOW_LOADER", true);
        Utils.fetchImageAndNotify(
                10,
                pushData.title,
                pushData.description,
                intent,
                pushData.addBackStack,
                "general",
                pushData.thumbnailUrl
        );
    }

    public static void showYoutubeLiveNotifications(PushData pushData) {
        // Returns quietly on a null push or a null list.
        if(pushData == null || pushData.youtubeNotificationList == null) return;

        // Ids start at 1000 and grow only for entries that match the current exam. For example,
        // three entries where only the first and third match get ids 1000 and 1001.
        int youtubeNotificationId = 1000;
        for(PushData.YoutubeNotification youtubeNotification : pushData.youtubeNotificationList) {
            if(matchesCurrentExam(youtubeNotification.exams)) {
                // One analytics event is logged for each notification shown, not for each entry
                // received.
                AnalyticsLogger.logEvent(Utils.getStringRes(R.string.AE_yt_live_notif_recieve), null);
                Intent intent = YoutubeUtils.buildVideoListIntent(youtubeNotification.id, 2);
                Utils.fetchImageAndNotify(
                        youtubeNotificationId ++,
                        youtubeNotification.title,
                        pushData.description,
                        intent,
                        pushData.addBackStack,
                        "general",
                        getYoutubeThumbnailUrl(youtubeNotification.id)
                );
            }
        }
    }

    public static void showVideoNotification(PushData pushData) {
        // Builds the video list intent with mode 1, while live entries use 2, and the notification
        // uses id 8.
        Intent intent = YoutubeUtils.buildVideoListIntent(pushData.id, 1);
        Utils.fetchImageAndNotify(
                8,
                pushData.title,
                pushData.description,
                intent,
                pushData.addBackStack,
                "general",
                pushData.thumbnailUrl
        );
    }

    public static void refreshUserSession() {
        // Handles EU by re-syncing all exam data through ExamDataHelper.
        ExamDataHelper.getInstance().syncAllExamData();
    }

    /**
     * Handles UD; the body is empty, so these pushes have no effect.
     */
    public static void noOpUserData() {

    }

    public static void initContent() {
       // Called from handleImmediatePush for eligible PCVC pushes; it syncs SyviRix data with the
       // server.
       SyviRixSync.syncWithServer(MainApp.getInstance().getApplicationContext());
    }

    public static void refreshAppConfig() {
        // Handles UA by pulling AppConfig from the server.
        AppConfig.getInstance().syncFromServer();
    }

    /**
     * Handles CV; the body is empty.
     */
    public static void doNothing() {
    }

    // Initial delay for push-triggered work; zero when no push interval is configured
    public static long getPushDelay() {
        // A configured interval is passed to Utils.randomLongInRange together with 0L, and the
        // result is the delay in milliseconds.
        return AppConfig.getInstance().getPushInterval() != 0L
                ? Utils.randomLongInRange(AppConfig.getInstance().getPushInterval(), 0L) : 0L;
    }

    // YouTube thumbnail URL for a video id
    public static String getYoutubeThumbnailUrl(String videoId) {
       // Inserts the video id into a fixed YouTube thumbnail path, with no encoding or check of
       // the id.
       return "http://i3.ytimg.com/vi/"+videoId+"/hqdefault.jpg";
    }

}
