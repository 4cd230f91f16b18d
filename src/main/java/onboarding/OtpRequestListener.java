package onboarding;

/**
 * Implemented by the host Activity to receive the mobile number
 * submitted in {@link AskPhoneNumberDialog}.
 */
public interface OtpRequestListener {

    /**
     * AskPhoneNumberDialog always passes forcedFlow as true.
     */
    void onMobileSubmitted(String mobileNo, boolean fromNextClicked, boolean forcedFlow);

    void onOtpRequested(String mobileNo, String token, String invitedBy, boolean fromNextClicked);
}
