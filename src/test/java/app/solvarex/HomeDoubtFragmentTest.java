/*
 * Drives the home screen's community tab under Robolectric against the server that StandInServer
 * serves from stubs/server/data. allDoubts picks an exam, pulls its doubt data, builds
 * HomeActivity, switches the bottom navigation to the community tab and returns the view of the
 * all-doubts child fragment. Both tests wait on that view's texts through DoubtsServedTest
 * helpers. The second test writes a copy of the topics stub with a silenced flag added and serves
 * it before the stock data, then expects the suspension notice.
 */
package app.solvarex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.exam.ExamDataHelper;
import standin.StandInServer;

/** The home screen's community tab on the stand-in: the feed of all doubts, and a silenced user's notice. */
@RunWith(RobolectricTestRunner.class)
public class HomeDoubtFragmentTest {

    /**
     * Request log path shared by both serve calls in this class.
     */
    static final String LOG = "target/stand-in/requests-HomeDoubtFragmentTest.txt";

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before any test, so every test starts against the stock stubs.
        StandInServer.serve(LOG, "stubs/server/data");
    }

    static View allDoubts() throws Exception {
        // The exam is chosen and its doubt data pulled before the activity is built; blockingAwait
        // returns only once the pull completes, so the activity starts with that data in place.
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        ExamDataHelper.getInstance().updateExamData("BANK", "ENGLISH");
        ExamDataHelper.getInstance().pullDoubtExamObservable().blockingAwait();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the main thread's pending work so the activity's first fragment is attached before
        // the tab is switched.
        shadowOf(Looper.getMainLooper()).idle();
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_community);
        // Idles again so the community fragment replaces the previous one before
        // getCurrentFragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws ClassCastException if the current fragment after the switch is not a
        // HomeDoubtFragment.
        return ((HomeDoubtFragment) home.getCurrentFragment()).getAllDoubtsFragment().getView();
    }

    @Test
    public void communityTabListsTheServedDoubts() throws Exception {
        View feed = allDoubts();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // Waits for more than three rows, so that position 3 exists when the list scrolls to it.
        DoubtsServedTest.until(() -> list.getAdapter().getItemCount() > 3);
        list.scrollToPosition(3);
        // Waits on a prefix of the row's text; the assertion after it checks the longer text and
        // prints all texts if it fails.
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(feed).contains("If a train 120 m long passes a pole"));
        assertTrue(DoubtsServedTest.texts(feed), DoubtsServedTest.texts(feed).contains("If a train 120 m long passes a pole in 6 seconds"));
        // The stub server's log must hold the latest_topics request with a cid query parameter.
        assertTrue(DoubtsServedTest.requests().contains("GET /b5/latest_topics?cid="));
    }

    /** The server marks a blocked (silenced) user on the topics it sends; the app sends no block of its own. */
    @Test
    public void aSilencedUserSeesTheSuspensionNotice() throws Exception {
        // Same relative path as the stock stub, under a separate root.
        Path silenced = Paths.get("target/stand-in/silenced/GET/b5/latest_topics");
        Files.createDirectories(silenced.getParent());
        String topics = new String(Files.readAllBytes(Paths.get("stubs/server/data/GET/b5/latest_topics")), "UTF-8");
        // Adds "user_silenced":true to the first object whose id is 7404. For example,
        // {"id":"7404", becomes {"id":"7404","user_silenced":true,. If no object matches, the file
        // is written unchanged.
        Files.write(silenced, topics.replaceFirst("\\{\"id\":\"7404\",", "{\"id\":\"7404\",\"user_silenced\":true,").getBytes("UTF-8"));
        // The altered directory is listed before stubs/server/data.
        StandInServer.serve(LOG, "target/stand-in/silenced", "stubs/server/data");

        View feed = allDoubts();
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(feed).contains("Your account is suspended"));
        assertTrue(DoubtsServedTest.texts(feed), DoubtsServedTest.texts(feed).contains("Your account is suspended"));
    }
}
