package com.torvador.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvador.app.MainApp;
import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen opens as the menu starts it, titled "settings" on its own toolbar; its font size. */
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

    @Test
    public void fontSizeIsStoredOnSaveOnly() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View row = activity.findViewById(R.id.changeFontSizeContainer);
        row.performClick();
        ShadowLooper.idleMainLooper();
        FontSizeDialog dialog = (FontSizeDialog) activity.getSupportFragmentManager().findFragmentByTag("changeFontSize");
        ((RadioButton) dialog.requireView().findViewById(R.id.radioButton_fs_small)).setChecked(true);
        dialog.requireView().findViewById(R.id.cancel).performClick();
        assertEquals(16, MainApp.getInstance().getFontSize());

        row.performClick();
        ShadowLooper.idleMainLooper();
        dialog = (FontSizeDialog) activity.getSupportFragmentManager().findFragmentByTag("changeFontSize");
        ((RadioButton) dialog.requireView().findViewById(R.id.radioButton_fs_large)).setChecked(true);
        dialog.requireView().findViewById(R.id.save).performClick();
        assertEquals(20, MainApp.getInstance().getFontSize());
        assertEquals(activity.getString(R.string.large), ((TextView) row.findViewById(R.id.sub_title)).getText().toString());
    }
}
