/*
 * Opens BookmarkActivity and DownloadActivity from IntentFactory intents, and FlutterVideoActivity
 * from a url extra, then checks titles, tab state and the video view's shadow. The idle helper
 * drains the main looper so tab selection posted during setup has run before the asserts.
 */
package com.torvador.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torvador.app.R;
import com.torvador.utils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVideoView;

/** The bookmarks and downloads screens open from IntentFactory's intents on the asked tab; the video player plays its url. */
@RunWith(RobolectricTestRunner.class)
public class CoreTabScreensTest {

    /**
     * The application context, used both to build intents and as the launch context.
     */
    final Context context = RuntimeEnvironment.getApplication();

    static void idle() {
        // Runs every main-looper task that is already due, without advancing the clock.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookmarksOpenOnTheAskedTab() {
        BookmarkActivity a = Robolectric.buildActivity(BookmarkActivity.class,
                IntentFactory.createBookmarkIntent(context, 2)).setup().get();
        idle();
        assertEquals(a.getString(R.string.bookmarks), a.getSupportActionBar().getTitle().toString());
        // Five tabs; index 2 must be job alerts, so position 2 from the intent lands there.
        assertEquals(5, a.binding.tabs.getTabCount());
        // The pager, not just the tab strip, must be on the asked position.
        assertEquals(2, a.binding.pager.getCurrentItem());
        assertEquals(a.getString(R.string.job_alerts), a.binding.tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void downloadsOpenFromTheNotificationOnEbooks() {
        DownloadActivity a = Robolectric.buildActivity(DownloadActivity.class,
                IntentFactory.createDownloadIntent(context, 2)).setup().get();
        idle();
        assertEquals(a.getString(R.string.downloads), a.getSupportActionBar().getTitle().toString());
        assertEquals(2, a.binding.pager.getCurrentItem());
        // A position past the tabs is swallowed and leaves the screen as it was.
        a.onNewIntent(IntentFactory.createDownloadIntent(context, 5));
        assertFalse(a.isFinishing());
    }

    @Test
    public void videoPlayerPlaysTheGivenUrl() {
        Intent intent = new Intent(context, FlutterVideoActivity.class).putExtra("url", "file:///sdcard/v.mp4");
        FlutterVideoActivity a = Robolectric.buildActivity(FlutterVideoActivity.class, intent).setup().get();
        android.widget.VideoView video = a.findViewById(R.id.videoView);
        // The url extra is passed to the VideoView unchanged.
        assertEquals("file:///sdcard/v.mp4", Shadows.shadowOf(video).getVideoURIString());
        // START shows the activity called start on the view, not just set its URI.
        assertEquals(ShadowVideoView.START, Shadows.shadowOf(video).getCurrentVideoState());
    }
}
