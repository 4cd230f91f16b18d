package com.torvador.modules.storefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.torvador.app.R;
import com.torvador.modules.storefront.ui.PackageListFragment;
import com.torvador.modules.storefront.ui.StorefrontPackageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The test-series package list opens under its title with the package list inside, and its back row closes it. */
@RunWith(RobolectricTestRunner.class)
public class StorefrontPackageListActivityTest {

    @Test
    public void opensWithTitleAndPackageListAndBackRowCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorefrontPackageListActivity.class);
        StorefrontPackageListActivity activity =
                Robolectric.buildActivity(StorefrontPackageListActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.my_test_series), activity.binding.titleText.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.spl_container) instanceof PackageListFragment);

        activity.binding.backLayout.performClick();
        assertTrue(activity.isFinishing());
    }
}
