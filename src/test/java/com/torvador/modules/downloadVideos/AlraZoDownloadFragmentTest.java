/*
 * Seeds one package, 12 "Reasoning Course", and one completed video in it, then opens
 * DownloadActivity with the intent IntentFactory.createDownloadIntent builds for argument 1. The
 * test waits for the videos fragment's list to show a row and clicks it. The click must start
 * VideoDownloadActivity and pass the whole package as a serialized MyPackages, not as separate id
 * and name extras.
 */
package com.torvador.modules.downloadVideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.downloadVideos.ui.videos.VideoDownloadActivity;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.ui.DownloadActivity;
import com.torvador.utils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downloads screen's video tab lists the packages with downloaded videos and opens one. */
@RunWith(RobolectricTestRunner.class)
public class AlraZoDownloadFragmentTest {

    @Test
    public void packageWithADownloadedVideoOpensItsVideos() throws Exception {
        MainApp.getInstance().saveLong("cpuserid", 9);
        ContentValues pack = new ContentValues();
        // The package row's _id 12 matches the video row's p_id "12", which links the video to the
        // package. live_class and item_expire are both set to 0.
        pack.put("_id", 12);
        pack.put("_title", "Reasoning Course");
        pack.put("live_class", 0);
        pack.put("item_expire", 0);
        ContentDatabase.getInstance().getWritableDatabase().insert("my_packages", null, pack);
        ContentValues video = new ContentValues();
        video.put("p_id", "12");
        video.put("video_id", "v1");
        video.put("_title", "Syllogism");
        ContentDatabase.getInstance().getWritableDatabase().insert("t_video_details", null, video);
        // Marks v1 as a completed download of type Video, which is the download the tab is
        // expected to list under package 12.
        ContentDatabase.getInstance().saveDownloadMapping("v1", "COMPLETED", "Video");

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class,
                IntentFactory.createDownloadIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        RecyclerView list = null;
        // This is the same bounded poll as the ebook tab test: about 12 seconds in 20 ms steps, a
        // fresh lookup while the fragment view is missing, and a manual layout so that rows get
        // child views to click.
        for (int i = 0; i < 600 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (downloads.videosFragment.getView() != null) {
                list = downloads.videosFragment.getView().findViewById(R.id.recycler_view);
                if (list != null) list.layout(0, 0, 1080, 1920);
            }
        }
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(downloads).getNextStartedActivity();
        assertEquals(VideoDownloadActivity.class.getName(), next.getComponent().getClassName());
        // The package reaches VideoDownloadActivity as a MyPackages under "alraZoDetails", and its
        // id must still be 12 after the round trip through the intent.
        assertEquals(12, ((MyPackages) next.getSerializableExtra("alraZoDetails")).getId());
    }
}
