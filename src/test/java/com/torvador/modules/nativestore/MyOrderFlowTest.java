package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The served orders (with the paid one the user owns) list; a row opens its detail, whose track
 * link opens the order's tracking with the served shipment steps.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderFlowTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-MyOrderFlowTest.txt", "stubs/server/owned", "stubs/server/data");
    }

    @Test
    public void orderListOpensDetailAndTracking() throws Exception {
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView orders = list.findViewById(R.id.order_recycler_view);
        // Waits until two order rows are laid out, then expects order ORD1003 in the first row.
        await(() -> orders.getChildCount() == 2);
        assertEquals("#ORD1003", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_orderId)).getText().toString());

        // Clicking the first row starts the detail screen, which next then builds from the started
        // intent.
        orders.getChildAt(0).performClick();
        MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);
        await(() -> detail.findViewById(R.id.tv_track_order) != null);
        assertEquals("Asha Verma", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        detail.findViewById(R.id.tv_track_order).performClick();
        TrackOrderActivity tracking = next(detail, TrackOrderActivity.class);
        // Its own header (title and close) stands alone: no window action bar over it.
        assertNull(tracking.findViewById(androidx.appcompat.R.id.action_bar_container));
        TextView trackingId = tracking.findViewById(R.id.tracking_id);
        // The tracking id is empty until the tracking response has been shown, so the test waits
        // for any text.
        await(() -> trackingId.getText().length() > 0);
        assertEquals("D7741200915", trackingId.getText().toString());
        // The tracking layout must hold exactly three child views.
        assertEquals(3, ((android.view.ViewGroup) tracking.findViewById(R.id.lay_track_view)).getChildCount());
        // The tracking request carries the id of the clicked order, ORD1003.
        assertTrue(StandInServer.requests().contains("GET /store-alt/api/v1/orders/dtdctracking?orderId=ORD1003"));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If no activity was started, the intent is null and getComponent throws, which also fails
        // the test.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first sleep, so one that already holds costs no
        // waiting, and the final assert evaluates it once more.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
