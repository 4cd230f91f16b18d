package com.payu.upisdk;

/** Stand-in for the PayU UPI SDK (not served by any registry here): its string resources (R.string), here the app's own. */
public final class i_2 {
    public static final int cb_result = com.torvador.app.R.string.cb_result;

    private i_2() {
    }
}
