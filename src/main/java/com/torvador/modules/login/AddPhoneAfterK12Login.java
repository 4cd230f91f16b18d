/*
 * Lets a user who has just signed in either continue straight home, when the launching intent
 * marks them as registered, or add a mobile number and verify it by OTP. In the second case the
 * screen asks the phone-number hint picker to prefill the field. A tap on verify checks the
 * number, sends it with the saved email, and opens an OTP dialog with the uuid the server returns.
 * The dialog reports back through onOtpRequested, whose success stores the phone as verified and
 * moves to HomeActivity, passing on any uri extra. Both requests run on the IO scheduler and
 * deliver their results on the main thread.
 */
package com.torvador.modules.login;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.material.textfield.TextInputLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.login.model.MobileVerifyData;
import com.torvador.modules.login.model.ResponseMobileVerify;
import com.torvador.modules.login.register.VerifyPhoneOnRegistrationOTPDialogFragment;
import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivity;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import com.google.gson.JsonObject;

import onboarding.OtpRequestListener;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.model.meta.ContentMeta;

public class AddPhoneAfterK12Login extends BaseActivity implements OtpRequestListener {

    /**
     * Holds the last number read from the input when verify was tapped, whether or not it passed
     * validation.
     */
    public String mobileNumber;

    public EditText numberEditText;
    public TextInputLayout mobileLayout;
    public Button verifyButton;
    public TextView changeExamText;
    public TextView descriptionText;
    public TextView mobileNumberText;
    /**
     * Has no assignment in this class. Both network calls use it after the inject call in
     * onCreate.
     */
    public APIInterface apiService;

