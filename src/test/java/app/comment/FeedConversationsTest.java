/*
 * Runs the home feed against StandInServer, started once for the class with a request log file and
 * the stubs/server/data directory, and checks both what the screens show and what requests they
 * sent. openFeedAsCommunityUser saves the exam, language and two user ids before building
 * HomeActivity, then waits until the first card's comment count shows. shown finds a fragment by
 * type among those the home fragment manager holds. The conversation test walks comments, a new
 * comment, replies, a new reply and a report in that order. Each step waits with until, on either
 * the text shown or the request log, before going on.
 */
package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import standin.StandInServer;

import static com.torvador.modules.doubt.ui.DoubtsServedTest.requests;
import static com.torvador.modules.doubt.ui.DoubtsServedTest.texts;
import static com.torvador.modules.doubt.ui.DoubtsServedTest.until;

/** A home feed card's conversation on the stand-in: its comments and replies, posting, reporting. */
@RunWith(RobolectricTestRunner.class)
public class FeedConversationsTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Started once before any test, so every screen built in this class is answered from the
        // stubs directory and its requests are logged to the given file.
        StandInServer.serve("target/stand-in/requests-FeedConversationsTest.txt", "stubs/server/data");
    }


    /**
     * Returns the first added fragment of the type, or null when none is there yet, which lets
     * until poll for a screen that opens asynchronously.
     */
    static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Home, for a signed-in community user who chose the banking exam, once its first card's comment count shows. */
    static HomeActivity openFeedAsCommunityUser() throws Exception {
        // These preferences are saved before the activity is built, so home finds them as it sets
        // up.
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        MainApp.getInstance().saveString("pref_selected_language_id", "ENGLISH");
        MainApp.getInstance().saveString("socialUserId", "s1001");
        MainApp.getInstance().saveString("discourseUserId", "u1001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        // The feed loads asynchronously; the count view exists only once the first card is bound,
        // and isShown also requires every parent to be visible.
        until(() -> screen.findViewById(R.id.like_comment_count) != null && screen.findViewById(R.id.like_comment_count).isShown());
        return home;
    }

    @Test
    public void aCardsCommentsAndRepliesShowAndTakeNewOnesAndReports() throws Exception {
        HomeActivity home = openFeedAsCommunityUser();
        View screen = home.getWindow().getDecorView();

        screen.findViewById(R.id.like_comment_count).performClick(); // the first card's comment count
        // Waits for the first comment's author name to appear before looking up CommentFragment,
        // whose list would otherwise still be empty.
        until(() -> texts(screen).contains("Deepa Joshi"));
        CommentFragment comments = shown(home, CommentFragment.class);
        assertTrue(texts(comments.getView()), texts(comments.getView()).contains("The week-by-week plan helped me finish the syllabus"));

        comments.binding.commentView.composeView.setText("Is there a plan for the clerk exam?");
        comments.binding.commentView.send.performClick();
        // Sending is confirmed by the text appearing in the logged request, not on screen.
        until(() -> requests().contains("Is there a plan for the clerk exam?"));

        comments.getView().findViewById(R.id.reply).performClick(); // the first comment's replies
        // Both conditions are polled together because the reply screen and its loaded replies
        // arrive at different times.
        until(() -> shown(home, ReplyFragment.class) != null && texts(shown(home, ReplyFragment.class).getView()).contains("one full mock every Sunday"));
        ReplyFragment replies = shown(home, ReplyFragment.class);
        replies.binding.commentView.composeView.setText("Which mock series did you use?");
        replies.binding.commentView.send.performClick();
        until(() -> requests().contains("Which mock series did you use?"));

        replies.getView().findViewById(R.id.overflow_icon).performClick(); // a reply's menu: report
        // The overflow menu is a PopupWindow, not a fragment, so it is reached through the
        // application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu_item_delete).performClick(); // reads "Report post"
        until(() -> shown(home, ReportFragment.class) != null);
        ReportFragment report = shown(home, ReportFragment.class);
        // Spam is the reason picked; the logged request is checked below for post_action_type_id
        // 8.
        report.binding.spamView.performClick();
        report.binding.submitBtnContainer.performClick();
        until(() -> requests().contains("POST /doubts/post_actions"));

        // The log is read once after all steps so every check sees the same text, and each check
        // passes it as the message so a failure prints what was sent.
        String log = requests();
        // The card's topic and the first comment's thread must both have been fetched with these
        // exact queries.
        assertTrue(log, log.contains("GET /doubts/postsbyid.json?limit=14&from=both&topic_id=AR-601"));
        assertTrue(log, log.contains("GET /doubts/post_thread?id=9601"));
        assertTrue(log, log.contains("\"post_action_type_id\":8"));
    }

    @Test
    public void aCardsFooterBookmarkShowsOnAPhoneAndBookmarksIt() throws Exception {
        HomeActivity home = openFeedAsCommunityUser();
        View screen = home.getWindow().getDecorView();

        // The count's parent is taken as the card's footer, so the bookmark found there belongs to
        // the first card and not to one further down.
        View footer = (View) screen.findViewById(R.id.like_comment_count).getParent(); // the first card's
        assertTrue(footer.findViewById(R.id.book_marks).isShown());
        footer.findViewById(R.id.book_marks).performClick();
        // Bookmarking is confirmed by the toast text alone; no request is checked.
        assertEquals(home.getString(R.string.added_to_bookmark), ShadowToast.getTextOfLatestToast());
    }
}
