/*
 * Checks content search after a content sync. A signed-in user with an exam chosen runs the
 * start-up tasks, and the test keeps telling WorkManager's network callbacks the device is online
 * until the sync's request with isForward=false is logged. shown reads the page the navigation
 * host currently shows, so each step asserts which page is up: recent searches first, results for
 * a typed query, then the filter dialog. A second screen with an unmatched query checks the empty
 * message.
 */
package com.torvador.modules.search.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.search.content.ui.filter.ContentFilterDialogFragment;
import com.torvador.modules.search.content.ui.recentSearch.ContentRecentSearchFragment;
import com.torvador.modules.search.content.ui.search.ContentSearchFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

/**
 * Search in purchased content: the content sync that the start-up tasks start for a signed-in user
 * pulls the owned content that the stand-in serves,
 * then recent searches show first, a typed query lists the matching content, and its filter opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentSearchActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // The data directory and the owned-content directory are both served; the sync pulls the
        // owned content from the second.
        StandInServer.serve("target/stand-in/requests-ContentSearchActivityTest.txt", "stubs/server/data", "stubs/server/owned");
    }

    /**
     * The container holds a navigation host whose primary navigation fragment is the page on
     * screen, which changes as the query is typed.
     */
    private static Fragment shown(ContentSearchActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(activity.binding.fragmentContainer.getId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Sleeps, then idles, for up to 600 rounds of 20 ms; unlike the settle helpers in the other
     * tests it does not idle once more after the loop.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Tells WorkManager's network listeners that the device is online, which Robolectric never reports
     * (on each step of the wait: WorkManager registers them on its own thread).
     */
    private static void online() {
        ConnectivityManager connectivity = MainApp.getInstance().getSystemService(ConnectivityManager.class);
        // The capabilities are reported for the network the shadow already returns as active.
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Only callbacks registered by now are told, which is why the wait calls online on every
        // round.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    @Test
    public void typedQueryListsTheSyncedContentOrSaysNothingFound() throws Exception {
        MainApp.getInstance().saveString("cptoken", "token-1");
        MainApp.getInstance().saveString("cpuseremail", "reader@example.com");
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        // Home, with an exam chosen, runs the start-up tasks, which start the content sync for a
        // signed-in user.
        MainApp.getInstance().runStartupTasks();
        // The lambda cannot throw IOException, so a failed read of the log counts as not done yet
        // and the next round tries again.
        waitFor(() -> {
            online();
            try {
                return StandInServer.requests().contains("isForward=false");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        // The wait only watched for isForward=false; this checks the search endpoint itself was
        // called by the sync.
        assertTrue(StandInServer.requests().contains("GET /b14/api/v1/content/search?"));

        ContentSearchActivity activity = Robolectric.buildActivity(ContentSearchActivity.class).setup().get();
        assertTrue(shown(activity) instanceof ContentRecentSearchFragment);

        // Typing switches the page from recent searches to results; the idle lets that navigation
        // run before the page is checked.
        activity.binding.searchInput.setText("ssc cgl");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ContentSearchFragment);
        RecyclerView results = shown(activity).requireView().findViewById(R.id.searchList);
        // Results arrive from background work, so the wait holds until any rows exist, then the
        // assert expects three matches for ssc cgl.
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(3, results.getAdapter().getItemCount());
        shown(activity).requireView().findViewById(R.id.filterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ContentFilterDialogFragment);

        // A second screen is used so the empty case starts fresh rather than from the filter
        // dialog left open on the first.
        ContentSearchActivity other = Robolectric.buildActivity(ContentSearchActivity.class).setup().get();
        other.binding.searchInput.setText("zzz");
        shadowOf(Looper.getMainLooper()).idle();
        TextView empty = shown(other).requireView().findViewById(R.id.mainErrorLayout).findViewById(R.id.emptyTextView);
        // The empty text is filled only once the search comes back with nothing; the message
        // quotes the query zzz.
        waitFor(() -> empty.getText().length() > 0);
        assertEquals("No results found for 'zzz'", empty.getText().toString());
    }
}