    /**
     * Registered in a field initializer so it exists before the activity starts, as the activity
     * result API requires. Its results go to onHintResult.
     */
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            this::onHintResult
    );

    private void onHintResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // The picker returns the chosen number inside a Credential extra, and the
                // credential's id is the number itself.
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                String phone = credential.getId();
                // Drops as many leading characters as "+91" has, so "+919876543210" becomes
                // "9876543210". The cut happens whatever the first three characters are.
                phone = phone.substring("+91".length());
                numberEditText.setText(phone);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_add_phone_after_k12_login);

        MainApp.getInstance().getAppComponent().inject(this);

        verifyButton = findViewById(R.id.btnVerify);
        descriptionText = findViewById(R.id.description_txt);
        mobileNumberText = findViewById(R.id.tvMobileNumber);
        numberEditText = findViewById(R.id.editText_number);
        mobileLayout = findViewById(R.id.editTextMobile_layout);
        changeExamText = findViewById(R.id.textview_change_exam_category);

        String userName = MainApp.getInstance().getUserName();
        if (TextUtils.isEmpty(userName)){
            userName = "User";
        }
        String examDisplayName = Utils.toTitleCase(ExamDataHelper.getInstance().getExamData().getDisplayName());
        // The "registered" extra picks the layout. True hides every phone field and turns the
        // button into a plain continue; false shows the fields and wires the button to
        // verification.
        boolean isRegistered = getIntent().getExtras().getBoolean("registered");
        if (isRegistered) {
            descriptionText.setVisibility(View.GONE);
            mobileNumberText.setVisibility(View.GONE);
            numberEditText.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            TextView mUserName = findViewById(R.id.user_name);
            // Only the registered greeting names the current exam, using the examDisplayName
            // computed above.
            String hiString = getString(R.string.hi_user_name2, Utils.firstWordToTitleCase(userName), examDisplayName);
            mUserName.setText(hiString);
            verifyButton.setText(R.string.continue_english);
            verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens HomeActivity without finishing this activity, unlike navigateToHome.
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            descriptionText.setVisibility(View.VISIBLE);
            mobileNumberText.setVisibility(View.VISIBLE);
            numberEditText.setVisibility(View.VISIBLE);
            mobileLayout.setVisibility(View.VISIBLE);
            TextView mUserName = findViewById(R.id.user_name);
            String hiString = getString(R.string.hi_user_name, Utils.firstWordToTitleCase(userName));
            mUserName.setText(hiString);
            verifyButton.setText(R.string.verify);
            try {
                // The hint picker opens as soon as the screen does, so the field may already be
                // filled before the user types.
                requestPhoneHint();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
            verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVerifyClicked();
                }
            });
        }
        changeExamText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openExamSelection();
            }
        });
    }

    public void openExamSelection(){
        // When the wrapper exam type preference is 1 and no state exam is saved, the current exam
        // id is stored as the wrapper exam id before the chooser opens.
        if (MainApp.getInstance().getIntPref("pref_selected_wrapper_exam_type", 0) == 1 && MainApp.getInstance().getStringPref("pref_selected_state_exam_id", "").isEmpty()) {
            MainApp.getInstance().saveString("pref_selected_wrapper_exam_id", ExamDataHelper.getInstance().getSelectedExamId());
        }

        Intent intent = new Intent(this, OnBoardingChooseExamAndLanguageActivity.class);
        intent.putExtra("intent_source_screen", "home");
        // A saved state exam id sends the chooser to its state exam step; an empty one sends it to
        // the general exam step.
        if (!MainApp.getInstance().getStringPref("pref_selected_state_exam_id", "").isEmpty()) {
            intent.putExtra("intent_destination_screen", "state_exam");
        } else {
            intent.putExtra("intent_destination_screen", "exam");
        }
        startActivity(intent);
    }

    public final void requestPhoneHint() throws IntentSender.SendIntentException {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        // Asks the credentials client for a picker limited to phone numbers. Its intent sender is
        // wrapped so the registered launcher can start it.
        PendingIntent pendingIntent = Credentials.getClient(getSelf()).getHintPickerIntent(hintRequest);
        IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build();
        try {
            // A failure to launch is printed and swallowed, which leaves the field empty for
            // manual entry.
            intentSenderLauncher.launch(intentSenderRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onVerifyClicked() {
        AnalyticsTracker.trackEventWithLanguage("onboarding_mobileNum_verificationPopup_continueBtn_clicked");
        Utils.hideKeyboardSafe(AddPhoneAfterK12Login.this);
        mobileNumber = numberEditText.getText().toString();
        // Only a number accepted by Utils.isValidPhone goes to the server. Otherwise the error
        // shows on the input layout and nothing is sent.
        if (Utils.isValidPhone(mobileNumber)) {
            verifyMobile(mobileNumber, false);
        } else {
            Utils.showInputError(this, R.id.editTextMobile_layout, R.string.please_enter_valid_mobile_number);
        }
    }

    public final void verifyMobile(String mobileNumber, boolean loginToHome) {
        // The loginToHome flag arrives as skipVerifyDialog, and showProgress is always true here.
        // Coming from onVerifyClicked the flag is false, so the OTP dialog opens once the code is
        // sent.
        onMobileSubmitted(mobileNumber, loginToHome, true);
    }

    @Override
    public void onOtpRequested(String phone, String uuid, String otp, boolean showProgress) {
        // The progress dialog appears only when asked for, but dismissProgressDialog runs on every
        // outcome below.
        if (showProgress)
            showProgressDialogRes(R.string.please_wait, false);
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        params.addProperty("uuid", uuid);
        params.addProperty("otp", otp);
        apiService.requestVerifyPhoneAfterLoginOTPVerificationApi(params)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()) //IO for calling webapi
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMetadata>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResponseMetadata responseMetadata) {
                        if (responseMetadata != null) {
                            // On success the phone is saved as the user's verified number and as a
                            // user attribute before leaving for home. A null response only closes
                            // the progress dialog.
                            if (responseMetadata.isSuccess()) {
                                MainApp.getInstance().getAppHelper().logEvent("otp_verify_complete", null);
                                MainApp.getInstance().setUserPhone(phone);
                                MainApp.getInstance().setPhoneVerified(true);
                                MainApp.getInstance().setUserAttribute("USER_ATTRIBUTE_USER_MOBILE", phone);
                                AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_verified");
                                onPhoneVerified();
                            } else {
                                // The error toast appears only for calls made with progress. A
                                // quiet call still logs its failure but shows no message.
                                if (showProgress)
                                    ToastHelper.showToast(getSelf(), responseMetadata.responseMessage, ToastType.ERROR);
                                MainApp.getInstance().getAppHelper().logEvent("otp_verify_failed", responseMetadata.responseMessage);
                                AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_unverified");
                            }
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rule as for a failed reply: the toast depends on showProgress,
                        // while the unverified flag and both failure events are always recorded.
                        if (showProgress)
                            app.extensions.ToastHelper.INSTANCE.showToast(getApplicationContext(), e.getMessage());
                        dismissProgressDialog();
                        AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_unverified");
                        AnalyticsTracker.trackSignupEvent("email", "fail", "otp_verify_failed", "login", "onboarding_screen");
                        MainApp.getInstance().getAppHelper().logEvent("otp_verify_failed", e.getMessage());
                    }
                });
    }

    public final void onPhoneVerified() {
        navigateToHome();
    }

    public void navigateToHome() {
        // Any uri handed to this activity is passed on to HomeActivity. Without one, home opens
        // with no extra.
        Uri uri = getIntent().getParcelableExtra("intent_uri");
        Intent intent = new Intent(this, HomeActivity.class);
        if (uri != null) {
            intent.putExtra("intent_uri", uri);
        }
        Utils.startActivitySafely(this, intent, -1);
        // Finishing removes this screen from the back stack, so pressing back from home does not
        // return here.
        finish();
    }

    @Override
    public void onMobileSubmitted(String mobileNumber, boolean skipVerifyDialog, boolean showProgress) {
        if (showProgress) {
            showProgressDialogRes(R.string.please_wait, false);
        }

        JsonObject params = new JsonObject();
        params.addProperty("phone", mobileNumber);
        // The saved account email goes with the phone, tying the number to the signed-in user.
        params.addProperty("email", MainApp.getInstance().getUserEmail());
        apiService.requestVerifyPhoneAfterLoginApi(params)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()) //IO for calling webapi
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMobileVerify>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResponseMobileVerify responseMobileVerify) {
                        if (responseMobileVerify != null) {
                            if (responseMobileVerify.isSuccess()) {
                                MobileVerifyData mobileVerifyData = responseMobileVerify.getData();

                                // The uuid from this reply must reach the OTP dialog, which
                                // returns it through onOtpRequested.
                                String uuid = mobileVerifyData.getUuid();
                                MainApp.getInstance().getAppHelper().logEvent("otp_send_complete", new ContentMeta(mobileVerifyData.getUuid(), mobileVerifyData.getSenderList(), mobileVerifyData.getTemplate()));
                                // The dialog opens only when not skipped and while the activity is
                                // resumed. Otherwise the code is sent but no dialog opens.
                                if (!skipVerifyDialog && isResumed()) {
                                    // Signed-in users get the after-login OTP dialog, and others
                                    // get the registration one. Both receive the same number,
                                    // uuid, sender list and template.
                                    if (MainApp.getInstance().isLoggedIn()) {
                                        showDialogFragment(VerifyPhoneAfterLoginOTPDialogFragment.Companion.newInstanceWithArgs(mobileNumber, uuid, mobileVerifyData.getSenderList(), mobileVerifyData.getTemplate()), "otpDialog");
                                    } else {
                                        showDialogFragment(VerifyPhoneOnRegistrationOTPDialogFragment.Companion.newInstance(mobileNumber, uuid, mobileVerifyData.getSenderList(), mobileVerifyData.getTemplate()), "otpDialog");
                                    }
                                }
                            } else {
                                if (showProgress)
                                    ToastHelper.showToast(getSelf(), responseMobileVerify.responseMessage, ToastType.ERROR);
                                MainApp.getInstance().getAppHelper().logEvent("otp_send_failed", responseMobileVerify.responseMessage);
                            }
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the progress dialog closes before the toast, and the toast uses the
                        // default style rather than the error style used for a failed reply.
                        dismissProgressDialog();
                        if (showProgress)
                            ToastHelper.showContextToast(getApplicationContext(), e.getMessage(), ToastType.DEFAULT);
                        MainApp.getInstance().getAppHelper().logEvent("otp_send_failed", e.getMessage());
                    }
                });
    }
}
