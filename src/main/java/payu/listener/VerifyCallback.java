/*
 * A single no-argument callback that signals completion.
 */
package payu.listener;

public interface VerifyCallback {
    void onComplete();
}
