package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The orders screen opens as the menu starts it: its own toolbar titled "my orders" over the order list. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @Test
    public void opensWithItsToolbarAndOrderList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class);
        ActivityController<MyOrderListActivity> controller =
                Robolectric.buildActivity(MyOrderListActivity.class, intent).setup();
        MyOrderListActivity activity = controller.get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.nav_home_my_order), toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.order_recycler_view);
        assertNotNull(list.getLayoutManager());
    }
}
