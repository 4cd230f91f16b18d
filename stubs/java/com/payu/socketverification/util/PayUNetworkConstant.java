package com.payu.socketverification.util;

import java.util.Collections;
import java.util.List;

/** Stand-in for the PayU socket-verification SDK (not served by any registry here): the verification results that mean "still pending" (lowercase). */
public final class PayUNetworkConstant {
    public static final List<String> PENDING_STATUS_LIST = Collections.singletonList("pending");

    private PayUNetworkConstant() {
    }
}
