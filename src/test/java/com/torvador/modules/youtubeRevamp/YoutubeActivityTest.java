package com.torvador.modules.youtubeRevamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.modules.youtubeRevamp.player.YouTubeVideoListPlayerActivityRevamp;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import quiz.ListItem;
import standin.StandInServer;
import youtube.videolist.YoutubeVideoListFragment;

/** The free-videos home, as the feed's study-material card opens it, listing the stand-in's search results; a listed video opens in its player screen. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-YoutubeActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void listsTheServedVideos() throws Exception {
        // in_ex_id and display_name are the extras the feed card passes, and the display name
        // becomes the toolbar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class)
                .putExtra("in_ex_id", "12").putExtra("display_name", "Free videos");
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Waits up to 100 rounds of 100 ms for the title to end with ")", which is when the count
        // is appended, as in "Free videos (3)".
        for (int i = 0; i < 100 && !toolbar.getTitle().toString().endsWith(")"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // the videos' status is asked on an io thread after the list is handed to the screen
        DoubtsServedTest.until(() -> DoubtsServedTest.requests().contains("GET /api/search/youtube/status?"));

        assertEquals("Free videos (3)", toolbar.getTitle().toString());
        YoutubeVideoListFragment list = (YoutubeVideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // At least three items, because the adapter may hold items besides the videos.
        assertTrue(list.adapter.getItemCount() >= 3);
        // The status request lists the three video ids joined by commas, in list order.
        assertTrue(StandInServer.requests().contains("GET /api/search/youtube/status?id=yt-ratio-001,yt-syllogism-002,yt-reading-003"));

        // a listed video opens in the player screen under its title
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // Clicking row 1 starts the player; the started intent is taken from the activity's shadow
        // and built into that screen.
        rows.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        YouTubeVideoListPlayerActivityRevamp player = Robolectric.buildActivity(YouTubeVideoListPlayerActivityRevamp.class, next).setup().get();
        // One second of main-looper time lets the player set its title before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Syllogism: All, Some and No", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aVideoChosenBeforeThePlayerIsReadyTakesThePlayersPlace() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class)
                .putExtra("in_ex_id", "12").putExtra("display_name", "Free videos");
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        YoutubeVideoListFragment list = (YoutubeVideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Waits until at least two rows are laid out, because row 1 is clicked next.
        DoubtsServedTest.until(() -> list.getView().<RecyclerView>findViewById(R.id.recyclerView).getChildCount() > 1);
        list.getView().<RecyclerView>findViewById(R.id.recyclerView).getChildAt(1).performClick();
        YouTubeVideoListPlayerActivityRevamp player = Robolectric.buildActivity(YouTubeVideoListPlayerActivityRevamp.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();

        // another listed video is chosen while the player (a web page) is not ready yet
        for (ListItem item : list.adapter.getItems()) {
            if (item instanceof YoutubeVideoData.Hit && ((YoutubeVideoData.Hit) item).getSource().getTitle().startsWith("Reading")) {
                player.onVideoSelected(((YoutubeVideoData.Hit) item).getSource());
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Reading Comprehension Practice Set", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        // A single child in the container shows that the new choice replaced the pending player
        // rather than adding a second one.
        assertEquals(1, ((ViewGroup) player.findViewById(R.id.youtube_container)).getChildCount());
    }

    @Test
    public void aDeepLinkedVideoThatCannotBeFetchedHandsOverToTheVideoList() throws Exception {
        StandInServer.serve("target/stand-in/requests-YoutubeActivityTest.txt"); // serves nothing: the video's fetch fails
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeVideoListPlayerActivityRevamp.class)
                    .putExtra("in_video_id", "yt-ratio-001").putExtra("from_deeplink", true);
            YouTubeVideoListPlayerActivityRevamp player = Robolectric.buildActivity(YouTubeVideoListPlayerActivityRevamp.class, intent).setup().get();
            // The failed fetch makes the player finish, and the wait ends once isFinishing turns
            // true.
            DoubtsServedTest.until(player::isFinishing);
            assertTrue(player.isFinishing());
            assertEquals(YoutubeActivity.class.getName(), Shadows.shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        } finally {
            serve();
        }
    }
}
