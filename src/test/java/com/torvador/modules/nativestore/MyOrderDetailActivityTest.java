package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.Gson;
import com.torvador.app.R;
import com.torvador.modules.nativestore.model.order.MyOrderData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An order's detail opens as the order list starts it (the order under "data"), titled "order details". */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailActivityTest {

    @Test
    public void opensForOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class);
        intent.putExtra("data", new Gson().fromJson("{\"orderId\":\"OR1\",\"amount\":10}", MyOrderData.class));
        MyOrderDetailActivity activity = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.order_details), activity.getTitle().toString());
        assertFalse(activity.isFinishing());
    }
}
