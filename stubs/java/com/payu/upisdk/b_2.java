package com.payu.upisdk;

import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;

/**
 * Stand-in for the PayU UPI SDK (not served by any registry here): the SDK's single holder of the current handler (c), the
 * merchant's payment callback (g) and the payment's settings (d). Nothing sets a callback, so no
 * payment result reaches the app.
 */
public enum b_2 {
    SINGLETON;

    public aq.d_2 c;
    public UpiConfig d = new UpiConfig();
    public PayUUPICallback g;
}
