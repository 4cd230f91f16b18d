package com.torvador.modules.myorder;

import static org.junit.Assert.assertEquals;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The orders list (use-case version) opens titled "my orders". */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersListActivityTest {

    @Test
    public void opensTitled() {
        MyOrdersListActivity activity = Robolectric.buildActivity(MyOrdersListActivity.class).setup().get();
        assertEquals(activity.getString(R.string.nav_home_my_order), activity.getTitle().toString());
    }
}
