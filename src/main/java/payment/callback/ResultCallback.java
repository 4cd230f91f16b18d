/*
 * Receives a PaymentStatusResponse with a message, plus a no-argument onDone notification.
 */
package payment.callback;

import app.payment.response.PaymentStatusResponse;

public interface ResultCallback extends PaymentCallback {
    void onResult(PaymentStatusResponse statusResponse, String message);
    void onDone();
}
