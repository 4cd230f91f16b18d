package com.torvador.modules.login;

/**
 * What a screen that hosts the login dialogs hears from them as the user moves through the flow.
 */
public interface LoginFlowUI {

    void onOtpResent();

    void onRegistrationCancelled();

    void onRegisterClicked();

    void onAddPhoneScreenShown();

    void onVerificationFailed();

    void onVerified(boolean loggedIn);
}
