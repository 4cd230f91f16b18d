/*
 * Shows a bottom sheet of coupons for one product or a cart, lets the user apply a listed coupon
 * or type a code, toggles coin usage, and shows a price breakdown. onViewInflated reads the
 * arguments set by newInstance or newInstanceWithDetails, then either renders the passed coupon
 * list at once or fetches it through CouponViewModel and renders it when the LiveData reports
 * success. Applying a coupon sends a payload through the view model, and the result observer
 * either restores the row's button with an error toast or hands the response to the
 * PurchaseController singleton, publishes "coupon_applied" and slides the sheet out. The coins
 * checkbox publishes "check_coins" through the app helper's event bus, and onEvent writes the
 * choice into usableCoins and recomputes the price summary, which reads its product and coupon
 * response from PurchaseController. Row expiry timers are kept in rowTimers and cancelled in
 * onDestroyView, before binding is set to null.
 */
package coupon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;
import app.binding.CouponFragmentBinding;
import app.cart.holders.PriceDetailsHolder;
import app.purchase.PurchaseController;
import app.resource.ResultHolder;
import app.storeutils.StoreUtils;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.ProductDetailActivity;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.model.DynamicDiscount;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.modules.nativestore.pojo.Pair;
import com.torvador.modules.nativestore.view_models.CouponViewModel;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as View.OnClickListener for both kinds of apply button and as EventBus.EventListener for
 * the "check_coins" key, and its views come from the layout that onViewInflated binds.
 */
public class CouponFragment extends BaseDialogFragment implements View.OnClickListener, EventBus.EventListener {

    public static final String TAG = CouponFragment.class.getSimpleName();

    /**
     * Code of the coupon being applied, kept so the result observer can still report it to
     * analytics after the request returns.
     */
    public String couponCode;
    /**
     * Null between onDestroyView and the next onViewInflated, so callbacks that can fire late,
     * such as the text watcher, check it before use.
     */
    public CouponFragmentBinding binding;
    public PurchaseController coinsManager;
    /**
     * Keys passed to the app helper's subscribe in onViewInflated and to unsubscribe in onDestroy,
     * and onEvent acts only on "check_coins".
     */
    public final String[] observedKeys = new String[]{"check_coins"};
    /**
     * Debounce window for canProceed, measured with SystemClock.elapsedRealtime against
     * lastClickTime, so a second call within 1000 ms of the last accepted one starts no new
     * slide-out.
     */
    public Long minClickIntervalMs = 1000L;
    public Long lastClickTime = 0L;
    /**
     * Set while a listed coupon's request is in flight, and onClick ignores every click while it
     * is true, until showApplyError or a successful result clears it.
     */
    public boolean applyingCoupon = false;
    public CouponViewModel couponViewModel;
    /**
     * Holds only the most recently started row timer, while rowTimers holds all of them for
     * cancellation.
     */
    public CountDownTimer countDownTimer;
    private final List<CountDownTimer> rowTimers = new ArrayList<>();
    /**
     * first is whether the user chose to spend coins, second.first the usable coin count and
     * second.second the coins per rupee, as built in fetchCoupons. Dividing second.first by
     * second.second gives the rupee value, so 150 coins at 10 per rupee is worth 15.
     */
    public Pair<Boolean, Pair<Float, Float>> usableCoins;
    public StoreProductData productData;
    /**
     * Default-coupon inputs read from the newInstanceWithDetails arguments, which
     * updatePriceSummary uses to compute a percentage discount when no other coupon response
     * applies.
     */
    public Boolean defaultCouponAvailable = false;
    public String couponCpCode = "";
    public int sellingPrice = 0;
    public int discountValue = 0;

