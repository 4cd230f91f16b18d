/*
 * Runs the checkout step after a cart or product screen: it creates a store order on the server,
 * passes the returned payment data to PayUmoney, Paytm or Razorpay, and then loads and shows the
 * order details with a list of top-selling products. onCreate reads the purchase from the intent
 * and calls createOrder. The create-order response picks the gateway by which of its three payment
 * responses is present. A gateway success or a zero amount sets orderId and orderPlaced and
 * observes the view model's order detail, and, except after Razorpay, its top-seller data. Gateway
 * and network failures end in finishWithFailure, which logs analytics, posts a refresh event and
 * closes the screen.
 */
package com.torvador.modules.nativestore;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.base.ItemViewHolder;
import app.base.RateAppBottomSheet;
import app.binding.OrderCompleteBinding;
import app.binding.OrderCompleteSingleItemTopSellerBinding;
import coins.CoinsStore;
import app.api.endpoints.PaytmUrls;
import app.feed.ShareBottomSheet;
import app.navigation.DeepLinkHandler;
import app.purchase.PurchaseController;
import app.resource.ResultHolder;
import app.storeutils.IntentFactory;
import app.storeutils.ProductNavigator;
import app.storeutils.StoreUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.paytm.pgsdk.e_2;
import com.paytm.pgsdk.f_2;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.RatingUsWithStarsFragment;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.order.CategoryData;
import com.torvador.modules.nativestore.model.order.MyOrderDetailData;
import com.torvador.modules.nativestore.model.order.OrderCreateResponse;
import com.torvador.modules.nativestore.payment.AppEnvironment;
import com.torvador.modules.nativestore.pojo.TopSellerData;
import com.torvador.modules.nativestore.view_models.MyOrderDetailViewModel;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PaymentResultListener so Razorpay's Checkout reports back through onPaymentSuccess
 * and onPaymentError. PayUmoney results arrive through onActivityResult and Paytm results through
 * paymentCallback.
 */
public class OrderConfirmActivity extends BaseActivity implements PaymentResultListener {

