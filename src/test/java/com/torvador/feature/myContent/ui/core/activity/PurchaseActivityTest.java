/*
 * Drives PurchaseActivity for package 5101 three ways. It opens the screen from the purchased list
 * by clicking the package row, builds it directly on a first visit to check the search coachmark,
 * and builds it in exam mode to walk the exam filter into the batch overview. The helpers idle,
 * which lets background answers land on the main looper, and card, which finds a card by its text,
 * are also used by other tests. Each path waits for the UI state that the server's answers produce
 * before asserting on texts, tabs, started intents and the requests StandInServer logged.
 */
package com.torvador.feature.myContent.ui.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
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

/** One purchased package's screen, as the my-content list opens it, on the owned package the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-PurchaseActivityTest.txt", "stubs/server/data", "stubs/server/owned");
    }

    /**
     * Sleeps 30 ms and drains the main looper 100 times, about 3 s in all, so answers from
     * background threads get posted and run. It has no exit condition, so it suits steps that have
     * no single state to wait for.
     */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The card (CardView) that shows title. */
    static View card(View view, String title) {
        // The search is depth first, and a matching CardView is returned before its children are
        // looked at, so the outermost matching card wins; null means no card matched.
        if (view instanceof CardView && PurchaseListingActivityTest.texts(view).contains(title)) {
            return view;
        }
        // Putting the instanceof check in the loop condition lets a leaf view skip the loop and
        // return null without a failed cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = card(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsThePackagesTabsAndTheirItems() throws Exception {
        // Signs in and waits for the paid-user flag first, because the purchased screens read it.
        com.torvador.feature.myContent.ui.core.fragment.MyContentFragmentTest.openMyContentAsOwner();
        PurchaseListingActivity listing = Robolectric.buildActivity(PurchaseListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseListingActivity.class)).setup().get();
        // each step waits for what the stand-in's answers bring, on background threads
        DoubtsServedTest.until(() -> ((RecyclerView) listing.findViewById(R.id.rvMyContent)).findViewHolderForAdapterPosition(2) != null);
        ((RecyclerView) listing.findViewById(R.id.rvMyContent)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Adapter position 2 holds SSC CGL Complete Mahapack, as PurchaseListingActivityTest
        // checks. Its screen starts only after the package's exams are fetched, hence the wait for
        // a started activity rather than an immediate read.
        DoubtsServedTest.until(() -> Shadows.shadowOf(listing).peekNextStartedActivity() != null);
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class,
                Shadows.shadowOf(listing).getNextStartedActivity()).setup().get();
        // Waiting for both three tabs and the first item's text makes sure the tab setup and the
        // first page's load have both finished.
        DoubtsServedTest.until(() -> ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount() == 3
                && PurchaseListingActivityTest.texts(activity.findViewById(R.id.pager)).contains("SSC CGL Quant Test Series"));

        assertEquals("SSC CGL Complete Mahapack", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Video courses", tabs.getTabAt(1).getText().toString());
        // The continue card and the first course fill the screen: the second course shows once the page is scrolled to it.
        RecyclerView list = activity.findViewById(R.id.pager).findViewById(R.id.recyclerView);
        String page = PurchaseListingActivityTest.texts(list);
        // Scrolling to the last adapter position makes RecyclerView lay out the rows below the
        // first screen. texts only reads views that exist, so the reads before and after the
        // scroll are joined.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the layout pass triggered by the scroll run before the second read.
        idle();
        page += PurchaseListingActivityTest.texts(list);
        assertTrue(page, page.contains("SSC CGL Quant Test Series") && page.contains("SSC CGL Reasoning Test Series"));
        // The page's items came from a child-package request for the VIDEOS category of package
        // 5101.
        assertTrue(StandInServer.requests().contains("GET /api/v1/ppc/package/child?packageId=5101&category=VIDEOS"));

        // A tab's card opens its item (the test series' tests), not the pin selection.
        card(activity.findViewById(R.id.pager), "SSC CGL Quant Test Series").performClick();
        DoubtsServedTest.until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        // The card opens the quiz list rather than the pin selection; 5111 is the test series' own
        // package id, passed as a string extra.
        assertEquals("com.torvador.modules.storefront.ui.StorefrontQuizListActivity", opened.getComponent().getClassName());
        assertEquals("5111", opened.getStringExtra("INTENT_PACKAGE_ID"));
    }

    @Test
    public void firstVisitShowsTheSearchCoachmark() throws Exception {
        // Built straight from an intent carrying only the package id and name, with no sign-in or
        // purchased list; the coachmark shows because its seen flag has not been stored yet.
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class).putExtra("PARENT_PACKAGE_ID", 5101)
                        .putExtra("PARENT_PACKAGE_NAME", "SSC CGL Complete Mahapack")).setup().get();
        idle();
        // Not yet seen: the coachmark shows over the package until Done saves it as seen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_coach_mark).getVisibility());
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.cl_coach_mark).getVisibility());
        // Done stores ppc_purchase_coachmark_shown as true in MainApp's preferences, the flag that
        // marks the coachmark as seen.
        assertTrue(MainApp.getInstance().getBoolean("ppc_purchase_coachmark_shown", false));
    }

    @Test
    public void examModeListsThePackagesExams() throws Exception {
        // Stores a token so the screen runs as a signed-in user.
        MainApp.getInstance().saveString("cptoken", "token-1");
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class).putExtra("PARENT_PACKAGE_ID", 5101)
                        .putExtra("PARENT_PACKAGE_NAME", "SSC CGL Complete Mahapack").putExtra("IS_EXAM_MODE_ENABLED", true)).setup().get();
        DoubtsServedTest.until(() -> PurchaseListingActivityTest.texts(activity.findViewById(R.id.container)).contains("SSC CHSL"));

        // The exam filter lists the package's exams once their fetch has stored them.
        String exams = PurchaseListingActivityTest.texts(activity.findViewById(R.id.container));
        assertTrue(exams, exams.contains("SSC CGL") && exams.contains("SSC CHSL"));
        // Unselecting the one selected exam and saving: the code's own message.
        ((ViewGroup) ((RecyclerView) activity.findViewById(R.id.filterList)).findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        activity.findViewById(R.id.applyFilter).performClick();
        idle();
        assertEquals(activity.getString(R.string.please_select_one_exam), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((ViewGroup) ((RecyclerView) activity.findViewById(R.id.filterList)).findViewHolderForAdapterPosition(1).itemView).getChildAt(0).performClick();
        activity.findViewById(R.id.applyFilter).performClick();
        DoubtsServedTest.until(() -> activity.findViewById(R.id.filterList) == null && card(activity.findViewById(R.id.rvYourExamsSection), "SSC CHSL") != null);
        assertEquals(null, activity.findViewById(R.id.filterList));

        // The exams section lists them; an exam with batches opens its batch overview on the served facets.
        View exam = card(activity.findViewById(R.id.rvYourExamsSection), "SSC CHSL");
        ((ViewGroup) exam).getChildAt(0).performClick();
        // Clicking the exam card's first child fetches the exam's facet counts before
        // BatchActivity starts; the exams=102 request shows SSC CHSL is exam 102.
        DoubtsServedTest.until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent batches = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BatchActivity.class.getName(), batches.getComponent().getClassName());
        assertTrue(StandInServer.requests().contains("GET /api/v1/ppc/package/getPackageFacetsCount?packageId=5101&exams=102"));
        BatchActivity overview = Robolectric.buildActivity(BatchActivity.class, batches).setup().get();
        assertEquals("SSC CHSL", ((TextView) overview.findViewById(R.id.title)).getText().toString());
        // "2 Courses" and "+1 more courses" come from the counts in the served facets, and cl_test
        // is hidden for this exam's facets.
        assertEquals("2 Courses", ((TextView) overview.findViewById(R.id.ts)).getText().toString());
        assertEquals("+1 more courses", ((TextView) overview.findViewById(R.id.tv3)).getText().toString());
        assertEquals(View.GONE, overview.findViewById(R.id.cl_test).getVisibility());
    }
}
