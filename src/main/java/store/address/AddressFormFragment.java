/*
 * Dialog form that collects a delivery address, checks it field by field, looks up city and state
 * from a six-digit pincode, and saves the result through a view model. The host activity picks the
 * view model once in onViewInflated: CartActivity gets CartViewModel, and any other activity gets
 * ProductDetailViewModel. Every later pincode lookup and save goes to that one. Text watchers mark
 * short or special-character fields as the user types. The shared hasSpecialChars flag and the
 * pincode layout's error state then decide whether a submit goes ahead. A successful save stores
 * the address as JSON, dismisses the dialog and, when continueWithPay is 1, calls the activity's
 * onBaseHook.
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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;
import app.binding.AddressFormBinding;
import app.storeutils.StoreUtils;
import payment.PaymentDetail;

import com.google.android.material.textfield.TextInputLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.ProductDetailActivity;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.pojo.AddressRequest;
import com.torvador.modules.nativestore.view_models.CartViewModel;
import com.torvador.modules.nativestore.view_models.ProductDetailViewModel;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AddressFormFragment extends BaseDialogFragment {

    /**
     * Set in onViewInflated and set to null in onDestroyView. The address observer checks it for
     * null because it can fire after the view is gone.
     */
    public AddressFormBinding binding;
    public StoreProductData storeProduct;

    /**
     * Holds the eight inputs in the order added in onViewInflated. setFieldsEnabled walks this
     * list to lock or unlock the form during a save.
     */
    public ArrayList<EditText> editTexts = new ArrayList<>();
    public ProductDetailViewModel productDetailViewModel;

    /**
     * Set by FieldValidationWatcher. While it is true, onSubmitRequested does not submit, even
     * when validateFields passes.
     */
    public Boolean hasSpecialChars = false;

    /**
     * Together with lastClickTime, this makes canProceed ignore a call that comes within 1000 ms
     * of the last accepted one.
     */
    public Long clickDebounceMs = 1000L;
    public Long lastClickTime = 0L;

    public AddressRequest addressRequest;
    /**
     * Only the value 1 leads to opening the payment screen, either after a save or when an
     * unchanged address is submitted. Any other value only saves.
     */
    public int continueWithPay = 0;
    public CartViewModel cartViewModel;
    /**
     * Bundle keys for the product and the cart list. Each factory sets only one of them, so the
     * other reads back as null. For example, newInstance leaves cartProducts null, and
     * submitAddress uses that to choose its analytics event.
     */
    public static String KEY_PRODUCT_DATA = "p_data";
    public static String KEY_CART_DATA = "c_data";

    public ArrayList<CartProductData> cartProducts;

    /**
     * Turning error display off matters as well as clearing the text. validateFields reads
     * pinCodeLayout.isErrorEnabled() as the result of the last pincode lookup.
     */
    public static void clearFieldError(TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    /**
     * On TextInputLayout, a non-null error message also turns error display on. Focus then moves
     * to the field so the user sees which input failed.
     */
    public static void showFieldError(EditText text, String message, TextInputLayout layout) {
        layout.setError(message);
        text.requestFocus();
    }

    /**
     * For a single product. gotoPayment is stored as continue_with_pay, and onViewInflated reads
     * all three values back.
     */
    public static AddressFormFragment newInstance(AddressRequest address, int gotoPayment, StoreProductData productData) {
        AddressFormFragment f = new AddressFormFragment();
        Bundle args = new Bundle();
        args.putParcelable("address_request", address);
        args.putInt("continue_with_pay", gotoPayment);
        args.putParcelable(KEY_PRODUCT_DATA, productData);
        f.setArguments(args);
        return f;
    }

    /**
     * For a cart. It stores the product list under KEY_CART_DATA and sets no single product.
     */
    public static AddressFormFragment newInstanceWithCart(AddressRequest address, int gotoPayment, ArrayList<CartProductData> productData) {
        AddressFormFragment f = new AddressFormFragment();
        Bundle args = new Bundle();
        args.putParcelable("address_request", address);
        args.putInt("continue_with_pay", gotoPayment);
        args.putParcelableArrayList(KEY_CART_DATA, productData);
        f.setArguments(args);
        return f;
    }

    @Override

    public int getLayoutRes() {
        return R.layout.store_order_address_details;
    }

    @Override
    public void onViewInflated(View root, Bundle savedInstanceState) {
        binding = AddressFormBinding.bind(root);

        Animation anim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_in_up);
        binding.contentLayout.setAnimation(anim);

        // Without arguments, nothing is prefilled, but the view models, watchers and click
        // handlers are still set up below.
        if (getArguments() != null) {
            addressRequest = getArguments().getParcelable("address_request");
            continueWithPay = getArguments().getInt("continue_with_pay");
            cartProducts = getArguments().getParcelableArrayList(KEY_CART_DATA);
            storeProduct = getArguments().getParcelable(KEY_PRODUCT_DATA);

            if (addressRequest != null) {
                // The form is filled before the watchers are attached below, so prefilled text
                // starts no field validation and no pincode lookup.
                fillForm(addressRequest);
            } else {
                // Without a saved address, only the name and phone come from the default. The
                // phone is set only when the default has one.
                AddressRequest defaultAddr = StoreUtils.buildDefaultAddress();
                binding.fullNameEt.setText(defaultAddr.getName());
                if (!TextUtils.isEmpty(defaultAddr.getPhone())) {
                    binding.phoneNumberEt.setText(defaultAddr.getPhone());
                }
            }
        }

        editTexts.add(binding.fullNameEt);
        editTexts.add(binding.phoneNumberEt);
        editTexts.add(binding.pincodeEt);
        editTexts.add(binding.flatNumberEt);
        editTexts.add(binding.areaEt);
        editTexts.add(binding.landmarkEt);
        editTexts.add(binding.cityEt);
        editTexts.add(binding.stateEt);

        // City and state cannot take focus. Only the pincode observer writes to them.
        binding.cityEt.setFocusable(false);
        binding.stateEt.setFocusable(false);

        // Both view models come from the application-wide AndroidViewModelFactory, created fresh
        // here rather than through a ViewModelProvider scoped to this fragment.
        if (getActivity() instanceof CartActivity) {
            cartViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance()).create(CartViewModel.class);
        } else {
            productDetailViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance()).create(ProductDetailViewModel.class);

        }
        binding.phoneNumberEt.addTextChangedListener(mobileWatcher);
        binding.pincodeEt.addTextChangedListener(pincodeWatcher);
        binding.fullNameEt.addTextChangedListener(new FieldValidationWatcher(binding.fullNameLayout, binding.fullNameEt));
        binding.flatNumberEt.addTextChangedListener(new FieldValidationWatcher(binding.flatNumberLayout, binding.flatNumberEt));
        binding.areaEt.addTextChangedListener(new FieldValidationWatcher(binding.areaLayout, binding.areaEt));
        binding.landmarkEt.addTextChangedListener(new FieldValidationWatcher(binding.landmarkLayout, binding.landmarkEt));

        if (getActivity() instanceof CartActivity) {
            // The pincode result is observed with this fragment as lifecycle owner, so updates
            // stop when the fragment is destroyed.
            cartViewModel.getPinCode().observe(this, createPincodeObserver());
        } else {
            productDetailViewModel.getPincodeResult().observe(this, createPincodeObserver());
        }

        binding.saveAddress.setOnClickListener(this::onSubmitClicked);

        binding.close.setOnClickListener(this::onBackClicked);

        binding.headerView.setOnClickListener(this::onCloseClicked);
    }


    @Override
    public boolean canProceed() {
        // Both branches return true. A call within 1000 ms only skips the animation. For example,
        // an accepted call at 5000 ms sets lastClickTime to 5000. A call at 5600 gives 600 < 1000
        // and does nothing. A call at 6100 slides the form out again.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickDebounceMs) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Animation anim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Utils.hideKeyboard(getActivity());
                dismiss();
                MainApp.getInstance().getAppHelper().publish("app_bar_elevation", true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.contentLayout.startAnimation(anim);
        return true;
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so the binding is dropped. Code that runs later checks it before
        // touching views.
        binding = null;
    }

    /**
     * Attached to the name, flat, area and landmark fields. It checks the whole text after each
     * edit and keeps the shared hasSpecialChars flag up to date.
     */
    public class FieldValidationWatcher implements TextWatcher {
        public TextInputLayout field;
        public EditText editText;

        public FieldValidationWatcher(TextInputLayout editText, EditText editTextView) {
            this.field = editText;
            this.editText = editTextView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text of 0 or 1 characters counts as missing, not as invalid. For example, "A" in the
            // name field shows enter_full_name, and special-character checks start at 2
            // characters.
            if (s.toString().length() > 1) {
                if (containsSpecialChars(s.toString())) {
                    hasSpecialChars = true;
                    showFieldError(editText, getString(R.string.special_char_valid_msg), field);
                } else {
                    // This field is fine, but the flag is recomputed over all four checked fields,
                    // so a bad character elsewhere keeps submission blocked.
                    hasSpecialChars = anyFieldHasSpecialChars();
                    clearFieldError(field);
                }
            } else {
                // The switch matches the layout's id against four ids. A layout with any other id
                // gets no error for short text.
                switch (field.getId()) {
                    case R.id.full_name:
                        showFieldError(editText, getString(R.string.enter_full_name), field);
                        break;
                    case R.id.flat_number:
                        showFieldError(editText, getString(R.string.enter_your_address), field);
                        break;
                    case R.id.area:
                        showFieldError(editText, getString(R.string.enter_your_address), field);
                        break;
                    case R.id.landmark:
                        showFieldError(editText, getString(R.string.enter_nearest_landmark), field);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Allowed characters are ASCII letters, digits, space, the right double quotation mark and
     * . , @ # ( ) * / : { }. Any other character, such as '-', counts. Square brackets are stripped
     * before matching, so they pass even though the class does not list them.
     */
    private static final Pattern SPECIAL_CHARS = Pattern.compile("[^a-zA-Z0-9.,\u201d@#()*/:{} ]");

    /**
     * For example, "Road_5" finds '_' and returns true, while "Near Park, Gate #2" has only
     * allowed characters and returns false.
     */
    private static boolean containsSpecialChars(String text) {
        return SPECIAL_CHARS.matcher(text.replace("[", "").replace("]", "")).find();
    }

    /**
     * Uses the same rule as the watcher: texts of 2 or more characters with a disallowed
     * character. Phone and pincode are not checked here.
     */
    private boolean anyFieldHasSpecialChars() {
        for (EditText et : new EditText[]{binding.fullNameEt, binding.flatNumberEt, binding.areaEt, binding.landmarkEt}) {
            String t = et.getText().toString();
            if (t.length() > 1 && containsSpecialChars(t)) {
                return true;
            }
        }
        return false;
    }

    public final void fillForm(AddressRequest r) {
        binding.fullNameEt.setText(r.getName());
        binding.phoneNumberEt.setText(r.getPhone());
        // The pincode value is turned into text with String.valueOf before it goes into the field.
        binding.pincodeEt.setText(String.valueOf(r.getPincode()));
        binding.flatNumberEt.setText(r.getFirstLine());
        binding.areaEt.setText(r.getSecondLine());
        binding.landmarkEt.setText(r.getLandmark());
        binding.cityEt.setText(r.getCity());
        binding.stateEt.setText(r.getState());
    }

    /**
     * Checks run in a fixed order and most stop at the first failure, so only one message shows.
     * The short-pincode check does not return. Example: pincode "5600" with a flat number filled
     * in. The length error turns error display on, the error-enabled check below then replaces it
     * with delivery_service_unavailable, and the method returns false.
     */
    public final boolean validateFields() {
        String name =  null;
        String phone = null ;
        String pincode = null;
        String line1 = null;
        String line2 = null;
        String landmark = null ;

        // Text is read through each layout's EditText. If a layout has none, the value stays null,
        // which TextUtils.isEmpty treats as empty.
        if (binding.fullNameLayout.getEditText() != null) {
            name = binding.fullNameLayout.getEditText().getText().toString();
        }
        if (binding.phoneNumberLayout.getEditText() != null) {
            phone = binding.phoneNumberLayout.getEditText().getText().toString();
        }
        if (binding.pinCodeLayout.getEditText() != null) {
            pincode = binding.pinCodeLayout.getEditText().getText().toString();
        }
        if (binding.flatNumberLayout.getEditText() != null) {
            line1 = binding.flatNumberLayout.getEditText().getText().toString();
        }
        if (binding.areaLayout.getEditText() != null) {
            line2 = binding.areaLayout.getEditText().getText().toString();
        }
        if (binding.landmarkLayout.getEditText() != null) {
            landmark = binding.landmarkLayout.getEditText().getText().toString();
        }

        if (TextUtils.isEmpty(name)) {
            showFieldError(binding.fullNameEt, getString(R.string.enter_full_name), binding.fullNameLayout);
            return false;
        }
        if (!isValidPhone(phone)) {
            showFieldError(binding.phoneNumberEt, getString(R.string.invalid_mobile_number), binding.phoneNumberLayout);
            return false;
        }
        if (TextUtils.isEmpty(pincode)) {
            showFieldError(binding.pincodeEt, getString(R.string.enter_your_pincode), binding.pinCodeLayout);
            return false;
        }
        if (pincode != null && pincode.length() < 6) {
            showFieldError(binding.pincodeEt, getString(R.string.enter_valid_pin_code), binding.pinCodeLayout);
        }
        if (TextUtils.isEmpty(line1)) {
            showFieldError(binding.flatNumberEt, getString(R.string.enter_your_address), binding.flatNumberLayout);
            return false;
        }
        // After a failed pincode lookup the observer leaves error display on, and after a
        // successful one it turns it off. This check therefore blocks saving until a lookup
        // succeeds or the error is cleared.
        if (binding.pinCodeLayout.isErrorEnabled()){
            showFieldError(binding.pincodeEt, getString(R.string.delivery_service_unavailable), binding.pinCodeLayout);
            return false;
        }
        if (TextUtils.isEmpty(line2)) {
            showFieldError(binding.areaEt, getString(R.string.enter_valid_address), binding.areaLayout);
            return false;
        }
        if (TextUtils.isEmpty(landmark)) {
            showFieldError(binding.landmarkEt, getString(R.string.enter_nearest_landmark), binding.landmarkLayout);
            return false;
        }
        return true;
    }


    public final boolean isValidPhone(String phone) {
        return StoreUtils.isValidMobileNumber(phone);
    }

    /**
     * Checks the phone only when it has exactly 10 characters. At any other length, the error
     * state from the last check stays, so deleting back to 9 digits keeps an earlier error.
     */
    public final TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = 0;
            if (!TextUtils.isEmpty(s.toString())) {
                length = s.toString().length();
            }
            if (length == 10) {
                if (!isValidPhone(s.toString())) {
                    showFieldError(binding.phoneNumberEt, getString(R.string.invalid_mobile_number), binding.phoneNumberLayout);
                } else {
                    clearFieldError(binding.phoneNumberLayout);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The save result is observed with the activity as lifecycle owner, so it can arrive after
     * this fragment is detached. This is why each step checks isAdded or binding first. A null
     * response counts as a failed save: it shows a toast and unlocks the form.
     */
    public final Observer<AddressRequest> createAddressObserver() {
        return new Observer<AddressRequest>() {
            @Override
            public void onChanged(AddressRequest response) {
                if (isAdded() && binding != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                if (response == null) {
                    if (!isAdded()) {
                        return;
                    }
                    ToastHelper.showToast(getBaseActivity(), getString(R.string.error_saving_address), ToastType.ERROR);
                    setFieldsEnabled(true);
                } else {
                    String addressStr = Utils.toJson(response);
                    // The saved address is stored as JSON under "store_address" before the dialog
                    // closes, so it is kept even if this fragment is detached.
                    MainApp.getInstance().saveString("store_address", addressStr);
                    if (isAdded()) {
                        dismiss();
                    }

                    if (getActivity() instanceof CartActivity) {
                        ((CartActivity) getActivity()).setBillingAddress(response);
                    }

                    if (continueWithPay == 1) {
                        openPaymentScreen();
                    }
                }
            }
        };
    }

    /**
     * Focus is cleared before each field is turned on or off, so a disabled field does not keep
     * focus.
     */
    public final void setFieldsEnabled(boolean enabled) {
        for (EditText editText : editTexts) {
            editText.clearFocus();
            editText.setEnabled(enabled);
        }
    }

    /**
     * Both gates must pass: validateFields for empty or invalid values, and hasSpecialChars for
     * characters found by the watchers.
     */
    public void onSubmitRequested() {
        if (validateFields()) {
            if (!hasSpecialChars) {
                submitAddress();
            }
        }
    }

    /**
     * On ProductDetailActivity, buyNowState -1 shows something_went_wrong and 0 shows
     * already_purchased_start_learning. Both close the form without saving. Any exception while
     * reading the state is ignored, and the save goes ahead.
     */
    public final void submitAddress() {
        Utils.hideKeyboard(getBaseActivity());
        if (getContext() instanceof ProductDetailActivity) {
            try {
                int state = ((ProductDetailActivity) getContext()).buyNowState.getValue();
                if (state == -1) {
                    ToastHelper.showToastRes(getContext(), R.string.something_went_wrong, ToastType.ERROR);
                    dismissWithAnimation();
                    return;
                } else if (state == 0) {
                    dismissWithAnimation();
                    ToastHelper.showToastRes(getContext(), R.string.already_purchased_start_learning, ToastType.DEFAULT);
                    return;
                }
            } catch (Exception e) {
            }
        }

        // The request is built from the current text of all eight fields, including the city and
        // state filled in by the pincode lookup.
        AddressRequest addr = new AddressRequest();
        addr.setName(binding.fullNameLayout.getEditText().getText().toString());
        addr.setPhone(binding.phoneNumberLayout.getEditText().getText().toString());
        addr.setPincode(Integer.parseInt(binding.pinCodeLayout.getEditText().getText().toString()));
        addr.setFirstLine(binding.flatNumberLayout.getEditText().getText().toString());
        addr.setSecondLine(binding.areaLayout.getEditText().getText().toString());
        addr.setLandmark(binding.landmarkLayout.getEditText().getText().toString());
        addr.setCity(binding.cityLayout.getEditText().getText().toString());
        addr.setState(binding.stateLayout.getEditText().getText().toString());

        // An address equal to the one passed in, with continueWithPay 1, skips the network save
        // and goes straight to payment. A null cartProducts marks the single-product flow for the
        // analytics event.
        if (addressRequest != null) {
            if (addressRequest.equals(addr)) {
                this.dismiss();
                if (continueWithPay == 1) {
                    if (cartProducts == null) {
                        AnalyticsTracker.trackProductDetailCheckout("continue_btn_clicked", AddressFormFragment.class.getSimpleName(), storeProduct, null, false);
                    } else {
                        AnalyticsTracker.trackPaymentFailure("continue_btn_clicked", "continue_btn_clicked", AddressFormFragment.class.getSimpleName(), cartProducts, null);
                    }
                    openPaymentScreen();
                    return;
                }
            }
        }
        // The progress bar stays visible and the fields stay locked until the address observer
        // receives a result.
        binding.progressBar.setVisibility(View.VISIBLE);
        setFieldsEnabled(false);

        if (getActivity() instanceof CartActivity) {
            cartViewModel.saveAddress(addr, 2).observe(getActivity(), createAddressObserver());
        } else {
            productDetailViewModel.saveAddress(addr, 2).observe(getActivity(), createAddressObserver());
        }
    }

    /**
     * Starts a lookup only when the pincode has exactly 6 characters. For example, "56000" does
     * nothing and "560001" shows the spinner and asks the view model. The answer arrives through
     * the pincode observer registered in onViewInflated.
     */
    public final TextWatcher pincodeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = 0;
            if (!TextUtils.isEmpty(s.toString())) {
                length = s.toString().length();
            }
            if (length == 6) {
                binding.pincodeProgressBar.setVisibility(View.VISIBLE);

                if (getActivity() instanceof CartActivity) {
                    cartViewModel.fetchPinCode(s.toString());
                } else {
                    productDetailViewModel.checkPincode(s.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Hands off to the host activity's onBaseHook. The activity is cast to BaseActivity, and the
     * only guard is a check for null.
     */
    public final void openPaymentScreen() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).onBaseHook();
        }
    }

    /**
     * A null result marks the pincode as not served and empties city and state. A PaymentDetail
     * fills city from its key and state from its value and clears all three errors. Any other type
     * only hides the spinner.
     */
    public final Observer createPincodeObserver() {
        return new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.pincodeProgressBar.setVisibility(View.GONE);
                if (o == null) {
                    showFieldError(binding.pincodeEt, getString(R.string.delivery_service_unavailable), binding.pinCodeLayout);
                    clearFieldError(binding.cityLayout);
                    clearFieldError(binding.stateLayout);
                    binding.cityEt.setText("");
                    binding.stateEt.setText("");
                } else if (o instanceof PaymentDetail) {
                    PaymentDetail pincodeResponse = (PaymentDetail) o;
                    binding.cityEt.setText(pincodeResponse.getKey());
                    binding.stateEt.setText(pincodeResponse.getValue());
                    clearFieldError(binding.pinCodeLayout);
                    clearFieldError(binding.cityLayout);
                    clearFieldError(binding.stateLayout);
                }
            }
        };
    }


    private void onSubmitClicked(View view) {
        onSubmitRequested();
    }

    private void onBackClicked(View view) {
        dismissWithAnimation();
    }

    private void onCloseClicked(View view) {
        onClosed();
    }

    /**
     * Empty here. A tap on the header calls it.
     */
    public void onClosed() {
    }


    /**
     * Goes through canProceed, so the back button shares the same 1000 ms debounce and slide-out
     * before dismissal.
     */
    public void dismissWithAnimation() {
        canProceed();
    }


}
