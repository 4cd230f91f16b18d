/*
 * Opens CompSubPackageActivity with a PkgData, which Gson builds from JSON and which is carried in
 * the "comp_res" extra, and then reads back what the screen shows. open builds the activity, moves
 * the pager to its second page, and polls. Each round idles the main looper and uses collect to
 * gather every TextView's text under the decor view, until every awaited string appears or 100
 * rounds of 100 ms have passed. The no-content test checks only the action bar title.
 */
package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvador.modules.nativestore.view_models.ComprehensiveViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.StandInServer;

/**
 * A package's sub-package with tests and ebooks (as the package screen opens it) lists the served
 * tests and ebooks in its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CompSubPackageTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-CompSubPackageTest.txt", "stubs/server/data");
    }

    @Test
    public void tabsListServedTestsAndEbooks() throws Exception {
        // the tests tab and the ebooks tab each load on their own: both are awaited
        String texts = open(202, "Tier II mocks 11-20: solutions", "CGL Tier II mock 1");
        // Besides the two strings open waited for, a further served title is required, and the
        // gathered text is used as the failure message.
        assertTrue(texts, texts.contains("CGL Tier II mock 1") && texts.contains("Tier II mocks 1-10: solutions"));
    }

    @Test
    public void packageWithNoContentOpensWithItsTitle() {
        // This package has only an id and a title, with no test series or ebook counts.
        ComprehensiveViewModel.PkgData pkg = new Gson().fromJson("{\"pkgId\":203,\"title\":\"SSC CGL Notes\"}",
                ComprehensiveViewModel.PkgData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompSubPackageActivity.class);
        intent.putExtra("comp_res", pkg);
        CompSubPackageActivity activity = Robolectric.buildActivity(CompSubPackageActivity.class, intent).setup().get();
        assertEquals("SSC CGL Notes", activity.getSupportActionBar().getTitle().toString());
    }

    private static String open(int pkgId, String... awaited) throws InterruptedException {
        ComprehensiveViewModel.PkgData pkg = new Gson().fromJson("{\"pkgId\":" + pkgId
                + ",\"title\":\"SSC CGL Tier II Mocks with Solutions eBook\",\"testSeriesCount\":20,\"ebooksCount\":2}",
                ComprehensiveViewModel.PkgData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompSubPackageActivity.class);
        intent.putExtra("comp_res", pkg);
        // The parent package id is passed as the string "101".
        intent.putExtra("INTENT_PARENT_PACKAGE_ID", "101");
        CompSubPackageActivity activity = Robolectric.buildActivity(CompSubPackageActivity.class, intent).setup().get();
        // Selects the pager's second page before polling begins.
        activity.binding.pager.setCurrentItem(1);
        StringBuilder texts = new StringBuilder();
        // anyMatch stays true while any awaited string is missing, so the loop ends once all of
        // them are present or after 100 rounds (about 10 s).
        for (int i = 0; i < 100 && Arrays.stream(awaited).anyMatch(a -> texts.indexOf(a) < 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // The text is rebuilt from scratch each round, so text from views that have since gone
            // does not count.
            texts.setLength(0);
            collect(activity.getWindow().getDecorView(), texts);
        }
        // Only the first awaited string is asserted here; the caller checks whatever else it needs
        // from the returned text.
        assertTrue(texts.toString(), texts.indexOf(awaited[0]) >= 0);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Subclasses such as buttons count as TextViews. Each text is followed by a newline, which
        // gives one line per view.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
