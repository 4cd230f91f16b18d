package com.torvador.modules.referral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.torvador.app.R;
import com.torvador.modules.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The invite screen, opened from settings' share row, shares the app's link. */
@RunWith(RobolectricTestRunner.class)
public class InviteNEarnAcitivityTest {

    @Test
    public void inviteSharesTheAppThroughTheChooser() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.share_app).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        InviteNEarnAcitivity activity = Robolectric.buildActivity(InviteNEarnAcitivity.class, started).setup().get();
        assertEquals(activity.getString(R.string.share_app), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        activity.findViewById(R.id.invite_friend_n_earn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }
}
