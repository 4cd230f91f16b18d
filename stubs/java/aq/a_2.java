package aq;

/** Stand-in for the PayU UPI SDK (not served by any registry here): one of the SDK's payment-app handlers (no members are called). */
public class a_2 implements b_2 {
}
