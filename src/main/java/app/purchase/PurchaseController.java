/*
 * Keeps one shared purchase state for the product being shown, including the activity and host
 * views, the coupon result, the percent-off settings, the buy mode and the coin price info. Each
 * setter or bind variant feeds into render. render builds a ProductPriceHolder over the stored
 * views, fills in the prices, picks which bar sections are visible from buyMode, hands coupon and
 * coin pricing to renderCoupon, and wires the click listeners. Computed prices are posted to
 * priceLive, and bindPriceView observes it to mirror them into the detail screen binding. Buy taps
 * reach proceedToPay either at once, when checkoutPending is set, or after the configured delay on
 * the main looper. proceedToPay then opens the address form, the contact sheet, the order
 * confirmation or the payment popup.
 */
package app.purchase;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.binding.ActivityProductDetailBinding;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.ComprehensivePackageActivity;
import com.torvador.modules.nativestore.ProductDetailActivity;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.SubCategoriesData;
import com.torvador.modules.nativestore.pojo.AddressRequest;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.modules.nativestore.pojo.Pair;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.Utils;

import coupon.CouponFragment;
import coupon.PaymentPopupFragment;

import java.util.ArrayList;

import app.cart.holders.ProductPriceHolder;

import app.analytics.AnalyticsTracker;

import app.storeutils.StoreUtils;

import store.address.AddressFormFragment;

import store.address.ContactDetailsSheet;

/**
 * Singleton holding the purchase state of the shown product and rendering its price and buy bar.
 **/
public class PurchaseController {

    /**
     * Created lazily by getInstance. proceedToPay reads the product and coupon code through this
     * field.
     */
    public static PurchaseController instance;
    /**
     * Read only when buyMode is 1. True shows the buy-again bar with coupon pricing; false shows
     * the already-purchased layout.
     */
    public boolean repeatOrder;
    /**
     * Starts false. It is read when the price row is tapped and passed unchanged to
     * CouponFragment.
     */
    public Boolean enabled;

    /**
     * When true, render leaves the buy button text as it is. A buy tap from render's bar then
     * skips the status check and the progress spinner and always takes the delayed path. The value
     * is also passed to the payment popup.
     */
    public boolean keepLabel;
    /**
     * This must not be null, because the listeners unbox it. When true, buy taps call proceedToPay
     * at once instead of asking for the purchase status and waiting.
     */
    public Boolean checkoutPending = false;

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads from both creating one.
     */
    public static PurchaseController getInstance() {
        if (instance == null) {
            synchronized (PurchaseController.class) {
                if (instance == null) {
                    instance = new PurchaseController();
                }
            }
        }
        return instance;
    }
    /**
     * Stays -1 until setSelectedIndex is called, and reset restores -1. It is passed to the
     * payment popup and to the order confirmation.
     */
    public int selectedIndex = -1;
    /**
     * activity, container and fragmentHost are the last values given to render or
     * bindMultiPackage. refresh, setPriceInfo, applyCoupon and bindPackage reuse them, so a render
     * with real views must come before those calls.
     */
    public BaseActivity activity;
    public View container;
    /**
     * Its view id is the container that the coupon, address, contact and payment fragments
     * replace.
     */
    public View fragmentHost;

    /**
     * When this response has data, renderCoupon prices the bar from it, and hasFullDiscount checks
     * its payable price.
     */
    public CartCouponResponse couponResponse;
    /**
     * This code goes to the payment popup and the order confirmation. Any percent-off rendering
     * sets it to couponId.
     */
    public String couponCode;

    /**
     * render replaces this only when it is given a non-null product. bindMultiPackage edits this
     * object in place, so a product must already be set.
     */
    public StoreProductData product;

    public Boolean percentOff = false;

    /**
     * A whole percentage. For example, 20 on a price of 500 gives 500 - 0.20 × 500 = 400, shown
     * with 100 saved.
     */
    public int percent;
    public String couponId;
    /**
     * 0 shows the progress group, 1 shows the purchased or repeat-order bar, and 2 shows buy now.
     * Any other value skips the switch in render and leaves those sections as they were.
     */
    public int buyMode = 0;

    public ArrayList<CouponData> coupons;

