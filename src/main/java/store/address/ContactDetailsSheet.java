/*
 * A bottom sheet that collects a name and mobile number before an order goes on, opened either for
 * one product or for a list of cart items. The factory methods pack an optional prefilled
 * AddressRequest, a continue flag and the product or cart data into arguments, which
 * onViewInflated reads back before it wires two text watchers and three click handlers. The
 * watchers show inline errors while the user types, and the name watcher sets hasSpecialCharError,
 * which gates the continue button. submitDetails validates, may stop on the host's buy state,
 * hands the request to a cart host, then either calls the host hook or just dismisses. Every close
 * path runs through canProceed, which animates the sheet away and dismisses when the animation
 * ends.
 */
package store.address;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import app.binding.SavedAddressFormBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.ProductDetailActivity;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.pojo.AddressRequest;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import app.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.AnalyticsTracker;
import app.storeutils.StoreUtils;

public class ContactDetailsSheet extends BaseDialogFragment {

    /**
     * Each factory stores only one of these two payloads, so the other one reads back as null in
     * onViewInflated.
     */
    public static String productDataKey = "p_data";
    public static String cartDataKey = "c_data";
    public SavedAddressFormBinding binding;
    /**
     * Written only by nameWatcher, and a name shortened below two characters keeps the previous
     * value; while it is true, onContinueClick ignores the tap with no message.
     */
    public Boolean hasSpecialCharError = false;
    public Long clickDebounceMillis = 1000L;
    /**
     * Starting at zero lets the first canProceed call pass, as long as the device has been up for
     * at least a second.
     */
    public Long lastClickTime = Long.valueOf(0);
    /**
     * A value of 1 continues to the host hook after saving; any other value only dismisses the
     * sheet.
     */
    public int continueWithPay;
    public ArrayList<CartProductData> cartItems;
    public StoreProductData product;

