/*
 * Robolectric tests that start the app's home screen on data from StandInServer: the launcher goes
 * through the exam choice to home, the app's version code is stored, and the live mocks reload
 * once after the user is away. Each wait in these helpers alternates idling the main looper with a
 * short real sleep, so that replies arriving on other threads get posted and then run.
 * composeNodes and find search the view tree, one through Compose semantics and one through
 * TextViews. tapCompose runs a node's click action directly. next follows the intent the previous
 * screen started. The helpers are public and static, and other test classes reuse them.
 */
package com.torvador.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivity;
import com.torvador.utils.DateUtils;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.comment.TimeLineFragment;
import standin.StandInServer;

/**
 * The app's start on the sample data: the launcher with no exam chosen opens the exam choice; a
 * served exam and language lead home, whose feed lists the served cards, whose drawer opens with
 * its items and whose bottom bar switches tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityStartTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once for the class. Requests are logged to the first file and answered from the
        // data folder, and the tests later read StandInServer.requests() to check what the app
        // sent.
        StandInServer.serve("target/stand-in/requests-HomeActivityStartTest.txt", "stubs/server/data");
    }

    /** The shown view with the text, waiting for the app's requests and main thread. */
    public static View waitForText(Activity activity, String text) throws InterruptedException {
        // Up to 600 rounds, each advancing the main looper by 50 ms and sleeping 20 ms of real
        // time, so the wait gives up after roughly 12 s of sleeping.
        View found = null;
        for (int i = 0; i < 600 && found == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            found = find(activity.getWindow().getDecorView(), text);
        }
        // A null after the loop means the text never appeared, and the failure names the activity
        // that was searched.
        assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName(), found);
        return found;
    }

    /** Taps the Compose node that shows the text (or its clickable parent), once it shows. */
    @SuppressWarnings("unchecked")
    public static void tapCompose(Activity activity, String text) throws InterruptedException {
        // Uses the same polling budget as waitForText, and recomposes on rounds 39, 79, 119 and so
        // on, so a stale composition is refreshed about every 40 rounds.
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            if (i % 40 == 39) {
                recompose(activity.getWindow().getDecorView());
            }
            for (SemanticsNode node : composeNodes(activity.getWindow().getDecorView())) {
                // Nodes without text give null. The match is a substring of the list's string
                // form, so "Banking" also matches a longer label.
                List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
                if (texts != null && texts.toString().contains(text)) {
                    // The text node often carries no click action itself, so this climbs to the
                    // first ancestor that has one and invokes that.
                    for (SemanticsNode n = node; n != null; n = n.getParent()) {
                        if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                            ((AccessibilityAction<Function0<Boolean>>) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                            ShadowLooper.idleMainLooper();
                            return;
                        }
                    }
                }
            }
        }
        // On timeout, the error lists every node's text, with "null" for nodes that have none, to
        // show what the screen held.
        StringBuilder shown = new StringBuilder();
        for (SemanticsNode node : composeNodes(activity.getWindow().getDecorView())) {
            shown.append(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).append(' ');
        }
        throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ", which shows " + shown);
    }

    /**
     * Composes the Compose views again from their current state. Compose's UI dispatcher keeps the
     * main thread's first Choreographer, so after some tests in one run a state change no longer
     * reaches the screen by itself.
     */
    static void recompose(View view) {
        // Only attached Compose views are rebuilt. Disposing and then creating the composition
        // makes it read the current state. The children of a Compose view are not searched
        // further.
        if (view instanceof AbstractComposeView && view.isAttachedToWindow()) {
            ((AbstractComposeView) view).disposeComposition();
            ((AbstractComposeView) view).createComposition();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recompose(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Collects the unmerged semantics nodes of every Compose root under the view. Each root is
     * measured and laid out first so that the tree reflects the latest state. The queue gives
     * breadth-first order. The recursion below also covers Compose roots nested inside ordinary
     * ViewGroups.
     */
    public static List<SemanticsNode> composeNodes(View view) {
        List<SemanticsNode> out = new ArrayList<>();
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
            Deque<SemanticsNode> nodes = new ArrayDeque<>();
            nodes.add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
            while (!nodes.isEmpty()) {
                SemanticsNode node = nodes.poll();
                out.add(node);
                nodes.addAll(node.getChildren());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(composeNodes(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Finds the first shown TextView whose text equals the given one, searching depth-first. The
     * match is exact, unlike the substring match in tapCompose. A subtree that is not shown is
     * skipped as a whole.
     */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the list row that shows the text, once it shows. */
    public static void clickRow(Activity activity, String text) throws InterruptedException {
        View row = waitForText(activity, text);
        // Expects the matched text view to be a direct child of the AdapterView; any other layout
        // fails the cast.
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        // Calls the list's item click listener with the row's position and id, as a tap on the row
        // would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads and consumes the next intent the shadow recorded, checks its target class, and then
     * builds and sets up that activity with the same intent. If nothing was started, the intent is
     * null and the test fails.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherGoesThroughTheExamChoiceToHome() throws Exception {
        // With no exam saved, the launcher starts the exam choice screen instead of showing home.
        HomeActivity launcher = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity choice = next(launcher, OnBoardingChooseExamAndLanguageActivity.class);
        // Picks the exam and then the language. Both labels come from the served data.
        tapCompose(choice, "Banking");
        tapCompose(choice, "English");
        HomeActivity home = next(choice, HomeActivity.class);

        waitForText(home, "How to prepare for Bank PO in 90 days");
        waitForText(home, "RBI keeps the repo rate unchanged");
        assertNotNull(find(home.getWindow().getDecorView(), "Study material"));
        // The coming live mock's card: its label and start date, with a space between.
        waitForText(home, "Starts at " + DateUtils.format(1828922400000L));
        String requests = StandInServer.requests();
        // The first assertion carries the whole request log as its message, which makes a missing
        // request easy to diagnose.
        assertTrue(requests, requests.contains("GET /b18/GlobalConfig/v3/exams/list"));
        assertTrue(requests.contains("GET /yt-timeline/?examId=BANK&language=ENGLISH"));

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is already open after one idle.
        drawer.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertNotNull(find(drawer, "Job alerts"));
        assertNotNull(find(drawer, "Settings"));
        // With nobody signed in, the account name field shows the sign-in hint.
        assertEquals(home.getString(R.string.drawer_sign_in), ((TextView) home.findViewById(R.id.accountHolderName)).getHint().toString());
        drawer.closeDrawer(GravityCompat.START, false);

        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomAppBar).getVisibility());
        // Each tab switch is followed by an idle so that the fragment transaction commits before
        // visibility is checked.
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_store);
        ShadowLooper.idleMainLooper();
        assertTrue(home.storeFragment.isVisible());
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_community);
        ShadowLooper.idleMainLooper();
        assertTrue(home.doubtFragment.isVisible());
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_content);
        ShadowLooper.idleMainLooper();
        assertTrue(home.myContentFragment.isVisible());
        // Leaving the home tab hides its fragment rather than removing it.
        assertTrue(home.homeTabsFragment.isHidden());
    }

    @Test
    public void theAppStoresTheVersionCodeItIsInstalledWith() throws Exception {
        // Fails if the stored code differs from the installed versionCode, or is missing, since
        // the default of -1 never matches.
        MainApp app = MainApp.getInstance();
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode,
                app.getIntPref("pref_app_version_code_current", -1));
    }

    @Test
    public void theLiveMocksShowOnceWhenHomeComesBackAfterHalfAnHour() throws Exception {
        // Saving the exam and language directly lets the launcher skip the choice screen.
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        MainApp.getInstance().saveString("pref_selected_language_id", "ENGLISH");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        String starts = "Starts at " + DateUtils.format(1828922400000L);
        waitForText(home, starts);

        // The user leaves home and comes back 31 minutes later: the feed and its live mocks load again.
        // (The feed times its last load by the system clock, which Robolectric does not move.)
        controller.pause();
        // Moves each timeline's last load back 31 minutes, which is 1,860,000 ms, to stand in for
        // the time passing.
        for (Fragment tab : home.homeTabsFragment.getChildFragmentManager().getFragments()) {
            if (tab instanceof TimeLineFragment) ((TimeLineFragment) tab).lastLoadTime -= 31 * 60 * 1000;
        }
        // Splitting with limit -1 keeps trailing empty parts, so the length is the number of
        // fetches plus one; one earlier fetch gives 2. Only a change in this count matters.
        int fetched = StandInServer.requests().split("GET /b1/v3/fixedMock\\?examId=BANK", -1).length;
        controller.resume();
        // Waits until resuming has sent a new live mock request.
        for (int i = 0; i < 600 && StandInServer.requests().split("GET /b1/v3/fixedMock\\?examId=BANK", -1).length == fetched; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Then allows about 40 more rounds, or 2 s of sleep, for the reply to arrive and the list
        // to rebind.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        // The served two mocks, each once.
        View row = waitForText(home, starts);
        // Climbs from the text view to the row that is a direct child of the RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The served data has two mocks, so a count of 2 means the reload did not add the mocks
        // again.
        assertEquals(2, ((RecyclerView) row.getParent()).getAdapter().getItemCount());
    }
}
