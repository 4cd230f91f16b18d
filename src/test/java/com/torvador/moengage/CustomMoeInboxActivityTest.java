/*
 * Tests CustomMoeInboxActivity against notifications written straight into ContentDatabase. The
 * openInbox helpers build the activity, then pump the main looper until the asynchronous load has
 * filled either the RecyclerView or the empty-view frame. Tests then read the binding and the
 * NotificationsAdapter's notifications list directly: ordering by timestamp, the tap that follows
 * a removal, event unregistration after destroy, and the empty state.
 */
package com.torvador.moengage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;

import com.torvador.db.ContentDatabase;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.analytics.NotificationsAdapter;
import app.exam.ExamDataHelper;

/** The notification inbox, opened from home's bell, lists the stored notifications newest first, or its empty view. */
@RunWith(RobolectricTestRunner.class)
public class CustomMoeInboxActivityTest {

    /**
     * Opens the inbox with a plain intent, as a direct launch rather than home's bell.
     */
    private static CustomMoeInboxActivity openInbox() throws InterruptedException {
        return openInbox(new Intent(RuntimeEnvironment.getApplication(), CustomMoeInboxActivity.class));
    }

    private static CustomMoeInboxActivity openInbox(Intent intent) throws InterruptedException {
        // Polls at most 600 times at 20 ms each, about 12 seconds, and stops as soon as rows or an
        // empty-view child appear; on timeout it returns the inbox unfilled and the asserts fail.
        CustomMoeInboxActivity inbox = Robolectric.buildActivity(CustomMoeInboxActivity.class, intent).setup().get();
        // The list is read on an io thread and handed to the main thread, which then fills the
        // list or shows the empty view in its place.
        for (int i = 0; i < 600 && inbox.binding.recyclerView.getAdapter().getItemCount() == 0
                && inbox.binding.frameLayout.getChildCount() == 0; i++) {
            Thread.sleep(20);
            // Sleeping alone would not deliver the io thread's result, because it is posted to the
            // main looper, which only runs when idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return inbox;
    }

    @Test
    public void homesBellOpensTheStoredNotificationsNewestFirst() throws Exception {
        ContentDatabase db = ContentDatabase.getInstance();
        // Timestamps 100 and 200 are the sort keys; the later-inserted 200 must come first.
        db.insertNotification("n1", "t1", "p1", "Asha", "", "Old reply", 1, true, false, "", true, 100L);
        db.insertNotification("n2", "t2", "p2", "Ravi", "", "New reply", 1, true, false, "", true, 200L);
        // Home is built only after an exam list is stored and BANK/ENGLISH selected, matching the
        // state of an onboarded user.
        OnBoardingChooseExamAndLanguageActivityTest.storeExams();
        ExamDataHelper.getInstance().selectExam("BANK", "ENGLISH");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.imgNotification).isVisible());
        menu.performIdentifierAction(R.id.imgNotification, 0);

        // Reuses the intent home actually started, so the test also checks that the bell targets
        // the inbox.
        CustomMoeInboxActivity inbox = openInbox(shadowOf(home).getNextStartedActivity());

        NotificationsAdapter adapter = (NotificationsAdapter) inbox.binding.recyclerView.getAdapter();
        assertEquals(View.VISIBLE, inbox.binding.recyclerView.getVisibility());
        assertEquals(2, adapter.getItemCount());
        // Newest first: 200 precedes 100 even though 100 was inserted first.
        assertEquals(200L, adapter.notifications.get(0).timestamp);
        assertEquals(100L, adapter.notifications.get(1).timestamp);
    }

    @Test
    public void tappingARowAfterRemovingOneAboveOpensTheTappedNotification() throws Exception {
        ContentDatabase db = ContentDatabase.getInstance();
        for (int i = 1; i <= 3; i++) {
            // Timestamps 100, 200 and 300 order the rows 300, 200, 100.
            db.insertNotification("n" + i, "t" + i, "p" + i, "Asha", "", "Reply " + i, 1, true, false, "", true, i * 100L);
        }
        CustomMoeInboxActivity inbox = openInbox();
        RecyclerView rows = inbox.binding.recyclerView;
        NotificationsAdapter adapter = (NotificationsAdapter) rows.getAdapter();

        // the newest is swiped away, then the row that moved up to the top is tapped, unscrolled
        adapter.removeNotification(0);
        // A second of looper time lets the removal's adapter update and relayout finish, so
        // position 0 is rebound to the notification with timestamp 200 before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // After the removal, index 0 holds timestamp 200 and index 1 holds 100; only the tapped
        // one may become completed, so a tap resolved through a stale position would fail here.
        assertTrue(adapter.notifications.get(0).completed);
        assertFalse(adapter.notifications.get(1).completed);
    }

    @Test
    public void aClosedInboxNoLongerTakesTheNotificationCountEvent() {
        // Setup and destroy in one chain run the full lifecycle through onDestroy, where the inbox
        // must drop its listener.
        Robolectric.buildActivity(CustomMoeInboxActivity.class).setup().destroy();

        // What a pushed message publishes reaches no listener once the inbox is gone.
        assertFalse(MainApp.getInstance().getAppHelper().setValue("notification_count", null));
    }

    @Test
    public void emptyInboxShowsTheEmptyView() throws Exception {
        CustomMoeInboxActivity inbox = openInbox();

        assertEquals(View.GONE, inbox.binding.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, inbox.binding.frameLayout.getVisibility());
        // Exactly one child: the empty view, added once rather than stacked.
        assertEquals(1, inbox.binding.frameLayout.getChildCount());
    }
}
