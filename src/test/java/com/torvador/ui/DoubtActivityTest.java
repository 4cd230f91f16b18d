package com.torvador.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** My doubts open from IntentFactory's intent on the asked tab. */
@RunWith(RobolectricTestRunner.class)
public class DoubtActivityTest {

    @Test
    public void doubtsOpenOnTheAskedTab() {
        // As IntentFactory.createDoubtIntent gives it.
        DoubtActivity a = Robolectric.buildActivity(DoubtActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoubtActivity.class).putExtra("in_pos", 1)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, a.binding.tabs.getTabCount());
        assertEquals(1, a.binding.pager.getCurrentItem());
        assertEquals(a.getString(R.string.answered), a.binding.tabs.getTabAt(1).getText().toString());
        assertEquals(R.string.bookmarked, a.getTabTitle(7));
    }
}