    /**
     * Set by renderCoupon, either to the coupon's total used coins or to the coin count from
     * priceInfo.
     */
    public float savings;
    /**
     * Only clearCoupon sets this to true, and reset does not set it back.
     */
    public boolean detached = false;
    /**
     * first tells whether coins apply. second holds (coins, maxCoin), and renderCoupon uses coins
     * / maxCoin as the cash-back amount. The default of (false, (0, 0)) means no coin pricing.
     */
    public Pair<Boolean, Pair<Float, Float>> priceInfo = new Pair<>(false, new Pair<>(0f, 0f));

    public PurchaseController() {
        this.enabled = false;
    }

    /**
     * Renders again at once with the stored activity, views, product and coupon.
     */
    public void setPriceInfo(Pair<Boolean, Pair<Float, Float>> info) {
        this.priceInfo = info;
        render(activity, container, product, fragmentHost, couponResponse);
    }


    public void applyCoupon(CartCouponResponse cartCouponResponse) {
        this.couponResponse = cartCouponResponse;
        // The percent-off display applies only to the coupon given to bind or renderWith. Any
        // other applied code turns it off; a cleared coupon (null, as the cart leaves it) keeps it.
        if (couponResponse != null && !couponResponse.getCouponCode().equals(couponId)) {
            percentOff = false;
        }
        render(activity, container, product, fragmentHost, couponResponse);

    }

    /**
     * Stores the percent-off settings and then renders with the stored product. If no product has
     * been set yet, render only records the views.
     */
    public void bind(BaseActivity activity, View container, View fragmentHost, Boolean percentOff, int percent, String couponId) {
        this.percentOff = percentOff;
        this.percent = percent;
        this.couponId = couponId;
        this.activity = activity;
        render(activity, container, product, fragmentHost, couponResponse);
    }

