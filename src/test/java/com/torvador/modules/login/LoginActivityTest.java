/*
 * Tests LoginActivity: its email login dialog, a sign-in and a sign-up through StandInServer, a
 * refused sign-in, a Facebook sign-up and the phone check's OTP dialogs. open() builds the screen,
 * checks that its Compose main view shows the email login entry, runs that entry's action
 * directly, and requires the LoginDialogFragment that appears. Dialog steps go through
 * dialogNodes, shows and fillAndTap, which read and drive the semantics of the latest shown
 * dialog. waitFor polls a condition while pushing Compose snapshot writes and the main looper
 * forward. The asserts read the server's request log and MainApp's preferences, and some tests
 * feed observers a constructed reply instead of a network one.
 */
package com.torvador.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.DialogFragment;

import app.exam.ExamDataHelper;

import com.google.gson.Gson;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.home.HomeActivityStartTest;
import com.torvador.modules.login.model.RegisterResponse;
import com.torvador.modules.login.model.ResponseMobileVerify;
import com.torvador.modules.login.register.SMSBroadcastReceiverTest;
import com.torvador.modules.login.register.VerifyPhoneOnRegistrationOTPDialogFragment;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.torvador.modules.login.model.UserInfo;
import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivityTest;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;


import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

import retrofit2.Response;
import retrofit2.adapter.rxjava3.HttpException;

