/*
 * Opens the product page with the extras that the store's links put on its intent, against the
 * data under stubs/server/data. It then checks the title, price, offer label and one FAQ question,
 * and that the package was fetched by its id. Two static helpers serve the test: await pumps the
 * main looper until a condition holds, and find searches the view tree for a text.
 */
package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvador.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** A served product opens as the store's links start it: its title, price, offers and FAQ. */
@RunWith(RobolectricTestRunner.class)
public class StoreProductTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Starts serving once for the whole class, recording requests to the target path and
        // answering from the stub data.
        StandInServer.serve("target/stand-in/requests-StoreProductTest.txt", "stubs/server/data");
    }

    @Test
    public void servedProductShowsPriceOffersAndFaq() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("cat", "TEST_SERIES");
        intent.putExtra("INTENT_PACKAGE_ID", 101);
        intent.putExtra("source_screen", "store");
        // Not made visible: the page's app bar offset listener re-titles the toolbar on every layout
        // pass, which under Robolectric's paused looper never ends; the page's texts are read as set.
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent)
                .create().start().postCreate(null).resume().get();
        // Polls until the title view exists before any text is read; each round idles the main
        // looper so that posted work can run.
        await(() -> activity.findViewById(R.id.tv_title) != null);

        assertEquals("SSC CGL Complete Test Series 2027", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("₹ 499", ((TextView) activity.findViewById(R.id.final_price)).getText().toString());
        assertEquals("Offers available", ((TextView) activity.findViewById(R.id.offer_number)).getText().toString());
        assertNotNull(find(activity.getWindow().getDecorView(), "Can I attempt a test more than once?"));
        // The package id 101 from the intent must appear as the packageId query of the info
        // request.
        assertTrue(StandInServer.requests().contains("GET /package-search/v5/packages/info?packageId=101"));
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text has exactly
     * these characters. contentEquals compares any CharSequence, styled or plain. Returns null
     * when no view matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks the condition, then up to 100 times sleeps 100 ms and idles the main looper, about 10
     * s at most; the final assertTrue fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
