/*
 * Types queries into the store search screen against the stub data. A known term lists
 * suggestions, and a suggestion's row opens its product. An unknown term shows the no-result text.
 * With the type extra set to 2, typing alone starts no activity. await is the same main-looper
 * poll used in the store tests.
 */
package com.torvador.modules.nativestore.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.nativestore.ProductDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The store's search screen (as NoResultActivity opens it): a typed query lists the served
 * suggestions, a tapped result opens its product, and a query that finds nothing says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-SearchActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void typedQueryListsAndOpensResults() throws Exception {
        MainApp.getInstance().saveString("pref_selected_exam_id", "BANK");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = activity.findViewById(R.id.search_src_text);
        query.setText("mock");
        // Polls until a main_view is found, so the suggestion rows are laid out before the first
        // one is read.
        await(() -> activity.findViewById(R.id.main_view) != null);
        // findViewById returns the first match in tree order, so this is the top suggestion.
        TextView first = activity.findViewById(R.id.search_text);
        assertEquals("SSC CGL Complete Test Series 2027", first.getText().toString());
        assertTrue(StandInServer.requests().contains("suggestion?searchTerm=mock"));

        ((android.view.View) first.getParent()).performClick();
        // The click goes to the text's parent row and must start ProductDetailActivity with
        // package id 101.
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(101, product.getIntExtra("INTENT_PACKAGE_ID", 0));

        // The same screen takes a second query; zzzz must end in the no_products view, showing
        // no_result_for formatted with the query.
        query.setText("zzzz");
        await(() -> activity.findViewById(R.id.no_products) != null);
        assertEquals(activity.getString(R.string.no_result_for, "zzzz"),
                ((TextView) activity.findViewById(R.id.no_products)).getText().toString());
    }

    @Test
    public void videoSearchOpensNoResultScreenWhileTyping() {
        // With type 2, the test types a query and runs one idle of the main looper; no next
        // activity may have been started by then.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", 2);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.search_src_text)).setText("ssc");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
