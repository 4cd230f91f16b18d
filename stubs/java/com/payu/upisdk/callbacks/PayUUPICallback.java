package com.payu.upisdk.callbacks;

/** Stand-in for the PayU UPI SDK (not served by any registry here): the merchant's payment result callback. */
public interface PayUUPICallback {
    void onPaymentSuccess(String payuResponse, String merchantResponse);

    void onPaymentFailure(String payuResponse, String merchantResponse);
}
