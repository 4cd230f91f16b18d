/*
 * Drives the store search screen over a category's package list URL, opens its filter, applies one
 * exam type, and checks that the results shrink and that the new request names that exam. A second
 * test exercises FilterViewModel's reset directly, with no screen. await is the same main-looper
 * poll used in the other store tests.
 */
package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;

import app.api.endpoints.PackageSearchUrls;
import app.store.FilterViewModel;
import standin.StandInServer;

/**
 * The store search's filter, over a category's packages as the store's browse-by-product opens
 * them: it lists the served facets, and an exam type applied narrows the search to that exam.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-StoreSearchActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void filterAppliesServedExamType() throws Exception {
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreSearchActivity.class);
        intent.putExtra("cat", "TEST_SERIES");
        // The package list comes from this URL instead of a typed query; its coursesFacets is
        // BANK, the same as the exam saved just above.
        intent.putExtra("pkg_list_url", PackageSearchUrls.url + "?coursesFacets=BANK&categoryFacets=1&primaryFilter=true");
        StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class, intent).setup().get();
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        // The first load must hold exactly 2 packages before the filter is opened.
        await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.filterBtn).performClick();
        await(() -> activity.findViewById(R.id.filter_list) != null);
        ListView values = activity.findViewById(R.id.filter_list);
        await(() -> values.getChildCount() == 2);
        // Each filter row holds its CheckBox as the first child; the second row's box is the SSC
        // value, and its text is checked before it is clicked.
        CheckBox ssc = (CheckBox) ((ViewGroup) values.getChildAt(1)).getChildAt(0);
        assertEquals("SSC", ssc.getText().toString());
        ssc.performClick();
        activity.findViewById(R.id.apply_filter).performClick();

        // Applying the filter reloads the list: one package is left, and the logged request
        // carries examTypesFacets=SSC.
        await(() -> results.getAdapter().getItemCount() == 1);
        assertTrue(StandInServer.requests().contains("examTypesFacets=SSC"));
    }

    @Test
    public void aSecondResetRestoresTheOriginalSelections() {
        // The original state is one group, Exam, with SSC unchecked.
        LinkedHashMap<String, LinkedHashMap<String, Boolean>> filters = new LinkedHashMap<>();
        filters.put("Exam", new LinkedHashMap<>());
        filters.get("Exam").put("SSC", false);
        FilterViewModel model = new FilterViewModel();
        model.setOriginalFilters(filters);
        model.resetFilters();
        // The selection is changed after the first reset. The second reset must bring SSC back to
        // false, which fails if this edit reached the model's original selections.
        model.getSelectedFilters().get("Exam").put("SSC", true);
        model.resetFilters();
        assertFalse(model.getSelectedFilters().get("Exam").get("SSC"));
    }

    /**
     * Sleeps 100 ms and idles the main looper up to 100 times until the condition holds, then
     * asserts it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
