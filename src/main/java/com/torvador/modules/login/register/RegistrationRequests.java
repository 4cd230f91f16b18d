package com.torvador.modules.login.register;

/**
 * What a screen that hosts the registration OTP dialog does for it: send an OTP to a number, and
 * check the OTP that the user typed.
 */
public interface RegistrationRequests {

    void onLoginResult(String mobileNumber, boolean requestOtpFlow, boolean resend);

    void onPostShared(String mobileNumber, String uuid, String otp, boolean registration);
}
