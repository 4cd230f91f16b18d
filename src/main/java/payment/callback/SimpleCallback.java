/*
 * Two no-argument notifications, onStart and onFinish, that carry no payload.
 */
package payment.callback;

public interface SimpleCallback {
    void onStart();
    void onFinish();
}
