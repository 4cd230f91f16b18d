/*
 * Lets the purchased list store package 5101 and its exams first, by opening my content as an
 * owner, opening PurchaseListingActivity and tapping the package row. It then builds
 * ExamDetailPackagesListingActivity for exam 101 and checks the title, the three category tabs, a
 * package on the first page and the child request filtered by that exam.
 */
package com.torvador.feature.myContent.ui.examdetailpackages;

import static com.torvador.feature.myContent.ui.core.activity.PurchaseActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.feature.myContent.ui.core.activity.PurchaseListingActivity;
import com.torvador.feature.myContent.ui.core.activity.PurchaseListingActivityTest;
import com.torvador.modules.doubt.ui.DoubtsServedTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * An exam's packages in category tabs, as the exam section opens them, once the purchased list
 * has stored the owned package and its exams from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamDetailPackagesListingActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-ExamDetailPackagesListingActivityTest.txt", "stubs/server/data", "stubs/server/owned");
    }

    @Test
    public void showsTheExamsTabsAndTheirPackages() throws Exception {
        com.torvador.feature.myContent.ui.core.fragment.MyContentFragmentTest.openMyContentAsOwner();
        PurchaseListingActivity listing = Robolectric.buildActivity(PurchaseListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseListingActivity.class)).setup().get();
        DoubtsServedTest.until(() -> ((RecyclerView) listing.findViewById(R.id.rvMyContent)).findViewHolderForAdapterPosition(2) != null);
        ((RecyclerView) listing.findViewById(R.id.rvMyContent)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Gives the row click's exams fetch time to finish and be stored. The intent it starts is
        // not used, since the exam screen is built from its own intent below.
        idle();

        // Package 5101, exam name SSC CGL and exam id 101 are the values the screen reads to
        // filter and title itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailPackagesListingActivity.class)
                .putExtra("PARENT_PACKAGE_ID", 5101)
                .putExtra("EXAM_NAME", "SSC CGL")
                .putExtra("EXAM_ID", 101);
        ExamDetailPackagesListingActivity activity =
                Robolectric.buildActivity(ExamDetailPackagesListingActivity.class, intent).setup().get();
        // the exam's packages come from the stand-in on a background thread
        DoubtsServedTest.until(() -> ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount() == 3
                && PurchaseListingActivityTest.texts(activity.findViewById(R.id.pager)).contains("SSC CGL Quant Test Series"));

        assertEquals("SSC CGL", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String page = PurchaseListingActivityTest.texts(activity.findViewById(R.id.pager));
        assertTrue(page, page.contains("SSC CGL Quant Test Series"));
        // The request pairs the package id with exams=101, the EXAM_ID passed above.
        assertTrue(StandInServer.requests().contains("GET /api/v1/ppc/package/child?packageId=5101&exams=101"));
    }
}
