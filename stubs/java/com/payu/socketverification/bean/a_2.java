package com.payu.socketverification.bean;

/**
 * Stand-in for the PayU UPI SDK (not served by any registry here): the SDK's single holder of the verification
 * listener (d). Without a gateway here, its listener only logs.
 */
public enum a_2 {
    SINGLETON;

    public Listener d = new Listener();

    public static class Listener {
        public void transactionCancelled() {
            android.util.Log.d("PayU", "transaction cancelled");
        }

        public void errorReceived(int code, String message) {
            android.util.Log.d("PayU", "error " + code + ": " + message);
        }
    }
}
