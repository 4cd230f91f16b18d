package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.torvador.app.R;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;

import app.nativestore.FilterFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store search opens as a store tab starts it: the tab's name, URL-decoded, is the search text;
 * the filter button opens the filter screen over it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchActivityTest {

    @Test
    public void tabNameBecomesDecodedSearchText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreSearchActivity.class);
        intent.putExtra("tab", "Mock%20Tests");
        intent.putExtra("pkg_list_url", "packages?tab=mock");
        StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class, intent).setup().get();

        EditText search = activity.findViewById(R.id.etSearch);
        assertEquals("Mock Tests", search.getText().toString());

        activity.findViewById(R.id.filterBtn).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FilterFragment2);
    }
}
