/*
 * Each request builds a JSON body, runs on the io scheduler, delivers its result on the main
 * thread and is added to disposables, which onDestroy disposes. The result observers are given
 * this activity. The activity also keeps state across the steps of one flow. registrationUuid is
 * saved by onPostShared and read by showRegistrationDetails, so the phone check must come first.
 * fbVerifierToken is saved by signInWithFacebook and read by handleFbProfileStatic once the
 * Facebook profile arrives. registrationInProgress is raised when a registration request starts
 * and lowered when a flow moves on or is cancelled.
 */
package com.torvador.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.example.my_jetpack.RegistrationPhoneVerificationDialogFragment;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.login.register.RegistrationRequests;
import com.torvador.modules.login.register.RegistrationUserDetailsDialogFragment;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.Utils;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import onboarding.OtpRequestListener;

/**
 * Hosts the login and registration dialogs and sends their requests: email or phone with a
 * password, a one-time password by email or phone, and the phone check of a new account. Every
 * finished sign-in ends on the home screen.
 */
public class LoginActivity extends BaseActivity implements LoginRequests, LoginFlowUI, RegistrationRequests,
        OtpRequestListener, AddPhoneAfterLoginDialogFragment.AddPhoneNumberActionListener {

    /**
     * The account and the sign-in method of one request, for the response's analytics.
     */
    public static class LoginRequestTagData {
        /**
         * The email or phone the request was made for, or the Facebook user id for a Facebook
         * sign-in.
         */
        public final String acct;
        public final String signUpMethod;

        public LoginRequestTagData(String acct, String signUpMethod) {
            this.acct = acct;
            this.signUpMethod = signUpMethod;
        }

        public String getAcct() {
            return acct;
        }

        public String getSignUpMethod() {
            return signUpMethod;
        }
    }

    /**
     * A Facebook sign-in of an account the server does not know yet.
     */
    public static class LoginRequestTagDataFbNewUser extends LoginRequestTagData {
        public LoginRequestTagDataFbNewUser(String acct) {
            super(acct, "facebook");
        }
    }

    /**
     * Holds every request's subscription. Disposing it in onDestroy stops results from being
     * delivered after the screen is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set true by onLoginResult, registerWithMobile and registerWithSocialAccount. Set false by
     * onLoginSuccess, showRegistrationDetails, handleFbProfileStatic, resetLoginState and
     * clearSignupSession.
     */
    public boolean registrationInProgress;
    /**
     * Stays null until onPostShared runs, so calling showRegistrationDetails earlier hands the
     * form a null uuid.
     */
    public String registrationUuid;
    public AccessToken fbAccessToken;
    public JSONObject fbUserJson;
    /**
     * Comes from a Facebook sign-in response that asks for user details, and is kept for the
     * registration form that follows the profile request.
     */
    public String fbVerifierToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MainApp.getInstance().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // The sign-up dialogs hide this view while they cover the screen.
        setContentView(R.layout.activity_login);
        // The main login UI is composed into login_composeview and gets this activity for its
        // actions.
        LoginMainUiKt.showLoginMainUi(findViewById(R.id.login_composeview), this);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * These static methods wrap instance members and take the activity as a parameter.
     */
    public static BaseActivity getBaseActivity(LoginActivity activity) {
        return activity;
    }

    public static void goToHomeStatic(LoginActivity activity) {
        activity.goToHome();
    }

    public static void onLoginSuccessStatic(LoginActivity activity, String acct) {
        activity.onLoginSuccess(acct);
    }

    public static void openTermsStatic(LoginActivity activity) {
        WebViewActivity.open(activity, activity.getString(R.string.terms_and_privacy_policy),
                AppConfig.getInstance().getPrivacyPolicyUrl(), R.string.AE_PrivacyPolicy);
    }

    public static void setFbAccessToken(LoginActivity activity, AccessToken token) {
        activity.fbAccessToken = token;
    }

    public static void setFbUserJson(LoginActivity activity, JSONObject json) {
        activity.fbUserJson = json;
    }

    /**
     * A Facebook profile starts the registration form, sent with the server's verifier token.
     */
    public static void handleFbProfileStatic(LoginActivity activity, JSONObject json, AccessToken token) {
        // Clears the flag before the form opens. If no sign-in response has set fbVerifierToken,
        // the form is given null.
        activity.registrationInProgress = false;
        activity.showDialogFragment(RegistrationUserDetailsDialogFragment.Companion.newInstanceWithToken(json, token, activity.fbVerifierToken),
                "RegistrationUserDetailsDialogFragment");
    }

    /**
     * The user's cached data that a change of account drops.
     */
    public com.torvador.modules.gold.shared.io.db.GoldAddaDatabase getLocalDatabase() {
        return MainApp.getInstance().getAppComponent().getGoldAddaDatabase();
    }

    /**
     * Shows the no-internet message and answers true when there is no network.
     */
    public boolean showNoInternetIfOffline() {
        // Returns false at once when a network is active, so callers go on with their request.
        if (Utils.hasActiveNetwork()) {
            return false;
        }
        Toast.makeText(this, R.string.internet_is_not_connected_sad_smiley, Toast.LENGTH_LONG).show();
        return true;
    }

    public boolean isRegistrationInProgress() {
        return registrationInProgress;
    }

    public void resetLoginState() {
        registrationInProgress = false;
    }

    /**
     * Unlike resetLoginState, this also drops the Facebook token and profile, so a later sign-up
     * starts without them.
     */
    public void clearSignupSession() {
        registrationInProgress = false;
        fbAccessToken = null;
        fbUserJson = null;
    }

    public void onEmailLoginClicked() {
        showDialogFragment(LoginDialogFragment.Companion.newInstance(), "LoginDialogFragment");
    }

    public void onFacebookLoginClicked() {
        // A fresh CallbackManager is created on each click. A successful login passes its access
        // token to signInWithFacebook.
        LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(), result -> signInWithFacebook(result.getAccessToken()));
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Signs in with a Facebook access token. An account the server does not know yet needs its
     * details: the Facebook profile is asked for, then the registration form, sent with the
     * server's verifier token.
     */
    public void signInWithFacebook(AccessToken token) {
        showProgressDialogRes(R.string.please_wait, false);
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", token.getToken());
        // The observer is built before the request so that a known user's response and any error
        // take the same path. The Facebook user id serves as the account.
        LoginRegisterObserver observer = new LoginRegisterObserver("facebook/signin", new LoginRequestTagData(token.getUserId(), "facebook"), this);
        disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().fbSignInResponse(new HashMap<>(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A user the server already knows goes straight to the observer as a normal
                    // sign-in result.
                    if (!response.isUserDetailsRequired) {
                        observer.onNext(response);
                        return;
                    }
                    // The progress dialog closes here because the flow goes on in the Graph
                    // profile request and then the registration form. The verifier token is stored
                    // for that form.
                    dismissProgressDialog();
                    fbVerifierToken = response.verifierToken;
                    GraphRequest.newMeRequest(token, new FacebookProfileCallback(token, this)).executeAsync();
                }, observer::onError));
    }

    /**
     * Google sign-in is a service this build does not reach; the email login is offered instead.
     */
    public void startGoogleSignIn() {
        onEmailLoginClicked();
    }

    /** A signed-in user with no verified phone is asked for one first (Skip or the cross go home). */
    public void onLoginSuccess(String acct) {
        registrationInProgress = false;
        // An incomplete profile opens the add-phone dialog instead of going home. Its onSkip, or a
        // later onVerified, finishes the trip home.
        if (!MainApp.getInstance().isProfileComplete()) {
            showDialogFragment(new AddPhoneAfterLoginDialogFragment(null), "AddPhoneAfterLoginDialogFragment");
            return;
        }
        goToHome();
    }

    @Override
    public void onSkip() {
        goToHome();
    }

    public void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK with NEW_TASK empties the task, and finish ends this screen, so pressing back
        // on home does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    //<editor-fold desc="LoginRequests">
    @Override
    public void onAccountLinked(String email, String phoneNumber, boolean resend, boolean showDialog) {
        showProgressDialogRes(R.string.sending_otp, false);
        Map<String, String> options = new HashMap<>();
        // Only non-empty values are added, so the map may hold the email, the phone, both, or
        // neither. For example, an empty email with a phone given sends only "phone".
        if (!TextUtils.isEmpty(email)) {
            options.put("email", email);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            options.put("phone", phoneNumber);
        }
        disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().sendForgetPasswordOtpForLogin(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OtpSendObserver(resend, this, email == null ? "" : email, phoneNumber == null ? "" : phoneNumber)));
    }

    @Override
    public void onSignUpWithPhone(String email, String phoneNumber, String signUpMethod, String password, boolean login) {
        showProgressDialogRes(R.string.please_wait, false);
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("phone", phoneNumber);
        body.addProperty("password", password);
        // The account for analytics is the email unless it is empty, and then the phone. For
        // example, an empty email with phone P gives acct P.
        String acct = TextUtils.isEmpty(email) ? phoneNumber : email;
        disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().registerUserToServerLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoginRegisterObserver(signUpMethod, new LoginRequestTagData(acct, signUpMethod), this)));
    }

    /**
     * Signs in with the one-time password that was sent to the email or the phone number.
     */
    public void loginWithOtp(String email, String phoneNumber, String otp) {
        showProgressDialogRes(R.string.please_wait, false);
        JsonObject body = new JsonObject();
        // Both keys are always sent, even when one of them is empty.
        body.addProperty("email", email);
        body.addProperty("phone", phoneNumber);
        body.addProperty("otp", otp);
        String acct = TextUtils.isEmpty(email) ? phoneNumber : email;
        disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().registerUserToServerWithOTP(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoginRegisterObserver("otp", new LoginRequestTagData(acct, "otp"), this)));
    }
    //</editor-fold>

    //<editor-fold desc="RegistrationRequests">
    /**
     * Sends the phone check's one-time password; a resend keeps the open dialog.
     */
    @Override
    public void onLoginResult(String mobileNumber, boolean requestOtpFlow, boolean resend) {
        // Only this flag is set here; no progress dialog is shown in either branch.
        registrationInProgress = true;
        JsonObject body = new JsonObject();
        body.addProperty("phone", mobileNumber);
        // Both branches send the same request and differ only in the observer. A resend gets
        // ResendOtpObserver. A first send gets MobileVerifySendObserver, whose skip flag is the
        // opposite of requestOtpFlow.
        if (resend) {
            disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().requestVerifyPhoneOnRegistrationApi(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResendOtpObserver(mobileNumber, true, this)));
        } else {
            disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().requestVerifyPhoneOnRegistrationApi(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new MobileVerifySendObserver(!requestOtpFlow, this, mobileNumber, true)));
        }
    }

    @Override
    public void onPostShared(String mobileNumber, String uuid, String otp, boolean registration) {
        // The uuid is saved before the verification request so that showRegistrationDetails can
        // pass it to the registration form.
        registrationUuid = uuid;
        JsonObject body = new JsonObject();
        body.addProperty("phone", mobileNumber);
        body.addProperty("uuid", uuid);
        body.addProperty("otp", otp);
        disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().requestVerifyPhoneOnRegistrationOTPVerificationApi(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MobileOtpVerifyObserver(mobileNumber, this, true)));
    }

    @Override
    public void registerWithMobile(String fullName, String email, String mobileNumber, String signUpMethod, String password,
                                   String uuid, boolean verified) {
        registrationInProgress = true;
        showProgressDialogRes(R.string.please_wait, false);
        Map<String, String> params = new HashMap<>();
        // The uuid from the phone check goes in the separate parameter map, while the details go
        // in the body.
        params.put("uuid", uuid);
        JsonObject body = new JsonObject();
        body.addProperty("name", fullName);
        body.addProperty("email", email);
        body.addProperty("phone", mobileNumber);
        body.addProperty("password", password);
        disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().registerUserToServer(params, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoginRegisterObserver("register", new LoginRequestTagData(email, signUpMethod), this)));
    }

    @Override
    public void registerWithSocialAccount(String fullName, String email, String password, JSONObject signUpJson,
                                          AccessToken accessToken, String verifierToken) {
        registrationInProgress = true;
        showProgressDialogRes(R.string.please_wait, false);
        Map<String, String> params = new HashMap<>();
        // The verifier token from the Facebook sign-in goes in the parameter map, alongside the
        // form's body.
        params.put("token", verifierToken);
        JsonObject body = new JsonObject();
        body.addProperty("name", fullName);
        body.addProperty("email", email);
        body.addProperty("password", password);
        disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().fbRegisterResponse(params, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SocialRegisterObserver("register", new LoginRequestTagDataFbNewUser(email), this)));
    }
    //</editor-fold>

    /**
     * A new user's phone is verified: the registration form (name, email, password) follows, sent
     * with the phone check's uuid.
     */
    public void showRegistrationDetails(String mobileNumber) {
        registrationInProgress = false;
        showDialogFragment(RegistrationUserDetailsDialogFragment.Companion.newInstance(mobileNumber, registrationUuid),
                "RegistrationUserDetailsDialogFragment");
    }

    //<editor-fold desc="OtpRequestListener">
    /**
     * Sends the phone check of the signed-in user (the after-login OTP dialog); a resend skips
     * the dialog that is already open.
     */
    @Override
    public void onMobileSubmitted(String mobileNumber, boolean skipVerifyDialog, boolean showProgress) {
        // A resend can pass showProgress false, and then no dialog opens. The user's stored email
        // is sent with the phone.
        if (showProgress) {
            showProgressDialogRes(R.string.please_wait, false);
        }
        JsonObject body = new JsonObject();
        body.addProperty("phone", mobileNumber);
        body.addProperty("email", MainApp.getInstance().getUserEmail());
        disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().requestVerifyPhoneAfterLoginApi(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MobileVerifySendObserver(skipVerifyDialog, this, mobileNumber, showProgress)));
    }

    @Override
    public void onOtpRequested(String mobileNumber, String uuid, String otp, boolean showProgress) {
        // The same showProgress value is passed on to the observer.
        if (showProgress) {
            showProgressDialogRes(R.string.please_wait, false);
        }
        JsonObject body = new JsonObject();
        body.addProperty("phone", mobileNumber);
        body.addProperty("uuid", uuid);
        body.addProperty("otp", otp);
        disposables.add(MainApp.getInstance().getAppComponent().getMultiApi().requestVerifyPhoneAfterLoginOTPVerificationApi(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MobileOtpVerifyObserver(mobileNumber, this, showProgress)));
    }
    //</editor-fold>

    //<editor-fold desc="LoginFlowUI">
    @Override
    public void onOtpResent() {
        dismissProgressDialog();
    }

    @Override
    public void onRegistrationCancelled() {
        clearSignupSession();
    }

    /**
     * "Sign up now" on the login dialog, which closes itself: the registration starts with the
     * phone number.
     */
    @Override
    public void onRegisterClicked() {
        showDialogFragment(RegistrationPhoneVerificationDialogFragment.Factory.newInstance(),
                "RegistrationPhoneVerificationDialogFragment");
    }

    @Override
    public void onAddPhoneScreenShown() {
        dismissProgressDialog();
    }

    @Override
    public void onVerificationFailed() {
        // After a failed check the progress dialog closes and registrationInProgress is cleared,
        // so a new attempt starts clean.
        dismissProgressDialog();
        resetLoginState();
    }

    @Override
    public void onVerified(boolean loggedIn) {
        // Goes home when the dialog reports a login or the app already holds a session. Otherwise
        // the screen stays.
        if (loggedIn || MainApp.getInstance().isLoggedIn()) {
            goToHome();
        }
    }
    //</editor-fold>
}
