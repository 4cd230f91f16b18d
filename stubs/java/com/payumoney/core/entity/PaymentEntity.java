package com.payumoney.core.entity;

/** Stand-in for the PayUmoney SDK (not served by any registry here): a payment option entry, used by the app only as a type. */
public class PaymentEntity {
}
