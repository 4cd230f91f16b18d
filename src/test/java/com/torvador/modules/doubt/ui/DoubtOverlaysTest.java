/*
 * Opens the doubt details and create screens from intents built by hand, then checks which
 * fragment a tap places in the doubt_activity container or which activity it starts. details
 * reuses DoubtScreensTest.textDoubt and swaps in a type and link URL, so one helper covers
 * picture, video and text doubts.
 */
package com.torvador.modules.doubt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvador.app.R;
import com.torvador.modules.timeline.model.TopicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.comment.FullImageFragment;
import app.comment.ReportFragment;
import app.exam.ExamDataHelper;
import app.solvarex.FullscreenVideoFragment;
import app.solvarex.MediaChooseFragment;
import app.solvarex.PortraitVideoFragment;
import doubt.util.DoubtUtils;

/** What opens over the doubt screens: picture, video player, report form, exam choice, media chooser. */
@RunWith(RobolectricTestRunner.class)
public class DoubtOverlaysTest {

    static DoubtDetailsActivity details(String type, String url) {
        TopicData topic = DoubtScreensTest.textDoubt("Why is the sky blue?");
        topic.setType(type);
        topic.setLinkUrl(url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtDetailsActivity.class)
                .putExtra("in_topic_id", "12").putExtra("in_topic", topic);
        // The topic is passed whole, so the screen has the doubt at setup without a server.
        return Robolectric.buildActivity(DoubtDetailsActivity.class, intent).setup().get();
    }

    static Fragment shown(FragmentActivity activity) {
        // A transaction committed by a click runs only when the main looper is idled. Without
        // this, findFragmentById would return the earlier fragment or null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.doubt_activity);
    }

    @Test
    public void aPictureDoubtOpensItsPictureFull() {
        DoubtDetailsActivity activity = details("image", "file:///doubt.png");
        activity.binding.fileThumbnail.performClick();
        assertEquals(FullImageFragment.class, shown(activity).getClass());
    }

    @Test
    public void aVideoDoubtPlaysAndItsFullscreenIconOpensThePlayerOverTheScreen() {
        DoubtDetailsActivity activity = details("video", "file:///doubt.mp4");
        activity.binding.fileThumbnail.performClick();
        // The fullscreen icon belongs to the player that the thumbnail click brings up, so the two
        // clicks must come in this order.
        activity.findViewById(R.id.exo_fullscreen_icon).performClick();
        Fragment player = shown(activity);
        // Either player fragment is accepted.
        assertEquals(true, player instanceof FullscreenVideoFragment || player instanceof PortraitVideoFragment);
    }

    @Test
    public void anotherUsersDoubtCanBeReportedFromItsMenu() {
        DoubtDetailsActivity activity = details("text", null);
        activity.binding.overflow.performClick();
        // The overflow menu is a PopupWindow rather than a fragment, so it is found through the
        // application shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView item = menu.getContentView().findViewById(R.id.menu_item_delete);
        // The menu's single item reuses the delete item's view, so the check is on its text, which
        // must be the report label.
        assertEquals(activity.getString(R.string.report_post), item.getText().toString());
        // Clicking the item's container picks it.
        menu.getContentView().findViewById(R.id.menu_container).performClick();
        assertEquals(ReportFragment.class, shown(activity).getClass());
    }

    @Test
    public void askingADoubtOffersTheExamChoice() {
        DoubtDetailsActivity activity = details("text", null);
        // The exam choice is shown through DoubtUtils directly. Its view must already hold the
        // rv_exam list once the looper is idled.
        DoubtUtils.showDoubtFragment(activity, "text");
        DoubtSelectExamFragment choice = (DoubtSelectExamFragment) shown(activity);
        assertNotNull(choice.getView().findViewById(R.id.rv_exam));
    }

    @Test
    public void theGalleryChoiceStartsAPictureDoubt() {
        ExamDataHelper.getInstance().updateExamData("12", "1");
        // The permissions are granted up front, so no permission request comes between the gallery
        // tap and the activity it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtCreateActivity.class)
                .putExtra("source_origin", 2);
        DoubtCreateActivity activity = Robolectric.buildActivity(DoubtCreateActivity.class, intent).setup().get();
        activity.binding.bottomView.performClick();
        MediaChooseFragment chooser = (MediaChooseFragment) shown(activity);

        chooser.getView().findViewById(R.id.select_gallery).performClick();
        // The gallery choice starts DoubtCreateActivity again instead of opening a gallery here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoubtCreateActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 means a missing dptype fails the check. The gallery path must set it to
        // 1.
        assertEquals(1, next.getIntExtra("dptype", 0));
    }
}
