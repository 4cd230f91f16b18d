/*
 * Receives success or failure with a transaction id, an error and a message, plus status changes.
 */
package payment.callback;

public interface TransactionCallback extends PaymentCallback {
    void onPaymentSuccess(String txnId, String err, String msg);
    void onPaymentFailure(String txnId, String err, String msg);
    void onStatusChanged(String status, String msg);
}
