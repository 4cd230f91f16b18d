/*
 * Builds, without starting, the intents for the order-tracking screen and the home screen, with
 * their extras filled in. Callers launch them.
 */
package app.storeutils;

import android.content.Context;
import android.content.Intent;

import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.nativestore.TrackOrderActivity;
import com.torvador.modules.nativestore.model.order.MyOrderDetailData;

public class IntentFactory {

    public static Intent createTrackOrderIntent(Context context, MyOrderDetailData orderData, String orderId) {
        Intent intent = new Intent(context, TrackOrderActivity.class);
        intent.putExtra("order_detail", orderData);
        intent.putExtra("or_id", orderId);
        return intent;
    }

    public static Intent createHomeIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Source code 4 is the same value that ProductNavigator.openStore sends to the home
        // screen.
        intent.putExtra("source_screen", 4);
        return intent;
    }
}
