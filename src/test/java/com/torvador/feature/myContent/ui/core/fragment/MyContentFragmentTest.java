package com.torvador.feature.myContent.ui.core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.feature.myContent.ui.core.activity.PurchaseListingActivityTest;
import com.torvador.modules.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandInServer;

/** Home's my content tab for a signed-in user who owns packages (stubs/server/owned). */
@RunWith(RobolectricTestRunner.class)
public class MyContentFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-MyContentFragmentTest.txt", "stubs/server/data", "stubs/server/owned");
    }

    /**
     * Signs in (a token), opens home's my content tab and waits until its paid-status check has
     * pulled the user's package expiry, which sets the paid-user flag the purchased screens read.
     */
    public static HomeActivity openMyContentAsOwner() throws InterruptedException {
        MainApp.getInstance().saveString("cptoken", "token-1");
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_content);
        for (int i = 0; i < 500 && !MainApp.getInstance().getBooleanPref("is_paid_user_", false); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    @Test
    public void listsTheOwnedPackagesAndTheirPaidState() throws Exception {
        HomeActivity home = openMyContentAsOwner();
        // the packages come by their own request, which may answer after the paid-status check
        com.torvador.modules.doubt.ui.DoubtsServedTest.until(() -> PurchaseListingActivityTest.texts(home.findViewById(R.id.rv_content)).contains("Banking Reasoning Video Course"));

        String shown = PurchaseListingActivityTest.texts(home.findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("Search all your purchased content here") && shown.contains("SSC CGL Complete Mahapack")
                && shown.contains("Banking Reasoning Video Course"));
        assertTrue(StandInServer.requests().contains("GET /api/v1/ppc/package/purchased?pageNumber=0"));
        assertTrue(StandInServer.requests().contains("GET /api/v1/users/expiry"));
        assertTrue(MainApp.getInstance().getBooleanPref("is_paid_user_", false));
    }

    @Test
    public void thePurchasedListIsFetchedOnce() throws Exception {
        int before = purchasedFetches();
        HomeActivity home = openMyContentAsOwner();
        com.torvador.modules.doubt.ui.DoubtsServedTest.until(() -> PurchaseListingActivityTest.texts(home.findViewById(R.id.rv_content)).contains("Banking Reasoning Video Course"));
        // the list refreshes each time its section count updates: a refresh must not fetch the list again
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 1, purchasedFetches());
    }

    private static int purchasedFetches() throws Exception {
        return StandInServer.requests().split("GET /api/v1/ppc/package/purchased\\?", -1).length - 1;
    }
}
