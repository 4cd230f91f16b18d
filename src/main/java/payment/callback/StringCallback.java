/*
 * Receives one string result with an error string, plus the inherited PaymentCallback methods.
 */
package payment.callback;

public interface StringCallback extends PaymentCallback {
    void onStringResult(String result, String error);
}
