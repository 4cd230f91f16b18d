package com.torvador.modules.capsule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** The power capsule list, opened with the intent IntentFactory builds for it. */
@RunWith(RobolectricTestRunner.class)
public class CapsuleListActivityTest {

    @Test
    public void listWithNothingSyncedShowsNoResult() throws Exception {
        CapsuleListActivity list = Robolectric.buildActivity(CapsuleListActivity.class,
                IntentFactory.createCapsuleListIntent(RuntimeEnvironment.getApplication())).setup().get();
        View noResult = list.findViewById(R.id.no_result);
        // The list fragment reads the stored rows in the background; the server is unreachable.
        for (int i = 0; i < 200 && noResult.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals("No result found", ((TextView) list.findViewById(R.id.no_products)).getText().toString());
        assertEquals(list.getString(R.string.capsules), list.getSupportActionBar().getTitle().toString());
    }
}
