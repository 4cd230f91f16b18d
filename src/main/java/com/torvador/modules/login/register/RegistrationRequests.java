package com.torvador.modules.login.register;

/**
 * What a screen that hosts the registration OTP dialog does for it: send an OTP to a number, and
 * check the OTP that the user typed.
 */
public interface RegistrationRequests {

    void onLoginResult(String mobileNumber, boolean requestOtpFlow, boolean resend);

    void onPostShared(String mobileNumber, String uuid, String otp, boolean registration);

    /**
     * Creates the account of a verified phone number.
     */
    void registerWithMobile(String fullName, String email, String mobileNumber, String signUpMethod, String password,
                            String uuid, boolean verified);

    /**
     * Creates the account of a social sign-in, with the profile and the token that it gave.
     */
    void registerWithSocialAccount(String fullName, String email, String password, org.json.JSONObject signUpJson,
                                   com.facebook.AccessToken accessToken, String verifierToken);
}
