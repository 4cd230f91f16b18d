package com.torvador.modules.pelvazo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torvador.app.R;
import com.torvador.utils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Current affairs, opened from the drawer with nothing synced yet, say so and offer to go back. */
@RunWith(RobolectricTestRunner.class)
public class PelvaZoListActivityTest {

    @Test
    public void anEmptyListShowsNoResultAndGoBack() throws Exception {
        PelvaZoListActivity activity = Robolectric.buildActivity(PelvaZoListActivity.class,
                IntentFactory.createPelvaZoListIntent(RuntimeEnvironment.getApplication())).setup().get();
        String expected = activity.getString(R.string.no_result_found);
        long deadline = System.currentTimeMillis() + 20000;
        while (!expected.equals(activity.noProductsText.getText().toString())
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(expected, activity.noProductsText.getText().toString());
        assertEquals(View.VISIBLE, activity.goBackView.getVisibility());
    }
}