/** The login screen: its dialog, a sign-in through the stand-in server, a refused one, a Facebook sign-up, and the phone check's OTP dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(mainViewShows(activity, activity.getString(R.string.login_with_email)));
        // Runs the entry's action body with Unit, as a press of the entry would, and then idles so
        // the dialog gets attached.
        new MainUiEmailLoginAction(activity).invokeSuspend(Unit.INSTANCE);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment"));
        return activity;
    }

    /**
     * Whether the main view shows the text. Its entries' press gesture runs on Compose's UI
     * dispatcher, which stops serving the main looper after some tests in a run (see waitFor), so
     * the tests run an entry's action as its press does.
     */
    static boolean mainViewShows(LoginActivity activity, String text) {
        // Searches only the login Compose view, reusing HomeActivityStartTest's tree walk.
        return shows(HomeActivityStartTest.composeNodes(activity.findViewById(R.id.login_composeview)), text);
    }

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once for the class. The sign-in, sign-up and phone replies below come from this
        // data folder.
        StandInServer.serve("target/stand-in/requests-LoginActivityTest.txt", "stubs/server/data");
    }

    /** The Compose nodes of the open login dialog. */
    static List<SemanticsNode> dialogNodes() {
        // Reads the most recently shown dialog, so a step that opens a new dialog moves every
        // later lookup to it.
        return HomeActivityStartTest.composeNodes(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static boolean shows(String text) {
        return shows(dialogNodes(), text);
    }

    private static boolean shows(List<SemanticsNode> nodes, String text) {
        // A node matches when it carries text and the string form of its text list contains the
        // given text as a substring.
        return nodes.stream().anyMatch(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && n.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text));
    }

    /** Types into the dialog's text fields in order, then taps the node that shows the button's text (if any). */
    @SuppressWarnings("unchecked")
    static void fillAndTap(String button, String... fields) {
        // Values go into the SetText nodes in tree order. Nodes beyond the given values keep their
        // text, and values beyond the available nodes are dropped without error.
        int field = 0;
        for (SemanticsNode node : dialogNodes()) {
            if (field < fields.length && node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                        .getAction().invoke(new AnnotatedString(fields[field++], new ArrayList<>(), new ArrayList<>()));
            }
        }
        // Advances the looper so that the typed state is applied before the button is looked for.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // A null button gives an empty loop, so nothing is tapped and nothing is thrown.
        for (SemanticsNode node : button == null ? new ArrayList<SemanticsNode>() : dialogNodes()) {
            // The clickable node is recognised by a child whose text contains the label. For a
            // child without text, String.valueOf yields "null".
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && node.getChildren().stream()
                    .anyMatch(c -> String.valueOf(c.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(button))) {
                ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no matching button was found, and fails only when a button was asked
        // for.
        if (button != null) {
            throw new AssertionError("no button " + button);
        }
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of about 50 ms of sleep, roughly 10 s. The condition is checked
        // before each round, so a condition that already holds costs nothing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // The OTP dialogs write Compose state from the event thread: Compose's own applier of
            // such writes runs on the first test's main looper only.
            Snapshot.Companion.sendApplyNotifications();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // One last idle drains whatever the final round posted, whether or not the condition was
        // met.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signInSendsTheFormAndStoresTheServedUser() throws Exception {
        LoginActivity activity = open();
        // An empty form stays in the dialog with the check-your-email-or-mobile message.
        fillAndTap("Login");
        assertTrue(shows(activity.getString(R.string.please_check_your_email_id_or_mobile_number)));

        // The fields are email and then password. A successful login finishes the screen.
        fillAndTap("Login", "asha.verma@example.com", "secret12");
        waitFor(() -> activity.isFinishing());

        assertTrue(StandInServer.requests(), StandInServer.requests().contains("POST /b18/login"));
        // The exact request body shows that the phone goes out empty when logging in by email.
        assertTrue(StandInServer.requests().contains("{\"email\":\"asha.verma@example.com\",\"phone\":\"\",\"password\":\"secret12\"}"));
        assertTrue(MainApp.getInstance().isLoggedIn());
        // The user name and token are stored from the served login reply.
        assertEquals("Asha Verma", MainApp.getInstance().getPreferences().getString("cpusername", null));
        assertEquals("jwt-asha-101", MainApp.getInstance().getPreferences().getString("cptoken", null));
        // The consumed home intent is reused below to build the home screen exactly as it was
        // started.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The login's "Please wait" is not left over the screens that follow.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof android.app.ProgressDialog && dialog.isShowing());
        }

        // Home's drawer header shows the served user.
        OnBoardingChooseExamAndLanguageActivityTest.storeExams();
        ExamDataHelper.getInstance().selectExam("BANK", "ENGLISH");
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Asha Verma", ((TextView) homeActivity.findViewById(R.id.accountHolderName)).getText().toString());
        assertEquals("asha.verma@example.com", ((TextView) homeActivity.findViewById(R.id.accountHolderEmail)).getText().toString());
    }

    @Test
    public void signedInUserWithNoPhoneIsAskedForOneAndItsCheckIsSent() throws Exception {
        LoginActivity activity = open();
        fillAndTap("Login", "neha.singh@example.com", "secret12");
        // This user's served reply leads to the add-phone dialog instead of finishing the screen.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AddPhoneAfterLoginDialogFragment") != null);
        assertFalse(activity.isFinishing());
        assertTrue(shows("Hi Neha"));

        fillAndTap("Continue", "9988776655");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("otpDialog") != null);
        // The phone check is sent with the typed number and the signed-in user's email.
        assertTrue(StandInServer.requests(), StandInServer.requests().contains("{\"phone\":\"9988776655\",\"email\":\"neha.singh@example.com\"}"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("otpDialog") instanceof VerifyPhoneAfterLoginOTPDialogFragment);
    }

    @Test
    public void newUserVerifiesThePhoneByTheSmsCodeAndRegisters() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature("0a0b0c")};
        LoginActivity activity = open();
        // Opens the sign-up phone dialog, which hides the main view, as the back test below also
        // shows.
        activity.onRegisterClicked();
        ShadowLooper.idleMainLooper();
        fillAndTap("Sign up", "9123456780");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("otpDialog") != null);

        // Delivers an SMS through the receiver test's helper. The code is read from the message
        // text.
        SMSBroadcastReceiverTest.send(CommonStatusCodes.SUCCESS, "<#> 482913 is your Torvador verification code");
        // Compose's UI dispatcher keeps the first test's Choreographer, so a later test's dialog
        // is composed again to take the code that the SMS put in its state (which the event thread
        // writes in its own time): about every second, and only while no code has been sent, since
        // a new composition sends the code it finds once more.
        ComposeView otpView = activity.getSupportFragmentManager().findFragmentByTag("otpDialog").requireView()
                .findViewById(R.id.opt_verification_dialog_compose);
        // A one-element array serves as a counter the lambda can change.
        int[] steps = {0};
        waitFor(() -> {
            // Recomposes on rounds 4, 14, 24 and so on, and stops once the log holds an otp-verify
            // request, so the code is not sent twice.
            if (++steps[0] % 10 == 4 && otpView.isAttachedToWindow() && !DoubtsServedTest.requests().contains("POST /b18/otp-verify")) {
                otpView.disposeComposition();
                otpView.createComposition();
            }
            return activity.getSupportFragmentManager().findFragmentByTag("RegistrationUserDetailsDialogFragment") != null;
        });
        // The verification carries the typed number, the uuid from the server's send reply, and
        // the code from the SMS.
        assertTrue(StandInServer.requests().contains("{\"phone\":\"9123456780\",\"uuid\":\"c2f4a8e0-phone-check\",\"otp\":\"482913\"}"));

        // The four fields are name, email, password and password again.
        fillAndTap("Almost there", "Ravi Kumar", "ravi.kumar@example.com", "secret12", "secret12");
        waitFor(() -> activity.isFinishing());
        assertTrue(StandInServer.requests(), StandInServer.requests().contains("POST /b18/register?uuid=c2f4a8e0-phone-check"));
        // Exactly one otp-verify request shows that the recompositions did not send the code
        // again.
        assertEquals(1, StandInServer.requests().split("POST /b18/otp-verify", -1).length - 1);
        assertEquals("Ravi Kumar", MainApp.getInstance().getPreferences().getString("cpusername", null));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromSignUpShowsTheMainViewAgain() {
        LoginActivity activity = open();
        activity.onRegisterClicked();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.login_composeview).getVisibility());
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RegistrationPhoneVerificationDialogFragment")).dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_composeview).getVisibility());
    }

    @Test
    public void facebookSignUpSendsTheFormWithTheServersVerifierTokenAndGoesHomePastThePhone() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(mainViewShows(activity, activity.getString(R.string.login_with_facebook)));
        // Runs the Facebook entry's action directly, as open() does for the email entry.
        new MainUiFacebookLoginAction(activity).invokeSuspend(Unit.INSTANCE);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RegistrationUserDetailsDialogFragment") != null);

        fillAndTap("Almost there", "Meera Nair", "meera.nair@example.com", "secret34", "secret34");
        // Facebook gives no phone: the new account is asked for one, and Skip goes home.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AddPhoneAfterLoginDialogFragment") != null);
        ((AddPhoneAfterLoginDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddPhoneAfterLoginDialogFragment")).onVerificationSkipped();
        waitFor(() -> activity.isFinishing());
        // The token in the query string comes from the server's verifier reply.
        assertTrue(StandInServer.requests(), StandInServer.requests().contains("POST /b18/facebook/new-user?token=fbv-3d9a61"));
        assertTrue(StandInServer.requests().contains("{\"name\":\"Meera Nair\",\"email\":\"meera.nair@example.com\",\"password\":\"secret34\"}"));
        assertEquals("jwt-meera-103", MainApp.getInstance().getPreferences().getString("cptoken", null));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSignInReportsTheServersMessageAndSignsNobodyIn() throws InterruptedException {
        LoginActivity activity = open();
        // Set beforehand so that the test can check that the error path clears it.
        activity.registrationInProgress = true;
        BlockingQueue<Object> failures = new ArrayBlockingQueue<>(1);
        // Captures the data of each login_r_failed event as a string. The queue holds one, which
        // is enough for the single failure expected.
        MainApp.getInstance().getAppHelper().subscribe((type, data) -> failures.add(String.valueOf(data)), "login_r_failed");
        // A 400 reply with a JSON body, wrapped in HttpException as the network layer would fail.
        Response<Object> refused = Response.error(400, ResponseBody.create(
                "{\"error\":\"Bad Request\",\"message\":\"Wrong password\"}", MediaType.get("application/json")));
        new LoginRegisterObserver("login", new LoginActivity.LoginRequestTagData("a@example.com", "email"), activity)
                .onError(new HttpException(refused));

        // Waits up to 10 s for the event. A null from the poll means no event was posted and the
        // assertion fails.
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
        // A successful send reply with its uuid, sender list and template, parsed as the network
        // layer would parse it.
        ResponseMobileVerify sent = new Gson().fromJson(
                "{\"success\":true,\"data\":{\"uuid\":\"u1\",\"senderList\":[\"AB\"],\"template\":\"t\"}}", ResponseMobileVerify.class);
        LoginActivity activity = open();
        // Without a token the user counts as new, so the registration OTP dialog opens.
        new MobileVerifySendObserver(false, activity, "9999999999", true).onNext(sent);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("otpDialog") instanceof VerifyPhoneOnRegistrationOTPDialogFragment);

        // With a token saved, a freshly opened login screen gets the same reply but opens the
        // after-login OTP dialog.
        MainApp.getInstance().saveString("cptoken", "token");
        activity = open();
        new MobileVerifySendObserver(false, activity, "9999999999", true).onNext(sent);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("otpDialog") instanceof VerifyPhoneAfterLoginOTPDialogFragment);
    }

    @Test
    public void addPhoneAfterLoginSendsTheNumberAndTheSmsCode() throws Exception {
        OnBoardingChooseExamAndLanguageActivityTest.storeExams();
        ExamDataHelper.getInstance().selectExam("BANK", "ENGLISH");
        MainApp.getInstance().saveString("cptoken", "jwt-asha-101");
        // Starts the add-phone screen with an exam chosen and a token saved, with registered set
        // to false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPhoneAfterK12Login.class).putExtra("registered", false);
        AddPhoneAfterK12Login activity = Robolectric.buildActivity(AddPhoneAfterK12Login.class, intent).setup().get();
        EditText number = activity.findViewById(R.id.editText_number);
        // A five-digit number is rejected on the input layout before any request is sent.
        number.setText("98765");
        activity.findViewById(R.id.btnVerify).performClick();
        assertEquals(activity.getString(R.string.please_enter_valid_mobile_number),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.editTextMobile_layout)).getError()));

        // A ten-digit number passes, and the OTP dialog opens once the server replies.
        number.setText("9876543210");
        activity.findViewById(R.id.btnVerify).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("otpDialog") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("otpDialog") instanceof VerifyPhoneAfterLoginOTPDialogFragment);
        SMSBroadcastReceiverTest.send(CommonStatusCodes.SUCCESS, "<#> 135790 is your Torvador verification code");
        waitFor(() -> activity.isFinishing());

        // Exactly one addPhone request, carrying the number, the served uuid and the SMS code.
        assertEquals(StandInServer.requests(), 1, StandInServer.requests().split("POST /b18/addPhone", -1).length - 1);
        assertTrue(StandInServer.requests().contains("{\"phone\":\"9876543210\",\"uuid\":\"c2f4a8e0-phone-check\",\"otp\":\"135790\"}"));
        // The phone is marked verified, and the screen finishes into home.
        assertTrue(MainApp.getInstance().isPhoneVerified());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
