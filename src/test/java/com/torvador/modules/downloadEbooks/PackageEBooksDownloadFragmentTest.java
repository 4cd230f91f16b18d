/*
 * Seeds one package, 3 "Polity Pack", and one completed ebook in it, then opens DownloadActivity
 * with the intent IntentFactory.createDownloadIntent builds for argument 2. The test waits for the
 * ebooks fragment's list to show a row. Clicking that row must start EBookDownloadListActivity
 * with the package id and name as extras, the same extras EBookDownloadListActivityTest opens that
 * screen with.
 */
package com.torvador.modules.downloadEbooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.downloadEbooks.ui.ebooks.EBookDownloadListActivity;
import com.torvador.ui.DownloadActivity;
import com.torvador.utils.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downloads screen's ebook tab lists the packages with downloaded ebooks and opens one. */
@RunWith(RobolectricTestRunner.class)
public class PackageEBooksDownloadFragmentTest {

    @Test
    public void packageWithADownloadedEbookOpensItsEbookList() throws Exception {
        // The package row in t_packages_ebooks, the ebook row with the same p_id and the COMPLETED
        // mapping for ebook 77 together form the one package the tab is expected to list.
        MainApp.getInstance().saveLong("cpuserid", 9);
        ContentValues pack = new ContentValues();
        pack.put("p_id", "3");
        pack.put("_title", "Polity Pack");
        ContentDatabase.getInstance().getWritableDatabase().insert("t_packages_ebooks", null, pack);
        ContentValues ebook = new ContentValues();
        ebook.put("p_id", "3");
        ebook.put("ebook_id", "77");
        ebook.put("_title", "Polity Notes");
        ContentDatabase.getInstance().getWritableDatabase().insert("t_ebooks", null, ebook);
        ContentDatabase.getInstance().saveDownloadMapping("77", "COMPLETED", "Ebook");

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class,
                IntentFactory.createDownloadIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // Polls up to 600 times at 20 ms each, about 12 seconds, and stops once the list has a
        // child view. The fragment's view can still be null on early passes, so it is looked up
        // again on each pass.
        for (int i = 0; i < 600 && (list[0] == null || list[0].getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (downloads.ebooksFragment.getView() != null) {
                list[0] = downloads.ebooksFragment.getView().findViewById(com.torvador.app.R.id.recycler_view);
                // A RecyclerView creates child views only when laid out, so it is laid out by hand
                // at 1080 by 1920 on each pass. getChildAt(0) below needs that child view to
                // click.
                if (list[0] != null) list[0].layout(0, 0, 1080, 1920);
            }
        }
        assertEquals(1, list[0].getAdapter().getItemCount());

        list[0].getChildAt(0).performClick();
        // getNextStartedActivity returns the intent that the click started, without running that
        // activity.
        Intent next = shadowOf(downloads).getNextStartedActivity();
        assertEquals(EBookDownloadListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("INTENT_PACKAGE_ID"));
        assertEquals("Polity Pack", next.getStringExtra("INTENT_PACKAGE_NAME"));
    }
}
