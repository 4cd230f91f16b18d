/*
 * Single-method callback that passes one message string to the listener.
 */
package payment.callback;

public interface MessageCallback {

    void onMessage(String message);
}
