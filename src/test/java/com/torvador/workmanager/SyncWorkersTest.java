package com.torvador.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torvador.app.MainApp;
import com.google.gson.Gson;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.youtubeRevamp.utils.YoutubeVideoSyncTask;
import com.torvador.fcm.model.PushData;
import com.torvador.manager.DownloadWebPageManager;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.utils.TestFeedbackScheduler;
import com.torvador.utils.WebPageSyncScheduler;

import app.content.ChapterInfo;
import app.data.entity.RecentlyViewedPackageEntity;
import app.download.store.RecentSyncScheduler;
import app.exam.ExamDataHelper;
import app.work.push.PushHandler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The background workers run as the app queues them, on a connected device, against the stand-in:
 * a content push's sync stores what it fetched, tells of it and downloads its pages; the
 * notification worker stores and shows the server's unread notifications; the feedback worker
 * sends the feedback the device holds; the quiz sync that the app's start-up tasks queue for a
 * signed-in user sends the bookmark kept while offline; the web page sync keeps the calculator page;
 * the other content pushes store their items; the course and YouTube players' watch states are sent;
 * a paid-content push queues nothing on a device with no activated content; a package viewed while
 * offline reaches the server once the purchased list queues the recently viewed sync.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncWorkersTest {

    private Context context;
    private NetworkCapabilities caps;

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-SyncWorkersTest.txt", "stubs/server/data");
    }

    @Before
    public void online() {
        context = RuntimeEnvironment.getApplication();
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        MainApp.getInstance().saveString("pref_selected_language_id", "ENGLISH");
        // The exam helper keeps the exam that an earlier test class in this JVM chose.
        ExamDataHelper.getInstance().updateExamData("BANK", "ENGLISH");
        caps = ShadowNetworkCapabilities.newInstance();
        for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN}) {
            shadowOf(caps).addCapability(c);
        }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Lets the work so tagged run to its end (the device reports its network as Android does), then its replies land. */
    private void runWork(String tag) throws Exception {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        WorkManager workManager = WorkManager.getInstance(context);
        long deadline = System.currentTimeMillis() + 20000;
        boolean finished = false;
        while (!finished && System.currentTimeMillis() < deadline) {
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
                cb.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
            }
            // Half a second of the main looper's clock a turn, so that work queued with a delay comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            List<WorkInfo> infos = workManager.getWorkInfosByTag(tag).get();
            finished = !infos.isEmpty();
            for (WorkInfo info : infos) {
                finished &= info.getState().isFinished();
            }
        }
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return titles;
    }

    @Test
    public void articlesPushSyncsStoresNotifiesAndDownloadsThePages() throws Exception {
        PushData push = new PushData();
        push.type = "AR";
        PushHandler.handleWorkPush(push, new Data.Builder(), "BANK");
        runWork("AR");
        runWork("FEED_WORKER");
        // the workers only start the sync and the page downloads (an io thread, the app's thread pool) and end before they land
        DoubtsServedTest.until(() -> DoubtsServedTest.requests().contains("GET /files/sync/art-sync-101.html")
                && DoubtsServedTest.requests().contains("GET /files/sync/art-sync-102.html")
                && notificationTitles().contains("New article: Monetary Policy Review: What Changed in the Repo Rate"));

        assertEquals("Ten Tips for the Reasoning Section", ContentDatabase.getInstance().getSyncData("t_article", "art-sync-102").getTitle());
        assertTrue(notificationTitles().toString(), notificationTitles().contains("New article: Monetary Policy Review: What Changed in the Repo Rate"));
        String log = StandInServer.requests();
        assertTrue(log, log.contains("GET /api/articles/list?sT=pu&size=1000&examId=BANK&language=ENGLISH"));
        assertTrue(log, log.contains("GET /files/sync/art-sync-101.html") && log.contains("GET /files/sync/art-sync-102.html"));
    }

    @Test
    public void notificationWorkerStoresAndShowsUnreadNotifications() throws Exception {
        // MainApp queues it every 15 minutes, its first run some minutes on: here it runs at once.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(NotificationService.class).addTag("notifications-now").build());
        runWork("notifications-now");
        // the worker only starts the two fetches, on io threads, and ends before their replies land
        DoubtsServedTest.until(() -> ContentDatabase.getInstance().getNotifications().size() == 2
                && notificationTitles().contains("Asha answered your doubt: ") && notificationTitles().contains("Karan replied to your comment: "));

        // Two unread replies to one doubt make one notification; read ones are left out.
        assertEquals(2, ContentDatabase.getInstance().getNotifications().size());
        List<String> titles = notificationTitles();
        assertTrue(titles.toString(), titles.contains("Asha answered your doubt: ") && titles.contains("Karan replied to your comment: "));
    }

    @Test
    public void pendingTestFeedbackIsSentAndCleared() throws Exception {
        PostFeedbackRequestBody feedback = new PostFeedbackRequestBody("401", "9001", 4, "Good mix of questions", new String[]{"q2"});
        ContentDatabase.getInstance().saveTestFeedback(feedback);
        TestFeedbackScheduler.getInstance().enqueueFeedbackUpload(feedback);
        runWork("test_feedback");
        // the worker only starts the upload; the feedback is dropped once its reply lands
        DoubtsServedTest.until(() -> ContentDatabase.getInstance().getPendingFeedbacks().isEmpty());

        String log = StandInServer.requests();
        assertTrue(log, log.contains("POST /b14/api/v1/feedback?src=and\n  {\"packageId\":\"401\",\"mappingId\":\"9001\",\"starRating\":4,\"responseText\":\"Good mix of questions\""));
        assertTrue(ContentDatabase.getInstance().getPendingFeedbacks().isEmpty());
    }

    /** How many rows the app's content database holds in table. */
    private static long rows(String table) {
        return android.database.DatabaseUtils.queryNumEntries(ContentDatabase.getInstance().database, table);
    }

    @Test
    public void startupQuizSyncSendsTheBookmarkSavedOffline() throws Exception {
        MainApp.getInstance().saveString("cptoken", "token-1");
        ContentDatabase.getInstance().saveOfflineBookmark("art-sync-101", "AR", true);
        MainApp.getInstance().runStartupTasks();
        runWork("QuizSyncTask");
        // the worker hands the bookmark to a background handler and an io thread; it is dropped once its reply lands
        DoubtsServedTest.until(() -> rows("t_user_bookmark_offline") == 0);

        String log = StandInServer.requests();
        assertTrue(log, log.contains("POST /b4/bookmarks/api/v1/addBookmark?src=and\n  {\"contentId\":\"art-sync-101\",\"contentType\":\"AR\"}"));
        assertEquals(0, rows("t_user_bookmark_offline"));
    }

    @Test
    public void webPageSyncKeepsTheCalculatorPage() throws Exception {
        WebPageSyncScheduler.INSTANCE.enqueueSync();
        runWork("ContentSyncTask");

        String page = new String(Files.readAllBytes(DownloadWebPageManager.getCalculatorFile().toPath()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>Calculator</title>"));
    }

    @Test
    public void eachContentPushSyncStoresItsItems() throws Exception {
        String[][] pushes = {{"CA", "t_ca", "ca-sync-201"}, {"JA", "t_ja", "ja-sync-301"}, {"MZ", "t_magazine", "mz-sync-401"},
                {"CS", "t_capsule", "cs-sync-501"}, {"TS", "t_p_child_free", null}};
        for (String[] push : pushes) {
            PushData data = new PushData();
            data.type = push[0];
            // A daily quiz push names its exam and subject.
            data.examId = "BANK";
            data.subjectId = "QUANT";
            PushHandler.handleWorkPush(data, new Data.Builder(), "BANK");
            runWork(push[0]);
            // A daily quiz is stored under its mapping id, the others under their own.
            java.util.function.BooleanSupplier stored = () -> push[2] == null ? rows(push[1]) == 2 : ContentDatabase.getInstance().getSyncData(push[1], push[2]) != null;
            // the worker only starts the sync, on an io thread; its reply is stored on the main thread
            DoubtsServedTest.until(stored);
            assertTrue(push[0], stored.getAsBoolean());
        }
        assertEquals("Power Capsule: Static GK for Banking Exams", ContentDatabase.getInstance().getSyncData("t_capsule", "cs-sync-501").getTitle());
    }

    @Test
    public void courseAndYoutubeWatchStatesAreSent() throws Exception {
        // What the live-class player stored of a watched class, then the sync its onStop queues.
        ChapterInfo chapter = new Gson().fromJson("{\"name\":\"Live: Reasoning\",\"video\":["
                + "{\"name\":\"Seating arrangement\",\"classId\":\"lc-71\",\"url\":\"videos/lc-71.m3u8\",\"watchedTime\":420000,\"ts\":1765785600000,\"sync\":0},"
                + "{\"name\":\"Blood relations\",\"classId\":\"lc-72\",\"sync\":0}]}", ChapterInfo.class);
        ContentDatabase.getInstance().saveLcPackageDetails(5101, chapter, false);
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(VideoSyncTask.class).addTag("LIVE-CLASSES")
                .setInputData(new Data.Builder().putInt("packageId", 5101).putBoolean("LIVE-CLASSES", true).build()).build());
        runWork("LIVE-CLASSES");
        // The YouTube player queues its watch state as it leaves a video.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(YoutubeVideoSyncTask.class).addTag("yt_video")
                .setInputData(new Data.Builder().putString("in_video_id", "yt-quant-01").putInt("id", 77).putLong("wt", 185000L).build()).build());
        runWork("yt_video");
        // the live-class sync only starts its upload; the videos are marked once its reply lands
        DoubtsServedTest.until(() -> ContentDatabase.getInstance().getPackageDetails(5101).getVideos().get(0).getSyncState() == 1);

        String log = StandInServer.requests();
        assertTrue(log, log.contains("POST /b18/api/v1/video/status?src=and\n  [{\"pid\":5101,\"vid\":\"videos/lc-71.m3u8\",\"wt\":420000,\"ts\":1765785600000,\"videoPath\":\"lc-71\",\"ct\":\"VD\"}]"));
        assertTrue(log, log.contains("[{\"pid\":77,\"vid\":\"yt-quant-01\",\"wt\":185000,"));
        assertEquals(1, ContentDatabase.getInstance().getPackageDetails(5101).getVideos().get(0).getSyncState());
    }

    @Test
    public void progressStoredWhileTheLiveClassSyncUploadsIsLeftForTheNextRun() throws Exception {
        ChapterInfo chapter = new Gson().fromJson("{\"name\":\"Live: Quant\",\"video\":["
                + "{\"name\":\"Averages\",\"classId\":\"lc-81\",\"url\":\"videos/lc-81.m3u8\",\"watchedTime\":240000,\"ts\":1765785600000,\"sync\":0},"
                + "{\"name\":\"Ratios\",\"classId\":\"lc-82\",\"url\":\"videos/lc-82.m3u8\",\"sync\":0}]}", ChapterInfo.class);
        ContentDatabase.getInstance().saveLcPackageDetails(5102, chapter, false);
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(VideoSyncTask.class).addTag("LIVE-CLASSES")
                .setInputData(new Data.Builder().putInt("packageId", 5102).putBoolean("LIVE-CLASSES", true).build()).build());
        // The main thread starts the worker; once its upload reaches the server, the reply waits for the main thread,
        // where the player meanwhile stores the next class watched.
        for (int i = 0; i < 1000 && !DoubtsServedTest.requests().contains("\"pid\":5102"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ChapterInfo stored = ContentDatabase.getInstance().getPackageDetails(5102);
        stored.getVideos().get(1).setWatchedTime(90000);
        stored.getVideos().get(1).setTimestamp(1765789200000L);
        stored.getVideos().get(1).setSyncState(0);
        ContentDatabase.getInstance().saveLcPackageDetails(5102, stored, false);
        DoubtsServedTest.until(() -> ContentDatabase.getInstance().getPackageDetails(5102).getVideos().get(0).getSyncState() == 1);

        assertEquals(1, ContentDatabase.getInstance().getPackageDetails(5102).getVideos().get(0).getSyncState());
        assertEquals(0, ContentDatabase.getInstance().getPackageDetails(5102).getVideos().get(1).getSyncState());
    }

    @Test
    public void paidContentPushQueuesNothingWithoutActivatedContent() throws Exception {
        PushData push = new PushData();
        push.type = "PCVC";
        PushHandler.handleWorkPush(push, new Data.Builder(), "BANK");
        assertTrue(WorkManager.getInstance(context).getWorkInfosByTag("PCVC").get().isEmpty());
    }

    @Test
    public void packageViewedOfflineIsSentAndDroppedLocally() throws Exception {
        MainApp.getInstance().saveString("cptoken", "token-1");
        app.childpackage.dao.ChildItemDao recent = MainApp.getInstance().getAppComponent().getGoldAddaDatabase().getRecentlyViewedDao();
        Thread insert = new Thread(() -> recent.insertItems(Collections.singletonList(
                new RecentlyViewedPackageEntity(5101, 5101, "Bank PO Complete Course", "", 1765785600000L, "VIDEOS", false, 0L))));
        insert.start();
        insert.join();
        // The purchased list queues it while its count of unsent views is above 0.
        RecentSyncScheduler.INSTANCE.enqueueRecentSync();
        runWork("RECENTLY_VIEWED_WORKER_TAG");

        String log = StandInServer.requests();
        assertTrue(log, log.contains("POST /api/v1/ppc/package/viewed?src=and\n  [{\"packageId\":5101,\"category\":\"VIDEOS\",\"parentPackageId\":5101,"));
        assertEquals(0, (int) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> kotlinx.coroutines.flow.FlowKt.first(recent.countItems(), cont)));
    }
}
