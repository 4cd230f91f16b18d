/*
 * Plays a video url served by StandInServer in FlutterVideoActivity and checks the VideoView
 * shadow for the URI given and the start call.
 */
package com.torvador.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.torvador.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import standin.StandInServer;

/** A single video by its URL: the stand-in's video file goes to the player, which starts (Robolectric's VideoView plays nothing itself). */
@RunWith(RobolectricTestRunner.class)
public class FlutterVideoActivityTest {

    /**
     * Base address returned by serve; test urls are built by appending a path to it.
     */
    private static String root;

    @BeforeClass
    public static void serve() throws Exception {
        // Also keeps the class's requests in the named target file.
        root = StandInServer.serve("target/stand-in/requests-FlutterVideoActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void playsTheServedUrl() {
        // The root is expected to end in a slash, as the path appended here has none.
        String url = root + "files/videos/lesson.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlutterVideoActivity.class).putExtra("url", url);
        FlutterVideoActivity activity = Robolectric.buildActivity(FlutterVideoActivity.class, intent).setup().get();

        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(url, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }
}
