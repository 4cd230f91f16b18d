package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product screen opens as the store's product links start it (category, package id, source)
 * and, when the product cannot be loaded (no server here), shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Test
    public void failedLoadShowsError() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("cat", "TEST_SERIES");
        intent.putExtra("INTENT_PACKAGE_ID", 5);
        intent.putExtra("source_screen", "store");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();

        View error = activity.findViewById(R.id.error_container);
        for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