    public static ContactDetailsSheet newProductInstance(AddressRequest addressRequest, int continueWith, StoreProductData data) {
        ContactDetailsSheet sheet = new ContactDetailsSheet();
        Bundle args = new Bundle();
        args.putParcelable("address_request", addressRequest);
        args.putInt("continue_with_pay", continueWith);
        args.putParcelable(productDataKey, data);
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * Same argument layout as newProductInstance, but with the cart list under cartDataKey.
     */
    public static ContactDetailsSheet newCartInstance(AddressRequest addressRequest, int continueWith, ArrayList<CartProductData> data) {
        ContactDetailsSheet sheet = new ContactDetailsSheet();
        Bundle args = new Bundle();
        args.putParcelable("address_request", addressRequest);
        args.putInt("continue_with_pay", continueWith);
        args.putParcelableArrayList(cartDataKey, data);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.store_order_contact_details;
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        // The watchers and handlers read binding without a null check, so they rely on running
        // only while the view exists.
        binding = SavedAddressFormBinding.bind(view);
        if (getArguments() != null) {
            AddressRequest addressRequest = getArguments().getParcelable("address_request");
            continueWithPay = getArguments().getInt("continue_with_pay");
            cartItems = getArguments().getParcelableArrayList(cartDataKey);
            product = getArguments().getParcelable(productDataKey);
            // Prefilling happens before the watchers are attached, so these setText calls raise no
            // validation errors.
            if (addressRequest != null) {
                binding.nameInput.setText(addressRequest.getName());
                binding.mobileInput.setText(addressRequest.getPhone());
            }
        }
        binding.mobileInput.addTextChangedListener(mobileWatcher);
        binding.nameInput.addTextChangedListener(nameWatcher);
        binding.continueButton.setOnClickListener(this::onContinueClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.overlay.setOnClickListener(this::onCloseClick);
    }

    @Override
    public boolean canProceed() {
        // Ignore repeated requests within the debounce window
        if (SystemClock.elapsedRealtime() - lastClickTime >= clickDebounceMillis) {
            lastClickTime = SystemClock.elapsedRealtime();
            Animation mAnimation = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Dismissal waits until the slide-out has finished, then an app-bar elevation
                    // flag is posted through the app helper.
                    dismiss();
                    MainApp.getInstance().getAppHelper().post("app_bar_elevation", true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The overlay fades while the container slides down, and both animations start
            // together.
            Animation fadeout = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
            binding.overlay.startAnimation(fadeout);
            binding.sheetContainer.startAnimation(mAnimation);
        }
        return true;
    }

    public void closeSheet() {
        // The keyboard is hidden before the close animation starts.
        Utils.hideKeyboard(getActivity());
        canProceed();
    }


    public final TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            int length = 0;
            if (!TextUtils.isEmpty(text)) {
                length = text.length();
            }
            // The check runs only at exactly ten characters. Going from 10 back to 9 digits leaves
            // an existing error on screen until the field is valid at ten again.
            if (length == 10) {
                if (!isValidMobile(s.toString())) {
                    showError(binding.mobileInput, getString(R.string.invalid_mobile_number), binding.mobileInputLayout);
                } else {
                    binding.mobileInputLayout.setError(null);
                    binding.mobileInputLayout.setErrorEnabled(false);
                }
            }
        }
    };

    public final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            String typedName = sequence.toString();
            int length = 0;
            if (!TextUtils.isEmpty(typedName)) {
                length = typedName.length();
            }
            // Empty input and single characters both get the full-name error.
            if (length < 2) {
                showError(binding.nameInput, getString(R.string.enter_full_name), binding.nameInputLayout);
            } else {
                // Square brackets are stripped first, so they are accepted even though the class
                // below does not list them.
                String text = sequence.toString().replace("[", "").replace("]", "");
                // Any character outside the listed set fails. For example, "Ann-Marie" trips on
                // '-', and an accented letter also fails.
                Pattern specailCharPatten = Pattern.compile("[^a-zA-Z0-9.,”@#()*/:{} ]");
                Matcher hasSpecialChar = specailCharPatten.matcher(text);
                if (hasSpecialChar.find()) {
                    hasSpecialCharError = true;
                    showError(binding.nameInput, getString(R.string.special_char_valid_msg), binding.nameInputLayout);
                } else {
                    hasSpecialCharError = false;
                    binding.nameInputLayout.setError(null);
                    binding.nameInputLayout.setErrorEnabled(false);
                }
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding with the view, since the fragment can outlive it.
        binding = null;
    }

    private void onContinueClick(final View v) {
        if (!hasSpecialCharError) {
            submitDetails();
        }
    }


    public void submitDetails() {
        // validateInputs stops at the first failing field, so one tap shows at most one new error.
        if (!validateInputs()) return;
        if (getContext() instanceof ProductDetailActivity) {
            int buyStatus = ((ProductDetailActivity) getContext()).buyNowState.getValue();

            // Host buy state -1 shows an error and closes, 0 closes and reports an earlier
            // purchase, and any other value falls through to saving.
            if (buyStatus == -1) {
                ToastUtils.show(getContext(), R.string.something_went_wrong, ToastType.ERROR);
                closeSheet();
                return;
            } else if (buyStatus == 0) {
                closeSheet();
                ToastUtils.show(getContext(), R.string.already_purchased_start_learning, ToastType.DEFAULT);
                return;
            }
        }
        // The request is built from the current field text, and the phone is also saved under
        // "alternate_order_phone" whatever the host is.
        AddressRequest addressRequest = new AddressRequest();
        addressRequest.setName(binding.nameInput.getText().toString());
        addressRequest.setPhone(binding.mobileInput.getText().toString());
        MainApp.getInstance().saveString("alternate_order_phone", binding.mobileInput.getText().toString());
        // Only a CartActivity host receives the request.
        if (getActivity() instanceof CartActivity)
            ((CartActivity) getActivity()).setShippingAddress(addressRequest);
        if (continueWithPay == 1) {
            // A null cart list marks the product flow, which picks the product checkout event;
            // otherwise the cart list is tracked.
            if (cartItems == null) {
                AnalyticsTracker.trackProductDetailCheckout("continue_btn_clicked", AddressFormFragment.class.getSimpleName(), product, null, false);
            } else {
                AnalyticsTracker.trackPaymentFailure("continue_btn_clicked", "continue_btn_clicked", AddressFormFragment.class.getSimpleName(), cartItems, null);
            }
            // The entered name becomes the second name only when no user name is stored yet.
            if (TextUtils.isEmpty(MainApp.getInstance().getUserName())) {
                MainApp.getInstance().setUserSecondName(binding.nameInput.getText().toString());
            }
            proceedAfterSave();
        } else {
            Utils.hideKeyboard(getActivity());
            dismiss();
        }
    }

    public final void proceedAfterSave() {
        Utils.hideKeyboard(getActivity());
        // Dismissal comes before the hook. The host must extend BaseActivity, or the cast throws
        // ClassCastException.
        dismiss();
        if (getActivity() != null)
            ((BaseActivity) getActivity()).onBaseHook();
    }

    public final boolean validateInputs() {
        String fullName = binding.nameInputLayout.getEditText().getText().toString();
        String mobileNumber = binding.mobileInputLayout.getEditText().getText().toString();
        // Only emptiness is checked for the name here; the two-character rule and the
        // character-set rule are enforced in nameWatcher.
        if (TextUtils.isEmpty(fullName)) {
            showError(binding.nameInput, getString(R.string.enter_full_name), binding.nameInputLayout);
            return false;
        }
        if (!isValidMobile(mobileNumber)) {
            showError(binding.mobileInput, getString(R.string.invalid_mobile_number), binding.mobileInputLayout);
            return false;
        }
        return true;
    }

    public final boolean isValidMobile(String mobile) {
        // The mobile rule is delegated to StoreUtils and shared with mobileWatcher.
        return StoreUtils.isValidMobileNumber(mobile);
    }

    public static void showError(EditText editText, String message, TextInputLayout inputLayout) {
        // Only this layout's error is set and this field focused; errors on other fields are left
        // as they are.
        inputLayout.setError(message);
        editText.requestFocus();
    }


    private void onBackClick(View view) {
        // Back and overlay taps both go through closeSheet, so they share the debounce and the
        // animation.
        closeSheet();
    }

    private void onCloseClick(View v) {
        closeSheet();
    }

}