    public OrderCompleteBinding binding;
    /**
     * Filled by the dependency injection in onCreate, which must run before createOrder uses it.
     */
    public APIInterface apiService;
    /**
     * Set true once payment succeeds or the amount is zero. onBackPressed posts the refresh event
     * and returns to the product only when this is true.
     */
    public boolean orderPlaced = false;
    public MyOrderDetailViewModel viewModel;
    /**
     * Exam id for the top-seller request: the state exam preference when non-empty, otherwise the
     * wrapper exam preference.
     */
    public String examId;
    public TopSellerData topSellerData;
    /**
     * Set from a code-0 order-detail result. showPurchaseSuccess reads its amount, coupon and
     * first package, so it must be non-null with at least one package before that call.
     */
    public MyOrderDetailData orderDetail;
    public ArrayList<CartProductData> cartProducts;
    /**
     * Coin count and per-rupee rate from the intent, default 0. They reach the order params only
     * when useCoins is true, and they are also sent in the paid analytics events.
     */
    public float coinsUsed;
    public  float perRupeeCoin;
    public StoreProductData product;
    public String cpCode;
    /**
     * Defaults to -1 from the intent and is passed into the order params builders. Whether their
     * result carries an oldPackageId key decides between createOrder and createOrderRepurchase.
     */
    public int oldPackageId=-1;
    /**
     * When true, pressing back after a placed product order sets RESULT_OK instead of reopening
     * the product detail.
     */
    public boolean mahapackExists=false;
    /**
     * Holds the amount string of whichever gateway response createOrder chose.
     */
    public String transactionToken;
    public boolean useCoins;
    /**
     * When true, a non-empty cart is ordered through PAYU regardless of the chosen payment mode.
     */
    public boolean cartPriceZero;
    public int paymentMode=1;
    /**
     * When non-null and showing, back dismisses it instead of leaving. Each order-detail result
     * also schedules its dismissal 3000 ms later.
     */
    public AlertDialog dialog;
    /**
     * Razorpay order id saved before Checkout opens, because onPaymentSuccess takes the order id
     * from here rather than from its argument.
     */
    public String pendingOrderId;
    public String category;
    /**
     * Order id shown on the success screen and used by order tracking. It is set by a gateway
     * success path or a zero-amount order.
     */
    public String orderId;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_NS_OrderConfirmActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so apiService is set before createOrder runs at the end of this
        // method.
        MainApp.getInstance().getAppComponent().inject(this);
        binding = OrderCompleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The state exam preference wins when non-empty; otherwise the wrapper exam id is used.
        // Both preferences default to an empty string.
        if (MainApp.getInstance().getStringPref("pref_selected_state_exam_id", "").isEmpty()) {
            examId = MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", "");
        } else {
            examId = MainApp.getInstance().getStringPref("pref_selected_state_exam_id", "");
        }
        setSupportActionBar(binding.toolbarPurchaseComplete);
        // The toolbar stays hidden until an order is confirmed; onPaymentSuccess and
        // showPurchaseSuccess make it visible.
        binding.toolbarPurchaseComplete.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            binding.toolbarPurchaseComplete.setTitle(orderId);
        }

        // This loader stays until the create-order response hides the progress bar or an
        // order-detail result hides the loader text.
        binding.loader.loader.setText("Loading Order Details");
        binding.loader.progressBar.show();

        // One of product or cartProducts is expected: product for a buy-now purchase, cartProducts
        // for a cart checkout.
        product = getIntent().getParcelableExtra("product_data");
        cartProducts = getIntent().getParcelableArrayListExtra("cart_product_data");
        coinsUsed = getIntent().getFloatExtra("coins_used", 0);
        perRupeeCoin = getIntent().getFloatExtra("per_rupee_coin", 0);
        useCoins = getIntent().getBooleanExtra("use_coins", false);
        category = getIntent().getStringExtra("cat");
        cpCode=getIntent().getStringExtra("product_cp_code");
        cartPriceZero = getIntent().getBooleanExtra("cart_price_zero",false);
        oldPackageId= getIntent().getIntExtra("oldPackageId",-1);
        mahapackExists= getIntent().getBooleanExtra("is_mahapack_exist",false);

        // Payment mode code. 1 selects Paytm, other codes go through Utils.getPaymentGateway, and
        // -1 means the extra was missing.
        int mPaymentMode = getIntent().getIntExtra("product_P_type", -1);
        binding.bottomTopSellerNSLayout.rvTopSellerPackages.setLayoutManager(new LinearLayoutManager(this));
        // create() builds a new view model instance directly from the application-wide factory
        // rather than fetching one scoped to this activity.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance()).create(MyOrderDetailViewModel.class);

        // The redirect overlay stays up until the create-order response arrives; its onNext hides
        // it.
        binding.progressDialogLayout.setVisibility(View.VISIBLE);
        binding.progressDialog.progressDialogText.setText(getResources().getString(R.string.redirect_to_payment_getway));
        binding.progressDialog.progressDialogText.setVisibility(View.VISIBLE);

        // A missing or negative payment mode shows an error toast and finishes the screen as a
        // purchase failure.
        if (mPaymentMode < 0) {
            ToastHelper.showToast(OrderConfirmActivity.this, getString(R.string.some_error_occurred), ToastType.ERROR);
            finishWithFailure("amount < 0");
        }

        // With neither a product nor a cart there is nothing to order, so the screen closes
        // without failure analytics.
        if (product == null && cartProducts == null) {
            finish();
            return;
        }
        binding.orderFailed.ivOrderFailHelp.setOnClickListener(v -> openHelp());
        binding.orderFailed.llOrderFailShare.setOnClickListener(v -> shareProduct());
        // Track-order reads orderDetail and orderId at click time, so it depends on the order
        // detail having loaded.
        binding.books.tvTrackOrder.setOnClickListener(v->{
            AnalyticsTracker.trackOrderClicked(
                    OrderConfirmActivity.class.getSimpleName(),orderDetail);
            Intent intent = IntentFactory.createTrackOrderIntent(getApplicationContext(), orderDetail, orderId);
            Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
        });

        // Starts the flow; everything after this happens in the create-order observer and the
        // gateway callbacks.
        createOrder(mPaymentMode);
        AnalyticsTracker.logBeginCheckout(product, cartProducts);
    }

    /**
     * Shared exit for failed purchases, with source as the analytics reason (it may be null). A
     * buy-now purchase logs a product checkout failure and posts REFRESH_BUY_NOW; otherwise a cart
     * purchase posts REFRESH_CART_NOW and logs a payment failure. product takes precedence when
     * both are set.
     */
    public final void finishWithFailure(String source){
        if (product != null) {
            AnalyticsTracker.trackProductDetailCheckout("purchase_frontend_failed",
                    OrderConfirmActivity.class.getSimpleName(),
                    product,source, false);
            MainApp.getInstance().getAppHelper().postEvent("REFRESH_BUY_NOW",null);
        } else if (cartProducts != null) {
            MainApp.getInstance().getAppHelper().postEvent("REFRESH_CART_NOW",null);
            AnalyticsTracker.trackPaymentFailure("purchase_frontend_failed",
                    "purchase_frontend_failed", CartActivity.class.getSimpleName(), cartProducts, source);
        }
        // Runs even when neither product nor cart is set, so coins are flagged for refresh after
        // any failure before the activity finishes.
        CoinsStore.setRefreshRequired(true);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MainActivity", "request code " + requestCode + " resultcode " + resultCode);
        // Only a PayUmoney result with RESULT_OK and non-null data is inspected. Any other request
        // code, a cancel or null data falls through to the generic failure below.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);

            ResultModel resultModel = data.getParcelableExtra("result");

            // A missing transaction response or a missing PayU payload also falls through to the
            // generic failure.
            if (transactionResponse != null && (transactionResponse.getPayuResponse() != null)) {

                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    String payuResponse = transactionResponse.getPayuResponse();
                    try {
                        // The PayU payload is JSON whose result field is itself a JSON string. It
                        // is parsed twice before txnid is read as the order id.
                        JSONObject jsonObject = new JSONObject(payuResponse);
                        String result = jsonObject.getString("result");
                        JSONObject resultObj = new JSONObject(result);
                        orderId = resultObj.getString("txnid");
                        setTitle(getResources().getString(R.string.order_id,orderId));
                        viewModel.getOrderDetail(orderId).observe(this, orderDetailObserverFactory());
                        viewModel.getTopSeller(examId).observe(this, topSellerObserverFactory());
                        // Marks success before returning; the return skips the failure toast
                        // below.
                        orderPlaced = true;
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A non-successful status finishes with the status text as the analytics
                    // reason, without the failure toast.
                    finishWithFailure(transactionResponse.getTransactionStatus().toString());
                    return;
                }
            }
        }
        // Reached for every unhandled or malformed result, always with a null reason.
        ToastHelper.showToast(OrderConfirmActivity.this,getString(R.string.payment_fail), ToastType.ERROR);
        finishWithFailure(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears Razorpay's stored user data and sets RESULT_OK for the caller. Any exception
            // from either call is ignored so destruction continues.
            Checkout.clearUserData(this);
            setResult(RESULT_OK,new Intent());
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // An open dialog takes the first back press and nothing else happens.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        // After a placed buy-now order, the product screen is told to refresh with the product id.
        // A cart order skips this block.
        if (product != null && orderPlaced) {
            MainApp.getInstance().getAppHelper().postEvent("REFRESH_BUY_NOW",product.getId());
            // With an existing mahapack, only RESULT_OK is returned. Otherwise the product detail
            // is reopened with the same product before this screen finishes.
            if (mahapackExists){
                setResult(RESULT_OK,new Intent());
            }else {
                ProductNavigator.openProductDetailWithData(this, product);
            }
        }
        // Runs last in every branch except the dialog case, so the screen always closes there.
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPaymentSuccess(String s) {
        // The Razorpay argument is ignored and the id saved in startRazorpayPayment is used
        // instead. An empty saved id makes this call do nothing.
        if (!TextUtils.isEmpty(pendingOrderId)) {
            orderId = pendingOrderId;
            setTitle(getResources().getString(R.string.order_id, orderId));
            binding.orderComplete.orderId.setText(orderId);
            binding.toolbarPurchaseComplete.setVisibility(View.VISIBLE);

            binding.loader.loader.setVisibility(View.VISIBLE);

            // These are the same flags showPurchaseSuccess sets; setting them here means they hold
            // even before the order detail arrives.
            MainApp.getInstance().saveBoolean("ppc_coachmark_trigger", true);
            MainApp.getInstance().saveBoolean("refresh_my_content", true);
            orderPlaced = true;
            // Only the order detail is requested here; top sellers are not loaded on the Razorpay
            // path.
            viewModel.getOrderDetail(orderId).observe(this, orderDetailObserverFactory());
        }
    }
    @Override
    public void onPaymentError(int i, String s) {
        Log.e("razor",i+s);
        ToastHelper.showToast(getSelf(),getResources().getString(R.string.payment_error), ToastType.ERROR);
       // The Razorpay description string becomes the failure reason for analytics.
       finishWithFailure(s);
    }

    /**
     * Renders the confirmed order and records the paid state. It reads orderDetail directly, so
     * the caller must have set it with at least one package. categoryList is the first package's
     * category data; it decides which content blocks are shown and which purchase type is saved
     * for the My Content screen.
     */
    public final void showPurchaseSuccess(List<CategoryData> categoryList) {
        setTitle(getResources().getString(R.string.order_id, orderId));
        binding.orderComplete.orderId.setText(orderId);
        binding.toolbarPurchaseComplete.setVisibility(View.VISIBLE);

        binding.loader.loader.setVisibility(View.VISIBLE);

        // Preference flags read elsewhere: the coachmark trigger, the my-content refresh and the
        // paid-user status.
        MainApp.getInstance().saveBoolean("ppc_coachmark_trigger", true);
        MainApp.getInstance().saveBoolean("refresh_my_content", true);
        MainApp.getInstance().saveBoolean("is_paid_user_", true);

        // Schedules the next paid-user update for 03:00:00 on the following calendar day. For
        // example, at 22:15 the value is the next day's 03:00, and at 01:00 it is also the next
        // day's 03:00, 26 hours away.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 3);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DATE, 1);
        MainApp.getInstance().saveLong("paid_user_update_time_interval", calendar.getTimeInMillis());

        CoinsStore.setRefreshRequired(true);

        // Purchase analytics receives both product and cartProducts, plus the order amount turned
        // into a string by concatenation.
        AnalyticsTracker.sendPurchaseEvent(product, cartProducts, "" + orderDetail.getAmount());

        // Buy-now purchases log under ProductDetailActivity and post item_purchased with the
        // product's categories. Cart purchases log coin usage under CartActivity.
        if (product != null) {
            AnalyticsTracker.trackCoinsCheckout("purchase_frontend_paid",
                    ProductDetailActivity.class.getSimpleName(), product, null, false, "" + orderDetail.getAmount(), coinsUsed, perRupeeCoin, orderId);
            MainApp.getInstance().getAppHelper().postEvent("item_purchased",product.getCategories());
        } else if (cartProducts != null) {
            AnalyticsTracker.trackCoinsUsed("purchase_frontend_paid", "purchase_frontend_paid",
                    CartActivity.class.getSimpleName(), cartProducts, null, coinsUsed, perRupeeCoin);
        }

        // The description is built from coloredText pieces, each ending in its own space. Grey
        // labels alternate with black values taken from the first package.
        SpannableStringBuilder builderName = new SpannableStringBuilder();
        binding.shareImage.setVisibility(View.VISIBLE);
        binding.orderComplete.tvPurchaseComplete.setText(getString(R.string.congratulation) + " " + MainApp.getInstance().getUserName() + "!");
        builderName.append(coloredText("containing ", getResources().getColor(R.color.adda_grey)));
        builderName.append(coloredText(((StoreProductData) orderDetail.getPackages().get(0)).getTitle(), getResources().getColor(R.color.adda_black)));
        builderName.append(coloredText("valid for ", getResources().getColor(R.color.adda_grey)));
        builderName.append(coloredText(((StoreProductData) orderDetail.getPackages().get(0)).getValidity() + " months", getResources().getColor(R.color.adda_black)));
        builderName.append(coloredText("is successfully purchased for ", getResources().getColor(R.color.adda_grey)));
        builderName.append(coloredText("\u20b9 " + orderDetail.getAmount(), getResources().getColor(R.color.adda_black)));


        binding.orderComplete.tvPurchaseDescription.setText(builderName, TextView.BufferType.SPANNABLE);

        // Stays ONLINE_LIVE_CLASSES when the category list is null or empty.
        String purchase_type = "ONLINE_LIVE_CLASSES";
        if (categoryList != null && categoryList.size() > 0) {
            purchase_type = "";
            // The first category in list order among EBOOKS, TEST_SERIES, VIDEOS and
            // ONLINE_LIVE_CLASSES sets the purchase type; later ones are ignored. For [BOOKS,
            // VIDEOS, EBOOKS] the type becomes VIDEOS, while a list holding only BOOKS leaves it
            // empty until the fallback below.
            for (int j = 0; j < categoryList.size(); j++) {
                if (categoryList.get(j).getName().equals("EBOOKS") && purchase_type.isEmpty())
                    purchase_type = "EBOOKS";
                if (categoryList.get(j).getName().equals("TEST_SERIES") && purchase_type.isEmpty())
                    purchase_type = "TEST_SERIES";
                if (categoryList.get(j).getName().equals("VIDEOS") && purchase_type.isEmpty())
                    purchase_type = "VIDEOS";
                if (categoryList.get(j).getName().equals("ONLINE_LIVE_CLASSES") && purchase_type.isEmpty())
                    purchase_type = "ONLINE_LIVE_CLASSES";
                // Each BOOKS entry shows the physical-book block and every other name shows the
                // digital-content block. A mixed list shows both, each filled from the first
                // package.
                if (categoryList.get(j).getName().equals("BOOKS")) {
                    binding.books.bookLayout.setVisibility(View.VISIBLE);
                    binding.books.bookTitle.setText(((StoreProductData) orderDetail.getPackages().get(0)).getTitle());
                    binding.books.bookImage.setImageURI(((StoreProductData) orderDetail.getPackages().get(0)).getImageUrl());
                } else {
                    binding.livePurchase.livePurchasedImage.setVisibility(View.VISIBLE);
                    binding.tvAccessMyContent.setVisibility(View.VISIBLE);
                    binding.livePurchasedName.setVisibility(View.VISIBLE);
                    binding.livePurchase.liveName.setText(((StoreProductData) orderDetail.getPackages().get(0)).getTitle());
                    binding.livePurchase.liveImage.setImageURI(((StoreProductData) orderDetail.getPackages().get(0)).getImageUrl());
                }
            }
            // Final copy so the anonymous click span can capture it.
            final String purchaseType = purchase_type;
            SpannableString ss = new SpannableString(getString(R.string.access_mycontent) + " ");
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View textView) {
                    // Opens HomeActivity on its My Content source with the purchase type chosen
                    // above.
                    Intent myIntent = new Intent(OrderConfirmActivity.this, HomeActivity.class);
                    myIntent.putExtra("source_screen", 3);
                    myIntent.putExtra("from_order_screen", true);
                    myIntent.putExtra("purchase_type", purchaseType);
                    Utils.startActivitySafely(OrderConfirmActivity.this, myIntent, R.string.title_my_content);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.dark_red));
                }
            };

            // The clickable part, red and not underlined, covers the ten characters from index 28
            // up to 38 of the access-my-content text; the rest stays plain.
            ss.setSpan(clickableSpan, 28, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvAccessMyContent.setText(ss);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            binding.tvAccessMyContent.setMovementMethod(LinkMovementMethod.getInstance());
            binding.livePurchase.tvReStartLearning.setOnClickListener(this::startOnlineLiveClasses);

        }

        // Turns the empty type left by a BOOKS-only list into ONLINE_LIVE_CLASSES before saving
        // it.
        purchase_type = purchase_type.isEmpty() ? "ONLINE_LIVE_CLASSES" : purchase_type;
        MainApp.getInstance().saveString("purchase_type", purchase_type);

        // The rating fragment gets the first package id, 1, and the order coupon or an empty
        // string when there is none.
        RatingUsWithStarsFragment ratingUsWithStarsFragment = RatingUsWithStarsFragment.Companion.newInstance(String.valueOf(((StoreProductData) orderDetail.getPackages().get(0)).getId()), 1, orderDetail.getCoupon() != null ? orderDetail.getCoupon() : "");
        ratingUsWithStarsFragment.show(getSupportFragmentManager(), ratingUsWithStarsFragment.getTag());
    }

    /**
     * Swaps the given star-rating fragment for the app rating bottom sheet: the sheet is shown
     * first, then the fragment is dismissed.
     */
    public void showRatingPrompt(RatingUsWithStarsFragment fragment) {
        RateAppBottomSheet rateDialog = new RateAppBottomSheet();
        rateDialog.show(getSupportFragmentManager(), rateDialog.getTag());
        fragment.dismiss();
    }

    /**
     * Handles only code 0; any other code or a null result leaves the top-seller loader visible. A
     * non-empty product list gets a heading with the wrapper exam name and a new adapter, while a
     * null or empty one just hides the loader.
     */
    private void onTopSellerLoaded(ResultHolder<TopSellerData> result) {
        if (result != null && result.getCode() == 0) {
            // As on the order-detail path, a successful load clears the coupon held by
            // PurchaseController.
            PurchaseController.getInstance().clearCoupon();
            topSellerData = result.getValue();
            if (topSellerData != null && topSellerData.getStoreProducts().size() != 0) {
                binding.bottomTopSellerNSLayout.tvTopSellerPackages.setText(getString(R.string.top_seller, MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_name", "")));
                binding.bottomTopSellerNSLayout.topSellerLoader.setVisibility(View.GONE);

                ProductAdapter productAdapter = new ProductAdapter(topSellerData);
                binding.bottomTopSellerNSLayout.rvTopSellerPackages.setAdapter(productAdapter);
            } else {
                binding.bottomTopSellerNSLayout.topSellerLoader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the error container's content with the offline layout, whose retry reloads the
     * order details. If the network is in fact connected, the container is shown empty.
     */
    public final void showNoInternet() {
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.removeAllViews();

        if (!Utils.isNetworkConnected(this)) {
            LayoutInflater inflater = Utils.getInflater(this);
            View inflatedLayout = inflater.inflate(R.layout.internet_not_connected_store, binding.errorLayout, true);

            inflatedLayout.findViewById(R.id.retry).setOnClickListener(v -> loadOrderDetails());
        }

    }

    /**
     * Shows the generic error view in the same container, with a reload button that calls
     * loadOrderDetails. removeAllViews first keeps repeated errors from stacking layouts.
     */
    public final void showLoadError() {

        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.removeAllViews();

        LayoutInflater inflater = Utils.getInflater(this);
        inflater.inflate(R.layout.error_view, binding.errorLayout, true);
        TextView textTitle = binding.errorLayout.findViewById(R.id.emptyViewMessageTitle);
        textTitle.setText(getResources().getString(R.string.something_went_wrong));
        TextView textMessage = binding.errorLayout.findViewById(R.id.emptyViewMessage);
        textMessage.setText(getResources().getString(R.string.error_loading_content));

        View retryView = binding.errorLayout.findViewById(R.id.reload_view);
        retryView.setOnClickListener(v -> loadOrderDetails());
    }

    /**
     * Returns the text followed by one space and colors only the text. For "6 months" the result
     * is "6 months " with the color over indices 0 to 8, so appended pieces stay separated by
     * uncolored spaces.
     */
    public final SpannableString coloredText(String text, int color) {
        String colorStr = text + " ";
        SpannableString staticText = new SpannableString(colorStr);
        staticText.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
        return staticText;
    }

    /**
     * Retry entry point. Online, it hides the error layout and requests both the order detail for
     * the current orderId and the top sellers again; offline, it shows the no-internet layout
     * again.
     */
    public final void loadOrderDetails() {
        if (Utils.isNetworkConnected(this)) {
            binding.errorLayout.setVisibility(View.GONE);
            viewModel.getOrderDetail(orderId).observe(this, orderDetailObserverFactory());
            viewModel.getTopSeller(examId).observe(this, topSellerObserverFactory());
        } else
            showNoInternet();
    }

    /**
     * Logs the help click, then opens the help chat URL from AppConfig in WebViewActivity with its
     * loader enabled.
     */
    public final void openHelp() {
        AnalyticsTracker.trackSourceScreenEvent("help_and_support_clicked", OrderConfirmActivity.class.getSimpleName());

        Bundle profileBundle = new Bundle();
        profileBundle.putString("intent_webpage_title", getString(R.string.nav_home_help));
        profileBundle.putString("intent_webpage_url", AppConfig.getInstance().getHelpChatUrl());
        profileBundle.putBoolean("SHOW_LOADER", true);
        Intent startFragActivity = new Intent(this, WebViewActivity.class);
        startFragActivity.putExtras(profileBundle);
        Utils.startActivitySafely(this,startFragActivity,R.string.AE_Nav_Help);
    }

    /**
     * Shares the purchased product from the product field, not the cart. The share sheet is shown
     * first; then a deep link is built from the product's category, id and title and passed along
     * with a cached image of shareImage.
     */
    public final void shareProduct() {
        StoreProductData productData = product;

        DialogFragment shareBottomSheet = new ShareBottomSheet();
        shareBottomSheet.show(getSelf().getSupportFragmentManager(), "");
        StringBuilder url = new StringBuilder();
        String desc = "";
        // With no category the sheet stays open and no link is generated.
        if (productData.getCategories() == null)
            return;

        // Each known category picks a link path segment and a description tag. For BOOKS with id
        // 42 and title Quant, the link ends in product-books/42/Quant and the tag is STORE_BOOKS.
        // Any other category leaves both the link and the tag empty.
        switch (productData.getCategories()) {
            case "EBOOKS":
                url.append("http://app.examplestore.example/install?link=").append("product-ebooks").append("/")
                        .append(productData.getId() + "/" + productData.getTitle());
                desc = "STORE_EBOOKS";
                break;
            case "BOOKS":
                url.append("http://app.examplestore.example/install?link=").append("product-books").append("/")
                        .append(productData.getId() + "/" + productData.getTitle());
                desc = "STORE_BOOKS";
                break;
            case "TEST_SERIES":
                url.append("http://app.examplestore.example/install?link=").append("product-testseries").append("/")
                        .append(productData.getId() + "/" + productData.getTitle());
                desc = "STORE_TEST_SERIES";
                break;
            case "VIDEOS":
                url.append("http://app.examplestore.example/install?link=").append("comprehensive-videos").append("/")
                        .append(productData.getId() + "/" + productData.getTitle());
                desc = "STORE_VIDEO_COURSES";
                break;
            case "ONLINE_LIVE_CLASSES":
                url.append("http://app.examplestore.example/install?link=").append("product-onlineliveclasses").append("/")
                        .append(productData.getId() + "/" + productData.getTitle());
                desc = "STORE_LIVE_CLASSES";
                break;
        }
        // The shareImage view, made visible by showPurchaseSuccess, is captured as a bitmap and
        // saved to the cache to get a Uri for the share.
        Bitmap bitmap = Utils.captureDrawingCache(binding.shareImage);
        Uri bmpUri = Utils.saveBitmapToCache(getSelf(), bitmap);
        DeepLinkHandler.generateShareLink(getSelf(), url.toString(), productData.getTitle(), null, "", desc,
                productData.getId() + "/" + productData.getTitle(), ProductDetailActivity.class.getSimpleName(), bmpUri,"paid","");

    }

    /**
     * Starts the PayUmoney flow for a PayU order, or treats the order as already paid when the
     * amount is zero or less. The payment result comes back through onActivityResult under
     * PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
     */
    public final void startPayUPayment(OrderCreateResponse.PayUMoneyPaymentResponse payUResponse) {
        // The amount arrives as a string. For "0" or "0.00", no payment screen opens and the order
        // detail and top sellers are loaded for the txnid directly.
        if (Float.valueOf(payUResponse.getAmount()) <= 0) {
            orderId = payUResponse.getTxnid();
            setTitle(getResources().getString(R.string.order_id, orderId));
            orderPlaced = true;
            viewModel.getOrderDetail(payUResponse.getTxnid()).observe(this, orderDetailObserverFactory());
            viewModel.getTopSeller(examId).observe(this, topSellerObserverFactory());
        } else {
            com.payumoney.core.a_2 payuConfig = com.payumoney.core.a_2.c();
            payuConfig.o("ok");
            payuConfig.p("Payment");

            // The builder is filled from the order response in one chain, with empty strings for
            // the other arguments, and finished with the merchant key and id of the app's
            // AppEnvironment.
            com.payumoney.core.d_2.b_2.a_2 builder = new com.payumoney.core.d_2.b_2.a_2();
            builder.z(true);
            String txnId = payUResponse.getTxnid();

            String phone = payUResponse.getPhone();
            String productName = payUResponse.getProductinfo();
            String firstName = payUResponse.getFirstname();
            String email = payUResponse.getEmail();
            String udf5 = payUResponse.getUdf1();
            AppEnvironment appEnvironment;
            appEnvironment = ((MainApp)getApplication()).getAppEnvironment();

            builder.w(payUResponse.getAmount()).
                    E(txnId).
                    C(phone)
                    .D(productName)
                    .y(firstName)
                    .x(email)
                    .Q(payUResponse.getSurl())
                    .P(payUResponse.getFurl())
                    .F(udf5).
                    H("").
                    I("").
                    J("")
                    .K("")
                    .L("")
                    .M("").
                    N("").
                    O("").
                    G("").
                    z(false).
                    A(appEnvironment.merchant_Key()).
                    B(appEnvironment.merchant_ID());

            // The hash is taken unchanged from the server's order response and passed to the built
            // object before the flow starts.
            String hash = payUResponse.getHash();

            com.payumoney.core.d_2.b_2 paymentParam = null;

            // If building throws, paymentParam stays null and no flow starts. The screen then
            // stays open with its progress overlay already hidden.
            try {
                paymentParam = builder.v();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (paymentParam != null) {
                try {
                    paymentParam.c(hash);
                    // An exception while starting the flow is only logged; the screen stays as it
                    // is.
                    PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam, this, R.style.PayUTheme, true);
                } catch (Exception e) {
                    Log.e("payU Error", e.toString());
                }
            }
        }
    }

    /**
     * Starts the Paytm transaction from the server's order response, or treats an amount of zero
     * or less as paid and loads the order details directly. The eleven parameters, including the
     * server checksum, are copied unchanged from the response, and results arrive through
     * paymentCallback.
     */
    public final void startPaytmPayment(OrderCreateResponse.PayTmMoneyPaymentResponse payTmResponse) {
        if (Float.parseFloat(payTmResponse.getTxnAmount()) <= 0) {
            orderId = payTmResponse.getOrderId();
            setTitle(getResources().getString(R.string.order_id,orderId));
            orderPlaced = true;
            viewModel.getOrderDetail(orderId).observe(this, orderDetailObserverFactory());
            viewModel.getTopSeller(examId).observe(this, topSellerObserverFactory());
        } else {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("MID", payTmResponse.getMid());
            paramMap.put("ORDER_ID", payTmResponse.getOrderId());
            paramMap.put("CUST_ID", payTmResponse.getCustId());
            paramMap.put("MOBILE_NO", payTmResponse.getMobileNo());
            paramMap.put("EMAIL", payTmResponse.getEmail());
            paramMap.put("CHANNEL_ID", payTmResponse.getChannelId());
            paramMap.put("TXN_AMOUNT", payTmResponse.getTxnAmount());
            paramMap.put("WEBSITE", payTmResponse.getWebsite());
            paramMap.put("INDUSTRY_TYPE_ID", payTmResponse.getIndustryTypeId());
            paramMap.put("CALLBACK_URL", payTmResponse.getCallbackUrl());
            paramMap.put("CHECKSUMHASH", payTmResponse.getChecksumhash());
            com.paytm.pgsdk.d_2 Order = new com.paytm.pgsdk.d_2(paramMap);
            e_2 Service = e_2.c();
            Service.g(Order, null);
            Service.h(this,
                    true, true, paymentCallback);
        }
    }

    /**
     * Callback handed to the Paytm service in startPaytmPayment. Six of its seven methods show an
     * error toast and finish as a failure, using the given message or a fixed reason. Only g can
     * lead to success, and only after server verification.
     */
    public f_2 paymentCallback = new f_2() {
        @Override
        public void b(String inErrorMessage, Bundle inResponse) {
            ToastHelper.showToast(getSelf(), OrderConfirmActivity.this.getResources().getString(R.string.payment_error), ToastType.ERROR);
            finishWithFailure(inErrorMessage);
        }

        @Override
        public void d() {
            ToastHelper.showToast(getSelf(), OrderConfirmActivity.this.getResources().getString(R.string.payment_error), ToastType.ERROR);
            finishWithFailure("back pressed");
        }

        @Override
        public void f(int inErrorCode, String inErrorMessage, String inFailingUrl) {
            ToastHelper.showToast(getSelf(), OrderConfirmActivity.this.getResources().getString(R.string.payment_error), ToastType.ERROR);
            finishWithFailure(inErrorMessage);
        }

        @Override
        public void g(Bundle inResponse) {
            // Only an explicit TXN_FAILURE, in any letter case, fails here. Any other status,
            // including a missing one, goes to the server for verification, so the server's answer
            // decides success.
            String status = inResponse.getString("STATUS");
            if ("TXN_FAILURE".equalsIgnoreCase(status)) {
                ToastHelper.showToast(getSelf(), OrderConfirmActivity.this.getResources().getString(R.string.payment_error), ToastType.ERROR);
                finishWithFailure(status);

            } else {
                // The progress overlay stays visible until verifyPaytmResponse gets a reply.
                binding.progressDialogLayout.setVisibility(View.VISIBLE);
                verifyPaytmResponse(inResponse);
            }
        }

        @Override
        public void c(String s) {
            ToastHelper.showToast(getSelf(), OrderConfirmActivity.this.getResources().getString(R.string.payment_error), ToastType.ERROR);
            finishWithFailure(s);

        }

        @Override
        public void e(String s) {
            ToastHelper.showToast(getSelf(), OrderConfirmActivity.this.getResources().getString(R.string.payment_error), ToastType.ERROR);
            finishWithFailure(s);
        }

        @Override
        public void a() {
            // Unlike the other methods, this one shows a no-connection toast instead of the
            // generic payment error.
            ToastHelper.showToast(getSelf(), OrderConfirmActivity.this.getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            finishWithFailure("network connection");
        }

    };

    /**
     * Posts the Paytm response fields to the server at PaytmUrls.url and acts on the status the
     * server returns. The request runs on the IO scheduler and the observer on the main thread, so
     * the observer can update views.
     */
    public final void verifyPaytmResponse(Bundle response) {
        DisposableObserver<PaytmServerResponse> paytmTransactionObserver = new DisposableObserver<PaytmServerResponse>() {
            @Override
            public void onNext(PaytmServerResponse paytmServerResponse) {
                // A null body is routed to onError and handled as a failure.
                if (paytmServerResponse != null) {
                    binding.progressDialogLayout.setVisibility(View.GONE);
                    // A case-insensitive TXN_SUCCESS marks the order placed with the server's
                    // order id. Any other status fails, with that status as the reason.
                    if (paytmServerResponse.getResponse().status.equalsIgnoreCase("TXN_SUCCESS")) {
                        orderId = paytmServerResponse.getResponse().orderId;
                        setTitle(getResources().getString(R.string.order_id, orderId));
                        orderPlaced = true;
                        viewModel.getOrderDetail(orderId).observe(OrderConfirmActivity.this, orderDetailObserverFactory());
                        viewModel.getTopSeller(examId).observe(OrderConfirmActivity.this, topSellerObserverFactory());
                    } else {
                        ToastHelper.showToast(getSelf(), OrderConfirmActivity.this.getResources().getString(R.string.payment_error), ToastType.ERROR);
                        finishWithFailure(paytmServerResponse.getResponse().status);
                    }
                    // Disposes after the one reply it needs.
                    dispose();
                } else {
                    onError(new Exception());
                }
            }
            @Override
            public void onError(Throwable e) {
                String errorMessage = OrderConfirmActivity.this.getResources().getString(R.string.some_error_occurred);
                Toast.makeText(getSelf(), errorMessage, Toast.LENGTH_SHORT).show();
                finishWithFailure(e.getMessage());
                dispose();
            }

            @Override
            public void onComplete() {
            }
        };

        // Copies 14 named values from the bundle. A key absent from the bundle yields null, which
        // Gson stores as a JSON null.
        JsonObject apiParams = new JsonObject();
        apiParams.addProperty("ORDERID", response.getString("ORDERID"));
        apiParams.addProperty("STATUS", response.getString("STATUS"));
        apiParams.addProperty("CHECKSUMHASH", response.getString("CHECKSUMHASH"));
        apiParams.addProperty("BANKNAME", response.getString("BANKNAME"));
        apiParams.addProperty("TXNAMOUNT", response.getString("TXNAMOUNT"));
        apiParams.addProperty("TXNDATE", response.getString("TXNDATE"));
        apiParams.addProperty("MID", response.getString("MID"));
        apiParams.addProperty("TXNID", response.getString("TXNID"));
        apiParams.addProperty("RESPCODE", response.getString("RESPCODE"));
        apiParams.addProperty("PAYMENTMODE", response.getString("PAYMENTMODE"));
        apiParams.addProperty("BANKTXNID", response.getString("BANKTXNID"));
        apiParams.addProperty("CURRENCY", response.getString("CURRENCY"));
        apiParams.addProperty("GATEWAYNAME", response.getString("GATEWAYNAME"));
        apiParams.addProperty("RESPMSG", response.getString("RESPMSG"));

        MainApp.getInstance().getAppComponent().getApiInterface().postPaymentResponse(PaytmUrls.url, apiParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paytmTransactionObserver);
    }

    /**
     * Opens Razorpay Checkout for the order, or treats an amount of zero or less as paid.
     * getOrderId is saved in pendingOrderId and sent in notes, while getId is sent as order_id, so
     * the two ids fill different fields.
     */
    public final void startRazorpayPayment(OrderCreateResponse.RazorPayCreateOrderResponse razorpayResponse, int mPaymentMode) {
        if (razorpayResponse.getAmount() <= 0) {
            orderId = razorpayResponse.getOrderId();
            setTitle(getResources().getString(R.string.order_id, orderId));
            orderPlaced = true;
            viewModel.getOrderDetail(orderId).observe(this, orderDetailObserverFactory());
            viewModel.getTopSeller(examId).observe(this, topSellerObserverFactory());

        } else {
            final Checkout co = new Checkout();
            try {
                JSONObject options = new JSONObject();
                options.put("name", "ExampleStore");
                // Saved before open so onPaymentSuccess can find it.
                pendingOrderId = razorpayResponse.getOrderId();
                options.put("description",getMerchantName());
                options.put("image", "https://storecdn.examplestore.example/app_logo.svg");
                options.put("currency", razorpayResponse.getCurrency());
                options.put("order_id", razorpayResponse.getId());
                // The amount is passed exactly as the response gives it, with no unit conversion
                // here.
                options.put("amount", razorpayResponse.getAmount());

                JSONObject preFill = new JSONObject();
                preFill.put("email", MainApp.getInstance().getUserEmail());
                preFill.put("name", MainApp.getInstance().getUserName());
                // A saved alternate order phone takes precedence over the account phone.
                if (!TextUtils.isEmpty(MainApp.getInstance().getStringPref("alternate_order_phone", ""))) {
                    preFill.put("contact", MainApp.getInstance().getStringPref("alternate_order_phone", ""));
                } else {
                    preFill.put("contact", MainApp.getInstance().getUserPhone());
                }
                // Mode 1 and unknown modes map to an empty string, so no method is prefilled and
                // the user chooses one in Checkout.
                String prefilledMethod = paymentMethodName(mPaymentMode);
                if (!TextUtils.isEmpty(prefilledMethod)) {
                    preFill.put("method", prefilledMethod);
                }
                options.put("prefill", preFill);
                JSONObject notes = new JSONObject();
                notes.put("orderId", razorpayResponse.getOrderId());
                options.put("notes", notes);
                co.open(this, options);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.payment_error), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                finishWithFailure("order creation failed");

            }
        }
    }


    /**
     * Fixed label sent as the Razorpay description.
     */
    public final String getMerchantName() {
        return "Example Store";
    }

    /**
     * Builds the order params and posts them. A non-empty cart with cartPriceZero, or a product
     * with a full discount from PurchaseController, uses PAYU; otherwise mode 1 uses PAYTM and any
     * other mode uses Utils.getPaymentGateway. Coins are sent only when useCoins is set, and 0
     * otherwise.
     */
    public final void createOrder(int mPaymentMode) {
        JsonObject params = null;
        if (cartProducts != null && !cartProducts.isEmpty()) {
            if (cartPriceZero) {
                params = StoreUtils.buildCartOrderParams(cartProducts, "PAYU", cpCode, useCoins ? coinsUsed : 0, oldPackageId);
            }else{
                params = StoreUtils.buildCartOrderParams(cartProducts, mPaymentMode != 1 ? Utils.getPaymentGateway(mPaymentMode) : "PAYTM", cpCode, useCoins ? coinsUsed : 0, oldPackageId);
            }
        } else if (product != null) {
            // A fully discounted product, like a zero-price cart, is created through PAYU.
            if (PurchaseController.getInstance().hasFullDiscount()) {
                params = StoreUtils.buildProductOrderParams(product, "PAYU", cpCode, useCoins ? coinsUsed : 0, oldPackageId);
            } else {
                params = StoreUtils.buildProductOrderParams(product, mPaymentMode != 1 ? Utils.getPaymentGateway(mPaymentMode) : "PAYTM", cpCode, useCoins ? coinsUsed : 0, oldPackageId);
            }
        }

        // An empty cart with no product builds no params, so no request is made.
        if (params == null) {
            return;
        }

        DisposableObserver<OrderCreateResponse> orderResponseObserver = new DisposableObserver<OrderCreateResponse>() {
            @Override
            public void onNext(OrderCreateResponse orderCreateResponse) {
                // Both progress indicators go away as soon as any response arrives.
                binding.progressDialogLayout.setVisibility(View.GONE);
                binding.loader.progressBar.hide();
                if (orderCreateResponse != null) {
                    // Gateway responses are checked in a fixed order, PayU, then Paytm, then
                    // Razorpay. The first one present starts its payment, and its amount string is
                    // kept in transactionToken.
                    OrderCreateResponse.PayUMoneyPaymentResponse payUResponse = orderCreateResponse.getData().getPayUMoneyPaymentResponse();
                    if (payUResponse != null) {
                        transactionToken = payUResponse.getAmount();
                        startPayUPayment(payUResponse);
                        return;
                    }
                    OrderCreateResponse.PayTmMoneyPaymentResponse payTmResponse = orderCreateResponse.getData().getPayTmPaymentResponse();
                    if (payTmResponse != null) {
                        transactionToken = payTmResponse.getTxnAmount();
                        startPaytmPayment(payTmResponse);
                        return;
                    }
                    OrderCreateResponse.RazorPayCreateOrderResponse razorpayResponse = orderCreateResponse.getData().getRazorPayCreateOrderResponse();
                    if (razorpayResponse != null) {
                        transactionToken = String.valueOf(razorpayResponse.getAmount());
                        startRazorpayPayment(razorpayResponse, mPaymentMode);
                        return;
                    }
                    // With no gateway response, the order is marked placed and the screen stays
                    // open. A toast appears only when the server message is empty.
                    String message = orderCreateResponse.getMessage();
                    orderPlaced = true;
                    if (TextUtils.isEmpty(message)) {
                        ToastHelper.showToast(getSelf(), "No response from our server !!", ToastType.ERROR);
                    }
                }
            }

            @Override
            public void onError(Throwable th) {
                // Detailed logging happens only in strict mode. The user always gets a generic
                // error and the screen finishes.
                if (AppConfig.getInstance().isStrictMode())
                    Logger2.debugLog("create Order", "create Order call failed " + th.getMessage());
                String errorMessage = OrderConfirmActivity.this.getResources().getString(R.string.some_error_occurred);
                Toast.makeText(getSelf(), errorMessage, Toast.LENGTH_SHORT).show();
                finishWithFailure("order creation failed");
            }

            @Override
            public void onComplete() {
            }
        };

        // Params carrying an oldPackageId go to the repurchase endpoint and all others to the
        // normal create-order endpoint. Both run on the IO scheduler and deliver on the main
        // thread.
        if (params.has("oldPackageId")) {
            apiService.createOrderRepurchase(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(orderResponseObserver);
        }else {
            apiService.createOrder(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(orderResponseObserver);
        }
    }

    /**
     * Maps a payment mode code to a Razorpay prefill method: 2 and 3 give card, 4 netbanking, 5
     * upi, 6 emi, 7 wallet. Code 1 and any other code give an empty string, which
     * startRazorpayPayment treats as no prefill.
     */
    public final String paymentMethodName(int mPaymentMode) {
        switch (mPaymentMode) {
            case 2:
            case 3:
                return "card";
            case 4:
                return "netbanking";
            case 5:
                return "upi";
            case 6:
                return "emi";
            case 7:
                return "wallet";
            default:
                return "";
        }
    }


    /**
     * Target of the restart-learning button. It logs the start-learning event and opens purchased
     * ONLINE_LIVE_CLASSES content through DeepLinkHandler.
     */
    private void startOnlineLiveClasses(View view) {
        AnalyticsTracker.trackSourceScreenEvent("ppc_start_learning",OrderConfirmActivity.class.getSimpleName());

        DeepLinkHandler.getInstance().openPurchasedContent(this, 0, "ONLINE_LIVE_CLASSES");

    }

    /**
     * Returns a new observer on each call, so every retry or success path attaches its own. Each
     * result hides the loaders and, if a dialog exists, schedules its dismissal after 3000 ms.
     * Code 0 stores the detail and renders success when at least one package exists, 4 shows the
     * offline view, 3 and 5 show the load error, and any other code or a null result changes
     * nothing else.
     */
    public final Observer<ResultHolder<MyOrderDetailData>> orderDetailObserverFactory() {
        return new Observer<ResultHolder<MyOrderDetailData>>() {
            @Override
            public void onChanged(ResultHolder<MyOrderDetailData> result) {
                if (dialog != null)
                    MainApp.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog field is read again when the delay ends rather than
                            // captured when the delay is scheduled.
                            if (dialog != null)
                                dialog.dismiss();
                        }
                    }, 3000);

                binding.loadingLayout.setVisibility(View.GONE);
                binding.loader.loader.setVisibility(View.GONE);
                if (result != null) {
                    switch (result.getCode()) {
                        case 0:
                            PurchaseController.getInstance().clearCoupon();
                            orderDetail = result.getValue();
                            // A successful result with no packages renders nothing, since
                            // showPurchaseSuccess needs the first package.
                            if (orderDetail != null && orderDetail.getPackages().size() > 0) {
                                showPurchaseSuccess(((StoreProductData) orderDetail.getPackages().get(0)).getCategoryData());
                            }
                            return;

                        case 4:
                            showNoInternet();
                            return;
                        case 3:
                        case 5:
                            showLoadError();
                            break;
                    }
                }
            }
        };
    }

    /**
     * Adapts onTopSellerLoaded to a LiveData Observer; a new one is created on each call.
     */
    public final Observer<ResultHolder<TopSellerData>> topSellerObserverFactory() {
        return result -> {
            onTopSellerLoaded(result);
        };
    }

    /**
     * Server reply to the Paytm verification. Its data object maps to response, whose status and
     * orderId decide the outcome in verifyPaytmResponse.
     */
    public static class PaytmServerResponse extends ResponseMetadata {
        @Expose
        @SerializedName("data")
        private PaytmTxnResult response;

        public PaytmTxnResult getResponse() {
            return response;
        }
    }

    /**
     * Carries the verified order id and the status string from the data object.
     */
    public static class PaytmTxnResult {

        @SerializedName("orderId")
        public String orderId;

        @SerializedName("status")
        public String status;
    }


    /**
     * Row for one top-seller product. The whole row is the click target, and the product bound to
     * it is read back from the view tag when clicked.
     */
    public class ProductViewHolder extends ItemViewHolder implements View.OnClickListener {

        public OrderCompleteSingleItemTopSellerBinding binding;

        public ProductViewHolder(OrderCompleteSingleItemTopSellerBinding bindingB) {
            super(bindingB.getRoot());
            binding = bindingB;

            // bind later replaces this holder tag with the product, since itemView is the same
            // root view. onClick acts only after that has happened.
            binding.getRoot().setTag(this);

            binding.getRoot().setClickable(true);
            binding.getRoot().setOnClickListener(this);

        }

        /**
         * Fills title, price, discount and coupon for one product. A missing title shows a single
         * space, and a product without a default coupon shows 0 percent off.
         */
        public final void bind(final StoreProductData storeProduct) {
            String codeText = "";
            String discount = "";
            String couponCode;
            String priceStr = "";
            SpannableStringBuilder builderName = new SpannableStringBuilder();
            itemView.setTag(storeProduct);

            String mTitle;
            mTitle = storeProduct.getTitle() != null ? storeProduct.getTitle() : " ";
            binding.productTitle.setText(mTitle);
            priceStr = "" + storeProduct.getPrice();

            binding.productDiscountPrice.setText(priceStr);


            discount = storeProduct.getDefaultCoupon() != null ? "" + storeProduct.getDefaultCoupon().getDiscountValue() : "0";
            binding.offers2.setText(discount + " " + getString(R.string.percent_off));

            couponCode = storeProduct.getDefaultCoupon() != null ? storeProduct.getDefaultCoupon().getCode() : "";
            // Without a coupon code, the offer block becomes INVISIBLE, keeping its space, and the
            // coupon-applied block shows instead.
            if (!couponCode.equals("")) {
                binding.offerLayout2.setVisibility(View.VISIBLE);
                binding.couponAppliedLayout.setVisibility(View.GONE);
                codeText = getString(R.string._use);
                // Label and code both go through coloredText, so the code follows the label after
                // a space.
                builderName.append(coloredText("" + codeText, getResources().getColor(R.color.adda_black)));
                builderName.append(coloredText(couponCode, getResources().getColor(R.color.coupon_green)));
                binding.codeText.setText(builderName, TextView.BufferType.SPANNABLE);
            } else {
                binding.offerLayout2.setVisibility(View.INVISIBLE);
                binding.couponAppliedLayout.setVisibility(View.VISIBLE);
            }
            ImageUrlUtils.loadImage(storeProduct.getImageUrl(), binding.productThumb, 6);
        }

        @Override
        public void onClick(View itemView) {
            if (itemView.getTag() instanceof StoreProductData) {
                // The analytics event carries the activity's purchased product, while navigation
                // opens the tapped top-seller product.
                AnalyticsTracker.trackProductDetailCheckout("product_click", OrderConfirmActivity.class.getSimpleName(), product, null, true);
                StoreProductData storeProduct = (StoreProductData) itemView.getTag();
                ProductNavigator.openProductDetailWithSource(OrderConfirmActivity.this, storeProduct, OrderConfirmActivity.class.getSimpleName());
            }
        }
    }

    /**
     * Lists the top-seller products, reading the product list from TopSellerData once at
     * construction. Every view holder it creates is a ProductViewHolder.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public final List<StoreProductData> products;
        public LayoutInflater inflater;

        public ProductAdapter(TopSellerData topPackages) {
            products = topPackages.getStoreProducts();
            inflater = Utils.getInflater(OrderConfirmActivity.this);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Each row is inflated against the parent without attaching it, as RecyclerView
            // requires.
            return new ProductViewHolder(OrderCompleteSingleItemTopSellerBinding.inflate(layoutInflater, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holderB, int position) {
            // The cast holds because onCreateViewHolder only builds ProductViewHolder instances.
            ProductViewHolder holder = (ProductViewHolder) holderB;
            StoreProductData storeProduct = products.get(position);

            holder.bind(storeProduct);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
