/*
 * Adds an onResponse overload taking PaymentListResponse beside the inherited ErrorResponse one.
 */
package payment.callback;

import app.payment.response.PaymentListResponse;

public interface ResponseCallback extends PaymentCallback {
    void onResponse(PaymentListResponse response, String error);
}
