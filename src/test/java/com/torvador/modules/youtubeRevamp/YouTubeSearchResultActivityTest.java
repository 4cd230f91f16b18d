package com.torvador.modules.youtubeRevamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.youtubeRevamp.player.YouTubeSearchResultActivity;
import com.torvador.modules.youtubeRevamp.player.YouTubeVideoListPlayerActivityRevamp;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandInServer;
import youtube.videolist.YoutubeVideoListFragment;

/** A video search, as the store search's video mode opens it: the stand-in's results list under the query, and one opens in its player screen. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeSearchResultActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-YouTubeSearchResultActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void listsTheSearchResultsAndOpensOne() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // SIZE 20 sets the page size, which is why the second page is later requested with
        // from=20.
        map.put("SIZE", "20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeSearchResultActivity.class)
                .putExtra("video_url_hashmap", map).putExtra("recent_videos", true)
                .putExtra("search_query", "percentage").putExtra("titleId", "percentage");
        YouTubeSearchResultActivity activity = Robolectric.buildActivity(YouTubeSearchResultActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The results arrive over the network, so the test waits for a known title before
        // asserting.
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(rows).contains("Successive Percentage Change Explained"));

        assertEquals("percentage", activity.getTitle().toString());
        assertTrue(DoubtsServedTest.texts(rows), DoubtsServedTest.texts(rows).contains("Percentage Tricks for Bank Exams"));
        assertTrue(DoubtsServedTest.requests().contains("GET /api/search/youtube?"));
        // The query text is sent as the q parameter of the search request.
        assertTrue(DoubtsServedTest.requests().contains("q=percentage"));

        // Every visible row is scanned, and the one whose texts include the wanted title is
        // clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (DoubtsServedTest.texts(rows.getChildAt(i)).contains("Percentage Tricks for Bank Exams")) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        YouTubeVideoListPlayerActivityRevamp player = Robolectric.buildActivity(YouTubeVideoListPlayerActivityRevamp.class, next).setup().get();
        TextView title = player.findViewById(R.id.tv_title);
        // The player fills its title after setup, so the test waits until the title is non-empty.
        DoubtsServedTest.until(() -> title.getText().length() > 0);
        assertEquals("Percentage Tricks for Bank Exams", title.getText().toString());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("SIZE", "20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeSearchResultActivity.class)
                .putExtra("video_url_hashmap", map).putExtra("search_query", "drill").putExtra("titleId", "drill");
        YouTubeSearchResultActivity activity = Robolectric.buildActivity(YouTubeSearchResultActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(rows).contains("Number Series Drill 1"));
        YoutubeVideoListFragment list = (YoutubeVideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);

        // the server is down while the second page is asked for
        StandInServer.serve("target/stand-in/requests-YouTubeSearchResultActivityTest.txt");
        rows.scrollBy(0, 100000);
        // Waits until from=20 has been asked and the fragment is no longer fetching, so the
        // failure is handled before the server comes back.
        DoubtsServedTest.until(() -> DoubtsServedTest.requests().contains("from=20") && !list.isFetching);

        // it is back: the next scroll asks for the second page again
        StandInServer.serve("target/stand-in/requests-YouTubeSearchResultActivityTest.txt", "stubs/server/data");
        rows.scrollBy(0, -500);
        // Scrolling up and back down gives the list a new scroll to its end, which triggers the
        // retry.
        rows.scrollBy(0, 100000);
        DoubtsServedTest.until(() -> DoubtsServedTest.requests().contains("from="));
        assertTrue(DoubtsServedTest.requests(), DoubtsServedTest.requests().contains("from=20"));
    }
}
