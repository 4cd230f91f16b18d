package com.torvador.feature.myContent.ui.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An exam's batch overview, opened with the extras the exam section gives it. */
@RunWith(RobolectricTestRunner.class)
public class BatchActivityTest {

    @Test
    public void showsTheExamsCourseCountsAndHidesEmptyTypes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchActivity.class)
                .putExtra("PARENT_PACKAGE_ID", 7)
                .putExtra("EXAM_NAME", "SSC CGL")
                .putExtra("EXAM_ID", 12)
                .putExtra("VIDEOS", 3)
                .putExtra("EBOOKS", 0)
                .putExtra("ONLINE_LIVE_CLASSES", 2)
                .putExtra("TEST_SERIES", 5)
                .putExtra("SUB_PARENT", 4);
        BatchActivity activity = Robolectric.buildActivity(BatchActivity.class, intent).setup().get();

        assertEquals("SSC CGL", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("3 Courses", ((TextView) activity.findViewById(R.id.vc)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_test).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_video).getVisibility());
    }
}
