/*
 * Receives a UserDetail profile with an error string, or a separate message and error pair.
 */
package payment.callback;

import com.payumoney.core.response.UserDetail;

public interface UserProfileCallback extends PaymentCallback {
    void onUserProfileLoaded(UserDetail detail, String error);
    void onError(String message, String error);
}
