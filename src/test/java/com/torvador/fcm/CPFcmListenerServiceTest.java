/*
 * Each test hands CPFcmListenerService a RemoteMessage it builds through onMessageReceived, then
 * reads what the push left behind: unique work in WorkManager, notifications in Robolectric's
 * shadow NotificationManager, rows in ContentDatabase, or the activities a notification leads to.
 * Content pushes go through receive, which loads a config with a push interval first, and
 * forgetConfig clears that config once the class ends. The deep-link test also stores and selects
 * an exam, then follows the notification's intent into HomeActivity and opens the inbox.
 */
package com.torvador.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.torvador.app.AppConfig;
import com.torvador.db.ContentDatabase;
import com.torvador.workmanager.PelvaZoSyncTask;

import android.app.Notification;
import android.content.Intent;

import app.exam.ExamDataHelper;

import com.torvador.manager.EnvironmentManager;
import com.torvador.moengage.CustomMoeInboxActivity;
import app.analytics.NotificationsAdapter;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivityTest;
import com.torvador.modules.quiz.list.FixedMockListActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A data push reaches the FCM service the manifest declares; with a push interval in the app
 * config, a content push becomes a sync worker, unique per push type; a list of community
 * notifications is grouped by post, read ones left out.
 */
@RunWith(RobolectricTestRunner.class)
public class CPFcmListenerServiceTest {

    /**
     * The config has to be loaded before the service is set up and given the push, because the
     * interval is what turns a content push into queued work; the payload JSON is carried under
     * the data key "default".
     */
    private static void receive(String payload) {
        AppConfig.loadFromJson("{\"pushInterval\":60000}");
        CPFcmListenerService service = Robolectric.setupService(CPFcmListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("default", payload).build());
    }

    /** The config outlives the class in this JVM: later classes' pushes sync at once again. */
    @AfterClass
    public static void forgetConfig() {
        AppConfig.instance = null;
    }

    /**
     * The push type is the unique work name, so work("CA") lists what a CA push queued; get()
     * blocks on WorkManager's future until the query finishes.
     */
    private static List<WorkInfo> work(String name) throws Exception {
        return WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork(name).get();
    }

    @Test
    public void currentAffairsPushEnqueuesItsSyncTask() throws Exception {
        // A CA push should leave exactly one entry under the name CA, tagged with the
        // PelvaZoSyncTask class name.
        receive("{\"type\":\"CA\"}");

        List<WorkInfo> infos = work("CA");
        assertEquals(1, infos.size());
        assertTrue(infos.get(0).getTags().contains(PelvaZoSyncTask.class.getName()));
    }

    @Test
    public void unreadRepliesToOnePostMakeOneNotification() {
        // Items 101 and 102 are unread type 28 replies to the same parent_post p1, and 103 is
        // already read, so the two replies collapse into one notification and 103 adds none: one
        // shown notification and one stored row.
        String replies = "[{\"id\":\"101\",\"notification_type\":28,\"read\":false,\"data\":{\"name\":\"Asha\",\"parent_post\":\"p1\"}},"
                + "{\"id\":\"102\",\"notification_type\":28,\"read\":false,\"data\":{\"name\":\"Ravi\",\"parent_post\":\"p1\"}},"
                + "{\"id\":\"103\",\"notification_type\":9,\"read\":true,\"data\":{\"name\":\"Old\"}}]";
        CPFcmListenerService service = Robolectric.setupService(CPFcmListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("notifications", replies).addData("title", "New replies").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        assertEquals(1, ContentDatabase.getInstance().getNotifications().size());
    }

    @Test
    public void pushForAnotherExamIsDropped() throws Exception {
        // The "exl" list names only an exam that no test selects, so the push is dropped before
        // any work is queued under JA.
        receive("{\"type\":\"JA\",\"exl\":[\"exam-not-chosen\"]}");

        assertTrue(work("JA").isEmpty());
    }

    @Test
    public void deepLinkPushNotifiesOpensItsScreenAndStaysInTheInbox() throws Exception {
        StandInServer.serve("target/stand-in/requests-CPFcmListenerServiceTest.txt", "stubs/server/data");
        // The exam list is stored and BANK in ENGLISH is selected before the push arrives, so the
        // deep link is handled with a chosen exam.
        OnBoardingChooseExamAndLanguageActivityTest.storeExams();
        ExamDataHelper.getInstance().selectExam("BANK", "ENGLISH");
        CPFcmListenerService service = Robolectric.setupService(CPFcmListenerService.class);
        // The deep link is the server URL plus activity/EVENTS/501, and its last segment, 501, is
        // what the mock list screen later receives as mappingId.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("deeplink", EnvironmentManager.getServerUrl() + "activity/EVENTS/501")
                .addData("title", "SBI PO Prelims: full mock 3 is live")
                .addData("body", "100 questions, 60 minutes. Attempt it before Sunday.").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("SBI PO Prelims: full mock 3 is live", shadowOf(notification).getContentTitle().toString());
        // The saved intent is the one wrapped in the notification's PendingIntent, and launching
        // HomeActivity with it must forward to FixedMockListActivity.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        Intent mocks = shadowOf(home).getNextStartedActivity();
        assertEquals(FixedMockListActivity.class.getName(), mocks.getComponent().getClassName());
        assertEquals("501", mocks.getStringExtra("mappingId"));

        CustomMoeInboxActivity inbox = Robolectric.buildActivity(CustomMoeInboxActivity.class).setup().get();
        // The inbox's list can still be empty right after setup, so the loop polls up to 600
        // times, sleeping 20 ms and running the main looper on each pass. That is about 12 seconds
        // at most, and it stops as soon as one item shows.
        for (int i = 0; i < 600 && inbox.binding.recyclerView.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        NotificationsAdapter adapter = (NotificationsAdapter) inbox.binding.recyclerView.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("SBI PO Prelims: full mock 3 is live", adapter.notifications.get(0).getDate());
    }
}
