package aq;

/** Stand-in for the PayU UPI SDK (not served by any registry here): the SDK's payment-app handler type, which PaymentOptionHandler picks per option. */
public interface b_2 {
}
