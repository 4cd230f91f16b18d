/*
 * Callback for phone verification results, OTP resends and back presses.
 */
package onboarding;

public interface PhoneVerificationCallback {

    void onVerified(boolean successful);

    void onVerificationFailed();

    void onOtpResent();

    void onBackPressed2();
}
