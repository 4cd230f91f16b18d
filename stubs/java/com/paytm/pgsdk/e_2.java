package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Paytm PG SDK (not served by any registry here): the payment service (c() gives it, g(order, certificate) sets the order,
 * h(context, hideHeader, sendAllChecksum, callback) starts the transaction). The stand-in takes no
 * payment: the transaction is cancelled (unpaid), unless a test has set nextResponse, which is
 * handed to the callback once as the gateway's response.
 */
public class e_2 {

    private static final e_2 INSTANCE = new e_2();

    /** Set only by a test; the next transaction answers it once, then it is cleared. */
    public static Bundle nextResponse;

    public d_2 order;

    public static e_2 c() {
        return INSTANCE;
    }

    public void g(d_2 order, Object certificate) {
        this.order = order;
    }

    public void h(Context context, boolean hideHeader, boolean sendAllChecksum, f_2 callback) {
        Bundle response = nextResponse;
        nextResponse = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (order == null)
                callback.c("order not set");
            else if (response != null)
                callback.g(response);
            else
                callback.b("Transaction cancelled", null);
        });
    }
}
