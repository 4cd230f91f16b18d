package com.torvador.modules.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.torvador.app.MainApp;
import com.torvador.modules.login.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer's profile entry shows the signed-in user's saved profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void showsTheSavedUser() {
        UserInfo user = new UserInfo();
        user.id = 7L;
        user.name = "Asha Rao";
        user.email = "asha@example.com";
        user.phone = "9876543210";
        user.dateOfBirth = "2001-05-04";
        MainApp.getInstance().saveUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("source_screen", 1);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        assertEquals("Asha Rao", activity.binding.accountHolderName.getText().toString());
        assertEquals("asha@example.com", activity.binding.accountHolderEmail.getText().toString());
        assertEquals("9876543210", activity.binding.editTextMobileNumber.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.verify.getVisibility());
        assertEquals("2001-05-04", activity.binding.editTextDOB.getText().toString());
    }
}
