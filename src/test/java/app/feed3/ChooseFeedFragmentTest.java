/*
 * Opens the feed choice sheet from SettingsActivity, picks the old feed and applies it, then
 * checks the saved preference and the next started activity. The sheet is found by the container
 * it was added to. That lookup works only after the main looper has run the transaction queued by
 * the click.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings' feed choice: picking the old feed saves it and restarts the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ChooseFeedFragmentTest {

    @Test
    public void choosingTheOldFeedSavesItAndRestartsHome() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.feed_change_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseFeedFragment sheet = (ChooseFeedFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.rootCoordinatorLayout);

        sheet.binding.oldFeedView.performClick();
        sheet.binding.applyView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The default 1 comes back if nothing was saved, so reading 2 shows that applying wrote
        // the value.
        assertEquals(2, MainApp.getInstance().getIntPref("nfv1", 1));
        // Robolectric records started intents instead of launching them; the next one must target
        // HomeActivity.
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
