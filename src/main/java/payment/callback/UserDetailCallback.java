/*
 * Receives a loaded UserDetail with an error string, or a separate message and error pair.
 */
package payment.callback;

import com.payumoney.core.response.UserDetail;

public interface UserDetailCallback extends PaymentCallback {
    void onUserDetailLoaded(UserDetail detail, String error);
    void onError(String message, String error);
}
