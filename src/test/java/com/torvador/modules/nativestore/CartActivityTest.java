package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart opens on its own toolbar titled "cart", over the cart list with its adapter. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    @Test
    public void opensWithTitleAndCartList() {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();

        assertEquals(activity.getString(R.string.cart), activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertNotNull(list.getAdapter());
    }
}