    /**
     * With a null product this only records the activity and views, and nothing is drawn or wired.
     * percentOff must not be null, because it is unboxed below.
     */
    public final void render(BaseActivity activity, View container, StoreProductData product, View fragmentHost, CartCouponResponse couponResponse) {

        this.activity = activity;
        this.container = container;
        this.fragmentHost = fragmentHost;
        if (product != null) {
            this.product = product;
            ProductPriceHolder holder = new ProductPriceHolder(container, fragmentHost);
            // This is the plain price, and renderCoupon overwrites it when coupon or coin pricing
            // applies.
            priceText = String.valueOf(product.getPrice());

            if (percentOff) {
                holder.finalPrice.setText(StoreUtils.buildLocalizedPrice(1111, StoreUtils.formatAmount(product.getPrice() - ((percent / 100f) * product.getPrice()))));
                holder.mrpLayout.setVisibility(View.GONE);
                holder.mrpPrice.setText(Utils.getStringWithArgs(R.string.pdp_cut_price,
                        Integer.valueOf(product.getPrice())));
                holder.discountOffer.setText("(" + percent + Utils.getStringRes(R.string.percent_off) + ")");
                couponCode = couponId;
                // Posts the reduced price with an empty second value, which makes bindPriceView
                // clear its struck-through price.
                priceLive.postValue(new Pair<>(
                        StoreUtils.formatAmount(product.getPrice() - ((percent / 100f) * product.getPrice())), ""
                ));
                String saved = StoreUtils.formatAmount((percent / 100f) * product.getPrice());
                holder.savedAmount.setVisibility(View.VISIBLE);
                String saveAmt = activity.getString(R.string.you_saved) +
                        " " +
                        StoreUtils.buildLocalizedPrice(1111, saved);
                saveAmt = StoreUtils.joinStrings(saveAmt);
                holder.savedAmount.setText(saveAmt);
            } else {
                holder.mrpLayout.setVisibility(View.GONE);
                holder.savedAmount.setVisibility(View.VISIBLE);
                holder.finalPrice.setText(StoreUtils.buildLocalizedPrice(1111, String.valueOf(product.getPrice())));

                // Without percent-off the plain price is posted, and the empty second value clears
                // the observed struck-through price.
                priceLive.postValue(new Pair<>(String.valueOf(product.getPrice()),
                        ""));

            }

            // The progress shown by a buy tap stays visible only until the next render hides it
            // here.
            holder.buyNowProgress.setVisibility(View.GONE);
            switch (buyMode) {
                case 0 -> holder.progressViewGroup.setVisibility(View.VISIBLE);
                case 1 -> {

                    holder.progressViewGroup.setVisibility(View.GONE);
                    if (repeatOrder) {
                        if (holder.repurchaseAlreadyPurchasedLayout != null)
                            holder.repurchaseAlreadyPurchasedLayout.setVisibility(View.GONE);
                        holder.alreadyPurchasedLayout.setVisibility(View.GONE);
                        holder.buyNowText.setVisibility(View.VISIBLE);
                        if (!keepLabel)
                            holder.buyNowText.setText(activity.getString(R.string.buy_again));
                        holder.seeOffers.setVisibility(View.VISIBLE);

                        // Coupon pricing can overwrite the price text and the priceLive value set
                        // above.
                        renderCoupon(holder, this.couponResponse);
                    } else {
                        if (holder.repurchaseAlreadyPurchasedLayout != null)
                            holder.repurchaseAlreadyPurchasedLayout.setVisibility(View.VISIBLE);
                        holder.alreadyPurchasedLayout.setVisibility(View.VISIBLE);
                        holder.buyNowText.setVisibility(View.GONE);

                        if (!percentOff)
                            holder.savedAmount.setVisibility(View.GONE);
                        // Empty strings blank both observed price views for a product that is
                        // already purchased.
                        priceLive.postValue(new Pair<>("", ""));
                        holder.seeOffers.setVisibility(View.GONE);
                        holder.priceRelativeLayout.setOnClickListener(null);
                    }

                }
                case 2 -> {

                    holder.progressViewGroup.setVisibility(View.GONE);
                    if (holder.repurchaseAlreadyPurchasedLayout != null)
                        holder.repurchaseAlreadyPurchasedLayout.setVisibility(View.GONE);
                    holder.alreadyPurchasedLayout.setVisibility(View.GONE);
                    holder.buyNowText.setVisibility(View.VISIBLE);

                    holder.seeOffers.setVisibility(View.VISIBLE);
                    if (!keepLabel)
                        holder.buyNowText.setText(activity.getString(R.string.buy_now));

                    // Like the repeat-order case, buy-now mode lets renderCoupon replace the
                    // prices set above when a coupon or coin price applies.
                    renderCoupon(holder, this.couponResponse);

                }
            }

            // The product comes from this render call. priceInfo and enabled are fields, so they
            // are read when the tap happens.
            holder.priceRelativeLayout.setOnClickListener(v -> {
                MainApp.getInstance().getAppHelper().put("app_bar_elevation", false);
                CouponFragment couponFragment = CouponFragment.newInstance(2, new ArrayList<>(), product.getId(), product.getCategories(), false, priceInfo, product, enabled);
                activity.getSupportFragmentManager().beginTransaction().replace(fragmentHost.getId(), couponFragment).commit();
            });

            // The status check, the cleared label and the spinner happen only on a
            // ProductDetailActivity, when checkout is not pending and the label is not kept.
            holder.buyNowText.setOnClickListener(v -> {
                AnalyticsTracker.trackProductDetailCheckout("buy_now_btn_clicked", activity.getClass().getSimpleName(), product, null, false);

                MainApp.getInstance().getAppHelper().put("app_bar_elevation", false);
                if (activity instanceof ProductDetailActivity freshActivity) {
                    if (!checkoutPending && !keepLabel) {
                        freshActivity.checkPurchaseStatus(product.getId());
                        if (!keepLabel)
                            holder.buyNowText.setText("");
                        holder.buyNowProgress.setVisibility(View.VISIBLE);
                    }
                }

                int PDP_DELAY_TIME = AppConfig.getInstance().getPdpDelayTime();

                // Only a pending checkout with keepLabel false pays at once. Otherwise
                // proceedToPay runs after the configured delay, reading buyNowState at that time.
                if (checkoutPending && !keepLabel) {

                    proceedToPay();

                } else {
                    // Each tap posts its own callback, so several quick taps each reach
                    // proceedToPay after the delay.
                    new Handler(Looper.getMainLooper()).postDelayed(this::delayedProceed, PDP_DELAY_TIME);
                }

            });


            // buyMode is read at tap time. The BOOKS category, matched case-insensitively, does
            // nothing. Otherwise the package screen opens only when the product has at least one
            // subcategory.
            holder.alreadyPurchasedLayout.setOnClickListener(v -> {
                if (buyMode == 1) {
                    if (product.getCategories().equalsIgnoreCase("BOOKS")) {
                        return;
                    } else {
                        ArrayList<SubCategoriesData> list = product.getSubCategories();
                        if (list != null && !list.isEmpty()) {
                            Intent intent = ComprehensivePackageActivity.newIntent(activity, product, null, true, false);
                            Utils.startActivitySafely(activity, intent, R.string.A_NONE);
                        }
                    }
                }
            });
        }


    }


