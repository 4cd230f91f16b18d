/*
 * Shows one store product's detail page. It reads package ids, flags and default-coupon values
 * from the launching Intent, asks ProductDetailViewModel for the product, and on success
 * bindProduct builds the header (title, image, validity chips, optional YouTube preview) and a
 * scrolling container of coupon, coins, free content, sub-category cards, exams, faculties,
 * requirements and FAQs. Pricing and the bottom buy bar are handed to the shared
 * PurchaseController singleton, which is reset in onCreate and re-rendered whenever coupon state
 * or the coins checkbox changes. App-wide events named in eventKeys arrive in onEvent and are
 * replayed on the UI thread. handleDeepLink, checkParentRedirect and openFallbackScreen can send
 * the user to other screens and finish this one.
 */
package com.torvador.modules.nativestore;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.ui.FreePackageAdapter;
import app.cart.ui.PackageSpinnerAdapter;
import store.address.AddressFormFragment;
import store.address.ContactDetailsSheet;
import app.analytics.AnalyticsTracker;
import app.base.Gated;
import coupon.CouponFragment;
import coupon.PaymentPopupFragment;
import app.binding.ActivityProductDetailBinding;
import app.faq.FaqDetailFragment;
import app.faq.FaqView;
import app.cart.holders.FacultyListView;
import app.cart.holders.ProductDetailTextView;
import app.cart.holders.StoreTabsView;
import app.cart.holders.YouWillNeedView;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;
import app.purchase.PurchaseController;
import app.resource.ResultHolder;
import app.feed.ShareBottomSheet;
import app.storeutils.StoreUtils;
import player.YoutubePlayerFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.model.FacultiesData;
import com.torvador.modules.nativestore.model.FreeData;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.SubCategoriesData;
import com.torvador.modules.nativestore.model.faq.FAQData;
import com.torvador.modules.nativestore.model.home.StoreTabData;
import com.torvador.modules.nativestore.payment.MahaPackData;
import com.torvador.modules.nativestore.payment.MahaPackDataResponse;
import com.torvador.modules.nativestore.payment.MahaPackItem;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.modules.nativestore.pojo.Pair;
import com.torvador.modules.nativestore.popups.RepurchaseOptionDialog;
import com.torvador.modules.nativestore.view_models.ProductDetailViewModel;
import com.torvador.modules.storefront.ui.ExpiredPopupFragment;
import com.torvador.modules.storefront.ui.StorefrontEBookListActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizListActivity;
import com.torvador.modules.videos.ui.CourseDetailActivity;
import com.torvador.modules.videos.ui.DescriptionPopupFragment;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.utils.Utils;
import com.torvador.widget.FlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is also the click listener for the description button, the offers row, its arrow
 * and the static coins container; onClick tells them apart by view id.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ProductDetailActivity.class.getSimpleName();

    /**
     * Stays empty here; it is handed to FreePackageAdapter only when the product reports no free
     * content, so the adapter gets a list rather than null.
     */
    public ArrayList<FreeData> freeContentList;
    /**
     * alreadyPurchased, isExpired and expiryDate are filled in by the purchase-status observer in
     * checkPurchaseStatus. Together they decide whether the coupon row is shown and whether coupon
     * clicks are ignored: a purchased, unexpired package hides the row and blocks the click.
     */
    public boolean isMahaPack, alreadyPurchased, isExpired, fromAdda, isRepurchased;
    /**
     * isRepurchase comes from the "is_repurchase" extra. isRepurchased becomes true only when the
     * view model reports that repurchase is allowed. isMahaPackLoaded is set once
     * showMahaPackOptions has received at least one pack, and bindProduct reads it to decide
     * whether to show the repurchase dialog.
     */
    public boolean isRepurchase, isPublished, isMahaPackLoaded, fromDeepLink;
    /**
     * isLoaded is set by bindProduct, the purchase observer and the REFRESH_BUY_NOW event, and it
     * gates "show more", coupon clicks and the expiry chip. isNavigating makes checkParentRedirect
     * request the parent package only once. deepLinkHandled stops the deep-link shortcut from
     * skipping the redirect check a second time.
     */
    public boolean isLoaded, isNavigating, deepLinkHandled;
    /**
     * Defaults to -1 when the extra is missing; it is passed to setSelectedIndex and to
     * openOrderConfirm.
     */
    public int oldPackageId;
    /**
     * Kept so that updateAppBar can refresh the share icon after the content is rebuilt; it stays
     * null until the options menu is first created, and setupShareMenu accepts null.
     */
    public Menu optionsMenu;
    /**
     * On load, category is replaced by the product's categories string. bindHeaderData then trims
     * it to the first comma-separated entry, so "VIDEOS,EBOOKS" becomes "VIDEOS" before the share
     * menu switches on it.
     */
    public String category, deepLinkCategory;
    public String expiryDate;
    /**
     * Pattern used by openEbookList, openQuizList and openVideo to turn expiryDate into epoch
     * millis for the next screen. If parsing fails, the expiry-time extra is left out.
     */
    public String dateFormatPattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * The process-wide PurchaseController. Every bottom-bar render, price info, coins selection
     * and coupon response goes through this shared instance, so onCreate resets it before this
     * page configures it.
     */
    public PurchaseController cartManager;
    public FreePackageAdapter freeContentAdapter;
    public String sourceScreen;
    /* Youtube video player variables */
    public float videoPositionSeconds;

    public ActivityProductDetailBinding binding;
    public StoreProductData storeProduct;
    public ProductDetailViewModel viewModel;
    public boolean isCollapsed;
    /**
     * packageId starts from the intent and is changed when the validity spinner selects another
     * package. Later coin loads, share links and deep-link intents use the current value.
     */
    public int packageId, parentPackageId;
    /**
     * All three are inflated by addCouponAndCoins on each content build and are null before the
     * first build, so the methods that touch them check for null or run only after buildContent.
     */
    public View staticCoinsView, couponView, useCoinsView;
    public PackageSpinnerAdapter packageSpinnerAdapter;
    /**
     * Set by createHeaderView. bindHeaderData, the spinner listener, initYoutubePlayer and the
     * purchase observer all draw into this same inflated header.
     */
    public View headerView;
    public YoutubePlayerFragment youtubeFragment;
    /**
     * True between the player's onReady and onError callbacks. The play button loads the video
     * straight away only while this is true and youTubePlayer is set; otherwise it adds a new
     * player fragment.
     */
    public boolean isPlayerReady;
    public YouTubePlayer youTubePlayer;
    public FrameLayout playerFrame, playButtonFrame;
    public SimpleDraweeView videoThumb;
    /**
     * Registered with the app helper in onCreate and removed in onDestroy. Each key must match a
     * case label in onEvent, or its events are ignored.
     */
    public final String[] eventKeys = {"app_bar_elevation", "REFRESH_BUY_NOW", "check_coins", "coupon_applied"};
    public RecyclerView freeContentRecycler;
    /**
     * Replaced in onCreate by the "product_cp_code" extra, which getStringExtra returns as null
     * when absent, and again by the product's default coupon code if one exists.
     */
    public String couponCode = "";
    public ArrayList<CouponData> coupons = new ArrayList<>();
    public int sellingPrice = 0;
    /**
     * Read as a percentage by applyCouponUi: a discountValue of 20 on an amount of 500 shows a
     * saving of 20 / 100 × 500 = 100.
     */
    public int discountValue = 0;

    /**
     * Player listener that stores playback position, readiness and the player instance for the
     * play button and back handling, and sends analytics when playback starts.
     */
    public final YouTubePlayerListener youTubeListener = new AbstractYouTubePlayerListener() {

        @Override
        public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
            super.onCurrentSecond(youTubePlayer, second);
            videoPositionSeconds = second;
        }

        @Override
        public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {
            super.onError(youTubePlayer, playerError);
            // A player error clears readiness, so the next play click re-creates the player
            // fragment instead of calling loadVideo.
            isPlayerReady = false;
        }

        @Override
        public void onReady(YouTubePlayer youTubePlayer) {
            super.onReady(youTubePlayer);
            isPlayerReady = true;
            // Keeps the player so that the play button can load the video and onBackPressed can
            // tell whether a player exists before leaving fullscreen.
            ProductDetailActivity.this.youTubePlayer = youTubePlayer;
        }

        @Override
        public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
            super.onStateChange(youTubePlayer, state);
            // Fires on every transition into PLAYING, including resumes after a pause, and reports
            // the current position in milliseconds.
            if (state.equals(PlayerConstants.PlayerState.PLAYING)) {
                AnalyticsTracker.trackConsultingVideo(ProductDetailActivity.class.getSimpleName(), getPositionMillis());
            }
        }
    };

    /**
     * Posted values in this class: 2 while the purchase check starts, 0 when purchased, 1 when not
     * purchased or when the page pauses or is destroyed, -1 when the purchase result is unknown.
     */
    public MutableLiveData<Integer> buyNowState = new MutableLiveData<>();
    public Boolean isCouponAvailable = Boolean.FALSE;
    public int selectedPosition = -1;
    public MahaPackData mahaPackData;
    /**
     * Opens the full content listing for a tapped sub-category card. Nothing happens before load,
     * without product or sub-categories, or when no sub-category is a listable type.
     */
    public View.OnClickListener showMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!isLoaded)
                return;

            if (storeProduct == null)
                return;

            ArrayList<SubCategoriesData> subCategories = storeProduct.getSubCategories();

            if (subCategories == null || subCategories.isEmpty())
                return;

            // A product whose sub-categories are, for example, only BOOKS has nothing to list, so
            // the tap is ignored.
            if (hasOnlyUnknownTypes(subCategories)) {
                return;
            }

            AnalyticsTracker.trackProductDetailCheckout("content_listing_opened", sourceScreen, storeProduct, null, false);

            // Cards built by buildContent carry their sub-category type as the tag, so the listing
            // opens on that type; an untagged view passes null.
            String category = (String) v.getTag();
            Intent intent = ComprehensivePackageActivity.newIntent(ProductDetailActivity.this, storeProduct, category, alreadyPurchased, isExpired);
            Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
        }
    };
    /**
     * Registered as a field initializer so that registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires. A RESULT_OK from the
     * maha-pack screen finishes this page.
     */
    public ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);

    /**
     * Redraws the bottom bar through renderWith using the current coupon flag, discount and code.
     * For a repurchase it also binds the price view inside this page's binding.
     */
    public final void updateCartCoins() {
        if (isCouponAvailable) {
            cartManager.renderWith(getSelf(), binding.bottomBar.getRoot(), storeProduct, binding.parentLayout, isCouponAvailable, discountValue, couponCode);
        } else {
            cartManager.renderWith(getSelf(), binding.bottomBar.getRoot(), storeProduct, binding.parentLayout, isCouponAvailable, discountValue, couponCode);
        }

        if (isRepurchase)
            cartManager.bindPriceView(getSelf(), binding, storeProduct);
    }

    public void resumeCart() {
        cartManager.refresh();
    }

    /**
     * When the controller reports a full discount there is nothing to pay, so the order
     * confirmation opens directly with the coupon code and oldPackageId; otherwise the payment
     * sheet is shown over parentLayout.
     */
    @Override
    public void onBaseHook() {
        if (cartManager.hasFullDiscount()) {
            openOrderConfirm(2, cartManager.getProduct(), cartManager.getCouponCode(), oldPackageId);
        } else {
            cartManager.showPaymentFragment(binding.parentLayout);
        }
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_NS_PDP;
    }

    /**
     * The binding must be inflated before any other code here touches views, and the event
     * listener is registered early so that events sent while the product loads are not missed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MainApp.getInstance().getAppHelper().addListener(this, eventKeys);

        viewModel = ViewModelProvider.AndroidViewModelFactory
                .getInstance(MainApp.getInstance()).create(ProductDetailViewModel.class);

        cartManager = PurchaseController.getInstance();
        // The controller is shared across screens, so reset discards state left by a previously
        // viewed product before this page's intent values are applied.
        cartManager.reset();

        // Missing ids read as 0; a parentPackageId of 0 makes checkParentRedirect go to the
        // fallback screen instead of loading a parent.
        packageId = getIntent().getIntExtra("INTENT_PACKAGE_ID", 0);
        oldPackageId = getIntent().getIntExtra("oldPackageId", -1);
        parentPackageId = getIntent().getIntExtra("INTENT_PARENT_PACKAGE_ID", 0);
        sourceScreen = getIntent().getStringExtra("source_screen");

        fromAdda = getIntent().getBooleanExtra("from_adda", false);
        isMahaPack = getIntent().getBooleanExtra("is_mahapack", false);
        isRepurchase = getIntent().getBooleanExtra("is_repurchase", false);
        isPublished = getIntent().getBooleanExtra("is_published", false);
        // With loadStaticPdp set, bindProduct skips the coins request and installs zero coins, and
        // addCouponAndCoins shows the static coins container.
        viewModel.loadStaticPdp = getIntent().getBooleanExtra("load_static_pdp", false);
        category = getIntent().getStringExtra("cat");
        deepLinkCategory = getIntent().getStringExtra("deep_link_product_category");

        // These intent values seed the coupon state before the product loads; the product observer
        // replaces them when the product carries its own default coupon.
        isCouponAvailable = getIntent().getBooleanExtra("is_default_coupon_available", false);
        couponCode = getIntent().getStringExtra("product_cp_code");
        sellingPrice = getIntent().getIntExtra("product_selling_price", 0);
        discountValue = getIntent().getIntExtra("product_discount_value", 0);

        binding.collapsingToolbar.setTitleEnabled(false);
        fromDeepLink = getIntent().getBooleanExtra("from_deeplink", false);

        cartManager.setKeepLabel(viewModel.loadStaticPdp);

        freeContentList = new ArrayList<>();

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.appBar.addOnOffsetChangedListener(new OffsetChangeListener(this));
        // A repurchase watches both the repurchase permission and the maha-pack offer and wires
        // the maha-pack button. A normal purchase clears any pending checkout and restores the
        // selected index from oldPackageId.
        if (isRepurchase) {
            viewModel.getRepurchaseAllowed(packageId).observe(this, this::onRepurchaseState);
            viewModel.getMahaPack(packageId).observe(this, this::showMahaPackOptions);
            binding.mahaPackBar.button.setOnClickListener(this::openMahaPack);
        } else {
            cartManager.setCheckoutPending(false);
            cartManager.setSelectedIndex(oldPackageId);
        }

        // The product request comes last so that every flag and the controller are set before the
        // first result is delivered.
        viewModel.getStoreProduct(packageId).observe(this, createProductObserver());
    }

    /**
     * Builds the observer that reacts to product load results by status: 0 binds the product, 3
     * opens the fallback screen, 4 shows the no-internet view, 5 shows the error view, and other
     * values are ignored.
     */
    public final Observer<ResultHolder<StoreProductData>> createProductObserver() {
        return new Observer<ResultHolder<StoreProductData>>() {
            @Override
            public void onChanged(ResultHolder<StoreProductData> pdpResultHolder) {
                if (pdpResultHolder != null) {
                    switch (pdpResultHolder.getStatus()) {
                        case 0:
                            storeProduct = pdpResultHolder.getData();

                            // A default coupon in the product data takes precedence over the
                            // intent's coupon extras; for example, a coupon discountValue of 15
                            // replaces whatever "product_discount_value" held.
                            if (storeProduct != null && storeProduct.getDefaultCoupon() != null) {
                                isCouponAvailable = Boolean.TRUE;
                                couponCode = storeProduct.getDefaultCoupon().getCode();
                                sellingPrice = storeProduct.getSellingPrice();
                                discountValue = storeProduct.getDefaultCoupon().getDiscountValue();
                            }

                            if (storeProduct != null) {
                                category = storeProduct.getCategories();
                                AnalyticsTracker.trackProductCheckoutRepurchase("product_detail", sourceScreen, storeProduct, null, false, isRepurchase);
                                // bindProduct receives the product's own id, which it uses for the
                                // coin request and the repurchase dialog.
                                bindProduct(storeProduct.getId());
                            } else {
                                // A success status without data is treated like a missing product.
                                openFallbackScreen();
                            }
                            break;
                        case 3:
                            binding.loader.setVisibility(View.GONE);
                            openFallbackScreen();
                            break;
                        case 4:
                            binding.loader.setVisibility(View.GONE);
                            showNoInternet();
                            break;
                        case 5:
                            showError();
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null result holder is treated the same as a lost connection.
                    showNoInternet();
                }
            }
        };
    }

    /**
     * Without a deep link, or with no deep-link category, a non-BOOKS product with sub-categories
     * opens the listing as purchased. Otherwise the deep-link category picks a content screen from
     * the intent extras, and each branch except the default one finishes this page. storeProduct
     * must already be loaded.
     */
    public void handleDeepLink(int packageId) {
        if (!fromDeepLink || TextUtils.isEmpty(deepLinkCategory)) {
            if (!storeProduct.getCategories().equalsIgnoreCase("BOOKS")) {
                ArrayList<SubCategoriesData> subCategories = storeProduct.getSubCategories();
                if (subCategories != null) {
                    if (!subCategories.isEmpty()) {
                        Intent intent = ComprehensivePackageActivity.newIntent(getSelf(), storeProduct, null, true, false);
                        Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
                    }
                }
            }
        } else {
            switch (deepLinkCategory) {
                case "VIDEOS": {
                    String chapterName = getIntent().getStringExtra("chapterName");
                    String videoId = getIntent().getStringExtra("videoId");
                    String subId = getIntent().getStringExtra("selectedSubject");
                    // Only when chapter, subject and video are all absent and packageId is not
                    // positive does the link fall back to the general listing; any one of them
                    // sends it to the course screen.
                    if (TextUtils.isEmpty(chapterName) && TextUtils.isEmpty(subId) && TextUtils.isEmpty(videoId) && packageId <= 0) {
                        Intent intent = ComprehensivePackageActivity.newIntent(this, storeProduct, deepLinkCategory, alreadyPurchased, isExpired);
                        Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);

                        finish();
                        return;
                    }
                    openCourseDetail(subId, chapterName, videoId);
                    finish();
                    break;
                }
                case "TEST_SERIES": {
                    String bookId = getIntent().getStringExtra("in_book_id");
                    String quizMapId = getIntent().getStringExtra("INTENT_QUIZ_MAPPING_ID");
                    // A specific quiz list needs both the book id and the quiz mapping id. Without
                    // them, a positive packageId opens the package's quiz list and anything else
                    // opens the general listing.
                    if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(quizMapId)) {
                        openQuizList(bookId, quizMapId);
                        finish();
                    } else {
                        if (packageId > 0) {
                            Intent intent = new Intent(this, StorefrontQuizListActivity.class);
                            intent.putExtra("INTENT_PACKAGE_ID", String.valueOf(packageId));
                            intent.putExtra("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
                            intent.putExtra("intent_native_full_view", true);
                            intent.putExtra("already_purchased", alreadyPurchased);
                            // CLEAR_TOP together with CLEAR_TASK starts the quiz list as the only
                            // activity in a fresh task, so back does not return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            Utils.startActivitySafely(this, intent, R.string.AE_Deep_Link);
                            finish();
                        } else {
                            Intent intent = ComprehensivePackageActivity.newIntent(this, storeProduct, deepLinkCategory, alreadyPurchased, isExpired);
                            Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
                            finish();
                        }
                    }
                    break;
                }
                case "ONLINE_LIVE_CLASSES": {
                    String videoId = getIntent().getStringExtra("videoId");

                    // A video id goes straight to the player; without one the live-class listing
                    // opens.
                    if (!TextUtils.isEmpty(videoId)) {
                        openVideo(videoId);
                        finish();
                    } else {
                        Intent intent = ComprehensivePackageActivity.newIntent(this, storeProduct, deepLinkCategory, alreadyPurchased, isExpired);
                        Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
                        finish();
                    }
                    break;
                }
                case "EBOOKS": {
                    String ebookId = getIntent().getStringExtra("in_ebook_id");
                    if (!TextUtils.isEmpty(ebookId)) {
                        openEbookList(ebookId);
                        finish();
                    } else {
                        Intent intent = ComprehensivePackageActivity.newIntent(this, storeProduct, deepLinkCategory, alreadyPurchased, isExpired);
                        Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Opens the e-book list as a purchased package in a fresh task, passing the title, expiry flag
     * and, when expiryDate parses, the expiry as epoch millis, then finishes this page.
     */
    public final void openEbookList(String eBookId) {
        Intent intent = new Intent(this, StorefrontEBookListActivity.class);
        intent.putExtra("INTENT_PACKAGE_ID", String.valueOf(packageId));
        if (!TextUtils.isEmpty(eBookId)) {
            intent.putExtra("in_ebook_id", eBookId);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INTENT_PACKAGE_NAME", storeProduct.getTitle());
        intent.putExtra("already_purchased", true);
        intent.putExtra("INTENT_PACKAGE_EXPIRE", isExpired);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern, Locale.getDefault());
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(expiryDate);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        if (convertedDate != null) {
            intent.putExtra("INTENT_PACKAGE_EXPIRE_TIME", convertedDate.getTime());
        }
        Utils.startActivitySafely(this, intent, R.string.AE_Deep_Link);
        finish();
    }

    /**
     * Same handoff as openEbookList, for quizzes, with the optional book and quiz-mapping ids
     * added only when non-empty.
     */
    public final void openQuizList(String bookId, String quizMapId) {
        Intent intent = new Intent(this, StorefrontQuizListActivity.class);
        intent.putExtra("already_purchased", true);
        intent.putExtra("INTENT_PACKAGE_NAME", storeProduct.getTitle());
        intent.putExtra("INTENT_PACKAGE_EXPIRE", isExpired);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern, Locale.getDefault());
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(expiryDate);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        if (convertedDate != null) {
            intent.putExtra("INTENT_PACKAGE_EXPIRE_TIME", convertedDate.getTime());
        }
        intent.putExtra("INTENT_PACKAGE_ID", String.valueOf(packageId));
        if (!TextUtils.isEmpty(bookId)) {
            intent.putExtra("in_book_id", bookId);
        }
        if (!TextUtils.isEmpty(quizMapId)) {
            intent.putExtra("INTENT_QUIZ_MAPPING_ID", quizMapId);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Utils.startActivitySafely(this, intent, R.string.AE_Deep_Link);
        finish();
    }

    /**
     * VideoActivity reads its own keys: packageId as an int, "expire" and "expire_time" rather
     * than the INTENT_PACKAGE_* keys, and the product image URL under "urlId". Unlike the other
     * content screens, it is started without clearing the task.
     */
    public final void openVideo(String videoId) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("packageId", packageId);
        intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
        intent.putExtra("packageName", storeProduct.getTitle());
        intent.putExtra("videoId", videoId);
        intent.putExtra("urlId", storeProduct.getImageUrl());
        intent.putExtra("contentType", true);
        intent.putExtra("expire", isExpired);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern, Locale.getDefault());
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(expiryDate);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }

        if (convertedDate != null) {
            intent.putExtra("expire_time", convertedDate.getTime());
        }

        intent.putExtra("already_purchased", true);

        Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
        finish();
    }

    /**
     * The course screen gets packageId as an int. The parent id is added only when positive, and
     * subject, chapter and video are added only when non-empty, so the course screen can tell
     * which of them the deep link supplied.
     */
    public final void openCourseDetail(String subId, String chapterName, String videoId) {
        Intent intent = new Intent(this, CourseDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INTENT_PACKAGE_ID", packageId);

        if (parentPackageId > 0) {
            intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
        }
        if (!TextUtils.isEmpty(subId)) {
            intent.putExtra("selectedSubject", subId);
        }
        if (!TextUtils.isEmpty(chapterName)) {
            intent.putExtra("chapterName", chapterName);
        }
        if (!TextUtils.isEmpty(videoId)) {
            intent.putExtra("videoId", videoId);
        }
        intent.putExtra("contentType", false);
        intent.putExtra("already_purchased", true);
        Utils.startActivitySafely(this, intent, R.string.AE_Deep_Link);
        finish();
    }

    /**
     * buildContent runs before category is trimmed, so its section checks compare the full comma
     * list, while the share menu and later code see only the first entry. The header chips use the
     * first multi-validity package in non-spinner mode.
     */
    public final void bindHeaderData(StoreProductData productData) {
        buildContent(productData);
        if (category.contains(",")) {
            String[] cats = category.split(",");
            if (cats.length > 0)
                category = cats[0];
        }
        if (productData.getMultiValidity() != null) {
            bindPackageHeader(headerView, productData, false, 0, productData.getMultiValidity().get(0));
        }
        setupVideoPlayer(headerView);
    }

    /**
     * Adds a validity dropdown above the other content. The package flagged primary is
     * preselected, and a selection that differs from packageId switches price, coupon, coins and
     * header to that package.
     */
    public final void addPackageSpinner(ArrayList<StoreProductData.MultiPackageData> packages) {
        View validityView = Utils.getLayoutInflater(this).inflate(R.layout.multiple_package_layout, null);

        RelativeLayout validaty_spinner_lyt = (RelativeLayout) validityView.findViewById(R.id.validaty_spinner_lyt);
        Spinner spinner = (Spinner) validityView.findViewById(R.id.validity_spinner);

        packageSpinnerAdapter = new PackageSpinnerAdapter(this, R.layout.packagespinneritem, packages);
        spinner.setAdapter(packageSpinnerAdapter);
        for (int i = 0; i < packages.size(); i++) {
            if (Boolean.TRUE.equals(packages.get(i).getPrimary())) {
                spinner.setSelection(packageSpinnerAdapter.getPosition(packages.get(i)));
            }
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StoreProductData.MultiPackageData multiPackageData = (StoreProductData.MultiPackageData) parent.getSelectedItem();

                // Ids are compared as strings; choosing the package already shown does nothing, so
                // the initial selection does not rebind.
                if (!String.valueOf(packageId).equalsIgnoreCase(String.valueOf(multiPackageData.getId()))) {
                    if (!isCouponAvailable) {
                        cartManager.bindWithCouponFlag(getSelf(), storeProduct, null, binding.bottomBar.getRoot(), binding.parentLayout, isCouponAvailable);
                        initHeader();
                    } else {
                        cartManager.bindWithCoupon(getSelf(), storeProduct, null, binding.bottomBar.getRoot(), binding.parentLayout, couponCode, isCouponAvailable);
                        // Recomputes the coupon saving on the new package's price; with a 20
                        // percent discount and a price of 800 the row shows 160.
                        applyCouponUi(multiPackageData.getSellingPrice());
                        sellingPrice = multiPackageData.getSellingPrice();
                    }
                    bindCoinsRow(null, cartManager.getPriceInfo());

                    packageSpinnerAdapter.selectPackage(position, multiPackageData);
                    // packageId must change before loadCoins so that the coins request is made for
                    // the newly selected package.
                    packageId = multiPackageData.getId();
                    cartManager.bindPackage(multiPackageData);
                    loadCoins(packageId);

                    bindHeaderInfo(headerView, storeProduct);
                    // Spinner mode passes the package's own validity months, which
                    // bindPackageHeader shows instead of the product-level months.
                    bindPackageHeader(headerView, storeProduct, true, multiPackageData.getValidity(), multiPackageData);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.detailContainer.addView(validityView);
    }

    /**
     * Makes the offers row clickable through this activity's onClick and sets its default label.
     */
    public final void setupOffersLayout(View view, StoreProductData productData) {
        View offerView = view.findViewById(R.id.offers_layout);
        offerView.setOnClickListener(this);

        TextView offer_number = (TextView) offerView.findViewById(R.id.offer_number);

        offer_number.setText(getString(R.string.offers_available_text));
    }

    /**
     * Fills the header's tag badge, title and image. A product without a video id has its player
     * frame and the view beside it hidden.
     */
    public final void bindHeaderInfo(View view, StoreProductData productData) {
        selectedPosition = -1;

        if (view != null) {
            TextView tvRecommend = (TextView) view.findViewById(R.id.tv_recommended);
            StoreUtils.bindTagBadge(tvRecommend, productData.getTags(), productData.isDualValidity());

            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(productData.getTitle());

            SimpleDraweeView imgview = (SimpleDraweeView) view.findViewById(R.id.lay_main);
            imgview.setImageURI(productData.getImageUrl());

            if (TextUtils.isEmpty(productData.getVideoId())) {
                view.findViewById(R.id.lay_remove).setVisibility(View.GONE);
                ((ConstraintLayout) view.findViewById(R.id.main_frame)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the header's chip row and rebuilds it in this order: live-class start, seats and
     * class timing from the OLC meta, then language, validity and, once loaded, the expiry chip.
     */
    public final void bindPackageHeader(View headerView, StoreProductData storeProductData, boolean isSpinnerSelected, int months, StoreProductData.MultiPackageData multiPackageData) {
        FlowLayout flowLayout = (FlowLayout) headerView.findViewById(R.id.flow_layout);
        flowLayout.removeAllViews();

        StoreProductData.OLCMetaJson m = storeProductData.getOlcMeta();
        if (m != null) {
            if (!TextUtils.isEmpty(m.getStart())) {
                addHeaderItem(flowLayout, R.drawable.calender_check, getString(R.string.starts) + m.getStart(), getResources().getColor(R.color.white));
            }

            if (!TextUtils.isEmpty(m.getSeats())) {
                addHeaderItem(flowLayout, R.drawable.user_white, m.getSeats() + getString(R.string.seats), getResources().getColor(R.color.white));
            }

            if (!TextUtils.isEmpty(m.getClassName())) {
                addHeaderItem(flowLayout, R.drawable.clock_white, getString(R.string.class_timing) + m.getClassName(), getResources().getColor(R.color.white));
            }
        }
        if (!TextUtils.isEmpty(StoreUtils.getProductLanguage(storeProduct))) {
            addHeaderItem(flowLayout, R.drawable.ic_language, StoreUtils.getProductLanguage(storeProduct), getResources().getColor(R.color.white));
        }

        if (isSpinnerSelected) {
            if (!TextUtils.isEmpty(getValidityText(storeProductData, multiPackageData))) {
                if (multiPackageData.dualValidity) {
                    // Dual validity splits the months into two halves by integer division: 12
                    // months shows "6+6", and 13 months also shows "6+6".
                    int month = months / 2;
                    addHeaderItem(flowLayout, R.drawable.calender_white,
                            getString(R.string.validity_in_months, month + "+" + month), getResources().getColor(R.color.white));
                } else {
                    addHeaderItem(flowLayout, R.drawable.calender_white,
                            getString(R.string.validity_in_months, String.valueOf(months)), getResources().getColor(R.color.white));
                }
            }
        } else {
            // Without a spinner choice, validity comes from the product's first VpData entry
            // through getValidityText, and no chip is added when that text is empty.
            if (!TextUtils.isEmpty(getValidityText(storeProductData, multiPackageData))) {
                addHeaderItem(flowLayout, R.drawable.calender_white, getValidityText(storeProductData, multiPackageData), getResources().getColor(R.color.white));
            }
        }

        // The expiry chip needs purchase data, so it is added only after isLoaded is set.
        if (isLoaded) {
            addExpiryHeader(headerView);
        }
    }

    /**
     * Uses only the first VpData entry. An empty string comes back when the list is null or empty
     * or the months are not positive; 24 months with dual validity gives "12+12" in the validity
     * string.
     */
    public final String getValidityText(StoreProductData productData, StoreProductData.MultiPackageData packageData) {
        ArrayList<StoreProductData.VpData> vpData = productData.getVpDataList();

        if ((vpData != null) && (!vpData.isEmpty()) && (vpData.get(0).getMonths() > 0)) {
            if (packageData.dualValidity) {
                String months = vpData.get(0).getMonths() / 2 + "+" + vpData.get(0).getMonths() / 2;
                return getResources().getString(R.string.validity_in_months, months);
            } else {
                return getResources().getString(R.string.validity_in_months, String.valueOf(vpData.get(0).getMonths()));
            }
        } else {
            return "";
        }
    }

    /**
     * Keeps the inflated menu so that the share icon can be updated when the app bar collapses or
     * the content rebuilds.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_native_store, menu);
        optionsMenu = menu;
        setupShareMenu(menu);
        return true;
    }

    /**
     * Picks the share icon variant from isCollapsed and clears the toolbar title when collapsed.
     * Clicks on the action view's root are forwarded to onOptionsItemSelected as if the share item
     * were chosen.
     */
    public final void setupShareMenu(Menu menu) {
        if (menu != null) {
            MenuItem shareItem = menu.findItem(R.id.action_share);
            FrameLayout frameLayout = (FrameLayout) shareItem.getActionView();
            ImageView imageView = (ImageView) frameLayout.findViewById(R.id.wts_share);

            if (isCollapsed) {
                binding.toolbar.setTitle("");
                imageView.setImageResource(R.drawable.ic_adda_sh);
            } else {
                imageView.setImageResource(R.drawable.ic_adda_share);
            }
            frameLayout.getRootView().setOnClickListener(view -> {
                onShareMenuClicked(shareItem, view);
            });
        }
    }

    private void onShareMenuClicked(MenuItem shareItem, View view) {
        onOptionsItemSelected(shareItem);
    }


    /**
     * Home closes the page. Share opens the share sheet, builds a link whose path is a category
     * slug followed by "/id/title", captures parentLayout as a bitmap saved to the cache for the
     * preview, logs analytics and asks DeepLinkHandler to create the link. An unmatched category
     * leaves the link text and typeName empty.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_share:
                DialogFragment shareBottomSheet = new ShareBottomSheet();
                FragmentManager supportFragmentManager = getSelf().getSupportFragmentManager();
                String typeName = "";
                shareBottomSheet.show(supportFragmentManager, "");
                StringBuilder linkBuilder = new StringBuilder();
                switch (category) {
                    case "TEST_SERIES":
                        linkBuilder.append("http://app.store.example/install?link=");
                        linkBuilder.append("product-testseries");
                        linkBuilder.append("/");
                        linkBuilder.append(storeProduct.getId() + "/" + storeProduct.getTitle());
                        typeName = "STORE_TEST_SERIES";
                        break;
                    case "EBOOKS":
                        linkBuilder.append("http://app.store.example/install?link=");
                        linkBuilder.append("product-ebooks");
                        linkBuilder.append("/");
                        linkBuilder.append(storeProduct.getId() + "/" + storeProduct.getTitle());
                        typeName = "STORE_EBOOKS";
                        break;
                    case "ONLINE_LIVE_CLASSES":
                        linkBuilder.append("http://app.store.example/install?link=");
                        linkBuilder.append("product-onlineliveclasses");
                        linkBuilder.append("/");
                        linkBuilder.append(storeProduct.getId() + "/" + storeProduct.getTitle());
                        typeName = "STORE_LIVE_CLASSES";
                        break;
                    case "VIDEOS":
                        linkBuilder.append("http://app.store.example/install?link=");
                        linkBuilder.append("comprehensive-videos");
                        linkBuilder.append("/");
                        linkBuilder.append(storeProduct.getId() + "/" + storeProduct.getTitle());
                        typeName = "STORE_VIDEO_COURSES";
                        break;
                    case "BOOKS":
                        linkBuilder.append("http://app.store.example/install?link=");
                        linkBuilder.append("product-books");
                        linkBuilder.append("/");
                        linkBuilder.append(storeProduct.getId() + "/" + storeProduct.getTitle());
                        typeName = "STORE_BOOKS";
                        break;
                    default:
                        break;
                }

                Bitmap bitmap = Utils.captureDrawingCache(binding.parentLayout);
                Uri bitmapUri = Utils.saveBitmapToCache(getSelf(), bitmap);
                AnalyticsTracker.trackProductDetailCheckout("share", sourceScreen, storeProduct, null, false);
                DeepLinkHandler.generateShareLink(getSelf(), linkBuilder.toString(), storeProduct.getTitle(), null, "",
                        typeName, storeProduct.getId() + "/" + storeProduct.getTitle(),
                        ProductDetailActivity.class.getSimpleName(), bitmapUri, "free", "");
                break;
        }
        // Every item, including the handled ones, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the menu is shown: it hides search, shows share when both items exist, and
     * reapplies the share icon for the current collapse state.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_search) != null && menu.findItem(R.id.action_share) != null) {
            menu.findItem(R.id.action_search).setVisible(false);
            menu.findItem(R.id.action_share).setVisible(true);
        }
        optionsMenu = menu;
        setupShareMenu(menu);
        return true;
    }

    /**
     * Back first closes any visible popup fragment of the listed types whose canProceed allows it,
     * restoring the app bar elevation that the popups lowered. Only those types are cast to Gated,
     * so other fragments do not affect back handling.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!fragmentList.isEmpty()) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null && fragment.isVisible() &&
                        (fragment instanceof DescriptionPopupFragment ||
                                fragment instanceof ExpiredPopupFragment ||
                                fragment instanceof FaqDetailFragment ||
                                fragment instanceof CouponFragment ||
                                fragment instanceof AddressFormFragment ||
                                fragment instanceof PaymentPopupFragment ||
                                fragment instanceof ContactDetailsSheet) &&
                        ((Gated) fragment).canProceed()) {
                    binding.appBar.setElevation(16f);
                    return;
                }
            }
        }

        try {
            // In landscape, back only leaves fullscreen and turns to portrait when a player
            // exists; it is consumed even without a player, so the page does not close from
            // landscape.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (youTubePlayer != null && youtubeFragment != null) {
                    youtubeFragment.exitFullScreen();
                    getSelf().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                return;
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logError("Youtube", e);
        }

        super.onBackPressed();
    }

    /**
     * Returning to the page re-arms a repurchase checkout and redraws the bottom bar, choosing
     * renderWith or bind by the coupon flag. If the controller reports that it was detached, the
     * coupon row is reset to its default look.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRepurchased) {
            cartManager.repeatOrder = true;
            cartManager.setCheckoutPending(true);
            buyNowState.postValue(1);
        }
        if (isCouponAvailable) {
            cartManager.renderWith(getSelf(), binding.bottomBar.getRoot(), storeProduct, binding.parentLayout, isCouponAvailable, discountValue, couponCode);
        } else {
            cartManager.bind(getSelf(), binding.bottomBar.getRoot(), binding.parentLayout, isCouponAvailable, discountValue, couponCode);
        }

        if (cartManager.detached) {
            if (couponView != null)
                initHeader();
        }
    }

    /**
     * Leaving the page clears the pending checkout for ordinary purchases; a repurchase keeps it
     * so that onResume can continue it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isRepurchased) {
            buyNowState.postValue(1);
            cartManager.setCheckoutPending(false);
        }
    }

    /**
     * Removing the event keys stops the app helper from delivering events to this destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        buyNowState.postValue(1);
        cartManager.setCheckoutPending(false);
        MainApp.getInstance().getAppHelper().removeListener(this, eventKeys);
    }

    /**
     * Replaces the stored intent so that later getIntent calls, such as the deep-link extras read
     * by handleDeepLink, see the new one; the product is not reloaded here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Puts the coupon row back into its "add promo code" state, undoing applyCouponUi: arrow
     * shown, offer icon restored, applied block hidden and both labels reset.
     */
    public final void initHeader() {
        View offerLayoutView = couponView;
        if (offerLayoutView == null) {
            return;
        }
        offerLayoutView.findViewById(R.id.img_arrow).setVisibility(View.VISIBLE);
        ((ImageView) couponView.findViewById(R.id.img_offer)).setImageResource(R.drawable.ic_cat_offer_yellow);
        couponView.findViewById(R.id.lay_applied).setVisibility(View.GONE);
        ((TextView) couponView.findViewById(R.id.add_code)).setText(getString(R.string.add_promocode));
        ((TextView) couponView.findViewById(R.id.offer_number)).setText(getString(R.string.offers_available_text));
    }

    /**
     * Adds a red "Expired on" chip only for a purchased, expired package with a known expiry. If
     * parsing fails, the chip still appears with an empty date.
     */
    public final void addExpiryHeader(View headerView) {
        if (headerView == null) {
            return;
        }
        if (TextUtils.isEmpty(expiryDate)) {
            return;
        }
        FlowLayout flowLayout = (FlowLayout) headerView.findViewById(R.id.flow_layout);
        if (alreadyPurchased && isExpired) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String expiredOn;
            try {
                expiredOn = Utils.formatDate(sdf.parse(expiryDate).getTime());
            } catch (ParseException parseException) {
                parseException.printStackTrace();
                expiredOn = "";
            }
            addHeaderItem(flowLayout, R.drawable.ic_expiry, "Expired on " + expiredOn, getResources().getColor(R.color.red));
        }
    }

    /**
     * Clears the detail container and appends the page body in a fixed order: validity spinner
     * (only for more than one package), coupon and coins views, the main detail view (free
     * content, description, what you get, highlights, sub-category cards), exams, faculties,
     * requirements and FAQs. Because it clears first, each call rebuilds the body completely.
     */
    public final void buildContent(StoreProductData productData) {
        binding.detailContainer.removeAllViews();

        if (productData.getMultiValidity() != null) {
            if (productData.getMultiValidity().size() > 1) {
                addPackageSpinner(productData.getMultiValidity());
            }
        }

        addCouponAndCoins(productData);
        // Must come after addCouponAndCoins, because applyCouponUi draws into the couponView
        // created there.
        if (isCouponAvailable) {
            applyCouponUi(storeProduct.getSellingPrice());
        }

        LayoutInflater inflater = Utils.getLayoutInflater(this);
        View subCategoryView = null;
        View productDetailView = inflater.inflate(R.layout.product_detail_content_view, null);
        // Free content
        freeContentRecycler = (RecyclerView) productDetailView.findViewById(R.id.rv_free);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        freeContentRecycler.setLayoutManager(mLayoutManager);
        // With free content, the adapter gets the product's free items and the saved exam
        // preferences. Without it, the section is hidden and the adapter gets the empty list with
        // course data and package id 0.
        if (productData.isFreeContentAvailable()) {
            freeContentAdapter = new FreePackageAdapter(productData.getFreeContentData(), MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", ""),
                    MainApp.getInstance().getStringPref("pref_selected_state_exam_id", ""), storeProduct.getMaxPrice(), storeProduct.getSellingPrice(), packageId, storeProduct.getCategories(), storeProduct.getTitle());
        } else {
            productDetailView.findViewById(R.id.free_content_lay).setVisibility(View.GONE);
            freeContentAdapter = new FreePackageAdapter(freeContentList, storeProduct.getCourses(), storeProduct.getCategories(), storeProduct.getMaxPrice(), storeProduct.getSellingPrice(), 0, "", storeProduct.getTitle());
        }
        freeContentRecycler.setAdapter(freeContentAdapter);
        View freeContentTitle = productDetailView.findViewById(R.id.free_content_title);
        if (productData.isFreeContent()) {
            freeContentTitle.setVisibility(View.VISIBLE);
        } else {
            freeContentTitle.setVisibility(View.GONE);
        }
        binding.detailContainer.addView(productDetailView);

        if (TextUtils.isEmpty(productData.getDescription())) {
            productDetailView.findViewById(R.id.description_gp).setVisibility(View.GONE);
        }
        ArrayList<SubCategoriesData> subCategories = storeProduct.getSubCategories();

        View infoButton = productDetailView.findViewById(R.id.desc_view);
        infoButton.setOnClickListener(this);

        // No sub-categories means there is no "what you get" block and no free content title, even
        // if isFreeContent was true.
        if (subCategories == null || subCategories.isEmpty()) {
            productDetailView.findViewById(R.id.what_you_get_gp).setVisibility(View.GONE);
            freeContentTitle.setVisibility(View.GONE);
        }

        // With a null list the show-more views stay wired; the listener then returns early by
        // itself.
        if (subCategories != null && hasOnlyUnknownTypes(subCategories)) {
            productDetailView.findViewById(R.id.show_more).setVisibility(View.GONE);
        } else {
            productDetailView.findViewById(R.id.show_more).setOnClickListener(showMoreListener);
            productDetailView.findViewById(R.id.header).setOnClickListener(showMoreListener);
        }

        LinearLayout containerLayout = (LinearLayout) productDetailView.findViewById(R.id.content_des_linear_layout);
        ArrayList<StoreProductData.HLSObj> hlsData = productData.getHlsList();
        // The highlights block appears only when at least one entry has non-empty HLS json.
        if (hlsData != null && !hlsData.isEmpty() && hasHlsUrl(hlsData)) {
            productDetailView.findViewById(R.id.header).setVisibility(View.VISIBLE);
            productDetailView.findViewById(R.id.divider1).setVisibility(View.VISIBLE);
            ProductDetailTextView textView = new ProductDetailTextView(getSelf());
            containerLayout.addView(textView);
            textView.setDetails(hlsData);
        }

        LinearLayout linearLayout_sub_tab = (LinearLayout) productDetailView.findViewById(R.id.container);
        if (subCategories != null && !subCategories.isEmpty()) {
            // A single sub-category gets a full-width card with 24dp margins; at a density of 3.0
            // that is 72 px on the left, top and right.
            if (subCategories.size() == 1) { //only 1 sub category

                subCategoryView = Utils.getLayoutInflater(this).inflate(R.layout.product_detail_test_series, null);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int px = (int) (24 * getResources().getDisplayMetrics().density);
                params.setMargins(px, px, px, 0);
                subCategoryView.setLayoutParams(params);

                bindSubCategoryItem(subCategoryView, subCategories.get(0), subCategories.get(0).getType());
                subCategoryView.setTag(subCategories.get(0).getType());
                // A BOOKS product's single card is not clickable, matching handleDeepLink, which
                // also skips the listing for BOOKS.
                if (!"BOOKS".equalsIgnoreCase(storeProduct.getCategories())) {
                    subCategoryView.setOnClickListener(showMoreListener);
                }
            } else { //more than 1 sub category

                // Several sub-categories become a row of 102dp-wide cards in filterSubCategories
                // order; at a density of 2.0 each card is 204 px wide with 20 px margins. Types
                // outside the five known ones are dropped.
                subCategoryView = Utils.getLayoutInflater(this).inflate(R.layout.product_detail_single_item, null);
                LinearLayout container = (LinearLayout) subCategoryView.findViewById(R.id.lay_main);

                ArrayList<SubCategoriesData> filteredList = filterSubCategories(subCategories);
                for (SubCategoriesData item : filteredList) {
                    View view = Utils.getLayoutInflater(this).inflate(R.layout.product_detail_ind_view, null);
                    bindSubCategoryItem(view, item, item.getType());
                    int px = (int) (102 * getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int px2 = (int) (10 * getResources().getDisplayMetrics().density);
                    params.setMargins(0, px2, px2, px2);
                    view.setLayoutParams(params);
                    container.addView(view);
                    view.setTag(item.getType());
                    view.setOnClickListener(showMoreListener);
                }
            }
        }

        if (subCategoryView != null) {
            linearLayout_sub_tab.setVisibility(View.VISIBLE);
            linearLayout_sub_tab.addView(subCategoryView);
        } else {
            linearLayout_sub_tab.setVisibility(View.GONE);
        }

        addExamsCoveredSection();

        // Faculties are shown only for live-class and video products; requirements are shown for
        // live-class products or any product containing a live-class sub-category.
        if (category.equals("ONLINE_LIVE_CLASSES") || category.equals("VIDEOS")) {
            addFacultiesSection();
        }

        if (category.equals("ONLINE_LIVE_CLASSES") || hasLiveClasses(storeProduct.getSubCategories())) {
            addRequirementsSection();
        }

        addFaqSection();

        updateAppBar();
    }

    /**
     * Refreshes the share icon and, for every app bar child, sets scroll plus exit-until-collapsed
     * flags so that the header collapses while the content scrolls. A child without AppBarLayout
     * params throws, and the exception is caught, which stops the loop.
     */
    public void updateAppBar() {
        setupShareMenu(optionsMenu);
        try {
            for (int i = 0; i < binding.appBar.getChildCount(); i++) {
                View child = binding.appBar.getChildAt(i);
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");
    }

    /**
     * FAQs with an empty question are dropped, and the section is skipped when none remain.
     * Tapping an item opens the detail fragment over the coordinator layout with the filtered list
     * and the position, lowering the app bar elevation so the popup is not shadowed.
     */
    public final void addFaqSection() {
        if (storeProduct.getFaqs() != null && !storeProduct.getFaqs().isEmpty()) {
            ArrayList<FAQData> faqData = filterFaqs(storeProduct.getFaqs());
            if (!faqData.isEmpty()) {
                FaqView faqView = new FaqView(getSelf());
                faqView.setClickListener(new FaqView.OnFaqItemClickListener() {
                    @Override
                    public void onItemClick(int position, ArrayList<FAQData> list) {
                        Fragment fragment = new FaqDetailFragment();
                        try {
                            binding.appBar.setElevation(0f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("pfaq_list", list);
                        bundle.putString("title", getString(R.string.frequently_asked_questions));
                        bundle.putInt("pos", position);
                        fragment.setArguments(bundle);
                        getSelf().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.coordinatorLayout, fragment).commit();
                    }
                });
                binding.detailContainer.addView(faqView);
                faqView.setData(getString(R.string.frequently_asked_questions), faqData);
            }
        }
    }

    public final ArrayList<FAQData> filterFaqs(ArrayList<FAQData> faqs) {
        ArrayList<FAQData> filtered = new ArrayList<>();
        for (FAQData faq : faqs) {
            if (!TextUtils.isEmpty(faq.getQuestion())) {
                filtered.add(faq);
            }
        }
        return filtered;
    }

    /**
     * The "you will need" list comes from AppConfig, not from the product, so it is the same for
     * every product that shows it.
     */
    public final void addRequirementsSection() {
        ArrayList<String> needuh = AppConfig.getInstance().getYouNeed();
        if (needuh != null && !needuh.isEmpty()) {
            YouWillNeedView howItWOrksView = new YouWillNeedView(getSelf());
            binding.detailContainer.addView(howItWOrksView);
            howItWOrksView.setContent(getString(R.string.you_will_need), needuh);
        }
    }

    /**
     * Accepts a null list and null items or types, and returns true on the first case-insensitive
     * live-class match.
     */
    public final boolean hasLiveClasses(ArrayList<SubCategoriesData> subCategories) {
        if (subCategories == null) {
            return false;
        }

        for (SubCategoriesData data : subCategories) {
            if (data != null && data.getType() != null && data.getType().equalsIgnoreCase("ONLINE_LIVE_CLASSES")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces the header before rendering the bottom bar; headerView must exist before
     * bindHeaderData runs.
     */
    public final void init() {
        binding.headerContainer.removeAllViews();
        binding.headerContainer.addView(createHeaderView(storeProduct));
        updateCartCoins();
    }

    /**
     * Stores the new header in the field so that later methods draw into the one currently shown.
     */
    public final View createHeaderView(StoreProductData productData) {
        View headerView = getLayoutInflater().inflate(R.layout.live_class_detail_header, null);
        this.headerView = headerView;
        bindHeaderInfo(headerView, productData);
        return headerView;
    }

    /**
     * Fills a sub-category card's count and label by type. Live classes show hours, and whole
     * values drop the decimal: 12.0 gives "12 Hours", 7.5 gives "7.5 Hours". Unknown types leave
     * the card unfilled.
     */
    public final void bindSubCategoryItem(View view, SubCategoriesData subCategoriesData, String category) {
        switch (category) {
            case "VIDEOS":
                if (subCategoriesData != null)
                    ((TextView) view.findViewById(R.id.count)).setText(String.valueOf(subCategoriesData.getCount()));
                bindCategoryCard(view, "Video Lectures", R.drawable.ic_store_videocourses);
                break;
            case "TEST_SERIES":
                if (subCategoriesData != null)
                    ((TextView) view.findViewById(R.id.count)).setText(String.valueOf(subCategoriesData.getCount()));
                bindCategoryCard(view, "Mock Tests", R.drawable.ic_store_mocktest);
                break;
            case "ONLINE_LIVE_CLASSES": {
                if (subCategoriesData != null) {
                    if (subCategoriesData.getHours() % 1 == 0) {
                        ((TextView) view.findViewById(R.id.count)).setText((int) subCategoriesData.getHours() + " Hours");
                    } else {
                        ((TextView) view.findViewById(R.id.count)).setText(subCategoriesData.getHours() + " Hours");
                    }
                }
                bindCategoryCard(view, "Live Classes", R.drawable.ic_store_liveclasses);
                break;
                }
            case "EBOOKS": {
                if (subCategoriesData != null)
                    ((TextView) view.findViewById(R.id.count)).setText(String.valueOf(subCategoriesData.getCount()));
                bindCategoryCard(view, "E-Books", R.drawable.ic_store_ebooks);
                break;
                }
            case "BOOKS": {
                if (subCategoriesData != null)
                    ((TextView) view.findViewById(R.id.count)).setText(String.valueOf(subCategoriesData.getCount()));
                bindCategoryCard(view, "Printed Books", R.drawable.ic_store_printedbook);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The icon is set only when the image view is an AppCompatImageView, so layouts with another
     * view type keep their label without an icon.
     */
    public final void bindCategoryCard(View view, String categoryName, int icon) {
        ((TextView) view.findViewById(R.id.category)).setText(categoryName);
        if (view.findViewById(R.id.content_image) instanceof AppCompatImageView) {
            ((AppCompatImageView) view.findViewById(R.id.content_image)).setImageResource(icon);
        }
    }

    /**
     * Rebuilds the list in a fixed order (live classes, videos, test series, e-books, books) with
     * at most one entry per type, the first found. For example, [EBOOKS, VIDEOS, VIDEOS] becomes
     * [first VIDEOS, EBOOKS].
     */
    public final ArrayList<SubCategoriesData> filterSubCategories(ArrayList<SubCategoriesData> list) {
        ArrayList<SubCategoriesData> filtered = new ArrayList<>();
        if (findSubCategory(list, "ONLINE_LIVE_CLASSES") != null) {
            filtered.add(findSubCategory(list, "ONLINE_LIVE_CLASSES"));
        }

        if (findSubCategory(list, "VIDEOS") != null) {
            filtered.add(findSubCategory(list, "VIDEOS"));
        }

        if (findSubCategory(list, "TEST_SERIES") != null) {
            filtered.add(findSubCategory(list, "TEST_SERIES"));
        }

        if (findSubCategory(list, "EBOOKS") != null) {
            filtered.add(findSubCategory(list, "EBOOKS"));
        }

        if (findSubCategory(list, "BOOKS") != null) {
            filtered.add(findSubCategory(list, "BOOKS"));
        }
        return filtered;
    }

    /**
     * Case-insensitive match on type returning the first hit or null; each item must have a
     * non-null type.
     */
    public final SubCategoriesData findSubCategory(ArrayList<SubCategoriesData> list, String category) {
        for (SubCategoriesData item : list) {
            if (item.getType().equalsIgnoreCase(category)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Retry path from the error views. With a connection it clears the error and content, shows
     * the loader and asks the view model again without observing the returned LiveData; without a
     * connection it shows the no-internet view again.
     */
    public final void checkInternetThenLoad() {
        if (Utils.isNetworkConnected(getApplicationContext())) {
            binding.errorContainer.setVisibility(View.GONE);
            binding.detailContainer.removeAllViews();
            binding.loader.setVisibility(View.VISIBLE);
            viewModel.getStoreProduct(packageId);
        } else {
            showNoInternet();
        }
    }

    /**
     * Creates the coupon row, the usable-coins row and the static coins row and appends them in
     * that order. The coupon row is hidden for a loaded, purchased and unexpired package, and the
     * static row becomes clickable only in static mode.
     */
    public final void addCouponAndCoins(StoreProductData productData) {
        couponView = Utils.getLayoutInflater(getSelf()).inflate(R.layout.add_coupon_layout, null);
        if (isLoaded && alreadyPurchased && !isExpired) {
            couponView.setVisibility(View.GONE);
        } else {
            couponView.setVisibility(View.VISIBLE);
        }
        setupOffersLayout(couponView, productData);

        binding.detailContainer.addView(couponView);

        useCoinsView = Utils.getLayoutInflater(getSelf()).inflate(R.layout.use_coins_layout, null);
        binding.detailContainer.addView(useCoinsView);

        staticCoinsView = Utils.getLayoutInflater(getSelf()).inflate(R.layout.static_coins_layout, null);
        binding.detailContainer.addView(staticCoinsView);
        if (viewModel.loadStaticPdp && staticCoinsView != null) {
            staticCoinsView.setVisibility(View.VISIBLE);
            staticCoinsView.findViewById(R.id.static_coin_container).setOnClickListener(this);
        }
        updateCoinsView();
    }

    /**
     * An unpublished product is replaced by its parent package: the flags are reset and the parent
     * is requested into the same product observer. If the parent is the same package or there is
     * no positive parent, the fallback screen opens. isNavigating makes this run once.
     */
    public final void checkParentRedirect() {
        if (isNavigating) {
            return;
        }

        if (storeProduct == null || storeProduct.isPublished()) {
            return;
        }

        if (parentPackageId > 0) {
            if (parentPackageId == packageId) {
                openFallbackScreen();
            } else {
                isLoaded = false;
                alreadyPurchased = false;
                isNavigating = true;
                viewModel.getStoreProduct(parentPackageId);
            }
        } else {
            openFallbackScreen();
        }
    }

    /**
     * Chooses the fallback in order: the deep-link category, then the product's category, then the
     * no-result screen; each choice finishes this page.
     */
    public final void openFallbackScreen() {
        if (fromDeepLink && !TextUtils.isEmpty(deepLinkCategory)) {
            StoreUtils.openCategory(this, deepLinkCategory, fromAdda);
            finish();
        } else if (!TextUtils.isEmpty(category)) {
            StoreUtils.openCategory(this, category, fromAdda);
            finish();
        } else {
            Intent intent = new Intent(getSelf(), NoResultActivity.class);
            Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
            finish();
        }
    }

    /**
     * currentSelection comes from a coupon response and overrides the plain coins data. When the
     * coupon leaves zero coins usable, the row is greyed, unchecked and locked against touch while
     * showing the coins from coinsData. Otherwise it shows the usable amount, enabled and
     * unlocked. The bold span starts after the use_coins_text prefix, so use_coins must begin with
     * that text.
     */
    public final void bindCoinsRow(Pair<Boolean, Pair<Float, Float>> currentSelection, Pair<Boolean, Pair<Float, Float>> coinsData) {
        CheckBox coinsCbCheck = ((CheckBox) useCoinsView.findViewById(R.id.checkBox));
        TextView tvCoinsUsable = ((TextView) useCoinsView.findViewById(R.id.usable_coins_count));
        ImageView coinsIcon = ((ImageView) useCoinsView.findViewById(R.id.coins_icon));
        String value = "";

        if (currentSelection != null) {
            coinsCbCheck.setChecked(currentSelection.first);
            if (currentSelection.second.first == 0f) {
                coinsIcon.setBackground(getResources().getDrawable(R.drawable.ic_coin_disable));
                value = getString(R.string.use_coins, "" + coinsData.second.first.floatValue());
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(value);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableStringBuilder.setSpan(boldSpan, getString(R.string.use_coins_text).length(), value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCoinsUsable.setTextColor(getResources().getColor(R.color.payment_grey));
                tvCoinsUsable.setText(spannableStringBuilder);
                coinsCbCheck.setChecked(false);
                setCheckBoxTouchLocked(true, coinsCbCheck);
                return;
            } else {
                value = getString(R.string.use_coins, StoreUtils.formatAmount(currentSelection.second.first));
            }
        } else if (coinsData != null) {
            coinsCbCheck.setChecked(coinsData.first);

            value = getString(R.string.use_coins, StoreUtils.formatAmount(coinsData.second.first));
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(value);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(boldSpan, getString(R.string.use_coins_text).length(), value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCoinsUsable.setTextColor(getResources().getColor(R.color.store_black));
        tvCoinsUsable.setText(spannableStringBuilder);
        coinsIcon.setBackground(getResources().getDrawable(R.drawable.ic_coin));
        setCheckBoxTouchLocked(false, coinsCbCheck);
    }

    /**
     * Returning true from onTouch consumes every touch, so a locked checkbox cannot be toggled by
     * the user; returning false lets normal toggling through.
     */
    public final void setCheckBoxTouchLocked(boolean isTouchLocked, CheckBox coinsCbCheck) {
        coinsCbCheck.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isTouchLocked;
            }
        });
    }

    /**
     * Tapping the applied-coupon block removes the coupon: a default coupon clears the flag and
     * rebinds without a code, and any other coupon rebinds with the flag off. The coupon row and
     * coins row are then reset.
     */
    public void onCouponClicked() {

        PurchaseController controller = PurchaseController.getInstance();
        if (isCouponAvailable) {
            isCouponAvailable = Boolean.FALSE;
            cartManager.bindWithCoupon(getSelf(), storeProduct, null, binding.bottomBar.getRoot(), binding.parentLayout, null, isCouponAvailable);
        } else {
            cartManager.bindWithCouponFlag(getSelf(), storeProduct, null, binding.bottomBar.getRoot(), binding.parentLayout, false);
        }

        initHeader();
        bindCoinsRow(null, controller.getPriceInfo());
    }

    /**
     * Switches the toolbar title and the back arrow to their white variants for the dark header.
     */
    public final void setupToolbarStyle() {
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        if (getSupportActionBar() != null) {

            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        }
    }


    public final void addFacultiesSection() {
        if (storeProduct.getFaculties() != null && !storeProduct.getFaculties().isEmpty()) {
            FacultyListView facultyListView = new FacultyListView(getSelf());
            ArrayList<FacultiesData> faculties = storeProduct.getFaculties();
            facultyListView.setFaculties(getString(R.string.who_will_teach_you), faculties);
            binding.detailContainer.addView(facultyListView);
        }
    }

    public final void addExamsCoveredSection() {
        ArrayList<StoreTabData> exams = storeProduct.getExamTypes();
        if (exams != null && !exams.isEmpty()) {
            StoreTabsView storeTabsView = new StoreTabsView(this, getString(R.string.exams_covered), false);
            storeTabsView.showTabs(exams);
            binding.detailContainer.addView(storeTabsView);
        }
    }

    /**
     * Adds a new player fragment into the header's YouTube frame on each call; failures are logged
     * instead of breaking the page. headerView must already exist.
     */
    public final void initYoutubePlayer() {
        try {
            FrameLayout youtubeFrame = (FrameLayout) headerView.findViewById(R.id.youtube_fragment);

            youtubeFragment = new YoutubePlayerFragment();
            youtubeFragment.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            youtubeFragment.setPlayerListener(youTubeListener);
            getSupportFragmentManager().beginTransaction().add(youtubeFrame.getId(), youtubeFragment).commit();
        } catch (Exception e) {
            CrashLogger.getInstance().logException(e);
        }
    }

    /**
     * Hides the video area when there is no video id. Otherwise the frame is three quarters of the
     * screen width and 180dp tall (for example, 810 px wide on a 1080 px screen), the player is
     * created, and the video's thumbnail is shown until play is tapped.
     */
    public final void setupVideoPlayer(View view) {
        ViewGroup mainFrame = (ConstraintLayout) view.findViewById(R.id.main_frame);
        if (TextUtils.isEmpty(storeProduct.getVideoId())) {
            view.findViewById(R.id.lay_remove).setVisibility(View.GONE);
            mainFrame.setVisibility(View.GONE);
            return;
        }
        // Player takes three quarters of the screen width
        int width = Utils.getScreenWidth() * 3 / 4;
        ViewGroup.LayoutParams layoutParams = mainFrame.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) Utils.dpToPx(180.0F);
        playerFrame = (FrameLayout) view.findViewById(R.id.player_frame);
        initYoutubePlayer();
        videoThumb = (SimpleDraweeView) view.findViewById(R.id.video_thumb_iv);
        if (!TextUtils.isEmpty(storeProduct.getVideoId())) {
            videoThumb.setImageURI(getThumbnailUrl());
        }
        playButtonFrame = (FrameLayout) view.findViewById(R.id.lay_play);
        // Play brings the player above the thumbnail and hides both the thumbnail and the button.
        // A ready player loads the video from the start; if it is not ready, or loadVideo throws,
        // a fresh player fragment is added.
        view.findViewById(R.id.lay_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerFrame.bringToFront();
                playButtonFrame.setVisibility(View.GONE);
                videoThumb.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(getVideoUrlId())) {
                    if (youTubePlayer != null && isPlayerReady) {
                        try {
                            youTubePlayer.loadVideo(getVideoUrlId(), 0.0F);
                        } catch (Exception e) {
                            initYoutubePlayer();
                        }
                    } else {
                        initYoutubePlayer();
                    }
                }
            }
        });
    }

    /**
     * For example, 12.5 seconds becomes 12500 ms; the cast truncates any fraction of a
     * millisecond.
     */
    public final long getPositionMillis() {
        return (long) (videoPositionSeconds * 1000.0F);
    }

    public final String getVideoUrlId() {
        return storeProduct.getVideoId();
    }

    /**
     * Builds the YouTube thumbnail image address from the product's video id.
     */
    public final String getThumbnailUrl() {
        return "http://img.youtube.com/vi/" + getVideoUrlId() + "/0.jpg";
    }

    /**
     * The description button opens the about popup when a description exists. The coupon-related
     * views are ignored for an active purchase or before load; otherwise they open CouponFragment
     * with the current coupons, price info, static mode and coupon values.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.desc_view:
                AnalyticsTracker.trackProductDetailCheckout("full_product_description_i_btn_clicked", sourceScreen, storeProduct, null, false);
                if (storeProduct != null && storeProduct.getDescription() != null)
                    showDescriptionPopup(storeProduct.getDescription());
                break;
            case R.id.img_arrow:
            case R.id.offers_layout:
            case R.id.static_coin_container:
                if (alreadyPurchased && !isExpired)
                    return;

                if (!isLoaded)
                    return;

                try {
                    binding.appBar.setElevation(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AnalyticsTracker.trackRepurchaseCheckout("coupon_code_btn_clicked", ProductDetailActivity.class.getSimpleName(), storeProduct, 0.0F, false, null, isRepurchase);

                CouponFragment fragment = CouponFragment.newInstanceWithDetails(2, coupons, storeProduct.getId(),
                        storeProduct.getCategories(), false, cartManager.getPriceInfo(), storeProduct, viewModel.loadStaticPdp, isCouponAvailable, sellingPrice, discountValue, couponCode, isRepurchase);
                getSelf().getSupportFragmentManager().beginTransaction().replace(R.id.coordinatorLayout, fragment).commit();

                break;
            default:
                break;
        }
    }

    /**
     * Lowers the app bar elevation so the popup is not shadowed; onBackPressed raises it again
     * when the popup closes.
     */
    public final void showDescriptionPopup(String description) {
        Fragment fragment = new DescriptionPopupFragment();
        try {
            binding.appBar.setElevation(0.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("desc", description);
        bundle.putString("title", getString(R.string.about_course));
        fragment.setArguments(bundle);
        getSelf().getSupportFragmentManager().beginTransaction().replace(R.id.coordinatorLayout, fragment).commit();
    }

    /**
     * Inflating with the parent but without attaching gives the item the FlowLayout's layout
     * params, and addView then attaches it as the last chip.
     */
    public final void addHeaderItem(FlowLayout linearLayout, int iconId, String text, int color) {
        View item = LayoutInflater.from(getApplicationContext()).inflate(R.layout.detail_header_item_layout, linearLayout, false);

        ImageView imgView = (ImageView) item.findViewById(R.id.img_icon);
        imgView.setImageResource(iconId);

        TextView textView = (TextView) item.findViewById(R.id.tv_title);
        textView.setTextColor(color);
        textView.setText(text);

        linearLayout.addView(item);
    }

    /**
     * Starts the maha-pack screen through resultLauncher, so a RESULT_OK from it finishes this
     * page.
     */
    private void openMahaPack(View view) {
        Intent intent = MahaPackRecommendationActivity.Companion.createPublishIntent(this, isPublished, packageId, mahaPackData);
        resultLauncher.launch(intent);
    }

    /**
     * An allowed repurchase switches both bars' labels to "repurchase", marks the checkout pending
     * and restores the selected index; a refusal only clears the controller's repeat flag.
     */
    private void onRepurchaseState(Boolean repurchased) {
        if (repurchased) {
            isRepurchased = true;
            cartManager.repeatOrder = true;
            cartManager.setCheckoutPending(true);
            binding.bottomBar.label.setText(getResources().getString(R.string.repurchase));
            binding.mahaPackBar.actionLabel.setText(getResources().getString(R.string.repurchase));
            buyNowState.postValue(1);
            cartManager.setSelectedIndex(oldPackageId);
        } else {
            cartManager.repeatOrder = false;
        }
    }

    private void handleActivityResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            finish();
        }
    }

    /**
     * Acts only when the response says a maha pack is possible and includes at least one pack.
     * With the product already loaded, the maha-pack bar replaces the bottom bar and the
     * repurchase dialog opens. The pack data and the first pack's price are stored either way, and
     * isMahaPackLoaded lets bindProduct open the dialog if the product arrives later.
     */
    private void showMahaPackOptions(MahaPackDataResponse mahaPackDataResponse) {
        // Show options only if can have maha pack
        if (mahaPackDataResponse != null && mahaPackDataResponse.getData() != null && mahaPackDataResponse.getData().getHasMahaPack() != null
                && mahaPackDataResponse.getData().getHasMahaPack() && mahaPackDataResponse.getData().getMahaPacks() != null
                && !mahaPackDataResponse.getData().getMahaPacks().isEmpty()) {
            if (storeProduct != null) {
                binding.mahaPackBar.getRoot().setVisibility(View.VISIBLE);
                binding.bottomBar.getRoot().setVisibility(View.GONE);

                if (!isRepurchased) {
                    binding.mahaPackBar.actionLabel.setText(getResources().getString(R.string.buy_now));
                }

                FragmentTransaction transaction = getSelf().getSupportFragmentManager().beginTransaction();
                DialogFragment fragment = RepurchaseOptionDialog.Companion.newInstance(storeProduct.getSellingPrice(), storeProduct.getMaxPrice(), this.storeProduct.getTitle(), storeProduct.getHlsList(), isRepurchased, packageId, mahaPackDataResponse.getData());
                fragment.show(transaction, "Tag");
            }

            mahaPackData = mahaPackDataResponse.getData();
            if (!mahaPackDataResponse.getData().getMahaPacks().isEmpty()) {
                binding.mahaPackBar.priceText.setText(StoreUtils.buildLocalizedPrice(1111,
                        StoreUtils.formatAmount(((MahaPackItem) mahaPackDataResponse.getData().getMahaPacks().get(0)).getSellPrice())));
            }
            isMahaPackLoaded = true;
        }
    }

    /**
     * Marks the page loaded and prepares coins: a request in normal mode, or zero coins with buy
     * mode 2 in static mode. It then hides placeholders, runs init before bindHeaderData so
     * headerView exists, and shows either the repurchase dialog or the ordinary bottom bar.
     */
    public final void bindProduct(int repurchaseMonths) {
        isLoaded = true;
        if (!viewModel.loadStaticPdp) {
            loadCoins(repurchaseMonths);
        } else {
            Pair<Boolean, Pair<Float, Float>> coinsData = new Pair<>(Boolean.FALSE, new Pair<>(0.0F, 0.0F));
            cartManager.setBuyMode(2, false);
            cartManager.setPriceInfo(coinsData);
            cartManager.setSavings(coinsData.second.first);
        }

        binding.placeholderLayout.getRoot().setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);
        binding.appBar.setVisibility(View.VISIBLE);
        init();
        bindHeaderData(storeProduct);
        // This branch handles maha-pack data that arrived before the product; the dialog gets the
        // product id where showMahaPackOptions passes packageId.
        if (isRepurchase && isMahaPackLoaded) {
            binding.mahaPackBar.getRoot().setVisibility(View.VISIBLE);

            if (!isRepurchased) {
                binding.mahaPackBar.actionLabel.setText(getResources().getString(R.string.buy_now));
            }

            FragmentTransaction transaction = getSelf().getSupportFragmentManager().beginTransaction();
            DialogFragment fragment = RepurchaseOptionDialog.Companion.newInstance(storeProduct.getSellingPrice(), storeProduct.getMaxPrice(), this.storeProduct.getTitle(), storeProduct.getHlsList(), isRepurchased, repurchaseMonths, mahaPackData);
            fragment.show(transaction, "Tag");
        } else {
            binding.bottomBar.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an unpurchased state starts a purchase check. The observer records purchase, expiry and
     * date, updates the buy state and controller, decides between the deep-link shortcut and the
     * parent redirect, and refreshes coins and coupon visibility.
     */
    public void checkPurchaseStatus(int id) {
        buyNowState.postValue(2);
        if (!alreadyPurchased) {
            viewModel.loadPackagePurchased(id).observe(this, new Observer<ProductDetailViewModel.PackagePurchased>() {
                @Override
                public void onChanged(ProductDetailViewModel.PackagePurchased purchased) {
                    isLoaded = true;
                    if (purchased != null) {
                        alreadyPurchased = purchased.isPurchased();
                        isExpired = purchased.isExpired();
                        expiryDate = purchased.getExpiryDate();
                        if (isExpired && !TextUtils.isEmpty(expiryDate)) {
                            addExpiryHeader(headerView);
                        }
                        if (alreadyPurchased) {
                            buyNowState.postValue(0);
                        } else {
                            buyNowState.postValue(1);
                        }
                    } else {
                        alreadyPurchased = false;
                        if (viewModel.isPurchasedResult != null
                                && viewModel.isPurchasedResult.getValue() != null
                                && !viewModel.isPurchasedResult.getValue()) {
                            buyNowState.postValue(1);
                        } else {
                            buyNowState.postValue(-1);
                        }
                    }
                    // Buy mode 1 is set for a purchased package and 2 otherwise, and the
                    // controller is refreshed to redraw the bar.
                    cartManager.setBuyMode(alreadyPurchased ? 1 : 2, isExpired);
                    cartManager.setCheckoutPending(true);
                    cartManager.refresh();
                    if (alreadyPurchased && isRepurchase && !isRepurchased) {
                        binding.mahaPackBar.purchasedLabel.setVisibility(View.VISIBLE);
                        binding.mahaPackBar.priceLayout.setVisibility(View.INVISIBLE);
                    }
                    // The first purchased, unexpired result after a deep link only marks it
                    // handled; every other result checks whether an unpublished product should
                    // redirect.
                    if (fromDeepLink && alreadyPurchased && !isExpired && !deepLinkHandled) {
                        deepLinkHandled = true;
                    } else {
                        checkParentRedirect();
                    }
                    binding.placeholderLayout.getRoot().setVisibility(View.GONE);
                    updateCoinsView();
                    if (couponView != null) {
                        if (alreadyPurchased && !isExpired) {
                            couponView.setVisibility(View.GONE);
                        } else {
                            couponView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the no-internet layout above the content and wires its retry button to
     * checkInternetThenLoad.
     */
    public final void showNoInternet() {
        binding.loader.setVisibility(View.GONE);
        binding.errorContainer.setVisibility(View.VISIBLE);
        binding.errorContainer.bringToFront();
        Utils.getLayoutInflater(this).inflate(R.layout.internet_not_connected_store, binding.errorContainer, true);
        binding.errorContainer.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInternetThenLoad();
            }
        });
    }

    /**
     * Shows the generic error layout with "something went wrong" texts, and its reload button
     * retries the same way as the no-internet view.
     */
    public final void showError() {
        binding.loader.setVisibility(View.GONE);
        binding.errorContainer.setVisibility(View.VISIBLE);
        binding.errorContainer.bringToFront();
        Utils.getLayoutInflater(this).inflate(R.layout.error_view, binding.errorContainer, true);
        ((TextView) binding.errorContainer.findViewById(R.id.emptyViewMessageTitle)).setText(getResources().getString(R.string.something_went_wrong));
        ((TextView) binding.errorContainer.findViewById(R.id.emptyViewMessage)).setText(getResources().getString(R.string.error_loading_content));
        binding.errorContainer.findViewById(R.id.reload_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInternetThenLoad();
            }
        });
    }

    public final void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Request code 101 finishes the page only after a repurchase with maha-pack data when the
     * controller's buy mode is 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && isRepurchased && isMahaPackLoaded && PurchaseController.getInstance().getBuyMode() == 1) {
            finish();
        }
    }

    /**
     * True when no item is a video, live-class, e-book or test-series type; an empty list also
     * gives true. Each item needs a non-null type.
     */
    public final boolean hasOnlyUnknownTypes(ArrayList<SubCategoriesData> list) {
        for (SubCategoriesData item : list) {
            String category = item.getType();
            if (category.equalsIgnoreCase("VIDEOS") ||
                    category.equalsIgnoreCase("ONLINE_LIVE_CLASSES") ||
                    category.equalsIgnoreCase("EBOOKS") ||
                    category.equalsIgnoreCase("TEST_SERIES")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the coins row only when usable coins are above zero. A coupon response's total used
     * coins take precedence over the plain usable count, and with no price info or zero coins the
     * row is hidden.
     */
    public final void updateCoinsView() {
        if (useCoinsView != null) {
            if (cartManager.getPriceInfo() != null && cartManager.getPriceInfo().second.first > 0.0F && cartManager.getCouponResponse() != null) {
                CartCouponResponse couponResponse = cartManager.getCouponResponse();
                useCoinsView.findViewById(R.id.container).setVisibility(View.VISIBLE);
                showUsableCoins(couponResponse.getData().getTotalUsedCoins());
            } else if (cartManager.getPriceInfo() != null && cartManager.getPriceInfo().second.first > 0.0F) {
                useCoinsView.findViewById(R.id.container).setVisibility(View.VISIBLE);
                showUsableCoins(cartManager.getPriceInfo().second.first);
            } else {
                useCoinsView.findViewById(R.id.container).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the coins label, tints the checkbox and, 2200 ms later, resets it to the controller's
     * selection. Only user taps are forwarded by the change listener. Any exception leaves the row
     * as it was.
     */
    public final void showUsableCoins(float coins) {
        try {
            String value = getString(R.string.use_coins, StoreUtils.formatAmount(coins));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(value);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), getApplicationContext().getString(R.string.use_coins_text).length(),
                    value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) useCoinsView.findViewById(R.id.usable_coins_count)).setText(spannableStringBuilder);
            CheckBox coinsCheckBox = (CheckBox) useCoinsView.findViewById(R.id.checkBox);
            StoreUtils.tintCheckBox(coinsCheckBox, getResources().getColor(R.color.payment_grey), getResources().getColor(R.color.coupon_green));
            coinsCheckBox.postDelayed(() -> restoreCoinsCheckBox(coinsCheckBox), 2200L);
            coinsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCoinsCheckChanged(coinsCheckBox, buttonView, isChecked));
        } catch (Exception e) {
        }
    }

    /**
     * Each call adds another observer to the LiveData the view model returns for that package.
     */
    public final void loadCoins(int packageId) {
        viewModel.loadCoins(packageId).observe(this, this::applyCoinsResponse);
    }

    /**
     * The coins start unchecked, with the usable coins and the per-rupee rate; a null response
     * stores zeros, which hides the coins row. Buy mode follows the current purchase state.
     */
    private void applyCoinsResponse(ProductDetailViewModel.CoinsResponseData coinsResponseData) {
        Pair<Boolean, Pair<Float, Float>> coinsData;
        if (coinsResponseData != null) {
            coinsData = new Pair<>(Boolean.FALSE, new Pair<>(coinsResponseData.getUsableCoins(), coinsResponseData.getPerRupeeCoins()));
        } else {
            coinsData = new Pair<>(Boolean.FALSE, new Pair<>(0.0F, 0.0F));
        }
        cartManager.setBuyMode(alreadyPurchased ? 1 : 2, isExpired);
        cartManager.setPriceInfo(coinsData);
        cartManager.setSavings(coinsData.second.first);
        updateCoinsView();
    }

    /**
     * Hides the static coins row once real coins arrive, stores them in the controller and
     * republishes the raw response through the view model.
     */
    public void onCoinsLoaded(Pair<Boolean, Pair<Float, Float>> coinsData, ProductDetailViewModel.CoinsResponseData coins) {
        if (staticCoinsView != null) {
            staticCoinsView.setVisibility(View.GONE);
        }

        cartManager.setPriceInfo(coinsData);
        cartManager.setSavings(coinsData.second.first.floatValue());
        viewModel.coinsResult.postValue(coins);
        updateCoinsView();
    }

    /**
     * Keeps the coupon list for the next CouponFragment and hands it to the controller.
     */
    public void onCouponsLoaded(ArrayList<CouponData> couponData) {
        this.coupons = couponData;
        cartManager.setCoupons(couponData);
    }

    /**
     * isPressed filters out programmatic changes, such as the delayed reset, so only a real tap
     * changes the controller's coins flag and redraws the bar.
     */
    private void onCoinsCheckChanged(CheckBox coinsCheckBox, CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            coinsCheckBox.setChecked(isChecked);
            cartManager.getPriceInfo().first = isChecked;

            if (isCouponAvailable) {
                cartManager.renderWith(getSelf(), binding.bottomBar.getRoot(), storeProduct, binding.parentLayout, isCouponAvailable, discountValue, couponCode);
            } else {
                cartManager.bind(getSelf(), binding.bottomBar.getRoot(), binding.parentLayout, isCouponAvailable, discountValue, couponCode);
            }
        }
    }

    /**
     * Runs 2200 ms after showUsableCoins, so the isDestroyed check stops it from touching a page
     * that has gone away.
     */
    private void restoreCoinsCheckBox(CheckBox coinsCheckBox) {
        try {
            if (!isDestroyed())
                coinsCheckBox.setChecked(cartManager.getPriceInfo().first);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the default coupon as applied. The saving is discountValue percent of amount, so 10
     * percent of 999 gives 99.9, and the bottom bar is rebound with the code. Tapping the applied
     * block removes it through onCouponClicked.
     */
    public final void applyCouponUi(int amount) {
        if (couponView != null && isCouponAvailable) {
            ((ImageView) couponView.findViewById(R.id.img_offer)).setImageResource(R.drawable.ic_coupon_applied);
            couponView.findViewById(R.id.img_arrow).setVisibility(View.GONE);
            View offerLayoutView = couponView.findViewById(R.id.lay_applied);
            offerLayoutView.setVisibility(View.VISIBLE);
            ((TextView) couponView.findViewById(R.id.add_code)).setText(R.string.coupon_applied);
            ((TextView) couponView.findViewById(R.id.offer_number)).setText(couponCode);

            ((TextView) couponView.findViewById(R.id.tv_value)).setText(
                    StoreUtils.buildPriceText(2222, StoreUtils.formatAmount(discountValue / 100.0F * amount)));

            cartManager.bindWithCoupon(getSelf(), storeProduct, null, binding.bottomBar.getRoot(), binding.parentLayout, couponCode, isCouponAvailable);

            offerLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCouponClicked();
                }
            });
            if (cartManager.getPriceInfo() != null)
                bindCoinsRow(null, cartManager.getPriceInfo());
        }
    }

    /**
     * Draws a coupon chosen in CouponFragment. The saving comes from the first discount in the
     * cart price map, using the current coins flag. A response matching the default code keeps the
     * coupon flag; any other code clears it and binds the response. The coins row is redrawn with
     * the response's used coins.
     */
    public final void applyCouponResponse(CartCouponResponse couponResponse) {
        if (couponView == null) {
            return;
        }
        ((ImageView) couponView.findViewById(R.id.img_offer)).setImageResource(R.drawable.ic_coupon_applied);
        couponView.findViewById(R.id.img_arrow).setVisibility(View.GONE);
        View luckyView = couponView.findViewById(R.id.lay_applied);
        luckyView.setVisibility(View.VISIBLE);
        ((TextView) couponView.findViewById(R.id.add_code)).setText(R.string.coupon_applied);

        if (couponResponse != null && couponResponse.getCouponCode() != null)
            ((TextView) couponView.findViewById(R.id.offer_number)).setText(couponResponse.getCouponCode());

        TextView tvValue = (TextView) couponView.findViewById(R.id.tv_value);

        if (couponResponse != null && couponResponse.getData() != null)
            tvValue.setText(
                    StoreUtils.buildPriceText(2222, StoreUtils.formatAmount(StoreUtils.getFirstDiscount(couponResponse.getData().getCartPackagePriceMap(), cartManager.getPriceInfo().first))));

        if (isCouponAvailable && couponResponse != null && couponResponse.getCouponCode().equals(couponCode)) {
            cartManager.bindWithCoupon(getSelf(), storeProduct, null, binding.bottomBar.getRoot(), binding.parentLayout, null, isCouponAvailable);
        } else {
            isCouponAvailable = Boolean.FALSE;
            cartManager.bindWithCouponFlag(getSelf(), storeProduct, couponResponse, binding.bottomBar.getRoot(), binding.parentLayout, false);
        }

        luckyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClicked();
            }
        });
        if (cartManager.getPriceInfo() != null) {
            bindCoinsRow(new Pair<>(cartManager.getPriceInfo().first, new Pair<>(couponResponse.getData().getTotalUsedCoins(), couponResponse.getData().getPerRupeeCoins())), cartManager.getPriceInfo());
        }
    }

    /**
     * True as soon as one entry has non-empty HLS json; an empty list gives false.
     */
    public final boolean hasHlsUrl(ArrayList<StoreProductData.HLSObj> hlsData) {
        boolean hasUrl = false;
        for (StoreProductData.HLSObj hlsObj : hlsData) {
            if (!TextUtils.isEmpty(hlsObj.getHlsJson())) {
                hasUrl = true;
                break;
            }
        }
        return hasUrl;
    }

    /**
     * Events may be delivered off the main thread, so each one is handled inside runOnUiThread.
     */
    @Override
    public void onEvent(String key, Object value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (key) {
                    case "app_bar_elevation":
                        // The value must be a Boolean here; true raises the app bar to 10, false
                        // flattens it.
                        boolean toolbarShown = (Boolean) value;
                        binding.appBar.setElevation(toolbarShown ? 10.0F : 0.0F);
                        break;
                    // Treats the package as bought: buy mode 1, checkout pending, zero coins, and
                    // both coupon and static coins rows hidden. Only Integer values are acted on.
                    case "REFRESH_BUY_NOW":
                        if (binding != null && value instanceof Integer) {
                            isLoaded = true;
                            cartManager.setBuyMode(1, isExpired);
                            cartManager.setCheckoutPending(true);
                            Pair<Boolean, Pair<Float, Float>> coinsData = new Pair<>(Boolean.FALSE, new Pair<>(0.0F, 0.0F));
                            cartManager.setPriceInfo(coinsData);
                            cartManager.setSavings(coinsData.second.first);
                            if (couponView != null) {
                                couponView.setVisibility(View.GONE);
                            }
                            if (staticCoinsView != null) {
                                staticCoinsView.setVisibility(View.GONE);
                            }
                            updateCoinsView();
                        }
                        break;
                    // Redraws the coins row and the bottom bar after another screen has changed
                    // the coins selection.
                    case "check_coins":
                        updateCoinsView();
                        if (isCouponAvailable) {
                            cartManager.renderWith(getSelf(), binding.bottomBar.getRoot(), storeProduct, binding.parentLayout, isCouponAvailable, discountValue, couponCode);
                        } else {
                            cartManager.bind(getSelf(), binding.bottomBar.getRoot(), binding.parentLayout, isCouponAvailable, discountValue, couponCode);
                        }
                        break;
                    // If the controller's applied coupon is this page's default code, the default
                    // coupon UI is restored with the product price; otherwise a true value applies
                    // the controller's coupon response.
                    case "coupon_applied":
                        if (cartManager.getCouponResponse() != null
                                && cartManager.getCouponResponse().getCouponCode() != null
                                && cartManager.getCouponResponse().getCouponCode().equals(couponCode)) {
                            isCouponAvailable = Boolean.TRUE;
                            applyCouponUi(storeProduct.getSellingPrice());
                        } else {
                            if ((Boolean) value) {
                                applyCouponResponse(cartManager.getCouponResponse());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