    /**
     * Packs every argument into the fragment's Bundle, with productId stored as a String under
     * "product_id", which applyCoupon later reads back. The default-coupon and "Repurchase" keys
     * are not set here, so their getters return false, 0 or null.
     */
    public static CouponFragment newInstance(int couponType, ArrayList<CouponData> couponsData, int productId, String productCategory, boolean fromCart, Pair<Boolean, Pair<Float, Float>> usableCoins, StoreProductData productData, boolean fromDeeplink) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_type", couponType);
        bundle.putParcelableArrayList("coupon_list", couponsData);
        bundle.putString("product_id", productId + "");
        bundle.putString("product_category", productCategory);
        bundle.putBoolean("from_cart", fromCart);
        bundle.putBoolean("from_deeplink", fromDeeplink);
        bundle.putSerializable("usable_coins", usableCoins);
        bundle.putParcelable("store_product_data", productData);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    /**
     * Uses the same keys as newInstance plus the default-coupon price inputs and the "Repurchase"
     * flag, which applyCoupon and the success observer forward to analytics.
     */
    public static CouponFragment newInstanceWithDetails(int couponType, ArrayList<CouponData> couponsData, int productId, String productCategory, boolean fromCart, Pair<Boolean, Pair<Float, Float>> usableCoins, StoreProductData productData, boolean fromDeeplink, boolean defaultCouponAvailable, int price, int discount_value, String cp_code, Boolean repurchase) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_type", couponType);
        bundle.putParcelableArrayList("coupon_list", couponsData);
        bundle.putString("product_id", productId + "");
        bundle.putString("product_category", productCategory);
        bundle.putBoolean("from_cart", fromCart);
        bundle.putBoolean("from_deeplink", fromDeeplink);
        bundle.putSerializable("usable_coins", usableCoins);
        bundle.putParcelable("store_product_data", productData);
        bundle.putBoolean("is_default_coupon_available", defaultCouponAvailable);
        bundle.putInt("product_selling_price", price);
        bundle.putInt("product_discount_value", discount_value);
        bundle.putString("product_cp_code", cp_code);
        bundle.putBoolean("Repurchase", repurchase);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    /**
     * Fills the sheet with the coins row, the price summary (outside the cart only) and one
     * inflated row per coupon. A null or empty list still reveals mainLayout but adds no rows.
     */
    public final void renderCoupons(ArrayList<CouponData> couponData, int couponType, boolean fromCart) {
        LayoutInflater inflater = getBaseActivity().getLayoutInflater();
        binding.progressBar.setVisibility(View.GONE);
        binding.mainLayout.setVisibility(View.VISIBLE);

        // Read once so that every row's countdown is measured from the same instant.
        long currentSystemTimeInMilli = System.currentTimeMillis();
        //Use coins
        if (usableCoins != null) {
            if (usableCoins.second.first > 0) {
                binding.useCoinsLayout.setVisibility(View.VISIBLE);
                binding.coinsLayoutCart.coinsCheckBox.setChecked(usableCoins.first);
                float formattedAmount = usableCoins.second.first;
                String useCoins = getBaseActivity().getString(R.string.use_coins, StoreUtils.formatAmount(formattedAmount));
                SpannableStringBuilder spannable = new SpannableStringBuilder(useCoins);
                // Bolds from the end of the use_coins_text prefix to the end of the string, which
                // requires the formatted use_coins text to begin with that prefix.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), getContext().getString(R.string.use_coins_text).length(), useCoins.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.coinsLayoutCart.coinsText.setText(spannable);
            } else {
                binding.divider2.setVisibility(View.GONE);
                binding.useCoinsLayout.setVisibility(View.GONE);
            }
        } else {
            binding.divider2.setVisibility(View.GONE);
            binding.useCoinsLayout.setVisibility(View.GONE);
        }

        // The price summary is shown and refreshed only in the single-product flow, and in the
        // cart it stays hidden.
        if (!fromCart) {
            binding.priceDetails.getRoot().setVisibility(View.VISIBLE);
            binding.divider1.setVisibility(View.VISIBLE);
            // Set up price details
            refreshPriceFromSources();
        } else {
            binding.priceDetails.getRoot().setVisibility(View.GONE);
            binding.divider1.setVisibility(View.GONE);

        }


        Bundle bundle = getArguments();
        if (couponData != null && couponData.size() > 0) {
            List<String> list = new ArrayList<>();
            String product_category_unique_key = "";
            if (bundle != null) {
                // The category argument is a comma-separated list of keys, and each key is matched
                // exactly against dynamic discount keys.
                product_category_unique_key = bundle.getString("product_category");
            }
            if (product_category_unique_key != null) {
                list = Arrays.asList(product_category_unique_key.split(","));
            }
            String product_category = "";

            // Changes each CouponData in place through setDiscountValue, so the caller's list
            // holds the chosen discount afterwards.
            for (CouponData coupon : couponData) {
                if (!coupon.isStatic() && coupon.getDynamicDiscounts() != null) {

                    // Picks the first dynamic discount key that is one of the product's category
                    // keys. product_category is not reset between coupons, so a coupon with no
                    // match keeps the category found for an earlier coupon.
                    for (DynamicDiscount dynamicDiscount : coupon.getDynamicDiscounts()) {
                        if (list.contains(dynamicDiscount.getKey())) {
                            product_category = dynamicDiscount.getKey();
                            break;
                        }
                    }
                    // A category match always wins, because it overwrites any earlier "android"
                    // value and ends the scan before a later one. With no category match, the last
                    // "android" entry's value is kept.
                    for (DynamicDiscount dynamicDiscount : coupon.getDynamicDiscounts()) {
                        if (dynamicDiscount.getKey().equalsIgnoreCase("android")) {
                            coupon.setDiscountValue(dynamicDiscount.getValue());
                        } else if (dynamicDiscount.getKey().equalsIgnoreCase(product_category)) {
                            coupon.setDiscountValue(dynamicDiscount.getValue());
                            break;
                        }

                    }
                }
                View view = inflater.inflate(R.layout.coupon_item_layout, null);
                TextView textViewPrice = view.findViewById(R.id.textView_price);
                String valuePrice = "";


                // The displayed value is worked out separately with no break, so the last entry
                // whose key matches either the category or "android" sets valuePrice. Static
                // coupons show their own discount value.
                if (!coupon.isStatic() && coupon.getDynamicDiscounts() != null) {
                    for (DynamicDiscount dynamicDiscount : coupon.getDynamicDiscounts()) {
                        if (dynamicDiscount.getKey().equalsIgnoreCase(product_category)) {
                            valuePrice = String.valueOf(dynamicDiscount.getValue());
                        }
                        if (dynamicDiscount.getKey().equalsIgnoreCase("android")) {
                            valuePrice = String.valueOf(dynamicDiscount.getValue());
                        }
                    }
                } else {
                    valuePrice = String.valueOf(coupon.getDiscountValue());
                }

                // percentOff shows the value with a % suffix, free shows the value alone and any
                // other type gets the rs_symbol prefix, so a value of 20 renders as 20% or as the
                // symbol followed by 20.
                if (coupon.getDiscountType().equalsIgnoreCase("percentOff")) {
                    textViewPrice.setText(StoreUtils.joinStrings("" + valuePrice, "%"));
                } else if (coupon.getDiscountType().equalsIgnoreCase("free")) {
                    textViewPrice.setText(StoreUtils.joinStrings( valuePrice));
                } else {
                    textViewPrice.setText(StoreUtils.joinStrings(getString(R.string.rs_symbol) + valuePrice));
                }

                TextView textViewCode = view.findViewById(R.id.textView_couponCode);
                textViewCode.setText(coupon.getCode());

                ConstraintLayout constraintLayout = view.findViewById(R.id.coupon_item);
                CPTextView timer_text = view.findViewById(R.id.coupon_timer);
                // Rows with less than one day to expiry get a live countdown measured from the
                // shared start time.
                startCountdown(parseExpiryTime((coupon.getExpiry())), currentSystemTimeInMilli, timer_text, constraintLayout);

                CPTextView apply = view.findViewById(R.id.apply_coupon);
                // The coupon goes in the default tag and the whole row view goes under the
                // R.color.black key, since setTag(int, Object) needs a resource id as key. onClick
                // reads both back to reach this row's own progress bar and button.
                apply.setTag(coupon);
                apply.setTag(R.color.black, view);
                apply.setOnClickListener(this);

                // With couponType 1, coupons are listed without apply buttons.
                if (couponType == 1) {
                    apply.setVisibility(View.GONE);
                }

                // A row is inflated and its timer started even when valuePrice is empty, but the
                // row is attached only when a value was found. Static coupons always pass, because
                // String.valueOf never returns an empty string.
                if (!valuePrice.isEmpty()) {
                    binding.mainLinearLayout.addView(view);
                }

                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns a row to idle (spinner hidden, button shown), re-enables clicks by clearing
     * applyingCoupon and toasts the error. Every failure branch of the apply observer ends here.
     */
    public final void showApplyError(String error, ContentLoadingProgressBar contentLoadingProgressBar, TextView apply) {
        contentLoadingProgressBar.setVisibility(View.GONE);
        apply.setVisibility(View.VISIBLE);
        applyingCoupon = false;
        ToastUtils.show(getActivity(), error, ToastType.ERROR);
    }

    /**
     * Observes the view model's coupon LiveData with the fragment itself as lifecycle owner, and
     * registers the observer before loadCoupons starts the request.
     */
    public final void fetchCoupons(String item_key, int couponType, String product_category_unique_key, boolean fromCart, boolean fromDeeplink) {
        binding.progressBar.setVisibility(View.VISIBLE);
        couponViewModel.getCouponList().observe(this, new Observer<ResultHolder<ArrayList<CouponData>>>() {
            @Override
            public void onChanged(ResultHolder<ArrayList<CouponData>> couponsDataResultHolder) {
                // mainLayout is shown for every code, but the spinner is hidden only for codes 0,
                // 3 and 4, so any other code leaves it spinning.
                binding.mainLayout.setVisibility(View.VISIBLE);
                if (couponsDataResultHolder != null) {
                    switch (couponsDataResultHolder.getCode()) {
                        case 0:
                            binding.progressBar.setVisibility(View.GONE);
                            if (couponsDataResultHolder.getValue() != null) {
                                // Rows are rendered here only when the host is a
                                // ProductDetailActivity, and for any other host the list goes to
                                // PurchaseController.setCoupons with no rows added.
                                if (getActivity() instanceof ProductDetailActivity) {
                                    ((ProductDetailActivity) getActivity()).onCouponsLoaded(couponsDataResultHolder.getValue());
                                    // On the deeplink path coins were not passed in, so
                                    // usableCoins is rebuilt from the view model's coins data with
                                    // coins unselected. When no coins data is loaded it becomes
                                    // zero coins at zero per rupee, and either pair is reported to
                                    // the activity.
                                    if (fromDeeplink) {
                                        if (couponViewModel.coinsData != null && couponViewModel.coinsData.getValue() != null) {
                                            usableCoins = new Pair<>(false, new Pair<>(couponViewModel.coinsData.getValue().getUsableCoins(), couponViewModel.coinsData.getValue().getPerRupeeCoins()));
                                            ((ProductDetailActivity) getActivity()).onCoinsLoaded(usableCoins, couponViewModel.coinsData.getValue());
                                        } else {
                                            usableCoins = new Pair<>(false, new Pair<>(0.0f, 0.0f));
                                            ((ProductDetailActivity) getActivity()).onCoinsLoaded(usableCoins, null);
                                        }
                                    }
                                    renderCoupons(couponsDataResultHolder.getValue(), couponType, fromCart);
                                } else {
                                    coinsManager.setCoupons(couponsDataResultHolder.getValue());
                                }
                            } else {
                                // A success with no value renders only the coins and price parts,
                                // with no coupon rows.
                                renderCoupons(null, couponType, fromCart);
                            }
                            break;
                        case 3:
                            binding.progressBar.setVisibility(View.GONE);
                            renderCoupons(null, couponType, fromCart);
                            break;

                        case 4:
                            binding.progressBar.setVisibility(View.GONE);
                            ToastUtils.show(getBaseActivity(), getString(R.string.no_internate_connection), ToastType.DEFAULT);
                            break;
                    }
                }
            }
        });
        couponViewModel.loadCoupons(item_key, product_category_unique_key, fromDeeplink);
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {

        // The binding must exist first, because every later step and renderCoupons reach views
        // through it.
        binding = CouponFragmentBinding.bind(view);

        // The view model is built directly by the application's AndroidViewModelFactory rather
        // than fetched from a ViewModelProvider store.
        couponViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance()).create(CouponViewModel.class);

        coinsManager = PurchaseController.getInstance();


        // Registers for "check_coins" so that checkbox changes come back through onEvent.
        MainApp.getInstance().getAppHelper().subscribe(this, observedKeys);

        if (getActivity() != null && getActivity().getWindow() != null) {
            // ADJUST_RESIZE makes the window resize for the soft keyboard while the manual code
            // field is in use.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }


        Bundle bundle = getArguments();
        if (bundle != null) {
            int couponType = bundle.getInt("coupon_type");
            String item_key = bundle.getString("product_id");
            String product_category_unique_key = bundle.getString("product_category");
            productData = bundle.getParcelable("store_product_data");
            boolean fromCart = bundle.getBoolean("from_cart");
            boolean fromDeeplink = bundle.getBoolean("from_deeplink");
            defaultCouponAvailable = bundle.getBoolean("is_default_coupon_available");
            sellingPrice = bundle.getInt("product_selling_price");
            discountValue = bundle.getInt("product_discount_value");
            // newInstance does not set this key, so couponCpCode is null for sheets built that
            // way.
            couponCpCode = bundle.getString("product_cp_code");
            // In the cart, the caller's coins pair from the arguments is used, and otherwise the
            // current pair comes from PurchaseController.
            if (fromCart) {
                usableCoins = (Pair<Boolean, Pair<Float, Float>>) bundle.getSerializable("usable_coins");
            } else {
                usableCoins = coinsManager.getPriceInfo();
            }

            // couponType 2 adds the header, the manual code entry and the coins checkbox handlers.
            if (couponType == 2) {
                binding.headerText.setText(getString(R.string.coupons));
                binding.couponView.applyCouponButton.setOnClickListener(this);
                binding.couponView.couponEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Either the IME Done action or a hardware Enter key-down is routed
                        // through onClick as if the apply button were tapped, and returning true
                        // consumes the event.
                        if (actionId == EditorInfo.IME_ACTION_DONE ||
                                (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            onClick(binding.couponView.applyCouponButton);
                            return true;
                        }
                        return false;
                    }
                });
                binding.couponView.couponEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text changes can arrive after the view is torn down, so the fragment
                        // state and binding are checked before any view is touched.
                        if (isAdded() && !isInvalid() && binding != null) {
                            // Two or more characters show the apply button in full color, and
                            // fewer show the same color with a 0x99 alpha prefix so it looks
                            // dimmed. The button stays clickable either way.
                            if (s.toString().length() > 1) {
                                binding.couponView.applyCouponButton.setTextColor(Color.parseColor("#ef3d56"));
                            } else {
                                binding.couponView.applyCouponButton.setTextColor(Color.parseColor("#99ef3d56"));
                            }
                        }
                    }
                });

                StoreUtils.tintCheckBox(binding.coinsLayoutCart.coinsCheckBox, getBaseActivity().getResources().getColor(R.color.payment_grey), getBaseActivity().getResources().getColor(R.color.coupon_green));

                binding.coinsLayoutCart.coinsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // isPressed is true only while the user touches the box, so the
                        // programmatic setChecked calls in updatePriceSummary publish nothing and
                        // cannot loop back through onEvent.
                        if (binding.coinsLayoutCart.coinsCheckBox.isPressed()) {
                            binding.coinsLayoutCart.coinsCheckBox.setChecked(isChecked);
                            MainApp.getInstance().getAppHelper().publish("check_coins", isChecked);
                        }
                    }
                });
            }
            // The cart passes its coupons in the arguments, and with an empty list nothing is
            // rendered. Outside the cart the coupons are fetched.
            if (fromCart) {
                ArrayList<CouponData> couponData = bundle.getParcelableArrayList("coupon_list");
                if (couponData != null && !couponData.isEmpty()) {
                    renderCoupons(couponData, couponType, fromCart);

                }
            } else {
                //Fetch coupons
                fetchCoupons(item_key, couponType, product_category_unique_key, fromCart, fromDeeplink);
            }
        }
        // The slide-in is attached to the root layout, and canProceed later plays the matching
        // slide-out on the same view.
        final Animation animSlideUp = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_in_up);
        binding.rootRelativeLayout.setAnimation(animSlideUp);
        // Closing goes through dismissSheet and so through the debounced, animated canProceed.
        binding.closeLayout.setOnClickListener(v -> onCloseClicked(v));
        binding.rootRelativeLayout.setOnClickListener(v -> onContinueClicked(v));


    }

    /**
     * Hook for taps on the root layout, with an empty body in this class.
     */
    public void onSkipCoupons() {
    }

    private void onCloseClicked(View v) {
        dismissSheet();
    }

    private void onContinueClicked(View v) {
        onSkipCoupons();
    }

    /**
     * Dismissal always goes through canProceed, so it is debounced and waits for the slide-out
     * animation.
     */
    public void dismissSheet() {
        canProceed();
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.coupon_popup_fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {

        // Stores the new choice in the shared usableCoins pair and posts the refresh to the UI
        // thread, so the view updates run there whichever thread publish ran on. In the cart there
        // is no summary to refresh.
        if ("check_coins".equals(eventName) && data != null) {
            usableCoins.first = (boolean) data;
            if (getBaseActivity() != null) {
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getArguments() != null) {
                            boolean fromCart = getArguments().getBoolean("from_cart");
                            if (!fromCart) {
                                refreshPriceFromSources();
                            }
                        }

                    }
                });
            }
        }

    }

    @Override
    public boolean canProceed() {
        // Accepts a call only when at least minClickIntervalMs has passed, so with lastClickTime
        // 5000 a call at 5600 is ignored and a call at 6000 runs.
        if ((SystemClock.elapsedRealtime() - lastClickTime) >= minClickIntervalMs) {
            lastClickTime = SystemClock.elapsedRealtime();
            final Animation animSlideUp = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
            animSlideUp.setAnimationListener(new Animation.AnimationListener() {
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
            binding.rootRelativeLayout.startAnimation(animSlideUp);

        }
        // Returns true whether or not the debounce let the animation start.
        return true;
    }

    @Override
    public void onClick(View v) {
        // While a listed coupon's request is in flight, all clicks are dropped until it resolves.
        if (applyingCoupon)
            return;
        Utils.hideKeyboard(getActivity());
        int viewId = v.getId();
        if (viewId == R.id.apply_coupon) {
            // The tags set in renderCoupons supply the coupon and its row, so the spinner and
            // button swapped here belong to that row.
            CouponData coupon = (CouponData) v.getTag();
            View couponView = (View) v.getTag(R.color.black);
            ContentLoadingProgressBar contentLoadingProgressBar = couponView.findViewById(R.id.progress_bar);
            TextView apply = couponView.findViewById(R.id.apply_coupon);
            couponCode = coupon.getCode();
            applyingCoupon = true;
            contentLoadingProgressBar.setVisibility(View.VISIBLE);
            apply.setVisibility(View.GONE);
            applyCoupon(coupon.getCode(), contentLoadingProgressBar, apply);
        } else if (viewId == R.id.apply_self_coupon) {
            // For manual entry the trimmed text must be non-empty, and the button is swapped for
            // the section's spinner, which the observer restores on error.
            String code = binding.couponView.couponEditText.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(getActivity(), getActivity().getString(R.string.please_enter_valid_coupon), ToastType.ERROR);
                return;
            }
            binding.couponView.applyCouponButton.setVisibility(View.GONE);
            binding.couponView.progressBar.setVisibility(View.VISIBLE);
            couponCode = code;
            applyCoupon(code, binding.couponView.progressBar, binding.couponView.applyCouponButton);
        }
    }

    /**
     * Builds a cart payload from the activity's purchasable products when hosted in CartActivity,
     * and otherwise a single-product payload from the "product_id" argument, then logs the click.
     * Each call adds a new observer bound to the view lifecycle, which carries the views to
     * restore on failure.
     */
    public final void applyCoupon(String couponCode, ContentLoadingProgressBar contentLoadingProgressBar, TextView apply) {
        JSONObject object = null;

        if (getActivity() instanceof CartActivity) {
            object = StoreUtils.buildCartPayload(((CartActivity) getActivity()).getPurchasableProducts(), couponCode, true);
            AnalyticsTracker.trackCartCouponRepurchase("coupon_code_applyButton_clicked", CartActivity.class.getSimpleName(), ((CartActivity) getActivity()).getPurchasableProducts(), null, false, couponCode, getArguments().getBoolean("Repurchase"));
        } else {
            AnalyticsTracker.trackRepurchaseCheckout("coupon_code_applyButton_clicked", getActivity().getClass().getSimpleName(), productData, 0f, false, couponCode, getArguments().getBoolean("Repurchase"));
            object = StoreUtils.buildSingleProductPayload(getArguments().getString("product_id"), couponCode, true);
        }
        LiveData<ResultHolder<CartCouponResponse>> liveData = couponViewModel.applyCartCoupon(object, couponCode);
        liveData.observe(getViewLifecycleOwner(), createCouponObserver(contentLoadingProgressBar, apply));

    }

    /**
     * Recomputes the price breakdown from the product and, in priority order, a coupon response
     * whose code differs from couponCpCode, then the default coupon, then coins alone. A null
     * product leaves the summary unchanged.
     */
    public final void updatePriceSummary(StoreProductData productData, CartCouponResponse couponResponse) {
        if (productData == null) {
            return;
        }

        float amountToPay = 0;

        int subTotal = 0;
        int discountAmount = 0;
        float couponDiscount = 0;
        float coinsAmount = 0;

        // The subtotal is the larger of max price and selling price, and the discount is max minus
        // selling price, so max 1000 and price 800 give subtotal 1000, discount 200 and payable
        // 800. When max is below price the discount is negative, its row is hidden and the payable
        // amount is the price.
        if (productData.getMaxPrice() > productData.getPrice()) {
            subTotal += productData.getMaxPrice();
        } else {
            subTotal += productData.getPrice();
        }
        discountAmount += productData.getMaxPrice() - productData.getPrice();

        // A new holder wraps the included price layout on every call.
        PriceDetailsHolder priceDetailsHolder = new PriceDetailsHolder(binding.priceDetails.getRoot());

        priceDetailsHolder.priceDetails.setVisibility(View.GONE);

        priceDetailsHolder.subtotal.setText(StoreUtils.buildPriceText(1111, StoreUtils.intToString(subTotal)));

        if (discountAmount > 0) {
            priceDetailsHolder.discountGroup.setVisibility(View.VISIBLE);
            priceDetailsHolder.discountAmount.setText(StoreUtils.buildPriceText(2222, StoreUtils.intToString(discountAmount)));
            amountToPay = subTotal - discountAmount;
        } else {
            priceDetailsHolder.discountGroup.setVisibility(View.GONE);
            amountToPay = subTotal;
        }

        // When couponCpCode is null, equals returns false, so any response takes this branch. Here
        // the server's payable price replaces the locally computed figure.
        if (couponResponse != null && !couponResponse.getCouponCode().equals(couponCpCode)) {

            priceDetailsHolder.couponGroup.setVisibility(View.VISIBLE);
            priceDetailsHolder.couponHeader.setText(getBaseActivity().getString(R.string.coupon, couponResponse.getCouponCode()));
            couponDiscount = couponResponse.getData().getDiscount();
            priceDetailsHolder.couponDiscount.setText(StoreUtils.buildPriceText(2222, StoreUtils.formatAmount(couponDiscount)));
            amountToPay = couponResponse.getData().getPayablePrice();
            // If coins are chosen but the response used none, the coins row is greyed, unchecked
            // and locked against touch. Otherwise the used coins are shown at their rupee value,
            // and the box is checked and unlocked.
            if (usableCoins.first) {
                String useCoins = "";
                if (couponResponse.getData().getTotalUsedCoins() == 0) {
                    priceDetailsHolder.coinsGroup.setVisibility(View.GONE);
                    float formattedAmount = usableCoins.second.first;
                    useCoins = getBaseActivity().getString(R.string.use_coins, StoreUtils.formatAmount(formattedAmount));

                    View coinsImage = binding.useCoinsLayout.findViewById(R.id.coins_icon);
                    coinsImage.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.ic_coin_disable));
                    binding.coinsLayoutCart.coinsText.setTextColor(getBaseActivity().getResources().getColor(R.color.payment_grey));
                    binding.coinsLayoutCart.coinsCheckBox.setChecked(false);

                    setCoinsTouchLocked(true);
                } else {
                    float formattedAmount = couponResponse.getData().getTotalUsedCoins();
                    useCoins = getBaseActivity().getString(R.string.use_coins, StoreUtils.formatAmount(formattedAmount));
                    priceDetailsHolder.coinsGroup.setVisibility(View.VISIBLE);

                    // For example, 200 used coins at 10 per rupee shows a coins discount of 20,
                    // while the payable amount stays the server's value.
                    coinsAmount = couponResponse.getData().getTotalUsedCoins() / couponResponse.getData().getPerRupeeCoins();
                    priceDetailsHolder.coinsDiscount.setText(StoreUtils.buildPriceText(2222, StoreUtils.formatAmount(coinsAmount)));
                    binding.coinsLayoutCart.coinsCheckBox.setChecked(true);

                    setCoinsTouchLocked(false);

                }

                SpannableStringBuilder spannable = new SpannableStringBuilder(useCoins);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), getBaseActivity().getString(R.string.use_coins_text).length(), useCoins.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.coinsLayoutCart.coinsText.setText(spannable);
            } else {
                priceDetailsHolder.coinsGroup.setVisibility(View.GONE);

                // With coins not chosen, any coins the response already deducted are added back at
                // their rupee value, so payable 500 with 200 coins at 2 per rupee becomes 600.
                if (couponResponse.getData().getTotalUsedCoins() > 0) {
                    amountToPay = amountToPay + (couponResponse.getData().getTotalUsedCoins() / couponResponse.getData().getPerRupeeCoins());
                }
            }
        } else if (defaultCouponAvailable) {
            priceDetailsHolder.couponGroup.setVisibility(View.VISIBLE);
            priceDetailsHolder.couponHeader.setText(getBaseActivity().getString(R.string.coupon, couponCpCode));
            // discountValue is a percentage of sellingPrice, so 10 and 800 give a discount of 80
            // and payable 720, and the subtotal computed above is not used.
            couponDiscount = (discountValue / 100f) * sellingPrice;
            priceDetailsHolder.couponDiscount.setText(StoreUtils.buildPriceText(2222, StoreUtils.formatAmount(couponDiscount)));

            amountToPay = sellingPrice - ((discountValue / 100f) * sellingPrice);
            if (usableCoins.first) {
                String useCoins = "";
                if (usableCoins.second.first == 0) {
                    priceDetailsHolder.coinsGroup.setVisibility(View.GONE);
                    float formattedAmount = usableCoins.second.first;
                    useCoins = getBaseActivity().getString(R.string.use_coins, StoreUtils.formatAmount(formattedAmount));

                    View coinsImage = binding.useCoinsLayout.findViewById(R.id.coins_icon);
                    coinsImage.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.ic_coin_disable));
                    binding.coinsLayoutCart.coinsText.setTextColor(getBaseActivity().getResources().getColor(R.color.payment_grey));
                    binding.coinsLayoutCart.coinsCheckBox.setChecked(false);
                    setCoinsTouchLocked(true);

                } else {
                    float formattedAmount = usableCoins.second.first;
                    useCoins = getBaseActivity().getString(R.string.use_coins, StoreUtils.formatAmount(formattedAmount));
                    priceDetailsHolder.coinsGroup.setVisibility(View.VISIBLE);

                    // Coins are deducted at their rupee value, so 150 coins at 10 per rupee takes
                    // 720 down to 705.
                    coinsAmount = usableCoins.second.first / usableCoins.second.second;
                    amountToPay = amountToPay - coinsAmount;

                    priceDetailsHolder.coinsDiscount.setText(StoreUtils.buildPriceText(2222, StoreUtils.formatAmount(coinsAmount)));
                    binding.coinsLayoutCart.coinsCheckBox.setChecked(true);
                    setCoinsTouchLocked(false);

                }

                SpannableStringBuilder spannable = new SpannableStringBuilder(useCoins);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), getBaseActivity().getString(R.string.use_coins_text).length(), useCoins.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.coinsLayoutCart.coinsText.setText(spannable);
            } else {
                priceDetailsHolder.coinsGroup.setVisibility(View.GONE);
            }
        } else {
            priceDetailsHolder.couponGroup.setVisibility(View.GONE);
            // With no coupon, chosen coins with a positive count are taken off the figure above,
            // so 800 minus 100 coins at 10 per rupee gives 790.
            if (usableCoins != null && usableCoins.first) {
                if (usableCoins.second.first > 0) {
                    priceDetailsHolder.coinsGroup.setVisibility(View.VISIBLE);
                    coinsAmount = usableCoins.second.first / usableCoins.second.second;
                    priceDetailsHolder.coinsDiscount.setText(StoreUtils.buildPriceText(2222, StoreUtils.formatAmount(coinsAmount)));
                    amountToPay = amountToPay - coinsAmount;
                } else {
                    priceDetailsHolder.coinsGroup.setVisibility(View.GONE);
                }

            } else {
                priceDetailsHolder.coinsGroup.setVisibility(View.GONE);
            }

        }

        priceDetailsHolder.amountPayable.setText(StoreUtils.buildPriceText(1111, StoreUtils.formatAmount(amountToPay)));


    }

    /**
     * Parses an expiry string in the pattern "dd MMM yyyy HH:mm:ss zzz" with English month names
     * and moves the result earlier by a fixed offset. A string that fails to parse yields 0, which
     * startCountdown treats as long past.
     */
    public final long parseExpiryTime(String endTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        long milliseconds = 0;
        try {
            // 19,800,000 ms = 5 h 30 min, taken off the parsed time
            long value = (long) (198000 * 100.0f);
            milliseconds = (long) (formatter.parse(endTime).getTime() - value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /**
     * Starts a per-row countdown only when less than one full day remains, and longer-lived rows
     * get no timer, so their timer text is left as laid out.
     */
    public final void startCountdown(long endTime, long currentTimeInMills, CPTextView timer_text, ConstraintLayout constraintLayout) {
        // The one-element array gives the anonymous timer a slot it can write, since captured
        // locals must be effectively final.
        String[] string = new String[1];
        long millis = endTime - currentTimeInMills;
        // Whole hours left, then whole days: 90,000,000 ms is 25 hours or 1 day, so no timer
        // starts, while 10,800,000 ms is 3 hours or 0 days, so one does. A past or unparsed expiry
        // makes millis negative, the timer still starts, and CountDownTimer goes straight to
        // onFinish, which hides the row.
        long millisInHours = (millis / 1000) / 60 / 60;
        int days = (int) (millisInHours / 24);
        int hours = (int) (millisInHours % 24);
        if (days < 1 && hours < 24) {
            countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks can arrive after the fragment is detached, and then getActivity is
                    // null and the tick is skipped.
                    if (getActivity() != null) {
                        // Shows the remaining time as hours, minutes and seconds, with minutes and
                        // seconds taken within the larger unit, so 3,725,000 ms reads 01:02:05.
                        string[0] = getActivity().getString(R.string.ends_in) + " " + String.format("%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                        timer_text.setVisibility(View.VISIBLE);
                        timer_text.setText(string[0]);
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out, both the timer text and the whole coupon row are hidden.
                    timer_text.setVisibility(View.GONE);
                    constraintLayout.setVisibility(View.GONE);
                }
            }.start();
            // Tracked so that onDestroyView can cancel the timer.
            rowTimers.add(countDownTimer);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the subscribe in onViewInflated so that onEvent stops receiving "check_coins".
        MainApp.getInstance().getAppHelper().unsubscribe(this, observedKeys);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every row timer so that no pending tick or finish updates the row views of a
        // destroyed layout, then empties the list for the next view.
        for (CountDownTimer timer : rowTimers) {
            timer.cancel();
        }
        rowTimers.clear();
        binding = null;
    }

    /**
     * Replaces the checkbox's touch listener: returning true consumes every touch so the user
     * cannot toggle the box, and false passes touches on as normal. Programmatic setChecked is not
     * affected.
     */
    public final void setCoinsTouchLocked(boolean isLocked) {
        binding.coinsLayoutCart.coinsCheckBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isLocked;
            }
        });
    }

    public final void refreshPriceFromSources() {
        // Price inputs always come from the PurchaseController singleton, which the apply success
        // path updates, so a refresh after a coupon or coin change reflects it.
        updatePriceSummary(coinsManager.getProduct(), coinsManager.getCouponResponse());
    }

    /**
     * Each observer keeps the spinner and button of the row or manual field that started its
     * request.
     */
    public final Observer<ResultHolder<CartCouponResponse>> createCouponObserver(ContentLoadingProgressBar contentLoadingProgressBar, TextView apply) {
        return new Observer<ResultHolder<CartCouponResponse>>() {
            @Override
            public void onChanged(ResultHolder<CartCouponResponse> couponResponse) {
                if (couponResponse == null)
                    return;

                switch (couponResponse.getCode()) {
                    case 0:
                        // The success code is checked in order for missing data, a server error, a
                        // missing discount type and a zero discount, and each ends in
                        // showApplyError, so only a non-zero discount is applied.
                        if (couponResponse.getValue() == null || couponResponse.getValue().getData() == null) {
                            showApplyError(getString(R.string.something_went_wrong), contentLoadingProgressBar, apply);
                            if (getBaseActivity() instanceof CartActivity) {
                                AnalyticsTracker.trackCartCoupon("coupon_code_incorrect", CartActivity.class.getSimpleName(), ((CartActivity) getActivity()).getPurchasableProducts(), null, false, couponCode);
                            } else {
                                AnalyticsTracker.trackPackageCheckout("coupon_code_incorrect", ProductDetailActivity.class.getSimpleName(), productData, 0f, false, couponCode);
                            }
                            return;
                        }
                        if (couponResponse.getValue().getData().getError() != null) {
                            String error = couponResponse.getValue().getData().getError().toString();
                            showApplyError(error, contentLoadingProgressBar, apply);
                            return;
                        }

                        if (couponResponse.getValue().getData().getDiscountType() == null) {
                            showApplyError(getString(R.string.something_went_wrong), contentLoadingProgressBar, apply);
                            return;
                        }

                        if (couponResponse.getValue().getData().getDiscount() == 0) {

                            String error = getString(R.string.please_enter_valid_coupon);
                            showApplyError(error, contentLoadingProgressBar, apply);
                            return;
                        }
                        // On success the coupon goes to PurchaseController, analytics records it,
                        // "coupon_applied" is published and canProceed slides the sheet away. The
                        // spinner is not reset because the sheet is closing.
                        applyingCoupon = false;
                        ToastUtils.show(getBaseActivity(), getString(R.string.coupon_applied), ToastType.INFO);


                        coinsManager.applyCoupon(couponResponse.getValue());
                        if (getBaseActivity() instanceof CartActivity) {
                            AnalyticsTracker.trackCartCouponRepurchase("coupon_code_successfully_applied", CartActivity.class.getSimpleName(), ((CartActivity) getActivity()).getPurchasableProducts(), couponResponse.getValue().getData(), true, couponCode, getArguments().getBoolean("Repurchase"));
                            MainApp.getInstance().getAppHelper().publish("coupon_applied", true);

                        } else {
                            AnalyticsTracker.trackRepurchaseCheckout("coupon_code_successfully_applied", getActivity().getClass().getSimpleName(), productData, couponResponse.getValue().getData().getPayablePrice(), true, couponCode, getArguments().getBoolean("Repurchase"));
                            MainApp.getInstance().getAppHelper().publish("coupon_applied", true);
                        }

                        canProceed();
                        break;
                    // Codes 4, 6 and 3 show a no-internet message, the holder's own message and an
                    // invalid-coupon message. Any other code leaves the spinner showing and
                    // applyingCoupon set.
                    case 4:
                        String error = getActivity().getString(R.string.internet_is_not_connected);
                        showApplyError(error, contentLoadingProgressBar, apply);
                        break;
                    case 6:
                        error = couponResponse.getMessage();
                        showApplyError(error, contentLoadingProgressBar, apply);
                        break;
                    case 3:
                        error = getActivity().getString(R.string.invalid_coupon);
                        showApplyError(error, contentLoadingProgressBar, apply);
                        break;


                }

            }


        };
    }


}
