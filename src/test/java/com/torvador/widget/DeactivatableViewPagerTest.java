/*
 * Checks that DeactivatableViewPager handles a touch while enabled and refuses the same touch once
 * setEnabled(false) is called. A three-page adapter gives the pager pages it could move between.
 */
package com.torvador.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The test analysis pager takes no swipe once disabled, so only its tabs change the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeactivatableViewPagerTest {

    @Test
    public void disabledPagerTakesNoTouch() {
        DeactivatableViewPager pager = new DeactivatableViewPager(RuntimeEnvironment.getApplication());
        // A pager with no adapter would not handle touches at all, so three empty pages are enough
        // to make the enabled case meaningful.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWNLOAD at (10, 10) with no meta state is reused for all three calls.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        // Enabled, the pager takes the down event, which is the baseline for the disabled checks.
        assertTrue(pager.onTouchEvent(down));

        pager.setEnabled(false);
        // When disabled, it must neither intercept nor handle the event, so touches pass through
        // and swipes cannot change the page.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }
}
