/*
 * Starts the order tracking screen from the intent that IntentFactory builds for an order id. The
 * server answers only OR2's tracking request. For OR1 the test checks that the progress bar goes,
 * the message frame stays and the tracking rows stay hidden. For OR2 the rows appear, and the
 * tracking link opens WebViewActivity even though the tracking id is empty. Each test polls the
 * main looper in its own loop.
 */
package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.torvador.app.R;
import com.torvador.modules.nativestore.model.order.MyOrderDetailData;
import com.torvador.modules.webview.WebViewActivity;

import app.storeutils.IntentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

/**
 * Order tracking opens as the order screens start it and survives the tracking request failing
 * (the stand-in serves no tracking for it): the progress goes, the message frame stays
 * and the tracking rows stay hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderActivityTest {

    /** Order OR2's shipment has a tracking link but no tracking id yet; OR1's tracking is not served. */
    @BeforeClass
    public static void serve() throws Exception {
        // Answers come from a fresh temporary folder that holds a single file, so any other
        // request, such as OR1's tracking, finds nothing.
        File data = Files.createTempDirectory("track-order").toFile();
        // The file's relative path spells the method, the path and the query of the one request it
        // answers.
        File answer = new File(data, "GET/store-alt/api/v1/orders/dtdctracking?orderId=OR2.json");
        answer.getParentFile().mkdirs();
        // The tracking id is an empty string while trackingLink is set. The link has {{ROOT}} in
        // front of its path, and the later check compares only the link's ending.
        Files.write(answer.toPath(), ("{\"success\":true,\"data\":{\"trackingId\":\"\","
                + "\"trackingLink\":\"{{ROOT}}track/OR2.html\",\"lastStatus\":\"Booked\"}}").getBytes(StandardCharsets.UTF_8));
        StandInServer.serve("target/stand-in/requests-TrackOrderActivityTest.txt", data.getPath());
    }

    @Test
    public void opensFromOrderAndSurvivesFailedTracking() throws InterruptedException {
        // Gson builds the order from an empty object, so every field keeps its default; only the
        // order id passed next differs between the two tests.
        MyOrderDetailData order = new Gson().fromJson("{}", MyOrderDetailData.class);
        Intent intent = IntentFactory.createTrackOrderIntent(RuntimeEnvironment.getApplication(), order, "OR1");
        TrackOrderActivity activity = Robolectric.buildActivity(TrackOrderActivity.class, intent).setup().get();

        View progress = activity.findViewById(R.id.progressBar);
        // Polls up to 100 times, 100 ms apart, while the progress bar still shows; the asserts
        // below then check the state it settled in.
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_layout).getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.group).getVisibility());
    }

    @Test
    public void trackingLinkOpensWhileTheTrackingIdIsMissing() throws InterruptedException {
        MyOrderDetailData order = new Gson().fromJson("{}", MyOrderDetailData.class);
        Intent intent = IntentFactory.createTrackOrderIntent(RuntimeEnvironment.getApplication(), order, "OR2");
        TrackOrderActivity activity = Robolectric.buildActivity(TrackOrderActivity.class, intent).setup().get();
        View link = activity.findViewById(R.id.tracking_link__header_blue);
        // Polls the same way until the group of tracking rows turns visible.
        for (int i = 0; i < 100 && activity.findViewById(R.id.group).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, link.getVisibility());

        link.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the ending is compared, because the start of the link depends on the root the
        // server runs at.
        assertTrue(web.getStringExtra("intent_webpage_url").endsWith("/track/OR2.html"));
    }
}
