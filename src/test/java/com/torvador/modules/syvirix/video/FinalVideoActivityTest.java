/*
 * Starts the paid-video player screen on temporary files and checks that playback goes through a
 * loopback HTTP server that streams the file's bytes, whatever play mode the config names. The
 * open helper passes the file's absolute path as the only extra. Each test ends by destroying the
 * controller, and the last two check that the screen finishes when its file is missing.
 */
package com.torvador.modules.syvirix.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torvador.app.AppConfig;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import video.NanoVideoPlayer;

/** A paid video's local file, as the paid video list opens it: served on loopback to the view. */
@RunWith(RobolectricTestRunner.class)
public class FinalVideoActivityTest {

    private ActivityController<FinalVideoActivity> open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalVideoActivity.class)
                .putExtra("CURRENT_PAID_VIDEO_PATH", file.getAbsolutePath());
        return Robolectric.buildActivity(FinalVideoActivity.class, intent).setup();
    }

    @Test
    public void playsTheFileThroughTheLocalServer() throws Exception {
        File file = File.createTempFile("lesson", ".mp4");
        // The bytes need not be a real video, because only what the server sends back is compared.
        byte[] bytes = "not really a video".getBytes();
        Files.write(file.toPath(), bytes);
        ActivityController<FinalVideoActivity> controller = open(file);
        FinalVideoActivity activity = controller.get();
        try {
            assertEquals(1, activity.player.getPlayerType());
            // The port comes from the player class's static field and is read after setup has run.
            String url = "http://127.0.0.1:" + NanoVideoPlayer.serverPort;
            assertEquals(url, shadowOf(activity.videoView).getVideoPath());
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts make a server that does not answer fail the test within about two
            // seconds instead of hanging it.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            try (InputStream in = connection.getInputStream()) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
        } finally {
            // Teardown sits in finally, so it runs even when an assertion above fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void playsThroughTheLocalServerWhenTheConfigNamesAnotherMode() throws Exception {
        // Loads a config whose play mode is 0, yet the expected video path is still the loopback
        // address.
        AppConfig.loadFromJson("{\"pvPlayMode\":0}");
        ActivityController<FinalVideoActivity> controller = open(File.createTempFile("lesson", ".mp4"));
        try {
            assertEquals("http://127.0.0.1:" + NanoVideoPlayer.serverPort, shadowOf(controller.get().videoView).getVideoPath());
        } finally {
            controller.pause().stop().destroy();
            // Clears the loaded config so that later tests do not inherit this play mode.
            AppConfig.instance = null;
        }
    }

    @Test
    public void closesWhenTheFileIsGoneOnResume() throws Exception {
        File file = File.createTempFile("lesson", ".mp4");
        ActivityController<FinalVideoActivity> controller = open(file);
        // Pausing first lets the file vanish between pause and resume, which is when the screen is
        // expected to notice it.
        controller.pause();
        assertTrue(file.delete());
        controller.resume();
        assertTrue(controller.get().isFinishing());
        controller.stop().destroy();
    }

    @Test
    public void closesWhenOpenedWithNoFile() {
        ActivityController<FinalVideoActivity> controller = Robolectric.buildActivity(FinalVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FinalVideoActivity.class)).setup();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
