package com.payu.socketverification.interfaces;

/** Stand-in for the PayU socket-verification SDK (not served by any registry here): the verification result callback. */
public interface IVerifyResponse {
    void getVerifyResponse(boolean done, String response);
}
