package com.torvador.modules.downloadVideos.ui.videos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.torvador.app.R;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.IntentFactory;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A package's downloaded videos, as the downloads tab opens them; nothing is downloaded yet. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadActivityTest {

    @Test
    public void opensThePackageAndTellsNothingIsDownloaded() {
        MyPackages pack = new MyPackages();
        pack.setId(21);
        pack.setTitle("Reasoning course");
        Intent intent = IntentFactory.createVideoDownloadIntent(RuntimeEnvironment.getApplication(), pack);
        VideoDownloadActivity activity = Robolectric.buildActivity(VideoDownloadActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.emptyView.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertEquals("Reasoning course", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyViewMessage).getVisibility());
        assertEquals(1, activity.adapter.getItemCount()); // the "all videos" header alone
    }
}
