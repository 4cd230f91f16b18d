package com.payu.socketverification.interfaces;

/** Stand-in for the PayU socket-verification SDK (not served by any registry here): a request's response, with the type it was sent as. */
public interface PayuNetworkAsyncTaskInterface {
    void onPayuNetworkAsyncTaskResponse(String response, String requestType);
}
