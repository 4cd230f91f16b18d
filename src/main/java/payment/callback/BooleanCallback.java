/*
 * Reports a boolean flag with a message, or an ErrorResponse with a message.
 */
package payment.callback;

import app.payment.response.ErrorResponse;

public interface BooleanCallback {
    void onResult(boolean mandatory, String msg);
    void onResponse(ErrorResponse response, String message);
}
