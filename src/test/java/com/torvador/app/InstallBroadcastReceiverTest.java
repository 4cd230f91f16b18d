/*
 * Sends an INSTALL_REFERRER broadcast with a URL-encoded referrer to the app's own package. It
 * then checks the string preferences that MainApp holds for the install source, campaign and
 * referral id.
 */
package com.torvador.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Play Store's install referrer is stored as the install's source, campaign or invite. */
@RunWith(RobolectricTestRunner.class)
public class InstallBroadcastReceiverTest {

    static void receive(String referrer) {
        // setPackage limits delivery to this app's own receivers.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the queued delivery so the receiver has stored its values before the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void referrerGivesSourceAndCampaign() {
        // %3D is '=' and %26 is '&', so this decodes to utm_source=news&utm_campaign=spring.
        receive("utm_source%3Dnews%26utm_campaign%3Dspring");
        assertEquals("news", MainApp.getInstance().getStringPref("install_source", null));
        assertEquals("spring", MainApp.getInstance().getStringPref("install_campaign", null));
    }

    @Test
    public void inviteCodeMakesAReferral() {
        // With invite_code present, the source is expected to be "referral" even though
        // utm_source=news is also given.
        receive("invite_code%3DAB12%26utm_source%3Dnews");
        assertEquals("referral", MainApp.getInstance().getStringPref("install_source", null));
        assertEquals("AB12", MainApp.getInstance().getStringPref("referral_id", null));
    }
}
