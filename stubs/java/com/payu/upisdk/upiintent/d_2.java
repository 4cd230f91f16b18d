package com.payu.upisdk.upiintent;

/** Stand-in for the PayU UPI SDK (not served by any registry here): the UPI intent response, used by the app only as a type. */
public class d_2 {
}
