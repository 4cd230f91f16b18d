package com.torvador.modules.login;

/**
 * What the email login dialog asks of the screen that hosts it.
 */
public interface LoginRequests {

    /**
     * Sends a one-time password to the email or the phone number, whichever is not null.
     */
    void onAccountLinked(String email, String phoneNumber, boolean resend, boolean showDialog);

    /**
     * Signs in with the email or phone number and the password.
     */
    void onSignUpWithPhone(String email, String phoneNumber, String signUpMethod, String password, boolean login);
}
