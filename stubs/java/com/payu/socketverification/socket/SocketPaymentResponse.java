package com.payu.socketverification.socket;

/** Stand-in for the PayU socket-verification SDK (not served by any registry here): the payment's reference, its verification service URL and poll interval (whole seconds). */
public class SocketPaymentResponse {
    public String referenceId;
    public String pushServiceUrl;
    public String upiServicePollInterval;

    public String getReferenceId() {
        return referenceId;
    }

    public String getPushServiceUrl() {
        return pushServiceUrl;
    }

    public String getUpiServicePollInterval() {
        return upiServicePollInterval;
    }
}
