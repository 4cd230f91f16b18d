package com.torvador.feature.myContent.ui.core.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The purchased-courses list, which sets its own toolbar as the action bar. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListingActivityTest {

    @Test
    public void opensWithItsToolbarAsActionBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseListingActivity.class);
        PurchaseListingActivity activity = Robolectric.buildActivity(PurchaseListingActivity.class, intent).setup().get();

        assertNotNull(activity.getSupportActionBar());
    }
}
