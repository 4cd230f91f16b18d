/*
 * Drives the profile and edit-profile screens under Robolectric against StandInServer. The user
 * from the served sign-in file is saved into MainApp before ProfileActivity is built. The test
 * follows the intents that screen starts to the coins and edit screens. It then puts
 * EditProfileActivity through a date and category edit, a photo pick and crop, a mismatched and
 * then a matching password change. Each step is checked against the server's request log and what
 * MainApp then holds. waitFor gives background answers time to land by alternately draining the
 * main looper and sleeping.
 */
package com.torvador.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.coin.CoinActivity;
import com.torvador.modules.login.model.RegisterResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The drawer's profile entry: the signed-in user's profile as the server served it, its coins row, an edit and a new photo sent to it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-ProfileActivityTest.txt", "stubs/server/data");
    }

    /**
     * Polls at most 200 rounds; each round idles the main looper by 50 ms of shadow time and
     * sleeps 50 ms of real time. It gives up silently after about 10 s (200 × 50 ms), leaving the
     * caller's next assertion to report the timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Idling runs callbacks that background work posted to the main thread, and the sleep
            // gives that background work real time to run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void showsTheServedUserAndSendsAnEditAndANewPhoto() throws Exception {
        // The user that the stand-in's sign-in answer holds, stored as a sign-in stores it.
        RegisterResponse signIn = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data/POST/b18/login"))), RegisterResponse.class);
        // Saved before the activity is built, so the name and number asserted below come from the
        // sign-in file's userInfo.
        MainApp.getInstance().saveUserInfo(signIn.userInfo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("source_screen", 1);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertEquals("Asha Verma", profile.binding.accountHolderName.getText().toString());
        assertEquals("9876543210", profile.binding.accountHolderNumber.getText().toString());
        profile.binding.rewardPointView.performClick();
        // getNextStartedActivity removes the intent it returns, so the next call yields the edit
        // screen's intent rather than the coins one.
        assertEquals(CoinActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.binding.editIcon.performClick();
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();

        assertEquals("Asha Verma", activity.binding.accountHolderName.getText().toString());
        assertEquals("asha.verma@example.com", activity.binding.accountHolderEmail.getText().toString());
        assertEquals("9876543210", activity.binding.editTextMobileNumber.getText().toString());
        assertEquals("1998-04-12", activity.binding.editTextDOB.getText().toString());
        assertEquals("General", activity.binding.categorySpinner.getSelectedItem());

        // The listener's month is zero-based, so 4 is May: this gives the 1998-05-20 expected in
        // the request and the field.
        activity.onDateSet(null, 1998, 4, 20);
        // Spinner position 3 is the category sent as "OBC-non creamy layer" in the request
        // asserted below.
        activity.binding.categorySpinner.setSelection(3);
        // A spinner's selection callback is posted rather than run at once, so the looper is idled
        // before the save button's state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.binding.saveBtnLyt.isEnabled());
        activity.binding.saveBtn.performClick();
        waitFor(() -> "Profile successfully updated".equals(ShadowToast.getTextOfLatestToast()));
        // The logged request is its method and path, a newline, two spaces and the body. The body
        // here holds just the two changed fields, category and dateOfBirth.
        assertTrue(StandInServer.requests(), StandInServer.requests().contains(
                "POST /user-ws/updateProfile?src=and\n  {\"category\":\"OBC-non creamy layer\",\"dateOfBirth\":\"1998-05-20\"}"));
        assertEquals("1998-05-20", activity.binding.editTextDOB.getText().toString());
        // The saved category is also what MainApp reports afterwards, not only what the form
        // shows.
        assertEquals("OBC-non creamy layer", MainApp.getInstance().getCategory());

        // A picked photo goes through the crop screen, and the crop is uploaded.
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Any decodable image will do; a blank 40×40 PNG is written into the cache directory
            // as the picked file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.imagePath = null;
        // The picked file's Uri is returned under the camera request code, and the activity
        // answers by starting the crop screen, whose intent is taken next.
        activity.onActivityResult(activity.cameraRequestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ViewGroup root = (ViewGroup) cropScreen.findViewById(android.R.id.content);
        // The crop button is found by position, as the second child of the content view's first
        // child, so a layout change in the crop screen breaks this lookup.
        Button cropButton = (Button) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        cropButton.performClick();
        // The crop screen's recorded result code and intent are handed back by hand, as the
        // framework would deliver them when it finishes.
        activity.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());
        // The progress bar is up as soon as the crop result is handled, before the upload answers,
        // and the wait below ends when it is hidden.
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        waitFor(() -> activity.binding.progressBar.getVisibility() == View.GONE);
        assertTrue(StandInServer.requests().contains("POST /user-ws/api/v1/uploadProfilePic"));
        // Only the ending of the stored picture address is compared with the served file path.
        assertTrue(MainApp.getInstance().getPreferences().getString("cpuserprofilepic", "").endsWith("files/profile/asha-new.png"));
        assertEquals("Profile picture successfully changed", ShadowToast.getTextOfLatestToast());

        // A mistake the code checks: the new password and its confirmation differ.
        activity.binding.change.performClick();
        activity.currentPassEdit.setText("secret12");
        activity.newPassEdit.setText("abcd1");
        activity.confirmPassEdit.setText("abcd2");
        activity.dialogView.findViewById(R.id.update).performClick();
        // getError may return null; String.valueOf turns that into "null", so a missing error
        // fails with a readable message instead of a NullPointerException.
        assertEquals("Passwords do not match", String.valueOf(((TextInputLayout) activity.dialogView.findViewById(R.id.confirm_new_pass_layout)).getError()));

        // They match: the change is sent, and the served answer closes the dialog and keeps its new token.
        activity.confirmPassEdit.setText("abcd1");
        activity.dialogView.findViewById(R.id.update).performClick();
        waitFor(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the profile update's JSON body, the password change is sent form-encoded as
        // key=value pairs joined by &.
        assertTrue(StandInServer.requests().contains("POST /b18/api/v2/changePassword?src=and\n  oldPassword=secret12&newPassword=abcd1"));
        assertFalse(activity.passwordDialog.isShowing());
        // The token stored under "cptoken" is the one from the served answer.
        assertEquals("jwt-asha-102", MainApp.getInstance().getPreferences().getString("cptoken", null));
    }

    /** A changed category stays to be saved when the date picker then confirms the saved date of birth. */
    @Test
    public void aChangedCategoryStaysSavableAfterTheSavedBirthDateIsPicked() throws Exception {
        RegisterResponse signIn = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data/POST/b18/login"))), RegisterResponse.class);
        MainApp.getInstance().saveUserInfo(signIn.userInfo);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("source_screen", 1)).setup().get();
        profile.binding.editIcon.performClick();
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();

        // The category is changed first, and its posted selection callback is run before the date
        // is picked.
        activity.binding.categorySpinner.setSelection(3);
        ShadowLooper.idleMainLooper();
        // Month 3 is April, so this re-picks the saved 1998-04-12 and changes nothing by itself.
        // The save button can be enabled only because the earlier category change is still
        // counted.
        activity.onDateSet(null, 1998, 3, 12);
        assertTrue(activity.binding.saveBtnLyt.isEnabled());
    }
}
