package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.torvador.app.R;
import com.torvador.modules.nativestore.model.order.MyOrderDetailData;

import app.storeutils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Order tracking opens as the order screens start it and survives the tracking request failing
 * (the local server root does not answer): the progress goes, the message frame stays
 * and the tracking rows stay hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderActivityTest {

    @Test
    public void opensFromOrderAndSurvivesFailedTracking() throws InterruptedException {
        MyOrderDetailData order = new Gson().fromJson("{}", MyOrderDetailData.class);
        Intent intent = IntentFactory.createTrackOrderIntent(RuntimeEnvironment.getApplication(), order, "OR1");
        TrackOrderActivity activity = Robolectric.buildActivity(TrackOrderActivity.class, intent).setup().get();

        View progress = activity.findViewById(R.id.progressBar);
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_layout).getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.group).getVisibility());
    }
}
