package com.paytm.pgsdk;

import java.util.HashMap;

/** Stand-in for the Paytm PG SDK (not served by any registry here): the order, i.e. the parameters from the app's order-create call. */
public class d_2 {

    public final HashMap<String, String> params;

    public d_2(HashMap<String, String> params) {
        this.params = params;
    }
}
