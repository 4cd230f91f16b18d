package com.torvador.modules.nativestore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.torvador.modules.nativestore.model.StoreProductData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checkout opens as the product screen's buy starts it (payment type and product) and, with the
 * order request failing (no server here), closes without a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    @Test
    public void failedOrderClosesUnpaid() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        intent.putExtra("product_P_type", 1);
        intent.putExtra("product_data", new Gson().fromJson("{\"id\":5,\"title\":\"P\",\"price\":100}", StoreProductData.class));
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();

        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }
}
