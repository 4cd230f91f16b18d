/*
 * Opens EPubReaderActivity for capsule 41 with the extras built in openCapsule and checks three
 * things. The reader fragment and title must appear. The magazine reading streak stored in MainApp
 * preferences must update on each opening. A finished-download broadcast that names no item must
 * queue no work for this capsule.
 */
package com.torvador.modules.epubreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.utils.ContentFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The capsule/magazine reader, opened with the extras IntentFactory gives a capsule. */
@RunWith(RobolectricTestRunner.class)
public class EPubReaderActivityTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static EPubReaderActivity openCapsule() {
        // The file name and folder come from ContentType.CAPSULES, while the content type value is
        // CAPSULES_PDF. The analytics category goes in as the int resource id that
        // getDefaultPageId is later compared with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPubReaderActivity.class)
                .putExtra("KEY_EPUB_FILENAME", ContentType.CAPSULES.getContentFileName("41"))
                .putExtra("KEY_EPUB_SOURCE_DIRECTORY_PATH", ContentFileUtils.getContentFolderPath(ContentType.CAPSULES))
                .putExtra("KEY_TITLE", "Banking Capsule")
                .putExtra("INTENT_CONTENT_TYPE_INT_VALUE", ContentType.CAPSULES_PDF.getValue())
                .putExtra("INTENT_FILE_ID", "41")
                .putExtra("INTENT_PDF_LINK", "http://127.0.0.1:8080/capsule41.pdf")
                .putExtra("INTENT_SOURCE_TYPE", "capsule")
                .putExtra("_analytic_category", R.string.AC_Capsule);
        return Robolectric.buildActivity(EPubReaderActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheCapsuleInTheReader() {
        EPubReaderActivity reader = openCapsule();

        assertNotNull(reader.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_EPUB_READER"));
        assertEquals("Banking Capsule", reader.getSupportActionBar().getTitle().toString());
        assertEquals("capsule", reader.sourceType);
        assertEquals(R.string.AC_Capsule, reader.getDefaultPageId());
    }

    @Test
    public void readingStreakGrowsOnTheNextDayAndRestartsAfterAGap() {
        MainApp app = MainApp.getInstance();
        // With the last session one day ago and a count of 2, opening the reader is expected to
        // raise the count to 3.
        app.saveLong("pref_last_session_save_time_magazine", System.currentTimeMillis() - DAY);
        app.saveInt("MAGAZINE_CONTINUOUS_READ_COUNT", 2);
        openCapsule();
        assertEquals(3, app.getIntPref("MAGAZINE_CONTINUOUS_READ_COUNT", 1));

        // Setting the time to three days ago replaces whatever the first opening saved, and after
        // that gap the count restarts at 1, not 4. The getIntPref default is also 1, so the first
        // assertion is the one that shows the preference really gets written.
        app.saveLong("pref_last_session_save_time_magazine", System.currentTimeMillis() - 3 * DAY);
        openCapsule();
        assertEquals(1, app.getIntPref("MAGAZINE_CONTINUOUS_READ_COUNT", 1));
    }

    @Test
    public void anotherItemsFinishedDownloadQueuesNoDownloadOfThisCapsule() throws Exception {
        openCapsule();
        // The broadcast carries no extras, so it names no item, and the reader is expected to
        // queue nothing for capsule 41.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("File_Downloaded_SuccessFully"));
        shadowOf(Looper.getMainLooper()).idle();
        // FEED_WORKER41 ends with this capsule's file id, and an empty list means no unique work
        // of that name was enqueued.
        assertTrue(WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("FEED_WORKER41").get().isEmpty());
    }
}
