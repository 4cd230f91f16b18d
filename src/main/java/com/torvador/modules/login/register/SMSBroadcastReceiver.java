/*
 * Receives SMS Retriever broadcasts and turns them into app events. On success it pulls a
 * six-digit code from the message text and posts it as "otp_sms_read"; on timeout it posts
 * "otp_sms_failed" with no payload. Other actions, a missing extras bundle and status codes other
 * than these two do nothing.
 */
package com.torvador.modules.login.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.torvador.app.MainApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SmsBroadcastReceiver", "onReceive: ");
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            Log.d("SmsBroadcastReceiver", "onReceive: status code "+status.getStatusCode());
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS: {
                    // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Log.d("SmsBroadcastReceiver", "onReceive: Success "+message);
                    // The empty alternative lets the pattern match anywhere, so find returns the
                    // first six consecutive digits: for "Code 123456 expires", group(0) is
                    // "123456", and for "9876543" it is "987654".
                    Pattern pattern = Pattern.compile("(|^)\\d{6}");
                    // parse 6 digit otp
                    if (message != null && !TextUtils.isEmpty(message)) {
                        Matcher matcher = pattern.matcher(message);
                        if (matcher.find()) {
                            MainApp.getInstance().getAppHelper().postEvent("otp_sms_read", matcher.group(0));
                        }
                    }
                }
                break;

                // TIMEOUT arrives when no matching SMS came within the retriever's waiting period.
                case CommonStatusCodes.TIMEOUT: {
                    // Waiting for the SMS timed out
                    Log.d("SmsBroadcastReceiver", "onReceive: failure");
                    MainApp.getInstance().getAppHelper().postEvent("otp_sms_failed", null);
                }
                break;
            }
        }
    }


}
