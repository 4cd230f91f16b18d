/*
 * Opens VideoDownloadActivity for package 12 with no download rows seeded. It waits, for up to 600
 * passes of 20 ms, for the empty view to become visible. It then expects the package title as the
 * screen title and a videoList holding only the section header named by R.string.all_videos.
 */
package com.torvador.modules.downloadVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torvador.app.R;
import com.torvador.modules.downloadVideos.ui.videos.VideoDownloadActivity;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A package's downloaded videos, opened with the intent IntentFactory builds for it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadActivityTest {

    @Test
    public void packageWithNoDownloadsShowsItsHeaderAndTheEmptyMessage() throws Exception {
        MyPackages pack = new MyPackages();
        pack.setId(12);
        pack.setTitle("Reasoning Course");
        VideoDownloadActivity activity = Robolectric.buildActivity(VideoDownloadActivity.class,
                IntentFactory.createVideoDownloadIntent(RuntimeEnvironment.getApplication(), pack)).setup().get();
        // The loop ends as soon as loading leaves the empty view visible, and if that never
        // happens the visibility assertion below reports it.
        for (int i = 0; i < 600 && activity.emptyView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Reasoning Course", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // Even with no videos the list keeps one entry, the header, so a size of 1 shows that
        // nothing else was added.
        assertEquals(1, activity.videoList.size());
        assertTrue(activity.videoList.get(0).isHeader());
        assertEquals(activity.getString(R.string.all_videos), activity.videoList.get(0).getName());
    }
}
