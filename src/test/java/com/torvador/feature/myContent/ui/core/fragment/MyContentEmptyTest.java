/*
 * Signs in and opens home's my content tab with only the base stubs served, so the purchased list
 * comes back with no owned packages. It waits for the fragment's ViewFlipper to reach its empty
 * page, then checks that the purchased request was made and that the paid-user flag stayed unset.
 */
package com.torvador.feature.myContent.ui.core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.ViewFlipper;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandInServer;

/** Home's my content tab for a user who owns nothing: the sample data alone. */
@RunWith(RobolectricTestRunner.class)
public class MyContentEmptyTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-MyContentEmptyTest.txt", "stubs/server/data");
    }

    @Test
    public void showsTheEmptyViewAndStaysUnpaid() throws Exception {
        MainApp.getInstance().saveString("cptoken", "token-1");
        // Sets the same selected exam as the owner path in MyContentFragmentTest, so the two
        // setups differ only in the owned stubs.
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_content);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ViewFlipper flipper = home.myContentFragment.getView().findViewById(R.id.viewFlipper);
        // Polls at most 500 times at 30 ms, about 15 s, for child 4; if that page never comes, the
        // assertion below fails instead of the test hanging.
        for (int i = 0; i < 500 && flipper.getDisplayedChild() != 4; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(R.id.emptyLayout, flipper.getCurrentView().getId());
        assertTrue(StandInServer.requests().contains("GET /api/v1/ppc/package/purchased?pageNumber=0"));
        // getBooleanPref defaults to false, so this holds whether the flag was written as false or
        // never written.
        assertFalse(MainApp.getInstance().getBooleanPref("is_paid_user_", false));
    }
}
