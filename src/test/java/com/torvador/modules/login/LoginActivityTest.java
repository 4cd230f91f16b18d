package com.torvador.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.widget.TextView;

import app.exam.ExamDataHelper;

import com.google.gson.Gson;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.login.model.RegisterResponse;
import com.torvador.modules.login.model.ResponseMobileVerify;
import com.torvador.modules.login.register.VerifyPhoneOnRegistrationOTPDialogFragment;
import com.torvador.modules.login.model.UserInfo;
import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivityTest;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Response;
import retrofit2.adapter.rxjava3.HttpException;

/** The login screen: its dialog, a server's answer to a sign-in, accepted or refused, and the phone check's OTP dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment"));
        return activity;
    }

    @Test
    public void signInAnswerStoresTheTokenAndGoesHome() {
        LoginActivity activity = open();
        RegisterResponse response = new RegisterResponse();
        response.userInfo = new UserInfo();
        response.userInfo.id = 7L;
        response.userInfo.email = "a@example.com";
        response.jwtToken = "token";
        new LoginRegisterObserver("login", new LoginActivity.LoginRequestTagData("a@example.com", "email"), activity)
                .onNext(response);

        assertTrue(MainApp.getInstance().isLoggedIn());
        assertEquals("a@example.com", MainApp.getInstance().getPreferences().getString("cpolduseremail", null));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedSignInReportsTheServersMessageAndSignsNobodyIn() throws InterruptedException {
        LoginActivity activity = open();
        activity.registrationInProgress = true;
        BlockingQueue<Object> failures = new ArrayBlockingQueue<>(1);
        MainApp.getInstance().getAppHelper().subscribe((type, data) -> failures.add(String.valueOf(data)), "login_r_failed");
        Response<Object> refused = Response.error(400, ResponseBody.create(
                "{\"error\":\"Bad Request\",\"message\":\"Wrong password\"}", MediaType.get("application/json")));
        new LoginRegisterObserver("login", new LoginActivity.LoginRequestTagData("a@example.com", "email"), activity)
                .onError(new HttpException(refused));

        assertEquals("Wrong password", failures.poll(10, TimeUnit.SECONDS));
        assertFalse(activity.isRegistrationInProgress());
        assertFalse(MainApp.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void phoneCheckOpensTheOtpDialogOfTheSignedInOrTheNewUser() {
        // Android signs every installed app; the registration dialog reads that signature's hash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature("0a0b0c")};
        ResponseMobileVerify sent = new Gson().fromJson(
                "{\"success\":true,\"data\":{\"uuid\":\"u1\",\"senderList\":[\"AB\"],\"template\":\"t\"}}", ResponseMobileVerify.class);
        LoginActivity activity = open();
        new MobileVerifySendObserver(false, activity, "9999999999", true).onNext(sent);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("otpDialog") instanceof VerifyPhoneOnRegistrationOTPDialogFragment);

        MainApp.getInstance().saveString("cptoken", "token");
        activity = open();
        new MobileVerifySendObserver(false, activity, "9999999999", true).onNext(sent);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("otpDialog") instanceof VerifyPhoneAfterLoginOTPDialogFragment);
    }

    @Test
    public void signUpFromTheLoginDialogOpensTheRegistrationPhoneDialog() {
        LoginActivity activity = open();
        activity.onBackPressed2();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RegistrationPhoneVerificationDialogFragment").getView());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void addPhoneAfterLoginGreetsARegisteredUserWithTheExam() {
        OnBoardingChooseExamAndLanguageActivityTest.storeExams();
        ExamDataHelper.getInstance().selectExam("BANK", "ENGLISH");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPhoneAfterK12Login.class).putExtra("registered", true);
        AddPhoneAfterK12Login activity = Robolectric.buildActivity(AddPhoneAfterK12Login.class, intent).setup().get();

        assertTrue(((TextView) activity.findViewById(R.id.user_name)).getText().toString().contains("Banking"));
        activity.findViewById(R.id.btnVerify).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
