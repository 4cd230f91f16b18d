/*
 * Builds NoContentActivity with fromStore set, as MyOrderAdapter opens it, and checks that the
 * store variant shows its launch-soon title and that the back arrow closes the screen.
 */
package com.torvador.feature.myContent.ui.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's "no content yet" screen, as MyOrderAdapter opens it. */
@RunWith(RobolectricTestRunner.class)
public class NoContentActivityTest {

    @Test
    public void storeVariantShowsLaunchSoonAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoContentActivity.class)
                .putExtra("fromStore", true);
        NoContentActivity activity = Robolectric.buildActivity(NoContentActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.emptyViewMessageTitle);
        assertEquals("Course will be launched soon", title.getText().toString());

        activity.findViewById(R.id.ivBack).performClick();
        // isFinishing turns true as soon as finish() runs, so the click's effect is seen without
        // driving the lifecycle any further.
        assertTrue(activity.isFinishing());
    }
}
