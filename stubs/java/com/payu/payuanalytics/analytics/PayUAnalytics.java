package com.payu.payuanalytics.analytics;

import android.util.Log;

/** Stand-in for PayU's analytics SDK (not served by any registry here): events go to the log only. */
public class PayUAnalytics {
    public void log(String event) {
        Log.d("PayUAnalytics", String.valueOf(event));
    }
}
