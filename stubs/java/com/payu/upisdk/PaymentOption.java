package com.payu.upisdk;

/** Stand-in for the PayU UPI SDK (not served by any registry here): the UPI payment apps the code switches on. */
public enum PaymentOption {
    PHONEPE, SAMSUNGPAY, TEZ
}
