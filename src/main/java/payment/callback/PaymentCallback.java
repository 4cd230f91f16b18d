/*
 * Base callback that many of these interfaces extend; each of its three methods pairs a payload
 * with an error string.
 */
package payment.callback;

import app.payment.response.ErrorResponse;

public interface PaymentCallback {

    void onFailure(String errorMessage, String error);
    void onResponse(ErrorResponse response, String error);
    void onMessage(String message, String error);
}
