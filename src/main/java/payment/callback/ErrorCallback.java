/*
 * Single-method callback that hands one error string to the listener.
 */
package payment.callback;

public interface ErrorCallback {
    void onNotify(String error);
}
