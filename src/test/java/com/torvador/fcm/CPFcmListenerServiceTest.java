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

import org.junit.Test;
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

    private static void receive(String payload) {
        AppConfig.loadFromJson("{\"pushInterval\":60000}");
        CPFcmListenerService service = Robolectric.setupService(CPFcmListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("default", payload).build());
    }

    private static List<WorkInfo> work(String name) throws Exception {
        return WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork(name).get();
    }

    @Test
    public void currentAffairsPushEnqueuesItsSyncTask() throws Exception {
        receive("{\"type\":\"CA\"}");

        List<WorkInfo> infos = work("CA");
        assertEquals(1, infos.size());
        assertTrue(infos.get(0).getTags().contains(PelvaZoSyncTask.class.getName()));
    }

    @Test
    public void unreadRepliesToOnePostMakeOneNotification() {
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
        receive("{\"type\":\"JA\",\"exl\":[\"exam-not-chosen\"]}");

        assertTrue(work("JA").isEmpty());
    }
}
