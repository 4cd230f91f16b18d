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
import com.torvador.db.ContentDatabase;
import com.torvador.fcm.model.PushData;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.utils.TestFeedbackScheduler;

import app.work.push.PushHandler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The background workers run as the app queues them, on a connected device, against the stand-in:
 * a content push's sync stores what it fetched, tells of it and downloads its pages; the
 * notification worker stores and shows the server's unread notifications; the feedback worker
 * sends the feedback the device holds.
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
        MainApp.getInstance().saveString("pref_selected_exam_id", "12");
        MainApp.getInstance().saveString("pref_selected_language_id", "1");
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

    /** Lets the work tagged so run to its end (the device reports its network as Android does), then its replies land. */
    private void runWork(String tag) throws Exception {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        WorkManager workManager = WorkManager.getInstance(context);
        long deadline = System.currentTimeMillis() + 20000;
        boolean finished = false;
        while (!finished && System.currentTimeMillis() < deadline) {
            for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
                cb.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
            }
            shadowOf(Looper.getMainLooper()).idle();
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
        PushHandler.handleWorkPush(push, new Data.Builder(), "12");
        runWork("AR");
        runWork("FEED_WORKER");

        assertEquals("Ten Tips for the Reasoning Section", ContentDatabase.getInstance().getSyncData("t_article", "art-sync-102").getTitle());
        assertTrue(notificationTitles().toString(), notificationTitles().contains("New article: Monetary Policy Review: What Changed in the Repo Rate"));
        String log = StandInServer.requests();
        assertTrue(log, log.contains("GET /api/articles/list?sT=pu&size=1000&examId=12&language=1"));
        assertTrue(log, log.contains("GET /files/sync/art-sync-101.html") && log.contains("GET /files/sync/art-sync-102.html"));
    }

    @Test
    public void notificationWorkerStoresAndShowsUnreadNotifications() throws Exception {
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(NotificationService.class).addTag("notifications-now").build());
        runWork("notifications-now");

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

        String log = StandInServer.requests();
        assertTrue(log, log.contains("POST /b14/api/v1/feedback?src=and\n  {\"packageId\":\"401\",\"mappingId\":\"9001\",\"starRating\":4,\"responseText\":\"Good mix of questions\""));
        assertTrue(ContentDatabase.getInstance().getPendingFeedbacks().isEmpty());
    }
}
