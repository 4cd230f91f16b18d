/*
 * A dialog that asks an existing user for a mobile number. It greets the user by name, may show a
 * promotion text, validates the entered number, and on submit hands it to the host activity
 * through OtpRequestListener. The host activity must implement both DismissListener and
 * OtpRequestListener, which onCreate enforces. Between onCreate and onDestroy the dialog listens
 * for OTP completion events, and it dismisses itself when one arrives while it is showing and
 * resumed. verificationInProgress blocks repeat submissions until the host resets it through
 * setVerificationInProgress.
 */
package onboarding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.utils.EventBus;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;

public class AskPhoneNumberDialog extends BaseDialogFragment implements View.OnClickListener, EventBus.Listener {

    /**
     * The same array is passed to subscribe and to unsubscribe, so both calls always cover the
     * same events.
     */
    public final String[] eventNames = {
            "otp_verify_complete",
            "otp_send_complete",
    };

    /**
     * Filled from the in_mobile_no argument in onCreate and placed in the input once the view is
     * inflated.
     */
    public String mobileNumber;

    /**
     * Set on the first submit and never cleared by this class; only setVerificationInProgress
     * resets it.
     */
    public boolean verificationInProgress;

    public static AskPhoneNumberDialog newInstance(String inMobileNo) {
        Bundle bundle = new Bundle();
        bundle.putString("in_mobile_no", inMobileNo);
        AskPhoneNumberDialog fragment = new AskPhoneNumberDialog();
        // This setting is replaced by setCancelable(false) in onCreate, so the dialog ends up
        // non-cancelable.
        fragment.setCancelable(true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on every click and whenever the typed text becomes a valid number.
     */
    public final void hideKeyboard() {
        Utils.clearInputErrorsIds(getView(), R.id.editText_mobile_number_layout);
    }

    @Override
    public int getStyleRes() {
        return R.string.AC_OnBoarding;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_mobile_number_existing_user;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.skip).setOnClickListener(this);

        String userName = MainApp.getInstance().getUserName();
        // Falls back to "User" when no name is stored.
        if (TextUtils.isEmpty(userName)) {
            userName = "User";
        }
        ((TextView) findViewById(R.id.user_name)).setText(getString(R.string.hi_user_name, Utils.firstWordToTitleCase(userName)));

        EditText mobileNoTxtView = (EditText) findViewById(R.id.editText_mobile_number);
        if (!TextUtils.isEmpty(mobileNumber)) {
            mobileNoTxtView.setText(mobileNumber);
        }

        // A promotion text that parses as an integer is treated as a coin count and fills the
        // promotion_txt template; any other text is shown as-is. For example, "50" fills the
        // template and "Free trial" is shown verbatim. With empty text, the layout's default
        // description stays.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getProText())) {
            try {
                int coins = Integer.parseInt(AppConfig.getInstance().getProText());
                ((TextView) findViewById(R.id.description_txt)).setText(getString(R.string.promotion_txt, coins));
            } catch (Exception e) {
                ((TextView) findViewById(R.id.description_txt)).setText(AppConfig.getInstance().getProText());
            }
        }

        // The listener is added after the prefilled number is set, so the prefill does not trigger
        // it.
        mobileNoTxtView.addTextChangedListener(mobileTextWatcher);
    }

    public final TextWatcher mobileTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty input is ignored. A valid number clears the field's error without waiting for
            // submit, while an invalid one leaves any earlier error in place.
            String mobileNo = s.toString().trim();
            if (TextUtils.isEmpty(mobileNo)) return;
            boolean isValidPhoneNumber;
            isValidPhoneNumber = Utils.isValidPhone(mobileNo);
            if (isValidPhoneNumber) hideKeyboard();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final void submitMobileNumber() {
        Utils.hideKeyboardSafe(getBaseActivity());
        // On an invalid number validateMobileNumber shows an error and returns null, so no OTP is
        // requested.
        String mMobileNo = validateMobileNumber();
        if (null == mMobileNo) return;
        requestOtp(mMobileNo, false);
    }

    @Override
    public void onEvent(String eventName, Object eventData) {
        // Dismisses only while the dialog is showing and resumed. The dismiss is posted to the app
        // handler rather than run inside the event callback.
        if (("otp_verify_complete".equals(eventName) || "otp_send_complete".equals(eventName))
                && getDialog() != null && getDialog().isShowing() && isResumed()) {
            try {
                MainApp.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            } catch (IllegalArgumentException ex) {
                Logger2.errorLog("OnBoarding", "Error dismissing");
            }
        }
    }

    public final void onSkipClicked() {
        ((DismissListener) getBaseActivity()).onSkip();
        dismiss();
    }

    /**
     * override is forwarded as fromNextClicked and forcedFlow is always true; submitMobileNumber
     * always passes false.
     */
    public final void requestOtp(String mobileNo, boolean override) {
        // A second submit while a request is pending only shows a toast. The host must call
        // setVerificationInProgress(false) before another attempt can go through.
        if (verificationInProgress) {
            ToastHelper.show(getBaseActivity(), R.string.opt_verification_in_progress, ToastType.SUCCESS);
            return;
        }
        verificationInProgress = true;
        AnalyticsTracker.trackEventWithLanguage("mobileNum_verificationPopup_continueBtnClicked");
        ((OtpRequestListener) getBaseActivity()).onMobileSubmitted(mobileNo, override, true);
    }

    public final String validateMobileNumber() {
        // The raw, untrimmed text is validated and returned, unlike the watcher, which trims
        // before checking.
        String mobile = ((EditText) findViewById(R.id.editText_mobile_number)).getText().toString();
        boolean isValidPhoneNumber = Utils.isValidPhone(mobile);
        if (!isValidPhoneNumber) {
            Utils.setInputErrorRes(getView(), R.id.editText_mobile_number_layout, R.string.please_enter_valid_mobile_number);
            return null;
        }
        return mobile;
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        int id = v.getId();
        if (id == R.id.skip) {
            onSkipClicked();
        } else if (id == R.id.submit) {
            submitMobileNumber();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast if the host lacks either interface, because onSkipClicked and requestOtp cast
        // the base activity to them.
        if (!(getActivity() instanceof DismissListener) || !(getActivity() instanceof OtpRequestListener)) {
            throw new IllegalStateException("Please implement " + DismissListener.class.getSimpleName() + " and " + OtpRequestListener.class.getSimpleName() + " on Calling activity");
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            mobileNumber = arguments.getString("in_mobile_no");
        }

        // Replaces the setCancelable(true) from newInstance, so back presses and outside touches
        // do not close the dialog.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.AppThemeDialogAskPhoneNumber);
        // The subscription lasts from here until the matching unsubscribe in onDestroy.
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
        super.onDestroy();
    }

    public interface DismissListener {
        void onSkip();
    }

    public void setVerificationInProgress(boolean verificationInProgress) {
        this.verificationInProgress = verificationInProgress;
    }
}
