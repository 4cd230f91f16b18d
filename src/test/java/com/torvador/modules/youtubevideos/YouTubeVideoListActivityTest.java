/*
 * Drives the bookmarked-videos screens against StandInServer's stubs. A shared helper signs in,
 * opens YouTubeVideoListActivity in favourites mode, syncs bookmarks and waits until a known title
 * shows. The first two tests build on that helper: one also opens the list player, the other
 * removes each bookmark through the row's popup. The last two tests feed YoutubeLiveVideoData
 * parsed from JSON straight into a YoutubeVideoFeedView hosted by the activity, with no server
 * involved.
 */
package com.torvador.modules.youtubevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.youtubevideos.model.YoutubeLiveVideoData;
import com.torvador.modules.youtubevideos.player.YouTubeVideoListPlayerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.feed2.YoutubeVideoFeedView;

import standin.StandInServer;

/** The older YouTube screens on the signed-in user's served bookmarked videos: the favourites list and the list player. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeVideoListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before any test in the class, so every test here reads the same stub data
        // under stubs/server/data; requests are kept in the named target file.
        StandInServer.serve("target/stand-in/requests-YouTubeVideoListActivityTest.txt", "stubs/server/data");
    }

    /** The favourites list of the signed-in user, once the served bookmarks have synced and show. */
    private static AppCompatActivity openBookmarkedVideos() throws Exception {
        // A saved "cptoken" makes the app treat the user as signed in, which the bookmark sync and
        // the favourites view rely on.
        MainApp.getInstance().saveString("cptoken", "token");
        // With "show_only_bookmarked" set to true, the list shows favourites; the title check in
        // the first test depends on this.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeVideoListActivity.class).putExtra("show_only_bookmarked", true);
        AppCompatActivity list = Robolectric.buildActivity(YouTubeVideoListActivity.class, intent).setup().get();
        // The sync is started only after setup, so the list is already on screen and must pick up
        // the synced videos as they arrive.
        BookMarkSyncHelper.getInstance().syncYoutubeVideos();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waiting on one known title keeps callers from asserting before the served bookmarks have
        // reached the adapter.
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(rows).contains("Seating Arrangement: Circular"));
        return list;
    }

    @Test
    public void listsTheBookmarkedVideosAndPlaysOne() throws Exception {
        AppCompatActivity list = openBookmarkedVideos();
        RecyclerView rows = list.findViewById(R.id.recyclerView);

        assertEquals(list.getString(R.string.favourites), list.getSupportActionBar().getTitle().toString());
        assertTrue(DoubtsServedTest.texts(rows), DoubtsServedTest.texts(rows).contains("Simplification Shortcuts"));
        // Confirms the videos came from the bookmark endpoint, filtered by content type, rather
        // than from any other feed.
        assertTrue(DoubtsServedTest.requests().contains("GET /b4/bookmarks/api/v1/myBookMarks?contentTypes=NYT"));

        // the list player (as the playlist widget opens it) lists the same videos beside its player
        Intent play = new Intent(RuntimeEnvironment.getApplication(), YouTubeVideoListPlayerActivity.class)
                .putExtra("INTENT_YOUTUBE_VIDEO_LIST_TYPE", 1).putExtra("in_pos", 1).putExtra("in_video_id", "yt-seating-022");
        // The extras (list type 1, position 1, video id) are the ones the playlist widget passes;
        // the player fills fragment_container with the list beside it.
        YouTubeVideoListPlayerActivity player = Robolectric.buildActivity(YouTubeVideoListPlayerActivity.class, play).setup().get();
        android.view.View container = player.findViewById(R.id.fragment_container);
        DoubtsServedTest.until(() -> DoubtsServedTest.texts(container).contains("Simplification Shortcuts"));
        assertTrue(DoubtsServedTest.texts(container), DoubtsServedTest.texts(container).contains("Seating Arrangement: Circular"));
    }

    @Test
    public void removingTheLastBookmarkLeavesNoVideoListed() throws Exception {
        AppCompatActivity list = openBookmarkedVideos();
        RecyclerView rows = list.findViewById(R.id.recyclerView);

        // Each video's bookmark is taken off from its menu (row 0 is the toolbar's spacer): then the empty state shows, and no video.
        for (String left : new String[]{"one", "none"}) {
            // The holder at position 1 can be briefly absent while the adapter rebinds after the
            // previous removal, so each pass waits for it.
            DoubtsServedTest.until(() -> rows.findViewHolderForAdapterPosition(1) != null);
            rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.favourite).performClick();
            // The bookmark menu opens as a popup window, reached through the application shadow's
            // latest popup rather than through the activity's views.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lay_bookmark).performClick();
            // Worked count: the list starts as spacer plus two videos (3 items); after the first
            // removal it must hold 2; after the second only the empty view remains, so that pass
            // waits for its title view instead.
            DoubtsServedTest.until(() -> left.equals("one") ? rows.getAdapter().getItemCount() == 2 : list.findViewById(R.id.emptyViewMessageTitle) != null);
        }
        assertTrue(DoubtsServedTest.texts(list.findViewById(R.id.emptyViewContainer)).contains(list.getString(R.string.empty_bookmark_title_video)));
        // Both titles are checked, so a stale row for either video fails the test.
        assertFalse(DoubtsServedTest.texts(rows), DoubtsServedTest.texts(rows).contains("Simplification Shortcuts") || DoubtsServedTest.texts(rows).contains("Seating Arrangement: Circular"));
    }

    @Test
    public void feedsLiveRowOpensTheVideoItShows() {
        // The activity serves only as a host Context for the feed view; no bookmarks are needed
        // here.
        YouTubeVideoListActivity host = Robolectric.buildActivity(YouTubeVideoListActivity.class).setup().get();
        YoutubeVideoFeedView feed = new YoutubeVideoFeedView(host);
        // Closes each JSON object; "thumbnails" is itself a string holding JSON, hence the doubled
        // escaping.
        String thumbs = ",\"thumbnails\":\"{\\\"default\\\":{\\\"url\\\":\\\"t.jpg\\\"}}\"}";
        // a finished broadcast comes first in the list; only the live one gets a row
        feed.showLiveVideos(Arrays.asList(
                new Gson().fromJson("{\"youtubeVideoId\":\"yt-done\",\"eventType\":\"completed\"" + thumbs, YoutubeLiveVideoData.class),
                new Gson().fromJson("{\"youtubeVideoId\":\"yt-live\",\"eventType\":\"live\"" + thumbs, YoutubeLiveVideoData.class)), "BANK");
        ((ViewGroup) feed.findViewById(R.id.container_live_video)).getChildAt(0).performClick();

        // Child 0 is the only row made, so its click must start the player for the live video, not
        // the finished one listed first.
        assertEquals("yt-live", shadowOf(host).getNextStartedActivity().getStringExtra("in_video_id"));
    }

    @Test
    public void feedShowsALiveVideoThatHasNoThumbnail() {
        YouTubeVideoListActivity host = Robolectric.buildActivity(YouTubeVideoListActivity.class).setup().get();
        YoutubeVideoFeedView feed = new YoutubeVideoFeedView(host);
        // The JSON has no "thumbnails" field, so the row must still build with the thumbnail
        // missing.
        feed.showLiveVideos(Arrays.asList(new Gson().fromJson("{\"youtubeVideoId\":\"yt-live\",\"eventType\":\"live\",\"title\":\"Live now\"}", YoutubeLiveVideoData.class)), "BANK");

        // The title appearing in container_live_video shows the row was added rather than skipped.
        assertTrue(DoubtsServedTest.texts(feed.findViewById(R.id.container_live_video)).contains("Live now"));
    }
}
