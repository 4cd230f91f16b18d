package com.torvador.modules.videos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.utils.IntentFactory;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** A video course from the stand-in: its subject's chapters list, and a chapter's first video plays from its served URL, lists its handouts and opens one. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-CourseDetailActivityTest.txt", "stubs/server/data");
    }

    /** Lets the main looper and the app's own threads (requests, the player's loader) run until done, within 20 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean requested(String line) {
        try {
            return StandInServer.requests().contains(line);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Test
    public void listsTheChaptersAndPlaysAVideo() throws Exception {
        // frames only as the clock moves: the handouts' loading spinner animates without end
        ShadowChoreographer.setPaused(true);
        Intent intent = IntentFactory.createCourseDetailIntent(RuntimeEnvironment.getApplication(), 11, 0, 3, "Maths course", "",
                "", "Maths course", false, false, 0L, true, true, true, false);
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        RecyclerView chapters = course.findViewById(R.id.recycler_view);
        waitFor(() -> chapters.getAdapter().getItemCount() > 0 && chapters.getChildCount() > 0);
        assertEquals("Arithmetic", ((TextView) course.findViewById(R.id.toolbar_sub_text)).getText().toString());
        assertEquals("Percentages", ((TextView) chapters.getChildAt(0).findViewById(R.id.video_course_title_head)).getText().toString());

        chapters.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(course).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        // the videos follow the "all videos" header once the stored licences are read on a background thread
        waitFor(() -> video.adapter.getItemCount() > 1);
        // the "all videos" header, the chapter's two videos and the ask-a-doubt row
        assertEquals(4, video.adapter.getItemCount());
        video.findViewById(R.id.top_lay).performClick();
        waitFor(() -> requested("GET /files/videos/lesson0.ts"));
        assertTrue(requested("GET /video/file?id=percentages-basics&pkgId=11"));
        assertTrue(requested("GET /files/videos/lesson0.ts"));

        // the video's handouts: the button over the player lists them from the stand-in
        video.findViewById(R.id.handout_option).performClick();
        waitFor(() -> requested("/handout/scheduled/5501"));
        assertTrue(requested("/handout/scheduled/5501"));
        View sheet = video.handoutsDialog.getDialog().getWindow().getDecorView();
        waitFor(() -> node(sheet, "Handout 2") != null);
        assertTrue(node(sheet, "Percentages formula sheet") != null);

        // a tapped handout opens in the PDF viewer over the player, fetched from its served link
        tap(sheet, node(sheet, "Percentages formula sheet"));
        waitFor(() -> requested("GET /files/handouts/percentages-formulas.pdf"));
        assertTrue(requested("GET /files/handouts/percentages-formulas.pdf"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.pdfFragmentContainer).getVisibility());
    }

    /** The Compose view in the window. */
    private static ViewRootForTest compose(View view) {
        for (int i = 0; !(view instanceof ViewRootForTest) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewRootForTest found = compose(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ViewRootForTest ? (ViewRootForTest) view : null;
    }

    /** The Compose node in the window that shows TEXT. */
    private static SemanticsNode node(View window, String text) {
        compose(window).measureAndLayoutForTest();
        return node(compose(window).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
    }

    private static SemanticsNode node(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = node(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger down and up on the node's middle (its text handles the press itself, with no click action). */
    private static void tap(View window, SemanticsNode node) {
        View compose = (View) compose(window);
        Rect bounds = node.getTouchBoundsInRoot();
        float x = (bounds.getLeft() + bounds.getRight()) / 2, y = (bounds.getTop() + bounds.getBottom()) / 2;
        long now = SystemClock.uptimeMillis();
        compose.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        compose.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
