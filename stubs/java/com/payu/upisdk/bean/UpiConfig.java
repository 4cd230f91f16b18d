package com.payu.upisdk.bean;

/** Stand-in for the PayU UPI SDK (not served by any registry here): a payment's settings, the members the app reads and writes. */
public class UpiConfig {
    private String paymentType;
    private int merchantResponseTimeout;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /** Milliseconds to wait for the merchant's response before the result is reported. */
    public int getMerchantResponseTimeout() {
        return merchantResponseTimeout;
    }
}
