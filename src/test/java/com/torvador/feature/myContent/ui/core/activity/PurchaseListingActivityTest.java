/*
 * Signs in as an owner and opens PurchaseListingActivity. It checks that the screen fetches and
 * shows the purchased packages and the recently viewed ones, each by its own request, and that
 * tapping the first package starts PurchaseActivity for id 5101 once the package's exams are
 * fetched. Its texts helper, which flattens a view tree into its text, is shared with the other
 * tests.
 */
package com.torvador.feature.myContent.ui.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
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

/** The purchased-courses list of a signed-in paid user, with its recently viewed row, on the packages the stand-in serves as owned. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListingActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-PurchaseListingActivityTest.txt", "stubs/server/data", "stubs/server/owned");
    }

    /**
     * A TextView gives its text plus a newline; a ViewGroup gives its children's results joined in
     * child order, depth first; any other view gives "". Only attached views count, so
     * RecyclerView rows that are not laid out are missing. For example, a layout holding title "A"
     * and a list row "B" returns "A\nB\n".
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void listsTheOwnedAndRecentlyViewedPackagesAndOpensOne() throws Exception {
        com.torvador.feature.myContent.ui.core.fragment.MyContentFragmentTest.openMyContentAsOwner();
        PurchaseListingActivity activity = Robolectric.buildActivity(PurchaseListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseListingActivity.class)).setup().get();
        // the purchased packages and the recently viewed ones come by their own requests
        RecyclerView packages = activity.findViewById(R.id.rvMyContent);
        // Adapter position 2 is the first row holding a purchased package, here SSC CGL Complete
        // Mahapack.
        DoubtsServedTest.until(() -> packages.findViewHolderForAdapterPosition(2) != null);
        RecyclerView.ViewHolder first = packages.findViewHolderForAdapterPosition(2);
        assertTrue(StandInServer.requests().contains("GET /api/v1/ppc/package/purchased?pageNumber=0"));
        assertTrue(texts(first.itemView).contains("SSC CGL Complete Mahapack"));

        DoubtsServedTest.until(() -> texts(packages).contains("SSC CGL Quant Test Series") && texts(packages).contains("Banking Reasoning Videos"));
        String recent = texts(packages);
        assertTrue(recent, recent.contains("SSC CGL Quant Test Series") && recent.contains("Banking Reasoning Videos"));
        assertTrue(StandInServer.requests().contains("GET /api/v1/ppc/package/viewed"));
        first.itemView.performClick();
        // the package's exams are fetched before its screen opens
        DoubtsServedTest.until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails this assertion instead of
        // throwing.
        assertEquals(5101, opened.getIntExtra("PARENT_PACKAGE_ID", 0));
        assertTrue(StandInServer.requests().contains("GET /api/v1/ppc/package/exams/manage?packageId=5101"));
    }
}
