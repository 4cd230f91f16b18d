/*
 * Builds a DoubtDetailsActivity for one text topic under Robolectric and drives its share and
 * blocked-user flows. doubt() passes the topic both as an id extra and as a parcelable extra.
 * shown() drains the main looper before reading the fragment in the doubt_activity container, so a
 * transaction queued by a click is committed before the check. Each test starts from a fresh
 * activity.
 */
package app.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtDetailsActivity;
import com.torvador.modules.timeline.model.TopicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feed.ShareBottomSheet;
import app.timeline.expand.TimelineUtils;

/** The answer, reply, share and community screens, opened over a doubt as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    static DoubtDetailsActivity doubt() {
        // The id given here matches the in_topic_id extra below, so both extras name the same
        // topic.
        TopicData topic = new TopicData("12");
        topic.setType("text");
        topic.setTitle("Why is the sky blue?");
        topic.setLastUpdated(System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtDetailsActivity.class)
                .putExtra("in_topic_id", "12").putExtra("in_topic", topic);
        // setup() runs create, start, resume and visible, so the activity's binding exists before
        // a test clicks anything.
        return Robolectric.buildActivity(DoubtDetailsActivity.class, intent).setup().get();
    }

    static Fragment shown(DoubtDetailsActivity activity) {
        // Fragment commits are posted to the main looper; without idling, findFragmentById would
        // still return the fragment that was there before the click.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.doubt_activity);
    }

    @Test
    public void shareOpensItsSheet() {
        DoubtDetailsActivity activity = doubt();
        activity.binding.likeCommentShare.share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean sheet = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The sheet counts only once it has a view, so a sheet that was added but not yet
            // created does not pass.
            sheet |= f instanceof ShareBottomSheet && f.getView() != null;
        }
        assertEquals(true, sheet);
    }

    @Test
    public void aBlockedUserIsToldSoAndCanOpenTheCommunityRules() {
        DoubtDetailsActivity activity = doubt();
        // Opening the detail with 6 is expected to put UserBlockedFragment in the container; the
        // cast fails the test if any other fragment is there.
        TimelineUtils.openDoubtDetail(activity, 6);
        UserBlockedFragment blocked = (UserBlockedFragment) shown(activity);
        // The expected message is the two blocked strings joined by a single space.
        assertEquals(activity.getString(R.string.blocked_txt1) + " " + activity.getString(R.string.blocked_txt2), blocked.binding.message1.getText().toString());
        // Tapping the message should replace the blocked screen with CommunityFragment, which
        // shown() reads after idling.
        blocked.binding.message1.performClick();
        assertEquals(CommunityFragment.class, shown(activity).getClass());
    }
}
