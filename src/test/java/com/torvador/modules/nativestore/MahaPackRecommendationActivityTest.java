package com.torvador.modules.nativestore;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundle recommendation opens as the product screen starts it (package id, published flag). */
@RunWith(RobolectricTestRunner.class)
public class MahaPackRecommendationActivityTest {

    @Test
    public void opensForPackage() {
        MahaPackRecommendationActivity activity = Robolectric.buildActivity(MahaPackRecommendationActivity.class,
                MahaPackRecommendationActivity.Companion.createPublishIntent(RuntimeEnvironment.getApplication(), true, 5, null))
                .setup().get();
        assertFalse(activity.isFinishing());
    }
}
