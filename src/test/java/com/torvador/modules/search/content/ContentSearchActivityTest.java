package com.torvador.modules.search.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.search.content.ui.filter.ContentFilterDialogFragment;
import com.torvador.modules.search.content.ui.recentSearch.ContentRecentSearchFragment;
import com.torvador.modules.search.content.ui.search.ContentSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

import app.storefront.content.ContentRecord;

/** Search in purchased content: recent searches first, then the stored content matching the query, and its filter. */
@RunWith(RobolectricTestRunner.class)
public class ContentSearchActivityTest {

    private static Fragment shown(ContentSearchActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(activity.binding.fragmentContainer.getId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typedQueryListsMatchingContentOrSaysNothingFound() throws Exception {
        Date later = new Date(System.currentTimeMillis() + 10L * 24 * 60 * 60 * 1000);
        Thread insert = new Thread(() -> MainApp.getInstance().getAppComponent().getGoldAddaDatabase().getDealDao()
                .insertContents(Arrays.asList(
                        new ContentRecord(1, "o1", 7, 3, false, new Date(), later, "SSC Maths", ""),
                        new ContentRecord(2, "o2", 7, 3, false, new Date(), later, "Bank PO", ""))));
        insert.start();
        insert.join();

        ContentSearchActivity activity = Robolectric.buildActivity(ContentSearchActivity.class).setup().get();
        assertTrue(shown(activity) instanceof ContentRecentSearchFragment);

        activity.binding.searchInput.setText("ssc");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ContentSearchFragment);
        RecyclerView results = shown(activity).requireView().findViewById(R.id.searchList);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        shown(activity).requireView().findViewById(R.id.filterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ContentFilterDialogFragment);

        ContentSearchActivity other = Robolectric.buildActivity(ContentSearchActivity.class).setup().get();
        other.binding.searchInput.setText("zzz");
        shadowOf(Looper.getMainLooper()).idle();
        TextView empty = shown(other).requireView().findViewById(R.id.mainErrorLayout).findViewById(R.id.emptyTextView);
        waitFor(() -> empty.getText().length() > 0);
        assertEquals("No results found for 'zzz'", empty.getText().toString());
    }
}
