/*
 * Reports success with one message, or failure with a message and an error string.
 */
package payment.callback;

public interface TwoPartCallback {

    void onSuccess(String msg);
    void onFailed(String message, String error);
}
