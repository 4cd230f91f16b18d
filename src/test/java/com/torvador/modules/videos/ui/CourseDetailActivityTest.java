package com.torvador.modules.videos.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.torvador.app.R;
import com.torvador.utils.IntentFactory;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A video course's subjects, as the store opens the course; the package request fails (no server). */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Test
    public void opensUnderTheCourseName() {
        Intent intent = IntentFactory.createCourseDetailIntent(RuntimeEnvironment.getApplication(), 11, 0, 3, "Maths course", "",
                "", "Maths course", false, false, 0L, true, true, true, false);
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("Maths course", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
