/*
 * Builds the doubt details and create screens with the extras their starters put in, and checks
 * what each shows first. textDoubt builds a text topic with id "12" and is shared with
 * DoubtOverlaysTest. Most checks here run straight after setup with no idling, so they cover only
 * what the screen draws from its extras.
 */
package com.torvador.modules.doubt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.timeline.model.TopicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.exam.ExamDataHelper;
import doubt.util.DoubtUtils;

/** The doubt screens, opened with the extras their starters give them. */
@RunWith(RobolectricTestRunner.class)
public class DoubtScreensTest {

    /**
     * Builds a topic of type "text" with the given title and the current time as its last update.
     */
    static TopicData textDoubt(String title) {
        TopicData topic = new TopicData("12");
        topic.setType("text");
        topic.setTitle(title);
        topic.setLastUpdated(System.currentTimeMillis());
        return topic;
    }

    @Test
    public void detailsShowTheDoubtTheFeedOpened() {
        // As DoubtUtils.openDoubtDetails starts it from a doubt card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtDetailsActivity.class)
                .putExtra("in_topic_id", "12").putExtra("in_topic", textDoubt("Why is the sky blue?"));
        DoubtDetailsActivity activity = Robolectric.buildActivity(DoubtDetailsActivity.class, intent).setup().get();

        // The text, the like bar and the hidden empty view are all checked right after setup, with
        // no idling. So they must come from the passed topic, not from a fetch.
        assertEquals("Why is the sky blue?", activity.binding.textView.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.likeCommentShare.getRoot().getVisibility());
        assertEquals(View.GONE, activity.binding.emptyView.getRoot().getVisibility());
    }

    @Test
    public void detailsOfADoubtThatCannotBeFetchedEndOnTheErrorPage() throws Exception {
        // A notification knows only the id; nothing is cached and the server does not answer.
        // The user is signed in to the community (every request to its host names the user).
        MainApp.getInstance().saveString("discourseUserId", "u1");
        // Only the id "404" is given; the three null arguments leave everything else unset.
        Intent intent = DoubtUtils.createDoubtDetailsIntent("404", null, null, null);
        DoubtDetailsActivity activity = Robolectric.buildActivity(DoubtDetailsActivity.class, intent).setup().get();
        // A 20-second deadline bounds the wait. Each round idles the main looper, then sleeps 50
        // ms so work off the main thread can move on.
        long deadline = System.currentTimeMillis() + 20000;
        while (activity.binding.emptyView.getRoot().getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the deadline passes first, this assertion is the one that fails.
        assertEquals(View.VISIBLE, activity.binding.emptyView.getRoot().getVisibility());
        assertEquals(View.GONE, activity.binding.textView.getVisibility());
        assertEquals("This doubt may have been deleted.", activity.binding.emptyView.description.getText().toString());
    }

    @Test
    public void editingAFeedDoubtPrefillsItsText() {
        // Exam "12" with "1" is set before the composer is built, as in the overlay test's
        // composer.
        ExamDataHelper.getInstance().updateExamData("12", "1");
        // As DoubtFragment's edit menu starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtCreateActivity.class)
                .putExtra("source_origin", 2).putExtra("topic_data", textDoubt("What is pi?"))
                .putExtra("source_screen", 0).putExtra("is_doubt_edit", true).putExtra("keyboard", true);
        DoubtCreateActivity activity = Robolectric.buildActivity(DoubtCreateActivity.class, intent).setup().get();

        // Only the title of topic_data is checked; it must reach the compose box at setup.
        assertEquals("What is pi?", activity.binding.composeView.getText().toString());
    }
}
