package com.torvador.modules.jobalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.utils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The job alert list and detail screens, opened with the intents the app builds for them. */
@RunWith(RobolectricTestRunner.class)
public class JobAlertListActivityTest {

    @Test
    public void listWithNothingSyncedShowsNoResultAndGoBackCloses() throws Exception {
        Activity list = Robolectric.buildActivity(JobAlertListActivity.class,
                IntentFactory.createJobAlertListIntent(RuntimeEnvironment.getApplication()).putExtra("intent_source_screen", "hamburger")).setup().get();
        View noResult = list.findViewById(R.id.no_result);
        // The stored rows are read in the background; the server is unreachable.
        for (int i = 0; i < 200 && noResult.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals("No result found", ((TextView) list.findViewById(R.id.no_products)).getText().toString());

        list.findViewById(R.id.go_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailOpensUnderItsTitle() {
        Activity detail = Robolectric.buildActivity(JobAlertDetailActivity.class,
                IntentFactory.createJobAlertDetailIntent(RuntimeEnvironment.getApplication(), 0, "5", "feed")).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.job_alert_detail),
                ((androidx.appcompat.app.AppCompatActivity) detail).getSupportActionBar().getTitle().toString());
    }
}
