/*
 * Exercises the settings screen against the stub server. The first test syncs the exam lists
 * through ExamDataHelper, waits until exam BANK has at least two languages and the exam list
 * request is logged, and selects BANK in English. It then checks the toolbar, the language row,
 * the Wi-Fi streaming preference and the language dialog, whose Save stores HINDI and starts home
 * flagged languageChanged. The second opens the font size dialog twice: Cancel leaves the size at
 * 16, while Save with the large option stores 20 and relabels the row.
 */
package com.torvador.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torvador.app.MainApp;
import com.torvador.app.R;

import app.prefs.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.exam.ExamDataHelper;

import com.torvador.modules.home.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen: the served exam's languages and a change of language, a switch and the font size stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // serve gets this class's request log and the data directory, which the exam sync below
        // reads from.
        StandInServer.serve("target/stand-in/requests-SettingsActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void showsTheServedLanguagesAndStoresTheChoice() throws Exception {
        // The exam lists, synced from the stand-in as the exam choice syncs them.
        ExamDataHelper.getInstance().syncAllExamData();
        // Both conditions are needed: the request can be logged before the languages are parsed,
        // and the dialog later expects two entries. Up to 600 rounds of 20 ms sleep and 20 ms
        // idle.
        for (int i = 0; i < 600 && (ExamDataHelper.getInstance().getLanguagesForExam("BANK").size() < 2
                || !StandInServer.requests().contains("GET /b18/GlobalConfig/v3/exam/list")); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(StandInServer.requests().contains("GET /b18/GlobalConfig/v3/exam/list"));
        // BANK in ENGLISH is selected before the screen is built, so the screen finds English as
        // the current language when it is created.
        ExamDataHelper.getInstance().selectExam("BANK", "ENGLISH");
        // source_screen is put as the int 1, not a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("source_screen", 1);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.settings), toolbar.getTitle().toString());
        assertEquals("English", ((TextView) activity.findViewById(R.id.selected_lang_view)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.lang_error_msg_container).getVisibility());

        activity.findViewById(R.id.switchStreamOnWifiOnly).performClick();
        // One click turns the switch on and the preference reads true at once, with no save step.
        assertTrue(PrefsHelper.getBoolean("STREAM_ON_WIFI_ONLY", false));

        activity.findViewById(R.id.changeContentLanguageButtonContainer).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Choose language", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ListView languages = dialog.getListView();
        assertEquals(2, languages.getAdapter().getCount());
        // Index 1 is Hindi; the click only picks it in the dialog, and Save is pressed after the
        // button labels are checked.
        assertEquals("Hindi", languages.getAdapter().getItem(1).toString());
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the save queued before the stored id and the started home screen
        // are checked.
        ShadowLooper.idleMainLooper();

        // The stored language is the id HINDI, while the dialog shows the display name Hindi.
        assertEquals("HINDI", ExamDataHelper.getInstance().getSelectedLanguageId());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("languageChanged", false));
    }

    @Test
    public void fontSizeIsStoredOnSaveOnly() {
        // No intent is given; the size must start at 16 for the cancel assert to hold.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View row = activity.findViewById(R.id.changeFontSizeContainer);
        row.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is a fragment tagged changeFontSize, found only after the idle lets its
        // transaction commit.
        FontSizeDialog dialog = (FontSizeDialog) activity.getSupportFragmentManager().findFragmentByTag("changeFontSize");
        ((RadioButton) dialog.requireView().findViewById(R.id.radioButton_fs_small)).setChecked(true);
        dialog.requireView().findViewById(R.id.cancel).performClick();
        // Small was checked and then cancelled, so the stored size stays 16.
        assertEquals(16, MainApp.getInstance().getFontSize());

        // Cancel dismissed the first dialog, so the row is tapped again and the new fragment is
        // looked up under the same tag.
        row.performClick();
        ShadowLooper.idleMainLooper();
        dialog = (FontSizeDialog) activity.getSupportFragmentManager().findFragmentByTag("changeFontSize");
        ((RadioButton) dialog.requireView().findViewById(R.id.radioButton_fs_large)).setChecked(true);
        dialog.requireView().findViewById(R.id.save).performClick();
        // Save with large checked stores 20 and sets the row's subtitle to the large label.
        assertEquals(20, MainApp.getInstance().getFontSize());
        assertEquals(activity.getString(R.string.large), ((TextView) row.findViewById(R.id.sub_title)).getText().toString());
    }
}