    /**
     * Holds the last computed price as text: the raw price from render, or the coupon or coin
     * price from renderCoupon.
     */
    public String priceText;

    /**
     * Works like bind but also supplies the product, so the render that follows can replace it.
     */
    public void renderWith(BaseActivity activity, View container, StoreProductData product, View fragmentHost, Boolean percentOff, int percent, String couponId) {
        this.percentOff = percentOff;
        this.percent = percent;
        this.couponId = couponId;
        render(activity, container, product, fragmentHost, couponResponse);
    }

    /**
     * The observer is tied to the activity's lifecycle, and each call adds another one. For
     * example, a posted pair ("400", "500") shows 400 with 500 struck through, while an empty
     * second value blanks the struck-through text.
     */
    public void bindPriceView(BaseActivity activity, ActivityProductDetailBinding binding, StoreProductData product) {

        if (product != null) {
            this.product = product;
            priceText = String.valueOf(product.getPrice());
            binding.repurchaseButtonView.finalPrice.setText(StoreUtils.buildLocalizedPrice(1111, String.valueOf(product.getPrice())));
            // The strike-through flag is ORed in so the other paint flags stay set.
            binding.repurchaseButtonView.mrpPrice.setPaintFlags(binding.repurchaseButtonView.mrpPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            priceLive.observe(activity, item -> {
                binding.repurchaseButtonView.finalPrice.setText(StoreUtils.buildLocalizedPrice(1111, item.first));
                if (item.second != null && !item.second.isEmpty())
                    binding.repurchaseButtonView.mrpPrice.setText(StoreUtils.buildLocalizedPrice(1111, item.second));
                else binding.repurchaseButtonView.mrpPrice.setText("");
            });


            // Unlike render's buy button, this one ignores keepLabel and shows no spinner. Only
            // checkoutPending decides whether to pay now or after the delay.
            binding.repurchaseButtonView.buyNowButton.setOnClickListener(v -> {
                AnalyticsTracker.trackProductDetailCheckout("buy_now_btn_clicked", activity.getClass().getSimpleName(), product, null, false);
                MainApp.getInstance().getAppHelper().put("app_bar_elevation", false);
                if (activity instanceof ProductDetailActivity freshActivity) {
                    if (!checkoutPending)
                        freshActivity.checkPurchaseStatus(product.getId());
                }

                int PDP_DELAY_TIME = AppConfig.getInstance().getPdpDelayTime();

                if (!checkoutPending) {

                    new Handler(Looper.getMainLooper()).postDelayed(this::delayedProceed, PDP_DELAY_TIME);

                } else {

                    proceedToPay();

                }

            });


            binding.repurchaseButtonView.alreadyPurchasedLayout.setOnClickListener(v -> {
                if (buyMode == 1) {
                    if (product.getCategories().equalsIgnoreCase("BOOKS")) {
                        return;
                    } else {
                        ArrayList<SubCategoriesData> list = product.getSubCategories();
                        if (list != null && !list.isEmpty()) {
                            Intent intent = ComprehensivePackageActivity.newIntent(activity, product, null, true, false);
                            Utils.startActivitySafely(activity, intent, R.string.A_NONE);
                        }
                    }
                }
            });
        }

    }

    public void setSavings(float savings) {
        this.savings = savings;
    }


    /**
     * Uses the views stored by the last render.
     */
    public void bindPackage(StoreProductData.MultiPackageData data) {
        bindMultiPackage(activity, container, data, fragmentHost);
    }

    public void refresh() {
        render(activity, container, product, fragmentHost, couponResponse);
    }

    /**
     * Copies the package's id, title, prices, description and tags into the current product and
     * then renders again. With null data it only stores the views.
     */
    public final void bindMultiPackage(BaseActivity activity, View container, StoreProductData.MultiPackageData data, View fragmentHost) {
        this.activity = activity;
        this.container = container;
        this.fragmentHost = fragmentHost;

        if (data != null) {
            product.setProductId(data.getId());
            product.setTitle(data.getTitle());
            product.setMaxPrice(data.getMaxRetailPrice());
            product.setPrice(data.getSellingPrice());
            product.setDescription(data.getDescription());
            product.setDescription(data.getDescription());
            // An empty tag list is stored as null.
            if (data.getTags() != null && !data.getTags().isEmpty())
                product.setTags(data.getTags());
            else product.setTags(null);

            refresh();
        }
    }

    /**
     * This does not render. Call refresh afterwards to redraw the bar.
     */
    public void setBuyMode(int buyMode, boolean repeatOrder) {
        this.buyMode = buyMode;
        this.repeatOrder = repeatOrder;
    }

    /**
     * Prices come from the coupon response when it has data, and otherwise from the coin info in
     * priceInfo.
     */
    public final void renderCoupon(ProductPriceHolder holder, CartCouponResponse cartCouponResponse) {
        if (cartCouponResponse != null && cartCouponResponse.getData() != null) {
            // The saved amount is computed from the cart's package price map, taking into account
            // whether coins apply.
            float discount = StoreUtils.getDiscountWithCoins(cartCouponResponse.getData().getCartPackagePriceMap(), priceInfo.first);
            float price = cartCouponResponse.getData().getPayablePrice();
            setSavings(cartCouponResponse.getData().getTotalUsedCoins());
            // When coins do not apply, the coin value is added back. For example, a payable price
            // of 300 with 200 used coins at 2 per rupee gives 300 + 100 = 400.
            if (!priceInfo.first)
                price += (cartCouponResponse.getData().getTotalUsedCoins() / cartCouponResponse.getData().getPerRupeeCoins());
            priceText = StoreUtils.formatAmount(price);
            Pair<String, String> pair;

            if (percentOff) {
                holder.finalPrice.setText(StoreUtils.buildLocalizedPrice(1111, StoreUtils.formatAmount(product.getPrice() - ((percent / 100f) * product.getPrice()))));
                holder.mrpLayout.setVisibility(View.GONE);
                holder.mrpPrice.setText(Utils.getStringWithArgs(R.string.pdp_cut_price,
                        Integer.valueOf(product.getPrice())));
                holder.discountOffer.setText("(" + percent + Utils.getStringRes(R.string.percent_off) + ")");
                couponCode = couponId;
                // The first value is the coupon price. The second is the percent-off price, which
                // is shown struck through.
                pair = new Pair<>(StoreUtils.formatAmount(price), StoreUtils.formatAmount(product.getPrice() - ((percent / 100f) * product.getPrice())));
            } else {
                holder.mrpLayout.setVisibility(View.GONE);
                holder.finalPrice.setText(StoreUtils.buildLocalizedPrice(1111, StoreUtils.formatAmount(price)));
                pair = new Pair<>(StoreUtils.formatAmount(price), StoreUtils.formatAmount(product.getPrice()));
            }
            priceLive.postValue(pair);

            holder.savedAmount.setVisibility(View.VISIBLE);
            String saveAmt = activity.getString(R.string.you_saved) +
                    " " +
                    StoreUtils.buildLocalizedPrice(1111, StoreUtils.formatAmount(discount));
            saveAmt = StoreUtils.joinStrings(saveAmt);
            holder.savedAmount.setText(saveAmt);

        } else {
            // The coin path needs coins to apply and a coin count above zero. For example, 100
            // coins with a maxCoin of 10 gives a cash-back of 10, so a price of 500 becomes 490
            // with 10 saved. With 20 percent off it becomes 500 - 100 - 10 = 390 with 110 saved.
            if (priceInfo != null && priceInfo.first && priceInfo.second.first > 0) {
                setSavings(priceInfo.second.first);
                float coins = priceInfo.second.first;
                float maxCoin = priceInfo.second.second;
                float cashBack = coins / maxCoin;
                float priceWithCoins = product.getPrice() - cashBack;
                String priceWithCoinsString = StoreUtils.formatAmount(cashBack);

                if (percentOff) {
                    priceWithCoins = product.getPrice() - ((percent / 100f) * product.getPrice()) - cashBack;
                    priceWithCoinsString = StoreUtils.formatAmount(((percent / 100f) * product.getPrice()) + cashBack);
                }

                priceText = StoreUtils.formatAmount(priceWithCoins);
                Pair<String, String> pair;
                if (percentOff) {
                    holder.finalPrice.setText(StoreUtils.buildLocalizedPrice(1111, StoreUtils.formatAmount(priceWithCoins)));
                    holder.mrpLayout.setVisibility(View.GONE);
                    holder.mrpPrice.setText(Utils.getStringWithArgs(R.string.pdp_cut_price,
                            Integer.valueOf(product.getPrice())));
                    holder.discountOffer.setText("(" + percent + Utils.getStringRes(R.string.percent_off) + ")");
                    couponCode = couponId;
                    pair = new Pair<>(StoreUtils.formatAmount(priceWithCoins), StoreUtils.formatAmount(product.getPrice() - ((percent / 100f) * product.getPrice())));
                } else {
                    holder.mrpLayout.setVisibility(View.GONE);
                    holder.finalPrice.setText(StoreUtils.buildLocalizedPrice(1111, StoreUtils.formatAmount(priceWithCoins)));
                    pair = new Pair<>(StoreUtils.formatAmount(priceWithCoins), StoreUtils.formatAmount(product.getPrice()));
                }
                priceLive.postValue(pair);
                holder.savedAmount.setVisibility(View.VISIBLE);
                String saveAmt = activity.getString(R.string.you_saved) +
                        " " +
                        StoreUtils.buildLocalizedPrice(1111, priceWithCoinsString);
                saveAmt = StoreUtils.joinStrings(saveAmt);
                holder.savedAmount.setText(saveAmt);
            } else if (!percentOff) {
                holder.savedAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * percentOff always ends up equal to percent_off, whatever the branches set. A non-null code
     * with a default coupon still sets couponCode and percent from that coupon. A null code clears
     * couponCode, though render may set it again to couponId when percentOff is true.
     */
    public void bindWithCoupon(BaseActivity activity, StoreProductData product, CartCouponResponse cartCouponResponse, View container, View fragmentHost, String code, boolean percent_off) {
        this.couponResponse = cartCouponResponse;
        if (code != null) {
            if (product.getDefaultCoupon() != null) {
                couponCode = product.getDefaultCoupon().getCode();
                percentOff = true;
                percent = product.getDefaultCoupon().getDiscountValue();
            } else {
                couponCode = null;
                percentOff = false;
            }
        } else {
            couponCode = null;
        }

        percentOff = percent_off;
        render(activity, container, product, fragmentHost, couponResponse);
    }

    /**
     * percent_off is applied only when the response has data. Otherwise percentOff keeps its
     * earlier value and the coupon code is cleared.
     */
    public void bindWithCouponFlag(BaseActivity activity, StoreProductData product, CartCouponResponse cartCouponResponse, View container, View fragmentHost, boolean percent_off) {
        this.couponResponse = cartCouponResponse;
        if (couponResponse != null && couponResponse.getData() != null) {
            percentOff = percent_off;
            couponCode = couponResponse.getCouponCode();
        } else {
            couponCode = null;
        }
        render(activity, container, product, fragmentHost, couponResponse);
    }

    public void showPaymentFragment(View fragmentHost) {
        // Uses the stored activity. Only the host view is passed in.
        PaymentPopupFragment paymentPopup = PaymentPopupFragment.forProduct(product, couponCode, selectedIndex, keepLabel);

        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fragmentHost.getId(), paymentPopup)
                .commit();
    }

    public final void openSignInFragment(BaseActivity activity, View view) {
        ContactDetailsSheet fragment = ContactDetailsSheet.newProductInstance(StoreUtils.buildDefaultAddress(), 1, product);
        activity.getSupportFragmentManager().beginTransaction().replace(view.getId(), fragment).commit();
    }

    /**
     * The payable price must be exactly zero.
     */
    public boolean hasFullDiscount() {
        return couponResponse != null && couponResponse.getData() != null && couponResponse.getData().getPayablePrice() == 0;
    }

    /**
     * The activity, views, percent-off settings, couponId, checkoutPending, enabled and detached
     * are all kept, and nothing is rendered again.
     */
    public void reset() {
        this.couponResponse = null;
        this.couponCode = null;
        this.product = null;
        this.buyMode = 0;
        this.priceInfo = new Pair<>(false, new Pair<>(0f, 0f));
        this.repeatOrder = false;
        this.coupons = null;
        this.savings = 0f;
        this.keepLabel = false;
        this.selectedIndex = -1;
    }

    /**
     * Clears the coupon without rendering. Call refresh to redraw the prices.
     */
    public void clearCoupon() {
        this.couponResponse = null;
        this.couponCode = null;
        this.detached = true;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Pair<Boolean, Pair<Float, Float>> getPriceInfo() {
        return priceInfo;
    }

    public CartCouponResponse getCouponResponse() {
        return couponResponse;
    }

    public StoreProductData getProduct() {
        return product;
    }

    public float getSavings() {
        return savings;
    }

    /**
     * Prices are posted, so they can come from any thread. When several posts happen before the
     * main thread runs, observers get only the last one.
     */
    public MutableLiveData<Pair<String, String>> priceLive = new MutableLiveData<>();

    public int getBuyMode() {
        return buyMode;
    }

    public void setCheckoutPending(boolean checkoutPending) {
        this.checkoutPending = checkoutPending;
    }

    /**
     * Does nothing unless the stored activity is a ProductDetailActivity. A null state does
     * nothing. A state of -1 shows an error toast. Only states 1 and 2 go on, and any other value
     * does nothing.
     */
    public final void proceedToPay() {
        if (!(activity instanceof ProductDetailActivity)) {
            return;
        }
        if (((ProductDetailActivity) activity).buyNowState.getValue() != null) {
            int state = ((ProductDetailActivity) activity).buyNowState.getValue().intValue();
            if (state != -1) {
                if (state == 1 || state == 2) {
                    AnalyticsTracker.trackProductDetailCheckout("pay_btn_clicked", activity.getClass().getSimpleName(), product, null, false);

                    // A shippable product goes to the address form before the phone and
                    // full-discount checks.
                    if (product.isShippable()) { //Send for address Selection.
                        openAddressFragment(activity, fragmentHost);
                        return;
                    }
                    // Without a phone number on the default address, the contact sheet opens in
                    // place of payment.
                    if (StoreUtils.buildDefaultAddress().getPhone() == null || TextUtils.isEmpty(StoreUtils.buildDefaultAddress().getPhone())) {
                        openSignInFragment(activity, fragmentHost);
                    } else {
                        // A zero payable price skips the payment popup and goes straight to order
                        // confirmation in mode 2.
                        if (hasFullDiscount()) {
                            activity.openOrderConfirm(2, instance.getProduct(), instance.getCouponCode(), selectedIndex);
                            return;
                        }
                        showPaymentFragment(fragmentHost);
                    }
                }
            } else {
                ToastHelper.show(activity.getBaseContext(), R.string.something_went_wrong, ToastType.ERROR);
            }
        }
    }

    public final void openAddressFragment(BaseActivity activity, View view) {
        // The saved address is stored as JSON and parsed with Gson. A missing or empty value opens
        // the form with a null address.
        String address = MainApp.getInstance().getPreferences().getString("store_address", null);
        AddressRequest storeAddress = null;
        if (!TextUtils.isEmpty(address))
            storeAddress = MainApp.getInstance().getGson().fromJson(address, AddressRequest.class);

        AddressFormFragment fragment = AddressFormFragment.newInstance(storeAddress, 1, product);
        activity.getSupportFragmentManager().beginTransaction().replace(view.getId(), fragment).commit();
    }

    /**
     * Follows the same rules as bindPriceView's buy button, for callers outside the bound views.
     */
    public void onBuyNowClicked() {
        AnalyticsTracker.trackProductDetailCheckout("buy_now_btn_clicked", activity.getClass().getSimpleName(), product, null, false);

        MainApp.getInstance().getAppHelper().put("app_bar_elevation", false);
        if (activity instanceof ProductDetailActivity freshActivity) {
            if (!checkoutPending)
                freshActivity.checkPurchaseStatus(product.getId());
        }

        int PDP_DELAY_TIME = AppConfig.getInstance().getPdpDelayTime();

        if (!checkoutPending) {
            new Handler(Looper.getMainLooper()).postDelayed(this::delayedProceed, PDP_DELAY_TIME);
        } else {
            proceedToPay();
        }
    }

    /**
     * The target of the delayed callbacks, so each delayed buy tap ends in proceedToPay.
     */
    private void delayedProceed() {
        proceedToPay();
    }

    public void setCoupons(ArrayList<CouponData> coupons) {
        this.coupons = coupons;
    }

    /**
     * Does not render. The new value reaches CouponFragment on the next tap of the price row.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setKeepLabel(boolean keepLabel) {
        this.keepLabel = keepLabel;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
