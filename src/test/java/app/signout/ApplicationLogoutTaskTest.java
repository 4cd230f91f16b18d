/*
 * Drives sign-out two ways and checks that the stored user is gone and that HomeActivity is
 * started with in_from_app_sign_out set. The refused-session test signs in from the stubbed login
 * answer, sets the flag and event the app's HTTP client sets on a 401, and waits for the dialog
 * that asks the user to sign in again. The profile test taps logout and confirms its dialog.
 * Sign-out completes only after time passes, so both tests poll: sleep briefly, run the main
 * looper, check again, up to a fixed number of rounds.
 */
package app.signout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.exam.ExamDataHelper;

import com.torvador.app.R;
import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivityTest;

import com.google.gson.Gson;
import com.torvador.app.MainApp;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.login.model.RegisterResponse;
import com.torvador.modules.profile.ProfileActivity;
import com.torvador.modules.settings.SettingsActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Sign out, from the profile or on the server's refusal of the session (which asks the user to sign in again): the user's data goes and home opens signed out. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationLogoutTaskTest {

    @Test
    public void refusedSessionSignsOutAndOpensHome() throws Exception {
        // The sign-in answer is read straight from the stubs file, so the saved user matches what
        // the stubbed server returns.
        RegisterResponse signIn = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data/POST/b18/login"))), RegisterResponse.class);
        MainApp.getInstance().saveUserInfo(signIn.userInfo);
        MainApp.getInstance().saveString("cptoken", signIn.jwtToken);
        // The user must be signed in first, or the sign-out checks below would prove nothing.
        assertTrue(MainApp.getInstance().isLoggedIn());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // What the app's HTTP client does on a 401 answer while signed in.
        MainApp.getInstance().putBoolean("is_app_dialog_show", true);
        // Putting app_logout_task in the event store starts the logout flow; the dialog flag is
        // set first, as the client does.
        MainApp.getInstance().getEventStore().put("app_logout_task", true);
        // Up to 500 rounds of 20 ms, about 10 seconds, ending as soon as any dialog exists.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The cast fails if the latest dialog is not an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Up to 600 rounds, about 12 seconds, waiting for settings to finish; each round also
        // advances the main looper clock by 20 ms.
        for (int i = 0; i < 600 && !settings.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }

        assertFalse(MainApp.getInstance().isLoggedIn());
        // Name and email must be removed, not just blanked.
        assertNull(MainApp.getInstance().getPreferences().getString("cpusername", null));
        assertNull(MainApp.getInstance().getPreferences().getString("cpuseremail", null));
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("in_from_app_sign_out", false));

        // Home opens signed out: its drawer header asks to sign in.
        OnBoardingChooseExamAndLanguageActivityTest.storeExams();
        ExamDataHelper.getInstance().selectExam("BANK", "ENGLISH");
        // The started intent is replayed into a new HomeActivity, so home sees the same extras the
        // sign-out gave it.
        HomeActivity signedOut = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TextView name = signedOut.findViewById(R.id.accountHolderName);
        assertEquals("", name.getText().toString());
        assertEquals(signedOut.getString(R.string.drawer_sign_in), name.getHint().toString());
    }

    @Test
    public void profileSignOutConfirmedClearsTheUserAndOpensHome() throws Exception {
        // A token and a user name are saved so there is a user to clear.
        MainApp.getInstance().saveString("cptoken", "jwt-asha-101");
        MainApp.getInstance().saveString("cpusername", "Asha Verma");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.binding.logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent home = null;
        // Polls the started intents directly; getNextStartedActivity removes the intent it
        // returns, so the loop stops as soon as one is kept.
        for (int i = 0; i < 600 && home == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            home = shadowOf(profile).getNextStartedActivity();
        }

        // If nothing was started within about 12 seconds, home is still null and getComponent
        // fails the test.
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("in_from_app_sign_out", false));
        assertFalse(MainApp.getInstance().isLoggedIn());
        assertNull(MainApp.getInstance().getPreferences().getString("cpusername", null));
    }
}
