/*
 * Opens ComingSoonSectionActivity through its companion createIntent for package 5101. It then
 * waits for the coming-soon batch list to fill from StandInServer's answers and checks the title,
 * the ViewFlipper page, both batch names and the exact query the screen sent.
 */
package com.torvador.feature.myContent.ui.comingsoonsection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torvador.app.R;
import com.torvador.feature.myContent.ui.core.activity.PurchaseListingActivityTest;
import com.torvador.modules.doubt.ui.DoubtsServedTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A package's coming-soon live batches, as createIntent opens them, on the owned package the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class ComingSoonSectionActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once before the class's tests, adding the owned stubs so package 5101 has batches
        // to list; each test class names its own requests file.
        StandInServer.serve("target/stand-in/requests-ComingSoonSectionActivityTest.txt", "stubs/server/data", "stubs/server/owned");
    }

    @Test
    public void listsThePackagesComingSoonBatches() throws Exception {
        Intent intent = ComingSoonSectionActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "SSC CGL Complete Mahapack", 5101, false, null);
        ComingSoonSectionActivity activity = Robolectric.buildActivity(ComingSoonSectionActivity.class, intent).setup().get();
        // the batches come from the stand-in on a background thread
        DoubtsServedTest.until(() -> PurchaseListingActivityTest.texts(activity.findViewById(R.id.recyclerView)).contains("SSC CGL English Live Batch"));

        assertEquals("SSC CGL Complete Mahapack", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Child index 1 is the flipper page shown once the list has loaded; the wait above keeps
        // this check from racing the load.
        assertEquals(1, ((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getDisplayedChild());
        String list = PurchaseListingActivityTest.texts(activity.findViewById(R.id.recyclerView));
        assertTrue(list, list.contains("SSC CGL Quant Live Batch") && list.contains("SSC CGL English Live Batch"));
        // The query pins down what the screen asks for: the first page (pageNumber=0), the
        // live-classes category and isComingSoon=true, all for package 5101.
        assertTrue(StandInServer.requests().contains("packageId=5101&category=ONLINE_LIVE_CLASSES&pageNumber=0&isComingSoon=true"));
    }
}
