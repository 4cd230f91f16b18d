package com.payumoney.core.response;

/** Stand-in for the PayUmoney SDK (not served by any registry here): a response model, used by the app only as a type. */
public class UserDetail {
}
