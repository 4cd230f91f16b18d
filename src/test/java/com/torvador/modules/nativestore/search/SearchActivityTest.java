package com.torvador.modules.nativestore.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video search opens as the YouTube screen starts it (type 2), on its toolbar with the search field. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void videoSearchOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("type", 2);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.search_src_text));
        assertFalse(activity.isFinishing());
    }
}
