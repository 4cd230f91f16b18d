/*
 * Opens PDFViewActivity and PDFActivity from the intents their launchers start, and hosts
 * PDFViewerFragment in a bare activity. It checks the error screens, retry, the download button's
 * state, the download notification and the cache file written for a served PDF. requestCount
 * counts requests for the notes file in the StandInServer log. servedHandout starts serving and
 * loads the handout, so each handout test begins after exactly one such request. waitFor polls
 * without asserting, so each caller asserts its condition afterwards.
 */
package com.torvador.modules.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.modules.pdf.ui.PDFViewActivity;
import com.torvador.modules.videos.recordedvideos.handouts.ui.PDFViewerFragment;
import com.tonyodev.fetch2.database.DownloadInfo;

import androidx.appcompat.app.AppCompatActivity;

import app.download.store.FetchDownloadManager;
import app.handouts.HandoutsEntity;

import org.junit.Test;

import standin.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two PDF screens, opened as their launchers open them: a missing download, an unreachable link and a served one; and the handout viewer's download button. */
@RunWith(RobolectricTestRunner.class)
public class PdfScreensTest {

    /**
     * Runs 600 rounds of a 20 ms sleep and a main-looper idle, about 12 s, and returns quietly if
     * time runs out.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void missingDownloadedEbookShowsTheDismissScreen() throws Exception {
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher builds the intent and starts it from starter. The viewer is then built from
        // that started intent, so its extras are exactly those the launcher sets.
        PDFViewActivity.launcher.launch(starter, "3_77.pdf", "offline", 4, "Polity", "3", false, "");
        Intent intent = shadowOf(starter).getNextStartedActivity();
        PDFViewActivity viewer = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();

        View error = viewer.findViewById(R.id.error_container);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        TextView button = viewer.findViewById(R.id.error_button);
        // In this case the error button reads dismiss, and tapping it must finish the viewer.
        assertEquals(viewer.getString(R.string.dismiss), button.getText().toString());
        button.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aQueuedHandoutDownloadKeepsItsButtonUntilItCompletes() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PDFViewerFragment viewer = new PDFViewerFragment();
        // commitNow attaches the fragment at once, so its view and download button exist on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, viewer).commitNow();
        View button = viewer.requireView().findViewById(R.id.btnDownload);
        DownloadInfo download = new DownloadInfo();
        download.setId(7);
        download.setTag("h5501-1");

        // The fragment's listener is looked up by the fragment itself. Each callback is followed
        // by an idle, so any work it posted to the main looper runs before the check.
        FetchDownloadManager.listeners.get(viewer).onQueued(download);
        shadowOf(Looper.getMainLooper()).idle();
        // The button stays visible while the download is queued; only completion must hide it.
        assertEquals(View.VISIBLE, button.getVisibility());

        FetchDownloadManager.listeners.get(viewer).onCompleted(download);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void aHandoutThatFailedOfflineLoadsAgainOnRetry() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PDFViewerFragment viewer = servedHandout(host);

        // A page fails while the device is offline: the retry screen shows; the network comes back and the user taps Retry.
        ConnectivityManager cm = host.getSystemService(ConnectivityManager.class);
        // Keeps the current network so that it can be put back after the page fails.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The page error is raised while no network is active, and it must show the error
        // container.
        viewer.onPageError(0, new java.io.IOException("offline"));
        View error = viewer.requireView().findViewById(R.id.error_container);
        assertEquals(View.VISIBLE, error.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        viewer.requireView().findViewById(R.id.error_button).performClick();

        // Retry must fetch the file a second time and hide the error.
        waitFor(() -> requestCount() == 2);
        assertEquals(2, requestCount());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aHandoutDownloadStartsWithoutTheOldStoragePermission() throws Exception {
        // Saves a cptoken value before the download starts.
        com.torvador.app.MainApp.getInstance().saveString("cptoken", "t1");
        PDFViewerFragment viewer = servedHandout(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

        // As on a device, the public Downloads folder lies in the external storage folder. Each test
        // has its own folders; the file provider keeps the ones it first read.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory("Download").getParentFile().toPath());
        // Reads FileProvider's static sCache by reflection and clears it, so the provider reads
        // its roots again from this test's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        viewer.requireView().findViewById(R.id.btnDownload).performClick();
        // The download is the second request for the file, after the load done in servedHandout.
        waitFor(() -> requestCount() == 2);
        assertEquals(2, requestCount());
        // The finished download's notification opens the file.
        android.app.NotificationManager notifications = com.torvador.app.MainApp.getInstance().getSystemService(android.app.NotificationManager.class);
        // A posted notification that carries a content intent is taken as the finished download's.
        waitFor(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> n.contentIntent != null));
        assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> n.contentIntent != null));
    }

    /** The handout viewer in host, showing the served notes once it has asked for them. */
    private static PDFViewerFragment servedHandout(AppCompatActivity host) throws Exception {
        // serve returns the server's root URL, to which the file path is appended.
        String root = StandInServer.serve("target/stand-in/requests-PdfScreensTest.txt", "stubs/server/data");
        PDFViewerFragment viewer = new PDFViewerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, viewer).commitNow();
        String url = root + "files/notes/banking-notes.pdf";
        // The same URL serves as the document and as the handout entity's URL; the method returns
        // once the load's request has arrived.
        viewer.loadDocument(url, null, new HandoutsEntity("h5501-1", "c1", "Banking notes", url, 0, 0));
        waitFor(() -> requestCount() == 1);
        return viewer;
    }

    private static int requestCount() {
        try {
            // Counts occurrences by splitting the log on the request line. With limit -1, trailing
            // empty pieces are kept, so two such lines, even one at the very end, give 3 pieces
            // and a count of 2.
            return StandInServer.requests().split("GET /files/notes/banking-notes.pdf", -1).length - 1;
        } catch (java.io.IOException e) {
            // A log that cannot be read fails the test as an AssertionError instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void unreachableNotesLinkSaysItCannotOpen() throws Exception {
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        // The link points at a local port with no served data, and the test expects opening it to
        // fail.
        PDFActivity.launch(starter, "http://127.0.0.1:8080/notes.pdf", R.string.A_NONE);
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, shadowOf(starter).getNextStartedActivity()).setup().get();

        // Its views are made in code: the PDF view, the progress bar, then the message.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) pdf.findViewById(android.R.id.content)).getChildAt(0);
        // The layout is built in code: child 2 is the message, and child 1 is the progress bar,
        // which must be gone once the message is set.
        TextView message = (TextView) root.getChildAt(2);
        waitFor(() -> message.getText().length() > 0);
        assertEquals("Could not open the PDF", message.getText().toString());
        assertEquals(View.GONE, root.getChildAt(1).getVisibility());
    }

    @Test
    public void servedNotesDownloadForTheViewer() throws Exception {
        String root = StandInServer.serve("target/stand-in/requests-PdfScreensTest.txt", "stubs/server/data");
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        String url = root + "files/notes/banking-notes.pdf";
        PDFActivity.launch(starter, url, R.string.A_NONE);
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, shadowOf(starter).getNextStartedActivity()).setup().get();

        // The served PDF lands in the viewer's cache, which its PDF view then reads.
        File cached = new File(pdf.getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        waitFor(cached::exists);
        assertTrue(StandInServer.requests().contains("GET /files/notes/banking-notes.pdf"));
        // ISO-8859-1 maps each byte to one char, so the binary PDF decodes without loss and its
        // text operator can be searched.
        assertTrue(new String(Files.readAllBytes(cached.toPath()), StandardCharsets.ISO_8859_1).contains("(Banking awareness notes) Tj"));
    }
}
