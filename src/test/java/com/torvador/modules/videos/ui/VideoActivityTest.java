/*
 * Opens VideoActivity from a chapter parsed out of a JSON template, the way the course screen
 * hands it on, and checks which video the play card shows. The chapter's position picks the video,
 * counted from 1, and a watched time on that video turns the button from Play to Resume. An
 * expired package replaces the card with an expiry notice.
 */
package com.torvador.modules.videos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.content.ChapterInfo;
import com.google.gson.Gson;
import com.torvador.app.R;
import com.torvador.utils.IntentFactory;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A course chapter's videos, as the course screen opens them (the chapter handed on with its last position). */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * Two videos, and only the second has a watchedTime: 300000 ms of its 900000, so it is the
     * partly watched one.
     */
    private static final String CHAPTER = "{\"name\":\"Algebra\",\"position\":%d,\"video\":["
            + "{\"name\":\"Linear equations\",\"url\":\"http://127.0.0.1:8080/v1.m3u8\",\"duration\":600000},"
            + "{\"name\":\"Quadratics\",\"url\":\"http://127.0.0.1:8080/v2.m3u8\",\"duration\":900000,\"watchedTime\":300000}]}";

    /**
     * Waits up to 400 rounds of a 30 ms sleep and a 100 ms main-looper idle, until the list holds
     * more than its header and, unless expired, the title is filled. The expired case skips the
     * title because its play card is hidden. It returns whether or not the wait succeeded and
     * leaves any failure to the assertions.
     */
    private VideoActivity open(int position, boolean expired) throws InterruptedException {
        ChapterInfo chapter = new Gson().fromJson(String.format(CHAPTER, position), ChapterInfo.class);
        Intent intent = IntentFactory.createVideoIntent(RuntimeEnvironment.getApplication(), 11, 3, "Maths course", chapter,
                "Maths", "Maths course", "", "", VideoFragment.SOURCE_STORE, false, expired, 1700000000000L, true, true, true);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // the videos follow the "all videos" header once the stored licences are read on a background thread
        for (int i = 0; i < 400 && (activity.adapter.getItemCount() < 2 || (!expired && text(activity, R.id.playing_video_title).isEmpty())); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    private static String text(VideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensTheChapterOnItsLastTopic() throws InterruptedException {
        VideoActivity activity = open(1, false);
        // the "all videos" header, the two videos and the ask-a-doubt row
        assertEquals(4, activity.adapter.getItemCount());
        // Position 1 picks the first video, which has no watched time, so the card offers Play.
        assertEquals("Linear equations", text(activity, R.id.playing_video_title));
        assertEquals("Play", text(activity, R.id.playerview_state));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_lay).getVisibility());
    }

    @Test
    public void aPartlyWatchedTopicOffersResume() throws InterruptedException {
        VideoActivity activity = open(2, false);
        assertEquals("Quadratics", text(activity, R.id.playing_video_title));
        // Position 2 picks Quadratics, watched for 300000 of 900000 ms, so the card offers Resume.
        assertEquals("Resume", text(activity, R.id.playerview_state));
    }

    @Test
    public void anExpiredPackageHidesThePlayCardAndTellsTheDate() throws InterruptedException {
        VideoActivity activity = open(1, true);
        assertTrue(text(activity, R.id.tv_expire_on).startsWith("This product expired on "));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dummyView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.top_lay).getVisibility());
    }
}
