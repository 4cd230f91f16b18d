/*
 * Tests EBookDownloadListActivity against rows written straight into ContentDatabase. open()
 * launches the activity for package "3" and waits through DoubtsServedTest.until until the list
 * has items or the activity is finishing. One test seeds a completed ebook download and expects
 * one row with the package name as title. Another calls EBooksDownloadUseCase.checkFilePathExists
 * directly to find a file kept under a different package. The last seeds nothing and expects the
 * screen to close.
 */
package com.torvador.modules.downloadEbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import app.content.sync.EbookFileManager;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.downloadEbooks.repo.EBooksDownloadUseCase;
import com.torvador.modules.downloadEbooks.ui.ebooks.EBookDownloadListActivity;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A package's downloaded ebooks, opened with the extras the downloads tab passes. */
@RunWith(RobolectricTestRunner.class)
public class EBookDownloadListActivityTest {

    private static EBookDownloadListActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EBookDownloadListActivity.class)
                .putExtra("INTENT_PACKAGE_ID", "3")
                .putExtra("INTENT_PACKAGE_NAME", "Polity Pack")
                .putExtra("INTENT_PACKAGE_EXPIRE_TIME", 0L);
        EBookDownloadListActivity activity = Robolectric.buildActivity(EBookDownloadListActivity.class, intent).setup().get();
        // the downloads are read on a background thread; with none the screen leaves
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Either outcome ends the wait, so the same helper serves the seeded test, which gets a
        // filled list, and the empty test, which gets a finishing activity.
        DoubtsServedTest.until(() -> activity.isFinishing() || list.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void listsTheUsersCompletedDownloadsOfThePackage() throws Exception {
        // User 9 is set before seeding, and the ebook row ties ebook 77 to package 3, the id
        // open() passes. The COMPLETED mapping of type Ebook marks ebook 77 as downloaded.
        MainApp.getInstance().saveLong("cpuserid", 9);
        ContentValues ebook = new ContentValues();
        ebook.put("p_id", "3");
        ebook.put("ebook_id", "77");
        ebook.put("_title", "Polity Notes");
        ContentDatabase.getInstance().getWritableDatabase().insert("t_ebooks", null, ebook);
        ContentDatabase.getInstance().saveDownloadMapping("77", "COMPLETED", "Ebook");

        EBookDownloadListActivity activity = open();

        assertFalse(activity.isFinishing());
        assertEquals("Polity Pack", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anEbookKeptUnderAnotherOfItsPackagesIsFound() throws Exception {
        ContentValues ebook = new ContentValues();
        ebook.put("p_id", "5");
        ebook.put("ebook_id", "77");
        ContentDatabase.getInstance().getWritableDatabase().insert("t_ebooks", null, ebook);
        // Only package 5 holds a file for ebook 77, named from the package id and the ebook id as
        // 5_77.pdf.
        File kept = EbookFileManager.getEbookFile("5_77.pdf", false);
        assertTrue(kept.createNewFile());

        // checkFilePathExists is a suspend function, so it runs inside runBlocking and gets the
        // lambda's continuation. It is asked for 3_77.pdf, which was never created, and the
        // assertion expects the 5_77.pdf file linked through the t_ebooks row.
        File found = (File) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                new EBooksDownloadUseCase(EbookFileManager.INSTANCE).checkFilePathExists("3_77.pdf", false, cont));

        assertEquals(kept.getAbsolutePath(), found.getAbsolutePath());
    }

    @Test
    public void packageWithNothingDownloadedLeaves() throws Exception {
        // No rows are seeded, so open() returns once the activity finishes itself rather than when
        // a list appears.
        assertTrue(open().isFinishing());
    }
}
