/*
 * Reaches BatchListActivity the way a user does. BatchActivity is built for exam 101 of package
 * 5101, its all-batches button is clicked, and the intent that click starts, taken from the
 * Robolectric shadow, builds the list screen. The test then waits for the batches and checks the
 * title, both batch names and the subParent request the list sent.
 */
package com.torvador.feature.myContent.ui.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtsServedTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandInServer;

/** An exam's batches, as the batch overview's "all batches" opens them, on the owned package the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class BatchListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-BatchListActivityTest.txt", "stubs/server/data", "stubs/server/owned");
    }

    @Test
    public void listsTheExamsBatches() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchActivity.class)
                .putExtra("PARENT_PACKAGE_ID", 5101)
                .putExtra("EXAM_NAME", "SSC CGL")
                .putExtra("EXAM_ID", 101)
                .putExtra("SUB_PARENT", 2);
        // The overview is built only so its button can produce the list screen's intent; the
        // extras set above are what it has to forward.
        BatchActivity overview = Robolectric.buildActivity(BatchActivity.class, intent).setup().get();
        overview.findViewById(R.id.btn_allBatches).performClick();
        // getNextStartedActivity returns the intent the click started and removes it from the
        // shadow's queue.
        BatchListActivity activity = Robolectric.buildActivity(BatchListActivity.class,
                Shadows.shadowOf(overview).getNextStartedActivity()).setup().get();
        // the batches come from the stand-in on a background thread
        DoubtsServedTest.until(() -> PurchaseListingActivityTest.texts(activity.findViewById(R.id.rv_batch_details)).contains("SSC CGL Tier 2 Batch (March)"));

        assertEquals("SSC CGL", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        String list = PurchaseListingActivityTest.texts(activity.findViewById(R.id.rv_batch_details));
        assertTrue(list, list.contains("SSC CGL Tier 1 Batch (January)") && list.contains("SSC CGL Tier 2 Batch (March)"));
        // Exam 101, page 0 and package 5101 in this query are the values handed to BatchActivity,
        // so the test also checks that the click carried them across.
        assertTrue(StandInServer.requests().contains("GET /api/v1/ppc/package/subParent?exams=101&pageNumber=0&packageId=5101"));
    }
}
