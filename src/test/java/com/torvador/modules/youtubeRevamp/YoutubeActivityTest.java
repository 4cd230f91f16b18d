package com.torvador.modules.youtubeRevamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.torvador.app.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import youtube.videolist.YoutubeVideoListFragment;

/** The free-videos home, as the feed's study-material card opens it; the search request fails (no server). */
@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {

    @Test
    public void opensWithItsTitleAndTheVideoList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class)
                .putExtra("in_ex_id", "12").putExtra("display_name", "Free videos");
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("Free videos", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof YoutubeVideoListFragment);
        assertEquals("20", activity.buildSearchParams().get("SIZE"));
    }
}
