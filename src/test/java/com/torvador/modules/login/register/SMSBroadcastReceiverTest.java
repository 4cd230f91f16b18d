/*
 * Robolectric test that broadcasts SMS Retriever intents and records what reaches the app helper's
 * subscribers for "otp_sms_read" and "otp_sms_failed". The send helper builds each intent from a
 * status code and a message, broadcasts it, and then drains the main looper so that the receiver
 * has run before the test polls.
 */
package com.torvador.modules.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.torvador.app.MainApp;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The registered SMS receiver hands the OTP of a retrieved SMS, or a timeout, to the OTP dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SMSBroadcastReceiverTest {

    @Test
    public void postsTheSixDigitCodeOrTheTimeout() throws InterruptedException {
        BlockingQueue<String> events = new ArrayBlockingQueue<>(4);
        // Each event arrives as "type:data" in a queue that holds four, so the test can read
        // events in the order they were posted.
        MainApp.getInstance().getAppHelper().subscribe((type, data) -> events.add(type + ":" + data), "otp_sms_read", "otp_sms_failed");

        send(CommonStatusCodes.SUCCESS, "<#> 482913 is your code. ab12cd");
        assertEquals("otp_sms_read:482913", events.poll(10, TimeUnit.SECONDS));
        // A successful SMS without a code is expected to post nothing: the next event polled must
        // be the timeout's, and the final isEmpty check confirms that no extra event followed.
        send(CommonStatusCodes.SUCCESS, "no code here");
        send(CommonStatusCodes.TIMEOUT, null);
        assertEquals("otp_sms_failed:null", events.poll(10, TimeUnit.SECONDS));
        assertTrue(events.isEmpty());
    }

    public static void send(int status, String message) {
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // The broadcast is only delivered when the main looper runs, so without this idle the
        // receiver might not have reacted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
