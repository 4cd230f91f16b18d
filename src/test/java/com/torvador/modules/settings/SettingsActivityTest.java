package com.torvador.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen opens as the menu starts it, titled "settings" on its own toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void opensWithItsToolbarAndLanguageRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.settings), toolbar.getTitle().toString());
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.selected_lang_view));
    }
}
