/*
 * Callback interface for login outcomes: sign-up with phone or other details, account linking, and
 * social login, where the social-login call also reports whether OTP is needed.
 */
package onboarding;

public interface LoginResultCallback {

    void onSignUpWithPhone(String name, String phone, String otp, String token,
                           boolean isFacebook);

    void onSignUp(String name, String phone, String emailId,
                  String token, boolean isFacebook);

    void onAccountLinked(String userName, String provider,
                         String email, boolean alreadyLogged);

    void onSocialLogin(String userId, String auth_token,
                       boolean needsOtp, boolean isRegistered);
}
